// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.util;

/**
 * Stand-in for the zuo.biao.library Android base library: settings. The server address is the
 * system property cug.server.address, by default the server stand-in on loopback.
 */
public class SettingUtil {

	public static String getCurrentServerAddress() {
		String address = System.getProperty("cug.server.address", "http://127.0.0.1:8089/");
		return address.endsWith("/") ? address : address + "/";
	}

}
