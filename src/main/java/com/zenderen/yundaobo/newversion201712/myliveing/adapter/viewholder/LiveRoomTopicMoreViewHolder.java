/*
 * Binds one topic record into a large topic card and routes its taps. The constructor fixes the
 * mode (viewer or manager) and the tap callback, and onInitializeView stores the card's views in
 * fields. setData reads those fields, so the views must be looked up before any bind. It fills the
 * banner, status badge, price, view count, title and time. In manager mode the more icon opens one
 * of two dialogs, picked by the topic's CId; in viewer mode a detail label forwards the topic to
 * the callback instead, and a tap on the whole card goes to the callback's onClickItem.
 */
package com.zenderen.yundaobo.newversion201712.myliveing.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vzan.uikit.refrechrecyclerview.adapter.BaseViewHolder;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.TopicEntity;
import com.zenderen.yundaobo.manager.ImageManager;
import com.zenderen.yundaobo.newversion201712.myliveing.dialog.TopicOperateMenuChannelDialog;
import com.zenderen.yundaobo.newversion201712.myliveing.dialog.TopicOperateMenuLiveRoomDialog;
import com.zenderen.yundaobo.util.CommonUtility;
import com.zenderen.yundaobo.util.EnterLiveUtils;
import com.zenderen.yundaobo.util.StringUtil;

public class LiveRoomTopicMoreViewHolder extends BaseViewHolder<TopicEntity> {


    ImageView livetopicIvBg ;
    TextView livetopicTvType ;
    TextView livetopicTvMoney ;
    TextView livetopicTvSee ;
    TextView livetopicTvName ;
    ImageView livetopicivMore ;
    TextView livetopicTvTime ;
    TextView livetopicTvDetail ;
    private boolean isViewer=true;//true 观看者模式，false 是管理者模式


    /**
     * Each dialog is created on the first more-icon tap that needs it and then reused for later
     * taps on this holder, so one instance serves whichever topic is bound at the time.
     */
    TopicOperateMenuChannelDialog topicOperateMenuChannelDialog;
    TopicOperateMenuLiveRoomDialog topicOperateMenuLiveRoomDialog;
    private Context mContext;
    /**
     * Receives detail and card taps; when null, those taps do nothing.
     */
    ItemClickHolder holder;
    ImageManager imageManager ;
    EnterLiveUtils enterLiveUtils;

    /**
     * The context is read from itemView, so this only works after super has inflated the layout;
     * the image loader and helper are built once per holder, not once per bind.
     */
    public LiveRoomTopicMoreViewHolder(ViewGroup viewGroup, boolean isViewer,  ItemClickHolder holder) {
        super(viewGroup, R.layout.view12_viewerlivetopic_itembig);
        this.mContext=itemView.getContext();
        this.holder=holder;
        this.isViewer=isViewer;
        imageManager = new ImageManager(mContext);
        enterLiveUtils = new EnterLiveUtils(mContext);
    }

    @Override
    public void onInitializeView() {
        livetopicIvBg=(ImageView) findViewById(R.id.livetopicIvBg);
        livetopicTvType=(TextView) findViewById(R.id.livetopicTvType);
        livetopicTvMoney=(TextView) findViewById(R.id.livetopicTvMoney);
        livetopicTvSee=(TextView) findViewById(R.id.livetopicTvSee);
        livetopicTvName=(TextView) findViewById(R.id.livetopicTvName);
        livetopicivMore=(ImageView) findViewById(R.id.livetopicivMore);
        livetopicTvTime=(TextView) findViewById(R.id.livetopicTvTime);
        livetopicTvDetail=(TextView) findViewById(R.id.livetopicTvDetail);

    }

    @Override
    public void setData(final TopicEntity topicEntity, int position) {
        super.setData(topicEntity, position);

        imageManager.loadUrlImage(topicEntity.getTopicBanner(),livetopicIvBg);

        //判断话题状态
        switch(topicEntity.getStatus()){
            // Status -1 is a preview, 0 a replay, 1 live and 2 paused; 1 and 2 share the emphasis
            // colour. A value outside these matches no case, so the badge keeps whatever text and
            // background this view already had.
            case -1:
                livetopicTvType.setText("直播预告");
                livetopicTvType.setBackgroundResource(R.color.color_41C500);
                break;
            case 0:
                livetopicTvType.setText("精彩回放");
                livetopicTvType.setBackgroundResource(R.color.text_FFB910); // FFb910
                break;
            case 1:
                livetopicTvType.setText("正在直播");
                livetopicTvType.setBackgroundResource(R.color.text_emphasize);
                break;
            case 2:
                livetopicTvType.setText("直播暂停");
                livetopicTvType.setBackgroundResource(R.color.text_emphasize);
                break;
        }

        //设置价格
        if (topicEntity.getPayfei()!=0){
            livetopicTvMoney.setVisibility(View.VISIBLE);
            // The integer fee is first turned into a plain decimal string (a fee of 1500 gives
            // "1500"), then passed to priceToString, and the yuan sign is put in front; a fee of 0
            // hides the label instead.
            livetopicTvMoney.setText("￥"+ CommonUtility.priceToString(String.format("%d" ,topicEntity.getPayfei())));
        }else {
            livetopicTvMoney.setVisibility(View.GONE);
        }

        livetopicTvSee.setText(StringUtil.changeDecimal(topicEntity.getViewcts()));
        livetopicTvName.setText(topicEntity.getTitle());
        livetopicTvTime.setText(topicEntity.getAddtime());

        // The two controls are exclusive: viewers get the detail label and no more icon, managers
        // get the reverse.
        livetopicivMore.setVisibility(isViewer? View.GONE: View.VISIBLE);
        livetopicTvDetail.setVisibility(isViewer? View.VISIBLE: View.GONE);
        // Listeners are set again on every bind so that the captured topicEntity is the topic now
        // shown, not one from an earlier use of this recycled holder.
        livetopicivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is already hidden for viewers; this check also keeps a management
                // dialog from opening in viewer mode.
                if (!isViewer) {
                    if (topicEntity.getCId() == 0) {//CId==0 直播间话题，否则频道话题
                        if (topicOperateMenuLiveRoomDialog == null) {
                            topicOperateMenuLiveRoomDialog = new TopicOperateMenuLiveRoomDialog(mContext);
                        }
                        // The arguments are set before each show because the dialog instance is
                        // reused and must display the current topic.
                        topicOperateMenuLiveRoomDialog.setArguments(topicEntity);
                        topicOperateMenuLiveRoomDialog.show();
                    } else {
                        if (topicOperateMenuChannelDialog == null) {
                            topicOperateMenuChannelDialog = new TopicOperateMenuChannelDialog(mContext);
                        }
                        topicOperateMenuChannelDialog.setArguments(topicEntity);
                        topicOperateMenuChannelDialog.show();
                    }
                }
            }
        });
        livetopicTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder!=null){
                    holder.onDetail(topicEntity);
                }
            }
        });
    }

    @Override
    public void onItemViewClick(TopicEntity data) {
        super.onItemViewClick(data);
        // After the base class has handled the tap, a null item stops here and is not forwarded.
        if(data==null){
            return;
        }

        if(holder!=null){
            holder.onClickItem(data);
        }
    }

}
