// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.util;

import java.util.List;

/**
 * Stand-in for the zuo.biao.library Android base library: JSON through fastjson; a null or
 * unreadable text gives null.
 */
public class JSON {
	private static final String TAG = "JSON";

	public static <T> T parseObject(String json, Class<T> clazz) {
		try {
			return json == null ? null : com.alibaba.fastjson.JSON.parseObject(json, clazz);
		} catch (Exception e) {
			Log.e(TAG, "parseObject  " + e.getMessage());
			return null;
		}
	}

	public static <T> List<T> parseArray(String json, Class<T> clazz) {
		try {
			return json == null ? null : com.alibaba.fastjson.JSON.parseArray(json, clazz);
		} catch (Exception e) {
			Log.e(TAG, "parseArray  " + e.getMessage());
			return null;
		}
	}

	public static String toJSONString(Object obj) {
		try {
			return com.alibaba.fastjson.JSON.toJSONString(obj);
		} catch (Exception e) {
			Log.e(TAG, "toJSONString  " + e.getMessage());
			return null;
		}
	}

}
