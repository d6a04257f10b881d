package com.brarotro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import appapi.AppApiServer;

import com.brarotro.custom.XListView;
import com.brarotro.ui.activity.LoginActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: a fresh stub AppApi server on one port for the whole run (Constants.URL
 * is read once), and a bounded wait that idles the main looper until the screen shows a result.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static int port;
    protected static AppApiServer server;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; ; i++) {
            try {
                server = AppApiServer.start(port);
                break;
            } catch (java.net.BindException e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
        port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        System.setProperty("brarotro.url", server.url());
        Constants.mUser = null;
        AppUtil.toast = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in through LoginActivity as the stub's member (memberType 3) or mechanic (4). */
    protected static void login(int memberType) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (memberType == 4) ((RadioButton) login.findViewById(R.id.rb_mechanic_login)).setChecked(true);
        ((EditText) login.findViewById(R.id.ed_phone)).setText(memberType == 3 ? "13800000001" : "13900000002");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The text a screen's TextView shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds, for at most about ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting for the screen");
    }

    /** Pulls a list down from its top by dy pixels. */
    protected static void pull(ListView list, float dy) {
        long t = 0;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 10 + dy / 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    /**
     * Pages a list of total rows (5 a page) through a lost connection: a failed load more or
     * refresh says so and stops, and the next load more asks for the page after the rows shown.
     * Each round fails one step, restarts the server (seed sets its data up again), then takes
     * another step and waits for the rows it shows.
     */
    protected static void pageThroughErrors(XListView list, int total, Runnable seed) throws Exception {
        TextView footer = (TextView) footer(list);
        Runnable more = footer::performClick, refresh = () -> pull(list, 500);
        Runnable[][] rounds = {{more, more}, {refresh, more}, {refresh, refresh}};
        int[] shown = {10, 15, 5};
        waitFor(() -> list.getCount() - 1 == Math.min(5, total));
        for (int r = 0; r < 3; r++) {
            server.stop();
            rounds[r][0].run();
            waitFor(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())
                    && "加载更多".equals(footer.getText().toString()));
            ShadowToast.reset();
            server = AppApiServer.start(port);
            seed.run();
            rounds[r][1].run();
            int rows = Math.min(shown[r], total);
            waitFor(() -> !"加载中...".equals(footer.getText().toString()) && list.getCount() - 1 == rows);
        }
    }

    /** The load-more footer's text view, the list's last row. */
    protected static View footer(XListView list) {
        ViewGroup f = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        return f.getChildAt(0);
    }

    /** A private field's value, read by reflection. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Class<?> type, String name, Object owner) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }
}
