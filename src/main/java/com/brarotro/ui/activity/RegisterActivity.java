/*
 * Registers a phone number in two steps. The send-code button validates the number, requests an
 * SMS code and starts a 60-second countdown that locks the button. The next-step button or the
 * keyboard's done action compares the typed code with the code the server returned. On a match,
 * the mobile number and member type pass on to the password or profile screen chosen by
 * memberType, and this screen closes.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.model.BaseBean;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    @Bind(R.id.bt_next_step)
    Button btNextStep;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.bt_send_code)
    Button btSendCode;
    @Bind(R.id.ed_code)
    EditText edCode;
    /**
     * Used by both the send path and the error path, and cancelled in onDestroy so it stops
     * updating the button once the screen is gone.
     */
    private TimeCount time;
    /**
     * Taken from the launching intent, defaulting to 3 when absent; checkUserInfo uses it to pick
     * the next screen.
     */
    private int memberType;
    private String mobile;
    /**
     * Code returned by the server after a successful send; it stays null until then, so
     * checkUserInfo rejects any code typed before a send succeeds.
     */
    private String sendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.register);
        // 60000 ms in 1000 ms steps gives about one tick per second for one minute.
        time = new TimeCount(60000, 1000);
        memberType = getIntent().getIntExtra("memberType",3);
        btNextStep.setOnClickListener(this);
        btSendCode.setOnClickListener(this);
        edCode.setOnEditorActionListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_send_code:
                doGetSMS();
                break;
            case R.id.bt_next_step:
                checkUserInfo();
                break;
        }
    }

    public void doGetSMS() {
        mobile = edPhone.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            edPhone.requestFocus();
            AppUtil.showToast(this,R.string.user_phone01_error);
        } else {
            // Accepts 11 digits that start with 13, 15 or 18 followed by any digit, or with 170 or
            // 177; for example 17712345678 passes while 17612345678 fails.
            Pattern pattern = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[07]))\\d{8}$");
            Matcher matcher = pattern.matcher(mobile);
            if (matcher.find()) {
                // The countdown starts before the request, so the button stays locked while the
                // request is in flight.
                time.start();
                new MyRetrofit().getAppApi().sendCode(mobile)
                        .compose(this.<BaseBean>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("error", e.toString());
                                // Cancelling and then calling onFinish directly re-enables the
                                // button at once instead of waiting out the minute.
                                time.cancel();
                                time.onFinish();
                                AppUtil.showToast(RegisterActivity.this, R.string.request_fail);
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if(baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                                    sendCode = baseBean.getContent();
                                }else {
                                    AppUtil.showToast(RegisterActivity.this,baseBean.getReturnInfo());
                                }
                            }
                        });
            } else {   // 输入不合法时让editText获取焦点
                edPhone.requestFocus();
                AppUtil.showToast(this,R.string.user_phone_error);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // checkUserInfo returns false on every path, so the done action is never reported as
            // consumed.
            return checkUserInfo();
        }
        return false;
    }
    @Override
    public boolean checkUserInfo(){
        mobile = edPhone.getText().toString().trim();
        if (StringUtil.isBlank(mobile)) {
            edPhone.requestFocus();
            AppUtil.showToast(this,R.string.user_phone01_error);
        } else {
            String code = edCode.getText().toString().trim();
            // A plain string comparison made in the app; a blank or mismatched code shows an error
            // and keeps the screen open.
            if(!code.equals(sendCode)){
                edCode.requestFocus();
                AppUtil.showToast(this,"验证码错误");
            }else {
                Intent intent = new Intent();
                intent.putExtra("memberType",memberType);
                intent.putExtra("mobile",mobile);
                // Type 3 goes to SettingPwdActivity with flag 2 and type 4 goes to
                // RegisterInformationActivity; any other type starts nothing, but the screen still
                // closes.
                if(memberType == 3){//设置密码
                    intent.putExtra("flag",2);
                    intent.setClass(this, SettingPwdActivity.class);
                    startActivity(intent);
                }else if(memberType == 4){//资料完善
                    intent.setClass(this, RegisterInformationActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btSendCode.setText("重新发送");
            btSendCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btSendCode.setEnabled(false);
            // Shows whole seconds left by integer division; for example, 59400 ms left displays as
            // (59s).
            btSendCode.setText("(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
