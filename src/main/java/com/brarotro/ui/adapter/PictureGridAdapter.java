/*
 * Backs the grid of review pictures chosen from local files, with up to MAX picture cells. While
 * fewer than MAX pictures are chosen, a trailing add cell follows them. The cell at position
 * pictures.size() is that add cell, and every other cell loads its path as a File with Glide. The
 * list is stored by reference, so changes the caller makes appear after notifyDataSetChanged.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brarotro.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 评价图片适配器：已选图片，少于3张时末尾一格为添加
 */
public class PictureGridAdapter extends BaseAdapter {
    private static final int MAX = 3;
    private Context context;
    private ArrayList<String> pictures;

    public PictureGridAdapter(Context context, ArrayList<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        // Zero pictures give 1 cell (add only), 2 give 3 cells, and 3 give 3 cells with no add
        // cell.
        return pictures.size() < MAX ? pictures.size() + 1 : pictures.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell returns null, which lets a click handler tell it apart from a picture.
        return position < pictures.size() ? pictures.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.picture_grid_item, null);
            holder.imgPicture = convertView.findViewById(R.id.img_picture);
            holder.tvAdd = convertView.findViewById(R.id.tv_add_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This can only be true while fewer than MAX pictures exist; with 3 pictures, position
        // never reaches 3.
        boolean isAdd = position == pictures.size();
        // Both views are toggled on every bind because a cell can be recycled between the picture
        // and add roles.
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        holder.imgPicture.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        if (!isAdd)
            Glide.with(context).load(new File(pictures.get(position))).into(holder.imgPicture);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgPicture;
        TextView tvAdd;
    }
}
