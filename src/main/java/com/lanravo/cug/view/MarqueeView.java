/*
 * Turns a list of strings into single-line TextViews inside a ViewFlipper and cycles through them
 * with the loaded slide animations. Interval, animation length, text size and color start from
 * defaults, and XML attributes can override them. Each line reports its list position to one
 * shared click listener.
 */
package com.lanravo.cug.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lanravo.cug.R;

import java.util.List;

/**
 * 上下滚动的公告栏，每条公告一行，可点击
 */
public class MarqueeView extends ViewFlipper {

	public interface OnItemClickListener {
		void onItemClick(int position, TextView textView);
	}

	private int interval = 3000;
	private int animDuration = 500;
	private float textSize;
	private int textColor = 0xff333333;
	private OnItemClickListener onItemClickListener;

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 14sp default is converted to pixels first, so the dimension attribute and this
		// default share the same unit.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
		interval = ta.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
		animDuration = ta.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
		textSize = ta.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
		textColor = ta.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
		// The TypedArray must be recycled once all attributes are read.
		ta.recycle();

		setFlipInterval(interval);
		Animation in = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
		// The configured duration replaces whatever duration the animation resource declares.
		in.setDuration(animDuration);
		setInAnimation(in);
		Animation out = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
		out.setDuration(animDuration);
		setOutAnimation(out);
	}

	/**显示公告，多于一条时开始滚动
	 * @param notices
	 */
	public void startWithList(List<String> notices) {
		// Stopping and clearing first lets repeated calls replace the old notices instead of
		// appending to them.
		stopFlipping();
		removeAllViews();
		if (notices == null) {
			return;
		}
		for (int i = 0; i < notices.size(); i++) {
			addView(createTextView(notices.get(i), i));
		}
		// A single notice stays still, and an empty list leaves the view blank and not flipping.
		if (notices.size() > 1) {
			startFlipping();
		}
	}

	private TextView createTextView(String text, final int position) {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextColor(textColor);
		// textSize is already in pixels, so PX keeps it from being scaled a second time.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		tv.setText(text);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read at click time, so it may be set before or after
				// startWithList.
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(position, (TextView) v);
				}
			}
		});
		return tv;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

}
