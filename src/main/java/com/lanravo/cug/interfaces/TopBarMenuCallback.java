package com.lanravo.cug.interfaces;

import android.app.Activity;
import android.view.View;

/**
 * 获取顶部栏左右菜单对应的View
 */
public interface TopBarMenuCallback {

	/**获取左侧菜单控件
	 * @param context
	 * @return
	 */
	View getLeftMenu(Activity context);

	/**获取右侧菜单控件
	 * @param context
	 * @return
	 */
	View getRightMenu(Activity context);

}
