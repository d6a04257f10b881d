/*
 * Shows the signed-in user's profile from Constants.mUser and lets the user change the avatar,
 * nickname, real name, sex and birthday. Avatar changes run as a chain of activity results: the
 * choice dialog starts the camera or gallery, onActivityResult sends the picture to the system
 * crop screen, and the cropped bitmap is shown and uploaded at once through sendImage. Nickname
 * and real name come back from AccountNameActivity and, with sex and birthday, are only held in
 * the views and fields until the save button calls check, which posts them and writes the server's
 * reply into the local user store. Both network calls are bound to the activity lifecycle and
 * deliver results on the main thread.
 */
package com.brarotro.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brarotro.R;
import com.brarotro.db.dao.UserDao;
import com.brarotro.model.BaseBean;
import com.brarotro.model.User;
import com.brarotro.netutil.AESUtils;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.base.BaseActivity;
import com.brarotro.ui.base.BaseDialogForMatch;
import com.brarotro.ui.dialog.HeadImgDialog;
import com.brarotro.util.AppUtil;
import com.brarotro.util.BitmapUtils;
import com.brarotro.util.Constants;
import com.brarotro.util.DateTimePickDialogUtil;
import com.brarotro.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes keep the pending startActivityForResult calls apart; onActivityResult switches
     * on them, so each must stay distinct.
     */
    private static final int REQUEST_CODE_CAPTURE_CAMERA = 3;//照相机返回
    private static final int CROP_REQUEST_CODE = 4;//本地图像裁剪
    private static final int IMAGE_REQUEST_CODE = 5;//本地图像
    private static final int PHONE_REQUEST_CODE =  11;//手机号
    private static final int NAME_REQUEST_CODE =  12;//昵称
    private static final int REAL_NAME_REQUEST_CODE =  13;//真实姓名
    /**
     * Holds the file the camera writes to; takePhoto sets it before launching the camera and
     * onActivityResult reads it back when the capture returns, so the two share it across the
     * round trip.
     */
    private String mCameraPath = Constants.YVDUOJI_PATH_IMG;
    /**
     * Sex code sent to the server: 0 when the boy button is checked, 1 when the girl button is
     * checked.
     */
    private int sex = 1;
    /**
     * Base64 data URI of the last avatar sent, built in sendImage.
     */
    private String textBase64 = "";
    @Bind(R.id.head_img)
    CircleImageView headImg;
    @Bind(R.id.rl_modify_head)
    RelativeLayout rlModifyHead;
    @Bind(R.id.tv_nick)
    TextView tvNick;
    @Bind(R.id.ll_nick)
    LinearLayout llNick;
    @Bind(R.id.tv_real_name)
    TextView tvRealName;
    @Bind(R.id.ll_real_name)
    LinearLayout llRealName;
    @Bind(R.id.rb_sex_boy)
    RadioButton rbSexBoy;
    @Bind(R.id.rb_sex_gril)
    RadioButton rbSexGirl;
    @Bind(R.id.rg_sex)
    RadioGroup rgSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.bt_save)
    Button btSave;
    @Bind(R.id.rl_phone)
    RelativeLayout rlPhone;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Same object as Constants.mUser at creation, so the setters in check change the shared user
     * until it is reloaded from the database.
     */
    private User userInfo;
    /**
     * Member id passed to both the profile update and the avatar upload.
     */
    private int id;
    /**
     * Birthday shown on screen and used as the date picker's starting value; the picker's callback
     * overwrites it with the chosen date.
     */
    private String initDate;//初始化日期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_information_activity);
        ButterKnife.bind(this);
        isShowRgTitle(false);
        isShowTitle(true);
        setTopTitle(R.string.personal_information);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            headImg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Constants.mUser must already be set, since its id and fields are read with no null
        // check.
        userInfo = Constants.mUser;
        id = userInfo.getId();
        tvNick.setText(userInfo.getNickName());
        tvRealName.setText(userInfo.getRealName());
        sex = userInfo.getSex();
        // Code 1 checks the girl button and any other value checks the boy button, matching the
        // listener below, which maps the two buttons back to 1 and 0.
        if (sex==1){
            rbSexGirl.setChecked(true);
        }else {
            rbSexBoy.setChecked(true);
        }
        String birthday = userInfo.getBirthday();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // A blank stored birthday falls back to today's date in the yyyy/MM/dd form, so the picker
        // always gets a starting date.
        if(StringUtil.isNotBlank(birthday)){
            initDate = birthday;
        }else {
            initDate = sdf.format(calendar.getTime());
        }
        tvBirthday.setText(initDate);
        tvPhone.setText(userInfo.getPhone());
        String headUrl = userInfo.getAvatar();
        // Glide loads the avatar URL asynchronously and shows the bundled placeholder image if
        // loading fails.
        Glide.with(this).load(headUrl).error(R.mipmap.ic_head_test).into(headImg);
        rlModifyHead.setOnClickListener(this);
        llNick.setOnClickListener(this);
        llRealName.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        btSave.setOnClickListener(this);
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only updates the field; nothing is sent until save is pressed.
                switch (checkedId) {
                    case R.id.rb_sex_boy:
                        sex = 0;
                        break;
                    case R.id.rb_sex_gril:
                        sex = 1;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                check();
                break;
            case R.id.rl_modify_head://修改头像
                HeadImgDialog headImgDialog = new HeadImgDialog(this, R.style.Common_Dialog_NO_COR
                        , new BaseDialogForMatch.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(Object obj) {
                        // The dialog reports 1 for camera and 2 for gallery; any other value does
                        // nothing.
                        int flag = (int) obj;
                        if (flag == 1) {
                            takePhoto();//拍照
                        } else if (flag == 2) {
                            getPhoto();//相册
                        }
                    }
                });
                Window windowHead = headImgDialog.getWindow();
                windowHead.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                windowHead.setWindowAnimations(R.style.DialogBottom); // 添加动画
                headImgDialog.show();
                break;
            case R.id.ll_nick:
                Intent nameIntent = new Intent(PersonalInformationActivity.this,AccountNameActivity.class);
                // Flag 0 asks AccountNameActivity for a nickname and flag 1 below asks for a real
                // name; both results come back in onActivityResult under the name extra.
                nameIntent.putExtra("flag",0);
                startActivityForResult(nameIntent,NAME_REQUEST_CODE);
                break;
            case R.id.ll_real_name:
                Intent realNameIntent = new Intent(PersonalInformationActivity.this,AccountNameActivity.class);
                realNameIntent.putExtra("flag",1);
                startActivityForResult(realNameIntent,REAL_NAME_REQUEST_CODE);
                break;
            case R.id.tv_birthday://修改生日
                DateTimePickDialogUtil dateTimePickDialog = new DateTimePickDialogUtil(
                        this, initDate,new DateTimePickDialogUtil.PriorityListener() {
                    @Override
                    public void refreshPriorityUI(Object obj) {
                        String dateTime = (String) obj;
                        // The chosen date string replaces both the label and initDate, so
                        // reopening the picker starts from the last choice.
                        tvBirthday.setText(dateTime);
                        initDate = dateTime;
                    }
                });
                dateTimePickDialog.dateTimePickDialog();
                break;

        }
    }

    /**
     * Sends nickname, real name, sex and birthday as currently shown, so edits from the
     * sub-screens and picker only persist through this call. On a success code the response
     * content is AES-decoded JSON of a User; six of its fields are copied onto userInfo, saved
     * through UserDao, and Constants.mUser is reloaded before the screen returns RESULT_OK and
     * closes. Any other code shows the server's message and keeps the screen open; a transport
     * failure is logged and shows a generic failure toast.
     */
    private void check() {
        String nickName = tvNick.getText().toString().trim();
        String realName = tvRealName.getText().toString().trim();
        String birthday = tvBirthday.getText().toString().trim();
        tvPhone.getText().toString().trim();
        new MyRetrofit().getAppApi().updateMemberInfo(id,nickName,realName,sex,birthday)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("error", e.toString());
                        AppUtil.showToast(PersonalInformationActivity.this, R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){

                            String result = AESUtils.decode(baseBean.getContent());
                            Gson gson = new Gson();
                            User user = gson.fromJson(result, User.class);
                            userInfo.setId(user.getId());
                            userInfo.setLoginName(user.getLoginName());
                            userInfo.setNickName(user.getNickName());
                            userInfo.setRealName(user.getRealName());
                            userInfo.setSex(user.getSex());
                            userInfo.setBirthday(user.getBirthday());

                            UserDao dao = new UserDao(PersonalInformationActivity.this);
                            dao.updateUser(userInfo);
                            Constants.mUser = dao.getUser();
                            AppUtil.showToast(PersonalInformationActivity.this,R.string.set_info_success);
                            setResult(RESULT_OK);
                            finish();
                        }else {
                            AppUtil.showToast(PersonalInformationActivity.this,baseBean.getReturnInfo());
                        }
                    }
                });
    }

    /**
     * 调用照相机拍照
     */
    private void takePhoto() {
        // The camera writes to external storage, so without mounted media no capture starts and a
        // toast asks for an SD card.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Resetting to the base directory first drops any file name from an earlier capture or
            // gallery pick, so each capture gets a fresh path of the form base/<current
            // millis>.jpg.
            mCameraPath = Constants.YVDUOJI_PATH_IMG;
            mCameraPath = mCameraPath + "/" + System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // With EXTRA_OUTPUT the camera saves the full image to this file, and onActivityResult
            // rebuilds the URI from mCameraPath rather than reading the returned intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraPath)));
            startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMERA);
        } else {
            AppUtil.showToast(PersonalInformationActivity.this,"请确认已经插入SD卡");
        }
    }
    /*调用方法实现本地图库选取图片*/
    private void getPhoto() {
        // The picked image's content URI comes back as the result's data under IMAGE_REQUEST_CODE.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, IMAGE_REQUEST_CODE);
    }
    //裁剪图片方法实现
    public void cropImageUri(Uri uri) {
        //调用Android系统自带的一个图片剪裁页面,
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // The cropped square is scaled to the thumbnail size defined in Constants.
        intent.putExtra("outputX", Constants.DEFAULT_THUMBNAIL_WIDTH);
        intent.putExtra("outputY", Constants.DEFAULT_THUMBNAIL_HEIGHT);
        // return-data asks the crop screen to hand back the bitmap itself in the data extra, which
        // the CROP_REQUEST_CODE branch reads.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }
    /**
     * 发送头像
     */
    protected void sendImage(Bitmap bitmap) {
        // Encodes the bitmap as PNG, then Base64 with a data URI prefix, uploads it with the
        // member id, and recycles the bitmap once its bytes are taken, so the caller must not draw
        // that bitmap afterwards.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] headBytes = baos.toByteArray();
        // Base64.DEFAULT wraps its output with line breaks, and these end up inside the data URI
        // string.
        textBase64 = "data:image/png;base64," + Base64.encodeToString(
                headBytes, Base64.DEFAULT);
        bitmap.recycle();
        // The progress dialog is dismissed in onCompleted or onError, whichever ends the request.
        AppUtil.showProgressDialog(PersonalInformationActivity.this,"图片上传中");
        new MyRetrofit().getAppApi().uploadAvatar(id,textBase64)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        AppUtil.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtil.dismissProgressDialog();
                        AppUtil.showToast(PersonalInformationActivity.this, R.string.request_fail);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // On success the content is the new avatar URL; it is set on the shared
                        // user, written with addUser, and Constants.mUser is reloaded. The view
                        // already shows the cropped bitmap, so it is not reloaded here.
                        if(baseBean.getReturnNo().equals(Constants.REQUEST_SUCCESS)){
                            String headUrl = baseBean.getContent();
                            UserDao dao = new UserDao(PersonalInformationActivity.this);
                            User user = Constants.mUser;
                            user.setAvatar(headUrl);
                            dao.addUser(user);
                            Constants.mUser = dao.getUser();
                            AppUtil.showToast(PersonalInformationActivity.this,"头像修改成功");
                        }else {
                            AppUtil.showToast(PersonalInformationActivity.this,baseBean.getReturnInfo());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results of any request are ignored.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case IMAGE_REQUEST_CODE://本地图库裁剪
                    // The gallery result goes straight to cropping; the file path resolved next is
                    // only stored in mCameraPath and logged.
                    cropImageUri(data.getData());
                    mCameraPath = BitmapUtils.getPhotoPathFromContentUri(this, data.getData());
                    Log.e("mCameraPath",mCameraPath+"");
                    break;
                case REQUEST_CODE_CAPTURE_CAMERA://拍照裁剪
                    // The camera's returned intent is not used; the file written to the path set
                    // in takePhoto is cropped instead.
                    Uri imageUri = Uri.fromFile(new File(mCameraPath));
                    cropImageUri(imageUri);
                    break;
                case CROP_REQUEST_CODE://裁剪头像
                    Log.e("aa","aa");
                    // Cropping continues only when the crop screen returned a bitmap in the data
                    // extra.
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null && extras.getParcelable("data") != null) {
                            Bitmap bitmap = extras.getParcelable("data");

                            Glide.clear(headImg);
                            // A copy is shown because sendImage recycles the original bitmap;
                            // Glide.clear runs first so that a pending avatar load cannot replace
                            // the new image.
                            headImg.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));

                            sendImage(bitmap);
                            bitmap.recycle();
                        }
                    }
                    break;
                case NAME_REQUEST_CODE:
                    // Only the label changes; the new name reaches the server when check runs on
                    // save.
                    String name =  data.getStringExtra("name");
                    tvNick.setText(name);
                    break;
                case REAL_NAME_REQUEST_CODE:
                    String realName =  data.getStringExtra("name");
                    tvRealName.setText(realName);
                    break;

            }
        }
    }
}
