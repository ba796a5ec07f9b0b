// Stand-in for the com.photoselector library: shows the device's images in a grid, lets the user pick up to
// the int extra "key_max" of them and returns them as the Serializable ArrayList<PhotoModel> extra "photos".
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;

import zuo.biao.library.util.ImageLoaderUtil;

/**
 * Shows one flat grid of every MediaStore image, newest first, with no album list or camera entry.
 * Without read permission, the SecurityException is caught and the grid stays empty. A picked
 * photo is shown at 0.4 alpha. "完成" always returns RESULT_OK with the picks in tap order, even
 * when none are picked. A pick beyond key_max is refused with a toast.
 */
public class PhotoSelectorActivity extends Activity {

	private final ArrayList<PhotoModel> photos = new ArrayList<>();
	private final ArrayList<PhotoModel> picked = new ArrayList<>();
	private int max;
	private TextView tvTitle;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		max = getIntent().getIntExtra("key_max", 1);
		loadPhotos();

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		tvTitle = new TextView(this);
		tvTitle.setPadding(24, 24, 24, 24);
		bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView tvDone = new TextView(this);
		tvDone.setText("完成");
		tvDone.setPadding(24, 24, 24, 24);
		tvDone.setOnClickListener(v -> {
			setResult(RESULT_OK, new Intent().putExtra("photos", picked));
			finish();
		});
		bar.addView(tvDone);
		root.addView(bar);

		final int size = getResources().getDisplayMetrics().widthPixels / 3;
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		adapter = new BaseAdapter() {
			public int getCount() {
				return photos.size();
			}

			public Object getItem(int position) {
				return photos.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView iv = (ImageView) convertView;
				if (iv == null) {
					iv = new ImageView(PhotoSelectorActivity.this);
					iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
					iv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
				}
				PhotoModel photo = photos.get(position);
				ImageLoaderUtil.loadImage(iv, photo.getOriginalPath(), 0);
				iv.setAlpha(picked.contains(photo) ? 0.4f : 1f);
				return iv;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener((parent, view, position, id) -> toggle(photos.get(position)));
		root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		updateTitle();
	}

	private void loadPhotos() {
		Cursor cursor;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
					, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		} catch (SecurityException e) {
			cursor = null;
		}
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			PhotoModel photo = new PhotoModel();
			photo.setOriginalPath(cursor.getString(0));
			photos.add(photo);
		}
		cursor.close();
	}

	private void toggle(PhotoModel photo) {
		if (picked.contains(photo)) {
			picked.remove(photo);
		} else if (picked.size() >= max) {
			Toast.makeText(this, "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
			return;
		} else {
			picked.add(photo);
		}
		updateTitle();
		adapter.notifyDataSetChanged();
	}

	private void updateTitle() {
		tvTitle.setText("选择图片 (" + picked.size() + "/" + max + ")");
	}
}
