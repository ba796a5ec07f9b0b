/*
 * Checks the teacher screens. The home tab's teacher grid and the paged teacher list both open
 * ActivityTeacherInfo, and an unknown or blank teacher code is reported with a toast.
 * assertTeacher waits for the name, then reads the degree, title and note fields with their label
 * prefixes.
 */
package com.lanravo.cug.home;

import static com.lanravo.cug.home.CourseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.MainTabActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TeacherTest extends AppTest {

	private static void assertTeacher(ActivityTeacherInfo info, String name, String xueli, String zhicheng, String note) {
		// The name is the wait condition because the detail fills in after its request. The other
		// fields are read only after the name appears.
		await(() -> name.equals(text(info, R.id.tv_name)));
		assertEquals("学历:" + xueli, text(info, R.id.tv_xueli));
		assertEquals("职称:" + zhicheng, text(info, R.id.tv_zhicheng));
		assertEquals(note, text(info, R.id.tv_note).trim());
	}

	@Test
	public void teacherListPagesToTheEndAndGridAndListOpenTheDetail() {
		MainTabActivity main = HomeTest.home();
		GridView grid = main.findViewById(R.id.my_msfcgridview);
		grid.getAdapter().getView(0, null, grid).performClick();
		assertTeacher(next(main, ActivityTeacherInfo.class), "王明", "博士", "教授", "王明老师简介。");

		ListView lv = CourseTest.listFrom(main, R.id.rl_msfc, ActivityTeacher.class, R.id.my_listview);
		assertEquals(10 + 2, lv.getCount());
		// 10 + 2 teachers, then an empty page, then "没有更多数据"
		assertEquals(3, CourseTest.pullUpToEnd(lv));
		assertEquals(12 + 2, lv.getCount());
		// Rows start at position 1, so position 12 is the twelfth teacher, the last one, which
		// came with the second page.
		lv.performItemClick(null, 12, 0);
		assertTeacher(next((ActivityTeacher) lv.getContext(), ActivityTeacherInfo.class), "孙燕", "硕士", "讲师", "孙燕老师简介。");
	}

	@Test
	public void unknownOrMissingTeacherIsReported() {
		open(ActivityTeacherInfo.class, ActivityTeacherInfo.createIntent(RuntimeEnvironment.getApplication(), "t99"));
		awaitToast("教师不存在");
		// An empty code makes the screen finish at once, and the toast ends in "！".
		ActivityTeacherInfo none = open(ActivityTeacherInfo.class, ActivityTeacherInfo.createIntent(RuntimeEnvironment.getApplication(), ""));
		assertTrue(none.isFinishing());
		awaitToast("教师不存在！");
	}
}
