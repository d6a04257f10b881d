/*
 * Looks up the order list view and the no-data layout in the inflated view and stores them in the
 * fragment's fields, then clears both fields on unbind.
 */
package com.brarotro.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class ReceiveOrderFragment$$ViewBinder<T extends ReceiveOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so the layout
        // must contain both views.
        view = finder.findRequiredView(source, R.id.my_order_listview, "field 'myOrderListview'");
        target.myOrderListview = finder.castView(view, R.id.my_order_listview, "field 'myOrderListview'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    /**
     * Clears both fields so the fragment holds no views after its view is destroyed.
     */
    @Override public void unbind(T target) {
        target.myOrderListview = null;
        target.llNoData = null;
    }
}
