/*
 * Binds the ed_name view into AccountNameActivity.edName and clears that field again on unbind;
 * findRequiredView fails if the layout has no ed_name view.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.brarotro.R;

public class AccountNameActivity$$ViewBinder<T extends AccountNameActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
        target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    }

    @Override
    public void unbind(T target) {
        target.edName = null;
    }
}
