// Stand-in for the com.photoselector library: shows the Serializable list "photos" one at a time from the
// int extra "position"; a swipe shows the next or previous photo, a tap closes.
package com.photoselector.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.photoselector.model.PhotoModel;

import java.util.List;

import zuo.biao.library.util.ImageLoaderUtil;

/**
 * Shows the photos one at a time in a single ImageView under an "n/total" label, rather than in a
 * swipeable pager. A touch moving under 50 px closes the screen, and a longer swipe moves one
 * photo, wrapping past either end. A missing or empty list closes the screen at once.
 */
public class PhotoPreviewActivity extends Activity {

	private List<PhotoModel> photos;
	private int position;
	private ImageView ivPhoto;
	private TextView tvIndex;
	private float downX;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		photos = extras == null ? null : (List<PhotoModel>) extras.getSerializable("photos");
		if (photos == null || photos.isEmpty()) {
			finish();
			return;
		}
		position = Math.max(0, Math.min(extras.getInt("position"), photos.size() - 1));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		tvIndex = new TextView(this);
		tvIndex.setTextColor(Color.WHITE);
		tvIndex.setGravity(Gravity.CENTER);
		tvIndex.setPadding(24, 24, 24, 24);
		root.addView(tvIndex);
		ivPhoto = new ImageView(this);
		ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ivPhoto.setOnTouchListener((v, event) -> {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				float dx = event.getX() - downX;
				if (Math.abs(dx) < 50) {
					finish();
				} else {
					show(position + (dx < 0 ? 1 : -1));
				}
			}
			return true;
		});
		root.addView(ivPhoto, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		show(position);
	}

	private void show(int index) {
		position = (index + photos.size()) % photos.size();
		tvIndex.setText((position + 1) + "/" + photos.size());
		ImageLoaderUtil.loadImage(ivPhoto, photos.get(position).getOriginalPath(), 0);
	}
}
