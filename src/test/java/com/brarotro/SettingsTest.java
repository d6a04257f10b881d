/*
 * Drives the settings screens under Robolectric: each test logs in, opens SettingActivity from the
 * "my" tab of MainActivity, then goes into personal information, the password change or log-out.
 * Each child activity is built from the intent its parent started. Its result is handed back with
 * receiveResult, so the chain MainActivity, SettingActivity, child is unwound by hand in reverse
 * order. The `main` controller is set by openSettings and later read by assertLoggedOutToHome and
 * by the tests that return results to it, so openSettings must run first in every test. Static
 * state such as Constants.mUser, SettingActivity.flag and AppUtil.progressDialog is read directly
 * to check what the screens left behind.
 */
package com.brarotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarotro.db.dao.UserDao;
import com.brarotro.ui.activity.AccountNameActivity;
import com.brarotro.ui.activity.LoginActivity;
import com.brarotro.ui.activity.MainActivity;
import com.brarotro.ui.activity.ModifyPwdActivity;
import com.brarotro.ui.activity.PersonalInformationActivity;
import com.brarotro.ui.activity.SettingActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SettingsTest extends AppTest {
    /**
     * MainActivity controller built by openSettings and kept so tests can pause it, resume it and
     * deliver results to it after leaving the settings screens.
     */
    private ActivityController<MainActivity> main;

    /** Logs in as the member, opens the "my" tab and taps its settings button. */
    private SettingActivity openSettings() {
        login(3);
        // Reset the static flag before SettingActivity exists; the cancelled-results test expects
        // it to still be -1 after a cancelled password change.
        SettingActivity.flag = -1;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) main.get().findViewById(R.id.rb_my)).setChecked(true);
        // Run the work posted by the tab switch so the member page is laid out before its settings
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Drop intents started during setup, so the started() call below returns the one produced
        // by the settings click.
        shadowOf(main.get()).clearNextStartedActivities();
        main.get().findViewById(R.id.rl_setting).performClick();
        // Pausing here lets main.resume() in assertLoggedOutToHome run the resume path again after
        // a log-out.
        main.pause();
        // SettingActivity is built from the exact intent MainActivity started for result, so its
        // getIntent() can later be matched when its result goes back to main.
        return Robolectric.buildActivity(SettingActivity.class, started(main.get()).intent).setup().get();
    }

    /**
     * Pops the next activity the given activity started for a result; it returns null when nothing
     * was started, which the cancelled-results test asserts.
     */
    private static IntentForResult started(Activity a) {
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Clicks a row in the parent and builds whatever that click started, as class c; the started
     * intent's target class is not compared with c.
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> c) {
        from.findViewById(row).performClick();
        return Robolectric.buildActivity(c, started(from).intent).setup().get();
    }

    /**
     * Text of the latest toast; the toString call throws a NullPointerException if no toast has
     * been shown yet.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * Checks each layer of a log-out: the in-memory user, the stored user row and the login flag.
     * Then it expects main on the home tab, where choosing the my tab now starts LoginActivity
     * instead of showing the member page.
     */
    private void assertLoggedOutToHome() {
        assertNull(Constants.mUser);
        assertNull(new UserDao(main.get()).getUser());
        assertFalse(SpUtil.getIsLogin(main.get()));
        main.resume();
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_home)).isChecked());
        assertEquals("首页", ((TextView) main.get().findViewById(R.id.base_title)).getText().toString());
        ((RadioButton) main.get().findViewById(R.id.rb_my)).setChecked(true);
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutReturnsToHomeTab() {
        SettingActivity setting = openSettings();
        setting.findViewById(R.id.rl_logout).performClick();
        // Log-out finishes the settings screen itself, and the home-tab checks then run on main.
        assertTrue(setting.isFinishing());
        assertLoggedOutToHome();
    }

    @Test
    public void personalInformationIsSavedAndAvatarUploaded() throws Exception {
        SettingActivity setting = openSettings();
        PersonalInformationActivity info = open(setting, R.id.rl_personal_info, PersonalInformationActivity.class);
        // Before any edit, the screen shows the member's stored nickname with the rb_sex_gril
        // option checked.
        assertEquals("小雨", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());
        assertTrue(((RadioButton) info.findViewById(R.id.rb_sex_gril)).isChecked());

        // The nickname and real-name rows both open AccountNameActivity; each pass saves a new
        // value and hands the result back to the information screen, as the system would on
        // finish.
        int[] rows = {R.id.ll_nick, R.id.ll_real_name};
        String[] names = {"雨点", "张雨"};
        for (int i = 0; i < 2; i++) {
            AccountNameActivity name = open(info, rows[i], AccountNameActivity.class);
            ((EditText) name.findViewById(R.id.ed_name)).setText(names[i]);
            name.findViewById(R.id.base_save).performClick();
            assertTrue(name.isFinishing());
            // name.getIntent() is the intent info used to start the child, because open() built
            // the child from it, so info accepts it as the matching request.
            shadowOf(info).receiveResult(name.getIntent(), shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        }
        // Only the nickname has a view on this screen; the real name is checked on the user object
        // after saving.
        assertEquals("雨点", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());
        ((RadioButton) info.findViewById(R.id.rb_sex_boy)).setChecked(true);
        // Tapping the birthday opens a dialog whose view is a DatePicker. Month 0 is January, so
        // updateDate(1991, 0, 2) shows 1991/01/02 once the posted update has run.
        info.findViewById(R.id.tv_birthday).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(picker).getView()).updateDate(1991, 0, 2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1991/01/02", ((TextView) info.findViewById(R.id.tv_birthday)).getText().toString());

        // Mounted storage lets the take-photo choice start the camera; with storage removed, the
        // last test shows that nothing starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.rl_modify_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = started(info).intent;
        // No camera runs, so the test writes a 20x20 PNG at the camera's output Uri itself,
        // creating missing parent folders first.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        new File(photo.getPath()).getParentFile().mkdirs();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo.getPath()));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful camera result leads to a crop request on the same photo Uri.
        Intent crop = started(info).intent;
        assertEquals(photo, crop.getData());
        // The crop result carries an immutable bitmap copy under the data extra. The upload
        // completes later, so the test waits for the avatar path to contain /img/up before reading
        // the toast.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap.copy(Bitmap.Config.ARGB_8888, false)));
        waitFor(() -> Constants.mUser.getAvatar().contains("/img/up"));
        assertEquals("头像修改成功", toast());

        // The screen finishes only after the save request is answered, hence the wait before
        // checking the toast and the fields.
        info.findViewById(R.id.bt_save).performClick();
        waitFor(info::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("张雨", Constants.mUser.getRealName());
        // With rb_sex_boy checked, the saved sex is 0.
        assertEquals(0, Constants.mUser.getSex());
        // The birthday is read back from the local database through UserDao, proving the save was
        // persisted and not only kept in memory.
        assertEquals("1991/01/02", new UserDao(info).getUser().getBirthday());
        assertTrue(Constants.mUser.getAvatar().contains("/img/up"));

        // Unwinds the chain by hand: info's result goes to setting, setting finishes, and its
        // result reaches main, which then shows the new real name as the member name.
        shadowOf(setting).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
        setting.finish();
        shadowOf(main.get()).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
        assertEquals("张雨", ((TextView) main.get().findViewById(R.id.tv_member_name)).getText().toString());
    }

    @Test
    public void modifyPasswordLogsOutAndNewPasswordLogsIn() {
        SettingActivity setting = openSettings();
        ModifyPwdActivity pwd = open(setting, R.id.rl_modify_pwd, ModifyPwdActivity.class);
        // A wrong old password yields the server's error toast and leaves the screen open.
        setPwd(pwd, "654321", "abcdef", "abcdef");
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(pwd.isFinishing());
        setPwd(pwd, "123456", "abcdef", "abcdef");
        waitFor(pwd::isFinishing);
        assertEquals("密码修改成功", toast());
        // Once the correct old password succeeds, handing the result to the settings screen
        // finishes it and logs the member out.
        shadowOf(setting).receiveResult(pwd.getIntent(), shadowOf(pwd).getResultCode(), null);
        assertTrue(setting.isFinishing());
        assertLoggedOutToHome();

        // Logging in again with the same phone and the new password proves the server stored the
        // change; the logged-in user id is 1.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_pwd)).setText("abcdef");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(1, Constants.mUser.getId());
    }

    @Test
    public void avatarSourcesPasswordChecksAndCancelledResults() throws Exception {
        SettingActivity setting = openSettings();
        PersonalInformationActivity info = open(setting, R.id.rl_personal_info, PersonalInformationActivity.class);
        // With storage removed, neither take-photo nor cancel starts an activity. The missing-card
        // toast checked after the loop comes from the take-photo pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        for (int button : new int[]{R.id.tv_take_photo, R.id.tv_cancel}) {
            info.findViewById(R.id.rl_modify_head).performClick();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            assertNull(started(info));
        }
        assertEquals("请确认已经插入SD卡", toast());
        info.findViewById(R.id.rl_modify_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        // The album choice starts an ACTION_PICK intent, answered with a file Uri of a PNG written
        // to the app's files directory.
        Intent album = started(info).intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File png = new File(info.getFilesDir(), "album.png");
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = started(info).intent;
        assertEquals(Uri.fromFile(png), crop.getData());
        // A crop result with only a crop extra and no bitmap must leave the screen open.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("crop", "true"));
        assertFalse(info.isFinishing());
        // A cancelled result from information must not close the settings screen.
        shadowOf(setting).receiveResult(info.getIntent(), Activity.RESULT_CANCELED, null);

        ModifyPwdActivity pwd = open(setting, R.id.rl_modify_pwd, ModifyPwdActivity.class);
        // Each row holds old password, new password, confirmation and expected toast: a blank old
        // password, an empty new one, 5 and 17 characters on either side of the 6 to 16 range, and
        // a mismatched confirmation.
        String[][] bad = {{" ", "abcdef", "abcdef", "请输入密码"}, {"123456", "", "", "请输入密码"},
                {"123456", "abcde", "abcde", "密码长度为6到16位"}, {"123456", "abcdefghijklmnopq", "abcdefghijklmnopq", "密码长度为6到16位"},
                {"123456", "abcdef", "abcdeg", "两次输入的密码不一致"}};
        // Clearing the shared progress dialog lets the check below prove that no rejected input
        // got as far as showing it.
        AppUtil.progressDialog = null;
        for (String[] b : bad) {
            setPwd(pwd, b[0], b[1], b[2]);
            assertEquals(b[3], toast());
        }
        assertNull(AppUtil.progressDialog);
        // A cancelled password result neither finishes setting nor changes the static flag.
        shadowOf(setting).receiveResult(pwd.getIntent(), Activity.RESULT_CANCELED, null);
        assertFalse(setting.isFinishing());
        assertEquals(-1, SettingActivity.flag);

        // The in-memory real name is changed just before returning. The member name main shows
        // afterwards is still the earlier value, so this return path does not redraw it from
        // Constants.mUser.
        Constants.mUser.setRealName("别名");
        setting.finish();
        shadowOf(main.get()).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
        assertEquals("张小雨", ((TextView) main.get().findViewById(R.id.tv_member_name)).getText().toString());
    }

    /**
     * Fills the old, new and confirmation fields, then taps save; validation and server feedback
     * arrive as toasts.
     */
    private static void setPwd(ModifyPwdActivity pwd, String old, String pw, String confirm) {
        ((EditText) pwd.findViewById(R.id.ed_old_pwd)).setText(old);
        ((EditText) pwd.findViewById(R.id.ed_new_pwd)).setText(pw);
        ((EditText) pwd.findViewById(R.id.ed_confirm_new_pwd)).setText(confirm);
        pwd.findViewById(R.id.bt_save).performClick();
    }
}
