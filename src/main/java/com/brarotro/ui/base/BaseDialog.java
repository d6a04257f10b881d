/*
 * Dialog base that takes a theme and declares PriorityListener, through which the subclasses
 * report the user's choice as an Object.
 */
package com.brarotro.ui.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 共用的对话框
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    //对话框选择结果回调
    public interface PriorityListener {
        void refreshPriorityUI(Object object);
    }
}
