// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for the zuo.biao.library Android base library: a ListView with pull to refresh and load
 * more. Its refresh header is row 0, above the items.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final PullRows rows;
	private IXListViewListener listener;

	public XListView(Context context, AttributeSet attrs) {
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
		addHeaderView(rows.header, null, false);
		addFooterView(rows.footer, null, false);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && rows.autoLoad && isAtBottom()) {
					rows.loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	private boolean isAtBottom() {
		return getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
	}

	/**the first item is at the top (the header row may be laid out or not)
	 */
	private boolean isAtTop() {
		return getChildCount() == 0 || getFirstVisiblePosition() == 0
				|| (getFirstVisiblePosition() == 1 && getChildAt(0).getTop() >= getListPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean atTop = isAtTop();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && atTop && getFirstVisiblePosition() == 1) {
			setSelectionFromTop(0, 0);// lays the header row out again
		}
		rows.onTouch(ev, atTop, isAtBottom());
		return super.dispatchTouchEvent(ev);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		rows.setRefreshEnable(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		rows.setLoadEnable(enable);
	}

	/**load more as soon as the list is scrolled to its end
	 */
	public void setAutoLoadEnable(boolean enable) {
		rows.autoLoad = enable;
	}

	public void setRefreshTime(String time) {
		rows.setTime(time);
	}

	/**shows the refresh header and calls the listener's onRefresh
	 */
	public void onRefresh() {
		rows.refresh();
	}

	public void autoRefresh() {
		onRefresh();
	}

	public void stopRefresh() {
		rows.stopRefresh();
	}

	public void stopLoadMore() {
		rows.stopLoadMore();
	}

}
