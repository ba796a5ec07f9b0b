// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.ui.xlistview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the zuo.biao.library Android base library: the pull-to-refresh header row and the
 * load-more footer row shared by XListView and MXScrollView.
 */
class PullRows {

	/**a text row whose height is set in code (shown < 0: its own height)
	 */
	static class Row extends TextView {
		int shown;

		Row(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
			setPadding(0, padding, 0, padding);
		}

		void setShown(int height) {
			shown = height;
			requestLayout();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, shown < 0 ? heightMeasureSpec
					: MeasureSpec.makeMeasureSpec(shown, MeasureSpec.EXACTLY));
		}
	}

	final Row header;
	final Row footer;
	private final int height;
	private final Runnable onRefresh;
	private final Runnable onLoadMore;
	boolean autoLoad;
	private boolean refreshEnable = true, loadEnable, refreshing, loading;
	private String time;
	private float downY, lastY, pulled;

	PullRows(Context context, Runnable onRefresh, Runnable onLoadMore) {
		this.onRefresh = onRefresh;
		this.onLoadMore = onLoadMore;
		height = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new Row(context);
		footer = new Row(context);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		setLoadEnable(false);
		stopLoadMore();
		showHeader();
	}

	private void showHeader() {
		String hint = refreshing ? "正在刷新..." : header.shown >= height ? "松开刷新数据" : "下拉刷新";
		header.setText(time == null ? hint : hint + "\n最近更新:" + time);
	}

	/**follows a drag: down at the top shows the header, released far enough it refreshes; up at the
	 * bottom far enough loads more
	 */
	void onTouch(MotionEvent ev, boolean atTop, boolean atBottom) {
		float y = ev.getRawY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			pulled = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (refreshEnable && refreshing == false && atTop) {
				pulled = Math.max(0, pulled + y - lastY);
				header.setShown((int) (pulled / 2));
				showHeader();
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (refreshing == false) {
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled / 2 >= height) {
					refresh();
				} else {
					header.setShown(0);
					showHeader();
				}
			}
			if (ev.getActionMasked() == MotionEvent.ACTION_UP && atBottom && downY - y > height) {
				loadMore();
			}
			pulled = 0;
			break;
		default:
			break;
		}
	}

	void refresh() {
		refreshing = true;
		header.setShown(height);
		showHeader();
		onRefresh.run();
	}

	void stopRefresh() {
		refreshing = false;
		header.setShown(0);
		showHeader();
	}

	void loadMore() {
		if (loadEnable == false || loading) {
			return;
		}
		loading = true;
		footer.setText("正在加载...");
		onLoadMore.run();
	}

	void stopLoadMore() {
		loading = false;
		footer.setText("查看更多");
	}

	void setRefreshEnable(boolean enable) {
		refreshEnable = enable;
		if (enable == false && refreshing == false) {
			header.setShown(0);
		}
	}

	void setLoadEnable(boolean enable) {
		loadEnable = enable;
		footer.setShown(enable ? -1 : 0);
	}

	void setTime(String time) {
		this.time = time;
		showHeader();
	}

}
