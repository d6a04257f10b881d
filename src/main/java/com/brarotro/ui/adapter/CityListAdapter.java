/*
 * Backs a city ListView whose row 0 reports the location result and whose later rows show the
 * cities in list order, with a letter header above the first city of each run that shares a pinyin
 * initial. updateLocateState stores the state and name and then notifies the list, so row 0 is
 * rebound with new text. Taps go to OnCityClickListener. A city row reports its own name. Row 0
 * reports the located name on success, asks for a new location on failure, and does nothing while
 * locating.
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
import com.brarotro.model.LocateState;
import com.brarotro.util.PinyinUtils;

import java.util.List;

/**
 * 城市列表适配器：第0行为定位城市，其后按拼音首字母分组的城市
 */
public class CityListAdapter extends BaseAdapter {
    private Context context;
    private List<City> cities;
    /**
     * Starts as LOCATING, so row 0 shows the in-progress text until updateLocateState is first
     * called.
     */
    private int locateState = LocateState.LOCATING;
    private String locatedCity;
    private OnCityClickListener onCityClickListener;

    public CityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void updateLocateState(int state, String city) {
        locateState = state;
        locatedCity = city;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityClickListener listener) {
        onCityClickListener = listener;
    }

    @Override
    public int getCount() {
        // Adds one row for the locate entry: 20 cities give 21 rows, and a null list gives 1, so
        // only row 0 shows.
        return cities == null ? 1 : cities.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // City rows are shifted by one, so position 3 returns cities.get(2); row 0 has no City.
        return position == 0 ? null : cities.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the locate row and type 1 a city row; the ListView recycles views only within
        // a type, which is why the city branch below can cast the tag to ViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(R.layout.city_locate_item, null);
            TextView tvLocated = convertView.findViewById(R.id.tv_located_city);
            if (locateState == LocateState.SUCCESS)
                tvLocated.setText(locatedCity);
            else if (locateState == LocateState.FAILED)
                tvLocated.setText("定位失败，点击重新定位");
            else
                tvLocated.setText("正在定位...");
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read when the row is tapped, not when it is bound; while
                    // LOCATING neither branch runs.
                    if (locateState == LocateState.FAILED)
                        onCityClickListener.onLocateClick();
                    else if (locateState == LocateState.SUCCESS)
                        onCityClickListener.onCityClick(locatedCity);
                }
            });
            return convertView;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_list_item, null);
            holder.tvLetter = convertView.findViewById(R.id.tv_city_letter);
            holder.tvName = convertView.findViewById(R.id.tv_city_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final City city = cities.get(position - 1);
        String letter = PinyinUtils.getFirstLetter(city.getPinyin());
        // 每个字母的第一个城市显示分组标题
        String previous = position == 1 ? "" : PinyinUtils.getFirstLetter(cities.get(position - 2).getPinyin());
        // The header shows only when this city's letter differs from the previous city's, and row
        // 1 compares against an empty string. If rows 1 and 2 both give A and row 3 gives B,
        // headers appear on rows 1 and 3, so the list must be grouped by initial to get one header
        // per letter.
        holder.tvLetter.setVisibility(letter.equals(previous) ? View.GONE : View.VISIBLE);
        holder.tvLetter.setText(letter);
        holder.tvName.setText(city.getName());
        // Only the name view takes taps; the captured city is replaced each time a recycled row is
        // rebound, so a tap reports the city currently shown.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCityClickListener.onCityClick(city.getName());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
    }

    public interface OnCityClickListener {
        void onCityClick(String name);

        void onLocateClick();
    }
}
