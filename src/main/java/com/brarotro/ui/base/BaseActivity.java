/*
 * Supplies a shared shell for activities: a title bar with back, cancel, save, message,
 * goods-type, location and member/mechanic login controls, plus a frame that hosts each subclass's
 * own layout. onCreate installs the shell, finds its views and routes clicks to empty hook methods
 * that subclasses override, and to an optional citySelect callback. The setContentView overrides
 * place subclass content inside that frame rather than replacing the shell. The isShow and set
 * methods let a subclass pick which bar controls appear and what they display.
 */
package com.brarotro.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.brarotro.R;

/**
 * 共用的页面
 */
public class BaseActivity extends RxAppCompatActivity {

	/**
	 * Prefix and suffix that, wrapped around a value, form a JSON object with a "content" field.
	 */
	public String start="{\"content\":";
	public String end="}";
	private  citySelect citySelect;
	private TextView baseTitle, tvAddr;
	private TextView goodsType;
	private TextView tvAddrId;
	private RelativeLayout baseBack, rlCancel, rlSave, rlMessage, rlTitle;
	private RadioGroup rgTitle;
	private FrameLayout baseContain;  //挂载子控件的控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The superclass method is called directly because this class's own setContentView
		// overrides add into baseContain, which is still null at this point.
		super.setContentView(R.layout.base_activity);
		// Every view field is set here, so subclasses must call setContentView and the isShow/set
		// methods only after super.onCreate has returned.
		init();

		// Only the two login buttons are handled; any other checked id falls through the switch
		// and is ignored.
		rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_member_login:
						onClickMemberLogin();
						break;
					case R.id.rb_mechanic_login:
						onClickMechanicLogin();
						break;
				}
			}
		});
		baseBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rlSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The boolean from checkUserInfo is discarded; a subclass must act inside its
				// override, for example by saving or finishing.
				checkUserInfo();
			}
		});
		rlMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickMessage();
			}
		});
		goodsType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickGoodsType(goodsType, rlTitle);
			}
		});
		tvAddr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// Taps on the address arrive before setCitySelect has been called, or after it has
				// been passed null, and then do nothing.
				if (citySelect!=null){
					citySelect.onCitySelect();
				}
			}
		});
	}

	public void setCitySelect(citySelect citySelect){
		this.citySelect=citySelect;
	}
	/**
	 * Callback a subclass registers through setCitySelect to respond to taps on the location text.
	 */
	public interface  citySelect{
		void onCitySelect();
	}


	private void init() {
		baseContain = findViewById(R.id.base_contain);
		baseTitle = findViewById(R.id.base_title);
		rlTitle = findViewById(R.id.rl_title);
		baseBack = findViewById(R.id.base_back);
		rgTitle = findViewById(R.id.rg_title);
		rlCancel = findViewById(R.id.base_cancel);
		rlSave = findViewById(R.id.base_save);
		rlMessage = findViewById(R.id.base_message);
		goodsType = findViewById(R.id.base_goods_type);
		tvAddr = findViewById(R.id.tv_addr);
		tvAddrId = findViewById(R.id.tv_addr_id);
	}

	@Override
	public void setContentView(int layoutResID) {
		// With a null parent, layout_ attributes on the inflated root are not applied and the
		// FrameLayout's default params are used instead; each call adds another child rather than
		// replacing the earlier one.
		View v = LayoutInflater.from(this).inflate(layoutResID, null);
		baseContain.addView(v);
	}

	@Override
	public void setContentView(View view) {
		baseContain.addView(view);
	}

	/**
	 * 显示标题栏
	 * 
	 */
	public void isShowTitle(boolean isShowTitle) {
		if (isShowTitle) {
			rlTitle.setVisibility(View.VISIBLE);
		}else {
			rlTitle.setVisibility(View.GONE);
		}
	}


	/**
	 * 显示返回按钮
	 * 
	 */
	public void isShowBack(boolean isShowBack) {
		if (isShowBack) {
			baseBack.setVisibility(View.VISIBLE);
		} else {
			baseBack.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示会员登录和技师登录切换，同时隐藏标题
	 * 
	 */
	public void isShowRgTitle(boolean isShowRgTitle) {
		// This method and isShowGoodsType both toggle baseTitle. When both are used, the last call
		// decides whether the title shows.
		if (isShowRgTitle) {
			rgTitle.setVisibility(View.VISIBLE);
			baseTitle.setVisibility(View.GONE);
		} else {
			rgTitle.setVisibility(View.GONE);
			baseTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示取消按钮
	 * 
	 */
	public void isShowCancel(boolean isShowCancel) {
		if (isShowCancel) {
			rlCancel.setVisibility(View.VISIBLE);
		} else {
			rlCancel.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示保存按钮
	 * 
	 */
	public void isShowSave(boolean isShowSave) {
		if (isShowSave) {
			rlSave.setVisibility(View.VISIBLE);
		} else {
			rlSave.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示消息按钮
	 * 
	 */
	public void isShowMessage(boolean isShowMessage) {
		if (isShowMessage) {
			rlMessage.setVisibility(View.VISIBLE);
		} else {
			rlMessage.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示商品类型，同时隐藏标题
	 * 
	 */
	public void isShowGoodsType(boolean isShowGoodsType) {
		if (isShowGoodsType) {
			goodsType.setVisibility(View.VISIBLE);
			baseTitle.setVisibility(View.GONE);
		} else {
			goodsType.setVisibility(View.GONE);
			baseTitle.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * 显示定位地址
	 * 
	 */
	public void isShowLocation(boolean isShowLocation) {
		if (isShowLocation) {
			tvAddr.setVisibility(View.VISIBLE);
		} else {
			tvAddr.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题名称
	 */
	public void setTopTitle(int strId){
		// Takes a string resource id, not a literal; the String overload below sets text directly.
		baseTitle.setText(strId);
	}
	public void setTopTitle(String title){
		baseTitle.setText(title);
	}
	/**
	 * 设置商品类型名称
	 */
	public void setGoodsType(String typeName){
		goodsType.setText(typeName);
	}

	/**
	* 自定义子菜单监听事件
	*
	*/
	public void onClickMemberLogin(){

	}
	public void onClickMechanicLogin(){

	}
	/**
	 * The base version returns false and does nothing; a save-button click has no effect until a
	 * subclass overrides this.
	 */
	public boolean checkUserInfo(){
		return false;
	}
	public void onClickMessage(){

	}
	/**
	 * Receives the goods-type text and the whole title bar so an override can update the text or
	 * anchor something to the bar.
	 */
	public void onClickGoodsType(TextView tvType , View vType){

	}

	public void setLocation(String cityName){
		tvAddr.setText(cityName);
	}
	/**
	 * The id is kept as the text of tvAddrId; this method does not change that view's visibility.
	 */
	public void setCityId(String cityId){
		tvAddrId.setText(cityId);
	}

}
