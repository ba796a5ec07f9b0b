/*
 * Application object that holds the static instance and the cached current User shared across the
 * app. getCurrentUser loads the user from DataManager on first use and keeps it in a static field.
 * saveCurrentUser, setOrderNo and logout write through to DataManager and then refresh or clear
 * that cache. The id, student-number and order-number getters fall back to "" instead of null, and
 * isLoggedIn means a non-empty user id. At startup, when a network is connected, it starts the
 * upload service, but only if exactly one service matches its action.
 */
package com.lanravo.cug.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.lanravo.cug.manager.DataManager;
import com.lanravo.cug.model.User;
import com.lanravo.cug.util.ChechNetWork;

import java.util.List;

import zuo.biao.library.base.BaseApplication;

public class ZhjxCugApplication extends BaseApplication {
    private static final String TAG = "ZhjxCugApplication";

    private static ZhjxCugApplication context;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before updateData, because getInstance returns this field and is null until onCreate
        // runs.
        context = this;
        if(ChechNetWork.isNetworkConnected(context)) {
            updateData();
        }
    }

    /**获取Context,可实现随处调用
     * @return
     */
    public static ZhjxCugApplication getInstance() {
        return context;
    }


    private static User currentUser = null;

    /**获取已登录用户的id
     *
     * @return
     */
    public static String getCurrentUserId() {
        // When no user is stored, a blank User is cached in currentUser. Later getCurrentUser
        // calls then return that blank User without rereading DataManager, until saveCurrentUser,
        // setOrderNo or logout replaces it.
        currentUser = getCurrentUser() == null ? new User() : getCurrentUser();
        Log.d(TAG,"getCurrentUserId  currentUserId = "+(currentUser.getUserId() == null ? "null" : currentUser.getUserId()));
        return currentUser.getUserId() == null ? "" : currentUser.getUserId();
    }

    /**获取已登录用户的学号
     *
     * @return
     */
    public String getCurrentUserPhone() {
        // Returns the student number (stuNo), or "" when none is set.
        currentUser = getCurrentUser() == null ? new User() : getCurrentUser();
        return currentUser.getStuNo() == null ? "" : currentUser.getStuNo();
    }

    /**
     * 获取订单编号
     * @return
     */
    public String getOrderNo(){
        currentUser = getCurrentUser() == null ? new User() : getCurrentUser();
        return currentUser.getOrderno()== null ? "" : currentUser.getOrderno();
    }

    /**获取已登录用户的信息
     *
     * @return
     */
    public static User getCurrentUser() {
        if (currentUser == null) {//可能首次打开等currentUser还没及时获取
            currentUser = DataManager.getInstance().getCurrentUser();
        }
        return currentUser;

    }

    /**保存用户信息
     *
     * @param user
     */
    public void saveCurrentUser(User user) {
        // A null user is logged and ignored, so logout() is the path that clears the stored user.
        if (user == null) {
            Log.e(TAG, "saveCurrentUser  currentUser == null >> return;");
        } else {
            // Tags crash reports with the student number before the user is cached.
            CrashReport.setUserId(user.getStuNo());//Bugly

            currentUser = user;
            DataManager.getInstance().saveCurrentUser(currentUser);
        }
    }

    /**
     *  设置订单编号
     * @param orderno
     */
    public void setOrderNo(String orderno){
        DataManager.getInstance().setOrderNo(orderno);
        // Reloads the cache from DataManager so that getOrderNo sees the order number just stored.
        currentUser = DataManager.getInstance().getCurrentUser();
    }

    /**退出登录
     */
    public void logout() {
        // Clears both the cache and the stored copy, so isLoggedIn returns false afterwards.
        currentUser = null;
        DataManager.getInstance().saveCurrentUser(currentUser);
    }

    /**是否id为userId的用户已经登录
     *
     * @param userId
     * @return
     */
    public static boolean isCurrentUser(String userId) {
        return DataManager.getInstance().isCurrentUser(userId);
    }

    /**判断用户是否登录
     *
     * @return
     */
    public static boolean isLoggedIn() {
        // For example, a User whose id is null gives "" from getCurrentUserId, so this returns
        // false.
        return !getCurrentUserId().isEmpty();
    }


    public void updateData(){

        Intent mIntent = new Intent();
        mIntent.setAction("com.lanravo.cug.http.UpLoaderServer");
        Intent eintent = getExplicitIntent(this, mIntent);
        // 没有唯一匹配的服务时不启动
        if (eintent != null) {
            startService(new Intent(eintent));
        }
    }
    /**
     * Looks up the services that match the implicit intent. Zero or several matches give null;
     * exactly one gives a copy of the intent, extras kept, with that service set as its component.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);
        // Make sure only one match was found
        Intent explicitIntent = null;
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }else {
            // Get component info and create ComponentName
            ResolveInfo serviceInfo = resolveInfo.get(0);
            String packageName = serviceInfo.serviceInfo.packageName;
            String className = serviceInfo.serviceInfo.name;
            ComponentName component = new ComponentName(packageName, className);
            // Create a new intent. Use the old one for extras and such reuse
            explicitIntent = new Intent(implicitIntent);
            // Set the component to be explicit
            explicitIntent.setComponent(component);
        }
        return explicitIntent;
    }


}
