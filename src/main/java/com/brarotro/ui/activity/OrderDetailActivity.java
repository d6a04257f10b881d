/*
 * Shows one order's details and the single action its status allows. onCreate reads the order id
 * from the intent and picks the button's state: members of type 4 get a status-based operation,
 * others get an evaluation button unless the order is already appraised. queryData then loads the
 * order and setData fills the views from its first entry. The button either confirms and sends a
 * status update through requestService, or opens EvaluateActivity with that entry from orderInfo,
 * and both paths end by finishing this screen on success.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.model.BaseBean;
import com.brarotro.model.OrderDetail;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.ui.base.BaseDialog;
import com.brarotro.ui.dialog.TitleDialog;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for EvaluateActivity; onActivityResult only reacts to a RESULT_OK coming back
     * with this code.
     */
    public static final int REQUEST_EVALUATEACTIVITY_CODE = 10;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.tv_contacts_name)
    TextView tvContactsName;
    @Bind(R.id.tv_contacts_phone)
    TextView tvContactsPhone;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_get_contacts)
    TextView tvGetContacts;
    @Bind(R.id.tv_get_contacts_name)
    TextView tvGetContactsName;
    @Bind(R.id.tv_get_contacts_phone)
    TextView tvGetContactsPhone;
    @Bind(R.id.tv_get_location)
    TextView tvGetLocation;
    @Bind(R.id.tv_order_code)
    TextView tvOrderCode;
    @Bind(R.id.tv_order_price)
    TextView tvOrderPrice;
    @Bind(R.id.tv_order_service_type)
    TextView tvOrderServiceType;
    @Bind(R.id.tv_order_buy_time)
    TextView tvOrderBuyTime;
    @Bind(R.id.tv_order_service_time)
    TextView tvOrderServiceTime;
    @Bind(R.id.tv_order_chengjiao_time)
    TextView tvOrderChengjiaoTime;
    @Bind(R.id.tv_order_service_store)
    TextView tvOrderServiceStore;
    @Bind(R.id.tv_order_phone_store)
    TextView tvOrderPhoneStore;
    @Bind(R.id.tv_order_service_name)
    TextView tvOrderServiceName;
    @Bind(R.id.tv_order_service_phone)
    TextView tvOrderServicePhone;
    @Bind(R.id.tv_order_note)
    TextView tvOrderNote;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.bt_evaluate)
    Button btEvaluate;
    /**
     * First entry of the loaded order, or null until queryData's success arrives; it is what
     * EvaluateActivity receives.
     */
    private OrderDetail.ContentEntity orderInfo;
    /**
     * Order id from the "id" extra; requestService parses it with Integer.valueOf, so it must be a
     * decimal number there.
     */
    private String id;
    private int memberType;
    /**
     * Drives the button in onClick: taken from the intent for type 4 members (-1 if absent), fixed
     * at 5 for others when the button shows, and left at its default 0 when a non-type-4 order is
     * already appraised.
     */
    private int orderStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_detail_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.order_detail);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Constants.mUser must be set when this screen opens, or this call throws.
        memberType = Constants.mUser.getMemberType();
        if (memberType == 4) {
            orderStatus = intent.getIntExtra("orderStatus", -1);

            // 状态5、6、14不显示操作按钮
            if (orderStatus == 5 || orderStatus == 6 || orderStatus == 14)
                btEvaluate.setVisibility(View.GONE);
            else {
                btEvaluate.setVisibility(View.VISIBLE);
                // For statuses other than 5, 6 and 14, including the -1 default, the label comes
                // from AppUtil.getOperation.
                btEvaluate.setText(AppUtil.getOperation(orderStatus));
            }
        } else {
            // The "isAppraisal" extra hides the button when true. A missing extra counts as false,
            // so the button shows and, as status 5 (待评价), opens the evaluation.
            boolean isAppraisal = intent.getBooleanExtra("isAppraisal", false);
            if (isAppraisal) {
                btEvaluate.setVisibility(View.GONE);
            } else {
                btEvaluate.setVisibility(View.VISIBLE);
                btEvaluate.setText("评价");
                orderStatus = 5;
            }
        }

        // Loads the order; the detail views stay empty until its answer arrives.
        queryData();

        btEvaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_evaluate:
                // 状态3确认后更新状态，状态4、5进入评价页
                if (orderStatus == 0 || orderStatus == 1) {
                    return;
                } else if (orderStatus == 3) {
                    // The dialog reports its choice as a Boolean through refreshPriorityUI; only
                    // true sends the update.
                    TitleDialog titleDialog = new TitleDialog(this, R.style.Common_Dialog, new BaseDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI(Object obj) {
                            boolean isSuccess = (Boolean) obj;
                            if (isSuccess) {
                                requestService();
                            }
                        }
                    }, "确认现在去服务吗？");
                    titleDialog.show();
                } else if (orderStatus == 4 || orderStatus == 5) {
                    // Passes the loaded order entry and id; with the request code, a RESULT_OK
                    // from EvaluateActivity finishes this screen too.
                    Intent intent = new Intent(this, EvaluateActivity.class);
                    intent.putExtra("orderInfo", orderInfo);
                    intent.putExtra("id", id);
                    startActivityForResult(intent, REQUEST_EVALUATEACTIVITY_CODE);
                }
                break;
        }
    }


    /**
     * Shows a progress dialog, fetches the order by id on an IO thread and handles the answer on
     * the main thread, bound to this activity's lifecycle.
     */
    private void queryData() {
        AppUtil.showProgressDialog(this, "请求中...");
        new MyRetrofit().getAppApi().getOrderDetail(id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetail>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.showToast(OrderDetailActivity.this, R.string.request_fail);
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        // Success with null or empty content changes nothing, and only the first
                        // content entry is used; a failure code shows the server's message
                        // instead.
                        if (orderDetail.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            if (orderDetail.getContent() != null && orderDetail.getContent().size() > 0) {
                                orderInfo = orderDetail.getContent().get(0);
                                setData(orderInfo);
                            }
                        } else
                            AppUtil.showToast(OrderDetailActivity.this, orderDetail.getReturnInfo());
                    }
                });
    }

    private void setData(OrderDetail.ContentEntity info) {

        tvContactsName.setText(info.getLinkName());

        tvContactsPhone.setText(info.getLinkTel());
        tvLocation.setText(info.getLinkArea());

        tvGetContactsName.setText(info.getPickUpLinkName());
        tvGetContactsPhone.setText(info.getPickUpLinkTel());
        tvGetLocation.setText(info.getPickUpLinkArea());
        // Status and service type arrive as strings and are parsed with Integer.valueOf before
        // AppUtil turns them into the values formatted into the text; a non-numeric value throws
        // here.
        tvOrderStatus.setText(getString(R.string.order_status, AppUtil.getStatus(Integer.valueOf(info.getOrderStatus()))));
        tvOrderCode.setText(getString(R.string.order_code, info.getOrderNumber()));
        // The formatted price string is run through Html.fromHtml, so markup in the order_price
        // resource is rendered as styling.
        tvOrderPrice.setText(Html.fromHtml(getString(R.string.order_price, info.getTotalAmount())));
        tvOrderServiceType.setText(getString(R.string.service_type01, AppUtil.getServiceDetailType(Integer.valueOf(info.getServiceType()))));
        // Creation, service and deal times all pass through AppUtil.stringToTime before
        // formatting.
        tvOrderBuyTime.setText(getString(R.string.order_buy_time, AppUtil.stringToTime(info.getCreateTime())));
        tvOrderServiceTime.setText(getString(R.string.order_service_time, AppUtil.stringToTime(info.getServiceTime())));
        tvOrderChengjiaoTime.setText(getString(R.string.order_deal_time, AppUtil.stringToTime(info.getDealTime())));
        tvOrderServiceStore.setText(getString(R.string.order_service_store, info.getMerchantName()));
        // Phone numbers and the note are set as raw values, while the names go through format
        // resources.
        tvOrderPhoneStore.setText(info.getMerchantTel());
        tvOrderServiceName.setText(getString(R.string.order_service_name, info.getServicePersonnel()));
        tvOrderServicePhone.setText(info.getServicePersonnelTel());
        tvOrderNote.setText(info.getRemark());
    }

    /**
     * Static, so it outlives this activity. It is set to 1 just before finish whenever the order
     * status is updated (which also returns RESULT_OK) or an evaluation returns RESULT_OK, and
     * nothing here resets it.
     */
    public static int index = 0;

    /**
     * Sends the status AppUtil.updateStatus derives from orderStatus, with no progress dialog; a
     * non-success code only shows the server's message and the screen stays open.
     */
    private void requestService() {

        new MyRetrofit().getAppApi().updateStatus(Integer.valueOf(id), AppUtil.updateStatus(orderStatus))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.showToast(OrderDetailActivity.this, R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            Log.e("result", baseBean.getReturnNo());
                            index = 1;
                            setResult(RESULT_OK);
                            finish();
                        } else
                            AppUtil.showToast(OrderDetailActivity.this, baseBean.getReturnInfo());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK counts, so a cancelled evaluation leaves this screen open; finishing here
        // does not call setResult, unlike requestService.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EVALUATEACTIVITY_CODE:
                    index = 1;
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

}
