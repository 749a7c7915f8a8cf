package cn.solmevia.samsungshop;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.solmevia.samsungshop.adapter.ShoppingCartAdapter;
import cn.solmevia.samsungshop.global.MyApplication;
import cn.solmevia.samsungshop.model.ShoppingCart;
import cn.solmevia.samsungshop.model.User;
import cn.solmevia.samsungshop.stub.StubServer;
import cn.solmevia.samsungshop.utils.ShareReferenceUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server of stubs/ runs in-process on a free loopback port with
 * UrlConfig's setting pointed at it, and each test starts from its seed data and a signed-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {

    protected static StubServer server;
    private static String seed;

    @Before
    public void resetApp() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("samsungshop.server", server.baseUrl());
            seed = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        }
        server.db().clear();
        server.db().putAll(JSON.parseObject(seed));
        MyApplication.mUser = null;
        MyApplication.shoppingCart = null;
        MyApplication.buyOrder = null;
        MyApplication.mModel = null;
        MyApplication.delivery = 2;
        MyApplication.invoice = 1;
        MyApplication.invoiceText = null;
        ShoppingCartAdapter.selectIds.clear();
        ShoppingCartAdapter.removeIds.clear();
        ShoppingCartAdapter.isDelete = false;
    }

    /** Signs in as the demo user the way a login leaves the app: prefs, user and cart. */
    protected static User signIn() throws Exception {
        return signIn("1");
    }

    protected static User signIn(String userId) throws Exception {
        ShareReferenceUtils.putValue("key_user", userId);
        MyApplication.mUser = JSON.parseObject(post("User/findById", "{\"id\":\"" + userId + "\"}")
                .getString("data"), User.class);
        MyApplication.shoppingCart = JSON.parseObject(post("ShoppingCart/findByUserId",
                "{\"userId\":\"" + userId + "\"}").getString("data"), ShoppingCart.class);
        return MyApplication.mUser;
    }

    /** Asks the server directly, as the app does: form field data, reply in GBK. */
    protected static JSONObject post(String path, String data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), "GBK"));
        }
    }

    /** The server's record with that id in one of its lists. */
    protected static JSONObject find(String list, String id) {
        for (Object o : server.db().getJSONArray(list)) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The stand-in server goes away, as on a lost network; serverBack brings it back at the same address. */
    protected static int serverDown() throws Exception {
        int port = new URL(server.baseUrl()).getPort();
        server.stop();
        return port;
    }

    protected static void serverBack(int port) {
        JSONObject db = server.db();
        server = StubServer.start(port);
        server.db().clear();
        server.db().putAll(db);
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs the main looper until the condition holds; replies of the server come in on it. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /** Lets the replies in flight arrive. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap: only a shown, clickable, enabled view takes it. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.isShown() && view.isClickable() && view.isEnabled() && view.performClick());
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
