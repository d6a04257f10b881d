/*
 * Lets the user type a nickname or real name, validates it, and hands it back to the starting
 * screen as the activity result. The flag extra picks the title, and validation runs through
 * checkUserInfo, which the keyboard's Done action also calls.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountNameActivity extends BaseActivity implements TextView.OnEditorActionListener {
    @Bind(R.id.ed_name)
    EditText edName;
    /**
     * Holds -1 only until onCreate reads the flag extra; a missing extra becomes 0, so the
     * nickname title is the default, and values other than 0 or 1 set no title here.
     */
    private int flag = -1;//传进来的界面标志

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acctount_name_activity);
        ButterKnife.bind(this);
        isShowCancel(true);
        isShowSave(true);
        isShowBack(false);
        edName.setOnEditorActionListener(this);
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0){
            setTopTitle(R.string.nick);
        }else if (flag == 1){
            setTopTitle(R.string.real_name);
        }
    }

    @Override
    public boolean checkUserInfo() {
        String name = edName.getText().toString().trim();

        // The text is trimmed first, so leading and trailing spaces never count toward the
        // 12-character limit or the pattern check.
        if (StringUtil.isBlank(name)) {
            edName.requestFocus();
            AppUtil.showToast(this, R.string.user_nickname_error01);
        }else if (name.length() > 12) {
            AppUtil.showToast(this, R.string.user_nickname_length_error);
        }else {
            // Accepts only digits, ASCII letters, underscore and CJK ideographs from U+4E00 to
            // U+9FA5, one or more of them; for example 张三_01 passes while a b fails on its space.
            Pattern pattern = Pattern.compile("^[0-9a-zA-Z_\u4e00-\u9fa5]+$");
            Matcher m = pattern.matcher(name);
            if (!m.find()) {
                edName.requestFocus();
                AppUtil.showToast(this, R.string.user_nickname_error);
            } else {
                Intent intent = new Intent();
                intent.putExtra("name",name);
                // The caller reads the name from the "name" extra.
                setResult(RESULT_OK,intent);
                finish();
            }
        }


        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action validates; the result of checkUserInfo, which is false on every
        // path, is passed back, so the event is not reported as consumed.
        if(actionId == EditorInfo.IME_ACTION_DONE){
            return checkUserInfo();
        }
        return false;
    }
}
