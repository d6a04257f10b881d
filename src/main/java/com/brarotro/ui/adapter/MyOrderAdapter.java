/*
 * Shows one row per order, deriving the service type, status text, operation label and
 * operation-area visibility from numeric codes held as strings. The member type is read once from
 * Constants.mUser in the constructor, so a later change of user is not seen by an existing
 * adapter. getView reuses rows through a ViewHolder kept as the tag. On every call it attaches a
 * fresh click listener to the operation text, which routes to the evaluation screen or the order
 * detail screen.
 */
package com.brarotro.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.model.Member;
import com.brarotro.ui.activity.EvaluateActivity;
import com.brarotro.ui.activity.OrderDetailActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.List;

/**
 * 我的订单适配器
 */
public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    private List<Member.ContentEntity> allOrderInfos;
    private int memberType;

    public MyOrderAdapter(Context context, List<Member.ContentEntity> allOrderInfos) {
        this.context = context;
        this.allOrderInfos = allOrderInfos;
        // Constants.mUser must be set before construction; a null user makes this line throw.
        memberType = Constants.mUser.getMemberType();
    }

    @Override
    public int getCount() {
        return allOrderInfos == null ? 0 : allOrderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return allOrderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.my_order_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Member.ContentEntity info = allOrderInfos.get(position);
        // Both strings are format resources; the time and the amount each fill their placeholder.
        holder.tvServiceTime.setText(context.getString(R.string.service_time, info.getServiceTime()));
        holder.tvPrice.setText(context.getString(R.string.service_price, info.getTotalAmount()));

        // Integer.valueOf throws NumberFormatException unless the string holds a whole number, so
        // both the service type and the status must be numeric.
        final int serviceType = Integer.valueOf(info.getServiceType());
        holder.tvServiceType.setText(AppUtil.getServiceType(serviceType));
        final int orderStatus = Integer.valueOf(info.getOrderStatus());
        holder.tvState.setText(AppUtil.getStatus(orderStatus));
        holder.tvOperation.setText(AppUtil.getOperation(orderStatus));
        // Member type 4 hides the operation area for statuses 5, 6 and 14, while any other type
        // hides it only for 6; e.g. status 14 is hidden for type 4 but shown for type 2. Every
        // branch sets visibility so a recycled row never keeps the old state, and INVISIBLE keeps
        // the row height.
        if (memberType == 4) {
            if (orderStatus == 5 || orderStatus == 6 || orderStatus == 14) {
                holder.llOperation.setVisibility(View.INVISIBLE);// 隐藏
            } else {
                holder.llOperation.setVisibility(View.VISIBLE);
            }

        } else {
            if (orderStatus == 6) {
                holder.llOperation.setVisibility(View.INVISIBLE);
            } else {
                holder.llOperation.setVisibility(View.VISIBLE);
            }

        }
        // Status 4 opens EvaluateActivity with the order id; any other status opens
        // OrderDetailActivity with the id and the status under the extra key orderStatus.
        holder.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderStatus == 4) {
                    Intent evaluateIntent = new Intent(context, EvaluateActivity.class);
                    evaluateIntent.putExtra("id", info.getId());
                    context.startActivity(evaluateIntent);
                } else {
                    Intent orderDetailIntent = new Intent(context, OrderDetailActivity.class);
                    orderDetailIntent.putExtra("id", info.getId());
                    orderDetailIntent.putExtra("orderStatus", orderStatus);
                    context.startActivity(orderDetailIntent);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_service_type)
        TextView tvServiceType;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_operation)
        TextView tvOperation;
        @Bind(R.id.ll_operation)
        LinearLayout llOperation;
        @Bind(R.id.tv_service_time)
        TextView tvServiceTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
