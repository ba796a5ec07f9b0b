/*
 * Checks the tab host and the start of the upload service. The first test taps each bottom tab in
 * turn and checks the fragment, title, selected state and number of top-right menu icons. The
 * second test reruns the application's onCreate with no network, and again with the service
 * removed from the manifest, and expects no service start either time.
 */
package com.lanravo.cug.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.group.FragmentGroup;
import com.lanravo.cug.home.FragmentHome;
import com.lanravo.cug.http.UpLoaderServer;
import com.lanravo.cug.mine.FragmentMine;
import com.lanravo.cug.news.FragmentNews;
import com.lanravo.cug.study.FragmentStudy;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class StartTest extends AppTest {

	/**
	 * TABS, FRAGMENTS and TITLES are parallel arrays: index i of each describes the same tab.
	 */
	private static final int[] TABS = { R.id.llBottomTabTab0, R.id.llBottomTabTab1, R.id.llBottomTabTab2,
			R.id.llBottomTabTab3, R.id.llBottomTabTab4 };
	private static final Class<?>[] FRAGMENTS = { FragmentHome.class, FragmentStudy.class, FragmentGroup.class,
			FragmentNews.class, FragmentMine.class };
	private static final String[] TITLES = { "首页", "学习", "小组", "消息", "我的" };

	@Test
	public void launcherOpensHomeTabAndSwitchesTabs() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		ViewGroup right = main.findViewById(R.id.llMainTabRightContainer);
		for (int i = 0; i < TABS.length; i++) {
			// Tab 0 is showing already at launch, so it is checked without a click.
			if (i > 0) {
				click(main, TABS[i]);
			}
			assertTrue(FRAGMENTS[i].isInstance(main.getFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer)));
			assertEquals(TITLES[i], ((TextView) main.findViewById(R.id.tvBaseTitle)).getText().toString());
			assertTrue(main.findViewById(TABS[i]).isSelected());
			// home and study have no top-right menu, the other three have their own icon
			assertEquals(i < 2 ? 0 : 1, right.getChildCount());
		}
		// Going back to tab 2 after tab 4 must still leave exactly one menu icon, so switching
		// tabs must not pile up icons.
		click(main, TABS[2]);
		assertEquals(1, right.getChildCount());
		assertTrue(main.findViewById(TABS[2]).isSelected() && !main.findViewById(TABS[4]).isSelected());
	}

	@Test
	public void applicationStartsTheUploadServiceWithANetwork() {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest must resolve the service action to exactly one service.
		List<ResolveInfo> found = app.getPackageManager()
				.queryIntentServices(new Intent("com.lanravo.cug.http.UpLoaderServer"), 0);
		assertEquals(1, found.size());
		// This is the start made when the application was created for the test.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpLoaderServer.class.getName(), started.getComponent().getClassName());
		assertEquals("com.lanravo.cug.http.UpLoaderServer", started.getAction());

		// without a network nothing is started
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// Dropping the active network and calling onCreate again must start nothing.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.onCreate();
		assertNull(shadowOf(app).getNextStartedService());

		// with a network but no service for the action, nothing is started and the start goes on
		shadowOf(cm).setActiveNetworkInfo(network);
		// With the network back but no service for the action, onCreate must still return without
		// starting anything.
		shadowOf(app.getPackageManager()).removeService(new ComponentName(app, UpLoaderServer.class));
		app.onCreate();
		assertNull(shadowOf(app).getNextStartedService());
	}
}
