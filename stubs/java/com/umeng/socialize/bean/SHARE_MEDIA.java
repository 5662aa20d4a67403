package com.umeng.socialize.bean;

/** Stand-in for the Umeng SDK's platform names. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
