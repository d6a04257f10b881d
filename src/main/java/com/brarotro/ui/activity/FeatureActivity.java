/*
 * Pager screen: after ButterKnife binds its ViewPager, the activity gives the pager a
 * FeatureAdapter backed by the support fragment manager, and that adapter supplies the pages.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.ui.adapter.FeatureAdapter;

public class FeatureActivity extends FragmentActivity {

    @Bind(R.id.feature_id_pager)
    ViewPager featureIdPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feature_activity);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化ViewPager
     */
    private void initView() {
        // The support FragmentManager is used because the activity extends FragmentActivity.
        FeatureAdapter adapter = new FeatureAdapter(getSupportFragmentManager());
        featureIdPager.setAdapter(adapter);
    }
}
