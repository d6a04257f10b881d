/*
 * Looks up the search box, city list, side letter bar and letter overlay in CityPickerActivity's
 * layout, casts each to its field's type and assigns it; a missing id stops binding with an error
 * that names the field.
 */
package com.brarotro.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.view.SideLetterBar;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ed_search, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.ed_search, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.listview_all_city, "field 'listviewAllCity'");
    target.listviewAllCity = finder.castView(view, R.id.listview_all_city, "field 'listviewAllCity'");
    view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'sideLetterBar'");
    target.sideLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'sideLetterBar'");
    view = finder.findRequiredView(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
    target.tvLetterOverlay = finder.castView(view, R.id.tv_letter_overlay, "field 'tvLetterOverlay'");
  }

  /**
   * Nulls all four view fields so the activity no longer holds those views after unbinding.
   */
  @Override public void unbind(T target) {
    target.edSearch = null;
    target.listviewAllCity = null;
    target.sideLetterBar = null;
    target.tvLetterOverlay = null;
  }
}
