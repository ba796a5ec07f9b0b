/*
 * Tests UpLoaderServer, the service that sends locally stored study records to the server and
 * deletes the rows it has sent. store writes a course row and its study records through Dao.
 * stored lists what is left locally as course/user/record count. onServer reads back the
 * per-course totals for user 20170001 from the server. Each test creates the service, then either
 * waits for the local rows to shrink or calls settle, because the answers arrive asynchronously.
 */
package com.lanravo.cug.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanravo.cug.AppTest;
import com.lanravo.cug.db.Dao;
import com.lanravo.cug.model.CourceRecord;
import com.lanravo.cug.model.StudyRecord;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UpLoaderServerTest extends AppTest {

	private final Dao dao = new Dao(RuntimeEnvironment.getApplication());

	/** Stores a course row with records of the given seconds, as StudyWebViewActivity does on close. */
	private int store(String course, String stuNo, String... times) {
		CourceRecord cd = new CourceRecord();
		cd.setCourseid(course);
		cd.setCoursename(course);
		cd.setUserid(stuNo);
		cd.setCtype("课件学习");
		// The next id from getCourcetableMaxId becomes the course row's key and links its study
		// records to that row.
		int id = dao.getCourcetableMaxId();
		dao.insertCourceRecord(cd, id);
		List<StudyRecord> records = new ArrayList<>();
		for (String time : times) {
			StudyRecord r = new StudyRecord();
			r.setCourseid(course);
			r.setTitle("1.1 课程导学");
			r.setChapter("第一章 课程导学");
			r.setStarttime("2018-03-02 09:00:00");
			r.setTime(time);
			records.add(r);
		}
		dao.insertStudyRecord(records, id);
		return id;
	}

	private List<String> stored() {
		List<String> rows = new ArrayList<>();
		for (CourceRecord c : dao.getcource_table()) {
			// Records are looked up by the course row's id as a string, and only their count is
			// kept.
			rows.add(c.getCourseid() + "/" + c.getUserid() + "/" + dao.getRecordList(c.getId() + "").size());
		}
		return rows;
	}

	/** courseId:records:seconds of the user's study records on the server. */
	private static List<String> onServer() throws Exception {
		try (InputStream in = new URL(SERVER + "cugapp/peCourserecordTab/listInfc.dataInfc?stuno=20170001").openStream()) {
			JSONArray rows = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("rows");
			List<String> a = new ArrayList<>();
			for (int i = 0; i < rows.size(); i++) {
				// Each server row becomes course, record count and summed seconds, in the form
				// "C001:3:480".
				a.add(rows.getJSONObject(i).getString("courseId") + ":" + rows.getJSONObject(i).getString("unm") + ":"
						+ rows.getJSONObject(i).getString("timeSum"));
			}
			return a;
		}
	}

	private static void settle() throws InterruptedException {
		// Waits half a second for background requests, then runs whatever they posted to the main
		// looper. It is used where nothing changes that await could watch.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pendingCoursesOfTheUserAreSentOnceAndExactlyTheirRowsDeleted() throws Exception {
		login();
		// Two courses belong to the logged-in user 20170001 and one to student 20170002. Only the
		// first two may be sent, so only the other student's row is left.
		store("C001", "20170001", "120", "60");
		store("C002", "20170001", "30");
		store("C001", "20170002", "45");
		Robolectric.buildService(UpLoaderServer.class).create();
		await(() -> stored().size() == 1);
		assertEquals(List.of("C001/20170002/1"), stored());
		// the seed record of C001 and the two sent now; C002 once
		assertEquals(List.of("C001:3:480", "C002:1:30"), onServer());

		// A second run finds nothing left for this user. C001 stays at 3 records and 480 seconds:
		// the 300 already on the server plus the 120 and 60 sent here.
		Robolectric.buildService(UpLoaderServer.class).create();
		settle();
		assertEquals(List.of("C001:3:480", "C002:1:30"), onServer());
	}

	@Test
	public void withoutUserOrWhenRefusedOrEmptyTheRowsStay() throws Exception {
		store("C002", "20170001", "abc");
		store("C003", "20170001");
		store("C004", "20170001", "10");
		// Without a login the service sends nothing, so all three rows stay, including C003 with
		// no records.
		Robolectric.buildService(UpLoaderServer.class).create();
		settle();
		assertEquals(List.of("C002/20170001/1", "C003/20170001/0", "C004/20170001/1"), stored());

		login();
		Robolectric.buildService(UpLoaderServer.class).create();
		// Only C004 is sent and deleted. It appears on the server as "C004:1:10" beside the 300
		// seconds of C001 already there.
		await(() -> stored().size() == 2);
		settle();
		// the server refuses the time "abc"; a course without records is not sent
		assertEquals(List.of("C002/20170001/1", "C003/20170001/0"), stored());
		assertEquals(List.of("C001:1:300", "C004:1:10"), onServer());
		// an empty answer deletes nothing
		Robolectric.buildService(UpLoaderServer.class).get().onHttpSuccess(2, 0, "");
		assertEquals(List.of("C002/20170001/1", "C003/20170001/0"), stored());
	}
}
