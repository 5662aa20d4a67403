package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** Stand-in for the Umeng share call: share() only logs what would be shared. */
public class ShareAction {
    private UMWeb web;
    private SHARE_MEDIA platform;

    /**
     * This stub ignores the activity, while the Umeng class keeps it for the share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        Log.i("ShareAction", platform + " " + web.getTitle() + " " + web.getDescription() + " " + web.toUrl());
    }
}
