/*
 * Carries one PostMsgType to EventBus subscribers; no member uses the type parameter T.
 */
package com.vzan.geetionlib.event;

/**
 * An EventBus event naming what happened.
 */
public class PostEventType<T> {
    public enum PostMsgType {
        POST_MSG_TYPE_RESET_PASSWORD_SUCCESS
    }

    private final PostMsgType mType;

    public PostEventType(PostMsgType type) {
        mType = type;
    }

    public PostMsgType getMsgType() {
        return mType;
    }
}
