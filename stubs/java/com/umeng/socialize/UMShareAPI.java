package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng sign-in SDK: the profile signed in per platform lives in a static map.
 */
public class UMShareAPI {
    private static final Map<SHARE_MEDIA, Map<String, String>> PROFILES = new HashMap<>();
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Signs the profile in to the platform; null signs out. */
    public static void signIn(SHARE_MEDIA platform, Map<String, String> profile) {
        if (profile == null) {
            PROFILES.remove(platform);
        } else {
            PROFILES.put(platform, new HashMap<>(profile));
        }
    }

    /**
     * This stub answers at once from the static map, while Umeng fetches the profile through
     * WeChat.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> profile = PROFILES.get(platform);
        if (profile != null) {
            listener.onComplete(platform, 2, new HashMap<>(profile));
        } else {
            listener.onError(platform, 2, new Exception("not signed in to " + platform));
        }
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        PROFILES.remove(platform);
        listener.onComplete(platform, 1, null);
    }
}
