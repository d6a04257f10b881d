/*
 * Fills a list with one row per news entry. getView inflates home_list_item only when no recycled
 * view is passed, keeping a bound ViewHolder as the row's tag. It then writes title, content,
 * formatted creation time and read count into that holder, and loads the entry's image with Glide,
 * showing a placeholder on error.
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
import com.brarotro.model.News;
import com.brarotro.util.AppUtil;

import java.util.List;

/**
 * 主页新闻适配器
 */
public class HomeNewsAdapter extends BaseAdapter {

    private Context context;
    private List<News.ContentEntity> newInfos;

    public HomeNewsAdapter(Context context, List<News.ContentEntity> newInfos) {
        this.context = context;
        this.newInfos = newInfos;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index the list directly, so they rely
        // on getCount keeping them from running when it is null.
        return newInfos == null ? 0 : newInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return newInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id follows the row slot, not the news entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_list_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled view take the else branch and skip the
            // view lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        News.ContentEntity info = newInfos.get(position);
        holder.tvNewsName.setText(info.getTitle());

        holder.tvNewsContain.setText(info.getContent());
        holder.tvNewsTime.setText(AppUtil.stringToTime(info.getCreateTime()));
        holder.tvNewsReadNum.setText(info.getReadNum());
        Glide.with(context).load(info.getImageUrl()).error(R.mipmap.ic_test_home).into(holder.imgNews);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.img_news)
        ImageView imgNews;
        @Bind(R.id.tv_news_name)
        TextView tvNewsName;
        @Bind(R.id.tv_news_contain)
        TextView tvNewsContain;
        @Bind(R.id.tv_news_time)
        TextView tvNewsTime;
        @Bind(R.id.tv_news_distance)
        TextView tvNewsReadNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
