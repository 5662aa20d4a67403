/*
 * Binds a reward notice as a single small line. It holds the giver's name with a fixed white
 * suffix and, when messageHb is non-empty, a red amount converted by StringUtil.changeYuanString
 * with its own fixed suffix.
 */
package com.zenderen.yundaobo.adapter.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.ChatItemBean;
import com.zenderen.yundaobo.util.InputHelper;
import com.zenderen.yundaobo.util.StringUtil;

public class MessageRewardViewHolder extends MessageViewHolderChatBase<ChatItemBean> {
    private RelativeLayout rlReward;
    private TextView tvBag;

    public MessageRewardViewHolder(ViewGroup parent, int type) {
        super(parent, R.layout.view_chat_item_reward, type);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        rlReward = (RelativeLayout) findViewById(R.id.item_reward_rl);
        tvBag = (TextView) findViewById(R.id.item_reward_tv);
    }

    @Override
    public void setData(ChatItemBean object, int position) {
        super.setData(object, position);

        // Cleared before appending so a reused holder does not add to the previous notice.
        tvBag.setText("");
        tvBag.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 10, R.color.white,object.getName()+ "赞赏了一个"));
        // TextUtils.isEmpty treats null and an empty string alike, so either leaves just the name
        // part.
        if(!TextUtils.isEmpty(object.getMessageHb())){
            tvBag.append(InputHelper.changeTextSizeAndColor(itemView.getResources(), 10, R.color.red, StringUtil.changeYuanString(object.getMessageHb()) + "元红包"));
        }

    }

}
