/*
 * Checks the mine tab's three post lists: the user's own posts, the posts they commented on and
 * the posts they liked. Posts, comments and likes are first created through HttpRequest against
 * the test server. Each list screen is then opened from the mine tab and its rows are read as text
 * with UserInfoTest.rows. Tapping a row must open the group post screen with the matching group
 * id.
 */
package com.lanravo.cug.mine;

import static com.lanravo.cug.mine.MineTabTest.fromMine;
import static com.lanravo.cug.mine.UserInfoTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.group.ActivityGroupInfo;
import com.lanravo.cug.http.HttpRequest;

import org.junit.Test;

import java.util.List;
import java.util.function.Consumer;

import zuo.biao.library.manager.HttpManager;

public class MyPostsTest extends AppTest {

	/**
	 * Runs one request, waits for its callback and fails unless the answer contains the quoted
	 * code 202; a null json still ends the wait, since String.valueOf turns it into the text
	 * "null".
	 */
	private static void send(Consumer<HttpManager.OnHttpResponseListener> request) {
		String[] answer = { null };
		request.accept((code, json, e) -> answer[0] = String.valueOf(json));
		await(() -> answer[0] != null);
		assertTrue(answer[0], answer[0].contains("\"202\""));
	}

	/** Opens the screen, waits for its rows, taps row `row` and gives the post it opens. */
	private static String openRow(int item, Class<? extends Activity> type, int count, int row, List<String>[] shown) {
		Activity a = fromMine(item, type);
		ListView lv = a.findViewById(R.id.my_listview);
		await(() -> rows(lv).size() == count);
		shown[0] = rows(lv);
		// Position row + 1 skips the header view the list's adapter puts before its items, so row
		// 0 is the first post.
		View v = lv.getAdapter().getView(row + 1, null, lv);
		// The row view is asked first; if it has no click listener of its own, the tap goes
		// through the list's item click instead.
		if (!v.performClick()) {// a row without its own click listener is the list's item click
			lv.performItemClick(v, row + 1, 0);
		}
		// The group id extra of the started post screen is what callers compare.
		return next(a, ActivityGroupInfo.class).getIntent().getStringExtra("groupid");
	}

	@Test
	public void myPostsLoadMoreKeepsTheListInPlace() throws Exception {
		login();
		// Five new posts give enough for a second page: the first load shows ten rows and loading
		// more adds the eleventh.
		for (String s : new String[] { "一", "二", "三", "四", "五" }) {
			send(l -> HttpRequest.pubGroup("第" + s + "篇", null, "1", 0, l));
		}
		ActivityUserGroupList a = fromMine(R.id.ll_usergroup, ActivityUserGroupList.class);
		ListView lv = a.findViewById(R.id.my_listview);
		await(() -> rows(lv).size() == 10);
		Adapter shown = lv.getAdapter();
		a.onLoadMore();
		await(() -> rows(lv).size() == 11);
		// Loading more must append to the adapter already shown, not replace it, so the list stays
		// where it was.
		assertSame(shown, lv.getAdapter());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void myPostsCommentsAndLikesIncludeNewOnesAndOpenTheirPost() throws Exception {
		login();
		send(l -> HttpRequest.pubGroup("今天学完了第一章", null, "1", 0, l));
		send(l -> HttpRequest.MomoentGroup("写得真好", "r002", 0, l));
		send(l -> HttpRequest.DianGroup("r004", 0, l));
		List<String>[] shown = new List[1];

		// The newly published post comes first, and tapping it opens the id the server gave it.
		String post = openRow(R.id.ll_usergroup, ActivityUserGroupList.class, 7, 0, shown);
		// Row text reads name, then title, like count and comment count, each followed by '|'.
		assertTrue(shown[0].get(0), shown[0].get(0).startsWith("张三|") && shown[0].get(0).endsWith("|今天学完了第一章|0点赞|0条评论|"));
		assertTrue(shown[0].get(1), shown[0].get(1).endsWith("|学习心得分享第11篇|1点赞|1条评论|"));
		assertEquals("r1001", post);

		assertEquals("r002", openRow(R.id.ll_usercomment, ActivityUsercommentList.class, 1, 0, shown));
		assertTrue(shown[0].get(0), shown[0].get(0).startsWith("张三|写得真好|"));

		assertEquals("r004", openRow(R.id.ll_userhum, ActivityUserhumList.class, 1, 0, shown));
		assertTrue(shown[0].get(0), shown[0].get(0).startsWith("李四|学习心得分享第4篇"));
	}
}
