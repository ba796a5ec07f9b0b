/*
 * Drives the launcher's mine tab through Robolectric, logged out and logged in. Logged out, every
 * entry must ask for login; logged in, each entry must start its own screen. The homework entry
 * must post the login form to its web view, and the settings screen must change the password and
 * log out. ITEMS and SCREENS pair by index, and mineTab and fromMine are static so the other mine
 * tests can reach a screen the way a user does.
 */
package com.lanravo.cug.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.base.ZhjxCugApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

public class MineTabTest extends AppTest {

	/**
	 * Entry view ids on the mine tab, in the same order as SCREENS; the logged-out test taps all
	 * of them, the logged-in test pairs each with SCREENS by index.
	 */
	private static final int[] ITEMS = { R.id.rl_user, R.id.ll_jxjh, R.id.ll_xxjd, R.id.ll_xxjl, R.id.ll_jfxx, R.id.ll_work,
			R.id.ll_examplane, R.id.ll_exam, R.id.ll_paper, R.id.ll_usergroup, R.id.ll_usercomment, R.id.ll_userhum };
	/**
	 * Activities the entries in ITEMS start, index for index; adding to one array without the
	 * other shifts the pairing or runs the logged-in loop past the end of SCREENS.
	 */
	private static final Class<?>[] SCREENS = { ActivityUser.class, ActivityUserPlaneList.class, ActivityStudyProcesList.class,
			ActivityCourseRecodeList.class, ActivityUserFeeList.class, WorkWebViewActivity.class, ActivityUserExamPlaneList.class,
			ActivityUserExamList.class, ActivityUserPaper.class, ActivityUserGroupList.class, ActivityUsercommentList.class,
			ActivityUserhumList.class };

	/**
	 * setup takes the activity through create, start and resume before the fourth bottom tab is
	 * tapped; the controller comes from the caller so a test can later pause and resume the same
	 * launcher.
	 */
	static MainTabActivity mineTab(ActivityController<MainTabActivity> c) {
		MainTabActivity main = c.setup().get();
		click(main, R.id.llBottomTabTab4);
		return main;
	}

	/** Opens the item's screen from the mine tab of the launcher. */
	public static <T extends Activity> T fromMine(int item, Class<T> type) {
		// A fresh launcher is built on each call, so a test that calls fromMine several times gets
		// separate launcher instances.
		MainTabActivity main = mineTab(Robolectric.buildActivity(MainTabActivity.class));
		click(main, item);
		return next(main, type);
	}

	/**
	 * Reads the name label of the mine tab, which holds the log-in prompt text while nobody is
	 * logged in.
	 */
	private static String name(MainTabActivity main) {
		return ((TextView) main.findViewById(R.id.tv_stuname)).getText().toString();
	}

	@Test
	public void loggedOutEveryItemAsksForLogin() {
		MainTabActivity main = mineTab(Robolectric.buildActivity(MainTabActivity.class));
		assertEquals("点击登录", name(main));
		for (int id : ITEMS) {
			// Cleared so the assertion below reads the toast of this tap and not one left by the
			// previous entry.
			ShadowToast.reset();
			click(main, id);
			assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
			// Logged out, each entry must also start the login screen, not its own.
			next(main, LoginActivity.class);
		}
	}

	@Test
	public void loggedInShowsUserAndEachItemOpensItsScreen() throws Exception {
		login();
		MainTabActivity main = mineTab(Robolectric.buildActivity(MainTabActivity.class));
		assertEquals("张三", name(main));
		assertEquals("20170001", ((TextView) main.findViewById(R.id.tv_stuno)).getText().toString());
		for (int i = 0; i < ITEMS.length; i++) {
			click(main, ITEMS[i]);
			// Taking the started intent consumes it, so the next iteration sees only the screen
			// its own tap started.
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
		}
	}

	/** Keeps what WebView.postUrl was given. */
	@Implements(WebView.class)
	public static class PostShadow extends ShadowWebView {
		/**
		 * Static so the test can read it after the activity made the call; the test clears it
		 * first so a value from an earlier call cannot satisfy the assertion.
		 */
		static String posted;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			// Stores the URL and the body decoded as UTF-8, joined by one space, which is the form
			// the assertion compares against.
			posted = url + " " + new String(postData, StandardCharsets.UTF_8);
		}
	}

	@Test
	@Config(shadows = PostShadow.class)
	public void homeworkPostsLoginAddressWithEncodedPassword() throws Exception {
		PostShadow.posted = null;
		loginAs("20170001", "123456");
		// The password holds '&', a space and '=' so the posted body must URL-encode it: "a&b =1"
		// becomes "a%26b+%3D1", as the expected string shows.
		ZhjxCugApplication.getCurrentUser().setPassWord("a&b =1");
		MainTabActivity main = mineTab(Robolectric.buildActivity(MainTabActivity.class));
		click(main, R.id.ll_work);
		WorkWebViewActivity work = next(main, WorkWebViewActivity.class);
		assertEquals("http://exam.example/Account/Login UserName=20170001&Password=a%26b+%3D1&AccountType=0&courseId=", PostShadow.posted);
	}

	/**
	 * Fills the old password, the new password and its repeat, then taps submit; the same activity
	 * is returned.
	 */
	private static ActivityUserPwdMod submit(ActivityUserPwdMod mod, String old, String pwd, String pwd2) {
		((EditText) mod.findViewById(R.id.etoldpwd)).setText(old);
		((EditText) mod.findViewById(R.id.etnewPassword)).setText(pwd);
		((EditText) mod.findViewById(R.id.etLoginPassword2)).setText(pwd2);
		click(mod, R.id.tvLoginLogin);
		return mod;
	}

	@Test
	public void settingsChangePassword() throws Exception {
		login();
		MainTabActivity main = mineTab(Robolectric.buildActivity(MainTabActivity.class));
		((ViewGroup) main.findViewById(R.id.llMainTabRightContainer)).getChildAt(0).performClick();
		SettingActivity setting = next(main, SettingActivity.class);
		click(setting, R.id.llSettingpassword);
		ActivityUserPwdMod mod = next(setting, ActivityUserPwdMod.class);

		// A mismatched repeat is rejected on the device: the toast is checked at once, with no
		// wait for the server.
		submit(mod, "123456", "abc123", "abc124");
		assertEquals("两次输入密码不一致！", ShadowToast.getTextOfLatestToast());
		// A wrong old password is only found out by the server, so its answer is awaited.
		submit(mod, "111111", "abc123", "abc123");
		awaitToast("原密码错误");
		// An empty response body fed straight to the callback must give the data-error toast and
		// start no screen.
		mod.onHttpSuccess(0, 0, "");
		assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(mod).getNextStartedActivity());
		submit(mod, "123456", "abc123", "abc123");
		awaitToast("修改密码成功，请重新登录");
		assertEquals("", server.lastQuery.get("dateInterface/studentpwdMod.dataInfc"));
		LoginActivity again = next(mod, LoginActivity.class);
		((EditText) again.findViewById(R.id.etLoginPhone)).setText("20170001");
		((EditText) again.findViewById(R.id.etLoginPassword)).setText("123456");
		// After the change the old password must be refused.
		click(again, R.id.tvLoginLogin);
		awaitToast("学号或密码错误");
		((EditText) again.findViewById(R.id.etLoginPassword)).setText("abc123");
		// The new password logs in: the login screen finishes and the launcher opens again.
		click(again, R.id.tvLoginLogin);
		await(again::isFinishing);
		next(again, MainTabActivity.class);
	}

	@Test
	public void settingsLogOut() throws Exception {
		login();
		ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class);
		MainTabActivity main = mineTab(c);
		assertEquals("张三", name(main));
		((ViewGroup) main.findViewById(R.id.llMainTabRightContainer)).getChildAt(0).performClick();
		SettingActivity setting = next(main, SettingActivity.class);
		// The launcher is paused while settings is in front and resumed after logout, so the name
		// label must switch back to the log-in prompt on resume.
		c.pause();
		click(setting, R.id.llSettingLogout);
		assertTrue(setting.isFinishing());
		c.resume();
		assertEquals("点击登录", name(main));
	}
}
