/*
 * Receives clicks on the top bar's forward, return and title views.
 */
package com.lanravo.cug.interfaces;

import android.view.View;

/**
 * 主界面顶部状态栏点击监听接口
 */
public interface OnTopBarClickListener {

	void onForwardClick(View v);

	void onReturnClick(View v);

	void onTitleClick(View v);
}
