// Stand-in for the com.youth.banner 1.x library: shows its images one at a time through the ImageLoader,
// moves to the next one every delay while auto-playing, and reports the shown position when clicked.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images one at a time in a single FIT_XY ImageView, with no ViewPager, swipe, indicator
 * or titles as the library's banner has. start() shows the first image, and auto-play advances
 * only when there are two or more images. A click reports the 0-based position shown.
 */
public class Banner extends FrameLayout {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private List<?> images = new ArrayList<>();
	private ImageLoader imageLoader;
	private ImageView imageView;
	private OnBannerListener listener;
	private int delayTime = 2000;
	private int current;

	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			show(current + 1);
			handler.postDelayed(this, delayTime);
		}
	};

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> {
			if (listener != null && !images.isEmpty()) {
				listener.OnBannerClick(current);
			}
		});
	}

	public Banner setImages(List<?> images) {
		this.images = images == null ? new ArrayList<>() : images;
		return this;
	}

	public Banner setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
		return this;
	}

	public Banner setDelayTime(int delayTime) {
		this.delayTime = delayTime;
		return this;
	}

	public Banner setOnBannerListener(OnBannerListener listener) {
		this.listener = listener;
		return this;
	}

	public Banner start() {
		if (imageView == null) {
			imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		show(0);
		startAutoPlay();
		return this;
	}

	public void startAutoPlay() {
		handler.removeCallbacks(next);
		if (imageView != null && images.size() > 1) {
			handler.postDelayed(next, delayTime);
		}
	}

	public void stopAutoPlay() {
		handler.removeCallbacks(next);
	}

	private void show(int position) {
		if (images.isEmpty()) {
			return;
		}
		current = position % images.size();
		imageLoader.displayImage(getContext(), images.get(current), imageView);
	}
}
