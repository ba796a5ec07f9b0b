/*
 * Exercises the course screens reached from the home tab: the paged course list, the course detail
 * with its resource rows, the login step before study, and the grid shortcut. The static helpers
 * pullUpToEnd, listFrom and text are shared with NoteTest and TeacherTest. listFrom opens a list
 * and waits for its first adapter, and pullUpToEnd then pages that list to its end. Each test
 * starts from HomeTest.home(), so the home tab has finished loading before the first click.
 */
package com.lanravo.cug.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.study.ActivityCourseInfo;
import com.lanravo.cug.study.StudyWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CourseTest extends AppTest {

	/** Pulls up at the end of the list until the screen says there is no more; gives the number of pulls. */
	static int pullUpToEnd(ListView lv) {
		// Toasts are cleared first because a no-more-data toast left by an earlier list would end
		// the loop before any pull.
		ShadowToast.reset();
		int pulls = 0;
		// The cap of 10 pulls stops a list that never answers from looping forever. The returned
		// count then reaches 10, and the caller's assertion on the count fails.
		while (!"没有更多数据".equals(ShadowToast.getTextOfLatestToast()) && pulls < 10) {
			// The old adapter is kept because the wait below treats a new adapter object as a page
			// that has arrived.
			ListAdapter before = lv.getAdapter();
			// count - 2 brings the last data row into view. The list holds two items besides its
			// rows: one before position 1 and one after the last row.
			lv.setSelection(lv.getCount() - 2);
			// Idling the main looper lets the selection take effect, so the drag starts from the
			// end of the list.
			shadowOf(Looper.getMainLooper()).idle();
			// A negative distance drags upward, which is the pull-up gesture at the bottom of the
			// list.
			drag(lv, -1000);
			pulls++;
			// Either a changed adapter or the no-more-data toast ends the wait, so the final pull
			// still returns.
			await(() -> lv.getAdapter() != before || "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		}
		return pulls;
	}

	/** The rows of a list opened from the home tab's header id, loaded. */
	static ListView listFrom(MainTabActivity main, int header, Class<? extends Activity> type, int listId) {
		click(main, header);
		ListView lv = next(main, type).findViewById(listId);
		await(() -> lv.getAdapter() != null);
		return lv;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void courseListPagesToTheEndAndOpensCourseAndStudy() throws Exception {
		MainTabActivity main = HomeTest.home();
		ListView lv = listFrom(main, R.id.rl_jpkc, ActivityCourse.class, R.id.listView);
		// The list shows 10 courses on the first page, plus the two extra items.
		assertEquals(10 + 2, lv.getCount());
		// 10 + 3 courses, then an empty page, then the next pull-up answers that there is no more
		assertEquals(3, pullUpToEnd(lv));
		assertEquals(13 + 2, lv.getCount());

		// Position 1 is the first course row, because position 0 is the item before the rows.
		lv.performItemClick(null, 1, 0);
		ActivityCourseInfo info = next((Activity) lv.getContext(), ActivityCourseInfo.class);
		ListView res = info.findViewById(R.id.my_listview);
		await(() -> res.getAdapter() != null);
		assertEquals("大学英语", text(info, R.id.tv_name));
		assertEquals("大学英语课程简介。", text(info, R.id.tv_note).trim());
		assertEquals(2, res.getCount());
		assertEquals("开始学习", ((TextView) res.getAdapter().getView(0, null, res).findViewById(R.id.tv_flag)).getText());
		assertEquals("建设中", ((TextView) res.getAdapter().getView(1, null, res).findViewById(R.id.tv_flag)).getText());

		// The second resource is still being built, so tapping it only shows a toast. Tapping the
		// first resource while logged out sends the user to LoginActivity instead.
		res.performItemClick(null, 1, 1);
		assertEquals("资源正在建设中。。。", ShadowToast.getTextOfLatestToast());
		res.performItemClick(null, 0, 0);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		next(info, LoginActivity.class);

		login();
		// The detail is reopened with the same intent after login, so it reloads with a session
		// and the first resource can now start study.
		ActivityCourseInfo again = open(ActivityCourseInfo.class, info.getIntent());
		ListView res2 = again.findViewById(R.id.my_listview);
		await(() -> res2.getAdapter() != null);
		res2.performItemClick(null, 0, 0);
		Intent study = shadowOf(again).getNextStartedActivity();
		assertEquals(StudyWebViewActivity.class.getName(), study.getComponent().getClassName());
		// The study URL is the server address followed by the course path with code C001.
		assertEquals(SERVER + "cugapp/courses/C001", study.getStringExtra(StudyWebViewActivity.INTENT_URL));
		assertEquals("C001", study.getStringExtra(StudyWebViewActivity.COURSE_CODE));
		assertEquals("大学英语", study.getStringExtra(StudyWebViewActivity.COURSE_NAME));
		assertEquals("课件学习", study.getStringExtra(StudyWebViewActivity.COURSE_CTYPE));
	}

	@Test
	public void homeGridOpensCourseAndCourseWithoutCodeCloses() {
		MainTabActivity main = HomeTest.home();
		android.widget.GridView g = main.findViewById(R.id.my_jpkcgridview);
		// The view built for grid position 1 is clicked, which opens the second course. Its name
		// shows once the detail's request has answered.
		g.getAdapter().getView(1, null, g).performClick();
		ActivityCourseInfo info = next(main, ActivityCourseInfo.class);
		await(() -> "高等数学".equals(text(info, R.id.tv_name)));

		// An intent with no course code makes the detail screen finish at once and show a toast.
		ActivityCourseInfo none = open(ActivityCourseInfo.class, new Intent(main, ActivityCourseInfo.class));
		assertTrue(none.isFinishing());
		assertEquals("课程不存在！", ShadowToast.getTextOfLatestToast());
	}
}
