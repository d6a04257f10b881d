/*
 * Shows an order's details and lets the user submit an evaluation, with a separate picture-only
 * flow for member type 4. onCreate binds the views and hides the rating and rlNickName rows for
 * type 4. It then starts the order query and wires the picture grid, the anonymity checkbox and
 * the submit button. The query's result fills orderInfo, which initData either renders or, when it
 * is missing, answers by disabling submit. Picked photos are kept in two index-aligned lists of
 * paths and base64 strings. Submit uploads the strings one at a time through the shared index,
 * joins the returned ids or file names with commas, then sends one final request and finishes with
 * RESULT_OK.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brarotro.R;
import com.brarotro.custom.GrideViewForScrollView;
import com.brarotro.custom.MRatingBar;
import com.brarotro.model.BaseBean;
import com.brarotro.model.OrderDetail;
import com.brarotro.model.UploapMechanicImg;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.adapter.PictureGridAdapter;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.BitmapPhotoUtils;
import com.brarotro.util.Constants;
import com.brarotro.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own click listener, and the only view registered with it is the submit
 * button.
 */
public class EvaluateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the photo picker. onActivityResult matches on it to accept the selected
     * paths.
     */
    private static final int PHOTO = 10;
    @Bind(R.id.service_start)
    MRatingBar serviceStart;
    @Bind(R.id.ed_feel)
    EditText edFeel;
    @Bind(R.id.pictureGridview)
    GrideViewForScrollView pictureGridview;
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
    /**
     * Parsed from orderInfo in initData. Every upload and submit request sends it as the order
     * key.
     */
    private int orderId;
    private String content;
    private OrderDetail.ContentEntity orderInfo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_rating)
    LinearLayout llRating;
    @Bind(R.id.view01)
    View ratingDivider;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    //图片list
    private ArrayList<String> pictureList = new ArrayList<>();
    private PictureGridAdapter picAdapter;
    /**
     * Base64 data URIs of the picked photos, at the same indexes as pictureList. Both submit flows
     * upload from this list, not from the paths.
     */
    private ArrayList<String> imgBase64List = new ArrayList<>();
    @Bind(R.id.rl_nickName)
    RelativeLayout rlNickName;
    @Bind(R.id.evaluator)
    CheckBox evaluator;
    /**
     * Sent as the anonymity flag of the evaluation: 1 while the checkbox is checked, 0 otherwise.
     */
    private int isAnonymous = 0;
    private int memberType;
    /**
     * Comma-joined file names from the member picture uploads. It is reset on each submit so that
     * a retry does not append to an earlier attempt.
     */
    private String imgUrls = "";
    /**
     * Position in imgBase64List of the upload in flight. Both upload chains read it, and each
     * submit resets it to 0 before starting.
     */
    private int index = 0;
    private int memberId;
    /**
     * Comma-joined ids returned by the type-4 picture uploads. It is reset on each submit for the
     * same reason as imgUrls.
     */
    private String picids = "";
    //自动刷新的标识
    public static boolean isRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.order_detail);
        edFeel.clearFocus();
        // Constants.mUser must already be set when this screen opens. Its type picks the flow, and
        // its id is sent with the evaluation.
        memberType = Constants.mUser.getMemberType();
        memberId = Constants.mUser.getId();
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        // For type 4 the title asks for photos instead, and the rating, divider and rlNickName
        // rows are hidden because that flow sends only pictures.
        if (memberType == 4) {
            tvTitle.setText("上传照片(请上传3张照片)");
            llRating.setVisibility(View.GONE);
            ratingDivider.setVisibility(View.GONE);
            rlNickName.setVisibility(View.GONE);
        }
        // The query runs asynchronously, so the order fields are filled in later by initData, not
        // here.
        queryData(id);

        pictureGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        picAdapter = new PictureGridAdapter(this, pictureList);
        pictureGridview.setAdapter(picAdapter);
        pictureGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a click on the position just past the last picture opens the picker. Taps
                // on existing pictures do nothing.
                if (i == pictureList.size()) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(EvaluateActivity.this);
                    if (pictureList.size() <= 3) {
                        // Limits a pick to the slots left out of three. With 0 pictures 3 may be
                        // chosen, with 2 only 1, and at 3 the count set is 0. Above 3, no count is
                        // set.
                        intent.setPhotoCount(pictureList.size() != 0 ? 3 - pictureList.size() : 3);
                    }
                    intent.setShowCamera(true);
                    intent.setShowGif(true);

                    // The chosen paths come back through onActivityResult under the PHOTO request
                    // code.
                    startActivityForResult(intent, PHOTO);

                }

            }

        });
        evaluator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    isAnonymous = 1;
                } else {
                    isAnonymous = 0;
                }
            }
        });
        btSubmit.setOnClickListener(this);
    }

    /**
     * Loads the order once per screen. Success and failure both end in initData, so the screen is
     * either filled in or has its submit disabled.
     */
    private void queryData(String id) {
        AppUtil.showProgressDialog(this, "请求中...");
        new MyRetrofit().getAppApi().getOrderDetail(id)
                .compose(this.<OrderDetail>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetail>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.showToast(EvaluateActivity.this, R.string.request_fail);
                        AppUtil.dismissProgressDialog();
                        // orderInfo has not been set on this path, so initData disables the submit
                        // button, unless an earlier call already set it.
                        initData();
                    }

                    @Override
                    public void onNext(OrderDetail orderDetail) {
                        // Only the first entry of a successful reply is used. An empty list or a
                        // failed reply leaves orderInfo as it was.
                        if (orderDetail.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            if (orderDetail.getContent() != null && orderDetail.getContent().size() > 0) {
                                orderInfo = orderDetail.getContent().get(0);
                            }
                        } else {
                            AppUtil.showToast(EvaluateActivity.this, orderDetail.getReturnInfo());
                        }
                        initData();
                    }
                });
    }

    /**
     * Fills every order text view from orderInfo. Ids, service type and status arrive as strings
     * and are parsed to ints, and the times go through AppUtil.stringToTime.
     */
    private void initData() {
        if (orderInfo != null) {
            // From here on, every upload and submit request uses this parsed id.
            orderId = Integer.valueOf(orderInfo.getId());
            tvOrderCode.setText(getString(R.string.order_code, orderInfo.getOrderNumber()));
            tvOrderPrice.setText(Html.fromHtml(getString(R.string.order_price, orderInfo.getTotalAmount())));
            tvOrderServiceType.setText(getString(R.string.service_type01, AppUtil.getServiceDetailType(Integer.valueOf(orderInfo.getServiceType()))));
            tvOrderBuyTime.setText(getString(R.string.order_buy_time, AppUtil.stringToTime(orderInfo.getCreateTime())));
            tvOrderServiceTime.setText(getString(R.string.order_service_time, AppUtil.stringToTime(orderInfo.getServiceTime())));
            tvOrderChengjiaoTime.setText(getString(R.string.order_deal_time, AppUtil.stringToTime(orderInfo.getDealTime())));
            tvOrderServiceStore.setText(getString(R.string.order_service_store, orderInfo.getMerchantName()));
            tvOrderPhoneStore.setText(orderInfo.getMerchantTel());
            tvOrderServiceName.setText(getString(R.string.order_service_name, orderInfo.getServicePersonnel()));
            tvOrderServicePhone.setText(orderInfo.getServicePersonnelTel());
        } else {
            // Without order data there is nothing to evaluate, so submitting is blocked.
            btSubmit.setEnabled(false);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                // Type 4 takes the picture-upload flow and returns early. Every other type takes
                // the rating-and-text flow.
                if (memberType == 4) {
                    mechanicSubmit();
                    return;
                }
                memberSubmit();
                break;
        }
    }

    private void mechanicSubmit() {
        // The type-4 flow needs at least three encoded pictures. All pictures present are
        // uploaded, not only three.
        if (imgBase64List.size() < 3) {
            AppUtil.showToast(this, "至少添加三张图片");
        } else {
            AppUtil.showProgressDialog(this, "图片上传中...");
            // Resetting index and picids lets a second press after a failed chain start again from
            // the first picture.
            index = 0;
            picids = "";
            uploadMechanicImg();
        }

    }

    /**
     * Uploads the picture at index and, on success, calls itself for the next one. Uploads
     * therefore run strictly one after another, and the progress dialog stays up until the chain
     * ends or fails.
     */
    private void uploadMechanicImg() {
        new MyRetrofit().

                getAppApi().

                uploadMechanicImg(orderId, imgBase64List.get(index))
                .

                        compose(this.<UploapMechanicImg>bindToLifecycle())

                .

                        subscribeOn(Schedulers.io())

                .

                        observeOn(AndroidSchedulers.mainThread())

                .

                        subscribe(new Observer<UploapMechanicImg>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                AppUtil.dismissProgressDialog();
                                AppUtil.showToast(EvaluateActivity.this, R.string.request_fail);
                                Log.e("hhhhhh", e.toString());
                            }

                            @Override
                            public void onNext(UploapMechanicImg uploadMechanicImg) {
                                if (uploadMechanicImg.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                                    // With returned ids 7, 8 and 9, picids grows to "7,8,9,". Once
                                    // the last picture is done, the trailing comma is cut, giving
                                    // "7,8,9".
                                    picids = picids + uploadMechanicImg.getContent().getId() + ",";
                                    // The chain ends when the picture just uploaded is the last in
                                    // the list. Only then does the status update run.
                                    if (index == imgBase64List.size() - 1) {
                                        picids = picids.substring(0, picids.length() - 1);
                                        Log.e("picids", picids);
                                        updateMechanicStatus();
                                    } else {
                                        index++;
                                        uploadMechanicImg();
                                    }
                                } else {
                                    AppUtil.showToast(EvaluateActivity.this, uploadMechanicImg.getReturnInfo());
                                    AppUtil.dismissProgressDialog();
                                    Log.e("bb", uploadMechanicImg.getReturnInfo());
                                }
                            }
                        });
    }

    /**
     * Sends the order id, the status that AppUtil.updateStatus derives from the order's current
     * status, and the joined picture ids.
     */
    private void updateMechanicStatus() {
        new MyRetrofit().

                getAppApi().

                updateStatus(orderId, AppUtil.

                        updateStatus(Integer.valueOf(orderInfo.getOrderStatus())), picids)
                .

                        compose(this.<BaseBean>bindToLifecycle())

                .

                        subscribeOn(Schedulers.io())

                .

                        observeOn(AndroidSchedulers.mainThread())

                .

                        subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                AppUtil.dismissProgressDialog();
                                AppUtil.showToast(EvaluateActivity.this, R.string.request_fail);
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                                    Log.e("result", baseBean.getReturnNo());
                                    AppUtil.showToast(EvaluateActivity.this, R.string.service_finish01);
                                    AppUtil.dismissProgressDialog();
                                    // RESULT_OK, together with the static
                                    // OrderDetailActivity.index set to 1, is left for the calling
                                    // screen before this one closes.
                                    setResult(RESULT_OK);
                                    OrderDetailActivity.index = 1;
                                    finish();
                                } else {
                                    AppUtil.showToast(EvaluateActivity.this, baseBean.getReturnInfo());
                                    AppUtil.dismissProgressDialog();
                                }
                            }
                        });
    }

    /**
     * Checks the rating first and then the trimmed text, and shows a prompt for the first one
     * missing. Only when both are present does anything get sent.
     */
    private void memberSubmit() {
        content = edFeel.getText().

                toString().

                trim();
        if (serviceStart.getRating() == 0) {
            AppUtil.showToast(this, "请评价服务");
        } else if (StringUtil.isBlank(content)) {
            AppUtil.showToast(this, R.string.evaluate_content);
        } else {
            AppUtil.showProgressDialog(this, "正在提交...");
            index = 0;
            imgUrls = "";
            // With no pictures the upload chain is skipped, and imgUrls goes out empty.
            if (imgBase64List.size() == 0) {
                submitContent(content);
            } else {
                uploadMemberImg();
            }
        }
    }

    /**
     * Follows the same chained, one-at-a-time pattern as the type-4 upload, but each reply carries
     * a URL, of which only the last path segment is kept.
     */
    private void uploadMemberImg() {
        new MyRetrofit().

                getAppApi().

                uploadMemberImg(orderId, imgBase64List.get(index))
                .

                        compose(this.<BaseBean>bindToLifecycle())

                .

                        subscribeOn(Schedulers.io())

                .

                        observeOn(AndroidSchedulers.mainThread())

                .

                        subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                AppUtil.dismissProgressDialog();
                                AppUtil.showToast(EvaluateActivity.this, R.string.request_fail);
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                                    String url = baseBean.getContent();
                                    Log.e("url", url);
                                    //截取url的图片  name
                                    int lastIndex = url.lastIndexOf("/");
                                    // Keeps the text after the last slash, so "a/b/c.png" becomes
                                    // "c.png". A value with no slash stays whole because
                                    // lastIndexOf returns -1.
                                    url = url.substring(lastIndex + 1, url.length());
                                    imgUrls = imgUrls + url + ",";
                                    // After the last picture the trailing comma is removed, so
                                    // names "c.png" and "d.png" are sent as "c.png,d.png".
                                    if (index == imgBase64List.size() - 1) {
                                        if (StringUtil.isNotBlank(imgUrls)) {
                                            imgUrls = imgUrls.substring(0, imgUrls.length() - 1);
                                            Log.e("imgUrlss", imgUrls);
                                        }
                                        submitContent(content);
                                    } else {
                                        index++;
                                        uploadMemberImg();
                                    }

                                } else {
                                    AppUtil.showToast(EvaluateActivity.this, baseBean.getReturnInfo());
                                    AppUtil.dismissProgressDialog();
                                }
                            }
                        });
    }

    /**
     * Sends the final evaluation built from the shared orderId, memberId, isAnonymous and imgUrls
     * state. Both the no-picture path and the end of the upload chain call it.
     */
    private void submitContent(String content) {
        Log.e("ss", imgUrls);
        new MyRetrofit().

                getAppApi().

                submitMyEvaluate(orderId, (int) serviceStart.getRating(), memberId, content, imgUrls, isAnonymous)
                .

                        compose(this.<BaseBean>bindToLifecycle())

                .

                        subscribeOn(Schedulers.io())

                .

                        observeOn(AndroidSchedulers.mainThread())

                .

                        subscribe(new Observer<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                AppUtil.dismissProgressDialog();
                                AppUtil.showToast(EvaluateActivity.this, R.string.request_fail);
                                Log.e("error", e.toString());
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                                    AppUtil.showToast(EvaluateActivity.this, R.string.submit_success);
                                    AppUtil.dismissProgressDialog();
                                    // isRefresh is a static flag left for other screens to read.
                                    // It is set only on this path, not after a type-4 status
                                    // update.
                                    isRefresh = true;
                                    setResult(RESULT_OK);
                                    OrderDetailActivity.index = 1;
                                    finish();
                                } else {
                                    AppUtil.showToast(EvaluateActivity.this, baseBean.getReturnInfo());
                                    AppUtil.dismissProgressDialog();
                                }
                            }
                        });
    }

    /**
     * Encodes the bitmap as PNG in memory and prefixes a data URI header. Base64.DEFAULT breaks
     * the output into lines, so the returned string contains newlines.
     */
    protected String encodeImage(Bitmap bit) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] headBytes = baos.toByteArray();
        return "data:image/png;base64," + Base64.encodeToString(headBytes, Base64.DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick returns something other than RESULT_OK and changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO:
                    if (data != null) {
                        // Each chosen path is compressed, decoded and appended to both lists in
                        // the same order, so their indexes stay aligned. A file that is no
                        // picture goes to neither.
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        for (int i = 0; i < photos.size(); i++) {
                            String compressedPath = BitmapPhotoUtils.compress(photos.get(i), this);
                            Bitmap bitmap = BitmapFactory.decodeFile(compressedPath);
                            if (bitmap == null) {
                                continue;
                            }
                            pictureList.add(compressedPath);
                            imgBase64List.add(encodeImage(bitmap));
                        }
                        // The grid is refreshed once, after the loop has appended every accepted
                        // picture.
                        picAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
