/*
 * Lets a logged-in user change the password: onCreate binds the views, reads the member id from
 * the current user and wires the save button to check. check validates the three inputs in order
 * and stops at the first failure, moving focus there and showing a toast. When all pass, it sends
 * the change request off the main thread and handles the answer back on it. A successful answer
 * clears the stored user table, the in-memory user and the login flag, then finishes with
 * RESULT_OK.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.db.dao.UserDao;
import com.brarotro.db.table.UserTable;
import com.brarotro.model.BaseBean;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.SpUtil;
import com.brarotro.util.StringUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码Activity
 */
public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ed_old_pwd)
    EditText edOldPwd;
    @Bind(R.id.ed_new_pwd)
    EditText edNewPwd;
    @Bind(R.id.ed_confirm_new_pwd)
    EditText edConfirmNewPwd;
    @Bind(R.id.bt_save)
    Button btSave;
    /**
     * Stays -1 only until onCreate copies the current user's id; the request sends it as a decimal
     * string.
     */
    private int memberId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd_activity);
        ButterKnife.bind(this);

        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.modify_pwd);

        // Constants.mUser must be set before this screen opens, or this call throws.
        memberId = Constants.mUser.getId();


        btSave.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                check();
                break;
        }

    }

    /**
     * 校验
     */
    private void check() {
        // Inputs are trimmed before every check, and the old password is only checked for being
        // blank.
        String oldPwd = edOldPwd.getText().toString().trim();
        if (StringUtil.isBlank(oldPwd)) {
            edOldPwd.requestFocus();
            AppUtil.showToast(this, R.string.user_pw_rule1);
            return;
        }

        String newPwd = edNewPwd.getText().toString().trim();
        if (StringUtil.isBlank(newPwd)) {
            edNewPwd.requestFocus();
            AppUtil.showToast(this, R.string.user_pw_rule1);
            return;
        }

        // Length counts after trimming: " abc12 " is 5 characters and fails, while any 6 to 16
        // character value passes.
        if (newPwd.length() < 6 || newPwd.length() > 16) {
            edNewPwd.requestFocus();
            AppUtil.showToast(this, R.string.user_pw_rule2);
            return;
        }

        String confirmPwd = edConfirmNewPwd.getText().toString().trim();
        // Comparison is exact and case-sensitive against the trimmed new password.
        if (!confirmPwd.equals(newPwd)) {
            edConfirmNewPwd.requestFocus();
            AppUtil.showToast(this, R.string.user_pw_rule3);
            return;
        }

        AppUtil.showProgressDialog(this, "请求中...");
        // The dialog stays up until onCompleted or onError dismisses it; bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        new MyRetrofit().getAppApi().modifyPwd(memberId + "", oldPwd, newPwd)
                .compose(bindToLifecycle())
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
                        AppUtil.showToast(ModifyPwdActivity.this, R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            //清空数据库
                            new UserDao(ModifyPwdActivity.this).clearData(UserTable.TABLE);

                            Constants.mUser = null;
                            //取消登陆状态
                            SpUtil.setIsLogin(ModifyPwdActivity.this, false);
                            setResult(RESULT_OK);
                            finish();
                        }
                        // Runs on both success and failure, so the server's message is shown even
                        // after finish.
                        AppUtil.showToast(ModifyPwdActivity.this, baseBean.getReturnInfo());
                    }
                });

    }
}
