/*
 * Backs a grid of a store's goods with one cell per StoreGoods.ContentEntity. Each cell shows the
 * product picture loaded with Glide, the product name, and the price prefixed with ￥. Cells reuse
 * a ViewHolder that ButterKnife binds once per inflated view and that is kept in the view tag.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarotro.R;
import com.brarotro.model.StoreGoods;

import java.util.List;

/**
 * 门店商品适配器
 */
public class GoodsDetailAdapter extends BaseAdapter {
    private Context context;
    private List<StoreGoods.ContentEntity> infos;

    public GoodsDetailAdapter(Context context, List<StoreGoods.ContentEntity> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.goods_detail_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled cells already carry their bound holder in the tag.
            holder = (ViewHolder) convertView.getTag();
        }
        StoreGoods.ContentEntity info = infos.get(position);
        // Shows ic_test_home if the picture cannot be loaded.
        Glide.with(context).load(info.getProductPic()).error(R.mipmap.ic_test_home).into(holder.imgGoods);
        holder.tvGoodsName.setText(info.getProductName());
        // The price value is appended as it stands, so 12.5 shows as ￥12.5.
        holder.tvGoodsPrice.setText("￥" + info.getPrice());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_goods)
        ImageView imgGoods;
        @Bind(R.id.tv_goods_name)
        TextView tvGoodsName;
        @Bind(R.id.tv_goods_price)
        TextView tvGoodsPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
