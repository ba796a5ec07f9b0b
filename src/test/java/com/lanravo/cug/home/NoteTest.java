package com.lanravo.cug.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.MainTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NoteTest extends AppTest {

	/** The detail screen was opened for value and type and shows the title and the HTML content. */
	static void assertShows(WebViewActivity web, String value, String type, String title, String content) {
		assertEquals(value, web.getIntent().getStringExtra(WebViewActivity.INTENT_VALUE));
		assertEquals(type, web.getIntent().getStringExtra(WebViewActivity.INTENT_TYPE));
		WebView view = web.findViewById(R.id.wvWebView);
		await(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
		assertEquals(content, shadowOf(view).getLastLoadDataWithBaseURL().data);
		assertEquals(title, ((TextView) web.findViewById(R.id.tvBaseTitle)).getText().toString());
	}

	/** Opens the home section, waits for its list and taps the first row. */
	private static WebViewActivity firstOf(MainTabActivity main, int section, Class<? extends Activity> type, int textId, String firstRow) {
		click(main, section);
		Activity list = next(main, type);
		ListView lv = list.findViewById(R.id.my_listview);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2);
		TextView row = (TextView) lv.getAdapter().getView(1, null, lv).findViewById(textId);
		assertEquals(firstRow, row.getText().toString());
		lv.performItemClick(null, 1, 0);
		return next(list, WebViewActivity.class);
	}

	@Test
	public void homeSectionsOpenNotesWith0AndMajorsWith1() {
		MainTabActivity main = HomeTest.home();
		assertShows(firstOf(main, R.id.ll_tzgg, ActivityNoteList.class, R.id.tv_title, "通知公告1"), "tzgg/1", "0", "通知公告1", "<p>通知公告1的正文。</p>");
		assertShows(firstOf(main, R.id.ll_zsjz, ActivityZsjz.class, R.id.tv_title, "学校介绍1"), "zsjz/1", "0", "学校介绍1", "<p>学校介绍1的正文。</p>");
		assertShows(firstOf(main, R.id.ll_jpkc, ActivityZdjj.class, R.id.tv_title, "建议1"), "zdjj/1", "0", "建议1", "<p>建议1的正文。</p>");
		assertShows(firstOf(main, R.id.ll_tszy, ActivityRmzy.class, R.id.tv_name, "计算机科学与技术"), "m01", "1", "计算机科学与技术",
				"<p>计算机科学与技术专业介绍。</p>");
	}

	@Test
	public void noticeListShowsEachNoticeOnceAcrossPages() {
		ListView lv = CourseTest.listFrom(HomeTest.home(), R.id.ll_tzgg, ActivityNoteList.class, R.id.my_listview);
		assertEquals(12 + 2, lv.getCount());
		CourseTest.pullUpToEnd(lv);
		assertEquals(14 + 2, lv.getCount());
		for (int i = 1; i <= 14; i++) {
			TextView row = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_title);
			assertEquals("通知公告" + i, row.getText().toString());
		}
	}

	@Test
	public void unknownOrMissingDetailIsReported() {
		WebViewActivity web = open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "tzgg/99", "0"));
		awaitToast("内容不存在");
		assertNull(shadowOf((WebView) web.findViewById(R.id.wvWebView)).getLastLoadDataWithBaseURL());
		open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "m99", "1"));
		awaitToast("专业不存在");
		WebViewActivity none = open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), " ", "0"));
		assertTrue(none.isFinishing());
		awaitToast("内容不存在！");
	}
}
