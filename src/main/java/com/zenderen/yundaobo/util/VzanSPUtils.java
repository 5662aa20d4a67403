/*
 * Writes login data to preferences through SPUtils under the vz_ keys. The WeChat profile is
 * written after WeChat sign-in, and the user id and cookie after the server login. getCookie reads
 * the cookie back, with empty text as the default. clearLoginMessage removes the keys of both
 * steps.
 */
package com.zenderen.yundaobo.util;

import android.content.Context;

import com.vzan.utils.SPUtils;
import com.zenderen.yundaobo.entity.CookieBean;
import com.zenderen.yundaobo.entity.LoginInfoEntity;

/**
 * Saves and clears the WeChat profile and the login (user id "vz_id" and cookie).
 */
public class VzanSPUtils {
    /**
     * The order matters here. The first nine keys match the values in saveWXLoginMesaage by index.
     * The last two are written only by saveWZANLoginSuccess, and they are listed so that clearing
     * also removes them.
     */
    private static final String[] KEYS = {"vz_unionid", "vz_openid", "vz_nickname", "vz_headimgurl", "vz_city",
            "vz_province", "vz_country", "vz_language", "vz_sex", "vz_id", "vz_cookie"};

    public static void saveWXLoginMesaage(Context context, LoginInfoEntity info) {
        Object[] values = {info.getUnionid(), info.getOpenid(), info.getNickname(), info.getHeadimgurl(), info.getCity(),
                info.getProvince(), info.getCountry(), info.getLanguage(), info.getSex()};
        for (int i = 0; i < values.length; i++) {
            // A null profile field is skipped, so any value stored earlier under that key stays.
            if (values[i] != null) {
                SPUtils.put(context, KEYS[i], values[i]);
            }
        }
    }

    public static void saveWZANLoginSuccess(Context context, CookieBean bean) {
        // The id is stored as text, so user 42 is kept as "42".
        SPUtils.put(context, "vz_id", String.valueOf(bean.getUserId()));
        SPUtils.put(context, "vz_cookie", bean.getCookie());
    }

    public static String getCookie(Context context) {
        return (String) SPUtils.get(context, "vz_cookie", "");
    }

    public static void clearLoginMessage(Context context) {
        for (String key : KEYS) {
            SPUtils.remove(context, key);
        }
    }
}
