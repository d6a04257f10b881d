/*
 * Static helpers shared by the screens. One Toast object is reused so a new message updates the
 * shown toast, and one ProgressDialog reference is kept for the matching dismiss call. The rest
 * reformat timestamps, map numeric service types and order statuses to labels, give the action
 * label and next status for an order status, and read the app's version name.
 */
package com.brarotro.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {

	/**
	 * toast 统一
	 */
	public static Toast toast = null;

	/**
	 * The Toast is created with the first caller's context; later calls only change its text and
	 * show it again.
	 */
	public static void showToast(Context context, int msgId) {
		if (toast == null) {
			toast = Toast.makeText(context, msgId, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msgId);
		}
		toast.show();

	}

	/**
	 * Same reuse as the resource-id overload, with literal text.
	 */
	public static void showToast(Context context, String msg) {
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();

	}

	public static ProgressDialog progressDialog = null;

	/**
	 * 弹出进度条
	 * @param context context
	 */
	public static void showProgressDialog(Context context, String msg) {

		// Each call builds a new dialog for the given context and stores it in the field that
		// dismissProgressDialog reads.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(msg);
		progressDialog.show();

	}

	/**
	 * 关闭进度条
	 */
	public static void dismissProgressDialog() {

		// The guard makes dismissing before any show, or twice, do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Turns a "yyyy/MM/dd HH:mm:ss" timestamp into "yyyy-MM-dd", dropping the time; input that
	 * StringUtil.isNotBlank rejects gives the empty string.
	 */
	public static String stringToTime(String oldTime) {
		String newTime = "";
		if (StringUtil.isNotBlank(oldTime)) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			Date date = null;
			try {
				date = df.parse(oldTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
			newTime = df1.format(date);
		}
		return newTime;
	}

	/**
	 * Codes 1 to 4 map to service-type labels; any other code returns null.
	 */
	public static String getServiceType(int serviceType) {
		String serviceTypeName = null;
		switch (serviceType) {
			case 1:
				serviceTypeName = "安装";
				break;
			case 2:
				serviceTypeName = "维修";
				break;
			case 3:
				serviceTypeName = "维护";
				break;
			case 4:
				serviceTypeName = "拆旧";
				break;
			default:
				break;
		}
		return serviceTypeName;
	}

	/**
	 * Uses the same code-to-label table as getServiceType.
	 */
	public static String getServiceDetailType(int serviceType) {
		String serviceTypeName = null;
		switch (serviceType) {
			case 1:
				serviceTypeName = "安装";
				break;
			case 2:
				serviceTypeName = "维修";
				break;
			case 3:
				serviceTypeName = "维护";
				break;
			case 4:
				serviceTypeName = "拆旧";
				break;
			default:
				break;
		}
		return serviceTypeName;
	}

	/**
	 * Statuses 1 to 6 and 14 have labels; any other status returns null.
	 */
	public static String getStatus(int status) {
		String statusName = null;
		switch (status) {
			case 1:
				statusName = "待付款";
				break;
			case 2:
				statusName = "待服务";
				break;
			case 3:
				statusName = "已派单";
				break;
			case 4:
				statusName = "服务中";
				break;
			case 5:
				statusName = "待评价";
				break;
			case 6:
				statusName = "已完成";
				break;
			case 14:
				statusName = "待验收";
				break;
			default:
				break;
		}
		return statusName;
	}

	/**
	 * Only statuses 3, 4 and 5 have an action label; any other status returns null.
	 */
	public static String getOperation(int status) {
		String operation = null;
		switch (status) {
			case 3:
				operation = "去服务";
				break;
			case 4:
				operation = "上传图片";
				break;
			case 5:
				operation = "评价";
				break;
			default:
				break;
		}
		return operation;
	}

	/**
	 * Covers exactly the statuses getOperation labels: 3 goes to 4, 4 to 14 and 5 to 6; any other
	 * status returns -1.
	 */
	public static int updateStatus(int status) {
		int nextStatus = -1;
		switch (status) {
			case 3:
				nextStatus = 4;//服务中
				break;
			case 4:
				nextStatus = 14;//待验收
				break;
			case 5:
				nextStatus = 6;//已完成
				break;
			default:
				break;
		}
		return nextStatus;
	}


	/**
	 *
	 * 获取应用的版本名
	 *
	 * @param context
	 *            上下文
	 * @return 应用的版本名( 失败则返回NULL )
	 */

	public static String getVersionName(Context context) {
		String versionName = null;
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			// Flags 0 ask for the basic package info only; if the package is not found the method
			// returns null.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
}
