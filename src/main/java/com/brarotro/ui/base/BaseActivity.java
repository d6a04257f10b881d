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
	 * Prefix and suffix that together wrap a value as a JSON object with one content field. For
	 * example, start + "[1]" + end gives {"content":[1]}.
	 */
	public String start="{\"content\":";
	public String end="}";
	private  citySelect citySelect;
	private TextView bassTitle, tvAddr;
	private TextView goodsType;
	private TextView tvAddrId;
	private RelativeLayout bassBack, rlCancel, rlSave, rlMessage, rlTitle;
	private RadioGroup rgTitle;
	private FrameLayout baseContain;  //挂载子控件的控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The super call installs the shared frame, and the overrides below redirect subclass
		// layouts into baseContain. Because init() fills baseContain, subclasses must call
		// super.onCreate before their own setContentView.
		super.setContentView(R.layout.base_activity);
		init();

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
		bassBack.setOnClickListener(new View.OnClickListener() {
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
				checkUserInfo();
			}
		});
		rlMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMessage();
			}
		});
		goodsType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setGoodsType(goodsType, rlTitle);
			}
		});
		tvAddr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				// Tapping the address does nothing until a listener is set through setCitySelect.
				if (citySelect!=null){
					citySelect.onCitySelect();
				}
			}
		});
	}

	public void setCitySelect(citySelect citySelect){
		this.citySelect=citySelect;
	}
	public interface  citySelect{
		void onCitySelect();
	}


	private void init() {
		baseContain = (FrameLayout) findViewById(R.id.base_contain);
		bassTitle = (TextView) findViewById(R.id.base_title);
		rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
		bassBack = (RelativeLayout) findViewById(R.id.base_back);
		rgTitle = (RadioGroup) findViewById(R.id.rg_title);
		rlCancel = (RelativeLayout) findViewById(R.id.base_cancel);
		rlSave = (RelativeLayout) findViewById(R.id.base_save);
		rlMessage = (RelativeLayout) findViewById(R.id.base_message);
		goodsType = (TextView) findViewById(R.id.base_goods_type);
		tvAddr = (TextView) findViewById(R.id.tv_addr);
		tvAddrId = (TextView) findViewById(R.id.tv_addr_id);
	}

	/**
	 * Subclass layouts go inside baseContain instead of replacing the whole window. Inflating with
	 * no parent drops the root's layout_* attributes, so the FrameLayout applies its default
	 * parameters.
	 */
	@Override
	public void setContentView(int layoutResID) {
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
			bassBack.setVisibility(View.VISIBLE);
		} else {
			bassBack.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 显示会员登录和技师登录切换，同时隐藏标题
	 * 
	 */
	public void isShowRgTitle(boolean isShowRgTitle) {
		// This method and isShowGoodsType both toggle bassTitle. When both are used, the last call
		// decides whether the title shows.
		if (isShowRgTitle) {
			rgTitle.setVisibility(View.VISIBLE);
			bassTitle.setVisibility(View.GONE);
		} else {
			rgTitle.setVisibility(View.GONE);
			bassTitle.setVisibility(View.VISIBLE);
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
			bassTitle.setVisibility(View.GONE);
		} else {
			goodsType.setVisibility(View.GONE);
			bassTitle.setVisibility(View.VISIBLE);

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
		bassTitle.setText(strId);
	}
	public void setTopTitle(String strId){
		bassTitle.setText(strId);
	}
	/**
	 * 设置商品类型名称
	 */
	public void setGoodsType(String strId){
		goodsType.setText(strId);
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
	 * The default returns false, and the save button ignores the result, so subclasses act inside
	 * their override.
	 */
	public boolean checkUserInfo(){
		return false;
	}
	public void setMessage(){

	}
	/**
	 * Click hook for the goods-type label, empty by default. It is separate from
	 * setGoodsType(String), which only sets the label's text.
	 */
	public void setGoodsType(TextView tvType , View vType){

	}

	public void setLocation(String strId){
		tvAddr.setText(strId);
	}
	public void setCityId(String strId){
		tvAddrId.setText(strId);
	}

}
