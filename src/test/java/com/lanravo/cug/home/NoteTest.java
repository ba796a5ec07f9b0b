/*
 * Covers the detail screen WebViewActivity and the home sections that lead to it: notices, school
 * intros, suggestions and majors. It also checks the notice list's paging and how lists deal with
 * bad or failed answers. assertShows is the shared check, also used by HomeTest. It reads the
 * value and type extras the screen was opened with, then waits for the HTML loaded into the
 * WebView. firstOf opens a section, checks its first row and taps it. The failure test stops the
 * shared stub server and restarts it on the same port, so it is running again when the loop ends.
 */
package com.lanravo.cug.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.interfaces.OnHttpResponseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import stubserver.StubServer;
import zuo.biao.library.ui.xlistview.XListView;

public class NoteTest extends AppTest {

	/** The detail screen was opened for value and type and shows the title and the HTML content. */
	static void assertShows(WebViewActivity web, String value, String type, String title, String content) {
		assertEquals(value, web.getIntent().getStringExtra(WebViewActivity.INTENT_VALUE));
		assertEquals(type, web.getIntent().getStringExtra(WebViewActivity.INTENT_TYPE));
		WebView view = web.findViewById(R.id.wvWebView);
		// The HTML arrives after a request, so the check waits for the first loadDataWithBaseURL
		// call before reading its data.
		await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
		assertEquals(content, shadowOf(view).getLastLoadDataWithBaseURL().data);
		assertEquals(title, ((TextView) web.findViewById(R.id.tvBaseTitle)).getText().toString());
	}

	/** Opens the home section, waits for its list and taps the first row. */
	private static WebViewActivity firstOf(MainTabActivity main, int section, Class<? extends Activity> type, int textId, String firstRow) {
		click(main, section);
		Activity list = next(main, type);
		ListView lv = list.findViewById(R.id.my_listview);
		// A count above 2 means at least one real row exists beyond the two extra items.
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
		// Position 1 holds the first row.
		TextView row = (TextView) lv.getAdapter().getView(1, null, lv).findViewById(textId);
		assertEquals(firstRow, row.getText().toString());
		lv.performItemClick(null, 1, 0);
		return next(list, WebViewActivity.class);
	}

	@Test
	public void homeSectionsOpenNotesWith0AndMajorsWith1() {
		MainTabActivity main = HomeTest.home();
		// Notes open with type "0" and a section path such as "tzgg/1". The major opens with type
		// "1" and a bare code "m01".
		assertShows(firstOf(main, R.id.ll_tzgg, ActivityNoteList.class, R.id.tv_title, "通知公告1"), "tzgg/1", "0", "通知公告1", "<p>通知公告1的正文。</p>");
		assertShows(firstOf(main, R.id.ll_zsjz, ActivityZsjz.class, R.id.tv_title, "学校介绍1"), "zsjz/1", "0", "学校介绍1", "<p>学校介绍1的正文。</p>");
		assertShows(firstOf(main, R.id.ll_jpkc, ActivityZdjj.class, R.id.tv_title, "建议1"), "zdjj/1", "0", "建议1", "<p>建议1的正文。</p>");
		assertShows(firstOf(main, R.id.ll_tszy, ActivityRmzy.class, R.id.tv_name, "计算机科学与技术"), "m01", "1", "计算机科学与技术",
				"<p>计算机科学与技术专业介绍。</p>");
	}

	@Test
	public void noticeListShowsEachNoticeOnceAcrossPages() {
		ListView lv = CourseTest.listFrom(HomeTest.home(), R.id.ll_tzgg, ActivityNoteList.class, R.id.my_listview);
		// The first page holds 12 notices. Paging to the end brings the total to 14.
		assertEquals(12 + 2, lv.getCount());
		CourseTest.pullUpToEnd(lv);
		assertEquals(14 + 2, lv.getCount());
		// Titles 1 to 14 are checked in order, so a notice repeated across pages or one that was
		// skipped fails the test.
		for (int i = 1; i <= 14; i++) {
			TextView row = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_title);
			assertEquals("通知公告" + i, row.getText().toString());
		}
	}

	@Test
	public void unknownOrMissingDetailIsReported() {
		// An id the server does not know shows a toast and loads nothing into the WebView.
		WebViewActivity web = open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "tzgg/99", "0"));
		awaitToast("内容不存在");
		assertNull(shadowOf((WebView) web.findViewById(R.id.wvWebView)).getLastLoadDataWithBaseURL());
		open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "m99", "1"));
		awaitToast("专业不存在");
		// A blank value closes the screen at once with a toast that ends in "！".
		WebViewActivity none = open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), " ", "0"));
		assertTrue(none.isFinishing());
		awaitToast("内容不存在！");
	}

	/** Pulls up once at the end of the list and waits for the toast. */
	private static void pullUp(ListView lv, String toast) {
		ShadowToast.reset();
		lv.setSelection(lv.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		drag(lv, -1000);
		if (toast != null) {
			awaitToast(toast);
		}
	}

	@Test
	public void listsPassOverBadAnswersAndLoseNoRowsWhenRequestsFail() {
		// The port is taken from SERVER, so a restarted server answers at the same address the app
		// uses.
		int port = URI.create(SERVER).getPort();
		for (Class<? extends Activity> type : List.of(ActivityNoteList.class, ActivityZsjz.class, ActivityZdjj.class,
				ActivityTeacher.class, ActivityCourse.class, ActivityRmzy.class)) {
			Activity list = open(type, new Intent(RuntimeEnvironment.getApplication(), type));
			// ActivityCourse keeps its list under a different id from the other screens.
			XListView lv = list.findViewById(type == ActivityCourse.class ? R.id.listView : R.id.my_listview);
			await(() -> lv.getAdapter() != null);
			int rows = lv.getCount();
			// a body that is no answer (an error page) is passed over
			((OnHttpResponseListener) list).onHttpSuccess(0, 0, "<html></html>");
			// Once the server is stopped, every following request fails.
			server.stop();
			if (type != ActivityRmzy.class) {
				// a failed pull-up loses no page: the next one brings the rest
				pullUp(lv, "请求失败,请检查网络设置");
				server = StubServer.start(port);
				pullUp(lv, null);
				await(() -> lv.getCount() > rows);
				// The totals match full paging: 13 courses, 12 teachers and 14 of the others, each
				// plus the two extra items. This shows the failed pull cost no page.
				assertEquals(type == ActivityCourse.class ? 13 + 2 : type == ActivityTeacher.class ? 12 + 2 : 14 + 2, lv.getCount());
				server.stop();
			}
			// a refresh empties the list and tells it so: a layout before the answer (the user goes
			// back to touch mode) and a failed answer leave no rows that are gone
			ShadowToast.reset();
			// autoRefresh starts a refresh. onTouchModeChanged(true) then forces a layout while
			// the answer is still pending.
			lv.autoRefresh();
			lv.onTouchModeChanged(true);
			awaitToast("请求失败,请检查网络设置");
			// After the failed refresh only the two extra items remain as children.
			assertEquals(2, lv.getChildCount());
			// The server is restarted for the next screen in the loop and for later tests.
			server = StubServer.start(port);
		}
	}
}
