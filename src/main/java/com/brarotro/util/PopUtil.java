/*
 * Builds a dropdown PopupWindow listing the PopBean items from the static popBeans, shown below an
 * anchor view at the given width and a height limited by the item count. Tapping a row passes this
 * PopUtil and the tapped item to the listener set through setListener.
 */
package com.brarotro.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarotro.R;
import com.brarotro.model.PopBean;
import com.brarotro.ui.adapter.PopWindowAdapter;

import java.util.ArrayList;

public class PopUtil {

    private ListView poplv;
    private PopupWindow pop;
    private static PopUtil mInstance;
    private Context mContext;
    private View showBottomView;
    private int width;
    private int height;
    private OnDatePopClickListener listener;
    /**
     * Static, so each instance reads whichever list getInstance stored last; initView and
     * createPop both read it during construction.
     */
    public static ArrayList<PopBean> popBeans;

    public interface OnDatePopClickListener {
        void onClick(PopUtil popUtil, PopBean bean);
    }

    private PopUtil(Context context, View view, int width, int height) {
        mContext = context;
        showBottomView = view;
        this.width = width;
        this.height = height;
        init();
    }

    /**
     * The list is stored before any construction because init reads it; it must be non-null, since
     * createPop calls size on it.
     */
    public static PopUtil getInstance(Context context, View view, int width, int height, ArrayList<PopBean> popBeanArrayList) {
        popBeans = popBeanArrayList;
        return (mInstance == null) ? new PopUtil(context, view, width, height) : mInstance;
    }

    private void init() {
        View view = getView();

        view = initView(view);

        createPop(view);
    }

    private View getView() {
        return LayoutInflater.from(mContext).inflate(R.layout.popwindow_list, null);
    }

    private View initView(View view) {
        view = LayoutInflater.from(mContext).inflate(
                R.layout.popwindow_list, null);
        poplv = view.findViewById(R.id.lv_popwindow);

        PopWindowAdapter popWindowAdapter = new PopWindowAdapter(mContext, popBeans);
        poplv.setAdapter(popWindowAdapter);
        poplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clicks are ignored until setListener has been called.
                if (listener != null) {
                    PopBean item = (PopBean) parent.getAdapter().getItem(position);
                    listener.onClick(PopUtil.this, item);
                }
            }
        });
        return view;
    }

    private void createPop(View view) {
        // Each item is budgeted 100 px against the height limit but given 80 px: with 3 items and
        // height 500, 300 < 500 gives 240; with 6 items, 600 is not below 500, so 500 is used.
        if (popBeans.size() * 100 < height) {
            pop = new PopupWindow(view, width, popBeans.size() * 80);
        } else {
            pop = new PopupWindow(view, width, height);
        }
        pop.setFocusable(true);
        // Outside touches together with the non-null background below let a touch outside the
        // window dismiss it.
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
    }

    public void show() {
        // Repeated calls while showing do nothing; the window opens directly below showBottomView
        // with no offset.
        if (!pop.isShowing()) {
            pop.showAsDropDown(showBottomView, 0, 0);
        }
    }

    public void dismiss() {
        if (pop.isShowing()) {
            pop.dismiss();
        }
    }

    public void setListener(OnDatePopClickListener listener) {
        this.listener = listener;
    }
}
