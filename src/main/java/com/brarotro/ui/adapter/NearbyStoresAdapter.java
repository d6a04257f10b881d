/*
 * Flattens groups of stores into one list, with each Store.ContentEntity contributing its children
 * as consecutive rows. getCount sums the children of all groups, getItem maps a flat position back
 * to a child by walking the groups in order, and getView renders that child. When there are
 * exactly two groups, the last row of the first group shows an extra label instead of its divider.
 * Rows are reused through a ViewHolder kept as the view's tag.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brarotro.R;
import com.brarotro.model.Store;

import java.util.List;

/**
 * 附近门店适配器
 */
public class NearbyStoresAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null, and so must each group's getChilds(); getCount and getItem call size() on
     * them directly.
     */
    private List<Store.ContentEntity> data;

    public NearbyStoresAdapter(Context context, List<Store.ContentEntity> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Example: groups with 3 and 2 children give 5 rows, and an empty group list gives 0.
        if (data.size() == 0) {
            return 0;
        }
        int totalSize = 0;
        for (int i = 0; i < data.size(); i++) {
            totalSize += data.get(i).getChilds().size();
        }
        return totalSize;
    }
    @Override
    public Object getItem(int position) {
        if (data.size() == 0) {
            return null;
        }
        // Positions walk the groups in order, each group taking as many positions as it has
        // children. Example: with 3 children in group 0, position 4 is child 1 of group 1.
        for (int i = 0; i < data.size(); i++) {
            int size = data.get(i).getChilds().size();
            if (position < size) {
                return data.get(i).getChilds().get(position);
            }
            position -= size;
        }
        // Reached only for a position at or beyond getCount(), e.g. position 5 with groups of 3
        // and 2.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nearby_cur_store_list_item, null);
            holder = new ViewHolder(convertView);
            // The holder is stored as the tag so the else branch can reuse it for a recycled row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With exactly two groups, the last row of the first group shows tvNearbyStore and hides
        // divider, and every other row does the reverse. Example: 3 children in group 0 gives
        // position 2. Both branches run so recycled rows reset.
        int size=data.get(0).getChilds().size();
        if(data.size()==2&&position+1==size){
            holder.tvNearbyStore.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.tvNearbyStore.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The cast holds for positions below getCount(), where getItem returns a storeInfo child.
        Store.ContentEntity.storeInfo storeInfo =(Store.ContentEntity.storeInfo) getItem(position);

        // An empty logo loads the placeholder directly; a failed logo download falls back to the
        // same image.
        if (TextUtils.isEmpty(storeInfo.getLogo()))
            Glide.with(context).load(R.mipmap.ic_test_home).into(holder.imgNews);
        else
            Glide.with(context).load(storeInfo.getLogo()).error(R.mipmap.ic_test_home).into(holder.imgNews);


        // Each text falls back to an empty string so a recycled row never keeps the previous
        // store's text.
        if (!TextUtils.isEmpty(storeInfo.getCityName())) {
            holder.tvNewsAddr.setText(storeInfo.getCityName());
        } else {
            holder.tvNewsAddr.setText("");
        }
        if (!TextUtils.isEmpty(storeInfo.getMainShop())) {
            holder.tvNewsDescribe.setText(storeInfo.getMainShop());
        } else {
            holder.tvNewsDescribe.setText("");
        }
        if (!TextUtils.isEmpty(storeInfo.getShopName())) {
            holder.tvNewsName.setText(storeInfo.getShopName());
        } else {
            holder.tvNewsName.setText("");
        }
        return convertView;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor; getView toggles divider and
     * tvNearbyStore on the holder to mark the group boundary.
     */
    static class ViewHolder {
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.tv_news_name)
        TextView tvNewsName;
        @Bind(R.id.tv_news_addr)
        TextView tvNewsAddr;
        @Bind(R.id.tv_news_describe)
        TextView tvNewsDescribe;
        @Bind(R.id.ll_contain)
        LinearLayout llContain;
        @Bind(R.id.view01)
        View divider;
        @Bind(R.id.tv_nearby_strore)
        TextView tvNearbyStore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
