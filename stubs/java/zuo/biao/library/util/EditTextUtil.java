// Stand-in for the zuo.biao.library Android base library, which no registry serves: only what this app calls.
package zuo.biao.library.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Stand-in for the zuo.biao.library Android base library: input field helpers.
 */
public class EditTextUtil {

	/**an empty field asks for its hint's content (e.g. "请输入学号"), takes the focus and gives false
	 * @param type the kind of field; no check here depends on it
	 */
	public static boolean isInputedCorrect(Context context, EditText et, int type) {
		if (et == null) {
			return false;
		}
		if (StringUtil.isNotEmpty(StringUtil.getString(et), true)) {
			return true;
		}
		String hint = et.getHint() == null ? "内容" : et.getHint().toString().trim();
		Toast.makeText(context, hint.startsWith("请") ? hint : "请输入" + hint, Toast.LENGTH_SHORT).show();
		et.requestFocus();
		return false;
	}

	public static void hideKeyboard(Context context, View view) {
		if (context == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

}
