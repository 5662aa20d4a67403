/*
 * Binds a chat row that carries a media attachment: the sender's name tinted by the row type, a
 * role badge, the avatar, and a content area rebuilt on every bind from the message text. The text
 * is checked for "mp3", then "mp4", then "jpg" or "jpeg", in that order. The first two get a
 * music-style tile that opens a MediaPlayDialog on tap. The last gets a photo loaded by Glide, and
 * any other text leaves the area empty. So a URL containing both "mp3" and "jpg" is treated as
 * audio. Taps and long presses that need the host go to the OnImgClick set through setImgClick;
 * while none is set they are ignored.
 */
package com.zenderen.yundaobo.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.dialog.MediaPlayDialog;
import com.zenderen.yundaobo.entity.ChatItemBean;
import com.zenderen.yundaobo.entity.ChatItemVoiceBean;
import com.zenderen.yundaobo.manager.ImageManager;
import com.zenderen.yundaobo.newversion.adapter.InteractionChatAdapter;
import com.zenderen.yundaobo.util.CommonUtility;
import com.zenderen.yundaobo.util.InputHelper;

public class MessageMaterailViewHolder extends MessageViewHolderChatBase<ChatItemBean> {
    LinearLayout llContent;
    TextView tvContent;
    TextView tvAncher;
    TextView tvName;
    ImageView ivPhoto;
    /**
     * Replaced by each showMedia call, so it holds only the most recently opened player dialog.
     */
    MediaPlayDialog mediaPlayDialog;
    private ChatItemVoiceBean voiceBean;
    private OnImgClick onImgClick;

    public void setImgClick(OnImgClick onImgClick) {
        this.onImgClick = onImgClick;
    }

    /**
     * Source of voice beans for setData. Only the three-argument constructor sets it, and setData
     * calls it unconditionally, so holders built with the View-only constructor must not be bound.
     */
    private InteractionChatAdapter chat222Adapter;
    /**
     * Also set only by the three-argument constructor; setData always uses it to load the avatar.
     */
    private ImageManager imageManager;

    public MessageMaterailViewHolder(View view) {
        super(view);
    }

    /**
     * Inflates the material row layout through the base class with the row type that picks the
     * name colour in setData. The ImageManager gets the application context rather than the
     * parent's context.
     */
    public MessageMaterailViewHolder(ViewGroup parent, InteractionChatAdapter chat222Adapter, int type) {
        super(parent, R.layout.view_chat_item_materail, type);
        this.chat222Adapter = chat222Adapter;
        imageManager = new ImageManager(parent.getContext().getApplicationContext());
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        ivPhoto = ((ImageView) findViewById(R.id.item_materail_logo));
        tvAncher = ((TextView) findViewById(R.id.item_materail_ancher));
        tvName = ((TextView) findViewById(R.id.item_materail_name));
        llContent = ((LinearLayout) findViewById(R.id.item_materail_content));
        tvContent = ((TextView) findViewById(R.id.tvContent));
    }

    @Override
    public void setData(final ChatItemBean object, final int position) {
        super.setData(object, position);

        // The lookup result is cast, so the adapter must return a ChatItemVoiceBean or null here;
        // any other type throws ClassCastException.
        voiceBean = (ChatItemVoiceBean) chat222Adapter.getVoiceBeanByIds(object.getIds());
        // Type picks only the name colour: 0 and 3 grey, 1 the emphasis colour, 2 light grey. Any
        // other type leaves whatever name a previous bind of this reused holder set.
        switch (type) {
            case 3:
            case 0:
                // Cleared first and then appended so the coloured span from changeTextSizeAndColor
                // becomes the whole text instead of being added after the previous row's name.
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(),14,R.color.text_666666,object.getName()));
                break;
            case 1:
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(),14,R.color.text_emphasize,object.getName()));
                break;
            case 2:
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(),14,R.color.white_cccccc,object.getName()));
                break;
        }
        // Badge is hidden when roleId is 0 or roleName has at most one character; e.g. roleName
        // "A" is hidden and "AB" shown. roleName is only read when roleId is non-zero, and must
        // then be non-null.
        if (object.getRoleId() == 0 || object.getRoleName().length() <= 1) {
            tvAncher.setVisibility(View.GONE);
        } else {
            tvAncher.setText(object.getRoleName());
            tvAncher.setVisibility(View.VISIBLE);
        }

        this.imageManager.loadHeadPhotoImage(object.getLogoUrl(), this.ivPhoto);

        // The material type is inferred from the file extension contained in the message
        if (object.getMessage().contains("mp3")) {
            // The content area belongs to a reused holder, so it is emptied before each new tile
            // is added; without this, tiles from earlier binds would pile up.
            llContent.removeAllViews();
            // Inflated with a null root, so layout params on the tile's root element are dropped
            // and addView gives it llContent's default params.
            View view = LayoutInflater.from(llContent.getContext().getApplicationContext()).inflate(R.layout.view_chat_item_materail_music, null);
            LinearLayout llMusic = (LinearLayout) view.findViewById(R.id.llContent);
            TextView tvMusicName = (TextView) view.findViewById(R.id.tvMusicName);
            // The audio tile uses the music_normal background. The mp4 branch reuses the same
            // layout with music_animal and a shifted title.
            llMusic.setBackgroundResource(R.mipmap.music_normal);
            // parentId, turned into text by string concatenation, is the tile's title here and the
            // dialog title on tap.
            tvMusicName.setText(object.getParentId() + "");
            llContent.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (object.getMessage().contains("mp3")) {
                        // The dialog gets llContent's own context, not the application context
                        // used for inflation, and the full message text as its URL.
                        showMedia(llContent.getContext(), object.getMessage(), object.getParentId() + "");
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed only when a listener is set; returning false
                    // otherwise leaves the event unhandled.
                    if (onImgClick != null) {
                        onImgClick.recallMsg(object);
                        return true;
                    }
                    return false;
                }
            });
        } else if (object.getMessage().contains("mp4")) {
            llContent.removeAllViews();
            View view = LayoutInflater.from(llContent.getContext().getApplicationContext()).inflate(R.layout.view_chat_item_materail_music, null);
            TextView tvMusicName = (TextView) view.findViewById(R.id.tvMusicName);
            ((LinearLayout) view.findViewById(R.id.llContent)).setBackgroundResource(R.mipmap.music_animal);
            tvMusicName.setText(object.getParentId() + "");
            // The cast assumes the title's parent in this layout is a LinearLayout; otherwise it
            // throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMusicName.getLayoutParams();
            // A 40dp start margin, converted to pixels for the screen density, moves the title
            // right on the video tile; the audio tile keeps the layout's own margin.
            layoutParams.setMarginStart(CommonUtility.dip2px(llContent.getContext(), 40));
            tvMusicName.setLayoutParams(layoutParams);
            llContent.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (object.getMessage().contains("mp4")) {
                        showMedia(llContent.getContext(), object.getMessage(), object.getParentId() + "");
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onImgClick != null) {
                        onImgClick.recallMsg(object);
                        return true;
                    }
                    return false;
                }
            });
        } else if (object.getMessage().contains("jpg") || object.getMessage().contains("jpeg")) {
            llContent.removeAllViews();
            View view = LayoutInflater.from(llContent.getContext().getApplicationContext()).inflate(R.layout.view_chat_item_materail_photo, null);
            ImageView ivItemPhoto = (ImageView) view.findViewById(R.id.item_img_photo);
            ImageView ivRecall = (ImageView) view.findViewById(R.id.ivRecall);
            llContent.addView(view);
            // The message text is the image URL. A loading placeholder shows until it arrives and
            // the failure image shows on error. DiskCacheStrategy.ALL keeps both source and
            // resized data on disk, and the application context ties the request to the app's
            // lifecycle rather than a screen's.
            Glide.with(ivItemPhoto.getContext().getApplicationContext()).load(object.getMessage()).placeholder(R.mipmap.ic_picture_loading).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_picture_loadfailed).into(ivItemPhoto);

            // Tapping the photo reports the bean and the position captured when this row was
            // bound.
            ivItemPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImgClick != null) {
                        onImgClick.clickPosition(object, position);
                    }
                }
            });
            // Photos offer recall through a separate icon tap, whereas the audio and video tiles
            // use a long press.
            ivRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImgClick != null) {
                        onImgClick.recallMsg(object);
                    }
                }
            });
        } else {
            // Messages with none of the checked extensions get an empty content area, leaving only
            // avatar, name and badge.
            llContent.removeAllViews();
        }

    }

    /**
     * Builds a new dialog on every call with the given URL and title plus fixed true and
     * empty-string arguments, and shows it at once.
     */
    private void showMedia(Context context, String url, String tittle) {
        mediaPlayDialog = new MediaPlayDialog(context, url, tittle, true, "");
        mediaPlayDialog.show();
    }

    /**
     * Callbacks for this row: clickPosition comes from a photo tap, and recallMsg from a media
     * long press or the recall icon.
     */
    public interface OnImgClick {
        void clickPosition(ChatItemBean message, int position);

        void recallMsg(ChatItemBean message);

        void longHeadClick(ChatItemBean message);
    }
}
