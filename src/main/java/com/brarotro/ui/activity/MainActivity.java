/*
 * Main screen with four tabs (home, information, nearby stores, my) that share one container, plus
 * device location for choosing the current city. Radio-button changes go through the group
 * listener into setSelect, which hides every fragment, creates the chosen one on first use and
 * shows it. index remembers the open tab so checkRb can undo a refused switch. The 'my' tab is
 * refused while the login flag read in onResume is false, opening LoginActivity instead. Location
 * fills cityName, then a server lookup fills cityId; both reach the nearby-stores fragment, and a
 * city picked in CityPickerActivity replaces them.
 */
package com.brarotro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.brarotro.R;
import com.brarotro.db.dao.UserDao;
import com.brarotro.model.City;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.ui.fragment.HomeFragment;
import com.brarotro.ui.fragment.InformationFragment;
import com.brarotro.ui.fragment.MyFragment;
import com.brarotro.ui.fragment.NearbyStoresFragment;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.Method;
import com.brarotro.util.SpUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements BaseActivity.citySelect,Method.MoreInfo {
    @Bind(R.id.rb_my)
    RadioButton rbMy;
    @Bind(R.id.rb_home)
    RadioButton rbHome;
    @Bind(R.id.rb_information)
    RadioButton rbInformation;
    @Bind(R.id.rb_nearby_stores)
    RadioButton rbNearbyStores;
    @Bind(R.id.rg_controller)
    RadioGroup rgController;
    /**
     * Current tab number 1 to 4, or -1 before the first setSelect; checkRb uses it to re-check the
     * button of the tab that was open.
     */
    private int index = -1;
    private HomeFragment homeFragment;
    private InformationFragment informationFragment;
    private NearbyStoresFragment nearbyStoresFragment;
    private MyFragment myFragment;
    /**
     * Refreshed from the stored login flag on every resume, so a login finished in LoginActivity
     * takes effect when this screen comes back.
     */
    private boolean isLogin;
    /**
     * Set by location with the trailing 市 removed, or by the city picker; cityId comes from the
     * server lookup or the picker.
     */
    private String cityName;
    private String cityId;
    private LocationClient locationClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        ButterKnife.bind(this);
        // 登录状态保留时恢复本地用户
        if (SpUtil.getIsLogin(this))
            Constants.mUser = new UserDao(this).getUser();
        // 每个版本首次启动显示引导页
        String version = AppUtil.getVersionName(this);
        // The new version is stored before FeatureActivity opens, so the next launch of the same
        // version skips it.
        if (!version.equals(SpUtil.getAppVersion(this))) {
            SpUtil.setAppVersion(this, version);
            startActivity(new Intent(this, FeatureActivity.class));
        }
        initLocation(this);
        initEvent();
        // initEvent runs before this so later tab taps are handled; setSelect itself does not
        // change which radio button is checked.
        setSelect(1);
        // Passes this activity to BaseActivity as its citySelect handler, which leads to
        // onCitySelect.
        setCitySelect(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SpUtil.getIsLogin(this);
        // When logged out while SettingActivity.flag is 1, the view returns to the home tab and
        // the flag is reset to -1 so this happens once.
        if (!isLogin&&SettingActivity.flag==1){
            setSelect(1);
            // Checking rbHome also fires the group listener, which runs setSelect(1) a second
            // time.
            rbHome.setChecked(true);
            SettingActivity.flag =-1;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    private void initEvent() {
        rgController.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tab number is the checked child's position plus one, counted over every
                // child of the group, so the children must be in the order home, information,
                // nearby stores, my.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        // 未登录时点“我的”跳转登录页，并恢复原来的选中项
                        if (i == 3 && !isLogin) {
                            Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(loginIntent);
                            // Re-checking the previous tab's button fires this listener again for
                            // that button; return ends the loop for the refused tap.
                            checkRb();
                            return;
                        } else
                            setSelect(i + 1);

                    }
                }
            }
        });
    }

    /**
     * Re-checks the button that matches index; with index -1 nothing is checked.
     */
    private void checkRb() {
        switch (index) {
            case 1:
                rbHome.setChecked(true);
                break;
            case 2:
                rbInformation.setChecked(true);
                break;
            case 3:
                rbNearbyStores.setChecked(true);
                break;
            case 4:
                rbMy.setChecked(true);
                break;
        }

    }

    /**
     * Every call hides all created fragments first, so only the chosen one is visible after
     * commit, and a number other than 1 to 4 leaves all hidden. Each fragment is created on its
     * first selection, kept, and only shown afterwards.
     */
    public void setSelect(int i) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        index = i;
        switch (i) {
            case 1:
                isShowTitle(true);
                setTopTitle(R.string.home_title);
                isShowBack(false);
                isShowRgTitle(false);
                isShowLocation(false);
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_contain, homeFragment);
                } else
                    transaction.show(homeFragment);
                // Registers this activity for the home fragment's more-info callback, which
                // arrives at showMoreInfo; it runs on every selection of home.
                homeFragment.addListener(this);
                break;
            case 2:
                isShowTitle(true);
                setTopTitle(R.string.information);
                isShowBack(false);
                isShowRgTitle(false);
                isShowLocation(false);
                if (informationFragment == null) {
                    informationFragment = new InformationFragment();
                    transaction.add(R.id.main_contain, informationFragment);
                } else
                    transaction.show(informationFragment);
                break;
            case 3:
                isShowTitle(true);
                setTopTitle(R.string.nearby_store);
                isShowBack(false);
                isShowRgTitle(false);
                isShowLocation(true);
                if (nearbyStoresFragment == null) {
                    nearbyStoresFragment = new NearbyStoresFragment();
                    // City name and id are passed only when the fragment is created; if location
                    // or the lookup hasn't finished they are null, and later changes reach the
                    // fragment through onActivityResult.
                    Bundle bundle = new Bundle();
                    bundle.putString("cityID",cityId);
                    bundle.putString("cityName",cityName);
                    nearbyStoresFragment.setArguments(bundle);
                    transaction.add(R.id.main_contain, nearbyStoresFragment);
                } else
                    transaction.show(nearbyStoresFragment);
                break;
            case 4:
                // The 'my' tab hides the shared title bar.
                isShowTitle(false);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    transaction.add(R.id.main_contain, myFragment);
                } else {
                    transaction.show(myFragment);
                    // updateView is called only when an existing fragment is shown again, not
                    // right after creation.
                    myFragment.updateView();
                }
                break;
        }
        // One commit applies the hides and the add or show together.
        transaction.commit();
    }

    /**
     * Null checks are needed because a fragment exists only after its tab has first been chosen.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (informationFragment != null)
            transaction.hide(informationFragment);
        if (nearbyStoresFragment != null)
            transaction.hide(nearbyStoresFragment);
        if (myFragment != null)
            transaction.hide(myFragment);
    }
    //定位
    public String initLocation(final Context context ) {
        final StringBuffer sb = new StringBuffer();
        // Kept in a field so onDestroy can stop it.
        locationClient = new LocationClient(context);//实例化LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        // bd09ll asks the Baidu SDK for latitude and longitude in Baidu's own coordinate system.
        option.setCoorType("bd09ll");//设置坐标类型
        option.setPriority(2);        //设置定位优先级
        option.setServiceName("com.baidu.location.service_v2.9");
        // Address type "all" requests address data, which getCity below reads.
        option.setAddrType("all");
        option.disableCache(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null location only shows a toast; cityName and cityId keep their old values.
                if (bdLocation == null) {
                    Toast.makeText(context, "无法获取地理信息", Toast.LENGTH_SHORT).show();
                } else {
                    String locatedCity = bdLocation.getCity();
                    // When no city is reported, nothing else happens.
                    if (locatedCity != null) {
                         //去掉市
                        if (locatedCity.endsWith("市"))
                            locatedCity = locatedCity.substring(0, locatedCity.length() - 1);
                        setLocation(locatedCity);
                        cityName = locatedCity;
                        // The city name is resolved to an id on the server; the id is stored only
                        // on a success reply, otherwise the server's message is shown and cityId
                        // keeps its old value.
                        new MyRetrofit().getAppApi().getNowCity(locatedCity).compose(MainActivity.this.bindToLifecycle())
                                .subscribeOn(Schedulers.io())//方法会指定上面代码运行在哪个线程上
                                .observeOn(AndroidSchedulers.mainThread())//指定onNext、onCompleted、onError在哪个线程上被调用
                                .subscribe(new Observer<City>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppUtil.dismissProgressDialog();

                                    }

                                    @Override
                                    public void onNext(City city) {
                                        if (city.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                                            cityId = city.getContent().getId();
                                            setCityId(cityId);
                                        } else
                                            AppUtil.showToast(MainActivity.this, city.getReturnInfo());
                                    }
                                });
                    }
                }
            }
        });
        locationClient.start();
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isStarted check skips stopping a client that is not running.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    @Override
    public void onCitySelect() {
        // The current city name and id go to the picker, and request code 10 marks the call.
        Intent intent = new Intent(this,CityPickerActivity.class);
        intent.putExtra("city",cityName);
        intent.putExtra("cityId",cityId);
        startActivityForResult(intent,10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is handled alike as long as data is present and the nearby-stores
        // fragment exists; resultCode is not checked.
        if (nearbyStoresFragment!=null&&data!=null){
            // The picked city is kept, so the picker opens on it next time.
            cityName = data.getStringExtra("cityName");
            cityId = data.getStringExtra("cityId");
            setLocation(cityName);
            // The fragment gets the same intent so it can act on the new city.
            nearbyStoresFragment.onActivityResult(requestCode, resultCode, data);

        }
    }

    @Override
    public void showMoreInfo() {
        // The tab is switched directly and rbInformation is then checked to keep the buttons in
        // step; the check also fires the group listener, which selects tab 2 once more.
        setSelect(2);
        rbInformation.setChecked(true);
    }
}
