package com.zenderen.yundaobo.newversion201712.myliveing.dialog;

import android.content.Context;
import android.view.View;

import com.zenderen.yundaobo.R;

/**
 * The topic menu for a channel's topic: also opens the topic's channel.
 */
public class TopicOperateMenuChannelDialog extends TopicOperateMenuLiveRoomDialog {

    public TopicOperateMenuChannelDialog(Context context) {
        super(context);
        // The channel row is in the shared layout; only this subclass shows it, and the base class
        // already handles its taps.
        findViewById(R.id.rowsOperateChannel).setVisibility(View.VISIBLE);
    }
}
