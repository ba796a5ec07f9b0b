/*
 * Reports whether an active network exists and is connected; a null context or a missing
 * connectivity service gives false instead of throwing.
 */
package com.lanravo.cug.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**检查网络连接
 */
public class ChechNetWork {

	/**是否有可用的网络连接
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

}
