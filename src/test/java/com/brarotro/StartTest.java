/*
 * Checks app launch under Robolectric. MainActivity opens on the home tab and starts the
 * FeatureActivity guide on the first launch, but not when it is built again in the same test, and
 * a stored login survives clearing the in-memory user. The guide is then built from the intent
 * MainActivity started and paged to its last page, whose button finishes it.
 */
package com.brarotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotro.ui.activity.FeatureActivity;
import com.brarotro.ui.activity.MainActivity;
import com.brarotro.util.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {
    @Test
    public void launcherOpensHomeTabAndGuideOncePerVersion() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = first.get();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertEquals("首页", ((TextView) main.findViewById(R.id.base_title)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.base_back).getVisibility());
        // The guide is shown once per app version, so the second MainActivity below must start
        // nothing.
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(FeatureActivity.class.getName(), guide.getComponent().getClassName());
        first.destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());

        FeatureActivity feature = Robolectric.buildActivity(FeatureActivity.class, guide).setup().get();
        ViewPager pager = feature.findViewById(R.id.feature_id_pager);
        // The guide has 3 pages, so index 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager also keeps neighbouring pages as children, so the visible experience button is
        // searched among them after layout has run; only the last page shows it.
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.bt_experience);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();
        assertTrue(feature.isFinishing());
    }

    @Test
    public void restartKeepsTheLogin() {
        login(3);
        // Dropping the in-memory user makes MainActivity restore it from storage, which the phone
        // check proves.
        Constants.mUser = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("13800000001", Constants.mUser.getPhone());
        ((RadioButton) main.findViewById(R.id.rb_my)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("会员中心", ((TextView) main.findViewById(R.id.my_title)).getText().toString());
    }
}
