/*
 * Collects the details needed to register a member and submits them. When the screen is created it
 * fetches the province list once. Tapping the province view opens a picker that sets provinceId
 * and resets the store choice. Tapping the store view then fetches that province's stores and
 * opens a picker that sets merchantId. The submit button runs check(), which validates the store,
 * real name and passwords in order, then sends them with the mobile and memberType taken from the
 * starting Intent. Each request runs on an io thread and reports back on the main thread, bound to
 * the activity's lifecycle.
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

import com.brarotro.R;
import com.brarotro.model.BaseBean;
import com.brarotro.model.PopBean;
import com.brarotro.model.Province;
import com.brarotro.model.ProvinceStore;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.PopUtil;
import com.brarotro.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterInformationActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.ed_input_pwd)
    EditText edInputPwd;
    @Bind(R.id.ed_confirm_pwd)
    EditText edConfirmPwd;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tv_store)
    TextView tvStore;
    @Bind(R.id.tv_pronvince)
    TextView tvProvince;
    @Bind(R.id.ed_input_realname)
    EditText edInputRealname;
    /**
     * Entries for the two pickers. provinceList is only ever appended to, by loadProvinces().
     * provinceStoreList is cleared and refilled on each successful store fetch.
     */
    private ArrayList<PopBean> provinceList = new ArrayList<>();
    private ArrayList<PopBean> provinceStoreList = new ArrayList<>();
    //省份id
    private String provinceId;
    //所选店铺的MerchantId,默认-1
    private int merchantId = -1;
    //注册手机
    private String mobile;
    //会员类型
    private int memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_information_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.register_information);
        Intent intent = getIntent();
        // If the Intent carries no memberType, 3 is used. mobile stays null when the extra is
        // absent and is passed unchanged to userRegister.
        memberType = intent.getIntExtra("memberType",3);
        mobile = intent.getStringExtra("mobile");
        //初始化省份数据
        loadProvinces();

        tvProvince.setOnClickListener(this);
        tvStore.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_submit:
                check();
                break;
            case R.id.tv_pronvince:
                // provinceList is filled asynchronously by loadProvinces(), so taps before the reply
                // arrives, or after a failed load, do nothing.
                if(provinceList==null || provinceList.size()==0){return;}
                // Choosing a province invalidates any store chosen earlier, so the store label and
                // merchantId are reset as soon as the picker opens. This happens even if the user
                // dismisses the picker without choosing, while provinceId keeps its old value.
                tvStore.setText(R.string.change_business);
                merchantId = -1;
                final PopUtil provincePop = PopUtil.getInstance(this, tvProvince, tvProvince
                        .getWidth(), 560, provinceList);
                provincePop.show();
                provincePop.setListener(new PopUtil.OnDatePopClickListener() {
                    @Override
                    public void onClick(PopUtil pu, PopBean province) {
                        // provinceId changes only when an entry is actually picked. The store
                        // lookup depends on it.
                        provinceId = province.getId();
                        tvProvince.setText(province.getName());
                        provincePop.dismiss();
                        Log.e("result",provinceId);
                    }
                });
                break;
            case R.id.tv_store:
                // A store can only be looked up after a province has been chosen, because the
                // request is keyed by provinceId.
                if(StringUtil.isBlank(provinceId)){
                    AppUtil.showToast(this,R.string.change_city);
                    return;
                }
                // Each tap sends a fresh request. Work runs on Schedulers.io(), and results arrive
                // on the main thread so the callbacks can update views. bindToLifecycle ends the
                // subscription with the activity's lifecycle.
                new MyRetrofit().getAppApi().getProvinceStore(provinceId)
                        .compose(this.<ProvinceStore>bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ProvinceStore>() {
                            @Override
                            public void onCompleted() {

                            }
                            @Override
                            public void onError(Throwable e) {
                                Log.e("error",e.toString());
                                AppUtil.showToast(RegisterInformationActivity.this, R.string.request_fail);
                            }
                            @Override
                            public void onNext(ProvinceStore provinceStore) {
                                // A reply counts as a success only when its return code equals
                                // Constants.REQUEST_SUCCESS. Any other code shows the server's own
                                // return message.
                                if(provinceStore.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                                    // Clearing first stops the stores of a previously chosen
                                    // province from piling up in the picker.
                                    provinceStoreList.clear();
                                    List<ProvinceStore.ContentEntity> contentList = provinceStore.getContent();
                                    for(ProvinceStore.ContentEntity content:contentList){
                                        PopBean popBean = new PopBean();
                                        // The numeric merchant ID is stored as text in PopBean and
                                        // parsed back to an int when picked. For example, 42
                                        // becomes "42" here and 42 again at the parse.
                                        popBean.setId(content.getMerchantID() + "");
                                        popBean.setName(content.getShopName());
                                        provinceStoreList.add(popBean);
                                    }
                                    // A successful reply with no stores shows a toast instead of
                                    // an empty picker, and merchantId stays as it was.
                                    if(provinceStoreList==null || provinceStoreList.size()==0){
                                        AppUtil.showToast(RegisterInformationActivity.this,R.string.no_store);
                                        return;
                                    }
                                    final PopUtil provinceStorePop = PopUtil.getInstance(RegisterInformationActivity.this, tvStore, tvStore
                                            .getWidth(), 560, provinceStoreList);
                                    provinceStorePop.show();
                                    provinceStorePop.setListener(new PopUtil.OnDatePopClickListener() {
                                        @Override
                                        public void onClick(PopUtil pu, PopBean store) {
                                            merchantId = Integer.parseInt(store.getId());
                                            tvStore.setText(store.getName());
                                            provinceStorePop.dismiss();
                                            Log.e("result",merchantId + "");
                                        }
                                    });
                                }else {
                                    AppUtil.showToast(RegisterInformationActivity.this, provinceStore.getReturnInfo());
                                }
                            }
                        });
                break;
            default:break;
        }
    }

    /**
     * 获取省份
     */
    private void loadProvinces() {
        // The dialog is closed by either onCompleted or onError. On a failure return code, it
        // stays open until onCompleted.
        AppUtil.showProgressDialog(this,"加载中...");
        new MyRetrofit().getAppApi().getProvince()
                .compose(this.<Province>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Province>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        AppUtil.showToast(RegisterInformationActivity.this, R.string.request_fail);
                    }

                    @Override
                    public void onNext(Province province) {
                        // On success the provinces are appended to provinceList. A failure code
                        // leaves the list empty, so the province tap later does nothing.
                        if(province.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                            List<Province.ContentEntity> contentList = province.getContent();
                            // Nothing clears provinceList before this loop. It relies on
                            // loadProvinces() running only once, from onCreate.
                            for(Province.ContentEntity content:contentList){
                                PopBean popBean = new PopBean();
                                popBean.setId(content.getId());
                                popBean.setName(content.getName());
                                provinceList.add(popBean);
                            }
                        }else {
                            AppUtil.showToast(RegisterInformationActivity.this,province.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 检测注册信息
     */
    private void check(){
        //商店是否选择
        if(merchantId == -1){
            // Checks run in a fixed order: store, name presence, name length, name characters,
            // password presence, password length, confirmation. The first failure shows its own
            // message and stops, so the server is only called when every check passes.
            AppUtil.showToast(this,R.string.change_store);
            return;
        }
        //真实姓名是否填写
        String realName = edInputRealname.getText().toString();
        if(StringUtil.isBlank(realName)){
            edInputRealname.requestFocus();
            AppUtil.showToast(this,R.string.input_realname);
            return;
        }
        //真实姓名输入长度
        if(realName.length()>12){
            AppUtil.showToast(this,R.string.user_nickname_length_error);
            return;
        }
        //真实姓名正则验证
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z_\\u4e00-\\u9fa5]+$");
        Matcher nameMatcher = pattern.matcher(realName);
        if(!nameMatcher.find()){
            edInputRealname.requestFocus();
            AppUtil.showToast(this,R.string.user_nickname_error);
            return;
        }
        //密码是否为空
        String pass = edInputPwd.getText().toString().trim();
        if (StringUtil.isBlank(pass)) {
            edInputPwd.requestFocus();
            AppUtil.showToast(this,R.string.user_pw_rule1);
            return;
        }
        //密码长度
        int length = pass.length();
        if (length < 6 || length > 16) {
            edInputPwd.requestFocus();
            AppUtil.showToast(this,R.string.user_pw_rule2);
            return;
        }
        //两次输入密码是否一致
        String conPass = edConfirmPwd.getText().toString().trim();
        // The confirmation is also trimmed, then compared exactly, so a difference in case counts
        // as a mismatch.
        if(!(conPass.equals(pass))){
            edConfirmPwd.requestFocus();
            AppUtil.showToast(this,R.string.user_pw_rule3);
            return;
        }
        // Sends the trimmed password and the untrimmed real name, which the pattern above has
        // already restricted to characters without spaces.
        AppUtil.showProgressDialog(this,"请求中...");
        new MyRetrofit().getAppApi()
                .userRegister(mobile,pass,memberType,merchantId,realName)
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
                        // On a network or parse failure the dialog is closed and the user stays on
                        // this screen with their input intact.
                        Log.e("error",e.toString());
                        AppUtil.dismissProgressDialog();
                        AppUtil.showToast(RegisterInformationActivity.this, R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On success the activity finishes and returns to whatever started it.
                        // Otherwise the server's message is shown and the screen stays open for
                        // another attempt.
                        if(baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            AppUtil.showToast(RegisterInformationActivity.this, R.string.register_success);
                            finish();
                        }else{
                            AppUtil.showToast(RegisterInformationActivity.this, baseBean.getReturnInfo());
                        }
                    }


                });
    }
}
