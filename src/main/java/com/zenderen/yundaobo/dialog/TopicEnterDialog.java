/*
 * Dialog that previews a topic and lets the viewer enter its live session. setEntity fills the
 * title, the HTML-stripped remark and the banner image, and keeps the entity. The enter button
 * passes that entity to EnterLiveUtils and closes the dialog, while the delete icon only closes
 * it.
 */
package com.zenderen.yundaobo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vzan.utils.HTMLUtil;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.TopicEntity;
import com.zenderen.yundaobo.util.EnterLiveUtils;

public class TopicEnterDialog extends Dialog implements View.OnClickListener {
    /**
     * Used both for the Glide banner load and for building EnterLiveUtils.
     */
    private Context mContext;
    ImageView ivDelete;
    ImageView ivTopicBanner;
    TextView tvTitle;
    TextView tvRemark;
    private Button btnEnter;
    private TopicEntity mTopicEntity;

    public TopicEnterDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public TopicEnterDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_topic_enter, null);
        ivDelete = (ImageView) layout.findViewById(R.id.ivDelete);
        ivDelete.setOnClickListener(this);

        ivTopicBanner = (ImageView) layout.findViewById(R.id.ivTopicBanner);

        tvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        tvRemark = (TextView) layout.findViewById(R.id.tvRemark);


        btnEnter = (Button) layout.findViewById(R.id.btnEnter);
        btnEnter.setOnClickListener(this);

        setContentView(layout);
    }

    /**
     * entity must not be null because its getters are called at once. The banner is loaded
     * center-cropped, and the load-failed picture is shown if the load fails.
     */
    public void setEntity(TopicEntity entity) {
        mTopicEntity = entity;
        tvTitle.setText(entity.getTitle());
        tvRemark.setText(HTMLUtil.delHTMLTag(entity.getRemark()));
        Glide.with(mContext).load(entity.getTopicBanner()).centerCrop().error(R.mipmap.ic_picture_topicbanner_loadfailed).into(ivTopicBanner);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                dismiss();
                break;
            case R.id.btnEnter:
                EnterLiveUtils utils = new EnterLiveUtils(mContext);
                // Before setEntity has been called, a tap on enter does nothing and the dialog
                // stays open.
                if (mTopicEntity == null) {
                    return;
                }
                // The parameters are built from the same entity that is passed along with them.
                utils.viewerEnterLive(mTopicEntity, utils.getParams(mTopicEntity));
                dismiss();
                break;
        }
    }
}
