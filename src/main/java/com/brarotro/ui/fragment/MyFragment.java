package com.brarotro.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.brarotro.R;
import com.brarotro.model.BaseBean;
import com.brarotro.model.User;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.SettingActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.BitmapUtils;
import com.brarotro.util.Constants;
import com.brarotro.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Profile screen. It shows the current user's name, sex icon and avatar, plus a blurred copy of
 * the avatar behind them. It hosts either the member or the mechanic child fragment in my_contain,
 * chosen by the member type.
 */
public class MyFragment extends RxFragment implements View.OnClickListener {
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.head_img)
    CircleImageView headImg;
    @Bind(R.id.tv_member_name)
    TextView tvMemberName;
    @Bind(R.id.my_contain)
    FrameLayout myContain;
    @Bind(R.id.my_title)
    TextView myTitle;
    @Bind(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @Bind(R.id.back_img)
    ImageView backImg;
    private MyMemberFragment myMemberFragment;
    private MyMechanicFragment myMechanicFragment;
    /**
     * Index passed to setSelect: 0 is the member child and 1 is the mechanic child. It starts at 1
     * and keeps its last value when the member type is neither 3 nor 4.
     */
    private int flag = 1;
    private int memberId;
    private int memberType;
    public final static int REQUEST_USER_INFO = 10;
    private String mCameraPath = Constants.YVDUOJI_PATH_IMG;


    /**
     * Runs on the looper of the thread that creates the fragment. The worker's bitmap is blurred
     * and set on that thread, because views may only be touched there. msg.obj must be a Bitmap.
     * A bitmap that arrives after onDestroyView unbound the views is dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (backImg == null) {
                return;
            }
            Bitmap bitmap = (Bitmap) msg.obj;
            bitmap = BitmapUtils.boxBlurFilter(bitmap);
            backImg.setImageBitmap(bitmap);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager attaches the returned view itself.
        View view=inflater.inflate(R.layout.my_fragment,null);
        ButterKnife.bind(this,view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            headImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // updateView writes to the bound views, so it must run after ButterKnife.bind.
        updateView();
        rlSetting.setOnClickListener(this);
        headImg.setOnClickListener(this);
        return  view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires Constants.mUser to be set; this path does not check it for null.
     */
    public void updateView() {
        User user = Constants.mUser;
        memberType = user.getMemberType();
        Log.e("memberType",""+memberType);
        // Type 3 selects the member center and type 4 the mechanic center. Any other value keeps
        // the previous title and flag.
        if (memberType == 3) {
            myTitle.setText(R.string.member_center);
            flag = 0;
        } else if (memberType == 4) {
            myTitle.setText(R.string.mechanic_center);
            flag = 1;
        }
        setDataView(user);
    }

    /**
     * Refreshes the name, sex icon, avatar and child fragment from user. It runs again when the
     * settings screen returns OK.
     */
    private void setDataView(User user) {
        String realName = user.getRealName();
        if (StringUtil.isNotBlank(realName)) {

            tvMemberName.setText(realName);
            tvMemberName.setVisibility(View.VISIBLE);
        } else {

            tvMemberName.setVisibility(View.GONE);
        }
        // Sex 0 shows the boy icon; every other value shows the girl icon.
        if (user.getSex() == 0) {
            //男
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_sex_boy);
            // 必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMemberName.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_sex_girl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvMemberName.setCompoundDrawables(null, null, drawable, null);

        }


        String headUrl = user.getAvatar();
        // A blank avatar puts back the layout's default head and an empty backdrop.
        if (StringUtil.isNotBlank(headUrl)) {

            // Glide fills the round avatar and falls back to ic_head_test on error. The separate
            // thread below only feeds the blurred backdrop.
            Glide.with(getActivity()).load(headUrl).error(R.mipmap.ic_head_test).into(headImg);

            //启动网络子线程获取图片
            new myThread(headUrl).start();

        } else {
            headImg.setImageResource(R.mipmap.ic_head_test);
            backImg.setImageDrawable(null);
        }
        // 换了用户时移除上一个用户的订单页，setSelect再为新用户添加
        if (memberId != user.getId()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (myMemberFragment != null) {
                transaction.remove(myMemberFragment);
            }
            if (myMechanicFragment != null) {
                transaction.remove(myMechanicFragment);
            }
            transaction.commit();
            myMemberFragment = null;
            myMechanicFragment = null;
        }
        memberId = user.getId();
        setSelect(flag);
    }

    /**
     * Hides every existing child first, then adds the chosen one on first use or shows it
     * afterwards. This keeps one instance per type with only one visible. Any index other than 0
     * or 1 leaves all children hidden. The children live in this fragment's own manager, so they
     * follow its view into a rebuilt my_contain.
     */
    private void setSelect(int curIndex) {
        FragmentManager fm = getChildFragmentManager();

        FragmentTransaction transaction = fm.beginTransaction();

        hideFragment(transaction);

        switch (curIndex) {
            case 0:
                if (myMemberFragment == null) {
                    myMemberFragment = new MyMemberFragment();

                    transaction.add(R.id.my_contain, myMemberFragment);
                } else {
                    transaction.show(myMemberFragment);
                }
                break;
            case 1:
                if (myMechanicFragment == null) {
                    myMechanicFragment = new MyMechanicFragment();

                    transaction.add(R.id.my_contain, myMechanicFragment);
                } else {
                    transaction.show(myMechanicFragment);
                }
                break;
        }

        transaction.commit();
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (myMemberFragment != null) {
            transaction.hide(myMemberFragment);
        }

        if (myMechanicFragment != null) {
            transaction.hide(myMechanicFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting:
                Intent settingIntent = new Intent(getActivity(),SettingActivity.class);
                startActivityForResult(settingIntent,REQUEST_USER_INFO);
                break;
        }
    }

    /**
     * Sends the bitmap as a PNG data URI for memberId. PNG ignores the quality value of 100. The
     * bitmap is recycled here, so the caller must not use it afterwards.
     */
    protected void sendImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        //将bitmap放入字节数组流中
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        //将bitmap  byte数组输出流中 将字节数组输出流转化为byte数组
        byte[] headBytes = stream.toByteArray();
        //通过base64将byte数组转换成字符串
        String textBase64 = "data:image/png;base64," + Base64.encodeToString(headBytes, Base64.DEFAULT);
        bitmap.recycle();
        // bindToLifecycle drops the result once the fragment is destroyed. The request runs on io
        // and the callback on the main thread, so a toast can be shown.
        new MyRetrofit().getAppApi().uploadAvatar(memberId, textBase64)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.showToast(getActivity(), R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // Return number "1" means success. Any other value shows the server's
                        // return info.
                        if (baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)) {
                            Log.e("result", baseBean.getContent());
                        } else {
                            AppUtil.showToast(getActivity(), baseBean.getReturnInfo());
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result refreshes the page, using the shared user that the settings screen may
        // have changed.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_INFO:
                    //更新页面
                    User user = Constants.mUser;
                    if (user != null) {
                        setDataView(user);
                    }
            }
        }


    }


    /**
     * Worker thread that loads the avatar URL into a Bitmap and posts it to handler. If loading
     * throws, nothing is posted and the backdrop stays as it was.
     */
    class myThread extends Thread {
        String headUrl;

        myThread(String headUrl) {
            this.headUrl = headUrl;
        }

        @Override
        public void run() {
            super.run();
            try {
                //通过URL连接中读取图片并返回一个Bitmap对象
                Bitmap bitmap = BitmapUtils.getLocalOrNetBitmap(headUrl);
                Message msg = new Message();
                if (bitmap == null) {
                    // A null download falls back to ic_head_test. getResources needs the fragment
                    // to still be attached when this runs.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_head_test);
                }
                msg.obj = bitmap;
                //发送消息给handler更新UI
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
