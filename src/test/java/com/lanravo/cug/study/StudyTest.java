/*
 * Covers studying courses. The course player builds its chapter menu from the course package on
 * the test server and counts study time only while in the foreground. When destroyed, it stores
 * one local database record per chapter opened. The player closes without an address and loads
 * nothing for an unknown package. The study tab groups the user's courses by type, pins the header
 * of the current group and opens a course; logged out, it asks for login. seconds moves the main
 * looper's clock so timers run without real waiting.
 */
package com.lanravo.cug.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.StudyAdapter2;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.db.Dao;
import com.lanravo.cug.model.CourceRecord;
import com.lanravo.cug.model.CourseData;
import com.lanravo.cug.model.StudyRecord;
import com.lanravo.cug.tree.Node;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class StudyTest extends AppTest {

	/**
	 * Gives the names of the menu's nodes in display order, so sections appear only while their
	 * chapter is expanded.
	 */
	private static List<String> menu(ListView lv) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < lv.getCount(); i++) {
			names.add(((Node) lv.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	private static void seconds(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n));
	}

	@Test
	public void studyFollowsTheManifestTimesChaptersAndStoresThemOnClose() throws Exception {
		login();
		Application app = RuntimeEnvironment.getApplication();
		ActivityCourseInfo info = open(ActivityCourseInfo.class, ActivityCourseInfo.createIntent(app, "C001"));
		ListView res = info.findViewById(R.id.my_listview);
		await(() -> res.getAdapter() != null);
		// Tapping the first resource row starts the player; its intent is built into a controller
		// so the test can pause and destroy it.
		res.performItemClick(null, 0, 0);
		ActivityController<StudyWebViewActivity> c = Robolectric.buildActivity(StudyWebViewActivity.class,
				shadowOf(info).getNextStartedActivity()).setup();
		StudyWebViewActivity study = c.get();
		ListView menu = study.findViewById(R.id.left_drawer);
		WebView web = study.findViewById(R.id.wvWebView);
		await(() -> menu.getAdapter() != null);
		String base = SERVER + "cugapp/courses/C001/";
		// At first the menu holds only the course and its chapters.
		assertEquals(List.of("大学英语", "第一章 课程导学", "第二章 阅读", "第三章 写作"), menu(menu));
		assertEquals(base + "ch1/p1.html", shadowOf(web).getLastLoadedUrl());
		assertEquals("课件学习", ((TextView) study.findViewById(R.id.tvBaseTitle)).getText().toString());
		seconds(5);
		int first = shown(study);
		// After 5 seconds on the main looper, the shown time must be at least 5 seconds.
		assertTrue(first >= 5);
		// no time counts while the page is in the background
		c.pause();
		seconds(4);
		c.resume();
		assertEquals(first, shown(study));

		DrawerLayout drawer = study.findViewById(R.id.drawer_layout);
		drawer.openDrawer(menu);
		// Tapping the second chapter at position 2 expands it, inserting section 2.1 right after
		// it.
		menu.performItemClick(null, 2, 2);
		assertEquals(List.of("大学英语", "第一章 课程导学", "第二章 阅读", "2.1 阅读技巧", "第三章 写作"), menu(menu));
		// Tapping the section loads its page and must close the drawer.
		menu.performItemClick(null, 3, 3);
		assertEquals(base + "ch2/p1.html", shadowOf(web).getLastLoadedUrl());
		seconds(3);
		int second = shown(study);
		// The shown time starts again for the new section, so after 3 seconds it reads 2 or 3.
		assertTrue(second >= 2 && second <= 3);
		assertFalse(drawer.isDrawerOpen(menu));
		// Taking the player through pause, stop and destroy is what writes the records read below.
		c.pause().stop().destroy();

		Dao dao = new Dao(app);
		List<CourceRecord> courses = dao.getcource_table();
		assertEquals(1, courses.size());
		CourceRecord course = courses.get(0);
		assertEquals("C001 大学英语 课件学习 20170001",
				course.getCourseid() + " " + course.getCoursename() + " " + course.getCtype() + " " + course.getUserid());
		// Records are looked up by the stored course row's id, given as a string.
		List<StudyRecord> records = dao.getRecordList(course.getId() + "");
		assertEquals(2, records.size());
		// the first chapter's record was closed with the seconds shown then, the second with those shown at closing
		assertEquals("ITEM_1_1|1.1 课程导学|第一章 课程导学|" + first + "|ch1/p1.html", row(records.get(0)));
		assertEquals("ITEM_2_1|2.1 阅读技巧|第二章 阅读|" + second + "|ch2/p1.html", row(records.get(1)));
	}

	/** The study time shown on the screen, in seconds. */
	private static int shown(StudyWebViewActivity study) {
		// Parses the shown "h:m:s" text; for example "0:01:05" gives 0 * 3600 + 1 * 60 + 5 = 65.
		String[] t = ((TextView) study.findViewById(R.id.tv_time)).getText().toString().split(":");
		return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
	}

	private static String row(StudyRecord r) {
		return r.getIdentifier() + "|" + r.getTitle() + "|" + r.getChapter() + "|" + r.getTime() + "|" + r.getResoures();
	}

	@Test
	public void studyWithoutAddressClosesAndUnknownPackageLoadsNothing() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(Robolectric.buildActivity(StudyWebViewActivity.class,
				StudyWebViewActivity.createIntent(app, "", "C001", "大学英语", "课件学习")).create().get().isFinishing());
		StudyWebViewActivity study = open(StudyWebViewActivity.class,
				StudyWebViewActivity.createIntent(app, SERVER + "cugapp/courses/C999", "C999", "无", "课件学习"));
		ListView menu = study.findViewById(R.id.left_drawer);
		await(() -> menu.getAdapter() != null);
		assertEquals(0, menu.getCount());
		// An empty response body fed to the callback must load no page.
		study.onHttpSuccess(0, 0, "");
		assertNull(shadowOf((WebView) study.findViewById(R.id.wvWebView)).getLastLoadedUrl());
	}

	@Test
	public void studyTabGroupsMyCoursesPinsFirstTypeAndOpensCourse() throws Exception {
		login();
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		click(main, R.id.llBottomTabTab1);
		ExpandableListView list = main.findViewById(R.id.expandablelist);
		await(() -> list.getExpandableListAdapter() != null);
		((FragmentStudy) main.getFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer)).onHttpSuccess(0, 0, "<html></html>");
		assertEquals(3, list.getExpandableListAdapter().getGroupCount());
		String[] types = { "公共基础课", "专业基础课", "专业课" };
		for (int i = 0; i < 3; i++) {
			assertTrue(list.isGroupExpanded(i));
			assertEquals(types[i], ((CourseData) list.getExpandableListAdapter().getGroup(i)).getCtype());
			assertEquals(2, list.getExpandableListAdapter().getChildrenCount(i));
		}
		List<CourseData> groups = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			groups.add((CourseData) list.getExpandableListAdapter().getGroup(i));
		}
		// A separate flat adapter over the same groups must show the third group's type in a view
		// reused from the second.
		StudyAdapter2 flat = new StudyAdapter2(main, groups);
		assertEquals("专业课", ((TextView) flat.getView(2, flat.getView(1, null, list), list).findViewById(R.id.tv_name)).getText().toString());
		// The pinned header is read from the list's private field; it names the first group until
		// group 1 is selected and the looper has run.
		View header = ReflectionHelpers.getField(list, "mHeaderView");
		assertEquals("公共基础课", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());
		list.setSelectedGroup(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("专业基础课", ((TextView) header.findViewById(R.id.tv_name)).getText().toString());

		// Child 1 of group 1 is turned into a flat list position through its packed position; that
		// course is C005.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
		ActivityCourseInfo info = next(main, ActivityCourseInfo.class);
		assertEquals("C005", info.getIntent().getStringExtra("coursecode"));
	}

	@Test
	public void studyTabAsksForLoginFirst() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		click(main, R.id.llBottomTabTab1);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		next(main, LoginActivity.class);
		// Logged out, the study tab gets no course list at all.
		assertNull(((ExpandableListView) main.findViewById(R.id.expandablelist)).getExpandableListAdapter());
	}
}
