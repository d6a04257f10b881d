/*
 * Horizontal row of five star glyphs used as a rating input. Each star's click listener captures
 * its own 1-based value and passes it to setRating, which recolors the row.
 */
package com.brarotro.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 五星评分条，点击第n颗星评分为n
 */
public class MRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private float mRating;

    public MRatingBar(Context context) {
        super(context);
        init(context);
    }

    public MRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // A per-iteration final copy is needed because the anonymous listener cannot capture
            // the changing loop variable.
            final int rating = i + 1;
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // These paddings are raw pixels, not dp.
            star.setPadding(4, 0, 4, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(rating);
                }
            });
            addView(star);
        }
        setRating(0);
    }

    private void setRating(float rating) {
        mRating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? COLOR_ON : COLOR_OFF);
        }
    }

    public float getRating() {
        return mRating;
    }
}
