/*
 * Robolectric tests of the account screens: sign-in, registration, password reset and change, log
 * out, messages, settings and the main tabs. Each test starts activities, types into fields and
 * clicks views, then checks toasts, MyApplication's user and cart, saved preferences and the JSON
 * database of the test server it shares with ShopTest. Replies arrive from other threads, so
 * checks wait on a condition with waitFor; next takes the intent a screen started so the test can
 * launch that screen itself. Some tests call the server directly, through post and server.db(), to
 * seed data or check the result.
 */
package cn.solmevia.samsungshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.solmevia.samsungshop.activities.AboutPrepActivity;
import cn.solmevia.samsungshop.activities.ChangPassworActivity;
import cn.solmevia.samsungshop.activities.ChangeNickNameActivity;
import cn.solmevia.samsungshop.activities.ChangePersonalActivity;
import cn.solmevia.samsungshop.activities.ChooseLoginActivity;
import cn.solmevia.samsungshop.activities.ForgerPasswordActivity;
import cn.solmevia.samsungshop.activities.ForgerVerifyActivity;
import cn.solmevia.samsungshop.activities.InformationActivity;
import cn.solmevia.samsungshop.activities.InvitationCodeActivity;
import cn.solmevia.samsungshop.activities.MainActivity;
import cn.solmevia.samsungshop.activities.RegisterActivity;
import cn.solmevia.samsungshop.activities.SetActivity;
import cn.solmevia.samsungshop.activities.SetPasswordActivity;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.http.HttpEngine;
import cn.solmevia.samsungshop.model.Message;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.utils.StorageUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Inherits server, start, click, type, waitFor, signIn and the other helpers used without
 * qualification below from ShopTest.
 */
public class AccountTest extends ShopTest {

    /** The next activity the app starts, waiting for a reply to start it. */
    private static Intent next(Class<?> expected) throws Exception {
        // A one-element array lets the anonymous Callable hand the intent out, as it may only
        // capture final locals.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polling stops at the first intent nextStarted returns.
                return (next[0] = nextStarted()) != null;
            }
        });
        // Fails when the app started a different activity, comparing full class names.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static ListAdapter messages(final Activity activity, final int count) throws Exception {
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly count rows, which is how the tests wait for a page, a delete
                // or a clear to show.
                return list.getAdapter().getCount() == count;
            }
        });
        return list.getAdapter();
    }

    /** Shows a row as the list does, so the adapter sees it. */
    private static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Building a row with no recycled view mimics the list drawing it; for the last row this
        // makes the screen ask for the next page, as the paging tests rely on.
        return list.getAdapter().getView(position, null, list);
    }

    private static int userMessages(String userId) {
        int n = 0;
        for (Object o : server.db().getJSONArray("messages")) {
            // Counts straight from the server's messages array, not from the screen.
            n += userId.equals(((JSONObject) o).getString("userId")) ? 1 : 0;
        }
        return n;
    }

    private static JSONObject userByTel(String tel) {
        for (Object o : server.db().getJSONArray("users")) {
            if (tel.equals(((JSONObject) o).getString("tel"))) {
                return (JSONObject) o;
            }
        }
        // Null when no user has that phone, as the refused-registration check expects.
        return null;
    }

    private static int login(String tel, String password) throws Exception {
        // Calls the login endpoint directly, skipping the screens, and returns the response code
        // that callers compare with 10001; tel and password are pasted into the JSON unescaped, so
        // they must not hold quotes.
        return post("User/login", "{\"tel\":\"" + tel + "\",\"password\":\"" + password + "\"}")
                .getIntValue("responseCode");
    }

    @Test
    public void theFiveTabsSwitchAndTheCartBadgeFollowsTheCart() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Before any sign-in the cart badge is hidden.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_todo).getVisibility());

        int[] tabs = {R.id.ll_class, R.id.ll_sell, R.id.ll_shopping_cart, R.id.ll_personal, R.id.ll_home};
        int[] words = {R.id.tv_class, R.id.tv_sell, R.id.tv_shopping_cart, R.id.tv_personal, R.id.tv_home};
        // Fragment tags in tab order; home comes last so the loop ends back on it.
        String[] tags = {"2", "3", "4", "5", "1"};
        int on = main.getResources().getColor(R.color.bottom_bar_text_on);
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            for (int j = 0; j < tabs.length; j++) {
                // After each click only the clicked tab's label has the on color and only its
                // fragment is visible.
                assertEquals(i == j, ((TextView) main.findViewById(words[j])).getCurrentTextColor() == on);
                assertEquals(i == j, isShown(main, tags[j]));
            }
        }

        signIn();
        // signIn leaves a non-empty cart, so the cart event turns the badge on; emptying the list
        // in place and posting again turns it off.
        EventBus.getDefault().post("cart");
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_todo).getVisibility());
        MyApplication.shoppingCart.getBuyInfos().clear();
        EventBus.getDefault().post("cart");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_todo).getVisibility());

        // recreated with its fragments restored, it shows only the home tab, also when the replies
        // to the old tabs come after them
        ExecutorService requests = (ExecutorService) HttpEngine.getmClient().getThreadPool();
        // A task waiting on this latch holds the request pool, so the class tab's request stays
        // queued until after the click.
        final CountDownLatch hold = new CountDownLatch(1);
        requests.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    hold.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.ll_class);
        hold.countDown();
        // An empty task submitted after the released requests; waiting on it lets the replies
        // finish on the pool before the activity is recreated.
        requests.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        // recreate comes before idle, so replies queued for the main thread are handled only once
        // the new activity and its restored fragments exist.
        controller.recreate();
        idle();
        assertTrue(isShown(controller.get(), "1"));
        assertFalse(isShown(controller.get(), "2"));
    }

    private static boolean isShown(FragmentActivity activity, String tag) {
        android.support.v4.app.Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing tag counts as not shown.
        return f != null && f.isVisible();
    }

    @Test
    public void logInWithPhoneAndPasswordLoadsTheUserAndCart() throws Exception {
        ChooseLoginActivity login = start(ChooseLoginActivity.class);
        // The phone and password belong to user 2, the id checked under key_user and as the push
        // alias below.
        type(login, R.id.et_tel, "13900000001");
        type(login, R.id.et_password, "654321");
        click(login, R.id.btn_login);
        waitForFinish(login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("邀请人", MyApplication.mUser.getNickName());
        // The signed-in user's cart is loaded and empty.
        assertEquals(0, MyApplication.shoppingCart.getBuyInfos().size());
        assertEquals("2", ShareReferenceUtils.getValue("key_user"));
        assertEquals("2", JPushInterface.getAlias());
    }

    @Test
    public void thirdPartySignInCreatesTheUserThroughOpen() throws Exception {
        // Supplies the QQ account the sign-in gets back: id, nickname and photo, separated by
        // commas.
        System.setProperty("sharesdk.QQ", "qq-42,QQ用户,pics/p1.png");
        try {
            ChooseLoginActivity login = start(ChooseLoginActivity.class);
            click(login, R.id.iv_qq);
            waitForFinish(login);
            // The new server user is found by the id the app now holds.
            JSONObject user = find("users", MyApplication.mUser.getId());
            assertEquals("qq-42", user.getString("qq_id"));
            assertEquals("QQ用户", user.getString("nickName"));
            assertEquals(user.getString("id"), ShareReferenceUtils.getValue("key_user"));
        } finally {
            // Clearing the property and removing the stored QQ account even on failure keeps later
            // tests from starting signed in to QQ.
            System.clearProperty("sharesdk.QQ");
            new QQ(RuntimeEnvironment.getApplication()).removeAccount();
        }
    }

    @Test
    public void registerWithPhonePasswordAndInvitationCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_tel, "13700000000");
        click(register, R.id.btn_next);
        // Each step's next screen is launched from the intent the previous one started, which
        // carries the phone number on.
        SetPasswordActivity password = start(SetPasswordActivity.class, next(SetPasswordActivity.class));
        type(password, R.id.et_password, "abcdef");
        type(password, R.id.et_password1, "abcdef");
        click(password, R.id.btn_next);
        InvitationCodeActivity code = start(InvitationCodeActivity.class, next(InvitationCodeActivity.class));
        // The check below expects this code to make user 2 the inviter.
        type(code, R.id.et_code, "100002");
        click(code, R.id.tv_complete);
        waitForFinish(code);

        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        JSONObject user = userByTel("13700000000");
        assertEquals("abcdef", user.getString("password"));
        assertEquals("2", user.getString("inviteUserId"));
        assertEquals(user.getString("id"), MyApplication.mUser.getId());
        // The new account can log in with the password set on the second screen.
        assertEquals(10001, login("13700000000", "abcdef"));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        ForgerVerifyActivity verify = start(ForgerVerifyActivity.class);
        type(verify, R.id.et_tel, "13800000000");
        click(verify, R.id.btn_next);
        ForgerPasswordActivity reset = start(ForgerPasswordActivity.class, next(ForgerPasswordActivity.class));
        type(reset, R.id.et_password, "newpass");
        type(reset, R.id.et_password1, "newpass");
        // The reset screen looks up the phone's user first; key_user turning to 1 shows that reply
        // has come.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(ShareReferenceUtils.getValue("key_user"));
            }
        });
        click(reset, R.id.btn_next);
        waitForFinish(reset);
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());
        // The new password now works for that phone.
        assertEquals(10001, login("13800000000", "newpass"));
    }

    @Test
    public void aResetWhosePhoneLookupFailedChangesNoOtherAccountsPassword() throws Exception {
        // key_user starts as user 2, so a reset that kept using it after the failed lookup would
        // change user 2's password.
        ShareReferenceUtils.putValue("key_user", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgerPasswordActivity.class);
        ForgerPasswordActivity reset;
        // serverDown returns the port that serverBack needs; the finally block brings the server
        // back even when the toast never comes.
        int port = serverDown();
        try {
            reset = start(ForgerPasswordActivity.class, intent.putExtra("key", "13800000000"));
            waitForToast("网络异常！");
        } finally {
            serverBack(port);
        }
        type(reset, R.id.et_password, "newpass");
        type(reset, R.id.et_password1, "newpass");
        click(reset, R.id.btn_next);
        waitForFinish(reset);
        // Both accounts still log in with their old passwords.
        assertEquals(10001, login("13900000001", "654321"));
        assertEquals(10001, login("13800000000", "123456"));
    }

    @Test
    public void logOutForgetsTheUserAndTheSignIns() throws Exception {
        signIn();
        System.setProperty("sharesdk.QQ", "qq-42,QQ用户,pics/p1.png");
        try {
            // With the property set, showUser leaves a stored QQ account for the log out to
            // remove.
            new QQ(RuntimeEnvironment.getApplication()).showUser(null);
        } finally {
            System.clearProperty("sharesdk.QQ");
        }
        SetActivity set = start(SetActivity.class);
        click(set, R.id.tv_log_out);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.mUser);
        assertNull(MyApplication.shoppingCart);
        assertEquals("", ShareReferenceUtils.getValue("key_user"));
        assertFalse(new QQ(RuntimeEnvironment.getApplication()).isValid());
    }

    @Test
    public void theProfileTabHidesTheToDoBadgesAfterALogOut() throws Exception {
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        click(main, R.id.ll_personal);
        final int[] badges = {R.id.iv_watting_pay_todo, R.id.iv_watting_receive_todo, R.id.iv_watting_comment_todo};
        // Waits until the badges are filled from the server, so the log out happens after they are
        // visible.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(badges[2]).getVisibility() == View.VISIBLE;
            }
        });
        click(start(SetActivity.class), R.id.tv_log_out);
        // Takes MainActivity through stop and restart as when returning from settings, so it
        // refreshes with no user signed in.
        controller.pause().stop().restart().start().resume();
        settle();
        for (int badge : badges) {
            assertEquals(View.INVISIBLE, main.findViewById(badge).getVisibility());
        }
    }

    @Test
    public void profileChangesNicknameAndPassword() throws Exception {
        signIn();
        ActivityController<ChangePersonalActivity> controller =
                Robolectric.buildActivity(ChangePersonalActivity.class).setup();
        ChangePersonalActivity personal = controller.get();
        assertEquals("演示用户", text(personal, R.id.tv_nick_name));

        click(personal, R.id.ll_nick_name);
        ChangeNickNameActivity name = start(ChangeNickNameActivity.class, next(ChangeNickNameActivity.class));
        type(name, R.id.et_nick_name, "新昵称");
        click(name, R.id.tv_complete);
        waitForFinish(name);
        // The change reaches the server's record for user 1, signIn's user.
        assertEquals("新昵称", find("users", "1").getString("nickName"));
        // Pause and resume make the screen show the changed nickname.
        controller.pause().resume();
        assertEquals("新昵称", text(personal, R.id.tv_nick_name));

        click(personal, R.id.ll_password);
        ChangPassworActivity password = start(ChangPassworActivity.class, next(ChangPassworActivity.class));
        type(password, R.id.et_password, "abcdef");
        type(password, R.id.et_password1, "abcdef");
        click(password, R.id.btn_next);
        waitForFinish(password);
        assertEquals(10001, login("13800000000", "abcdef"));
    }

    @Test
    public void messagesListAndDeleteOneThenAll() throws Exception {
        signIn();
        InformationActivity information = start(InformationActivity.class);
        // signIn's user has three messages in the seed data.
        ListAdapter adapter = messages(information, 3);
        settle();
        assertEquals(3, adapter.getCount());
        assertEquals("订单已发货", ((TextView) row(information, 0).findViewById(R.id.tv_title)).getText().toString());

        // performClick is true only when a click listener ran.
        assertTrue(row(information, 0).findViewById(R.id.tv_delete).performClick());
        messages(information, 2);
        assertNull(find("messages", "m1"));

        click(information, R.id.tv_clear);
        messages(information, 0);
        // Clearing removes only the signed-in user's messages; user 2 keeps its one.
        assertEquals(0, userMessages("1"));
        assertEquals(1, userMessages("2"));
    }

    @Test
    public void aboutPageShowsTheNameAndVersion() throws Exception {
        click(start(SetActivity.class), R.id.ll_in_regard_to);
        AboutPrepActivity about = start(AboutPrepActivity.class, next(AboutPrepActivity.class));
        assertEquals("SamsungShop", text(about, R.id.tv_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        // Writes a 2048-byte file into the image cache folder before the settings screen measures
        // it.
        File cache = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), "YouJa/cache");
        File picture = new File(cache, "picture");
        Files.write(picture.toPath(), new byte[2048]);
        SetActivity set = start(SetActivity.class);
        // the picture and the 31-byte journal of the size-limited image cache
        assertEquals("2.03KB", text(set, R.id.tv_data_sizs));
        click(set, R.id.ll_clear);
        // After clearing, the size drops below 1024 bytes and shows as 0K.
        assertEquals("0K", text(set, R.id.tv_data_sizs));
        assertFalse(picture.exists());
    }

    /** Gives user 1 messages x0, x1, ..., each created a millisecond after (step 1) or before (step -1) the one before it. */
    private static void addMessages(int count, int step) {
        for (int i = 0; i < count; i++) {
            JSONObject m = new JSONObject();
            m.put("id", "x" + i);
            m.put("userId", "1");
            m.put("title", "t" + i);
            // With step -1, x0 is the newest and each later one older, so the paging test finds x7
            // at position 10 and x24 last.
            m.put("createTime", 1700000000000L + step * i);
            server.db().getJSONArray("messages").add(m);
        }
    }

    @Test
    public void messagesPageUntilNothingMoreIsLeft() throws Exception {
        signIn();
        addMessages(12, 1);
        InformationActivity information = start(InformationActivity.class);
        // The first page holds 10 rows; the three seeded messages plus the 12 added make 15, so
        // the second page brings 5.
        messages(information, 10);
        settle();
        // Asking for the last row makes the screen load the next page.
        row(information, 9);
        messages(information, 15);
        row(information, 14);
        // A page shorter than 10 brings the no-more-data toast and the count stays at 15.
        waitForToast("没有可加载的数据了。");
        assertEquals(15, messages(information, 15).getCount());

        // with nothing more the last row asks no further page
        ShadowToast.reset();
        row(information, 14);
        settle();
        // No toast at all means the last row asked for nothing more.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesKeepTheirPagesAcrossAResumeAFailedPageAndAPullToRefresh() throws Exception {
        signIn();
        // 25 older messages on top of the three seeded ones make 28, enough for three pages.
        addMessages(25, -1);
        ActivityController<InformationActivity> controller =
                Robolectric.buildActivity(InformationActivity.class).setup();
        final InformationActivity information = controller.get();
        final ListAdapter adapter = messages(information, 10);
        settle();

        // a resume asks page 1 again and shows the indicator until it comes
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) information.findViewById(R.id.swipe_refresh);
        controller.pause().resume();
        // The indicator is on right after the resume, before the reply comes.
        assertTrue(refresh.isRefreshing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        settle();

        // page 2 fails on the server, and the next try asks page 2 again
        JSONArray all = (JSONArray) server.db().remove("messages");
        ShadowToast.reset();
        row(information, 9);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        server.db().put("messages", all);
        row(information, 9);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getCount() != 10;
            }
        });
        // The retried page 2 follows page 1 exactly: x7 at position 10 means the three seeded rows
        // and x0 to x6 came first.
        assertEquals(20, adapter.getCount());
        assertEquals("x7", ((Message) adapter.getItem(10)).getId());

        // a pull to refresh shows page 1 again, then the pages follow it in order
        information.onRefresh();
        messages(information, 10);
        // Page 1 starts again from the newest message, m1.
        assertEquals("m1", ((Message) adapter.getItem(0)).getId());
        row(information, 9);
        messages(information, 20);
        row(information, 19);
        // The third page holds the last 8 of the 28 rows, ending with the oldest, x24.
        messages(information, 28);
        assertEquals("x24", ((Message) adapter.getItem(27)).getId());
    }

    /** Clicks and expects the screen's refusal toast. */
    private static void refused(Activity activity, int id, String toast) {
        // Resetting first keeps an older toast from passing the check.
        ShadowToast.reset();
        click(activity, id);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensRefuseEmptyOrWrongInput() throws Exception {
        ChooseLoginActivity login = start(ChooseLoginActivity.class);
        // Ten digits, one short of a phone number; registration refuses the same, and the reset
        // lookup refuses an empty field.
        type(login, R.id.et_tel, "1380000000");
        refused(login, R.id.btn_login, "请输入真确的手机号");

        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_tel, "1380000000");
        refused(register, R.id.btn_next, "请输入真确的手机号");
        ForgerVerifyActivity verify = start(ForgerVerifyActivity.class);
        refused(verify, R.id.btn_next, "请输入真确的手机号");
        // None of the refused clicks started a screen.
        assertNull(nextStarted());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class);
        SetPasswordActivity password = start(SetPasswordActivity.class, intent.putExtra("key", "13700000000"));
        // Five characters, under the six the message asks for; then two passwords that differ in
        // the last letter.
        type(password, R.id.et_password, "abcde");
        type(password, R.id.et_password1, "abcde");
        refused(password, R.id.btn_next, "请输入6-20位的密码");
        type(password, R.id.et_password, "abcdef");
        type(password, R.id.et_password1, "abcdeg");
        refused(password, R.id.btn_next, "两次密码不一样");
        settle();
        // No refused attempt created the account.
        assertNull(userByTel("13700000000"));

        signIn();
        ChangPassworActivity change = start(ChangPassworActivity.class);
        type(change, R.id.et_password, "abcdef");
        type(change, R.id.et_password1, "abcdeg");
        refused(change, R.id.btn_next, "两次密码不一样");
        InvitationCodeActivity code = start(InvitationCodeActivity.class);
        // A code that is too short is refused even with spaces around it.
        type(code, R.id.et_code, " 1000 ");
        refused(code, R.id.tv_complete, "请输入正确的邀请码！");

        // a blank nickname is not sent
        ChangeNickNameActivity name = start(ChangeNickNameActivity.class);
        type(name, R.id.et_nick_name, "  ");
        click(name, R.id.tv_complete);
        // The screen still closes after refusing to send it.
        waitForFinish(name);
        assertEquals("演示用户", find("users", "1").getString("nickName"));

        MyApplication.mUser = null;
        // With no user, the settings screen refuses the log out.
        refused(start(SetActivity.class), R.id.tv_log_out, "请先登录");
    }

    @Test
    public void serverRefusalsAreShownAsTheirMsg() throws Exception {
        ChooseLoginActivity login = start(ChooseLoginActivity.class);
        type(login, R.id.et_tel, "13800000000");
        // A wrong password for a registered phone.
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertNull(MyApplication.mUser);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class);
        SetPasswordActivity password = start(SetPasswordActivity.class, intent.putExtra("key", "13800000000"));
        type(password, R.id.et_password, "abcdef");
        type(password, R.id.et_password1, "abcdef");
        click(password, R.id.btn_next);
        waitForToast("该手机号已注册");
        // Registering a phone that already exists leaves user 1's password untouched.
        assertEquals("123456", find("users", "1").getString("password"));

        intent = new Intent(RuntimeEnvironment.getApplication(), ForgerPasswordActivity.class);
        ForgerPasswordActivity reset = start(ForgerPasswordActivity.class, intent.putExtra("key", "13711111111"));
        waitForToast("该手机号未注册");
        // An unregistered phone closes the reset screen at once after its toast.
        assertTrue(reset.isFinishing());

        signIn();
        InvitationCodeActivity code = start(InvitationCodeActivity.class);
        type(code, R.id.et_code, "999999");
        click(code, R.id.tv_complete);
        waitForToast("邀请码不存在");
        // An unknown code sets no inviter on user 1.
        assertNull(find("users", "1").get("inviteUserId"));
    }
}
