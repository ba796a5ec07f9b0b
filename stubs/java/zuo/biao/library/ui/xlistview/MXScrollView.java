// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the zuo.biao.library Android base library: a ScrollView around one view (set with
 * setView, so the layout gives it no child) with pull to refresh and load more.
 */
public class MXScrollView extends ScrollView {

	public interface IXScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final PullRows rows;
	private final LinearLayout layout;
	private View content;
	private IXScrollViewListener listener;

	public MXScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new PullRows(context, new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRefresh();
				}
			}
		}, new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(rows.header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.addView(rows.footer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setView(View view) {
		if (content != null) {
			layout.removeView(content);
		}
		content = view;
		if (view != null) {
			layout.addView(view, 1, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	private boolean isAtBottom() {
		return getScrollY() + getHeight() >= layout.getHeight();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		rows.onTouch(ev, getScrollY() == 0, isAtBottom());
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (rows.autoLoad && t > oldt && isAtBottom()) {
			rows.loadMore();
		}
	}

	public void setIXScrollViewListener(IXScrollViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		rows.setRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		rows.setLoadEnable(enable);
	}

	public void setAutoLoadEnable(boolean enable) {
		rows.autoLoad = enable;
	}

	public void setRefreshTime(String time) {
		rows.setTime(time);
	}

	public void stopRefresh() {
		rows.stopRefresh();
	}

	public void stopLoadMore() {
		rows.stopLoadMore();
	}

}
