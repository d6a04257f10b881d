/*
 * Supplies guide pages to a ViewPager, one FeatureFragment for each entry in TEXTS. Each fragment
 * is told its index through its arguments and uses it to pick its background color and text from
 * two parallel arrays. Only the last page shows the experience button, and tapping it finishes the
 * hosting activity.
 */
package com.brarotro.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarotro.R;

/**
 * 引导页适配器，最后一页“立即体验”关闭引导页
 */
public class FeatureAdapter extends FragmentPagerAdapter {
    private static final String[] TEXTS = {"欢迎使用", "附近门店 一键找到", "专业服务 放心评价"};
    /**
     * Indexed in parallel with TEXTS, so both arrays must keep the same length.
     */
    private static final int[] COLORS = {0xFF4FA3E0, 0xFF5CB85C, 0xFFF0AD4E};

    public FeatureAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        FeatureFragment fragment = new FeatureFragment();
        Bundle bundle = new Bundle();
        // The index travels in the arguments bundle, so it survives when the framework recreates
        // the fragment through its no-argument constructor.
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return TEXTS.length;
    }

    /**
     * 单个引导页
     */
    public static class FeatureFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int index = getArguments().getInt("index");
            View view = inflater.inflate(R.layout.feature_page, container, false);
            view.setBackgroundColor(COLORS[index]);
            ((TextView) view.findViewById(R.id.tv_feature)).setText(TEXTS[index]);
            View btExperience = view.findViewById(R.id.bt_experience);
            // With three texts, only index 2 shows the button.
            btExperience.setVisibility(index == TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            btExperience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the guide by finishing the activity that hosts the pager.
                    getActivity().finish();
                }
            });
            return view;
        }
    }
}
