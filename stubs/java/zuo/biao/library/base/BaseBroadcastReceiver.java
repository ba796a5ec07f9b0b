// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Stand-in for the zuo.biao.library Android base library: registers a receiver for the app's own broadcasts.
 */
public class BaseBroadcastReceiver {

	public static void register(Context context, BroadcastReceiver receiver, String... actions) {
		if (context == null || receiver == null || actions == null) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public static void unregister(Context context, BroadcastReceiver receiver) {
		if (context == null || receiver == null) {
			return;
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// not registered
		}
	}

}
