package com.lanravo.cug;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.SettingUtil;

/** Base of the app's tests: the server stand-in on the app's server address, reset and logged out before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final String SERVER = SettingUtil.getCurrentServerAddress();
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(serverPort());
		server.reset();
		ZhjxCugApplication.getInstance().logout();
	}

	/** Lets the requests still running finish inside this test, so that no answer reaches the next one. */
	@After
	public void finishRequests() throws InterruptedException {
		for (int round = 0; round < 5; round++) {
			boolean running = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getName().equals("HttpManager") || t.getName().equals("ImageLoaderUtil")) {
					running = true;
					t.join(10000);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (!running) {
				return;
			}
		}
	}

	private static int serverPort() {
		return java.net.URI.create(SERVER).getPort();
	}

	/** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Logs in through the server's login, as LoginActivity saves the user. */
	public static User loginAs(String stuNo, String password) throws Exception {
		String url = SERVER + "cugapp/studentMobileLogin/studentLogin.dataInfc?stuNo=" + stuNo
				+ "&passWord=" + URLEncoder.encode(password, "UTF-8");
		try (InputStream in = new URL(url).openStream()) {
			User user = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), User.class);
			user.setPassWord(password);
			ZhjxCugApplication.getInstance().saveCurrentUser(user);
			return user;
		}
	}

	public static User login() throws Exception {
		return loginAs("20170001", "123456");
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity that the given one started last, opened. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		}
		return open(type, intent);
	}

	public static void click(Activity activity, int id) {
		View v = activity.findViewById(id);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags a finger dy pixels over the view: down (dy > 0) pulls to refresh, up (dy < 0) pulls up to load more. */
	public static void drag(View v, float dy) {
		long t = android.os.SystemClock.uptimeMillis();
		float from = Math.max(-dy, 0);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, 10, action == MotionEvent.ACTION_DOWN ? from : from + dy, 0);
			v.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
