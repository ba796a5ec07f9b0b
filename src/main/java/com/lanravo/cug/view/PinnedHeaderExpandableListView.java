/*
 * Draws the header of the first visible group above an ExpandableListView's rows. The header view
 * is never added as a child: the list measures it in onMeasure, positions it in onLayout and
 * refreshHeader, and paints it last in dispatchDraw. The list registers itself as its own scroll
 * listener, and each scroll with items calls refreshHeader, which moves the header up as the next
 * group arrives and lets the listener refill it.
 */
package com.lanravo.cug.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 分组列表，第一个可见分组的组头固定显示在顶部，下一个组头上来时把它推上去
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	public interface OnHeaderUpdateListener {
		/**
		 * 固定在顶部的组头View，只取一次
		 */
		View getPinnedHeader();

		/**
		 * 用第一个可见分组更新组头
		 */
		void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
	}

	private View mHeaderView;
	private int mHeaderWidth;
	private int mHeaderHeight;
	private OnHeaderUpdateListener mHeaderUpdateListener;

	public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Calls super directly so this list receives its own scroll events.
		super.setOnScrollListener(this);
	}

	public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
		mHeaderUpdateListener = listener;
		// getPinnedHeader is asked once per listener set, and its view is reused for every later
		// update.
		mHeaderView = listener == null ? null : listener.getPinnedHeader();
		// The size is zeroed until the next onMeasure fills it from the new header.
		mHeaderWidth = mHeaderHeight = 0;
		refreshHeader();
		requestLayout();
		postInvalidate();
	}

	/**第一个可见分组，没有时为-1
	 */
	private int getFirstVisibleGroup() {
		ExpandableListAdapter adapter = getExpandableListAdapter();
		if (adapter == null || adapter.getGroupCount() <= 0) {
			return -1;
		}
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		// Any group index outside the adapter's range is treated as no visible group.
		return group < adapter.getGroupCount() ? group : -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			// Keeps the top offset that refreshHeader last set, so a relayout does not undo the
			// push.
			int top = mHeaderView.getTop();
			mHeaderView.layout(0, top, mHeaderWidth, top + mHeaderHeight);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// With no visible group the header is not drawn at all.
		if (mHeaderView != null && getFirstVisibleGroup() >= 0) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	/**更新组头内容和位置：下一个分组的组头到达顶部组头下沿时，把顶部组头往上推
	 */
	protected void refreshHeader() {
		int firstVisibleGroupPos = getFirstVisibleGroup();
		if (mHeaderView == null || firstVisibleGroupPos < 0) {
			return;
		}
		int top = 0;
		int nextPos = getFirstVisiblePosition() + 1;
		// The push only applies when the row just below the first visible one starts the next
		// group.
		if (nextPos < getCount() && getPackedPositionGroup(getExpandableListPosition(nextPos)) == firstVisibleGroupPos + 1) {
			View view = getChildAt(1);
			if (view != null && view.getTop() < mHeaderHeight) {
				// For example, a header 40 px tall and a next group row with top 25 gives top -15,
				// so the header is drawn 15 px higher.
				top = view.getTop() - mHeaderHeight;
			}
		}
		mHeaderView.layout(0, top, mHeaderWidth, top + mHeaderHeight);
		if (mHeaderUpdateListener != null) {
			mHeaderUpdateListener.updatePinnedHeader(mHeaderView, firstVisibleGroupPos);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// An empty list skips the refresh, leaving the header as it was.
		if (totalItemCount > 0) {
			refreshHeader();
		}
	}

}
