/*
 * Message screen for a shop: the user types text and submits it with the shop id from the starting
 * intent and the logged-in user's id. A success reply closes the screen; any other reply or a
 * failure shows a toast and keeps it open.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;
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

//留言页面
public class MessageActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ed_message_content)
    EditText edMessageContent;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    /**
     * -1 when the starting intent has no "shopId" extra; it is sent as is.
     */
    private int shopId = -1;
    private int userId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.message);
        shopId = getIntent().getIntExtra("shopId",-1);
        // Constants.mUser must be set before this screen opens, since its id is read here without
        // a null check.
        userId = Constants.mUser.getId();
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:
                submit();
                break;
        }
    }

    private void submit() {
        String content = edMessageContent.getText().toString().trim();
        // Content is trimmed first, so text of only spaces counts as blank and nothing is sent.
        if (StringUtil.isBlank(content)){
            AppUtil.showToast(this,R.string.content_null);
        }else{
            AppUtil.showProgressDialog(this,"提交中...");
            // The progress dialog shown above is closed in onCompleted or onError, whichever ends
            // the request; bindToLifecycle ties the request to the activity lifecycle.
            new MyRetrofit().getAppApi().feedBack(shopId,userId,content)
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())//方法会指定上面代码运行在哪个线程上
                    .observeOn(AndroidSchedulers.mainThread())//指定onNext、onCompleted、onError在哪个线程上被调用
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onCompleted() {
                            AppUtil.dismissProgressDialog();
                        }
                        @Override
                        public void onError(Throwable e) {
                            AppUtil.dismissProgressDialog();
                            AppUtil.showToast(MessageActivity.this, R.string.request_fail);
                        }
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // Only the success code counts; otherwise the server's returnInfo text
                            // is shown and the typed content stays for another try.
                            if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                                AppUtil.showToast(MessageActivity.this,R.string.submit_success);
                                finish();
                            }else
                                AppUtil.showToast(MessageActivity.this,baseBean.getReturnInfo());
                        }
                    });
        }
    }
}
