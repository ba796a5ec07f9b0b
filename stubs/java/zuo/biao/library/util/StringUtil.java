// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.util;

import android.widget.TextView;

/**
 * Stand-in for the zuo.biao.library Android base library: string helpers.
 */
public class StringUtil {

	/**true when obj is not null and its text (trimmed if trim) is not empty
	 */
	public static boolean isNotEmpty(Object obj, boolean trim) {
		if (obj == null) {
			return false;
		}
		String s = String.valueOf(obj);
		return (trim ? s.trim() : s).isEmpty() == false;
	}

	public static String getString(TextView tv) {
		return tv == null || tv.getText() == null ? "" : tv.getText().toString();
	}

	public static String getTrimedString(TextView tv) {
		return getString(tv).trim();
	}

	public static String getTrimedString(String s) {
		return s == null ? "" : s.trim();
	}

	/**null gives "", otherwise the text with every blank removed
	 */
	public static String getNoBlankString(String s) {
		return s == null ? "" : s.replaceAll("\\s", "");
	}

	/**null or blank gives ""; otherwise the trimmed url with http:// added when it has no scheme,
	 * and without a trailing '/'
	 */
	public static String getCorrectUrl(String url) {
		url = getTrimedString(url);
		if (url.isEmpty()) {
			return "";
		}
		if (url.matches("(?i)^[a-z][a-z0-9+.-]*://.*") == false) {
			url = "http://" + url;
		}
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		return url;
	}

}
