/*
 * Binds one topic record into a small topic card with a content-type tag, a status badge and a
 * price, and sends its taps on. The constructor fixes the viewer or manager mode and the callback,
 * and onInitializeView fills the view fields that setData then writes to. Each bind sets the
 * banner, the type tag, the badge, the counts and the text, and it rewires three taps. In manager
 * mode the more icon opens a live-room or channel dialog, chosen by CId. In viewer mode the detail
 * label calls onDetail, and a tap on the card calls onClickItem.
 */
package com.zenderen.yundaobo.newversion201712.myliveing.adapter.viewholder;

import android.content.Context;
import android.graphics.Paint;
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

public class LiveRoomTopicSmallViewHolder extends BaseViewHolder<TopicEntity> {

    ImageView livetopicIvBg ;
    TextView livetopicTvType ;
    TextView livetopicTvName ;
    TextView livetopicTvTime ;
    /**
     * Shows the content type from getModelType; it is hidden when that type has no label.
     */
    TextView livetopicTvTopicType ;
    TextView livetopicTvSee ;
    /**
     * Money1 shows the current fee; Money2 is drawn with a strike-through.
     */
    TextView livetopicTvMoney1 ;
    TextView livetopicTvMoney2 ;
    ImageView livetopicivMore ;
    TextView livetopicTvDetail ;

    private boolean isViewer=true;//true 观看者模式，false 是管理者模式
    /**
     * Both dialogs are created only when first needed, then kept for this holder and refilled with
     * the bound topic before each show.
     */
    TopicOperateMenuChannelDialog topicOperateMenuChannelDialog;
    TopicOperateMenuLiveRoomDialog topicOperateMenuLiveRoomDialog;
    private Context mContext;
    ItemClickHolder holder;
    ImageManager imageManager ;
    EnterLiveUtils enterLiveUtils;

    /**
     * isViewer is stored before anything else reads it, and the context comes from the item view
     * that super has just inflated.
     */
    public LiveRoomTopicSmallViewHolder(ViewGroup viewGroup, boolean isViewer, ItemClickHolder holder) {
        super(viewGroup, R.layout.view12_viewerlivetopic_itemsmall);
        this.isViewer=isViewer;
        this.mContext=itemView.getContext();
        this.holder = holder;
        imageManager = new ImageManager(mContext);
        enterLiveUtils = new EnterLiveUtils(mContext);
    }

    @Override
    public void onInitializeView() {
        livetopicIvBg=(ImageView) findViewById(R.id.livetopicIvBg);
        livetopicTvType=(TextView) findViewById(R.id.livetopicTvType);
        livetopicTvName=(TextView) findViewById(R.id.livetopicTvName);
        livetopicTvTime=(TextView) findViewById(R.id.livetopicTvTime);
        livetopicTvTopicType=(TextView) findViewById(R.id.livetopicTvTopicType);
        livetopicTvSee=(TextView) findViewById(R.id.livetopicTvSee);
        livetopicTvMoney1=(TextView) findViewById(R.id.livetopicTvMoney1);
        livetopicTvMoney2=(TextView) findViewById(R.id.livetopicTvMoney2);
        livetopicivMore=(ImageView) findViewById(R.id.livetopicivMore);
        livetopicTvDetail=(TextView) findViewById(R.id.livetopicTvDetail);
    }

    @Override
    public void setData(final TopicEntity topicEntity, int position) {
        super.setData(topicEntity, position);

        imageManager.loadUrlImage(topicEntity.getTopicBanner(),livetopicIvBg);

        //判断话题类型
        livetopicTvTopicType.setVisibility(View.VISIBLE);
        switch(topicEntity.getModelType()){
            case 0:
                livetopicTvTopicType.setText("讲座");
                break;
            case 1:
                livetopicTvTopicType.setText("群聊");
                break;
            // Model types 2 and 3 both get the video label; for example, type 3 shows the same tag
            // as type 2.
            case 2:
                livetopicTvTopicType.setText("视频");
                break;
            case 3:
                livetopicTvTopicType.setText("视频");
                break;
            case 4:
                livetopicTvTopicType.setText("语音");
                break;
            default:
                livetopicTvTopicType.setVisibility(View.GONE);
                break;
        }

        //判断话题状态
        switch(topicEntity.getStatus()){
            // The badge maps -1 to preview, 0 to replay, 1 to live and 2 to paused. With no
            // default case, any other status leaves the badge text and colour as they were.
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

        // The paint flags are set on every bind, so the strike-through and anti-aliasing apply
        // whichever price branch follows.
        livetopicTvMoney2.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        livetopicTvSee.setText(StringUtil.changeDecimal(topicEntity.getViewcts()));
        livetopicTvName.setText(topicEntity.getTitle());
        livetopicTvTime.setText(topicEntity.getAddtime());

        // The mode is fixed per holder, so a given holder always shows exactly one of the more
        // icon and the detail label.
        livetopicivMore.setVisibility(isViewer? View.GONE: View.VISIBLE);
        livetopicTvDetail.setVisibility(isViewer? View.VISIBLE: View.GONE);

        // A nonzero fee is shown through priceToString on its decimal string (a fee of 990 is
        // passed as "990") with a yuan sign in front; both price labels end up hidden in either
        // branch except Money1 for a paid topic.
        if (topicEntity.getPayfei()!=0){
            livetopicTvMoney1.setVisibility(View.VISIBLE);
            livetopicTvMoney1.setText("￥"+ CommonUtility.priceToString(String.format("%d" ,topicEntity.getPayfei())));
            livetopicTvMoney2.setVisibility(View.GONE);
        }else {
            livetopicTvMoney1.setVisibility(View.GONE);
            livetopicTvMoney2.setVisibility(View.GONE);
        }



        // These are rebound on each setData so that the final topicEntity they capture matches the
        // topic on screen.
        livetopicTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder!=null){
                    holder.onDetail(topicEntity);
                }
            }
        });
        livetopicivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extra mode check keeps the management menu closed for viewers even though
                // the icon is hidden for them.
                if(!isViewer){
                    if (topicEntity.getCId()==0){//CId==0 直播间话题，否则频道话题
                        if (topicOperateMenuLiveRoomDialog == null) {
                            topicOperateMenuLiveRoomDialog = new TopicOperateMenuLiveRoomDialog(mContext);
                        }
                        // A topic with CId 0 goes to the live-room dialog and any other value to
                        // the channel dialog; arguments are set again because the dialog outlives
                        // a single bind.
                        topicOperateMenuLiveRoomDialog.setArguments(topicEntity);
                        topicOperateMenuLiveRoomDialog.show();
                    }else {
                        if (topicOperateMenuChannelDialog == null) {
                            topicOperateMenuChannelDialog = new TopicOperateMenuChannelDialog(mContext);
                        }
                        topicOperateMenuChannelDialog.setArguments(topicEntity);
                        topicOperateMenuChannelDialog.show();
                    }
                }
            }
        });
    }

    @Override
    public void onItemViewClick(TopicEntity data) {
        super.onItemViewClick(data);
        // A null item is dropped after the base class has seen the tap; otherwise the callback, if
        // one was given, gets the item.
        if(data==null){
            return;
        }

        if(holder!=null){
            holder.onClickItem(data);
        }
    }

}
