package com.zenderen.yundaobo.adapter.viewholder;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.*;
import android.widget.*;
import com.vzan.utils.SPUtils;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.*;
import com.zenderen.yundaobo.newversion.adapter.InteractionChatAdapter;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Chat rows (normal, material, on-wall, reward) as the chat list binds them. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowsTest implements MessageNormalViewHolder.OnReplyClick, MessageMaterailViewHolder.OnImgClick {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout p = new FrameLayout(a);
    InteractionChatAdapter ad = new InteractionChatAdapter(a);
    List<Object> calls = new ArrayList<>();

    public void longClickHead(int i, ChatItemBean b) { calls.add("head" + i); }
    public void longClickPosition(ChatItemBean b) { }
    public void recallMsg(int i, ChatItemBean b) { calls.add("recall" + i); }
    public void clickPosition(ChatItemBean b, int i) { calls.add("img" + i); }
    public void recallMsg(ChatItemBean b) { calls.add(b.getMessage()); }
    public void longHeadClick(ChatItemBean b) { }

    static ChatItemBean bean(String user, String msg) {
        var b = new ChatItemBean();
        b.setUserId(user);
        b.setName("Li");
        b.setMessage(msg);
        b.setRoleId(1);
        b.setRoleName("MC");
        b.setParentId("s");
        return b;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int color(View v, int id) {
        Spanned s = (Spanned) ((TextView) v.findViewById(id)).getText();
        return s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    static int bg(View v) {
        return shadowOf(v.findViewById(R.id.wz_chatnormal_item_ll_content).getBackground()).getCreatedFromResId();
    }

    View normal(int type, ChatItemBean b, boolean recall) {
        SPUtils.put(a, "vz_id", "me");
        var n = new MessageNormalViewHolder(p, type, "me", ad, recall);
        n.setReplyClick(this);
        n.setData(b, 2);
        return n.itemView;
    }

    @Test
    public void chatRows() {
        View n = normal(0, bean("me", "hi"), true);
        assertEquals("hiMC", text(n, R.id.wz_chatnormal_item_message) + text(n, R.id.wz_chatnormal_item_anchor));
        assertEquals(0xFFFFFFFF, color(n, R.id.wz_chatnormal_item_message));
        assertEquals(R.drawable.bg_chat_what_blue, bg(n));
        n.findViewById(R.id.wz_chatnormal_item_normal_logo).performLongClick();
        n.findViewById(R.id.ivRecall).performClick();
        var m = new MessageMaterailViewHolder(p, ad, 1);
        m.setImgClick(this);
        ViewGroup c = (ViewGroup) m.itemView.findViewById(R.id.item_materail_content);
        for (String f : new String[]{"a.mp3", "b.mp4"}) {
            m.setData(bean("u", f), 4);
            assertEquals("s", text(c, R.id.tvMusicName));
            c.getChildAt(0).performClick();
            assertEquals("s", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rowsMediaTitle));
            c.getChildAt(0).performLongClick();
        }
        m.setData(bean("u", "c.jpg"), 4);
        c.findViewById(R.id.item_img_photo).performClick();
        c.findViewById(R.id.ivRecall).performClick();
        assertEquals(List.of("head2", "recall2", "a.mp3", "b.mp4", "img4", "c.jpg"), calls);

        var w = new MessageOnWallViewHolder(p, 0, "me", ad, true);
        ChatItemBean q = bean("u", "q");
        q.setReplyMessage("r");
        w.setData(q, 0);
        assertEquals("回复提问:qr", text(w.itemView, R.id.wz_chatnormal_item_message) + text(w.itemView, R.id.wz_onwall_reply_item_ll_tv));
        var vb = new ChatItemVoiceBean(a);
        vb.setIds("v");
        vb.setMessage("http://x/v.mp3");
        ad.addVoice(vb);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(vb.getMessage()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        q.setIds("v");
        q.setRelayMessageType(3);
        w.setData(q, 0);
        TextView voice = (TextView) ((ViewGroup) w.itemView.findViewById(R.id.wz_chatnormal_item_normal_reply_board)).getChildAt(0);
        assertEquals("▶ 语音", voice.getText().toString());
        voice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("■ 播放中", voice.getText().toString());

        var r = new MessageRewardViewHolder(p, 0);
        q.setMessageHb("150");
        r.setData(q, 0);
        assertEquals("Li赞赏了一个1.50元红包", text(r.itemView, R.id.item_reward_tv));
    }

    @Test
    public void normalRowStyles() {
        int[] names = {0xFF666666, 0xFFF05A28, 0xFFCCCCCC, 0xFF666666};
        for (int t = 0; t < 4; t++) {
            ChatItemBean b = bean("other", "x");
            b.setRoleName(t == 0 ? "M" : "MC");
            b.setRoleId(t == 1 ? 0 : 1);
            View v = normal(t, b, false);
            assertEquals(names[t], color(v, R.id.wz_chatnormal_item_name));
            assertEquals(0xFF666666, color(v, R.id.wz_chatnormal_item_message));
            assertEquals(R.drawable.bg_chat_what, bg(v));
            assertEquals(t == 3 ? VISIBLE : GONE, v.findViewById(R.id.wz_chatnormal_item_ask).getVisibility());
            assertEquals(t > 1 ? VISIBLE : GONE, v.findViewById(R.id.wz_chatnormal_item_anchor).getVisibility());
            assertEquals(GONE, v.findViewById(R.id.ivRecall).getVisibility());
        }
    }
}
