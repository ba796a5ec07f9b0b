// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zuo.biao.library Android base library: a list adapter holding the rows given
 * to refresh.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	protected Activity context;
	protected List<T> list;

	public BaseAdapter(Activity context) {
		this.context = context;
	}

	public synchronized void refresh(List<T> list) {
		this.list = list == null ? null : new ArrayList<T>(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void showShortToast(final String text) {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void toActivity(Intent intent) {
		if (intent != null) {
			context.startActivity(intent);
		}
	}

}
