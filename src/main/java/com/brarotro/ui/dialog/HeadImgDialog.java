/*
 * Full-width dialog that offers take photo, album or cancel. Any tap dismisses it. Take photo
 * reports 1 to the listener, album reports 2, and cancel reports nothing.
 */
package com.brarotro.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brarotro.R;
import com.brarotro.ui.base.BaseDialogForMatch;

/**
 * 修改头像：拍照(1)或从相册选择(2)
 */
public class HeadImgDialog extends BaseDialogForMatch implements View.OnClickListener {
    private PriorityListener listener;

    public HeadImgDialog(Context context, int theme, PriorityListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.head_img_dialog);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_album).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch is what closes the dialog for cancel, which has no case of
        // its own.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_take_photo:
                // The value arrives as an Integer boxed into Object, so the receiver must compare
                // against 1 and 2.
                listener.refreshPriorityUI(1);
                break;
            case R.id.tv_album:
                listener.refreshPriorityUI(2);
                break;
        }
    }
}
