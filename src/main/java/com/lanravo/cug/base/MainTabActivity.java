/*
 * Hosts the app's five bottom tabs and swaps their fragments into one container. Five parallel
 * arrays give each tab's name, icon and view ids by index, so they must keep the same length and
 * order. selectFragment creates a tab's fragment on first selection and hides the previous one. It
 * then updates the tab highlights and the title, and rebuilds the top bar menus when the fragment
 * implements TopBarMenuCallback. onCreate runs initView before initData, because the first
 * selection touches views that initView finds.
 */
package com.lanravo.cug.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravo.cug.R;
import com.lanravo.cug.group.FragmentGroup;
import com.lanravo.cug.home.FragmentHome;
import com.lanravo.cug.interfaces.TopBarMenuCallback;
import com.lanravo.cug.mine.FragmentMine;
import com.lanravo.cug.news.FragmentNews;
import com.lanravo.cug.study.FragmentStudy;

import zuo.biao.library.base.BaseActivity;

/**
 * 主界面：首页、学习、小组、消息、我的 五个底部标签
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {
	public static Intent createIntent(Context context) {
		return new Intent(context, MainTabActivity.class);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * Index i in each of these arrays is tab i, and getFragment maps the same index to that tab's
	 * fragment.
	 */
	private static final String[] TAB_NAMES = {"首页", "学习", "小组", "消息", "我的"};
	private static final int[] TAB_ICONS = {R.drawable.selector_home, R.drawable.selector_study,
			R.drawable.selector_group, R.drawable.selector_news, R.drawable.selector_mine};
	private static final int[] TAB_IDS = {R.id.llBottomTabTab0, R.id.llBottomTabTab1,
			R.id.llBottomTabTab2, R.id.llBottomTabTab3, R.id.llBottomTabTab4};
	private static final int[] TAB_IV_IDS = {R.id.ivBottomTabTab0, R.id.ivBottomTabTab1,
			R.id.ivBottomTabTab2, R.id.ivBottomTabTab3, R.id.ivBottomTabTab4};
	private static final int[] TAB_TV_IDS = {R.id.tvBottomTabTab0, R.id.tvBottomTabTab1,
			R.id.tvBottomTabTab2, R.id.tvBottomTabTab3, R.id.tvBottomTabTab4};

	/**
	 * Sized from TAB_IDS so every per-tab array has the same length.
	 */
	private LinearLayout[] llBottomTabTabs = new LinearLayout[TAB_IDS.length];
	private ImageView[] ivBottomTabTabs = new ImageView[TAB_IDS.length];
	private TextView[] tvBottomTabTabs = new TextView[TAB_IDS.length];
	private LinearLayout llMainTabLeftContainer, llMainTabRightContainer;

	/**
	 * 每个标签的Fragment在第一次选中时创建
	 */
	private Fragment[] fragments = new Fragment[TAB_IDS.length];
	/**
	 * -1 means nothing is shown yet, so the first selectFragment call has no fragment to hide.
	 */
	private int currentPosition = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_activity);

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		llMainTabLeftContainer = (LinearLayout) findViewById(R.id.llMainTabLeftContainer);
		llMainTabRightContainer = (LinearLayout) findViewById(R.id.llMainTabRightContainer);
		for (int i = 0; i < TAB_IDS.length; i++) {
			llBottomTabTabs[i] = (LinearLayout) findViewById(TAB_IDS[i]);
			ivBottomTabTabs[i] = (ImageView) findViewById(TAB_IV_IDS[i]);
			tvBottomTabTabs[i] = (TextView) findViewById(TAB_TV_IDS[i]);
			ivBottomTabTabs[i].setImageResource(TAB_ICONS[i]);
			tvBottomTabTabs[i].setText(TAB_NAMES[i]);
		}
	}

	@Override
	public void initData() {
		// Shows the home tab at start; the views must already be found for the highlight and menu
		// updates.
		selectFragment(0);
	}

	@Override
	public void initEvent() {
		for (int i = 0; i < TAB_IDS.length; i++) {
			llBottomTabTabs[i].setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < TAB_IDS.length; i++) {
			// Matches the clicked view against the tab container ids; clicks from any other view
			// do nothing.
			if (v.getId() == TAB_IDS[i]) {
				selectFragment(i);
				return;
			}
		}
	}

	/**
	 * Any position outside 1 to 4, including 0, yields the home fragment.
	 */
	private Fragment getFragment(int position) {
		switch (position) {
			case 1:
				return FragmentStudy.createInstance();
			case 2:
				return FragmentGroup.createInstance();
			case 3:
				return FragmentNews.createInstance();
			case 4:
				return FragmentMine.createInstance();
			default:
				return FragmentHome.createInstance();
		}
	}

	/**选择并显示标签对应的Fragment
	 * @param position
	 */
	public void selectFragment(int position) {
		// Reselecting the tab already shown is ignored, so its fragment and menus are not rebuilt.
		if (position == currentPosition) {
			return;
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (currentPosition >= 0 && fragments[currentPosition] != null) {
			ft.hide(fragments[currentPosition]);
		}
		// Fragments are kept once created and only hidden or shown afterwards, so each tab keeps
		// its state across switches.
		if (fragments[position] == null) {
			fragments[position] = getFragment(position);
			ft.add(R.id.flMainTabFragmentContainer, fragments[position]);
		} else {
			ft.show(fragments[position]);
		}
		// commitAllowingStateLoss lets the switch go ahead even after the activity's state has
		// been saved, though the change may then be missing after a restore.
		ft.commitAllowingStateLoss();
		// currentPosition is updated after the transaction is queued, so the next call hides this
		// fragment.
		currentPosition = position;

		for (int i = 0; i < TAB_IDS.length; i++) {
			boolean selected = i == position;
			llBottomTabTabs[i].setSelected(selected);
			ivBottomTabTabs[i].setSelected(selected);
			tvBottomTabTabs[i].setSelected(selected);
			// The selected tab's text gets one fixed ARGB color and the others a second one;
			// setSelected also drives the selector drawables.
			tvBottomTabTabs[i].setTextColor(selected ? 0xff1a9bfc : 0xff888888);
		}
		// tvBaseTitle may be null for this layout, hence the check.
		if (tvBaseTitle != null) {
			tvBaseTitle.setText(TAB_NAMES[position]);
		}

		//顶部栏左右菜单
		llMainTabLeftContainer.removeAllViews();
		llMainTabRightContainer.removeAllViews();
		if (fragments[position] instanceof TopBarMenuCallback) {
			TopBarMenuCallback callback = (TopBarMenuCallback) fragments[position];
			addTopBarMenu(llMainTabLeftContainer, callback.getLeftMenu(context));
			addTopBarMenu(llMainTabRightContainer, callback.getRightMenu(context));
		}
	}

	private void addTopBarMenu(ViewGroup container, View menu) {
		if (menu == null) {
			return;
		}
		// A view can have only one parent, so detaching the menu first lets a callback return the
		// same view on every call without addView throwing.
		if (menu.getParent() instanceof ViewGroup) {
			((ViewGroup) menu.getParent()).removeView(menu);
		}
		container.addView(menu);
	}

}
