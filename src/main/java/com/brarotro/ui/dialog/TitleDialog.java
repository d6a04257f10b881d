/*
 * Confirmation dialog that shows a given message. Either button dismisses it and reports a Boolean
 * to the listener: true for confirm, false for cancel.
 */
package com.brarotro.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brarotro.R;
import com.brarotro.ui.base.BaseDialog;

/**
 * 提示对话框：确定回调true，取消回调false
 */
public class TitleDialog extends BaseDialog implements View.OnClickListener {
    private PriorityListener listener;
    /**
     * Kept until onCreate, because the message view exists only after setContentView.
     */
    private String message;

    public TitleDialog(Context context, int theme, PriorityListener listener, String message) {
        super(context, theme);
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_dialog);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Any click that is not confirm reports false; closing by back press does not call the
        // listener at all.
        listener.refreshPriorityUI(v.getId() == R.id.tv_dialog_confirm);
    }
}
