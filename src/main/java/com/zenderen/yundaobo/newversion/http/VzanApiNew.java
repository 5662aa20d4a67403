/*
 * Static helpers that each build a form map and post it through BaseAPI to a fixed path, passing
 * the caller's tag and callback on unchanged. Number arguments become text with "" + value, and
 * null texts are sent empty by BaseAPI. PersonalCenter groups the account calls; getIsBindMobile
 * uses its own fixed tag.
 */
package com.zenderen.yundaobo.newversion.http;

import android.content.Context;

import com.zenderen.yundaobo.entity.LoginInfoEntity;
import com.zenderen.yundaobo.http.BaseAPI;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The API calls the screens make.
 */
public class VzanApiNew {

    /**
     * Posts every LoginInfoEntity field under its own key. The answer goes to cb unparsed; this
     * class reads nothing from it.
     */
    public static void loginByWeiXin(Context context, LoginInfoEntity info, String tag, StringCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("unionid", info.getUnionid());
        params.put("openid", info.getOpenid());
        params.put("nickname", info.getNickname());
        params.put("headimgurl", info.getHeadimgurl());
        params.put("city", info.getCity());
        params.put("province", info.getProvince());
        params.put("country", info.getCountry());
        params.put("language", info.getLanguage());
        params.put("sex", "" + info.getSex());
        BaseAPI.post(context, "/api/login/weixin", params, tag, cb);
    }

    /**
     * phone and pwd are posted as given, with no checks here; LoginByAccountFragment rejects empty
     * ones before calling.
     */
    public static void loginByAccount(Context context, String phone, String pwd, String tag, StringCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        BaseAPI.post(context, "/api/login/account", params, tag, cb);
    }

    /**
     * Asks for a code to be sent to phone; checkCode then posts that phone with the code the user
     * typed.
     */
    public static void sendCode(Context context, String phone, String tag, StringCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        BaseAPI.post(context, "/api/code/send", params, tag, cb);
    }

    public static void checkCode(Context context, String phone, String code, String tag, StringCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        BaseAPI.post(context, "/api/code/check", params, tag, cb);
    }

    /**
     * Personal centre calls: password, bound phone, system messages.
     */
    public static class PersonalCenter {

        /**
         * actionType is sent as text, for example 2 becomes "2", the reset value
         * GetVerificationCodeFragment passes on.
         */
        public static void getResetPassword(Context context, String phone, String pwd, String rePwd, int actionType, String tag, StringCallback cb) {
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("pwd", pwd);
            params.put("rePwd", rePwd);
            params.put("actionType", "" + actionType);
            BaseAPI.post(context, "/api/user/setpassword", params, tag, cb);
        }

        /**
         * Takes no tag and posts an empty form; cancel it with cancelTag("getIsBindMobile").
         */
        public static void getIsBindMobile(Context context, StringCallback cb) {
            BaseAPI.post(context, "/api/user/isbindmobile", new HashMap<String, String>(), "getIsBindMobile", cb);
        }

        /**
         * page and rows are sent as text, for example page 1 and rows 20 post "1" and "20".
         */
        public static void getSystemMsg(Context context, int page, int rows, String tag, StringCallback cb) {
            Map<String, String> params = new HashMap<>();
            params.put("page", "" + page);
            params.put("rows", "" + rows);
            BaseAPI.post(context, "/api/msg/system", params, tag, cb);
        }
    }
}
