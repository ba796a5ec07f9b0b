// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.widget.ListAdapter;

import com.lanravo.cug.R;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.ui.xlistview.XListView;

/**
 * Stand-in for the zuo.biao.library Android base library: a screen whose list (R.id.lvBaseList) is
 * loaded page by page over HTTP, with pull to refresh (page 1, replaces the list) and load more
 * (next page, appended; an empty page ends load more).
 */
public abstract class BaseHttpListActivity<T, A extends ListAdapter> extends BaseActivity
		implements HttpManager.OnHttpResponseListener, XListView.IXListViewListener {

	protected XListView lvBaseList;
	protected A adapter;

	private List<T> list = new ArrayList<T>();
	private int page = 1;

	@Override
	public void initView() {
		lvBaseList = (XListView) findViewById(R.id.lvBaseList);
		lvBaseList.setPullRefreshEnable(true);
		lvBaseList.setPullLoadEnable(true);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initEvent() {
		lvBaseList.setXListViewListener(this);
	}

	/**creates the adapter on the first call, then refreshes it
	 */
	public void setList(AdapterCallBack<A> callBack) {
		if (adapter == null) {
			adapter = callBack.createAdapter();
			lvBaseList.setAdapter(adapter);
		}
		callBack.refreshAdapter();
	}

	/**shows the whole list loaded so far
	 */
	public abstract void setList(List<T> list);

	public abstract List<T> parseArray(String json);

	/**requests a page, answered through onHttpResponse
	 */
	public abstract void getListAsync(int page);

	@Override
	public void onRefresh() {
		page = 1;
		getListAsync(page);
	}

	@Override
	public void onLoadMore() {
		page++;
		getListAsync(page);
	}

	@Override
	public void onHttpResponse(int requestCode, String resultJson, Exception e) {
		if (isAlive() == false) {
			return;
		}
		lvBaseList.stopRefresh();
		lvBaseList.stopLoadMore();
		if (e != null) {
			if (page > 1) {
				page--;
			}
			showShortToast("请求失败,请检查网络设置");
			return;
		}
		List<T> newList = parseArray(resultJson);
		if (page <= 1) {
			list = new ArrayList<T>();
		} else if (newList == null || newList.isEmpty()) {
			page--;
			lvBaseList.setPullLoadEnable(false);
			showShortToast("没有更多数据");
		}
		if (newList != null) {
			list.addAll(newList);
		}
		setList(list);
	}

}
