/*
 * Drives Login12Activity end to end against the test server that AppTestBase provides, with WeChat
 * authorization set up through UMShareAPI.signIn. Each test clicks real buttons and waits for
 * background requests to report back on the main thread. It then checks toasts, button state,
 * stored SPUtils keys and the intents the screen started. The error test stops the shared server
 * and must restart it in its finally block, since the other tests need it.
 */
package com.zenderen.yundaobo.newversion201712.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vzan.utils.SPUtils;
import com.zenderen.yundaobo.AppTestBase;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.activity.CommonFragmentActivity;
import com.zenderen.yundaobo.activity.LoadWebActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login screen: WeChat login, the agreement links, phone login and leaving by back. */
public class Login12ActivityTest extends AppTestBase {

    private Activity login() {
        return Robolectric.buildActivity(Login12Activity.class).setup().get();
    }

    @Test
    public void wechatLoginSavesTheLoginAndOpensMain() throws Exception {
        signInWeixin("wx-login");
        Activity activity = login();
        click(activity, R.id.loginWX);
        waitStarted(Main1712Activity.class);
        assertTrue(activity.isFinishing());
        assertEquals("wx-login", SPUtils.get(activity, "vz_unionid", ""));
        assertEquals(1, SPUtils.get(activity, "vz_sex", 0));
        // The expected user id is fetched from the same login endpoint for the same unionid, so
        // the test does not hard-code the server's id.
        String userId = api("/api/login/weixin", null, "unionid", "wx-login").getJSONObject("dataObj").getString("UserId");
        assertEquals(userId, SPUtils.get(activity, "vz_id", ""));
        assertFalse(((String) SPUtils.get(activity, "vz_cookie", "")).isEmpty());
    }

    @Test
    public void wechatLoginErrorsGiveTheButtonBack() throws Exception {
        // Signing in with no account makes authorization fail, and the toast and button reset are
        // checked without any wait.
        UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, null);
        Activity activity = login();
        click(activity, R.id.loginWX);
        Button button = activity.findViewById(R.id.loginWX);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertEquals("微信登录", button.getText().toString());
        assertTrue(button.isEnabled());

        signInWeixin("wx-offline");
        // With the server down the request cannot connect, yet the unionid is still stored, so it
        // is written whatever the request's outcome.
        server.stop();
        HttpServer refusing = null;
        try {
            click(activity, R.id.loginWX);
            assertEquals("wx-offline", SPUtils.get(activity, "vz_unionid", ""));
            waitUntil(button::isEnabled);
            assertEquals("微信登录", button.getText().toString());

            // A second screen is destroyed while its request is still pending. The sleep and
            // looper idle let the failed request report back after destroy, and the test goes on
            // only if that late callback throws nothing.
            ActivityController<Login12Activity> closing = Robolectric.buildActivity(Login12Activity.class).setup();
            closing.get().findViewById(R.id.loginWX).performClick();
            closing.destroy();
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();

            // Binds the same local port as the stopped server and answers every path with isok
            // false. The request then succeeds at the HTTP level, but the login is refused.
            refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 18090), 0);
            refusing.createContext("/", exchange -> {
                byte[] answer = "{\"isok\":false,\"Msg\":\"refused\",\"dataObj\":\"\"}".getBytes();
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            });
            refusing.start();
            click(activity, R.id.loginWX);
            waitUntil(button::isEnabled);
            assertEquals("登录失败~~~", ShadowToast.getTextOfLatestToast());
        } finally {
            if (refusing != null) {
                refusing.stop(0);
            }
            // Restores the shared server whether or not the steps above passed.
            startServer();
        }
        // None of the failures stored a user id or opened another screen.
        assertEquals("", SPUtils.get(activity, "vz_id", ""));
        assertNull(nextStarted());
    }

    @Test
    public void agreementsOpenTheirWebPages() {
        Activity activity = login();
        click(activity, R.id.tvProtocol);
        Intent intent = nextStarted();
        assertEquals(LoadWebActivity.class.getName(), intent.getComponent().getClassName());
        // Each link opens LoadWebActivity with its own address and title extras.
        assertEquals("http://docs.example/useragreement/user_agreement.html?v=34324", intent.getStringExtra("Address"));
        assertEquals("用户协议", intent.getStringExtra("Title"));
        click(activity, R.id.tvPrivacy);
        intent = nextStarted();
        assertEquals("https://docs.example/useragreement/privacy_agreement.html?v=34324", intent.getStringExtra("Address"));
        assertEquals("隐私协议", intent.getStringExtra("Title"));
    }

    @Test
    public void phoneLoginOpensTheAccountPageWhichLogsIn() throws Exception {
        seedUser("wx-phone", "13900000001", "secret1");
        click(login(), R.id.loginPhone);
        Intent intent = nextStarted();
        assertEquals(UIHelper.CommonFragmentPage.LoginByAccountFragment.name(), intent.getStringExtra(CommonFragmentActivity.BUNDLE_KEY_PAGE));
        Activity page = launch(intent);
        type(page, R.id.etPhone, "13900000001");
        click(page, R.id.btnLogin);
        // An empty password is rejected on the page with no wait, while the wrong password needs a
        // wait for the server's answer.
        assertEquals("密码不能为空~", ShadowToast.getTextOfLatestToast());
        type(page, R.id.etPassWord, "wrong!");
        click(page, R.id.btnLogin);
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.etPassWord, "secret1");
        click(page, R.id.btnLogin);
        waitStarted(Main1712Activity.class);
        assertTrue(page.isFinishing());
        assertFalse(((String) SPUtils.get(page, "vz_id", "")).isEmpty());
    }

    @Test
    public void backTwiceLeavesOnceShowsTheHint() {
        Activity activity = login();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Ten idle seconds first put the first press well outside any earlier back-press window.
        looper.idleFor(Duration.ofSeconds(10));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_quit_again), ShadowToast.getTextOfLatestToast());
        // The reset means the next assertion proves a new hint toast rather than reading the old
        // one.
        ShadowToast.reset();
        // A press 3.5 seconds later still only hints, and the press 2.5 seconds after that leaves.
        // The window is therefore longer than 2.5 seconds and shorter than 3.5 seconds.
        looper.idleFor(Duration.ofMillis(3500));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.click_quit_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        looper.idleFor(Duration.ofMillis(2500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
