/*
 * Drives LoginActivity through its input fields and button against the server. The tests check
 * where a successful login stores the user, that empty fields and a wrong password keep the screen
 * open, and that the last number is filled in after logout.
 */
package com.lanravo.cug.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.manager.DataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	/**
	 * Fills both fields and taps the login button; click also runs the main looper once.
	 */
	private static void submit(LoginActivity login, String number, String password) {
		((EditText) login.findViewById(R.id.etLoginPhone)).setText(number);
		((EditText) login.findViewById(R.id.etLoginPassword)).setText(password);
		click(login, R.id.tvLoginLogin);
	}

	/**
	 * Reads the text of a TextView on the main screen.
	 */
	private static String text(MainTabActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void loginFromMineTabSavesUserAndShowsIt() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		click(main, R.id.llBottomTabTab4);
		assertEquals("点击登录", text(main, R.id.tv_stuname));
		click(main, R.id.rl_user);
		// Tapping the user row while logged out must show a login prompt and start LoginActivity.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		LoginActivity login = next(main, LoginActivity.class);

		// The number is padded with spaces, and the number shown later must come out without them.
		submit(login, " 20170001 ", "123456");
		// The login answer arrives on another thread, so the test waits until the activity
		// finishes.
		await(login::isFinishing);
		assertTrue(login.isFinishing());
		// number and password go in the body, not in the address
		assertEquals("", server.lastQuery.get("studentMobileLogin/studentLogin.dataInfc"));
		assertEquals("张三", DataManager.getInstance().getCurrentUser().getStuName());
		assertEquals("123456", DataManager.getInstance().getCurrentUser().getPassWord());
		assertTrue(ZhjxCugApplication.isLoggedIn());

		Intent started = shadowOf(login).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), started.getComponent().getClassName());
		// The main screen is restarted with CLEAR_TASK, and it is then reopened from that same
		// intent to check the shown user.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		MainTabActivity again = open(MainTabActivity.class, started);
		click(again, R.id.llBottomTabTab4);
		assertEquals("张三", text(again, R.id.tv_stuname));
		assertEquals("20170001", text(again, R.id.tv_stuno));
	}

	@Test
	public void emptyFieldsAreRefusedAndWrongPasswordShowsServerMessage() {
		LoginActivity login = open(LoginActivity.class, new Intent());
		submit(login, "", "123456");
		assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());
		submit(login, "20170001", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// After the empty-password refusal, focus must be on the password field.
		assertTrue(login.findViewById(R.id.etLoginPassword).hasFocus());

		submit(login, "20170001", "wrong");
		awaitToast("学号或密码错误");
		assertFalse(login.isFinishing());
		assertFalse(ZhjxCugApplication.isLoggedIn());
		// A rejected login must not start any activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void afterLogoutTheLastNumberIsFilledIn() throws Exception {
		login();
		ZhjxCugApplication.getInstance().logout();
		LoginActivity login = open(LoginActivity.class, new Intent());
		assertEquals("20170001", ((EditText) login.findViewById(R.id.etLoginPhone)).getText().toString());

		login();
		// Changing the stored phone value must update the current user's student number.
		DataManager.getInstance().setCurrentUserPhone("20170009");
		assertEquals("20170009", DataManager.getInstance().getCurrentUser().getStuNo());
	}
}
