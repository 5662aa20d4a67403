/*
 * Binds a plain text chat row: avatar, ask label, name, message text styled by
 * InputHelper.Analytictext, role badge and recall icon. Styling is layered. The type switch sets
 * the name colour and the message style. A second pass then picks the bubble by comparing the
 * sender's id with the stored vz_id preference, and for types other than 1 and 2 it rewrites the
 * message in white or grey. Long-pressing the avatar and tapping recall are passed to the
 * OnReplyClick set with setReplyClick.
 */
package com.zenderen.yundaobo.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vzan.utils.SPUtils;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.ChatItemBean;
import com.zenderen.yundaobo.manager.ImageManager;
import com.zenderen.yundaobo.newversion.adapter.InteractionChatAdapter;
import com.zenderen.yundaobo.util.InputHelper;

public class MessageNormalViewHolder extends MessageViewHolderChatBase<ChatItemBean> {

    public InteractionChatAdapter adapter;
    private ImageView ivLogo;
    private ImageView ivRecall;
    private TextView tvAsk;
    private TextView tvMessage;
    private TextView tvName;
    private TextView tvAncher;
    private LinearLayout llContent;
    /**
     * Fixed at construction and false for the two shorter constructors, so their rows always hide
     * the recall icon.
     */
    private boolean isShowFlag = false;
    private OnReplyClick replyClick;
    private String userId;
    /**
     * Created only by the five-argument constructor. setData uses it unconditionally, so rows must
     * be built that way before binding.
     */
    ImageManager imageManager;

    public void setReplyClick(OnReplyClick replyClick) {
        this.replyClick = replyClick;
    }

    public MessageNormalViewHolder(View view) {
        super(view);
    }

    /**
     * Leaves adapter, userId and imageManager unset.
     */
    public MessageNormalViewHolder(ViewGroup parent, int type) {
        super(parent, R.layout.wz_view_chat_item_normal, type);
    }

    public MessageNormalViewHolder(ViewGroup parent, int type, String userId, InteractionChatAdapter adapter, boolean isShowFlag) {
        super(parent, R.layout.wz_view_chat_item_normal, type);
        this.adapter = adapter;
        this.userId = userId;
        this.isShowFlag = isShowFlag;
        imageManager = new ImageManager(parent.getContext().getApplicationContext());
    }

    @Override
    public void onInitializeView() {
        this.ivLogo = ((ImageView) findViewById(R.id.wz_chatnormal_item_normal_logo));
        this.tvAsk = ((TextView) findViewById(R.id.wz_chatnormal_item_ask));
        this.tvMessage = ((TextView) findViewById(R.id.wz_chatnormal_item_message));
        this.tvName = ((TextView) findViewById(R.id.wz_chatnormal_item_name));
        this.tvAncher = ((TextView) findViewById(R.id.wz_chatnormal_item_anchor));
        this.llContent = ((LinearLayout) findViewById(R.id.wz_chatnormal_item_ll_content));
        this.ivRecall = ((ImageView) findViewById(R.id.ivRecall));
    }

    @Override
    public void setData(final ChatItemBean object, final int position) {
        super.setData(object, position);
        imageManager.loadHeadPhotoImage(object.getLogoUrl(),ivLogo);

        // Only type 3 and unlisted types keep this choice, since cases 0, 1 and 2 hide the ask
        // label again; e.g. type 3 with commentType 0 shows it.
        if (object.getCommentType() == 0) {
            this.tvAsk.setVisibility(View.VISIBLE);
        } else {
            this.tvAsk.setVisibility(View.GONE);
        }
        switch (type) {
            case 0:
                tvAsk.setVisibility(View.GONE);
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 12, R.color.text_666666, object.getName()));
                tvMessage.setText("");
                // For types 0 and 3 this text is replaced below by the sender check, which
                // rewrites the message in white or grey.
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.text_666666));
                break;
            case 3:
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 12, R.color.text_666666, object.getName()));
                tvMessage.setText("");
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.text_666666));
                break;
            case 1:
                tvAsk.setVisibility(View.GONE);
                // Type 1: transparent message background with white text on it.
                tvMessage.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.transparent));
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 12, R.color.text_emphasize, object.getName()));
                tvMessage.setText("");
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.white));
                break;
            case 2:
                tvAsk.setVisibility(View.GONE);
                // Type 2: a bubble image behind black text.
                tvMessage.setBackground(itemView.getContext().getResources().getDrawable(R.mipmap.vioce_message_bg));
                tvName.setText("");
                tvName.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 12, R.color.white_cccccc, object.getName()));
                tvMessage.setText("");
                // Padding is zeroed after setBackground, which can apply the drawable's own
                // padding, so the text sits flush in the image.
                tvMessage.setPadding(0, 0, 0, 0);
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.black));
                break;
        }
        // Messages sent by the logged-in user get the blue bubble; types 1 and 2 keep the text colour set above
        if (object.getUserId().equals(SPUtils.get(itemView.getContext(), "vz_id", ""))) {
            // getUserId() must be non-null since equals is called on it. The stored id is read
            // from the vz_id preference on every bind.
            llContent.setBackgroundResource(R.drawable.bg_chat_what_blue);
            // E.g. a type 0 row from the current user goes from the grey text set above to white
            // on the blue bubble, while other senders' rows are written grey again.
            if (type != 1 && type != 2) {
                tvMessage.setText("");
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.white));
            }
        } else {
            llContent.setBackgroundResource(R.drawable.bg_chat_what);
            if (type != 1 && type != 2) {
                tvMessage.setText("");
                tvMessage.append(InputHelper.Analytictext(itemView.getContext(), object.getMessage(), 14, R.color.text_666666));
            }
        }
        // Badge is hidden when roleId is 0 or roleName has at most one character; roleName must be
        // non-null whenever roleId is non-zero.
        if (object.getRoleId() == 0 || object.getRoleName().length() <= 1) {
            tvAncher.setVisibility(View.GONE);
        } else {
            tvAncher.setText(object.getRoleName());
            tvAncher.setVisibility(View.VISIBLE);
        }
        // Visibility follows the holder's isShowFlag. The click listener below is attached either
        // way, but a GONE icon receives no taps.
        if (isShowFlag) {
            ivRecall.setVisibility(View.VISIBLE);
        } else {
            ivRecall.setVisibility(View.GONE);
        }

        // The long press is consumed only when a listener is set.
        ivLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (replyClick != null) {
                    replyClick.longClickHead(position, object);
                    return true;
                }
                return false;
            }
        });
        // Recall reports the position captured at bind time along with the bean.
        ivRecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyClick != null) {
                    replyClick.recallMsg(position, object);
                }
            }
        });
    }

    /**
     * Callbacks set through setReplyClick; of these, longClickHead and recallMsg are the ones this
     * holder invokes.
     */
    public interface OnReplyClick {
        void longClickHead(int position, ChatItemBean bean);

        void longClickPosition(ChatItemBean bean);

        void recallMsg(int position, ChatItemBean bean);
    }
}
