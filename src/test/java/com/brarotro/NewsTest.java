/*
 * Drives the home and information screens of MainActivity against the stub server, and unit-checks
 * XListView, the looping banner pager and AppUtil.stringToTime. Screen tests build MainActivity
 * through main(), wait for data with waitFor, then read rows straight from the list adapters and
 * check article taps through opened(), which pops the started intent. Paging checks count the
 * list's footer as one extra row, so five articles give a count of 6 and twelve give 13.
 */
package com.brarotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotro.custom.BasePagerAdapter;
import com.brarotro.custom.LoopPageIndicator;
import com.brarotro.custom.LoopViewPager;
import com.brarotro.custom.LoopViewPagerAdapter;
import com.brarotro.custom.XListView;
import com.brarotro.model.News;
import com.brarotro.ui.activity.MainActivity;
import com.brarotro.ui.activity.WebviewActivity;
import com.brarotro.util.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsTest extends AppTest {
    /**
     * Title of the fifth article, checked both on its news row and on the web view's title bar.
     */
    private static final String TITLE5 = "燃气热水器安全使用指南";

    /**
     * Pops whatever activity start setup queued, so each later getNextStartedActivity in a test
     * sees only the starts the test itself causes.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /**
     * Finds the focused dot by the resource its drawable was made from; returns -1 when no dot
     * shows indicator_dot_focus.
     */
    private static int dot(LoopPageIndicator indicator) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ImageView dot = (ImageView) indicator.getChildAt(i);
            if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.indicator_dot_focus) return i;
        }
        return -1;
    }

    /**
     * Consumes the next started intent, so call it once per tap; it must target WebviewActivity
     * with the given flag, and its parcelable "info" is the article handed over.
     */
    private static News.ContentEntity opened(MainActivity main, int flag) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(flag, intent.getIntExtra("flag", 0));
        return intent.getParcelableExtra("info");
    }

    @Test
    public void homeShowsBannersAndNewsMoreAndArticle() {
        MainActivity main = main();
        LoopViewPager banner = main.findViewById(R.id.home_banner);
        LoopPageIndicator indicator = main.findViewById(R.id.home_banner_indicator);
        ListView news = main.findViewById(R.id.news_listview);
        // Both adapters are set only once the stub's answers arrive, so the checks below wait for
        // them.
        waitFor(() -> banner.getAdapter() != null && news.getAdapter() != null);
        assertEquals(3, indicator.getChildCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // The banner starts on a multiple of the page count, so modulo 3 it shows page 0 with dot
        // 0 focused; three seconds of looper time move it on by one page and one dot.
        assertEquals(0, banner.getCurrentItem() % 3);
        assertEquals(0, dot(indicator));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem() % 3);
        assertEquals(1, dot(indicator));

        // The home list holds five articles; position 4 is the fifth, with id "5", its date cut to
        // the day and its number shown as text.
        assertEquals(5, news.getAdapter().getCount());
        View row = news.getAdapter().getView(4, null, news);
        assertEquals(TITLE5, ((TextView) row.findViewById(R.id.tv_news_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_news_contain)).getText().toString().startsWith("燃气热水器必须"));
        assertEquals("2024-06-10", ((TextView) row.findViewById(R.id.tv_news_time)).getText().toString());
        assertEquals("1420", ((TextView) row.findViewById(R.id.tv_news_distance)).getText().toString());

        news.performItemClick(row, 4, 4);
        // Peeks first because opened() pops the intent; the peeked copy then starts the
        // WebviewActivity, which loads the article content as data.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        News.ContentEntity info = opened(main, 1);
        assertEquals("5", info.getId());
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals(TITLE5, ((TextView) web.findViewById(R.id.tv_web_title)).getText().toString());
        assertEquals(info.getContent(), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        assertTrue(info.getContent().startsWith("燃气热水器必须"));

        // The more icon switches to the information tab, checking its radio button and showing
        // that tab's title and list.
        main.findViewById(R.id.img_news_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_information)).isChecked());
        assertEquals("资讯", ((TextView) main.findViewById(R.id.base_title)).getText().toString());
        assertTrue(main.findViewById(R.id.infor_listview).isShown());
    }

    @Test
    public void informationPagesRefreshesAndOpensArticles() {
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_information)).performClick();
        waitFor(() -> main.findViewById(R.id.infor_listview) != null);
        XListView list = main.findViewById(R.id.infor_listview);
        // Five rows plus the footer row; the footer's TextView is then taken from position 5.
        waitFor(() -> list.getCount() == 6);
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(5, null, list)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Each tap loads the next page: 5 plus 5 gives 10, then 2 more give all 12; the footer
        // text returns to 加载更多 once a load ends.
        for (int n : new int[]{10, 12}) {
            footer.performClick();
            waitFor(() -> list.getCount() == n + 1 && "加载更多".equals(footer.getText().toString()));
        }
        // Position 11 is the twelfth article, so its id is "12".
        list.performItemClick(null, 11, 11);
        assertEquals("12", opened(main, 1).getId());

        // With every row shown, one more load hides the footer and toasts the finish string; a tap
        // on the hidden footer then adds nothing, leaving 12 rows plus the footer.
        footer.performClick();
        waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals(main.getString(R.string.xlistview_loading_finish), ShadowToast.getTextOfLatestToast());
        footer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, list.getCount());

        // A 500-pixel pull refreshes back to the first page of 5 and shows the footer again, so
        // position 2 is article "3".
        pull(list, 500);
        waitFor(() -> list.getCount() == 6);
        assertEquals(View.VISIBLE, footer.getVisibility());
        list.performItemClick(null, 2, 2);
        assertEquals("3", opened(main, 1).getId());
    }

    @Test
    public void xListViewRefreshAndLoadMoreStates() {
        // Built bare on an empty adapter and laid out 480 by 800 so touch pulls reach it without
        // any screen.
        XListView list = new XListView(RuntimeEnvironment.getApplication());
        int[] calls = new int[2];
        list.setXListViewListener(new XListView.IXListViewListener() {
            public void onRefresh() { calls[0]++; }
            public void onLoadMore() { calls[1]++; }
        });
        list.setAdapter(new ArrayAdapter<String>(list.getContext(), 0));
        list.layout(0, 0, 480, 800);
        // A 20-pixel pull is too short to refresh; a 500-pixel one is enough, and a second pull
        // while still refreshing adds no call until stopRefresh ends it.
        pull(list, 20);
        assertEquals(0, calls[0]);
        pull(list, 500);
        pull(list, 500);
        assertEquals(1, calls[0]);
        list.stopRefresh();
        // Disabling pull refresh makes a long pull do nothing; enabling it again restores the
        // refresh call.
        list.setPullRefreshEnable(false);
        pull(list, 500);
        assertEquals(1, calls[0]);
        list.setPullRefreshEnable(true);
        pull(list, 500);
        assertEquals(2, calls[0]);

        // With the wrapped adapter empty, position 0 is the footer row.
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        assertEquals(View.GONE, footer.getVisibility());
        // While load more is off the footer is hidden and a tap is ignored; once on, the first tap
        // calls onLoadMore and shows 加载中..., and a second tap during loading adds no call.
        footer.performClick();
        assertEquals(0, calls[1]);
        list.setPullLoadEnable(true);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        footer.performClick();
        assertEquals(1, calls[1]);
        assertEquals("加载中...", footer.getText().toString());
        // stopLoadMore restores the idle text so the next tap loads again.
        list.stopLoadMore();
        assertEquals("加载更多", footer.getText().toString());
        footer.performClick();
        assertEquals(2, calls[1]);
        // Turning load more off hides the footer and disables its row.
        list.setPullLoadEnable(false);
        assertEquals(View.GONE, footer.getVisibility());
        assertFalse(list.getAdapter().isEnabled(0));
    }

    @Test
    public void loopAdapterMapsPositionsAndOneBannerDoesNotLoop() {
        List<Integer> made = new ArrayList<>();
        int[] real = {3};
        BasePagerAdapter pages = new BasePagerAdapter() {
            public int getCount() { return real[0]; }
            public Object instantiateItem(ViewGroup container, int position) {
                made.add(position);
                return position;
            }
            public void destroyItem(ViewGroup container, int position, Object object) { made.add(-position); }
        };
        LoopViewPager pager = new LoopViewPager(RuntimeEnvironment.getApplication());
        LoopViewPagerAdapter adapter = new LoopViewPagerAdapter(pages);
        // Three real pages make the adapter claim Integer.MAX_VALUE positions, each mapped modulo
        // 3: 7 becomes page 1, and 8 becomes page 2, recorded as -2 by destroyItem.
        assertEquals(Integer.MAX_VALUE, adapter.getCount());
        adapter.instantiateItem(pager, 7);
        adapter.destroyItem(pager, 8, null);
        assertEquals(Arrays.asList(1, -2), made);
        // Setting the adapter moves the pager to a multiple of 3 above 3, so page 0 shows with
        // positions left before it.
        pager.setInfiniteAdapter(adapter);
        assertEquals(0, pager.getCurrentItem() % 3);
        assertTrue(pager.getCurrentItem() > 3);

        // With one real page the adapter reports a count of 1 and the pager stays at position 0,
        // so a single banner does not loop.
        real[0] = 1;
        LoopViewPager one = new LoopViewPager(RuntimeEnvironment.getApplication());
        LoopViewPagerAdapter single = new LoopViewPagerAdapter(pages);
        assertEquals(1, single.getCount());
        one.setInfiniteAdapter(single);
        assertEquals(0, one.getCurrentItem());
    }

    @Test
    public void stringToTimeKeepsTheDate() {
        // Slashes in the date become dashes and the time is dropped; empty and null both give an
        // empty string.
        assertEquals("2024-06-20", AppUtil.stringToTime("2024/06/20 09:00:00"));
        assertEquals("", AppUtil.stringToTime(""));
        assertEquals("", AppUtil.stringToTime(null));
    }

    @Test
    public void informationRetriesAfterNetworkErrors() throws Exception {
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rb_information)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Twelve articles and a seed that does nothing: the first page shows 5, then the rounds
        // end at 10, 12 (the lesser of 15 and 12) and 5 rows.
        pageThroughErrors(main.findViewById(R.id.infor_listview), 12, () -> {});
    }
}
