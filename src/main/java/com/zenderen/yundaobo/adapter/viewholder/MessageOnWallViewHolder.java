/*
 * Binds an on-wall row: a name and message with a reply board underneath. The board is shown only
 * for a non-empty parentId, and its content is rebuilt each bind. A relayed message of type 3
 * hosts the voice player view of the ChatItemVoiceBean looked up in the adapter, whose start and
 * finish callbacks return to the adapter. Any other message gets an inflated text reply item. Long
 * presses on the board and ask area report onMore only when isShowMore was set at construction.
 * Avatar long presses go to OnWallClick.longClickHead whenever a listener is set.
 */
package com.zenderen.yundaobo.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vzan.core.util.CommonUtil;
import com.vzan.utils.StringUtils;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.ChatItemBean;
import com.zenderen.yundaobo.entity.ChatItemVoiceBean;
import com.zenderen.yundaobo.manager.ImageManager;
import com.zenderen.yundaobo.newversion.adapter.InteractionChatAdapter;
import com.zenderen.yundaobo.util.InputHelper;

public class MessageOnWallViewHolder extends MessageViewHolderChatBase<ChatItemBean> {

    private ImageView ivLogo;
    private TextView tvAsk;
    private TextView tvMessage;
    private TextView tvName;
    private TextView tvAncher;
    private LinearLayout llReplyBoard;
    private LinearLayout llASK;
    /**
     * Fixed at construction. It enables the long-press menus on the reply board and ask area, and
     * is passed on to the voice bean's view.
     */
    private boolean isShowMore = false;
    private OnWallClick wallClick;
    private String userId;
    private ChatItemVoiceBean voiceBean;
    /**
     * Set only by the five-argument constructor, as is imageManager. setData uses both
     * unconditionally, so rows from the shorter constructors must not be bound.
     */
    private InteractionChatAdapter chat222Adapter;
    ImageManager imageManager;

    public MessageOnWallViewHolder(View view) {
        super(view);
    }

    public MessageOnWallViewHolder(ViewGroup parent, int type) {
        super(parent, R.layout.wz_view_chat_item_onwall, type);
    }

    public MessageOnWallViewHolder(ViewGroup parent, int type, String userId) {
        super(parent, R.layout.wz_view_chat_item_onwall, type);
        this.userId = userId;
    }

    public MessageOnWallViewHolder(ViewGroup parent, int type, String userId, InteractionChatAdapter chat222Adapter, boolean isShowMore) {
        super(parent, R.layout.wz_view_chat_item_onwall, type);
        this.userId = userId;
        this.chat222Adapter = chat222Adapter;
        this.isShowMore = isShowMore;
        imageManager = new ImageManager(parent.getContext().getApplicationContext());
    }

    public void setWallClick(OnWallClick wallClick) {
        this.wallClick = wallClick;
    }

    @Override
    public void onInitializeView() {
        this.ivLogo = ((ImageView) findViewById(R.id.wz_chatnormal_item_normal_logo));
        this.tvAsk = ((TextView) findViewById(R.id.wz_chatnormal_item_ask));
        this.tvMessage = ((TextView) findViewById(R.id.wz_chatnormal_item_message));
        this.tvName = ((TextView) findViewById(R.id.wz_chatnormal_item_name));
        this.tvAncher = ((TextView) findViewById(R.id.wz_chatnormal_item_anchor));
        this.llASK = (LinearLayout) findViewById(R.id.wz_chatnormal_ask);
        this.llReplyBoard = (LinearLayout) findViewById(R.id.wz_chatnormal_item_normal_reply_board);
    }

    @Override
    public void setData(final ChatItemBean object, final int position) {
        super.setData(object, position);

        imageManager.loadHeadPhotoImage(object.getLogoUrl(), this.ivLogo);

        // An empty parentId hides the board and a non-empty one shows it; what goes inside is
        // chosen further down.
        if (!StringUtils.isEmpty(object.getParentId())) {
            this.llReplyBoard.setVisibility(View.VISIBLE);
        } else {
            this.llReplyBoard.setVisibility(View.GONE);
        }


        // Type sets the name colour and message style. For 0 and 3 the ask label ends hidden, and
        // the message is written only when the row has a parent id.
        switch (type) {
            case 0:
            case 3:
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 14, R.color.text_666666, object.getName()));
                tvMessage.setText("");
                tvAsk.setVisibility(View.VISIBLE);
                tvAsk.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(object.getParentId())) {
                    // The prefix and the styled message are appended apart so the spans stay.
                    // Without a parent id, no message text is added for these types.
                    tvMessage.append("回复提问:");
                    tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.text_666666));
                } else {
                    llReplyBoard.setVisibility(View.GONE);
                }
                break;
            case 1: {
                tvAsk.setVisibility(View.GONE);
                // Type 1: transparent message background with white text.
                tvMessage.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 14, R.color.text_emphasize, object.getName()));
                tvMessage.setText("");
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.white));
                break;
            }
            case 2: {
                tvAsk.setVisibility(View.GONE);
                // Type 2: a bubble image background with white text; padding is not reset here.
                tvMessage.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.vioce_message_bg));
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 14, R.color.white_cccccc, object.getName()));
                tvMessage.setText("");
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.white));
                break;
            }

        }
        // roleId 0 or a roleName of at most one character hides the badge; otherwise roleName must
        // be non-null.
        if (object.getRoleId() == 0 || object.getRoleName().length() <= 1) {
            tvAncher.setVisibility(View.GONE);
        } else {
            tvAncher.setVisibility(View.VISIBLE);
            tvAncher.setText(object.getRoleName());
        }

        // When false, no long-press listener is set on either view in this bind, so long presses
        // there do nothing in this holder.
        if (isShowMore) {
            llReplyBoard.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (wallClick != null) {
                        wallClick.onMore(position, object);
                        return true;
                    }
                    return false;
                }
            });
            llASK.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (wallClick != null) {
                        wallClick.onMore(position, object);
                        return true;
                    }
                    return false;
                }
            });
        }

        // The cast requires the adapter to return a ChatItemVoiceBean or null. A null bean is only
        // handled in the relayed-voice branch below.
        voiceBean = (ChatItemVoiceBean) chat222Adapter.getVoiceBeanByIds(object.getIds());
        // The callbacks keep the bean of this bind, not the field that a later bind replaces.
        final ChatItemVoiceBean boundVoice = voiceBean;
        // A relayed voice message shows the voice player, anything else shows the reply text
        if (object.getRelayMessageType() == 3) {
            // Both branches empty the board first because the holder is reused, and earlier
            // players or reply views would otherwise remain.
            llReplyBoard.removeAllViews();
            // Without a voice bean the board stays empty, even though it may be visible.
            if (voiceBean != null) {
                // The player fills the board with a 6dp margin on every side.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(CommonUtil.dip2px(itemView.getContext(), 6), CommonUtil.dip2px(itemView.getContext(), 6), CommonUtil.dip2px(itemView.getContext(), 6), CommonUtil.dip2px(itemView.getContext(), 6));
                // The view comes from the bean itself, built with a fixed true flag and
                // isShowMore, and is added before the bean's initVideoView call.
                llReplyBoard.addView(voiceBean.getVoiceContentView(true, isShowMore), params);
                voiceBean.initVideoView();
                // Playback events go back to the adapter: start asks it to play this bean and
                // finish removes it, while pause and recallMsg do nothing here.
                voiceBean.setCbState(new ChatItemVoiceBean.CbState() {
                    @Override
                    public void start() {
                        chat222Adapter.playInteractionVoice(boundVoice, true);
                    }

                    @Override
                    public void pause() {
                    }

                    @Override
                    public void finish() {
                        chat222Adapter.removeVoice(boundVoice);
                    }

                    @Override
                    public void recallMsg() {

                    }
                });
            }
        } else {
            llReplyBoard.removeAllViews();
            // Inflated with the item's context and a null root, so the view takes the MATCH_PARENT
            // params given to addView.
            View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_onwall_reply_item, null);
            TextView tvReply = (TextView) view.findViewById(R.id.wz_onwall_reply_item_ll_tv);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            llReplyBoard.addView(view, params);
            // An empty reply shows as an empty line rather than leaving a previous row's text in
            // place.
            tvReply.setText(StringUtils.isEmpty(object.getReplyMessage()) ? "" : object.getReplyMessage());
        }
        // Returns false even after reporting, so the long press is never marked as consumed.
        this.ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (wallClick != null) {
                    wallClick.longClickHead(position, object);
                }
                return false;
            }
        });
    }

    /**
     * Callbacks set through setWallClick: onMore comes from long presses on the board or ask area,
     * and longClickHead from the avatar.
     */
    public interface OnWallClick {
        void onMore(int position, ChatItemBean bean);

        void longClickHead(int position, ChatItemBean bean);
    }

}
