/*
 * Supplies one ImageView page per banner entry to a pager. instantiateItem creates the view, adds
 * it to the container and returns the view itself as the page key, which is why isViewFromObject
 * compares by identity and destroyItem can cast the key back to View and remove it.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarotro.R;
import com.brarotro.custom.BasePagerAdapter;
import com.brarotro.model.Banner;
import com.brarotro.util.StringUtil;

import java.util.List;

/**
 * 轮播适配器
 */
public class BannerAdapter extends BasePagerAdapter {
    private Context context;
    private List<Banner.ContentEntity> bannerInfos;

    public BannerAdapter(Context context, List<Banner.ContentEntity> bannerInfos) {
        this.context = context;
        this.bannerInfos = bannerInfos;
    }

    @Override
    public int getCount() {
        return bannerInfos == null ? 0 : bannerInfos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(view);

        Banner.ContentEntity info = bannerInfos.get(position);

        // A blank URL loads the bundled placeholder directly; otherwise the URL is loaded with
        // that placeholder as the error image, so a failed download still shows it.
        if (StringUtil.isBlank(info.getImageUrl()))
            Glide.with(context).load(R.mipmap.ic_test_home).into(view);
        else
            Glide.with(context).load(info.getImageUrl()).error(R.mipmap.ic_test_home).into(view);

        return view;
    }
}
