/*
 * Shows the course study progress of the current user on top of the library's
 * BaseHttpListActivity, which supplies lvBaseList and the adapter field. The class fills in three
 * hooks. getListAsync sends the request for a page with this activity as listener, parseArray
 * turns the reply JSON into StudyProces items, and setList gives them to a StudyProcesAdapter.
 * onCreate reads the user id and then starts a pull-down refresh to load the first data, while
 * pull-up loading stays off.
 */
package com.lanravo.cug.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanravo.cug.R;
import com.lanravo.cug.adapter.StudyProcesAdapter;
import com.lanravo.cug.base.ZhjxCugApplication;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.model.JsonData;
import com.lanravo.cug.model.StudyProces;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseHttpListActivity;
import zuo.biao.library.interfaces.AdapterCallBack;
import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.util.JSON;

/**
 * 课程学习进度列表
 */
public class ActivityStudyProcesList extends BaseHttpListActivity<StudyProces, StudyProcesAdapter>
        implements OnBottomDragListener {
    public static final String TAG = "ActivityStudyProcesList";

    private String userId;
    /**
     * Always false here; its only use is to turn off pull-up loading in initView.
     */
    public Boolean isHaveMore = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityStudyProcesList.class);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyproceslist);
        // Read once when the screen is created and used for every page request.
        userId = ZhjxCugApplication.getCurrentUser().getUserId();

        initView();
        initData();
        initEvent();
        // Starts the first load through the list's own refresh path instead of a direct request.
        lvBaseList.onRefresh();//自动刷新
    }

    @Override
    public void initView() {
        super.initView();
        // isHaveMore is false, so only pull-down refresh can load data.
        lvBaseList.setPullLoadEnable(isHaveMore);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onDragBottom(boolean rightToLeft) {
        if (rightToLeft == false) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public List<StudyProces> parseArray(String json) {
        // Any reply that is not code "202", or that cannot be parsed, gives back the empty list
        // made below.
        JsonData jd = JSON.parseObject(json, JsonData.class);
        List<StudyProces> newList = new ArrayList<>();
        if (jd != null) {
            if (jd.getCode().equals("202")) {
                newList = JSON.parseArray(jd.getRows(),StudyProces.class);
            }
        }
        return newList;
    }

    @Override
    public void setList(List<StudyProces> list) {
        // The callback creates the adapter when one is needed, and refreshAdapter gives it the
        // parsed list.
        setList(new AdapterCallBack<StudyProcesAdapter>() {
            @Override
            public StudyProcesAdapter createAdapter() {
                return new StudyProcesAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void getListAsync(int page) {
        // Passes the user id, the page number and its negative, with this activity as the
        // listener.
        HttpRequest.getStudyProces(userId, page, -page, this);
    }
}
