/*
 * Dialog whose window is stretched to full screen width, with height following its content, each
 * time it starts.
 */
package com.brarotro.ui.base;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 宽度铺满屏幕的对话框
 */
public class BaseDialogForMatch extends BaseDialog {

    public BaseDialogForMatch(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart on every start, so the size applies again after each show.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
