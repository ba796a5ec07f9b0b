/*
 * Covers the post detail screen: the post sits as a list header above its comments. Tests open a
 * post from the group tab or by id, wait for the comments to arrive, then check photos, likes and
 * sending comments with and without login. They also page through comments, including a failed
 * page while the server is stopped, and check that a missing post closes the screen. Helpers here
 * are reused by other group tests.
 */
package com.lanravo.cug.group;

import static com.lanravo.cug.group.GroupTest.groupTab;
import static com.lanravo.cug.group.GroupTest.item;
import static com.lanravo.cug.group.GroupTest.row;
import static com.lanravo.cug.group.GroupTest.rows;
import static com.lanravo.cug.group.GroupTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.http.HttpRequest;
import com.photoselector.ui.PhotoPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import zuo.biao.library.ui.xlistview.XListView;

public class GroupInfoTest extends AppTest {

	/** The post with the given id, or with null the group tab's first post, opened by tapping its row. */
	static ActivityGroupInfo openPost(String id, int comments) {
		// With a null id the post is reached the way a user does, from the group tab's first row.
		ActivityGroupInfo info;
		if (id == null) {
			MainTabActivity main = open(MainTabActivity.class, new Intent());
			ListView posts = groupTab(main).getView().findViewById(R.id.my_listview);
			// The group tab's first page holds 10 posts, and the row exists only once they arrive.
			await(() -> rows(posts) == 10);
			row(posts, 0).performClick();
			info = next(main, ActivityGroupInfo.class);
		} else {
			info = open(ActivityGroupInfo.class, ActivityGroupInfo.createIntent(RuntimeEnvironment.getApplication(), id));
		}
		ListView lv = info.findViewById(R.id.my_listview);
		// Waits for the expected comment count, since comments load over HTTP.
		await(() -> rows(lv) == comments);
		return info;
	}

	/** The post above the comments (the list's second header, after the refresh row). */
	static View post(ActivityGroupInfo info) {
		ListView lv = info.findViewById(R.id.my_listview);
		// Position 1, because the pull-to-refresh row takes position 0.
		return lv.getAdapter().getView(1, null, lv);
	}

	static void send(ActivityGroupInfo info, String comment) {
		((EditText) info.findViewById(R.id.et_MomentInput)).setText(comment);
		click(info, R.id.tv_MomentSend);
	}

	@Test
	public void postShowsPhotosCommentsLikesAndTakesComment() throws Exception {
		ActivityGroupInfo info = openPost(null, 1);
		ListView lv = info.findViewById(R.id.my_listview);
		View post = post(info);
		assertEquals("学习心得分享第12篇", text(post, R.id.tv_content));
		assertEquals("李四", text(item(lv, 0), R.id.tv_name));
		assertEquals("写得好", text(item(lv, 0), R.id.tv_content));
		GridView grid = post.findViewById(R.id.my_gridview);
		// Tapping the second photo must open the preview at position 1.
		grid.getAdapter().getView(1, null, grid).performClick();
		PhotoPreviewActivity preview = next(info, PhotoPreviewActivity.class);
		assertEquals(1, preview.getIntent().getIntExtra("position", -1));
		// Tapping the like count must not change the comment rows.
		post.findViewById(R.id.tv_dianz).performClick();
		assertEquals(1, rows(lv));
		assertEquals(View.GONE, item(lv, 0).findViewById(R.id.tv_content).getVisibility());

		// A blank comment is refused before the login check, and a real comment while logged out
		// opens LoginActivity.
		send(info, "  ");
		awaitToast("请先输入评论");
		send(info, "同意");
		awaitToast("请先登录");
		assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

		login();
		// The screen is reopened after login so it reads the new login state.
		info = openPost(null, 1);
		send(info, "同意");
		awaitToast("评论成功");
		// info is reassigned above, so lambdas capture this copy instead.
		ActivityGroupInfo page = info;
		await(() -> "2条评论".equals(text(post(page), R.id.tv_moment)));
		assertEquals("同意", text(item(page.findViewById(R.id.my_listview), 0), R.id.tv_content));
		assertEquals("", ((TextView) info.findViewById(R.id.et_MomentInput)).getText().toString());

		post(info).findViewById(R.id.img_zan).performClick();
		awaitToast("点赞成功");
		await(() -> "2点赞".equals(text(post(page), R.id.tv_dianz)));
		post(info).findViewById(R.id.img_zan).performClick();
		// A second like on the same post is refused.
		awaitToast("您已经点过赞了");
	}

	/** Eleven comments on r001, one more than a page. */
	private static void addElevenComments() {
		// Each save answers on the HTTP thread; the counter lets the test wait for all 11.
		AtomicInteger saved = new AtomicInteger();
		for (int i = 0; i < 11; i++) {
			HttpRequest.MomoentGroup("评论" + i, "r001", 0, (code, json, e) -> saved.incrementAndGet());
		}
		await(() -> saved.get() == 11);
	}

	@Test
	public void commentsComePageByPage() throws Exception {
		login();
		addElevenComments();
		// Only the first page of 10 comments loads at first.
		ActivityGroupInfo info = openPost("r001", 10);
		ListView lv = info.findViewById(R.id.my_listview);
		// The footer is the adapter's last position.
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		// an answer that is no answer is passed over, and a failed page is asked for again
		info.onHttpSuccess(1, 0, "<html></html>");
		// With the server stopped, asking for more must show the network failure toast.
		server.stop();
		footer.performClick();
		awaitToast("请求失败,请检查网络设置");
		server = StubServer.start(URI.create(SERVER).getPort());
		// The comments are added again after the server restarts, then the footer asks for the
		// page once more.
		addElevenComments();
		footer.performClick();
		await(() -> rows(lv) == 11);
		footer.performClick();
		// The second page holds the 11th comment and ends paging.
		await(() -> !info.isHaveMore);
		footer.performClick();
		awaitToast("没有更多数据");
		assertEquals(11, rows(lv));
		((XListView) lv).autoRefresh();
		lv.onTouchModeChanged(true);
		await(() -> rows(lv) == 10 && !info.isLoading);
	}

	@Test
	public void missingPostClosesTheScreen() {
		// A null post id must show the missing-post toast and finish the screen.
		ActivityGroupInfo info = open(ActivityGroupInfo.class, ActivityGroupInfo.createIntent(RuntimeEnvironment.getApplication(), null));
		awaitToast("帖子不存在！");
		assertEquals(true, info.isFinishing());
	}
}
