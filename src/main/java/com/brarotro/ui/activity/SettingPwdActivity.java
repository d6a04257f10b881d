/*
 * Screen where the user types a new password twice and submits it, either as a registration or as
 * a forgotten-password reset. The intent supplies the mobile number, member type and a mode flag.
 * Tapping submit runs check(), which validates the input locally and only then sends one network
 * request. The request runs off the main thread and its result comes back on it; a success reply
 * closes the screen, while any other reply shows the server's message.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.model.BaseBean;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ed_input_pwd)
    EditText edInputPwd;
    @Bind(R.id.ed_confirm_pwd)
    EditText edConfirmPwd;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * mobile, memberType and flag are read once in onCreate and reused by every submit.
     */
    private String mobile;
    private int memberType;
    private int flag; //1(忘记密码),2(设置密码)


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_pwd_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.setting_pwd);
        Intent intent = getIntent();
        // Missing extras fall back to member type 3 and flag 1, so an intent without a flag takes
        // the forgotten-password branch.
        memberType = intent.getIntExtra("memberType",3);
        mobile = intent.getStringExtra("mobile");
        flag = intent.getIntExtra("flag",1);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                check();
                break;
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first failure, focusing the field at fault
     * and toasting the matching rule: blank first, then length, then whether the confirmation
     * matches.
     */
    public void check() {
        // Trimming happens before every test, so "  abc123  " counts as six characters, and the
        // trimmed value is what gets sent.
        String pass = edInputPwd.getText().toString().trim();
        if (StringUtil.isBlank(pass)) {
            edInputPwd.requestFocus();
            AppUtil.showToast(this,R.string.user_pw_rule1);
        } else {
            int length = pass.length();
            // Both bounds are inclusive, so 6 to 16 characters pass; a five-character or a
            // seventeen-character entry shows rule 2.
            if (length < 6 || length > 16) {
                edInputPwd.requestFocus();
                AppUtil.showToast(this,R.string.user_pw_rule2);
            } else {
                String conPass = edConfirmPwd.getText().toString().trim();
                // The confirmation is trimmed too, so spaces at either end of either box do not
                // cause a mismatch; the comparison is case-sensitive.
                if (!conPass.equals(pass)) {
                    edConfirmPwd.requestFocus();
                    AppUtil.showToast(this,R.string.user_pw_rule3);
                } else {
                    Log.e("error",mobile + ", " + memberType);

                    // The dialog is shown before branching and is dismissed only by the chosen
                    // request's onCompleted or onError.
                    AppUtil.showProgressDialog(this,"请求中...");
                    if(flag == 2) {
                        // flag 2 registers the account with the entered password. The stream is
                        // composed with bindToLifecycle, subscribed on the io scheduler and
                        // observed on the main thread, so the callbacks can touch views.
                        new MyRetrofit().getAppApi().userRegister(mobile, pass, memberType, 0, "").compose(this.<BaseBean>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseBean>() {
                                    @Override
                                    public void onCompleted() {
                                        AppUtil.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.e("error", e.toString());
                                        AppUtil.dismissProgressDialog();
                                        AppUtil.showToast(SettingPwdActivity.this, R.string.request_fail);
                                    }

                                    @Override
                                    public void onNext(BaseBean result) {
                                        Log.e("result", result.getReturnInfo());
                                        // Only a returnNo equal to Constants.REQUEST_SUCCESS
                                        // counts as success; any other code leaves the screen open
                                        // and shows returnInfo instead.
                                        if (result.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                                            AppUtil.showToast(SettingPwdActivity.this,R.string.register_success);
                                            finish();
                                        } else {
                                            AppUtil.showToast(SettingPwdActivity.this,result.getReturnInfo());
                                        }
                                    }
                                });
                    }else if(flag == 1){
                        // flag 1 resets the password for the given mobile and member type. It uses
                        // the same threading and reply handling as registration but shows a
                        // different success message.
                        new MyRetrofit().getAppApi().forgetPwd(mobile,pass,memberType)
                                .compose(this.<BaseBean>bindToLifecycle())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseBean>() {
                                    @Override
                                    public void onCompleted() {
                                        AppUtil.dismissProgressDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppUtil.dismissProgressDialog();
                                        AppUtil.showToast(SettingPwdActivity.this, R.string.request_fail);
                                    }

                                    @Override
                                    public void onNext(BaseBean baseBean) {
                                        if(baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                                            AppUtil.showToast(SettingPwdActivity.this,R.string.set_info_success);
                                            finish();
                                        }else{
                                            AppUtil.showToast(SettingPwdActivity.this,baseBean.getReturnInfo());
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }
}
