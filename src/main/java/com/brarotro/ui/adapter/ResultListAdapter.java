/*
 * Lists city search results by name, one city_result_item row per City. There is no holder, so the
 * TextView is looked up on every bind. A null list shows no rows.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.R;
import com.brarotro.model.City;

import java.util.List;

/**
 * 城市搜索结果适配器
 */
public class ResultListAdapter extends BaseAdapter {
    private Context context;
    private List<City> results;

    public ResultListAdapter(Context context, List<City> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is supplied; a recycled row just gets new text.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.city_result_item, null);
        ((TextView) convertView.findViewById(R.id.tv_result_city)).setText(results.get(position).getName());
        return convertView;
    }
}
