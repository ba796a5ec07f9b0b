/*
 * Builds the news tab, where three rows from the fragment_news layout each answer a tap with the
 * same under-construction toast. A top-bar image, supplied through TopBarMenuCallback, passes its
 * tap to onDragBottom(true). onCreateView fixes the call order: the layout first, then view
 * lookups, then data only when verifyLogin() passes, then listeners.
 */
package com.lanravo.cug.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanravo.cug.R;
import com.lanravo.cug.base.BaseFragment;
import com.lanravo.cug.interfaces.TopBarMenuCallback;

import zuo.biao.library.interfaces.OnBottomDragListener;

public class FragmentNews extends BaseFragment implements TopBarMenuCallback, OnBottomDragListener, View.OnClickListener {

    private RelativeLayout rlnote, rlsystemnote, rlcoursenote;
    private ImageView rightMenu;

    public static FragmentNews createInstance() {
        return new FragmentNews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setContentView(R.layout.fragment_news);
        initView();
        if (verifyLogin()) {
            initData();
        }
        // initEvent runs whether or not the user is logged in, and it must come after initView
        // because it attaches listeners to the fields initView fills; in the reverse order it
        // would dereference null rows.
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        rlnote = (RelativeLayout) findViewById(R.id.rl_note);
        rlsystemnote = (RelativeLayout) findViewById(R.id.rl_systemnote);
        rlcoursenote = (RelativeLayout) findViewById(R.id.rl_coursenote);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getRightMenu(Activity dialogActivity) {
        // The menu view is inflated once and cached in rightMenu, so repeated calls return the
        // same ImageView with its listener already attached.
        if (rightMenu == null) {
            rightMenu = (ImageView) LayoutInflater.from(dialogActivity).inflate(R.layout.top_right_iv, null);
            rightMenu.setImageResource(R.drawable.xx_03);
            rightMenu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onDragBottom(true);
                }
            });
        }
        return rightMenu;
    }

    @Override
    public View getLeftMenu(Activity dialogActivity) {
        // No left top-bar menu view is supplied by this fragment.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The three rows share this one listener and are told apart by view id; any other id falls
        // to the default branch and is ignored.
        switch (v.getId()) {
        case R.id.rl_systemnote:
            showShortToast("正在建设中...");
            break;
        case R.id.rl_coursenote:
            showShortToast("正在建设中...");
            break;
        case R.id.rl_note:
            showShortToast("正在建设中...");
            break;
        default:
            break;
        }
    }

    @Override
    public void initEvent() {
        rlnote.setOnClickListener(this);
        rlsystemnote.setOnClickListener(this);
        rlcoursenote.setOnClickListener(this);
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {

    }

}
