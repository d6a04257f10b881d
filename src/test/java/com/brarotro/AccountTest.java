/*
 * Robolectric tests of the account flows. They cover login as member or mechanic, registration
 * through a verification code followed by a password or a store-information screen, password
 * reset, input-validation messages, the single-user UserDao table, and the failure toast when the
 * backend is stopped. Helpers type into fields, tap views and wait on toasts or on an activity
 * finishing. Screens are chained by building the next activity from the Intent the previous one
 * started. Ids, names and member types in the assertions must match the account data the requests
 * are answered with.
 */
package com.brarotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brarotro.db.dao.UserDao;
import com.brarotro.model.User;
import com.brarotro.ui.activity.AccountNameActivity;
import com.brarotro.ui.activity.LoginActivity;
import com.brarotro.ui.activity.RegisterActivity;
import com.brarotro.ui.activity.ForgetPwdActivity;
import com.brarotro.ui.activity.RegisterInformationActivity;
import com.brarotro.ui.activity.SettingPwdActivity;
import com.brarotro.util.AppUtil;
import com.brarotro.util.Constants;
import com.brarotro.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountTest extends AppTest {
    /**
     * Sets the text directly rather than through key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps once and then waits for the given toast, for checks that answer after a request.
     */
    private static void tapUntilToast(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setup drives the activity to resumed; the mechanic flag switches the role radio button
     * before use.
     */
    private static LoginActivity loginScreen(boolean mechanic) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (mechanic) login.findViewById(R.id.rb_mechanic_login).performClick();
        return login;
    }

    /**
     * Does not wait; callers wait for the resulting toast or for the screen to finish.
     */
    private static void logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.ed_phone, phone);
        type(login, R.id.ed_pwd, pwd);
        login.findViewById(R.id.bt_login).performClick();
    }

    /** On RegisterActivity or ForgetPwdActivity: sends the code, tries a wrong one, then the right one. */
    private static Intent enterCode(Activity a, String phone) {
        type(a, R.id.ed_phone, phone);
        a.findViewById(R.id.bt_send_code).performClick();
        // The expected code is read from the activity's private field once sending has set it.
        waitFor(() -> ReflectionHelpers.getField(a, "sendCode") != null);
        String code = ReflectionHelpers.getField(a, "sendCode");
        // Appending a digit makes the entry differ from the code whatever it is, for example 1234
        // becomes 12340.
        type(a, R.id.ed_code, code + "0");
        a.findViewById(R.id.bt_next_step).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        type(a, R.id.ed_code, code);
        a.findViewById(R.id.bt_next_step).performClick();
        assertTrue(a.isFinishing());
        // Returns the Intent started after the correct code, so callers can build the next screen
        // from it.
        return shadowOf(a).getNextStartedActivity();
    }

    private static ListView popupList() {
        // The list is taken from the newest popup, which must be showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView().findViewById(R.id.lv_popwindow);
    }

    private static void pick(ListView list, int position) {
        // The row view is built fresh from the adapter for the click, and the popup must close
        // once a row is picked.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    private static void pickStore(Activity info, int position, String name) {
        // Remembering the earlier popup makes the wait end only when this tap's popup appears, not
        // a stale one.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        info.findViewById(R.id.tv_store).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        pick(popupList(), position);
        assertEquals(name, text(info, R.id.tv_store));
    }

    @Test
    public void logInAsMechanic() {
        LoginActivity login = loginScreen(false);
        logIn(login, "13900000002", "123456");
        // The first attempt uses the member role, whose login does not know this phone.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        login.findViewById(R.id.rb_mechanic_login).performClick();
        logIn(login, "13900000002", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        logIn(login, "13900000002", "123456");
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Checks that login persisted the user, set the in-memory user and raised the stored login
        // flag.
        User stored = new UserDao(login).getUser();
        assertEquals(2, stored.getId());
        assertEquals(4, stored.getMemberType());
        assertEquals("李建国", stored.getRealName());
        assertEquals("13900000002", Constants.mUser.getPhone());
        assertTrue(SpUtil.getIsLogin(login));
    }

    @Test
    public void registerMember() {
        LoginActivity login = loginScreen(false);
        login.findViewById(R.id.tv_register_account).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Intent next = enterCode(reg, "13700000003");
        // Fires a countdown tick with 59000 ms left and expects the send button to show the
        // seconds and stay disabled.
        CountDownTimer timer = ReflectionHelpers.getField(reg, "time");
        shadowOf(timer).invokeTick(59000);
        Button send = reg.findViewById(R.id.bt_send_code);
        assertEquals("(59s)", send.getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(SettingPwdActivity.class.getName(), next.getComponent().getClassName());
        // Flag 2 marks registration for SettingPwdActivity; password reset uses flag 1.
        assertEquals(2, next.getIntExtra("flag", 0));
        SettingPwdActivity set = Robolectric.buildActivity(SettingPwdActivity.class, next).setup().get();
        type(set, R.id.ed_input_pwd, "abc123");
        type(set, R.id.ed_confirm_pwd, "abc123");
        set.findViewById(R.id.bt_submit).performClick();
        waitFor(set::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The original login screen is reused, since it is still open after registration.
        logIn(login, "13700000003", "abc123");
        waitFor(login::isFinishing);
        // Member registration yields type 3, while the mechanic flow yields 4.
        assertEquals(3, Constants.mUser.getMemberType());
    }

    @Test
    public void registerMechanic() {
        LoginActivity login = loginScreen(true);
        login.findViewById(R.id.tv_register_account).performClick();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Intent next = enterCode(reg, "15000000004");
        assertEquals(RegisterInformationActivity.class.getName(), next.getComponent().getClassName());
        RegisterInformationActivity info = Robolectric.buildActivity(RegisterInformationActivity.class, next)
                .setup().get();
        // Picking a store before a province only shows a prompt; the wait lets the progress dialog
        // close before the next tap.
        tapUntilToast(info, R.id.tv_store, "请先选择省份");
        waitFor(() -> !AppUtil.progressDialog.isShowing());
        info.findViewById(R.id.tv_pronvince).performClick();
        ListView provinces = popupList();
        assertEquals(9, provinces.getCount());
        // Position 1 of the nine provinces is 上海.
        pick(provinces, 1);
        assertEquals("上海", text(info, R.id.tv_pronvince));
        pickStore(info, 1, "申城家电清洗中心");
        info.findViewById(R.id.tv_pronvince).performClick();
        // Opening the province list again resets the store choice to its prompt before a new
        // province is picked.
        assertEquals("请选择商家", text(info, R.id.tv_store));
        pick(popupList(), 2);
        pickStore(info, 4, "甬城家电维修部");
        // The store picked at position 4 carries merchant id 5.
        assertEquals(5, (int) ReflectionHelpers.<Integer>getField(info, "merchantId"));
        // Submitting with a store chosen but no real name is rejected first.
        tapUntilToast(info, R.id.bt_submit, "请输入真实姓名");
        type(info, R.id.ed_input_realname, "王师傅");
        type(info, R.id.ed_input_pwd, "abc123");
        type(info, R.id.ed_confirm_pwd, "abc123");
        tapUntilToast(info, R.id.bt_submit, "注册成功");
        assertTrue(info.isFinishing());
        logIn(login, "15000000004", "abc123");
        waitFor(login::isFinishing);
        assertEquals("王师傅", Constants.mUser.getRealName());
        assertEquals(4, Constants.mUser.getMemberType());
    }

    @Test
    public void forgottenPassword() {
        LoginActivity login = loginScreen(false);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        Intent next = enterCode(forget, "13800000001");
        // Flag 1 marks the reset path for SettingPwdActivity.
        assertEquals(1, next.getIntExtra("flag", 0));
        SettingPwdActivity set = Robolectric.buildActivity(SettingPwdActivity.class, next).setup().get();
        type(set, R.id.ed_input_pwd, "654321");
        type(set, R.id.ed_confirm_pwd, "654321");
        tapUntilToast(set, R.id.bt_submit, "设置成功");
        assertTrue(set.isFinishing());
        // The old password now fails, which proves the reset was saved.
        logIn(login, "13800000001", "123456");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000001", "654321");
        waitFor(login::isFinishing);
        assertEquals(1, Constants.mUser.getId());
    }

    @Test
    public void inputRules() {
        LoginActivity login = loginScreen(false);
        // Each case is phone, password and expected toast, and the checks run in order: phone
        // present, phone format, password not blank, length 6 to 16.
        String[][] cases = {{"", "", "请输入手机号"}, {"17100000000", "", "手机号格式不正确"},
                {"13800000001", " ", "请输入密码"}, {"13800000001", "12345", "密码长度为6到16位"},
                {"13800000001", "12345678901234567", "密码长度为6到16位"}};
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // An empty password column means the phone check failed, so focus should be on the
            // phone field; otherwise it should be on the password field, including the " " case.
            assertTrue(login.findViewById(c[1].isEmpty() ? R.id.ed_phone : R.id.ed_pwd).hasFocus());
        }
        SettingPwdActivity set = Robolectric.buildActivity(SettingPwdActivity.class).setup().get();
        type(set, R.id.ed_input_pwd, "abc123");
        type(set, R.id.ed_confirm_pwd, "abc124");
        set.findViewById(R.id.bt_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch moves focus to the confirm field.
        assertTrue(set.findViewById(R.id.ed_confirm_pwd).hasFocus());

        RegisterInformationActivity info = Robolectric.buildActivity(RegisterInformationActivity.class).setup().get();
        info.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择店铺", ShadowToast.getTextOfLatestToast());
        // Setting the merchant id directly skips store picking so the name rules can be reached.
        ReflectionHelpers.setField(info, "merchantId", 1);
        // 13 characters exceed the limit of 12, a space is not allowed, and a valid name passes on
        // to the password check.
        String[][] names = {{"张三李四王五赵六钱七孙八周", "名称不能超过12个字"}, {"张 三", "只能输入汉字、字母、数字或下划线"},
                {"张三_01", "请输入密码"}};
        for (String[] c : names) {
            type(info, R.id.ed_input_realname, c[0]);
            info.findViewById(R.id.bt_submit).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }

        // Blank, 13 letters and a hyphen each hit a different rule.
        String[][] nicks = {{" ", "名称不能为空"}, {"abcdefghijklm", "名称不能超过12个字"}, {"a-b", "只能输入汉字、字母、数字或下划线"}};
        AccountNameActivity name = Robolectric.buildActivity(AccountNameActivity.class).setup().get();
        assertEquals(View.GONE, name.findViewById(R.id.base_back).getVisibility());
        for (String[] c : nicks) {
            type(name, R.id.ed_name, c[0]);
            name.findViewById(R.id.base_save).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Surrounding spaces are trimmed in the returned name.
        type(name, R.id.ed_name, " 小雨_1 ");
        name.findViewById(R.id.base_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
        assertEquals("小雨_1", shadowOf(name).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void userDaoKeepsOneUser() {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        assertNull(dao.getUser());
        User a = new User();
        a.setId(7);
        a.setPhone("13800000007");
        a.setAvatar("a.png");
        dao.addUser(a);
        User b = new User();
        b.setId(8);
        b.setPhone("13800000008");
        b.setNickName("旧");
        // Adding a second user replaces the first, so only id 8 remains.
        dao.addUser(b);
        b.setNickName("新");
        b.setSex(1);
        // The phone is changed before the update, but the stored phone stays the same, so
        // updateUser writes the nick name and sex but not the phone.
        b.setPhone("00000000000");
        dao.updateUser(b);
        User got = dao.getUser();
        assertEquals(8, got.getId());
        assertEquals("新", got.getNickName());
        assertEquals(1, got.getSex());
        assertEquals("13800000008", got.getPhone());
        // Clearing the table leaves no user.
        dao.clearData("userTable");
        assertNull(dao.getUser());
    }

    @Test
    public void provinceLoadFailureIsShown() {
        // Stopping the server before the activity starts makes its province request fail.
        server.stop();
        Robolectric.buildActivity(RegisterInformationActivity.class).setup();
        waitFor(() -> "请求失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
