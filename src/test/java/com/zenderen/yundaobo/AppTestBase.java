package com.zenderen.yundaobo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import apistub.ApiStubServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app as it joins itself, against the API stand-in started in-process on the api_host port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * This server is shared by all tests of a subclass and lives from the first test to the last.
     */
    protected static ApiStubServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiStubServer.start(18090, "stubs/server/messages.txt");
    }

    @AfterClass
    public static void stopServer() {
        // The server is stopped so the next test class can bind the same port.
        server.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the API answers (okhttp's threads, then the main looper) and the frames run until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // This runs up to 3000 rounds. Each sleeps 10 ms of real time so okhttp's threads can
        // deliver, then runs 20 ms of main-looper time, delayed posts included. That is at least
        // 30 s of waiting before it fails.
        for (int i = 0; i < 3000; i++) {
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        fail("timed out");
    }

    protected static Intent nextStarted() {
        // Each started intent is handed out once; a second call returns the next one or null.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the next started activity and checks it is of the given class. */
    protected static Intent waitStarted(final Class<?> cls) throws Exception {
        // A one-element array lets the lambda keep the intent it consumed while polling, which
        // would otherwise be lost.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Builds the activity an intent names, as the system would start it. */
    protected static Activity launch(Intent intent) throws Exception {
        // A class that is not an Activity throws ClassCastException. setup() takes the activity
        // through create, start and resume to visible.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static Activity openPage(UIHelper.CommonFragmentPage page, Bundle args) throws Exception {
        // A blank activity serves as the caller; the intent it starts is then launched.
        UIHelper.showCommonActivity(Robolectric.buildActivity(Activity.class).setup().get(), page, args);
        return launch(nextStarted());
    }

    /**
     * This sets the text directly, with no key events.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs what the click posted, so its effects are visible to the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void signInWeixin(String unionid) {
        Map<String, String> profile = new HashMap<>();
        // Each field is "<key>-<unionid>", so "u1" gives openid "openid-u1" and profiles of
        // different users differ.
        for (String key : new String[]{"openid", "name", "iconurl", "city", "province", "country", "language"}) {
            profile.put(key, key + "-" + unionid);
        }
        profile.put("unionid", unionid);
        profile.put("gender", "男");
        UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, profile);
    }

    /** One call to the API stand-in from outside the app, as another client would make it. */
    protected static JSONObject api(String path, String cookie, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        // params are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException. Only
        // values are URL-encoded.
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(app().getString(R.string.api_host) + path).openConnection();
        // Writing a body turns the request into a POST.
        connection.setDoOutput(true);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An error status makes getInputStream throw, so a failed call fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Checks the phone by SMS code on the stand-in, as the code page does. */
    protected static void checkPhone(String phone) throws Exception {
        api("/api/code/send", null, "phone", phone);
        api("/api/code/check", null, "phone", phone, "code", server.lastCode(phone));
    }

    /** A WeChat user with that phone bound and that password; returns its cookie. */
    protected static String seedUser(String unionid, String phone, String pwd) throws Exception {
        String cookie = api("/api/login/weixin", null, "unionid", unionid).getJSONObject("dataObj").getString("Cookie");
        checkPhone(phone);
        // The phone is checked before the password is set on the same cookie.
        api("/api/user/setpassword", cookie, "phone", phone, "pwd", pwd, "rePwd", pwd, "actionType", "1");
        return cookie;
    }
}
