/*
 * Fills the three view fields of GoodsDetailAdapter.ViewHolder from the row's ids and casts each
 * one to its field type; unbind sets them back to null. The quoted field name labels the error
 * raised when a view is missing.
 */
package com.brarotro.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.brarotro.R;

public class GoodsDetailAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so goods_detail_grid_item must contain all three ids.
    view = finder.findRequiredView(source, R.id.img_goods, "field 'imgGoods'");
    target.imgGoods = finder.castView(view, R.id.img_goods, "field 'imgGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
  }

  @Override public void unbind(T target) {
    target.imgGoods = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
  }
}
