// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

/**
 * Stand-in for the zuo.biao.library Android base library: a list adapter; the app's adapters hold
 * their own rows.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	private Activity context;

	public BaseAdapter(Activity context) {
		this.context = context;
	}

	public void refresh(List<T> list) {
		notifyDataSetChanged();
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
