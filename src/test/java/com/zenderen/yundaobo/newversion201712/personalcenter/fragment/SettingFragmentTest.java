/*
 * Reaches the settings page the way a user does, from the main screen's setting button, and
 * exercises each row against AppTestBase's test server and shared preferences. Tests that need a
 * signed-in user first run the WeChat login on Login12Activity and wait for the main screen. The
 * stored login keys are then in place when the settings page reads them. Pages opened through
 * CommonFragmentActivity are identified by the page name and argument bundle in their intent, then
 * launched to continue the flow.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vzan.uikit.LineLinearLayout;
import com.vzan.utils.SPUtils;
import com.zenderen.yundaobo.AppTestBase;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.activity.CommonFragmentActivity;
import com.zenderen.yundaobo.activity.LoadWebActivity;
import com.zenderen.yundaobo.newversion201712.main.activity.Login12Activity;
import com.zenderen.yundaobo.newversion201712.main.activity.Main1712Activity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings page, opened from the main screen after a WeChat login. */
public class SettingFragmentTest extends AppTestBase {

    private Activity settings() throws Exception {
        Activity main = Robolectric.buildActivity(Main1712Activity.class).setup().get();
        // The click only starts an intent; launch turns that intent into the running settings
        // activity.
        click(main, R.id.tvSetting);
        return launch(nextStarted());
    }

    private Activity loggedInSettings(String unionid) throws Exception {
        signInWeixin(unionid);
        click(Robolectric.buildActivity(Login12Activity.class).setup().get(), R.id.loginWX);
        waitStarted(Main1712Activity.class);
        return settings();
    }

    private static String desc(Activity activity, int row) {
        // Reads the description text shown inside the given settings row.
        return ((TextView) activity.findViewById(row).findViewById(R.id.vzan_line_desc)).getText().toString();
    }

    private static Bundle pageArgs(Intent intent, UIHelper.CommonFragmentPage page) {
        assertEquals(page.name(), intent.getStringExtra(CommonFragmentActivity.BUNDLE_KEY_PAGE));
        return intent.getBundleExtra(CommonFragmentActivity.BUNDLE_KEY_ARGS);
    }

    @Test
    public void bindPhoneChecksTheCodeAndSetsThePassword() throws Exception {
        Activity settings = loggedInSettings("wx-bind");
        click(settings, R.id.layout_bindphone);
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it found, and the wait ends on the first
        // started intent.
        waitUntil(() -> (started[0] = nextStarted()) != null);
        Bundle args = pageArgs(started[0], UIHelper.CommonFragmentPage.GetVerificationCodeFragment);
        assertEquals(1, args.getInt("actionType"));
        // No phone is bound yet, so no old number is passed; after binding, the same row passes
        // the new number as oldPhoneNum.
        assertNull(args.getString("oldPhoneNum"));

        Activity codePage = launch(started[0]);
        type(codePage, R.id.etPhone, "13700000002");
        click(codePage, R.id.btnSendCode);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read back from what the test server issued for this phone number.
        type(codePage, R.id.etCode, server.lastCode("13700000002"));
        click(codePage, R.id.btnNext);
        waitUntil(() -> (started[0] = nextStarted()) != null);
        args = pageArgs(started[0], UIHelper.CommonFragmentPage.SetPassWordFragment);
        assertEquals("13700000002", args.getString("phoneNum"));
        assertEquals(1, args.getInt("actionType"));

        Activity passwordPage = launch(started[0]);
        type(passwordPage, R.id.etPassWord, "bound123");
        type(passwordPage, R.id.etRePassWord, "bound123");
        click(passwordPage, R.id.btnSubmit);
        waitUntil(passwordPage::isFinishing);
        assertEquals("重置密码成功~", ShadowToast.getTextOfLatestToast());
        // Submitting the password also finishes the code page behind it. The server then accepts
        // an account login with the new phone and password.
        assertTrue(codePage.isFinishing());
        assertTrue(api("/api/login/account", null, "phone", "13700000002", "pwd", "bound123").getBoolean("isok"));

        click(settings, R.id.layout_bindphone);
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertEquals("13700000002", pageArgs(started[0], UIHelper.CommonFragmentPage.GetVerificationCodeFragment).getString("oldPhoneNum"));
    }

    @Test
    public void notifyToggleStartsFromAndWritesItsSetting() throws Exception {
        // Starts from a stored false so that the first click must write true.
        SPUtils.put(app(), "key_exit_app_msg_nitify", false);
        LineLinearLayout row = settings().findViewById(R.id.layout_msg_notify);
        row.getTbButton().performClick();
        assertEquals(true, SPUtils.get(app(), "key_exit_app_msg_nitify", false));
        row.getTbButton().performClick();
        // Read with a default of true, so only a written false can pass.
        assertEquals(false, SPUtils.get(app(), "key_exit_app_msg_nitify", true));
    }

    @Test
    public void clearCacheEmptiesTheCachesAndShowsTheNewSize() throws Exception {
        // One file goes to the app cache directory and one to the kjframe HTTP cache directory on
        // external storage, so clearing must empty both.
        File kjCache = new File(FileUtils.getSDCardPath() + File.separator + HttpConfig.CACHEPATH);
        kjCache.mkdirs();
        File[] files = {new File(app().getCacheDir(), "a.tmp"), new File(kjCache, "b.img")};
        for (File file : files) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Two files of 1024 bytes make 2048 bytes, shown as 2.00KB.
                out.write(new byte[1024]);
            }
        }
        Activity settings = settings();
        assertEquals("2.00KB", desc(settings, R.id.layout_cache));
        click(settings, R.id.layout_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> settings.getString(R.string.clear_cache_success).equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the size reads 0KB with no decimals.
        assertEquals("0KB", desc(settings, R.id.layout_cache));
        assertFalse(files[0].exists() || files[1].exists());
    }

    @Test
    public void versionShowsNameAndCode() throws Exception {
        Activity settings = settings();
        // The description is the version string filled with name 1.0.0 and code 1, written as
        // 1.0.0(1).
        assertEquals(settings.getString(R.string.app_version_code, "1.0.0(1)"), desc(settings, R.id.layout_update));
    }

    @Test
    public void rateOpensTheMarketPage() throws Exception {
        click(settings(), R.id.layout_evaluation);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The market URI carries the app's package name.
        assertEquals("market://details?id=com.zenderen.yundaobo", intent.getDataString());
        Activity settings = settings();
        // From here on, Robolectric throws ActivityNotFoundException for intents that no activity
        // resolves, and the page turns that into a toast.
        shadowOf(app()).checkActivities(true);
        click(settings, R.id.layout_evaluation);
        assertEquals("未安装应用市场~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementOpensItsWebPage() throws Exception {
        click(settings(), R.id.layout_agreement);
        Intent intent = nextStarted();
        assertEquals(LoadWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://agreement.example/user.html?v=34324", intent.getStringExtra("Address"));
    }

    @Test
    public void logoutSignsOutClearsTheLoginAndShowsAFreshLogin() throws Exception {
        Activity settings = loggedInSettings("wx-logout");
        click(settings, R.id.exitApp);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Intent intent = nextStarted();
        assertEquals(Login12Activity.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TASK bit is compared, so other flags on the intent do not matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("", SPUtils.get(app(), "vz_id", ""));
        assertEquals("", SPUtils.get(app(), "vz_cookie", ""));
        click(launch(intent), R.id.loginWX);
        // The earlier WeChat sign-in no longer authorizes, so the fresh login screen shows only
        // the authorization failure.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
