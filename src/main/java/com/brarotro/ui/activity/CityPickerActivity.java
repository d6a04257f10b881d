/*
 * Shows the list of cities read from a local database and returns the one the user taps to the
 * starting screen. onCreate builds the data and adapter first and only then attaches the adapter
 * to the list, and the caller's current city, if passed, fills the adapter's located row.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.db.DBManager;
import com.brarotro.model.City;
import com.brarotro.model.LocateState;
import com.brarotro.ui.adapter.CityListAdapter;
import com.brarotro.ui.adapter.ResultListAdapter;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.view.SideLetterBar;

import java.util.List;

public class CityPickerActivity extends BaseActivity {

    /**
     * Drives listviewAllCity and holds the located-row state that initData and onLocateClick
     * update.
     */
    private CityListAdapter mCityAdapter;

    private ResultListAdapter mResultAdapter;

    /**
     * Full city list kept after loading so back can look up the id that belongs to the tapped
     * name.
     */
    private List<City> mAllCities;

    @Bind(R.id.listview_all_city)
    ListView listviewAllCity;

    @Bind(R.id.side_letter_bar)
    SideLetterBar sideLetterBar;

    @Bind(R.id.ed_search)
    EditText edSearch;

    @Bind(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_picker_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle("选择城市");
        initData();
        initView();

    }

    private void initData() {
        DBManager dbManager = new DBManager(this);
        dbManager.copyDBFile();
        mAllCities = dbManager.getAllCities();
        mCityAdapter = new CityListAdapter(this, mAllCities);
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                // Returns the chosen city (result 99, "cityName", "cityId") and closes.
                back(name);
            }

            @Override
            public void onLocateClick() {
                Log.e("onLocateClick", "重新定位...");
                // Only switches the located row to LOCATING, passing no city.
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
            }
        });
        mResultAdapter = new ResultListAdapter(this, null);
        // The caller's current city fills the located row.
        String city = getIntent().getStringExtra("city");
        // A null extra marks the located row FAILED; any provided name marks it SUCCESS and is
        // shown in that row.
        mCityAdapter.updateLocateState(city != null ? LocateState.SUCCESS : LocateState.FAILED, city);
    }

    private void back(String city) {
        Intent intent = new Intent();
        intent.putExtra("cityName", city);
        // The loop does not stop at a match, so if two cities share a name the last one's id is
        // sent; with no match the result carries cityName but no cityId.
        for (City c : mAllCities) {
            if (c.getName().equals(city))
                intent.putExtra("cityId", c.getId());
        }
        setResult(99, intent);
        finish();
    }

    private void initView() {
        listviewAllCity.setAdapter(mCityAdapter);

        sideLetterBar.setOverlay(tvLetterOverlay);
    }

}
