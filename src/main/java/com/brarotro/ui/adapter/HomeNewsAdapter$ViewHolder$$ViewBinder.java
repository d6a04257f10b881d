/*
 * Binds the five view fields of a HomeNewsAdapter.ViewHolder to the views with matching ids under
 * the source, and clears them in unbind. For each field, findRequiredView looks the view up and
 * castView converts it to the field's type; the quoted text names the field in the error raised if
 * the view is absent.
 */
package com.brarotro.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarotro.R;

public class HomeNewsAdapter$ViewHolder$$ViewBinder<T extends HomeNewsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_news, "field 'imgNews'");
    target.imgNews = finder.castView(view, R.id.img_news, "field 'imgNews'");
    view = finder.findRequiredView(source, R.id.tv_news_name, "field 'tvNewsName'");
    target.tvNewsName = finder.castView(view, R.id.tv_news_name, "field 'tvNewsName'");
    view = finder.findRequiredView(source, R.id.tv_news_contain, "field 'tvNewsContain'");
    target.tvNewsContain = finder.castView(view, R.id.tv_news_contain, "field 'tvNewsContain'");
    view = finder.findRequiredView(source, R.id.tv_news_time, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_news_time, "field 'tvNewsTime'");
    // tvNewsReadNum takes the view whose id is tv_news_distance.
    view = finder.findRequiredView(source, R.id.tv_news_distance, "field 'tvNewsReadNum'");
    target.tvNewsReadNum = finder.castView(view, R.id.tv_news_distance, "field 'tvNewsReadNum'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.imgNews = null;
    target.tvNewsName = null;
    target.tvNewsContain = null;
    target.tvNewsTime = null;
    target.tvNewsReadNum = null;
  }
}
