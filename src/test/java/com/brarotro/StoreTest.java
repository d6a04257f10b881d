/*
 * Exercises the store features against the AppApiServer instance `server` inherited by the test:
 * nearby stores for a located or picked city, store details with goods tabs, the goods page, the
 * introduction page, evaluations, messages, and failure paths with the server stopped. Each screen
 * is built from the intent its parent started, and since results load asynchronously, the tests
 * wait until views reach the expected counts or toasts. The located city is passed in through the
 * location.city system property, which is set only while MainActivity is being built. Reflection
 * reaches the server's private JSON db, to read or empty data, and SwipeRefreshLayout's refresh
 * listener.
 */
package com.brarotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import appapi.AppApiServer;

import com.brarotro.model.LocateState;
import com.brarotro.model.Store;
import com.brarotro.ui.activity.CityPickerActivity;
import com.brarotro.ui.activity.EvaluateDetailActivity;
import com.brarotro.ui.activity.GoodsDetailActivity;
import com.brarotro.ui.activity.MainActivity;
import com.brarotro.ui.activity.MessageActivity;
import com.brarotro.ui.activity.StoreDetailActivity;
import com.brarotro.ui.activity.WebviewActivity;
import com.brarotro.ui.adapter.CityListAdapter;
import com.brarotro.ui.adapter.NearbyStoresAdapter;
import com.brarotro.util.AppUtil;
import com.brarotro.util.PinyinUtils;
import com.brarotro.util.SpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreTest extends AppTest {

    /** Starts the app with the given device city (null: none) and opens the nearby-stores tab. */
    private static MainActivity nearby(String city) {
        // Storing the current version name first keeps MainActivity from starting the
        // once-per-version guide, so the next started activity is the one a test triggers.
        SpUtil.setAppVersion(RuntimeEnvironment.getApplication(), AppUtil.getVersionName(RuntimeEnvironment.getApplication()));
        // The property is cleared right after setup, so activities built later in the same test
        // see no location.
        if (city != null) System.setProperty("location.city", city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.clearProperty("location.city");
        // With a city, wait until the city id view is filled; with none, there is nothing to wait
        // for.
        if (city != null) waitFor(() -> ((TextView) main.findViewById(R.id.tv_addr_id)).length() > 0);
        ((RadioButton) main.findViewById(R.id.rb_nearby_stores)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Collects one text per laid-out row, using "-" where the view is hidden and skipping rows
     * without the view; adapter items that have no child view are not counted.
     */
    private static List<String> rows(ListView list, int id) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) r.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-");
        }
        return r;
    }

    /**
     * Asserts the parent started the expected class, then builds it from that very intent so
     * extras such as the store id arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens a store page by id and waits for its goods tabs, which exist only after the store data
     * has loaded.
     */
    private static StoreDetailActivity store(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class).putExtra("storeId", id);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TabLayout) store.findViewById(R.id.tablayout)).getTabCount() > 0);
        return store;
    }

    @Test
    public void nearbyStoresFollowTheLocatedCity() {
        MainActivity main = nearby("杭州市");
        // 杭州市 from the location is shown as 杭州 with city id 3.
        assertEquals("杭州", text(main, R.id.tv_addr));
        assertEquals("3", text(main, R.id.tv_addr_id));
        ListView list = main.findViewById(R.id.store_listview);
        waitFor(() -> list.getChildCount() == 5);
        assertEquals(Arrays.asList("惠家电器服务中心(西湖店)", "惠家电器服务中心(滨江店)", "乐居家电清洗(余杭店)",
                "惠家电器服务中心(鄞州店)", "甬城家电维修部"), rows(list, R.id.tv_news_name));
        assertEquals(Arrays.asList("杭州", "杭州", "杭州", "宁波", "宁波"), rows(list, R.id.tv_news_addr));
        // The label appears only on the first row of the second group, here the third row.
        assertEquals(Arrays.asList("-", "-", "附近门店", "-", "-"), rows(list, R.id.tv_nearby_strore));
        // Clicking position 3 opens the store with id 4, so the id comes from the row's store and
        // not from its position.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("storeId", -1));

        // A city with no stores, and no located city at all, both end with the empty-state view
        // and a hidden list.
        for (String city : new String[]{"西安市", null}) {
            MainActivity none = nearby(city);
            waitFor(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, none.findViewById(R.id.store_listview).getVisibility());
        }
    }

    @Test
    public void pickingACityReloadsTheStores() {
        MainActivity main = nearby("杭州市");
        main.findViewById(R.id.tv_addr).performClick();
        // The picker is built from the for-result intent so its result can be handed back to main
        // with the same request.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        ListView cities = picker.findViewById(R.id.listview_all_city);
        // The adapter has 13 entries: position 0 is the located-city header and positions 1 to 12
        // are cities. They are read through getView because the list view itself is not laid out.
        assertEquals(13, cities.getAdapter().getCount());
        List<String> names = new ArrayList<>(), letters = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            View row = cities.getAdapter().getView(i, null, cities);
            names.add(((TextView) row.findViewById(R.id.tv_city_name)).getText().toString());
            TextView letter = row.findViewById(R.id.tv_city_letter);
            if (letter.getVisibility() == View.VISIBLE) letters.add(letter.getText().toString());
        }
        assertEquals(Arrays.asList("北京", "成都", "重庆", "广州", "杭州", "南京", "宁波", "上海", "深圳", "苏州", "武汉", "西安"), names);
        // A letter is shown only on the first city of each initial, giving 8 letters for 12
        // cities.
        assertEquals(Arrays.asList("B", "C", "G", "H", "N", "S", "W", "X"), letters);
        assertEquals("杭州", ((TextView) cities.getAdapter().getView(0, null, cities).findViewById(R.id.tv_located_city)).getText().toString());
        View bar = picker.findViewById(R.id.side_letter_bar);
        // y = height x 2.5 / 27 lands in the middle of the third of 27 equal bands, which the
        // overlay shows as B.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 2.5f / 27, 0));
        assertEquals("B", text(picker, R.id.tv_letter_overlay));

        // Position 7 is names[6], 宁波, since position 0 is the header. Tapping it finishes the
        // picker with result code 99 and cityId 4.
        cities.getAdapter().getView(7, null, cities).findViewById(R.id.tv_city_name).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(99, shadowOf(picker).getResultCode());
        Intent data = shadowOf(picker).getResultIntent();
        assertEquals("4", data.getStringExtra("cityId"));
        shadowOf(main).receiveResult(pick, 99, data);
        assertEquals("宁波", text(main, R.id.tv_addr));
        ListView list = main.findViewById(R.id.store_listview);
        // The wait also checks the first name, because the earlier 杭州 list had 5 rows as well.
        waitFor(() -> list.getChildCount() == 5 && "惠家电器服务中心(鄞州店)".equals(rows(list, R.id.tv_news_name).get(0)));
        // For 宁波, one store comes before the label.
        assertEquals(Arrays.asList("-", "附近门店", "-", "-", "-"), rows(list, R.id.tv_nearby_strore));
    }

    @Test
    public void storeDetailShowsItsGoodsTabsAndLoadsMoreAtTheBottom() {
        StoreDetailActivity store = store(1);
        assertEquals("惠家电器服务中心(西湖店)", text(store, R.id.tv_store_name));
        assertEquals("空调、冰箱、洗衣机安装维修", text(store, R.id.tv_store_describe));
        assertEquals("电话：0571-88061234", text(store, R.id.tv_phone));
        assertEquals("服务范围：西湖区、拱墅区、上城区", text(store, R.id.tv_service_range));
        assertEquals("地址：杭州市西湖区文三路398号", text(store, R.id.tv_addr));
        assertEquals("成交 326 笔", text(store, R.id.tv_trade));
        assertEquals("评价 6 条", text(store, R.id.tv_evaluate));
        TabLayout tabs = store.findViewById(R.id.tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("全部商品", "空调", "冰箱", "洗衣机"), titles);

        ScrollView scroll = store.findViewById(R.id.scrollView);
        // The grid lives in the current page fragment and may have no view yet, so grid() can
        // return null while waiting; the first page holds 5 goods.
        waitFor(() -> grid(store) != null && grid(store).getCount() == 5);
        // Load-more needs content taller than the ScrollView so the scroll in liftAtBottom really
        // reaches a bottom.
        waitFor(() -> scroll.getChildAt(0).getMeasuredHeight() > scroll.getHeight());
        liftAtBottom(scroll);
        // Lifting at the bottom loads the next page: 5 goods become 10.
        waitFor(() -> grid(store).getCount() == 10);
        tabs.getTabAt(1).select();
        // The second tab shows only that category's 4 goods; lifting at the bottom again finds no
        // further page.
        waitFor(() -> grid(store).getCount() == 4);
        liftAtBottom(scroll);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        tabs.getTabAt(0).select();
        // Back on the first tab, its 10 loaded goods are still there, read without waiting.
        assertEquals(10, grid(store).getCount());
        assertTrue(store.findViewById(R.id.base_back).isShown());
        store.findViewById(R.id.base_back).performClick();
        assertTrue(store.isFinishing());
    }

    /**
     * Idles the main looper so pending layout runs, scrolls to the child's full height (ScrollView
     * clamps this to the bottom), then sends a lone ACTION_UP, the gesture end that triggers
     * loading more.
     */
    private static void liftAtBottom(ScrollView scroll) {
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static GridView grid(StoreDetailActivity store) {
        ViewPager pager = store.findViewById(R.id.vp_view);
        // The fragment comes from the pager adapter's getItem for the current page, and its view
        // is null until that fragment has been created and laid out.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (GridView) page.findViewById(R.id.gride);
    }

    @Test
    public void goodsPageSwitchesCategoriesRefreshesAndLoadsMore() throws Exception {
        StoreDetailActivity store = store(1);
        store.findViewById(R.id.ll_goods).performClick();
        GoodsDetailActivity goods = next(store, GoodsDetailActivity.class);
        assertEquals("全部商品", text(goods, R.id.base_goods_type));
        GridView grid = goods.findViewById(R.id.gride);
        // 5 goods on the first page, 10 after one drag; a second drag only shows the no-more toast
        // and leaves 10.
        waitFor(() -> grid.getAdapter().getCount() == 5);
        dragToEnd(grid);
        waitFor(() -> grid.getAdapter().getCount() == 10);
        dragToEnd(grid);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, grid.getAdapter().getCount());

        // the pull gesture ends in an animation Robolectric does not run: call the layout's listener
        SwipeRefreshLayout.OnRefreshListener refresh = field(SwipeRefreshLayout.class, "mListener", goods.findViewById(R.id.id_swipe_ly));
        refresh.onRefresh();
        // A refresh resets the grid to the first page of 5 goods.
        waitFor(() -> grid.getAdapter().getCount() == 5);

        goods.findViewById(R.id.base_goods_type).performClick();
        // The category title opens a popup list. Position 1 is the category after 全部商品, which
        // relabels the page and loads its 4 goods.
        ListView pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popwindow);
        pop.performItemClick(null, 1, 1);
        assertEquals("空调", text(goods, R.id.base_goods_type));
        waitFor(() -> grid.getAdapter().getCount() == 4);
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("挂式空调安装(1-1.5匹)", ((TextView) first.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    /** Drags the finger up until the list shows its end, then lifts it. */
    private static void dragToEnd(AbsListView list) {
        // Starts at mid-width 10 px above the bottom edge and moves up 40 px per step for 50
        // steps, 2000 px in all, at 10 ms intervals. It then lifts at the final point at time 2000
        // ms.
        int x = list.getWidth() / 2, y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 50; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, x, y - 2000, 0));
    }

    @Test
    public void introductionLoadsTheStorePage() throws Exception {
        StoreDetailActivity store = store(2);
        store.findViewById(R.id.ll_store_introduce).performClick();
        WebviewActivity web = next(store, WebviewActivity.class);
        // The WebView must have loaded the server's GetShopIntroduce URL for id=2, built on the
        // base URL in the brarotro.url system property.
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(System.getProperty("brarotro.url") + "/api/AppApi/GetShopIntroduce?id=2", url);
        // The test fetches that URL itself and checks that the returned HTML names store 2.
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("惠家电器服务中心(滨江店)"));
    }

    @Test
    public void evaluationsArePagedAndAnonymousOnesHideTheName() {
        StoreDetailActivity store = store(1);
        store.findViewById(R.id.ll_evaluate).performClick();
        EvaluateDetailActivity evaluations = next(store, EvaluateDetailActivity.class);
        ListView list = evaluations.findViewById(R.id.evaluate_detail_listview);
        // The list count includes one entry beyond the evaluations, hence the + 1: 5 on the first
        // page, 6 after loading the rest.
        waitFor(() -> list.getCount() == 5 + 1);
        dragToEnd(list);
        waitFor(() -> list.getCount() == 6 + 1);
        dragToEnd(list);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Adapter position 2 is an anonymous evaluation, whose name view is hidden while its
        // content still shows.
        View anonymous = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, anonymous.findViewById(R.id.tv_evaluate_name).getVisibility());
        assertEquals("洗衣机清洗后异味没了，师傅还教了保养方法。", ((TextView) anonymous.findViewById(R.id.tv_evaluate_content)).getText().toString());
        assertEquals("小鱼儿", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_evaluate_name)).getText().toString());

        // Shop 3 has no evaluations, so its page ends on the empty-state view.
        Intent none = new Intent().putExtra("shopId", 3);
        EvaluateDetailActivity empty = Robolectric.buildActivity(EvaluateDetailActivity.class, none).setup().get();
        waitFor(() -> empty.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messageNeedsALoginAndText() throws Exception {
        StoreDetailActivity store = store(1);
        // Without a login, the message button only shows a toast and starts nothing.
        store.findViewById(R.id.base_message).performClick();
        assertEquals("您还未登录，无法留言", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(store).getNextStartedActivity());

        login(3);
        store.findViewById(R.id.base_message).performClick();
        MessageActivity message = next(store, MessageActivity.class);
        message.findViewById(R.id.bt_submit).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) message.findViewById(R.id.ed_message_content)).setText("周六上午能上门吗？");
        message.findViewById(R.id.bt_submit).performClick();
        waitFor(message::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reads the server's private JSON db to confirm the first stored message has shop 1, user
        // 1 and the typed text.
        JsonObject db = field(AppApiServer.class, "db", server);
        JsonObject stored = db.getAsJsonArray("messages").get(0).getAsJsonObject();
        assertEquals("1 1 周六上午能上门吗？", stored.get("ShopId").getAsString() + " " + stored.get("UserId").getAsString()
                + " " + stored.get("Content").getAsString());
    }

    @Test
    public void storeListAndCityPickerRules() {
        // a city without stores of its own: the nearby group alone, no label
        List<Store.ContentEntity> groups = new Gson().fromJson("[{\"Childs\":[]},{\"Childs\":[{\"Id\":9},{\"Id\":8}]}]",
                new TypeToken<List<Store.ContentEntity>>() {}.getType());
        // Item 1 is the second group's second child, id 8, so items are counted in order across
        // groups with empty groups skipped.
        NearbyStoresAdapter stores = new NearbyStoresAdapter(RuntimeEnvironment.getApplication(), groups);
        assertEquals(2, stores.getCount());
        assertEquals(8, ((Store.ContentEntity.storeInfo) stores.getItem(1)).getId());
        assertEquals(View.GONE, stores.getView(0, null, null).findViewById(R.id.tv_nearby_strore).getVisibility());
        // a third group's rows map into it, and a recycled row drops the name its new store lacks
        groups = new Gson().fromJson("[{\"Childs\":[{\"Id\":1,\"ShopName\":\"A\"}]},{\"Childs\":[]},{\"Childs\":[{\"Id\":7}]}]",
                new TypeToken<List<Store.ContentEntity>>() {}.getType());
        stores = new NearbyStoresAdapter(RuntimeEnvironment.getApplication(), groups);
        // With three groups and the middle one empty, item 1 is the third group's only child, id
        // 7.
        assertEquals(7, ((Store.ContentEntity.storeInfo) stores.getItem(1)).getId());
        View row = stores.getView(0, null, null);
        // Recycling the row built for store A to show store 7, which has no ShopName, leaves the
        // name text empty rather than A.
        assertEquals("", ((TextView) stores.getView(1, row, null).findViewById(R.id.tv_news_name)).getText().toString());

        // A pinyin string gives its upper-case initial, while a digit and null map to their fixed
        // section labels.
        assertEquals("B", PinyinUtils.getFirstLetter("beijing"));
        assertEquals("热门", PinyinUtils.getFirstLetter("1"));
        assertEquals("定位", PinyinUtils.getFirstLetter(null));

        // Even an empty city list yields the header at position 0, whose text and click follow the
        // locate state.
        CityListAdapter adapter = new CityListAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        List<String> clicks = new ArrayList<>();
        adapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            public void onCityClick(String name) {
                clicks.add(name);
            }

            public void onLocateClick() {
                clicks.add("locate");
            }
        });
        String[] shown = {"正在定位...", "定位失败，点击重新定位", "杭州"};
        int[] states = {LocateState.LOCATING, LocateState.FAILED, LocateState.SUCCESS};
        // Each state sets the header text. A click requests a new location in the failed state and
        // picks the city in the success state, while the click during locating records nothing.
        for (int i = 0; i < 3; i++) {
            adapter.updateLocateState(states[i], i == 2 ? "杭州" : null);
            View located = adapter.getView(0, null, null);
            assertEquals(shown[i], ((TextView) located.findViewById(R.id.tv_located_city)).getText().toString());
            located.performClick();
        }
        assertEquals(Arrays.asList("locate", "杭州"), clicks);
    }

    @Test
    public void unloadedStoreKeepsItsPageUsable() {
        // With the server stopped, the store never loads. The test waits for the progress dialog
        // to close, then expects the goods row to only toast 暂无商品 and load-more at the bottom to
        // start nothing.
        server.stop();
        Intent intent = new Intent().putExtra("storeId", 1);
        StoreDetailActivity store = Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
        waitFor(() -> !AppUtil.progressDialog.isShowing());
        store.findViewById(R.id.ll_goods).performClick();
        assertEquals("暂无商品", ShadowToast.getTextOfLatestToast());
        liftAtBottom(store.findViewById(R.id.scrollView));
        assertEquals(null, shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void failedEvaluationPageLoadsAgain() throws Exception {
        EvaluateDetailActivity evaluations = Robolectric.buildActivity(EvaluateDetailActivity.class,
                new Intent().putExtra("shopId", 1)).setup().get();
        ListView list = evaluations.findViewById(R.id.evaluate_detail_listview);
        waitFor(() -> list.getCount() == 5 + 1);
        // Stopping the server makes the next page request fail with a network toast. After the
        // restart, the same drag loads 6 entries plus one, so the failed page is requested again
        // rather than skipped.
        server.stop();
        dragToEnd(list);
        waitFor(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        startServer();
        dragToEnd(list);
        waitFor(() -> list.getCount() == 6 + 1);
    }

    @Test
    public void emptyCategoryEmptiesTheGoodsGrid() throws Exception {
        JsonObject db = field(AppApiServer.class, "db", server);
        // Replacing the 空调 catalog entry with an empty array gives that category no goods;
        // switching to it shows the no-more toast and empties the grid.
        db.getAsJsonObject("catalog").add("空调", new JsonArray());
        StoreDetailActivity store = store(1);
        store.findViewById(R.id.ll_goods).performClick();
        GoodsDetailActivity goods = next(store, GoodsDetailActivity.class);
        GridView grid = goods.findViewById(R.id.gride);
        waitFor(() -> grid.getChildCount() > 0);
        goods.findViewById(R.id.base_goods_type).performClick();
        ListView pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_popwindow);
        pop.performItemClick(null, 1, 1);
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, grid.getChildCount());
    }
}
