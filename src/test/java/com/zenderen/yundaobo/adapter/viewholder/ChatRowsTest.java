/*
 * Builds chat row view holders directly on a plain Robolectric activity, binds hand-made
 * ChatItemBean values and checks the text, span colors, bubble backgrounds and visibility each row
 * ends up with. The test class is itself the reply and image click listener, and every callback
 * appends a marker to calls. One ordered list at the end of chatRows therefore proves which
 * callback each click or long click reached, and with which position or message. Voice replies go
 * through the shared InteractionChatAdapter, which must hold a voice bean before a row that refers
 * to it by ids is bound.
 */
package com.zenderen.yundaobo.adapter.viewholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vzan.utils.SPUtils;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.ChatItemBean;
import com.zenderen.yundaobo.entity.ChatItemVoiceBean;
import com.zenderen.yundaobo.newversion.adapter.InteractionChatAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Chat rows (normal, material, on-wall, reward) as the chat list binds them. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest implements MessageNormalViewHolder.OnReplyClick, MessageMaterailViewHolder.OnImgClick {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);
    /**
     * One adapter is shared by every holder, so voices added to it in chatRows are what later wall
     * rows look up by ids.
     */
    InteractionChatAdapter chatAdapter = new InteractionChatAdapter(activity);
    /**
     * Ordered record of callbacks; each marker combines the callback with the position or message
     * it received.
     */
    List<Object> calls = new ArrayList<>();

    public void longClickHead(int position, ChatItemBean bean) {
        calls.add("head" + position);
    }

    public void longClickPosition(ChatItemBean bean) {
    }

    public void recallMsg(int position, ChatItemBean bean) {
        calls.add("recall" + position);
    }

    public void clickPosition(ChatItemBean message, int position) {
        calls.add("img" + position);
    }

    /**
     * Reached from the material row's long click and from its recall button, so the expected list
     * holds the bound file names at those points.
     */
    public void recallMsg(ChatItemBean message) {
        calls.add(message.getMessage());
    }

    public void longHeadClick(ChatItemBean message) {
    }

    /**
     * Every bean gets parent id "s" and role name "MC". The material rows show the parent id as
     * the media name and as the player dialog title, and the own-message row shows the role name
     * in its anchor label.
     */
    static ChatItemBean bean(String user, String msg) {
        ChatItemBean bean = new ChatItemBean();
        bean.setUserId(user);
        bean.setName("Li");
        bean.setMessage(msg);
        bean.setRoleId(1);
        bean.setRoleName("MC");
        bean.setParentId("s");
        return bean;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int color(View view, int id) {
        Spanned spanned = (Spanned) ((TextView) view.findViewById(id)).getText();
        // Reads the first foreground span only; a text with no ForegroundColorSpan makes the index
        // throw rather than return a default.
        return spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    static int background(View row) {
        // Compares the drawable resource the bubble was created from, not its pixels.
        return shadowOf(row.findViewById(R.id.wz_chatnormal_item_ll_content).getBackground()).getCreatedFromResId();
    }

    View normal(int type, ChatItemBean bean, boolean recall) {
        // The signed-in id is stored before the holder is built, so a bean whose user is "me" is
        // drawn as the user's own message. In chatRows that gives the blue bubble and a working
        // recall button, while normalRowStyles uses "other" and gets the plain bubble with recall
        // hidden.
        SPUtils.put(activity, "vz_id", "me");
        MessageNormalViewHolder holder = new MessageNormalViewHolder(parent, type, "me", chatAdapter, recall);
        holder.setReplyClick(this);
        // Bound at position 2, which is why the head and recall markers read head2 and recall2.
        holder.setData(bean, 2);
        return holder.itemView;
    }

    @Test
    public void chatRows() {
        View normalRow = normal(0, bean("me", "hi"), true);
        assertEquals("hiMC", text(normalRow, R.id.wz_chatnormal_item_message) + text(normalRow, R.id.wz_chatnormal_item_anchor));
        assertEquals(0xFFFFFFFF, color(normalRow, R.id.wz_chatnormal_item_message));
        assertEquals(R.drawable.bg_chat_what_blue, background(normalRow));
        normalRow.findViewById(R.id.wz_chatnormal_item_normal_logo).performLongClick();
        normalRow.findViewById(R.id.ivRecall).performClick();
        MessageMaterailViewHolder materialHolder = new MessageMaterailViewHolder(parent, chatAdapter, 1);
        materialHolder.setImgClick(this);
        ViewGroup content = (ViewGroup) materialHolder.itemView.findViewById(R.id.item_materail_content);
        // Audio and video files take the same path. The first child of the content area shows the
        // media name, a click opens a player dialog titled with it, and a long click reports the
        // message.
        for (String file : new String[]{"a.mp3", "b.mp4"}) {
            materialHolder.setData(bean("u", file), 4);
            assertEquals("s", text(content, R.id.tvMusicName));
            content.getChildAt(0).performClick();
            assertEquals("s", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rowsMediaTitle));
            content.getChildAt(0).performLongClick();
        }
        materialHolder.setData(bean("u", "c.jpg"), 4);
        content.findViewById(R.id.item_img_photo).performClick();
        content.findViewById(R.id.ivRecall).performClick();
        assertEquals(List.of("head2", "recall2", "a.mp3", "b.mp4", "img4", "c.jpg"), calls);
        // A message that names no media file empties the content area, so views from earlier
        // bindings do not linger.
        materialHolder.setData(bean("u", "plain"), 5);
        assertEquals(0, content.getChildCount());

        MessageOnWallViewHolder wallHolder = new MessageOnWallViewHolder(parent, 0, "me", chatAdapter, true);
        ChatItemBean question = bean("u", "q");
        question.setReplyMessage("r");
        wallHolder.setData(question, 0);
        assertEquals("回复提问:qr", text(wallHolder.itemView, R.id.wz_chatnormal_item_message) + text(wallHolder.itemView, R.id.wz_onwall_reply_item_ll_tv));
        ChatItemVoiceBean voiceBean = new ChatItemVoiceBean(activity);
        voiceBean.setIds("v");
        voiceBean.setMessage("http://x/v.mp3");
        chatAdapter.addVoice(voiceBean);
        // Registers a 1000 ms duration for the voice URL so the shadow media player can prepare
        // and play it instead of failing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceBean.getMessage()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        question.setIds("v");
        question.setRelayMessageType(3);
        wallHolder.setData(question, 0);
        // This view is kept from the current binding; the later click goes to this same view after
        // the holder has been rebound to another relay.
        TextView voice = (TextView) ((ViewGroup) wallHolder.itemView.findViewById(R.id.wz_chatnormal_item_normal_reply_board)).getChildAt(0);
        assertEquals("▶ 语音", voice.getText().toString());
        ChatItemVoiceBean laterVoice = new ChatItemVoiceBean(activity);
        laterVoice.setIds("w");
        chatAdapter.addVoice(laterVoice);
        ChatItemBean laterRelay = bean("u", "q2");
        laterRelay.setIds("w");
        laterRelay.setRelayMessageType(3);
        // Rebinding at position 1 to a relay that points at voice "w" before the click checks that
        // the earlier view still starts playback. It shows the playing label once the main looper
        // runs.
        wallHolder.setData(laterRelay, 1);
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("■ 播放中", voice.getText().toString());

        MessageRewardViewHolder rewardHolder = new MessageRewardViewHolder(parent, 0);
        question.setMessageHb("150");
        // The red packet amount 150 is shown divided by 100, as 1.50, after the sender name Li.
        rewardHolder.setData(question, 0);
        assertEquals("Li赞赏了一个1.50元红包", text(rewardHolder.itemView, R.id.item_reward_tv));
    }

    @Test
    public void normalRowStyles() {
        // Expected name and message span colors, indexed by row type 0 to 3.
        int[] names = {0xFF666666, 0xFFF05A28, 0xFFCCCCCC, 0xFF666666};
        int[] messages = {0xFF666666, 0xFFFFFFFF, 0xFF000000, 0xFF666666};
        for (int type = 0; type < 4; type++) {
            ChatItemBean bean = bean("other", "x");
            // Type 0 gets role name "M" and type 1 gets role id 0, so each type differs in role as
            // well as in the type argument.
            bean.setRoleName(type == 0 ? "M" : "MC");
            bean.setRoleId(type == 1 ? 0 : 1);
            View row = normal(type, bean, false);
            assertEquals(names[type], color(row, R.id.wz_chatnormal_item_name));
            assertEquals(messages[type], color(row, R.id.wz_chatnormal_item_message));
            assertEquals(R.drawable.bg_chat_what, background(row));
            // The ask marker appears only for type 3 and the anchor only for types 2 and 3. Recall
            // stays hidden because these rows are built without it and belong to another user.
            assertEquals(type == 3 ? VISIBLE : GONE, row.findViewById(R.id.wz_chatnormal_item_ask).getVisibility());
            assertEquals(type > 1 ? VISIBLE : GONE, row.findViewById(R.id.wz_chatnormal_item_anchor).getVisibility());
            assertEquals(GONE, row.findViewById(R.id.ivRecall).getVisibility());
        }
    }
}
