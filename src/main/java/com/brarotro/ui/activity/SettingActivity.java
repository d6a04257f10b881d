/*
 * Settings screen with three rows. Personal info and change password open other screens for a
 * result, and log out clears the stored user. In onActivityResult, an edited profile is reported
 * to this screen's caller, and a successful password change ends the screen the same way as
 * logging out. The static flag is set to 1 on both exit paths.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.db.dao.UserDao;
import com.brarotro.db.table.UserTable;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.Constants;
import com.brarotro.util.SpUtil;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_PERSONAL_INFO = 1;//个人信息
    private static final int REQUEST_MODIFY_PWD = 2;//修改密码
    /**
     * 1 after a log out; MainActivity.onResume then returns to the home tab and resets it.
     */
    public static int flag = -1;
    @Bind(R.id.rl_personal_info)
    RelativeLayout rlPersonalInfo;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout rlModifyPwd;
    @Bind(R.id.rl_logout)
    RelativeLayout rlLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        // Binding must come before the listener setup, because the row fields are null until then.
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle("设置");

        rlPersonalInfo.setOnClickListener(this);
        rlModifyPwd.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_personal_info:
                startActivityForResult(new Intent(this, PersonalInformationActivity.class), REQUEST_PERSONAL_INFO);
                break;
            case R.id.rl_modify_pwd:
                startActivityForResult(new Intent(this, ModifyPwdActivity.class), REQUEST_MODIFY_PWD);
                break;
            case R.id.rl_logout:
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Clears the user row, the in-memory user and the saved login state, then sets flag before
        // finishing.
        new UserDao(this).clearData(UserTable.TABLE);
        Constants.mUser = null;
        SpUtil.setIsLogin(this, false);
        flag = 1;
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK from either child changes anything; a cancelled child leaves this
            // screen as it is.
            if (requestCode == REQUEST_PERSONAL_INFO) {
                //通知我的页面刷新
                setResult(RESULT_OK);
            } else if (requestCode == REQUEST_MODIFY_PWD) {
                //修改密码后已退出登录
                flag = 1;
                finish();
            }
        }
    }
}
