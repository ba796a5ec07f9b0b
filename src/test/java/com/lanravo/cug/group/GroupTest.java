/*
 * Tests the group tab's post list and holds shared helpers. The helpers count posts, find the row
 * shown for a post, build a new post view and read text. The tests check the first page, photo
 * opening, liking before and after login, paging to the end with a failed page in between,
 * refreshing, and that a second like is refused.
 */
package com.lanravo.cug.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.GroupAdapter;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;
import com.photoselector.model.PhotoModel;

import org.junit.Test;

import java.net.URI;
import java.util.List;

import stubserver.StubServer;
import zuo.biao.library.ui.xlistview.XListView;

public class GroupTest extends AppTest {

	static FragmentGroup groupTab(MainTabActivity main) {
		click(main, R.id.llBottomTabTab2);
		// Clicking the tab first makes the group fragment the one in the container.
		return (FragmentGroup) main.getFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer);
	}

	static int rows(ListView lv) {
		// Returns -1 until an adapter is set, so waits on a count keep polling. The wrapped
		// adapter counts posts only, leaving out header and footer rows.
		return lv.getAdapter() == null ? -1 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The shown row of item i (after the list's header rows). */
	static View row(ListView lv, int i) {
		// Converts a post index into a child index: with one header and first visible position 0,
		// post 0 is child 1.
		return lv.getChildAt(i + lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
	}

	/** A new view of item i from the list's adapter, laid out or not. */
	static View item(ListView lv, int i) {
		// Builds a fresh view through the adapter, so it works even for rows not laid out on
		// screen.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void groupTabShowsPostsLikesAndOpensOne() throws Exception {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		ListView lv = groupTab(main).getView().findViewById(R.id.my_listview);
		await(() -> rows(lv) == 10);
		assertEquals("学习心得分享第12篇", text(row(lv, 0), R.id.tv_content));
		assertEquals("1点赞", text(row(lv, 0), R.id.tv_dianz));
		GridView grid = row(lv, 0).findViewById(R.id.my_gridview);
		// The first post carries two photos.
		assertEquals(2, grid.getAdapter().getCount());
		grid.getAdapter().getView(1, null, grid).performClick();
		@SuppressWarnings("unchecked")
		List<PhotoModel> photos = (List<PhotoModel>) shadowOf(main).getNextStartedActivity().getSerializableExtra("photos");
		// Photo paths come back as full addresses on the server.
		assertEquals(SERVER + "cugapp/eventImage/teacher.png", photos.get(1).getOriginalPath());

		// Liking while logged out must prompt for login and start LoginActivity.
		row(lv, 0).findViewById(R.id.img_zan).performClick();
		awaitToast("请先登录");
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		login();
		row(lv, 0).findViewById(R.id.img_zan).performClick();
		awaitToast("点赞成功");
		// The like count rises from 1 to 2 on the liked post only; the next post keeps 1.
		assertEquals("2点赞", text(row(lv, 0), R.id.tv_dianz));
		assertEquals("1点赞", text(row(lv, 1), R.id.tv_dianz));
		// an unreadable like answer is passed over
		((GroupAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter()).onHttpSuccess(0, 0, "<html></html>");

		row(lv, 1).performClick();
		ActivityGroupInfo info = next(main, ActivityGroupInfo.class);
		assertEquals("r011", info.getIntent().getStringExtra("groupid"));
		// the list's header row comes before the posts
		lv.performItemClick(row(lv, 0), 1, 0);
		assertEquals("r012", next(main, ActivityGroupInfo.class).getIntent().getStringExtra("groupid"));
	}

	@Test
	public void groupTabPagesToTheEndRefreshesAndLikesOnce() throws Exception {
		login();
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		FragmentGroup tab = groupTab(main);
		XListView lv = tab.getView().findViewById(R.id.my_listview);
		await(() -> rows(lv) == 10);
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		// an answer that is no answer is passed over, and a failed page is asked for again
		tab.onHttpSuccess(0, 0, "<html></html>");
		server.stop();
		footer.performClick();
		awaitToast("请求失败,请检查网络设置");
		server = StubServer.start(URI.create(SERVER).getPort());
		footer.performClick();
		// The second page adds 2 posts, 12 in all.
		await(() -> rows(lv) == 12);
		footer.performClick();
		await(() -> !tab.isHaveMore);
		footer.performClick();
		awaitToast("没有更多数据");
		// A refresh must bring the list back to the first page of 10 and finish loading.
		lv.autoRefresh();
		lv.onTouchModeChanged(true);
		await(() -> rows(lv) == 10 && !tab.isLoading);

		row(lv, 0).findViewById(R.id.img_zan).performClick();
		awaitToast("点赞成功");
		// The second like is refused and the count stays at 2.
		row(lv, 0).findViewById(R.id.img_zan).performClick();
		awaitToast("您已经点过赞了");
		assertEquals("2点赞", text(row(lv, 0), R.id.tv_dianz));
	}
}
