package com.brarotro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import appapi.AppApiServer;

import com.brarotro.ui.activity.LoginActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
