/*
 * Bottom-anchored dialog: the caller builds it, passes a topic with setArguments, then shows it.
 * Each row acts on that topic through EnterLiveUtils or a ShareDialog and then closes the menu.
 * The channel row is wired here, and the channel subclass makes it visible.
 */
package com.zenderen.yundaobo.newversion201712.myliveing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.dialog.ShareDialog;
import com.zenderen.yundaobo.entity.TopicEntity;
import com.zenderen.yundaobo.util.EnterLiveUtils;

/**
 * A manager's menu on one live-room topic: enter it or share it.
 */
public class TopicOperateMenuLiveRoomDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TopicEntity mTopic;
    private EnterLiveUtils utils;

    public TopicOperateMenuLiveRoomDialog(Context context) {
        super(context, R.style.dialog_bottom);
        mContext = context;
        utils = new EnterLiveUtils(context);
        setContentView(R.layout.rows_dialog_topic_operate);
        // Bottom gravity, full width and wrapped height lay the menu out as a sheet along the foot
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.rowsOperateEnter).setOnClickListener(this);
        findViewById(R.id.rowsOperateShare).setOnClickListener(this);
        findViewById(R.id.rowsOperateChannel).setOnClickListener(this);
        findViewById(R.id.rowsOperateCancel).setOnClickListener(this);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Must be called before any row is tapped; every row reads mTopic, which is null until then.
     */
    public void setArguments(TopicEntity topic) {
        mTopic = topic;
    }

    @Override
    public void onClick(View v) {
        // Cancel, or any id not listed, reaches only the dismiss below.
        switch (v.getId()) {
            case R.id.rowsOperateEnter:
                utils.viewerEnterLive(mTopic, utils.getParams(mTopic));
                break;
            case R.id.rowsOperateShare:
                ShareDialog shareDialog = new ShareDialog(mContext);
                shareDialog.setShareInfo(mTopic.getTitle(), mTopic.getRemark(), utils.getTopicUrl(utils.getParams(mTopic)));
                shareDialog.show();
                break;
            case R.id.rowsOperateChannel:
                utils.EnterLiveFromChannle(mTopic.getCId());
                break;
        }
        // Runs after every row, so the menu closes even when a share dialog opens on top.
        dismiss();
    }
}
