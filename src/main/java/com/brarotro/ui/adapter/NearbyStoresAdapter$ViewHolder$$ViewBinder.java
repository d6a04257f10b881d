/*
 * Binds the seven fields of a NearbyStoresAdapter.ViewHolder to the views with matching ids under
 * the source and nulls them in unbind. findRequiredView fails with the quoted field name when an
 * id is absent. castView converts each found view to the field's type, except for divider, which
 * needs no conversion.
 */
package com.brarotro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarotro.R;

public class NearbyStoresAdapter$ViewHolder$$ViewBinder<T extends NearbyStoresAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.tv_news_name, "field 'tvNewsName'");
    target.tvNewsName = finder.castView(view, R.id.tv_news_name, "field 'tvNewsName'");
    view = finder.findRequiredView(source, R.id.tv_news_addr, "field 'tvNewsAddr'");
    target.tvNewsAddr = finder.castView(view, R.id.tv_news_addr, "field 'tvNewsAddr'");
    view = finder.findRequiredView(source, R.id.tv_news_describe, "field 'tvNewsDescribe'");
    target.tvNewsDescribe = finder.castView(view, R.id.tv_news_describe, "field 'tvNewsDescribe'");
    view = finder.findRequiredView(source, R.id.ll_contain, "field 'llContain'");
    target.llContain = finder.castView(view, R.id.ll_contain, "field 'llContain'");
    view = finder.findRequiredView(source, R.id.view01, "field 'divider'");
    // divider is declared as a plain View, so the found view is assigned without a cast.
    target.divider = view;
    // tvNearbyStore comes from the id spelled tv_nearby_strore; the field name and the id differ,
    // and the id must stay as spelled for the lookup to succeed.
    view = finder.findRequiredView(source, R.id.tv_nearby_strore, "field 'tvNearbyStore'");
    target.tvNearbyStore = finder.castView(view, R.id.tv_nearby_strore, "field 'tvNearbyStore'");
  }

  /**
   * After unbind none of the holder's fields point at views.
   */
  @Override public void unbind(T target) {
    target.imgNews = null;
    target.tvNewsName = null;
    target.tvNewsAddr = null;
    target.tvNewsDescribe = null;
    target.llContain = null;
    target.divider = null;
    target.tvNearbyStore = null;
  }
}
