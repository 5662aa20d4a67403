package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenderen.yundaobo.AppTestBase;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The set-password page: reached by 忘记密码, its checks in order, and the API's refusal. */
public class SetPassWordFragmentTest extends AppTestBase {

    /**
     * Fills both password fields and taps submit. Because click idles the main looper, a toast
     * from the synchronous checks is already showing when this returns.
     */
    private static void submit(Activity page, String pwd, String rePwd) {
        type(page, R.id.etPassWord, pwd);
        type(page, R.id.etRePassWord, rePwd);
        click(page, R.id.btnSubmit);
    }

    @Test
    public void forgottenPasswordIsResetThroughTheCodePage() throws Exception {
        seedUser("wx-reset", "13600000003", "oldpass1");
        Activity loginPage = openPage(UIHelper.CommonFragmentPage.LoginByAccountFragment, new Bundle());
        click(loginPage, R.id.tvForgetPwd);
        Intent intent = nextStarted();
        assertEquals(2, intent.getBundleExtra("BUNDLE_KEY_ARGS").getInt("actionType"));
        Activity codePage = launch(intent);
        type(codePage, R.id.etPhone, "13600000003");
        click(codePage, R.id.btnSendCode);
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(codePage, R.id.etCode, server.lastCode("13600000003"));
        click(codePage, R.id.btnNext);
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        Activity passwordPage = launch(started[0]);
        submit(passwordPage, "newpass1", "newpass1");
        // A successful reset finishes the password page and the code page behind it.
        waitUntil(passwordPage::isFinishing);
        assertTrue(codePage.isFinishing());
        assertTrue(api("/api/login/account", null, "phone", "13600000003", "pwd", "newpass1").getBoolean("isok"));
    }

    @Test
    public void checksRunInOrderThenTheApiMayRefuse() throws Exception {
        Activity page = openPage(UIHelper.CommonFragmentPage.SetPassWordFragment, new Bundle());
        // With no phoneNum argument, the phone check runs first and fails before the passwords are
        // looked at.
        submit(page, "", "");
        assertEquals("电话号码不能为空~", ShadowToast.getTextOfLatestToast());

        Bundle args = new Bundle();
        args.putString("phoneNum", "13500000004");
        args.putInt("actionType", 2);
        page = openPage(UIHelper.CommonFragmentPage.SetPassWordFragment, args);
        // Each case trips one check, in the page's order: empty password, empty repeat, length,
        // then mismatch. abcde, with five characters, fails the length check, while abcdef passes
        // it.
        String[][] cases = {{"", "x", "密码不能为空~"}, {"abcdef", "", "确认密码不能为空~"},
                {"abcde", "abcdef", "密码长度必须大于6~"}, {"abcdef", "abcdeg", "两次输入密码不一致"}};
        for (String[] c : cases) {
            submit(page, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Every local check passes here, but 13500000004 never went through the code check, so the
        // API answers with 请先验证手机号.
        submit(page, "abcdef", "abcdef");
        waitUntil(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
    }
}
