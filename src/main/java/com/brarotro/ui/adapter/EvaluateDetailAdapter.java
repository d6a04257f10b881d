/*
 * Shows store reviews, one inflated row per StoreEvaluate.ContentEntity. A new row gets a
 * ViewHolder whose constructor binds its fields through ButterKnife, and the holder is kept in the
 * view tag for reuse. getView then loads the avatar and the optional review picture with Glide and
 * fills in the name, time and text. The name is hidden for anonymous reviews, and the picture is
 * hidden when its URL is empty.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.brarotro.model.StoreEvaluate;
import com.brarotro.util.AppUtil;

import java.util.List;

/**
 * 门店评价适配器
 */
public class EvaluateDetailAdapter extends BaseAdapter {
    private Context context;
    private List<StoreEvaluate.ContentEntity> infos;

    public EvaluateDetailAdapter(Context context, List<StoreEvaluate.ContentEntity> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem and getView are not reached for it.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_detail_list_item, null);
            // Binding happens once per inflated row; recycled rows get their holder back from the
            // tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreEvaluate.ContentEntity info = infos.get(position);
        // Shows ic_head_test if the avatar cannot be loaded; Glide replaces any earlier request on
        // the same reused ImageView.
        Glide.with(context).load(info.getAvatar()).error(R.mipmap.ic_head_test).into(holder.imgEvaluateHead);
        // 匿名评价不显示名字
        holder.tvEvaluateName.setVisibility(info.getIsAnonymous() == 1 ? View.GONE : View.VISIBLE);
        // Falls back to the real name when the nick name is null or empty, for example nick "" and
        // real 王 shows 王; the text is set even when the view is hidden.
        holder.tvEvaluateName.setText(TextUtils.isEmpty(info.getNickName()) ? info.getRealName() : info.getNickName());
        holder.tvEvaluateTime.setText(AppUtil.stringToTime(info.getCreateTime()));
        holder.tvEvaluateContent.setText(info.getContent());
        // Both branches set visibility explicitly because the row may be recycled from an entry
        // whose picture was shown or hidden.
        if (TextUtils.isEmpty(info.getImgUrl())) {
            holder.imgEvaluate.setVisibility(View.GONE);
        } else {
            holder.imgEvaluate.setVisibility(View.VISIBLE);
            Glide.with(context).load(info.getImgUrl()).error(R.mipmap.ic_test_home).into(holder.imgEvaluate);
        }
        return convertView;
    }

    /**
     * The field names here must match the names the binder assigns.
     */
    static class ViewHolder {
        @Bind(R.id.img_evaluate_head)
        ImageView imgEvaluateHead;
        @Bind(R.id.tv_evaluate_name)
        TextView tvEvaluateName;
        @Bind(R.id.tv_evaluate_time)
        TextView tvEvaluateTime;
        @Bind(R.id.tv_evaluate_content)
        TextView tvEvaluateContent;
        @Bind(R.id.img_evaluate)
        ImageView imgEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
