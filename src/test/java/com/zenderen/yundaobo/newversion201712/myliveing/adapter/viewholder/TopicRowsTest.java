package com.zenderen.yundaobo.newversion201712.myliveing.adapter.viewholder;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

/** Topic and short-video rows as their lists bind them. */
@RunWith(RobolectricTestRunner.class)
public class TopicRowsTest implements ItemClickHolder {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout p = new FrameLayout(a);
    List<Object> calls = new ArrayList<>();

    public void onDetail(TopicEntity t) { calls.add("detail"); }
    public void onClickItem(TopicEntity t) { calls.add("item" + t.getId()); }

    static TopicEntity topic(int status, int type, int fen) {
        var t = new TopicEntity();
        t.setId(5);
        t.setStatus(status);
        t.setModelType(type);
        t.setPayfei(fen);
        t.setViewcts(12345);
        return t;
    }

    static String text(View v, int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) v.findViewById(id)).getText() + " ";
        return s.trim();
    }

    static int vis(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    String menu(View row, int item) {
        row.findViewById(R.id.livetopicivMore).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(item).performClick();
        assertFalse(d.isShowing());
        return shadowOf(a).getNextStartedActivity().getStringExtra("Address");
    }

    @Test
    public void topicRows() {
        TopicEntity t = topic(1, 2, 1990);
        var s = new LiveRoomTopicSmallViewHolder(p, true, this);
        s.setData(t, 0);
        View v = s.itemView;
        assertEquals("正在直播 ￥19.90 1.2万 视频", text(v, R.id.livetopicTvType, R.id.livetopicTvMoney1, R.id.livetopicTvSee, R.id.livetopicTvTopicType));
        assertEquals(GONE, vis(v, R.id.livetopicivMore));
        v.findViewById(R.id.livetopicTvDetail).performClick();
        v.performClick();
        assertEquals(List.of("detail", "item5"), calls);
        var b = new LiveRoomTopicMoreViewHolder(p, false, this);
        b.setData(t, 0);
        assertEquals(GONE, vis(b.itemView, R.id.livetopicTvDetail));
        assertEquals("http://127.0.0.1:18090/live/topic?topicId=5", menu(b.itemView, R.id.rowsOperateEnter));
        t.setCId(7);
        b.setData(t, 0);
        assertEquals("http://127.0.0.1:18090/live/channel?channelId=7", menu(b.itemView, R.id.rowsOperateChannel));
    }

    @Test
    public void statusTagsAndPrice() {
        String[] labels = {"直播预告", "精彩回放", "正在直播", "直播暂停"}, tags = {"讲座", "群聊", "视频", "视频", "语音"};
        int[] colors = {0xFF41C500, 0xFFFFB910, 0xFFF05A28, 0xFFF05A28};
        var sh = new LiveRoomTopicSmallViewHolder(p, true, null);
        var bh = new LiveRoomTopicMoreViewHolder(p, true, null);
        View s = sh.itemView, b = bh.itemView;
        for (int i = 0; i < 6; i++) {
            sh.setData(topic(i - 1, i, i), 0);
            bh.setData(topic(i - 1, i, i), 0);
            int n = i == 0 ? GONE : VISIBLE;
            assertEquals(List.of(i < 5 ? VISIBLE : GONE, n, n, GONE), List.of(vis(s, R.id.livetopicTvTopicType),
                    vis(s, R.id.livetopicTvMoney1), vis(b, R.id.livetopicTvMoney), vis(s, R.id.livetopicTvMoney2)));
            if (i < 5) assertEquals(tags[i], text(s, R.id.livetopicTvTopicType));
            if (i > 0) assertEquals("￥0.0" + i + "￥0.0" + i, text(s, R.id.livetopicTvMoney1) + text(b, R.id.livetopicTvMoney));
            if (i < 4) for (View v : new View[]{s, b}) {
                assertEquals(labels[i], text(v, R.id.livetopicTvType));
                assertEquals(colors[i], ((ColorDrawable) v.findViewById(R.id.livetopicTvType).getBackground()).getColor());
            }
        }
    }

    @Test
    public void shortVideoRow() {
        var e = new SmallVideoEntity();
        e.setTitle("T");
        e.setPlayurl("");
        e.setStatus("-1");
        e.setLimitShow("N");
        e.setIsPlaying(1);
        var m = new SmallVideoRvViewHolder(p, 1, (pos, x) -> calls.add(pos));
        m.setData(e, 3);
        m.itemView.findViewById(R.id.item_ivmore).performClick();
        m.itemView.performClick();
        assertEquals(List.of(3), calls);
        assertNull(ShadowDialog.getLatestDialog());
        var v = new SmallVideoRvViewHolder(p, 2, null);
        e.setPlayurl("http://x/v.mp4");
        v.setData(e, 0);
        View r = v.itemView;
        assertEquals(List.of(GONE, GONE), List.of(vis(r, R.id.item_ivmore), vis(r, R.id.item_ivpaly)));
        assertTrue(((AnimationDrawable) ((ImageView) r.findViewById(R.id.item_ivpalying)).getDrawable()).isRunning());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) r.findViewById(R.id.item_ivphoto)).getDrawable());
        assertEquals("T", text(r, R.id.item_tvtitle));
        r.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("T N", text(d.getWindow().getDecorView(), R.id.rowsMediaTitle, R.id.rowsMediaNote));
    }
}
