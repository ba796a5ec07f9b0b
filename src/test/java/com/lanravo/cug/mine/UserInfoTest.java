/*
 * Tests the mine tab's personal screens against the test server's own data: profile, training
 * plan, study progress, study records, exam plan, exam scores and thesis. Each screen is opened
 * through MineTabTest.fromMine. The class also provides static helpers the other mine tests use:
 * texts flattens a view tree, rows reads each list item, text reads one label and get fetches an
 * endpoint directly. offline stops the server for one step to drive the network failure path, then
 * starts a new one on the same port.
 */
package com.lanravo.cug.mine;

import static com.lanravo.cug.mine.MineTabTest.fromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.StudyProcesAdapter;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.model.StudyProces;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

public class UserInfoTest extends AppTest {

	/** The texts of a view and its descendants, joined with "|". */
	public static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	/** The texts of each item row of a list (without its header and footer rows). */
	public static List<String> rows(ListView lv) {
		List<String> l = new ArrayList<>();
		// Header and footer views live only in the wrapping HeaderViewListAdapter, so the wrapped
		// adapter gives just the items; with no adapter yet the result is empty, which lets
		// callers poll the size.
		Adapter a = lv.getAdapter() instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter() : lv.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			// Each row is built with a null convert view, so its texts come from the adapter's
			// current data.
			l.add(texts(a.getView(i, null, lv)));
		}
		return l;
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static JSONObject get(String endpoint) throws Exception {
		// Reads the same endpoint the app uses, so assertions compare the screen with the server's
		// own data.
		try (InputStream in = new URL(SERVER + "cugapp/" + endpoint).openStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** Runs the step with the server down, so that its requests fail as without a network, then starts the server again. */
	private void offline(Runnable step) {
		// Cleared so the failure toast awaited below comes from this step.
		ShadowToast.reset();
		server.stop();
		step.run();
		awaitToast("请求失败,请检查网络设置");
		// The new server listens on SERVER's port so the app's base address still reaches it; it
		// replaces the stopped one in the shared field.
		server = StubServer.start(java.net.URI.create(SERVER).getPort());
	}

	@Test
	public void profileShowsEveryFieldOfStudentInfo() throws Exception {
		login();
		ActivityUser user = fromMine(R.id.rl_user, ActivityUser.class);
		// The entry date label being filled is the sign that the profile answer has been shown.
		await(() -> text(user, R.id.tv_ruxuedate).length() > 0);
		JSONObject info = get("dateInterface/studentInfo.dataInfc?userId=u1001").getJSONObject("data");
		int[] ids = { R.id.tv_name, R.id.tv_sex, R.id.tv_fork, R.id.tv_zzmm, R.id.tv_stuphone, R.id.tv_email, R.id.tv_birthday,
				R.id.tv_cardno, R.id.tv_address, R.id.tv_majorname, R.id.tv_eduname, R.id.tv_studytyle, R.id.tv_xuezhi,
				R.id.tv_gradename, R.id.tv_sitename, R.id.tv_ruxuedate };
		String[] keys = { "TRUENAME", "SEX", "FORK", "ZZMM", "STUPHONE", "EMAIL", "BIRTHDAY", "CARDNO", "STUINFOADDRESS",
				"MAJORNAME", "EDUNAME", "STUDYSTYLE", "XUEZHI", "GRADENAME", "SITENAME", "RUXUEDATE" };
		// ids and keys pair by index: each label must show the server field of the same index, and
		// the key is the message, so a failure names the field.
		for (int i = 0; i < ids.length; i++) {
			assertEquals(keys[i], info.getString(keys[i]), text(user, ids[i]));
		}
		assertEquals("学号：20170001", text(user, R.id.tv_stuno));
	}

	@Test
	public void trainingPlanGroupsCoursesBySemester() throws Exception {
		login();
		ActivityUserPlaneList plan = fromMine(R.id.ll_jxjh, ActivityUserPlaneList.class);
		await(() -> text(plan, R.id.tvBaseTitle).equals("计算机科学与技术(专升本)"));
		ExpandableListView lv = plan.findViewById(R.id.my_eplistview);
		// Two semesters give two groups, both expanded from the start.
		assertEquals(2, lv.getExpandableListAdapter().getGroupCount());
		assertTrue(lv.isGroupExpanded(0) && lv.isGroupExpanded(1));
		assertEquals("第1学期|", texts(lv.getExpandableListAdapter().getGroupView(0, true, null, lv)));
		assertTrue(texts(lv.getExpandableListAdapter().getChildView(1, 2, false, null, lv)).contains("数据库原理|课程编号:C006|"));
		// The pinned header is updated for group 1 by hand, as scrolling would do, and must then
		// name the second semester.
		View header = plan.getPinnedHeader();
		plan.updatePinnedHeader(header, 1);
		assertEquals("第2学期|", texts(header));

		ActivityUserPlaneList2 plan2 = open(ActivityUserPlaneList2.class, ActivityUserPlaneList2.createIntent(RuntimeEnvironment.getApplication()));
		// The second plan screen gets the server's answer straight through its callback, without
		// its own request.
		plan2.onHttpSuccess(0, 0, get("dateInterface/excetPlane.dataInfc?userId=u1001").toJSONString());
		assertEquals(2, ((ExpandableListView) plan2.findViewById(R.id.my_eplistview)).getExpandableListAdapter().getGroupCount());
	}

	@Test
	public void studyProgressRefreshesOnOpen() throws Exception {
		login();
		ActivityStudyProcesList p = fromMine(R.id.ll_xxjd, ActivityStudyProcesList.class);
		ListView lv = p.findViewById(R.id.lvBaseList);
		await(() -> rows(lv).size() == 3);
		assertTrue(rows(lv).get(2), rows(lv).get(2).contains("计算机基础|课程编号:C003|"));
		assertTrue(rows(lv).get(0), rows(lv).get(0).contains("2017秋季学期|作业一:90|作业二:85|作业三:80|作业四:88|作业成绩:86|网上学习成绩:92|平时成绩:89|学习时长:12|"));
		StudyProcesAdapter a = new StudyProcesAdapter(p);
		// The second item has only a course name. Its row is built by reusing the first row's
		// view, so it must show the name and hide the grade and time fields the first row filled.
		a.refresh(JSON.parseArray("[{\"FIRST_JOB_GRADE\":\"90\",\"CAL_LEARN_TIME\":\"12\"},{\"COURSE_NAME\":\"新课程\"}]", StudyProces.class));
		String row = texts(a.getView(1, a.getView(0, null, lv), lv));
		assertTrue(row, row.contains("新课程|") && !row.contains("作业一") && !row.contains("|学习时长"));
	}

	@Test
	public void studyRecordsCountUploadsPerCourseAndOpenTheirEntries() throws Exception {
		login();
		boolean[] done = { false };
		// Uploads two entries of 90 s and 3700 s for C002, so the list shows 2 visits and 3790 s,
		// that is 3600 + 180 + 10, as 1 hour 3 minutes 10 seconds.
		HttpRequest.upLoderRecoder("{\"userid\":\"20170001\",\"courseid\":\"C002\",\"coursename\":\"高等数学\",\"item\":["
				+ "{\"title\":\"1.1 极限\",\"chapter\":\"第一章\",\"starttime\":\"2018-03-02 10:00:00\",\"time\":\"90\"},"
				+ "{\"title\":\"1.2 导数\",\"chapter\":\"第一章\",\"starttime\":\"2018-03-03 10:00:00\",\"time\":\"3700\"}]}",
				0, (code, json, e) -> done[0] = json != null && json.contains("上传成功"));
		await(() -> done[0]);

		ActivityCourseRecodeList list = fromMine(R.id.ll_xxjl, ActivityCourseRecodeList.class);
		ListView lv = list.findViewById(R.id.my_listview);
		await(() -> rows(lv).size() == 2);
		assertEquals("大学英语|课程编号:C001|学习了1次|总共时长:5分0秒|", rows(lv).get(0));
		assertEquals("高等数学|课程编号:C002|学习了2次|总共时长:1小时3分10秒|", rows(lv).get(1));

		// Position 2 is the second course, because position 0 is the header row.
		lv.performItemClick(null, 2, 0);
		ActivityCourseRecodeInfo info = next(list, ActivityCourseRecodeInfo.class);
		ListView entries = info.findViewById(R.id.my_listview);
		await(() -> rows(entries).size() == 2);
		assertTrue(rows(entries).get(0), rows(entries).get(0).startsWith("1.1 极限|开始时间:2018-03-02 10:00:00|来源：android|时长:1分30秒|"));
		// 3700 s reads as 1 hour 1 minute 40 seconds, just as 90 s reads as 1 minute 30 seconds
		// above.
		assertTrue(rows(entries).get(1), rows(entries).get(1).endsWith("时长:1小时1分40秒|"));

		ActivityCourseRecodeInfo[] failed = new ActivityCourseRecodeInfo[1];
		// Opened while the server is down, the screen shows the network failure toast; loading
		// more once it is back fetches the course's one entry.
		offline(() -> failed[0] = open(ActivityCourseRecodeInfo.class, ActivityCourseRecodeInfo.createIntent(RuntimeEnvironment.getApplication(), "C001")));
		failed[0].onLoadMore();
		await(() -> rows(failed[0].findViewById(R.id.my_listview)).size() == 1);

		// A course code of a single space makes the screen finish at once.
		Activity blank = open(ActivityCourseRecodeInfo.class, ActivityCourseRecodeInfo.createIntent(RuntimeEnvironment.getApplication(), " "));
		assertTrue(blank.isFinishing());
	}

	@Test
	public void studyRecordListLoadsMoreInPlaceAndRefreshes() throws Exception {
		login();
		// Ten new courses, K2 to K11, fill more than one page: ten rows at first and eleven after
		// loading more.
		for (int i = 2; i <= 11; i++) {
			boolean[] done = { false };
			HttpRequest.upLoderRecoder("{\"userid\":\"20170001\",\"courseid\":\"K" + i + "\",\"coursename\":\"课程" + i + "\",\"item\":["
					+ "{\"title\":\"1.1\",\"chapter\":\"第一章\",\"starttime\":\"2018-03-02 10:00:00\",\"time\":\"60\"}]}",
					0, (code, json, e) -> done[0] = json != null && json.contains("上传成功"));
			await(() -> done[0]);
		}
		ActivityCourseRecodeList list = fromMine(R.id.ll_xxjl, ActivityCourseRecodeList.class);
		ListView lv = list.findViewById(R.id.my_listview);
		await(() -> rows(lv).size() == 10);
		Adapter shown = lv.getAdapter();
		list.onLoadMore();
		await(() -> rows(lv).size() == 11);
		assertSame(shown, lv.getAdapter());
		// Refreshing goes back to the first page, so the rows drop to ten again.
		list.onRefresh();
		assertEquals(lv.getAdapter().getCount(), lv.getCount());
		await(() -> rows(lv).size() == 10);
	}

	@Test
	public void examPlanScoresPagedAndThesis() throws Exception {
		login();
		ActivityUserExamPlaneList plan = fromMine(R.id.ll_examplane, ActivityUserExamPlaneList.class);
		ListView planList = plan.findViewById(R.id.my_listview);
		await(() -> rows(planList).size() == 3);
		assertTrue(rows(planList).get(0), rows(planList).get(0).contains("大学英语|课程编号:C001|考试日期:2018-01-10|考试时间:09:00-11:00|座位号:1|考场:A101|"));

		ActivityUserExamList exams = fromMine(R.id.ll_exam, ActivityUserExamList.class);
		ListView lv = exams.findViewById(R.id.my_listview);
		await(() -> rows(lv).size() == 10);
		// A load-more that fails offline must not advance the page: the next one, back online,
		// still adds the eleventh row, course C011.
		offline(exams::onLoadMore);
		exams.onLoadMore();
		await(() -> rows(lv).size() == 11);
		assertTrue(rows(lv).get(10), rows(lv).get(10).contains("线性代数|课程编号:C011|"));
		exams.onLoadMore();
		// A third load-more finds nothing new. Once loading has ended, one more call must show the
		// no-more-data toast and leave the eleven rows.
		await(() -> !exams.isLoading);
		exams.onLoadMore();
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(11, rows(lv).size());

		ActivityUserPaper paper = fromMine(R.id.ll_paper, ActivityUserPaper.class);
		await(() -> text(paper, R.id.tv_pname).equals("校园学习平台的设计与实现"));
		// The eight thesis labels are joined with '|' so one assertion compares them all.
		assertEquals("85|已通过|王明|wangming@example.com|13900000000|2019-03-01|张三|2019-01-10", String.join("|", text(paper, R.id.tv_pscore),
				text(paper, R.id.tv_pstutas), text(paper, R.id.tv_guidename), text(paper, R.id.tv_guideemail), text(paper, R.id.tv_guidephone),
				text(paper, R.id.tv_guitime), text(paper, R.id.tv_appname), text(paper, R.id.tv_apptime)));
	}

	@Test
	public void userWithoutThesisOrExamPlansGetsNone() throws Exception {
		// The second test user has no thesis and no exam plan on the server.
		loginAs("20170002", "654321");
		fromMine(R.id.ll_paper, ActivityUserPaper.class);
		awaitToast("暂无论文信息");
		ActivityUserExamPlaneList plan = fromMine(R.id.ll_examplane, ActivityUserExamPlaneList.class);
		ListView lv = plan.findViewById(R.id.my_listview);
		await(() -> lv.getAdapter() != null);
		// The empty plan still gets an adapter, holding zero items.
		assertEquals(0, lv.getAdapter().getCount());
	}
}
