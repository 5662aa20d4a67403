/*
 * Starts the app's screens with intents: a web page by address and title, one of the fixed
 * fragment pages inside CommonFragmentActivity, or the login screen as a fresh task. Fragment
 * pages travel by enum name and CommonFragmentActivity rebuilds them with valueOf, so the extra
 * keys and the names must match on both sides.
 */
package com.zenderen.yundaobo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenderen.yundaobo.activity.CommonFragmentActivity;
import com.zenderen.yundaobo.activity.LoadWebActivity;
import com.zenderen.yundaobo.newversion201712.main.activity.Login12Activity;
import com.zenderen.yundaobo.newversion201712.personalcenter.fragment.GetVerificationCodeFragment;
import com.zenderen.yundaobo.newversion201712.personalcenter.fragment.LoginByAccountFragment;
import com.zenderen.yundaobo.newversion201712.personalcenter.fragment.SetPassWordFragment;
import com.zenderen.yundaobo.newversion201712.personalcenter.fragment.SettingFragment;
import com.zenderen.yundaobo.newversion201712.personalcenter.fragment.SystemMsgFragment;

/**
 * Opens the app's pages.
 */
public class UIHelper {

    /**
     * The pages CommonFragmentActivity hosts: a title and a fragment class.
     */
    public enum CommonFragmentPage {
        /**
         * The constant names are what travel in the intent, so renaming one changes the key that
         * the host activity looks up.
         */
        LoginByAccountFragment("账号登录", LoginByAccountFragment.class),
        GetVerificationCodeFragment("验证手机", GetVerificationCodeFragment.class),
        SetPassWordFragment("设置密码", SetPassWordFragment.class),
        SettingFragment("设置", SettingFragment.class),
        SystemMsgFragment("系统消息", SystemMsgFragment.class);

        public final String title;
        public final Class<?> clz;

        CommonFragmentPage(String title, Class<?> clz) {
            this.title = title;
            this.clz = clz;
        }
    }

    public static void showWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, LoadWebActivity.class);
        // LoadWebActivity reads these same two keys.
        intent.putExtra("Address", url);
        intent.putExtra("Title", title);
        context.startActivity(intent);
    }

    public static void showCommonActivity(Context context, CommonFragmentPage page, Bundle bundle) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(CommonFragmentActivity.BUNDLE_KEY_PAGE, page.name());
        // The caller's bundle travels as a single extra and may be null.
        intent.putExtra(CommonFragmentActivity.BUNDLE_KEY_ARGS, bundle);
        context.startActivity(intent);
    }

    public static void exitApp(Context context) {
        Intent intent = new Intent(context, Login12Activity.class);
        // NEW_TASK together with CLEAR_TASK ends every activity in the task, leaving only the
        // login screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
