/*
 * Tests the member and mechanic order screens end to end against the stub server: login, the my
 * tab's order lists and status tabs, order detail, evaluation with stars, text and photos, picture
 * upload, and retries after refused or failed requests. openMain keeps an ActivityController in mc
 * so tests can pause and resume MainActivity around a login or a child screen. Child screens are
 * built separately from the intent MainActivity started, and their results are fed back with
 * receiveResult before resume. Some tests edit the stub's data in place through db() and byId(),
 * or through its UpdateStatus endpoint with setStatus, to make requests fail or lists change.
 */
package com.brarotro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import appapi.AppApiServer;

import com.brarotro.custom.XListView;
import com.brarotro.model.Member;
import com.brarotro.model.Member01;
import com.brarotro.model.StoreEvaluate;
import com.brarotro.model.User;
import com.brarotro.netutil.MyRetrofit;
import com.brarotro.ui.activity.EvaluateActivity;
import com.brarotro.ui.activity.EvaluateDetailActivity;
import com.brarotro.ui.activity.LoginActivity;
import com.brarotro.ui.activity.MainActivity;
import com.brarotro.ui.activity.OrderDetailActivity;
import com.brarotro.ui.activity.SettingActivity;
import com.brarotro.ui.adapter.MyOrderAdapter;
import com.brarotro.ui.adapter.MyOrderAdapter01;
import com.brarotro.ui.fragment.AllOrderFragment;
import com.brarotro.ui.fragment.InServiceFragment;
import com.brarotro.ui.fragment.MyMechanicFragment;
import com.brarotro.ui.fragment.MyMemberFragment;
import com.brarotro.ui.fragment.OrderFinishFragment;
import com.brarotro.ui.fragment.ReceiveOrderFragment;
import com.brarotro.util.AppUtil;
import com.brarotro.util.BitmapPhotoUtils;
import com.brarotro.util.Constants;
import com.brarotro.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderTest extends AppTest {
    /**
     * Controller for the current test's MainActivity, set by openMain; main is the activity it
     * built.
     */
    private ActivityController<MainActivity> mc;
    private MainActivity main;

    /**
     * Clears static state of the detail and evaluation screens, which an earlier test can leave
     * set, since statics outlive a single activity.
     */
    @Before
    public void reset() {
        OrderDetailActivity.index = 0;
        EvaluateActivity.isRefresh = false;
    }

    @Test
    public void myTabAsksLoginThenMemberCentreListsOrders() {
        openMain();
        RadioButton my = main.findViewById(R.id.rb_my);
        my.performClick();
        // With no user logged in, the my tab starts LoginActivity and the home tab stays checked.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertFalse(my.isChecked());

        login(3);
        // Pausing and resuming lets MainActivity take up the login before the tab is tapped again.
        mc.pause().resume();
        my.performClick();
        XListView list = list(MyMemberFragment.class);
        waitFor(() -> rows(list) == 5);
        assertEquals("会员中心", text(main, R.id.my_title));
        assertEquals("张小雨", text(main, R.id.tv_member_name));
        // Eight member orders: 5 on the first page, 3 on the second, and a third load only toasts
        // that there is no more data.
        footer(list).performClick();
        waitFor(() -> rows(list) == 8);
        footer(list).performClick();
        waitFor(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // Row 0 awaits evaluation, so a tap goes straight to EvaluateActivity for order 101; row 6
        // is already rated, so a tap opens the detail, whose evaluate button is hidden.
        assertEquals("待评价", text(row(list, 0), R.id.tv_state));
        list.performItemClick(null, 0, 0);
        Intent evaluate = shadowOf(main).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("101", evaluate.getStringExtra("id"));
        assertEquals("已评价", text(row(list, 6), R.id.tv_state));
        list.performItemClick(null, 6, 6);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.bt_evaluate).getVisibility());
        // The detail fills its order code only once its request returns, hence the wait.
        waitFor(() -> text(d, R.id.tv_order_code).contains("HJ202406060107"));
    }

    @Test
    public void mechanicTabsListTheirStatusesAndGoToService() {
        login(4);
        openMy();
        assertEquals("技工中心", text(main, R.id.my_title));
        XListView all = list(AllOrderFragment.class);
        waitFor(() -> rows(all) == 5);
        // Tabs, fragments and expected states are parallel arrays indexed by t.
        int[] tabs = {R.id.ll_receive_order, R.id.ll_in_service, R.id.ll_finish};
        List<Class<? extends Fragment>> frags = Arrays.asList(ReceiveOrderFragment.class, InServiceFragment.class,
                OrderFinishFragment.class);
        String[] states = {"已派单", "服务中", "已完成"};
        for (int t = 2; t >= 0; t--) {
            main.findViewById(tabs[t]).performClick();
            XListView l = list(frags.get(t));
            waitFor(() -> rows(l) == 2);
            // Each status tab shows two orders, all in that tab's state.
            for (int i = 0; i < 2; i++) assertEquals(states[t], text(row(l, i), R.id.tv_state));
        }

        XListView receive = list(ReceiveOrderFragment.class);
        receive.performItemClick(null, 0, 0);
        // A dispatched order opens its detail for a result; main is paused while the detail is in
        // front.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        mc.pause();
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        waitFor(() -> "黄磊".equals(text(d, R.id.tv_contacts_name)));
        assertEquals("订单状态：已派单", text(d, R.id.tv_order_status));
        assertEquals("服务人员：李建国", text(d, R.id.tv_order_service_name));
        assertEquals("去服务", text(d, R.id.bt_evaluate));
        // 去服务 asks for confirmation in a dialog; confirming moves the order on and closes the
        // detail with RESULT_OK.
        d.findViewById(R.id.bt_evaluate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        waitFor(d::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());

        // Handing the result back and resuming reloads the lists: the receive tab drops to one
        // order and row 2 of all orders now reads 服务中.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        mc.resume();
        waitFor(() -> rows(receive) == 1);
        waitFor(() -> "服务中".equals(text(row(all, 2), R.id.tv_state)));
    }

    @Test
    public void memberEvaluatesWithStarsTextAndPhotos() throws Exception {
        login(3);
        openMy();
        XListView list = list(MyMemberFragment.class);
        waitFor(() -> rows(list) == 5);
        list.performItemClick(null, 0, 0);
        // Main stays paused while the evaluation screen is in front; resuming it afterwards
        // reloads row 0.
        mc.pause();
        EvaluateActivity e = openEvaluate(shadowOf(main).getNextStartedActivity());
        View submit = e.findViewById(R.id.bt_submit);
        // Submit checks in order: first a star rating, then the text; each missing one only
        // toasts.
        submit.performClick();
        assertEquals("请评价服务", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) e.findViewById(R.id.service_start)).getChildAt(3).performClick();
        submit.performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) e.findViewById(R.id.ed_feel)).setText("师傅很专业，好评");
        // Two photos through the add cell at position 0, where the picker allows up to 3.
        pick(e, 0, 3, "a.png", "b.png");
        // After tapping evaluator, the store's evaluation list hides the evaluator's name, as
        // checked below.
        e.findViewById(R.id.evaluator).performClick();
        submit.performClick();
        waitFor(e::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        mc.resume();
        waitFor(() -> "已评价".equals(text(row(list, 0), R.id.tv_state)));
        EvaluateDetailActivity store = Robolectric.buildActivity(EvaluateDetailActivity.class,
                new Intent().putExtra("shopId", 1)).setup().get();
        XListView evaluations = store.findViewById(R.id.evaluate_detail_listview);
        waitFor(() -> rows(evaluations) > 0);
        View first = row(evaluations, 0);
        assertEquals("师傅很专业，好评", text(first, R.id.tv_evaluate_content));
        assertEquals(View.GONE, first.findViewById(R.id.tv_evaluate_name).getVisibility());
        // The image URL points at the stub's own host and port, under yudj/img, with an uploaded
        // file name of up followed by digits.
        String img = ((StoreEvaluate.ContentEntity) evaluations.getAdapter().getItem(0)).getImgUrl();
        assertTrue(img, img.matches("http://127\\.0\\.0\\.1:\\d+/yudj/img/up\\d+\\.png"));
    }

    @Test
    public void compressKeepsThePathOfAPictureItCannotCompress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        // A real 8 by 8 PNG, so compress has a picture it could decode.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a file stands where the picture folder should be, so no output can be opened
        File dir = FileUtil.getInstance(app).makeDir("pic");
        assertTrue(dir.delete() && dir.createNewFile());
        // When no output can be opened compress hands back the input path unchanged; the blocking
        // file is then removed.
        assertEquals(photo.getPath(), BitmapPhotoUtils.compress(photo.getPath(), app));
        assertTrue(dir.delete());
    }

    @Test
    public void mechanicUploadsThreePhotosThenOrderAwaitsAcceptance() throws Exception {
        login(4);
        openMy();
        main.findViewById(R.id.ll_in_service).performClick();
        XListView list = list(InServiceFragment.class);
        waitFor(() -> rows(list) == 2);
        // Order 205 heads the in-service tab and offers picture upload.
        assertEquals("上传图片", text(row(list, 0), R.id.tv_operation));
        list.performItemClick(null, 0, 0);
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        mc.pause();
        EvaluateActivity e = openEvaluate(started);
        // For an upload the rating block is hidden, leaving only pictures.
        assertEquals(View.GONE, e.findViewById(R.id.ll_rating).getVisibility());
        // Two photos are fewer than the three required, so submit only toasts.
        pick(e, 0, 3, "a.png", "b.png");
        e.findViewById(R.id.bt_submit).performClick();
        assertEquals("至少添加三张图片", ShadowToast.getTextOfLatestToast());
        // With two pictures placed, the add cell sits at position 2 and the picker allows just one
        // more, making three.
        pick(e, 2, 1, "c.png");
        e.findViewById(R.id.bt_submit).performClick();
        waitFor(e::isFinishing);
        assertEquals("照片已上传，等待验收", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // Handing back RESULT_OK and resuming reloads the in-service tab, which then shows only
        // one order.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        mc.resume();
        waitFor(() -> rows(list) == 1);
        // Reads order 205 straight from the stub: its status is now 14, awaiting acceptance, and
        // PicIds holds three picture ids.
        String order = new String(new URL(System.getProperty("brarotro.url")
                + "/api/AppApi/GetMyOrderDetailed?id=205").openStream().readAllBytes(), UTF_8);
        assertTrue(order, order.contains("\"OrderStatus\":\"14\""));
        assertTrue(order, order.matches(".*\"PicIds\":\"\\d+,\\d+,\\d+\".*"));
    }

    @Test
    public void statusMapsAndRowRules() {
        // Statuses 1 to 6 and 14 have names; an unknown status such as 7 maps to null.
        assertEquals(Arrays.asList("待付款", "待服务", "已派单", "服务中", "待评价", "已完成", "待验收", null),
                Arrays.asList(AppUtil.getStatus(1), AppUtil.getStatus(2), AppUtil.getStatus(3), AppUtil.getStatus(4),
                        AppUtil.getStatus(5), AppUtil.getStatus(6), AppUtil.getStatus(14), AppUtil.getStatus(7)));
        // Only statuses 3, 4 and 5 have an operation label; 2 and 14 give null.
        assertEquals(Arrays.asList(null, "去服务", "上传图片", "评价", null), Arrays.asList(AppUtil.getOperation(2),
                AppUtil.getOperation(3), AppUtil.getOperation(4), AppUtil.getOperation(5), AppUtil.getOperation(14)));
        // updateStatus gives the next status, 3 to 4, 4 to 14 and 5 to 6, and -1 where none
        // follows.
        assertEquals(Arrays.asList(4, 14, 6, -1), Arrays.asList(AppUtil.updateStatus(3), AppUtil.updateStatus(4),
                AppUtil.updateStatus(5), AppUtil.updateStatus(14)));
        // Types 1 to 4 have the same names in both maps; type 5 has none.
        for (int t = 1; t <= 5; t++) {
            String name = t < 5 ? new String[]{"安装", "维修", "维护", "拆旧"}[t - 1] : null;
            assertEquals(name, AppUtil.getServiceType(t));
            assertEquals(name, AppUtil.getServiceDetailType(t));
        }

        // A real activity serves only as the adapters' context; its queued start is dropped.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity();
        String json = "[{\"Id\":\"1\",\"ServiceType\":\"1\",\"OrderStatus\":\"3\"},{\"Id\":\"2\",\"ServiceType\":\"2\",\"OrderStatus\":\"5\"},"
                + "{\"Id\":\"3\",\"ServiceType\":\"3\",\"OrderStatus\":\"6\"},{\"Id\":\"4\",\"ServiceType\":\"4\",\"OrderStatus\":\"14\"}]";
        List<Member.ContentEntity> orders = new Gson().fromJson(json, new TypeToken<List<Member.ContentEntity>>() {}.getType());
        int[][] visible = {{View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE},
                {View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE}};
        // First pass as mechanic (type 4), second as member (type 3); for statuses 3, 5, 6 and 14
        // the operation block shows for a mechanic only on 3, and for a member on 3, 5 and 14 but
        // not 6.
        for (int type = 4, k = 0; k < 2; type = 3, k++) {
            Constants.mUser = new User();
            Constants.mUser.setMemberType(type);
            MyOrderAdapter adapter = new MyOrderAdapter(a, orders);
            for (int i = 0; i < 4; i++)
                assertEquals(type + "/" + i, visible[k][i], adapter.getView(i, null, null).findViewById(R.id.ll_operation).getVisibility());
        }
        // With status 6 in both rows, IsAppraisal alone decides: a rated order hides the operation
        // and reads 已评价, an unrated one offers 评价 and opens evaluation for its own id.
        List<Member01.ContentEntity> mine = new Gson().fromJson("[{\"Id\":\"7\",\"ServiceType\":\"1\",\"OrderStatus\":\"6\",\"IsAppraisal\":true},"
                + "{\"Id\":\"8\",\"ServiceType\":\"1\",\"OrderStatus\":\"6\",\"IsAppraisal\":false}]",
                new TypeToken<List<Member01.ContentEntity>>() {}.getType());
        MyOrderAdapter01 adapter01 = new MyOrderAdapter01(a, mine);
        View done = adapter01.getView(0, null, null), open = adapter01.getView(1, null, null);
        assertEquals(View.INVISIBLE, done.findViewById(R.id.ll_operation).getVisibility());
        assertEquals("已评价", text(done, R.id.tv_state));
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_operation).getVisibility());
        assertEquals("评价", text(open, R.id.tv_operation));
        open.findViewById(R.id.tv_operation).performClick();
        assertEquals("8", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * Pops the activity start queued during setup, so tests see only the starts they trigger.
     */
    private void openMain() {
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        main = mc.get();
        shadowOf(main).getNextStartedActivity();
    }

    /**
     * Idles once so the tab's fragment transaction commits before a test looks for its lists.
     */
    private void openMy() {
        openMain();
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the order code to show, meaning the order has loaded before any submit.
     */
    private EvaluateActivity openEvaluate(Intent intent) {
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        waitFor(() -> text(e, R.id.tv_order_code).length() > 0);
        return e;
    }

    /** Taps the add cell at position and hands back small PNGs the picker would return. */
    private static void pick(EvaluateActivity e, int position, int max, String... names) throws Exception {
        // Starts the picker for a result; its intent must resolve to an activity and carry
        // MAX_COUNT equal to max.
        AdapterView<?> grid = e.findViewById(R.id.pictureGridview);
        grid.performItemClick(null, position, position);
        Intent picker = shadowOf(e).getNextStartedActivityForResult().intent;
        assertNotNull(picker.resolveActivity(e.getPackageManager()));
        assertEquals(max, picker.getIntExtra("MAX_COUNT", 0));
        ArrayList<String> paths = new ArrayList<>();
        // Writes real 8 by 8 PNGs into the cache so the upload has files to send.
        for (String n : names) {
            File f = new File(e.getCacheDir(), n);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        // The paths come back as SELECTED_PHOTOS, as the picker would return them.
        shadowOf(e).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths));
    }

    /**
     * Every order list uses the same view id, so the fragment type picks which one.
     */
    private XListView list(Class<? extends Fragment> type) {
        return fragment(type).getView().findViewById(R.id.my_order_listview);
    }

    /** The screen's fragment of this type, a child of another fragment or not. */
    private Fragment fragment(Class<? extends Fragment> type) {
        // Idles first so pending transactions have added their fragments.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Walks the tree breadth first; the list grows as children are appended, so an index loop
        // is used, and the first match in that order wins.
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts the wrapped adapter only, so the footer row is left out.
     */
    private static int rows(XListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static View row(XListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabKeepsMemberCentreWhenItsViewIsRebuilt() {
        login(3);
        openMy();
        // The fragment held in main_contain, the one shown for the my tab.
        Fragment my = main.getSupportFragmentManager().findFragmentById(R.id.main_contain);
        main.findViewById(R.id.rl_setting).performClick();
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        Constants.mUser.setAvatar("none.png");
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, null);
        // Detaching then attaching rebuilds the fragment's view; in between the test waits until
        // no live thread's class name ends in myThread, and afterwards the order list must be
        // back.
        main.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getName().endsWith("myThread")));
        main.getSupportFragmentManager().beginTransaction().attach(my).commitNow();
        waitFor(() -> my.getView().findViewById(R.id.my_order_listview) != null);
    }

    @Test
    public void nextMemberSeesNoOrdersOrAvatarOfTheLastOne() {
        // Registers a third member, 王五 on 13700000003, on the stub and blocks until it answers, so
        // that number can log in later.
        new MyRetrofit().getAppApi().userRegister("13700000003", "123456", 3, 0, "王五").toBlocking().first();
        login(3);
        openMy();
        waitFor(() -> rows(list(MyMemberFragment.class)) == 5);
        // With this avatar set, switching tabs away and back leaves a drawable in back_img,
        // checked before logout.
        Constants.mUser.setAvatar("none.png");
        main.findViewById(R.id.rb_home).performClick();
        main.findViewById(R.id.rb_my).performClick();
        ImageView back = main.findViewById(R.id.back_img);
        waitFor(() -> back.getDrawable() != null);
        main.findViewById(R.id.rl_setting).performClick();
        Intent setting = shadowOf(main).getNextStartedActivityForResult().intent;
        // Logs out from settings; pause and resume let main take it up before the new login.
        Robolectric.buildActivity(SettingActivity.class, setting).setup().get().findViewById(R.id.rl_logout).performClick();
        mc.pause().resume();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13700000003");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        mc.pause().resume();
        // The new member has no orders and sees neither the last member's rows nor the avatar
        // image.
        main.findViewById(R.id.rb_my).performClick();
        waitFor(() -> rows(list(MyMemberFragment.class)) == 0);
        assertEquals("王五", text(main, R.id.tv_member_name));
        assertNull(back.getDrawable());
    }

    @Test
    public void unratedDetailOpensEvaluationAndUnloadedOrderCannotBeSubmitted() {
        login(3);
        // Order 101 is unrated, so the detail's evaluate button opens EvaluateActivity for a
        // result.
        Intent detail = new Intent().putExtra("id", "101");
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.bt_evaluate).performClick();
        Intent started = shadowOf(d).getNextStartedActivityForResult().intent;
        assertEquals(EvaluateActivity.class.getName(), started.getComponent().getClassName());

        // Order 999 is unknown to the stub, so loading toasts 订单不存在 and submit stays disabled.
        EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, new Intent().putExtra("id", "999")).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.findViewById(R.id.bt_submit).isEnabled());
    }

    @Test
    public void memberRetriesAfterRefusedUploadAndSubmit() throws Exception {
        login(3);
        EvaluateActivity e = openEvaluate(new Intent().putExtra("id", "101"));
        ((ViewGroup) e.findViewById(R.id.service_start)).getChildAt(3).performClick();
        ((TextView) e.findViewById(R.id.ed_feel)).setText("好评");
        pick(e, 0, 3, "a.png", "b.png");
        // These rows are the stub's live data: changing an Id makes its lookup miss and the submit
        // is refused, and setting it back restores the lookup, as the final successful submit
        // shows.
        JsonObject order = byId("orders", "101"), user = byId("users", "1");
        order.addProperty("Id", "x");
        refused(e, "订单不存在");
        order.addProperty("Id", 101);
        user.addProperty("Id", "x");
        refused(e, "用户不存在");
        user.addProperty("Id", 1);
        // With both rows back the same submit succeeds, and the last evaluation stores the two
        // uploaded names joined by a comma.
        e.findViewById(R.id.bt_submit).performClick();
        waitFor(e::isFinishing);
        JsonArray evaluations = db().getAsJsonArray("evaluations");
        String urls = evaluations.get(evaluations.size() - 1).getAsJsonObject().get("ImgUrl").getAsString();
        assertTrue(urls, urls.matches("up\\d+\\.png,up\\d+\\.png"));
    }

    @Test
    public void mechanicRetriesAfterRefusedUploadAndStatus() throws Exception {
        login(4);
        EvaluateActivity e = openEvaluate(new Intent().putExtra("id", "205"));
        pick(e, 0, 3, "a.png", "b.png", "c.png");
        JsonObject order = byId("orders", "205");
        // The live pics table, which grows as pictures are uploaded.
        JsonArray pics = db().getAsJsonArray("pics");
        order.addProperty("Id", "x");
        refused(e, "订单不存在");
        order.addProperty("Id", 205);
        // the order goes once its three pictures are in, so the status update is refused
        e.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> {
            // Checked between looper idles: once three pictures are stored the order is hidden, so
            // the status update that follows is refused; the wait ends when the progress dialog
            // closes.
            if (pics.size() == 3) order.addProperty("Id", "x");
            return !AppUtil.progressDialog.isShowing();
        });
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        order.addProperty("Id", 205);
        // The retry succeeds, and PicIds lists the ids of the last three stored pictures, those of
        // this attempt.
        e.findViewById(R.id.bt_submit).performClick();
        waitFor(e::isFinishing);
        List<String> last = new ArrayList<>();
        for (int i = pics.size() - 3; i < pics.size(); i++) last.add(pics.get(i).getAsJsonObject().get("Id").getAsString());
        assertEquals(String.join(",", last), order.get("PicIds").getAsString());
    }

    /** Taps submit and waits until the refusal is shown and the progress dialog closed. */
    private static void refused(EvaluateActivity e, String info) {
        e.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> info.equals(ShadowToast.getTextOfLatestToast()) && !AppUtil.progressDialog.isShowing());
    }

    /**
     * The stub's private db field, read by reflection; tests edit it in place to change what the
     * stub answers.
     */
    private static JsonObject db() throws Exception {
        return field(AppApiServer.class, "db", server);
    }

    /**
     * Looks rows up by Id read as a string and fails with the id when none matches.
     */
    private static JsonObject byId(String table, String id) throws Exception {
        for (JsonElement row : db().getAsJsonArray(table))
            if (row.getAsJsonObject().get("Id").getAsString().equals(id)) return row.getAsJsonObject();
        throw new AssertionError(id);
    }

    @Test
    public void orderListsRetryAfterNetworkErrors() throws Exception {
        // Member orders total 8, so the rounds end at 8, 8 and 5 rows; the mechanic's all-orders
        // list totals 10, ending at 10, 10 and 5.
        login(3);
        openMy();
        pageThroughErrors(list(MyMemberFragment.class), 8, () -> {});
        login(4);
        openMy();
        pageThroughErrors(list(AllOrderFragment.class), 10, () -> {});
        // For each status tab all ten mechanic orders are put into that tab's status, and the same
        // seed runs after each restart so the tab has ten rows again.
        for (int t = 0; t < 3; t++) {
            int status = new int[]{3, 4, 6}[t];
            Runnable allInStatus = () -> setStatus(status, 201, 202, 203, 204, 205, 206, 207, 208, 209, 210);
            allInStatus.run();
            main.findViewById(TAB_IDS[t]).performClick();
            pageThroughErrors(list(TABS.get(t)), 10, allInStatus);
        }
    }

    @Test
    public void statusListsEmptyOutAndPullAgain() throws Exception {
        login(4);
        openMy();
        List<XListView> lists = new ArrayList<>();
        for (int t = 0; t < 3; t++) {
            main.findViewById(TAB_IDS[t]).performClick();
            XListView l = list(TABS.get(t));
            waitFor(() -> rows(l) == 2);
            lists.add(l);
        }
        // Moving these six orders to status 2 leaves every tab empty after a pull.
        setStatus(2, 203, 204, 205, 206, 209, 210);
        for (XListView l : lists) {
            pull(l, 500);
            waitFor(() -> rows(l) == 0);
        }
        // One order per tab: 201 to 3, 202 to 4 and 203 to 6, so each tab shows one row after a
        // pull.
        setStatus(3, 201);
        setStatus(4, 202);
        setStatus(6, 203);
        for (XListView l : lists) {
            pull(l, 500);
            waitFor(() -> rows(l) == 1);
        }
    }

    @Test
    public void mechanicListsComeBackWithTheirView() {
        login(4);
        openMy();
        main.findViewById(R.id.ll_in_service).performClick();
        Fragment mechanic = fragment(MyMechanicFragment.class);
        // Detaching and attaching rebuilds the mechanic fragment's view; the all-orders tab must
        // still show its list afterwards.
        mechanic.getFragmentManager().beginTransaction().detach(mechanic).commitNow();
        mechanic.getFragmentManager().beginTransaction().attach(mechanic).commitNow();
        main.findViewById(R.id.ll_all_order).performClick();
        assertTrue(list(AllOrderFragment.class).isShown());
    }

    /**
     * Parallel to TABS: the tab view id and fragment type for statuses 3, 4 and 6, in that order.
     */
    private static final int[] TAB_IDS = {R.id.ll_receive_order, R.id.ll_in_service, R.id.ll_finish};
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(ReceiveOrderFragment.class,
            InServiceFragment.class, OrderFinishFragment.class);

    /**
     * Sets each order's status through the stub's UpdateStatus endpoint, one request per id;
     * opening and closing the stream sends it, and an IOException fails the test.
     */
    private static void setStatus(int status, int... orders) {
        for (int id : orders) {
            try {
                new URL(server.url() + "/api/AppApi/UpdateStatus?orderId=" + id + "&Status=" + status).openStream().close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
