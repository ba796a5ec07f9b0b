/*
 * Checks the home tab of MainTabActivity: three sections filled from the server (course grid,
 * teacher grid, hot-post list), the banner and the marquee, and pull-to-refresh. home() is the
 * entry point shared by the other home tests. It opens the launcher and waits until all four loads
 * have shown something, so later assertions never race the network. adapter and row read adapters
 * through AdapterView, so one helper serves both the grids and the list.
 */
package com.lanravo.cug.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.adapter.HotTopicAdapter;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.view.MarqueeView;
import com.youth.banner.Banner;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class HomeTest extends AppTest {

	/** The launcher with the home tab loaded. */
	static MainTabActivity home() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		// The wait covers the list, the grid, the marquee and the banner because each is filled by
		// its own answer. Checking only one of them would let a test read the others before they
		// arrive.
		await(() -> adapter(main, R.id.my_listview) != null && adapter(main, R.id.my_jpkcgridview) != null
				&& ((MarqueeView) main.findViewById(R.id.marqueeView3)).getChildCount() > 0
				&& ((Banner) main.findViewById(R.id.banner)).getChildCount() > 0);
		return main;
	}

	static ListAdapter adapter(MainTabActivity main, int id) {
		// GridView and ListView are both AdapterView subclasses, so this unchecked cast serves
		// every section.
		return ((AdapterView<ListAdapter>) main.findViewById(id)).getAdapter();
	}

	/** The text of a view in row position of the list or grid id. */
	static String row(MainTabActivity main, int id, int position, int textId) {
		AdapterView<ListAdapter> list = main.findViewById(id);
		// Passing a null convertView builds a fresh row for the position, so the text is what the
		// adapter produces now, whether or not the row is on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}

	@Test
	public void homeTabShowsServerContentAndBannerAndMarqueeOpenTheirNotes() {
		MainTabActivity main = home();
		assertEquals(10, adapter(main, R.id.my_jpkcgridview).getCount());
		assertEquals("大学英语", row(main, R.id.my_jpkcgridview, 0, R.id.tv_name));
		assertEquals(10, adapter(main, R.id.my_msfcgridview).getCount());
		assertEquals("王明", row(main, R.id.my_msfcgridview, 0, R.id.tv_name));
		assertEquals(10, adapter(main, R.id.my_listview).getCount());
		assertEquals("学习心得分享第12篇", row(main, R.id.my_listview, 0, R.id.tv_content));

		// FragmentHome.images is a static field, so it outlives the fragment. The refresh test
		// compares it by identity.
		List<String> images = FragmentHome.images;
		assertEquals(List.of(SERVER + "cugapp/eventImage/banner.png", SERVER + "cugapp/eventImage/banner.png",
				SERVER + "cugapp/eventImage/banner.png"), images);
		Banner banner = main.findViewById(R.id.banner);
		// Banner images load asynchronously, so the first child gets its drawable only later.
		await(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
		MarqueeView marquee = main.findViewById(R.id.marqueeView3);
		assertEquals(3, marquee.getChildCount());
		assertEquals("资源提示1", ((TextView) marquee.getChildAt(0)).getText().toString());

		// The banner opens its first item as a note with value "banner/1". Marquee child 1 opens
		// the second tip with "zyts/2". Both use type "0".
		banner.performClick();
		NoteTest.assertShows(next(main, WebViewActivity.class), "banner/1", "0", "图片新闻1", "<p>图片新闻1的正文。</p>");
		marquee.getChildAt(1).performClick();
		NoteTest.assertShows(next(main, WebViewActivity.class), "zyts/2", "0", "资源提示2", "<p>资源提示2的正文。</p>");

		// answers without rows leave the screen standing
		FragmentHome home = (FragmentHome) main.getFragmentManager().findFragmentById(R.id.flMainTabFragmentContainer);
		// Request codes 0 to 3 are fed an answer with code 202 and no rows. The course grid keeps
		// its 10 rows, while the marquee is emptied to 0 children.
		for (int request = 0; request < 4; request++) {
			home.onHttpSuccess(request, 0, "{\"code\":\"202\"}");
		}
		assertEquals(10, adapter(main, R.id.my_jpkcgridview).getCount());
		assertEquals(0, marquee.getChildCount());
		// an unreadable like answer of a hot post is passed over
		((HotTopicAdapter) adapter(main, R.id.my_listview)).onHttpSuccess(0, 0, "<html></html>");
	}

	@Test
	public void pullToRefreshReloadsCoursesTeachersAndPosts() throws Exception {
		MainTabActivity main = home();
		ListAdapter courses = adapter(main, R.id.my_jpkcgridview), teachers = adapter(main, R.id.my_msfcgridview),
				posts = adapter(main, R.id.my_listview);
		List<String> images = FragmentHome.images;
		// User 20170002 likes post r001 directly on the server before the refresh. The refreshed
		// hot list must therefore contain that post.
		try (InputStream in = new URL(SERVER + "cugapp/postthumbsup/dianzansave.dataInfc?recordid=r001&stuno=20170002").openStream()) {
			in.readAllBytes();
		}
		View scroll = main.findViewById(R.id.scroll_view);
		// The scroll view is scrolled to the top first, so a downward drag of 1000 is taken as
		// pull-to-refresh.
		scroll.scrollTo(0, 0);
		drag(scroll, 1000);
		// Both waits compare with the adapters captured before the drag, because a reload installs
		// new adapter objects.
		await(() -> adapter(main, R.id.my_listview) != posts);
		await(() -> adapter(main, R.id.my_jpkcgridview) != courses && adapter(main, R.id.my_msfcgridview) != teachers);
		// the post liked meanwhile is now among the hot ones
		assertEquals("学习心得分享第1篇", row(main, R.id.my_listview, 2, R.id.tv_content));
		// The liked post sits at position 2, and its like counter reads "1点赞".
		assertEquals("1点赞", row(main, R.id.my_listview, 2, R.id.tv_dianz));
		// the banner keeps what it loaded first
		assertSame(images, FragmentHome.images);
	}
}
