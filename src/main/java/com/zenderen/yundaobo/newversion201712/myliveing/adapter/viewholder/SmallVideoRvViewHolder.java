/*
 * Shows one short-video entry in a list, with its cover, title and a play or playing indicator,
 * and opens a media dialog on tap. The constructor's type decides whether the row offers a menu
 * icon (type 1) or a play icon (type 2). setData sets these icons and the frame animation for the
 * item that is playing, and it hides the row content when the item is null. onItemViewClick opens
 * a new MediaPlayDialog for the item's play URL.
 */
package com.zenderen.yundaobo.newversion201712.myliveing.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vzan.uikit.refrechrecyclerview.adapter.BaseViewHolder;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.dialog.MediaPlayDialog;
import com.zenderen.yundaobo.entity.SmallVideoEntity;

public class SmallVideoRvViewHolder extends BaseViewHolder<SmallVideoEntity> {

    FrameLayout flContent;
    LinearLayout llMessage;
    ImageView ivImage;
    TextView tvTitle ;
    ImageView ivMore;
    ImageView ivPlay ;
    ImageView ivPlayIng ;
    MediaPlayDialog mediaPlayDialog;

    /**
     * Type 1 is the menu mode and type 2 the play mode; for other values the icons keep the
     * visibility they already had.
     */
    int type;
    /**
     * Called when the menu icon is tapped, with the adapter position and the item bound at that
     * time.
     */
    public interface MenuClick {
        void clickMenu(int position, SmallVideoEntity entity);
    }
    MenuClick menuClick;

    public SmallVideoRvViewHolder(ViewGroup viewGroup ,int type, MenuClick menuClick) {
        super(viewGroup, R.layout.view_videolist_item);
        this.type = type;
        this.menuClick = menuClick;
    }

    @Override
    public void onInitializeView() {
        flContent = (FrameLayout) findViewById(R.id.flContent);
        llMessage = (LinearLayout) findViewById(R.id.llMessage);
        ivImage = (ImageView) findViewById(R.id.item_ivphoto);
        tvTitle = (TextView) findViewById(R.id.item_tvtitle);
        ivMore = (ImageView) findViewById(R.id.item_ivmore);
        ivPlay = (ImageView) findViewById(R.id.item_ivpaly);
        ivPlayIng = (ImageView) findViewById(R.id.item_ivpalying);
    }

    @Override
    public void setData(final SmallVideoEntity entity, final int position) {
        super.setData(entity, position);

            switch (type){
                case 1:
                    ivMore.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                    break;
                case 2:
                    ivMore.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.VISIBLE);
                    break;
            }


        // A null entity hides both the message area and the content frame, leaving an empty row.
        if(entity==null){
            llMessage.setVisibility(View.GONE);
            flContent.setVisibility(View.GONE);
        }else{

            llMessage.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.VISIBLE);
            // This overrides the play icon set by the switch above: for a non-null item it is
            // hidden only when type is 1.
            ivPlay.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
            ivPlayIng.setVisibility(View.GONE);

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (menuClick != null) {
                        menuClick.clickMenu(position, entity);
                    }
                }
            });

            // The playing image's drawable must be an AnimationDrawable or this cast throws.
            // Stopping it first keeps a recycled row from still animating for an item that is not
            // playing.
            AnimationDrawable animationDrawable1= (AnimationDrawable) ivPlayIng.getDrawable();
            animationDrawable1.stop(); //将帧动画停止
            if (entity != null) {
                // An item with isPlaying 1 swaps the play icon for the running animation.
                if(entity!=null&&entity.getIsPlaying()==1){
                    ivPlay.setVisibility(View.GONE);
                    ivPlayIng.setVisibility(View.VISIBLE);
                    animationDrawable1.start();
                }

                // The cover is center-cropped, with a loading image shown meanwhile and a failure
                // image shown if the load fails.
                Glide.with(itemView.getContext())
                        .load(entity.getCover())
                        .centerCrop()
                        .placeholder( R.mipmap.ic_picture_loading)
                        .error( R.mipmap.ic_picture_loadfailed)
                        .into(ivImage);
                tvTitle.setText(entity.getTitle());
            }
        }

    }

    @Override
    public void onItemViewClick(SmallVideoEntity data) {
        super.onItemViewClick(data);
        //判断是否有播放地址
        String playurl = data.getPlayurl();
        // An empty play URL means there is nothing to play, so the tap is ignored.
        if(playurl.length()<1){
            return;
        }
        // The stream counts as live unless the status string is exactly "-1".
        showMedia(itemView.getContext(), playurl, data.getTitle(), !data.getStatus().equals("-1"),data.getLimitShow());
    }

    private void showMedia(Context context, String url, String title, boolean isLive, String limitShow) {
            // A new dialog is built on every tap, replacing the reference kept from any earlier
            // tap.
            mediaPlayDialog = new MediaPlayDialog(context,url,title,isLive,limitShow);
        mediaPlayDialog.show();
    }
}
