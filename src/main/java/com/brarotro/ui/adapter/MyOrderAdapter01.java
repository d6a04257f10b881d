/*
 * Shows one row per order from Member01 entries, in one of two modes fixed by the member type read
 * from Constants.mUser at construction. Type 4 members see status-based state and operation text,
 * with the operation area hidden for statuses 5 and 6; every other type sees only whether the
 * order has been evaluated. Whatever the mode or status, a tap on the operation text opens
 * EvaluateActivity with the order id.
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
import com.brarotro.model.Member01;
import com.brarotro.ui.activity.EvaluateActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import java.util.List;

/**
 * 我的订单适配器
 */
public class MyOrderAdapter01 extends BaseAdapter {
    private Context context;
    private List<Member01.ContentEntity> allOrderInfos;
    private int memberType;

    public MyOrderAdapter01(Context context, List<Member01.ContentEntity> allOrderInfos) {
        this.context = context;
        this.allOrderInfos = allOrderInfos;
        // Constants.mUser must already be set, or constructing the adapter throws.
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
        final Member01.ContentEntity info = allOrderInfos.get(position);
        holder.tvServiceTime.setText(context.getString(R.string.service_time, info.getServiceTime()));
        holder.tvPrice.setText(context.getString(R.string.service_price, info.getTotalAmount()));

        // Integer.valueOf throws NumberFormatException on a non-numeric code.
        int serviceType = Integer.valueOf(info.getServiceType());
        holder.tvServiceType.setText(AppUtil.getServiceType(serviceType));

        final int orderStatus = Integer.valueOf(info.getOrderStatus());
        boolean isAppraisal = info.getIsAppraisal();
        // Type 4 example: status 5 hides the area, while status 3 shows it with AppUtil's state
        // and operation text for 3.
        if (memberType == 4) {
            if (orderStatus == 5 || orderStatus == 6) {
                holder.llOperation.setVisibility(View.INVISIBLE);// 隐藏
            } else {
                holder.llOperation.setVisibility(View.VISIBLE);
            }
            holder.tvState.setText(AppUtil.getStatus(orderStatus));
            holder.tvOperation.setText(AppUtil.getOperation(orderStatus));
        } else {
            // Other types go by the evaluation flag alone. When the order is evaluated,
            // tvOperation keeps the text left by the recycled row, but the area is INVISIBLE so
            // none of it shows; otherwise the label becomes the evaluate action.
            if (isAppraisal) {
                holder.llOperation.setVisibility(View.INVISIBLE);
                holder.tvState.setText("已评价");// 待评价、已评价
            } else {
                holder.llOperation.setVisibility(View.VISIBLE);
                holder.tvState.setText("待评价");// 待评价、已评价
                holder.tvOperation.setText("评价");
            }

        }
        // The listener is replaced on every bind and captures this row's final info, so a recycled
        // row opens the right order.
        holder.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent evaluateIntent = new Intent(context, EvaluateActivity.class);
                evaluateIntent.putExtra("id", info.getId());
                context.startActivity(evaluateIntent);
            }
        });
        return convertView;
    }

    /**
     * Shares the field set and ids of MyOrderAdapter.ViewHolder; ButterKnife.bind fills the fields
     * in the constructor.
     */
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
