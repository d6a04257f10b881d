/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * types it in and moves on to SettingPwdActivity. doGetSMS validates the number and stores it in
 * mobile, then starts a 60-second countdown that locks the send button. It also asks the server
 * for a code and keeps the returned content in sendCode. check compares the typed code with
 * sendCode and passes memberType, mobile and flag 1 to the next screen. The timer is cancelled in
 * onDestroy.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.bt_next_step)
    Button btNextStep;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.bt_send_code)
    Button btSendCode;
    @Bind(R.id.ed_code)
    EditText edCode;


    /**
     * Code returned by the server for the last successful send; it is null until one arrives.
     */
    private String sendCode;
    /**
     * Number captured when a code is requested, not when Next is pressed. check therefore uses the
     * number the code was sent to, even if the field was edited later.
     */
    private String mobile;
    private int memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_pwd_activity);
        ButterKnife.bind(this);

        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.forget_pwd);

        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        // Defaults to 3 when the intent has no memberType extra, and is forwarded unchanged to
        // SettingPwdActivity.
        memberType = getIntent().getIntExtra("memberType",3);

        btNextStep.setOnClickListener(this);
        btSendCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_send_code:
                doGetSMS();
                break;
            case R.id.bt_next_step:
                check();
                break;
        }
    }

    /**
     * 下一歩
     */
    public void check(){
        // A blank mobile here means no code has been requested yet.
        if(StringUtil.isBlank(mobile)){
            edPhone.requestFocus();
            AppUtil.showToast(ForgetPwdActivity.this, R.string.user_phone01_error);
        }else{
            String code = edCode.getText().toString().trim();
            // The comparison is exact after trimming the typed text. Before any code arrives,
            // sendCode is null and no input matches.
            if(!code.equals(sendCode)){
                edCode.requestFocus();
                AppUtil.showToast(ForgetPwdActivity.this, "验证码错误");
            }else{
                Intent settingPwdIntent = new Intent(ForgetPwdActivity.this, SettingPwdActivity.class);
                settingPwdIntent.putExtra("memberType",memberType);
                settingPwdIntent.putExtra("mobile",mobile);
                settingPwdIntent.putExtra("flag",1);
                startActivity(settingPwdIntent);
                finish();
            }
        }
    }
    /**
     * 获取验证码
     */
    public void doGetSMS(){
        mobile = edPhone.getText().toString().trim();
        if(StringUtil.isBlank(mobile)){
            edPhone.requestFocus();
            AppUtil.showToast(ForgetPwdActivity.this, R.string.user_phone01_error);
        }else{
            //匹配手机号
            Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9])|(17[07]))\\d{8}$");
            // Accepts 11 digits beginning with 13, 15, 18, 170 or 177. For example, 15012345678
            // passes, while 16012345678 or any 10-digit number fails.
            Matcher m = p.matcher(mobile);
            if(!m.find()){
                edPhone.requestFocus();
                AppUtil.showToast(ForgetPwdActivity.this, R.string.user_phone_error);
            } else{
                // The countdown starts before the request is sent, so the button stays locked
                // while waiting for the server.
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
                                // cancel does not call onFinish, so onFinish is invoked directly
                                // to restore the button text and enable the button.
                                time.cancel();
                                time.onFinish();
                                AppUtil.showToast(ForgetPwdActivity.this, R.string.request_fail);
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                // A non-success reply leaves sendCode unchanged and the countdown
                                // running; only the server's message is shown.
                                if(baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                                    sendCode = baseBean.getContent();
                                }else {
                                    AppUtil.showToast(ForgetPwdActivity.this,baseBean.getReturnInfo());
                                }
                            }
                        });

            }

        }
    }


    @Override
    protected void onDestroy() {
        time.cancel();
        super.onDestroy();
    }

    /* 定义一个倒计时的内部类 */
    private TimeCount time;
    /**
     * Drives the send button. Each tick disables it and shows the whole seconds left, so 42500 ms
     * left shows (42s). At the end the button reads 重新发送 and is enabled again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            btSendCode.setText("重新发送");
            btSendCode.setEnabled(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            btSendCode.setEnabled(false);
            btSendCode.setText("(" + millisUntilFinished / 1000 + "s)");
        }
    }


}
