/*
 * Checks the news tab. Logged out, tapping the tab shows the login toast and starts the login
 * screen, and each of its three rows only shows the under-construction toast. Logged in, tapping
 * the tab starts no screen.
 */
package com.lanravo.cug.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NewsTest extends AppTest {

	@Test
	public void newsTabAsksLoginAndEveryRowIsUnderConstruction() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		click(main, R.id.llBottomTabTab3);
		awaitToast("请先登录");
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		int[] rows = { R.id.rl_note, R.id.rl_systemnote, R.id.rl_coursenote };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			// The count is i + 2 because the login toast came first and each row adds exactly one
			// toast.
			assertEquals(i + 2, ShadowToast.shownToastCount());
			assertEquals("正在建设中...", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void newsTabDoesNotAskWhenLoggedIn() throws Exception {
		login();
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		click(main, R.id.llBottomTabTab3);
		// Logged in, the tab starts no login screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		click(main, R.id.rl_note);
		assertEquals("正在建设中...", ShadowToast.getTextOfLatestToast());
	}
}
