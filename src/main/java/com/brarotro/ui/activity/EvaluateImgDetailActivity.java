/*
 * Activity that only calls the base class's onCreate and sets no layout of its own.
 */
package com.brarotro.ui.activity;

import android.os.Bundle;

import com.brarotro.ui.base.BaseActivity;

public class EvaluateImgDetailActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
