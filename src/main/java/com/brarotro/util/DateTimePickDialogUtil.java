/*
 * Shows an AlertDialog holding a DatePicker. The picker starts at initDate when that parses as
 * yyyy/MM/dd and at today otherwise. Confirm formats the picked day with the same pattern and
 * passes the string to the listener, and cancel does nothing. Each call to dateTimePickDialog
 * builds and shows a new dialog.
 */
package com.brarotro.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择对话框，确定后把"yyyy/MM/dd"交给监听
 */
public class DateTimePickDialogUtil {

	public interface PriorityListener {
		void refreshPriorityUI(Object obj);
	}

	private final Activity activity;
	private final String initDate;
	private final PriorityListener listener;

	public DateTimePickDialogUtil(Activity activity, String initDate, PriorityListener listener) {
		this.activity = activity;
		this.initDate = initDate;
		this.listener = listener;
	}

	public void dateTimePickDialog() {
		// The same formatter parses the start date and formats the result, so the output follows
		// the input's pattern.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Calendar calendar = Calendar.getInstance();
		if (StringUtil.isNotBlank(initDate)) {
			try {
				// If parsing fails, the calendar keeps the current date.
				calendar.setTime(sdf.parse(initDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		final DatePicker datePicker = new DatePicker(activity);
		// Calendar.MONTH is zero-based, like DatePicker's month, so no offset is needed either
		// way.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		new AlertDialog.Builder(activity)
				.setTitle("选择日期")
				.setView(datePicker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar picked = Calendar.getInstance();
						// The time of day left from now is dropped by the day-only pattern.
						picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						listener.refreshPriorityUI(sdf.format(picked.getTime()));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
