/*
 * Looks up the store list view and the empty-data layout in the given source and stores them, cast
 * to their field types, in the target fragment; unbind later clears both fields.
 */
package com.brarotro.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.ListViewForScrollView;

public class NearbyStoresFragment$$ViewBinder<T extends NearbyStoresFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.store_listview, "field 'storeListview'");
        target.storeListview = finder.castView(view, R.id.store_listview, "field 'storeListview'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    /**
     * Drops both view references so the fragment keeps no views once ButterKnife.unbind runs in
     * onDestroyView.
     */
    @Override public void unbind(T target) {
        target.storeListview = null;
        target.llNoData = null;
    }
}
