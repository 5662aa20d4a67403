package com.zenderen.yundaobo.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.vzan.uikit.refrechrecyclerview.adapter.BaseViewHolder;

/**
 * Base of the chat rows: a holder that keeps the row's display type.
 */
public class MessageViewHolderChatBase<T> extends BaseViewHolder<T> {
    protected int type;

    public MessageViewHolderChatBase(View itemView) {
        super(itemView);
    }

    /**
     * type is 0 when built with the view-only constructor.
     */
    public MessageViewHolderChatBase(ViewGroup parent, int layoutRes, int type) {
        super(parent, layoutRes);
        this.type = type;
    }
}
