/*
 * Tests publishing a post: login is demanded first, photos come back from the picker and are
 * uploaded, and the text is sent. The new posts must then appear first in the refreshed group list
 * and in the user's own list. It also checks the 140-character limit with its counter, the photo
 * slots, and leaving without publishing.
 */
package com.lanravo.cug.group;

import static com.lanravo.cug.group.GroupTest.groupTab;
import static com.lanravo.cug.group.GroupTest.item;
import static com.lanravo.cug.group.GroupTest.rows;
import static com.lanravo.cug.group.GroupTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.lanravo.cug.AppTest;
import com.lanravo.cug.R;
import com.lanravo.cug.base.LoginActivity;
import com.lanravo.cug.base.MainTabActivity;
import com.lanravo.cug.mine.ActivityUserGroupList;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.ui.xlistview.XListView;

public class PubGroupTest extends AppTest {

	/** Taps a photo slot and answers the picker with the given files, as PhotoSelectorActivity returns them. */
	static void pick(Activity_PubGroup pub, int slot, File... files) {
		// The slot tap must start the picker for a result with a limit of 3 photos.
		click(pub, slot);
		ShadowActivity.IntentForResult picker = shadowOf(pub).getNextStartedActivityForResult();
		assertEquals(PhotoSelectorActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals(3, picker.intent.getIntExtra("key_max", 0));
		ArrayList<PhotoModel> photos = new ArrayList<>();
		for (File f : files) {
			PhotoModel pm = new PhotoModel();
			pm.setOriginalPath(f.getPath());
			photos.add(pm);
		}
		// Delivers the picker's result as if the user chose these files.
		shadowOf(pub).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
	}

	static File photo(String name) throws Exception {
		// Each temp file holds its own name as bytes, so a later download can be matched to the
		// file it came from.
		File f = File.createTempFile("pic" + name, ".png");
		f.deleteOnExit();
		Files.write(f.toPath(), name.getBytes());
		return f;
	}

	@Test
	public void publishesTextWithPhotosIntoGroupListAndMyGroups() throws Exception {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		XListView lv = groupTab(main).getView().findViewById(R.id.my_listview);
		await(() -> rows(lv) == 10);
		// The group tab's one top-right menu icon opens the publish screen.
		View menu = ((ViewGroup) main.findViewById(R.id.llMainTabRightContainer)).getChildAt(0);
		menu.performClick();
		awaitToast("请先登录");
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		login();
		menu.performClick();
		Activity_PubGroup pub = next(main, Activity_PubGroup.class);
		// an answer that is no answer is passed over
		pub.onHttpSuccess(1, 0, "<html></html>");
		pick(pub, R.id.iv_pic1, photo("a"), photo("b"), photo("c"));
		// Three photos fill all three slots.
		assertEquals(View.VISIBLE, pub.findViewById(R.id.iv_pic3).getVisibility());
		awaitToast("上传成功");
		EditText et = pub.findViewById(R.id.et_pub);
		et.setText("新的帖子");
		// onDragBottom(true) publishes, then the text and photo slots are cleared.
		pub.onDragBottom(true);
		awaitToast("发布成功");
		assertEquals("", et.getText().toString());
		assertEquals(View.GONE, pub.findViewById(R.id.iv_pic3).getVisibility());
		// a second post with no photo picked carries none
		ShadowToast.reset();
		et.setText("第二个帖子");
		pub.onDragBottom(true);
		awaitToast("发布成功");

		lv.autoRefresh();
		// The newest post comes first, and the second post has no photos.
		await(() -> rows(lv) == 10 && "第二个帖子".equals(text(item(lv, 0), R.id.tv_content)));
		assertEquals(0, ((GridView) item(lv, 0).findViewById(R.id.my_gridview)).getAdapter().getCount());
		assertEquals("新的帖子", text(item(lv, 1), R.id.tv_content));
		GridView grid = item(lv, 1).findViewById(R.id.my_gridview);
		assertEquals(3, grid.getAdapter().getCount());
		grid.getAdapter().getView(2, null, grid).performClick();
		@SuppressWarnings("unchecked")
		List<PhotoModel> photos = (List<PhotoModel>) shadowOf(main).getNextStartedActivity().getSerializableExtra("photos");
		// The third photo, downloaded from the server, must hold the bytes of file c.
		try (InputStream in = new URL(photos.get(2).getOriginalPath()).openStream()) {
			assertArrayEquals("c".getBytes(), in.readAllBytes());
		}
		ActivityUserGroupList mine = open(ActivityUserGroupList.class, ActivityUserGroupList.createIntent(main));
		ListView ml = mine.findViewById(R.id.my_listview);
		await(() -> rows(ml) > 0);
		// In the user's own list the first post is the second item, below the newer one.
		assertEquals("新的帖子", text(item(ml, 1), R.id.tv_content));
	}

	@Test
	public void publishNeedsTextKeeps140AndOnePhotoLeavesAnAddSlot() throws Exception {
		login();
		Activity_PubGroup pub = open(Activity_PubGroup.class, Activity_PubGroup.createIntent(RuntimeEnvironment.getApplication()));
		pub.onDragBottom(true);
		awaitToast("请先输入内容");
		EditText et = pub.findViewById(R.id.et_pub);
		// 139 characters leave 1 of 140, as the counter must show.
		String typed = new String(new char[139]).replace('\0', '字');
		et.getText().insert(0, typed);
		assertEquals("1/140字", text(pub.getWindow().getDecorView(), R.id.tv_num));
		// Only one of the three added characters fits, which leaves 0 remaining.
		et.getText().insert(et.getSelectionEnd(), "多出来");
		assertEquals(typed + "多", et.getText().toString());
		assertEquals("0/140字", text(pub.getWindow().getDecorView(), R.id.tv_num));

		pick(pub, R.id.iv_pic1, photo("a"));
		// With one photo picked, the second slot stays visible as the add slot and the third stays
		// hidden.
		assertEquals(View.VISIBLE, pub.findViewById(R.id.iv_pic2).getVisibility());
		assertEquals(View.GONE, pub.findViewById(R.id.iv_pic3).getVisibility());
		awaitToast("上传成功");
		// onDragBottom(false) closes the screen without publishing.
		pub.onDragBottom(false);
		assertEquals(true, pub.isFinishing());
	}
}
