// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the zuo.biao.library Android base library: common helpers.
 */
public class CommonUtil {

	public static void toActivity(Activity context, Intent intent) {
		if (context == null || intent == null) {
			return;
		}
		context.startActivity(intent);
	}

}
