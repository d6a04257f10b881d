/*
 * Vertical index bar that draws a locate label and then A to Z in equal slots. While a finger is
 * down, it shows the touched label in an optional overlay TextView, and it hides the overlay on
 * release or cancel. The label is only reported through the overlay. Every touch event is
 * consumed.
 */
package com.brarotro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表旁的字母栏，触摸时在浮层中显示所触字母
 */
public class SideLetterBar extends View {

    private static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView mOverlay;

    public SideLetterBar(Context context) {
        super(context);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 11sp is converted to pixels so the letters scale with the user's font setting and screen
        // density.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOverlay(TextView overlay) {
        mOverlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the 27 labels gets an equal share of the height: 540 pixels gives slots of 20.
        float slot = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down until the glyph is centered in its slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + slot / 2 - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a slot: with a height of 540, y = 45 gives 45 / 540 * 27 = 2.25, so
                // index 2, which is B.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A drag can leave the view and give a negative or too large y, so the index is
                // clamped to a valid label.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (mOverlay != null) {
                    mOverlay.setText(LETTERS[index]);
                    mOverlay.setVisibility(VISIBLE);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOverlay != null) {
                    mOverlay.setVisibility(GONE);
                }
                break;
        }
        // Returning true for the down event is what keeps the move and up events coming to this
        // view.
        return true;
    }
}
