/*
 * Login screen: it checks the typed phone number and password, sends them with the chosen member
 * type to the login endpoint, and on a successful, secure reply decrypts and stores the user
 * before closing. The member type starts at 3 and is switched between 3 and 4 by the two
 * login-type callbacks from BaseActivity. The same value goes to the register and forgot-password
 * screens through the "memberType" extra. Validation stops at the first failure with a toast and
 * focus on that field.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brarotro.R;
import com.brarotro.db.dao.UserDao;
import com.brarotro.model.BaseBean;
import com.brarotro.model.User;
import com.brarotro.netutil.AESUtils;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.SpUtil;
import com.brarotro.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_register_account)
    TextView tvRegisterAccount;
    @Bind(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.ed_pwd)
    EditText edPwd;
    /**
     * Member type sent to login, register and password reset: 3 after onClickMemberLogin, 4 after
     * onClickMechanicLogin.
     */
    private int memberType = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Must come after setContentView so the layout's views exist when the @Bind fields are
        // filled; the listeners below use those fields.
        ButterKnife.bind(this);
        isShowRgTitle(true);
        isShowTitle(true);
        tvRegisterAccount.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        btLogin.setOnClickListener(this);
    }

    @Override
    public void onClickMemberLogin() {
        super.onClickMemberLogin();
        memberType = 3;
    }

    @Override
    public void onClickMechanicLogin() {
        super.onClickMechanicLogin();
        memberType = 4;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_account://注册
                Intent registerIntent = new Intent(this, RegisterActivity.class);
                registerIntent.putExtra("memberType", memberType);
                startActivity(registerIntent);
                break;
            case R.id.tv_forget_pwd://忘记密码
                Intent forgetPwdIntent = new Intent(this, ForgetPwdActivity.class);
                forgetPwdIntent.putExtra("memberType",memberType);
                startActivity(forgetPwdIntent);
                break;
            case R.id.bt_login://登录
                login();
                break;
        }

    }

    /**
     * Checks run in the order phone blank, phone format, password blank, password length, and only
     * when all pass is the request sent, so a tap gives at most one validation toast.
     */
    public void login() {
        String mobile = edPhone.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            edPhone.requestFocus();
            AppUtil.showToast(this, R.string.user_phone01_error);
        } else {
            // Accepts exactly 11 digits starting with 13, 15 or 18 plus any digit, or with 170 or
            // 177; for example 13812345678 passes, while 17112345678 and the 10-digit 1381234567
            // fail.
            Pattern pattern = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[07]))\\d{8}$");
            Matcher matcher = pattern.matcher(mobile);
            if (!matcher.find()) {
                edPhone.requestFocus();
                AppUtil.showToast(this, R.string.user_phone_error);
            } else {
                String pass = edPwd.getText().toString().trim();
                if (StringUtil.isBlank(pass)) {
                    edPwd.requestFocus();
                    AppUtil.showToast(this, R.string.user_pw_rule1);
                } else {
                    int length = pass.length();
                    // Length is taken after trimming, so surrounding spaces don't count; 6 and 16
                    // characters are accepted, 5 or 17 are rejected.
                    if (length >= 6 && length <= 16) {
                        AppUtil.showProgressDialog(this, "登录中...");
                        // bindToLifecycle ends the subscription when the activity's lifecycle
                        // ends, so the observer is not left running against a closed screen.
                        new MyRetrofit().getAppApi().userLogin(mobile, pass,memberType)
                                .compose(this.bindToLifecycle())
                                .subscribeOn(Schedulers.io())//方法会指定上面代码运行在哪个线程上
                                .observeOn(AndroidSchedulers.mainThread())//指定onNext、onCompleted、onError在哪个线程上被调用
                                .subscribe(new Observer<BaseBean>() {
                                    @Override
                                    public void onCompleted() {
                                        // The dialog is closed here and in onError; onNext runs
                                        // before onCompleted, so it stays up while the user is
                                        // being saved.
                                        AppUtil.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppUtil.dismissProgressDialog();
                                        Log.e("error", e.toString());
                                        AppUtil.showToast(LoginActivity.this, R.string.request_fail);
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                       // A reply is acted on only with the success code; any other
                                       // code shows the server's returnInfo text and leaves the
                                       // screen open.
                                       if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                                           // With the success code but a secure value other than
                                           // Constants.SECURE, nothing is stored or shown and the
                                           // screen stays open.
                                           if (baseBean.getSecure()==Constants.SECURE){
                                               // The content is decrypted before JSON parsing; the
                                               // user read back from UserDao, not the parsed
                                               // object, becomes Constants.mUser, so the global
                                               // user matches what was stored.
                                               String result = AESUtils.decode(baseBean.getContent());
                                               Gson gson = new Gson();
                                               User user = gson.fromJson(result, User.class);
                                               UserDao dao = new UserDao(LoginActivity.this);
                                               dao.addUser(user);
                                               Constants.mUser = dao.getUser();
                                               // MainActivity reads this flag on resume to decide
                                               // whether the 'my' tab may open.
                                               SpUtil.setIsLogin(LoginActivity.this,true);

                                               Log.e("id",Constants.mUser.getId()+"");
                                               Log.e("Avatar",Constants.mUser.getAvatar()+"");

                                               AppUtil.showToast(LoginActivity.this, R.string.login_success);
                                               // -1 keeps MainActivity.onResume from sending the
                                               // user back to the home tab, which it does only
                                               // while this flag is 1 and no one is logged in.
                                               SettingActivity.flag = -1;
                                               finish();
                                           }
                                       }else {
                                           AppUtil.showToast(LoginActivity.this, baseBean.getReturnInfo());
                                       }
                                    }
                                });
                    } else {
                        edPwd.requestFocus();
                        AppUtil.showToast(this, R.string.user_pw_rule2);
                    }

                }

            }
        }
    }
}
