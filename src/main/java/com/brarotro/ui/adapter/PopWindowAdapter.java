/*
 * Adapts a list of PopBean items for a list view, with each row showing the item's name in a
 * single TextView. getView reuses a recycled row when one is passed in and takes its TextView from
 * the ViewHolder stored as the row's tag, so findViewById runs only for newly inflated rows.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarotro.R;
import com.brarotro.model.PopBean;

import java.util.ArrayList;

public class PopWindowAdapter extends BaseAdapter {
	
	private Context context;	
    private ArrayList<PopBean> popBeans;

	public PopWindowAdapter(Context context, ArrayList<PopBean> popBeans) {
		super();
		this.context = context;
		this.popBeans = popBeans;
	}

	@Override
	public int getCount() {
		return popBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return popBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change whenever popBeans is reordered or edited.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means there is no row to recycle, so one is inflated and its holder
		// is attached as the tag that the else branch reads back.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.popwindow_list_item, null);
			viewHolder.tv_popwindow_item = convertView.findViewById(R.id.tv_popwindow_item);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_popwindow_item.setText(popBeans.get(position).getName());
		return convertView;
	}
	public class ViewHolder{
		TextView tv_popwindow_item;
	}
}
