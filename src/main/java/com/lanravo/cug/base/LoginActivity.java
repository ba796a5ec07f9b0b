/*
 * Screen where the user signs in with a phone number and a password. onCreate inflates the layout,
 * then runs initView, initData and initEvent in that order, because the last two use the EditText
 * fields that initView looks up. Tapping the login button checks both fields and calls
 * HttpRequest.login with this activity as the response listener. onHttpSuccess parses the reply
 * into a User and stores it through ZhjxCugApplication; when that counts as logged in, it opens
 * MainTabActivity in a cleared task. The phone and password fields carry the submitted values from
 * login() to the callback.
 */
package com.lanravo.cug.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanravo.cug.R;
import com.lanravo.cug.http.HttpRequest;
import com.lanravo.cug.interfaces.OnHttpResponseListener;
import com.lanravo.cug.manager.DataManager;
import com.lanravo.cug.manager.OnHttpResponseListenerImpl;
import com.lanravo.cug.model.User;

import zuo.biao.library.interfaces.OnBottomDragListener;
import zuo.biao.library.ui.TextClearSuit;
import zuo.biao.library.util.EditTextUtil;
import zuo.biao.library.util.JSON;
import zuo.biao.library.util.StringUtil;

public class LoginActivity extends zuo.biao.library.base.BaseActivity implements View.OnClickListener, OnHttpResponseListener,OnBottomDragListener {
    private static final String TAG = "LoginActivity";
    public static final int RESULT_LOGIN = 41;//返回登录结果
    public static final String RESULT_LOGINED = "RESULT_LOGINED";


    /**
     * 获取该Activity的启动Intent
     *
     * @param context
     * @return
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    private EditText etLoginPhone;
    private EditText etLoginPassword;
    private String phone;
    /**
     * Set in login() so that onHttpSuccess can write the typed password into the parsed User
     * before saving it.
     */
    private String password;

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        initView();
        initData();
        initEvent();
    }

    @Override
    public void initView() {
        // Makes a normal finish slide out to the bottom; onLoginSucceed replaces this with
        // null_anim.
        exitAnim = R.anim.bottom_push_out;

        etLoginPhone = (EditText) findViewById(R.id.etLoginPhone);
        etLoginPassword = (EditText) findViewById(R.id.etLoginPassword);
    }

    /**登录成功，进入主界面并清空任务栈
     */
    private void onLoginSucceed() {
        // Posted through runUiThread so that navigation and finish run on the UI thread, whichever
        // thread calls this method.
        runUiThread(new Runnable() {
            @Override
            public void run() {
                intent = MainTabActivity.createIntent(context);
                // NEW_TASK with CLEAR_TASK removes this screen and every activity below it, so
                // pressing Back on the main screen cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                toActivity(intent);
                // Both animations are set to null_anim before finish, so the switch shows no
                // transition instead of bottom_push_out.
                enterAnim = exitAnim = R.anim.null_anim;
                finish();
            }
        });
    }

    @Override
    public void initData() {


        phone = DataManager.getInstance().getLastUserPhone();
        // Only a non-empty stored phone is filled in; focus then moves to the password so the user
        // can type it at once.
        if (StringUtil.isNotEmpty(phone, true)) {
            etLoginPhone.setText(phone + "");
            etLoginPassword.requestFocus();
        }
    }


    @Override
    public void onDragBottom(boolean rightToLeft) {
        // Only a left-to-right drag closes the screen; a right-to-left drag is ignored.
        if (rightToLeft == false) {
            finish();
        }
    }


    /**
     * @param loginType 密码登陆还是验证码登陆,0:密码登陆  1:验证码登陆
     */
    private void login(final int loginType) {
        // Both checks must pass before anything is sent. The password is checked with code 1 only
        // when loginType is 1 and with 2 otherwise, so the button's login(0) uses 2.
        if (EditTextUtil.isInputedCorrect(context, etLoginPhone, 3)
                && EditTextUtil.isInputedCorrect(context, etLoginPassword, loginType == 1 ? 1 : 2)) {

            EditTextUtil.hideKeyboard(context, etLoginPassword);
            showProgressDialog("正在登录，请稍后...");

            // The phone is trimmed but the password is not, so spaces inside a password are sent
            // as typed.
            phone = StringUtil.getTrimedString(etLoginPhone);
            password = StringUtil.getString(etLoginPassword);
            String logintype="01";
            // The reply comes back through onHttpSuccess or onHttpError of this activity, wrapped
            // in OnHttpResponseListenerImpl.
            HttpRequest.login(phone, password,logintype, loginType, new OnHttpResponseListenerImpl(LoginActivity.this));
        }
    }


    @Override
    public void initEvent() {
        findViewById(R.id.tvLoginLogin).setOnClickListener(this);

        //手机号
        TextClearSuit pcs = new TextClearSuit();
        pcs.addClearListener(etLoginPhone, findViewById(R.id.ivLoginPhoneClear));

        TextClearSuit pcu = new TextClearSuit();
        pcu.addClearListener(etLoginPassword, findViewById(R.id.ivLoginPasswordClear));
    }

    /**监听点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLoginLogin:
                login(0);
                break;
            default:
                break;
        }
    }


    @Override
    public void finish() {
        // A successful login saves the user before calling finish, so this toast appears only when
        // the screen is left without logging in.
        if (ZhjxCugApplication.getInstance().isLoggedIn() == false) {
            showShortToast("未登录，有些内容会加载不出来~");
        }
        super.finish();
    }


    /**http请求回调
     */
    @Override
    public void onHttpSuccess(int requestCode, int resultCode, String resultData) {
        dismissProgressDialog();
        User user = JSON.parseObject(resultData, User.class);
        // Status "1" marks a successful reply. A non-null User with any other status shows the
        // server's message; an unparsable reply (null User) only closes the progress dialog.
        if (user !=null && "1".equals(user.getStatus())) {
            user.setPassWord(password);

            ZhjxCugApplication.getInstance().saveCurrentUser(user);
            // Still not logged in after saving means the User has an empty id; the toast word is
            // chosen by requestCode, 0 giving "密码".
            if (ZhjxCugApplication.getInstance().isLoggedIn() == false) {
                showShortToast((requestCode == 0 ? "密码" : "验证码") + "错误");
            } else {
                onLoginSucceed();
            }
        }else if (user != null) {
            showShortToast(user.getMessage());
        }
    }

    @Override
    public void onHttpError(int requestCode, Exception e) {
        dismissProgressDialog();
        showShortToast("请求失败,请检查网络设置");
    }

}
