/*
 * Pages a ViewPager over fragments the caller has already built. Page i shows fragmentList's i-th
 * fragment and is titled with the category of childList's i-th entry. The page count comes from
 * the fragment list, so childList needs at least as many entries.
 */
package com.brarotro.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brarotro.model.StoreDetail;
import com.brarotro.ui.fragment.GoodsDetailFragment;

import java.util.List;

/**
 * 门店商品分类页适配器：第i页为第i个分类
 */
public class TablayoutAdapter extends FragmentPagerAdapter {
    private List<StoreDetail.ContentEntity.ChildsEntity> childList;
    private List<GoodsDetailFragment> fragmentList;

    public TablayoutAdapter(FragmentManager fm, List<StoreDetail.ContentEntity.ChildsEntity> childList,
                            List<GoodsDetailFragment> fragmentList) {
        super(fm);
        this.childList = childList;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance rather than creating a new fragment.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return childList.get(position).getCategory();
    }
}
