/*
 * Builds topic and short-video row holders on a plain activity, binds TopicEntity and
 * SmallVideoEntity values and checks the labels, prices, tags, colors and visibility they produce.
 * The test class is the ItemClickHolder, so clicks routed to the topic listener land in calls. The
 * row menu's choices are instead checked through the Address extra of the activity they start. The
 * status test binds one holder of each kind six times in a row, so every pass also checks that
 * values from the previous binding are replaced.
 */
package com.zenderen.yundaobo.newversion201712.myliveing.adapter.viewholder;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.SmallVideoEntity;
import com.zenderen.yundaobo.entity.TopicEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Topic and short-video rows as their lists bind them. */
@RunWith(RobolectricTestRunner.class)
public class TopicRowsTest implements ItemClickHolder {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout parent = new FrameLayout(activity);
    List<Object> calls = new ArrayList<>();

    public void onDetail(TopicEntity topicEntity) {
        calls.add("detail");
    }

    public void onClickItem(TopicEntity topicEntity) {
        calls.add("item" + topicEntity.getId());
    }

    /**
     * Every topic has id 5 and 12345 views; only the status, model type and price in fen vary per
     * call.
     */
    static TopicEntity topic(int status, int type, int fen) {
        TopicEntity topic = new TopicEntity();
        topic.setId(5);
        topic.setStatus(status);
        topic.setModelType(type);
        topic.setPayfei(fen);
        topic.setViewcts(12345);
        return topic;
    }

    static String text(View view, int... ids) {
        String joined = "";
        for (int id : ids) {
            // Joins the texts of the given views with single spaces; trim only drops the trailing
            // one.
            joined += ((TextView) view.findViewById(id)).getText() + " ";
        }
        return joined.trim();
    }

    static int visibility(View view, int id) {
        return view.findViewById(id).getVisibility();
    }

    /**
     * Opens the row's more menu, picks one item and checks that the dialog closes before reading
     * the page address that item started.
     */
    String menu(View row, int item) {
        row.findViewById(R.id.livetopicivMore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(item).performClick();
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity().getStringExtra("Address");
    }

    @Test
    public void topicRows() {
        // Status 1, type 2 and 1990 fen read as live, video and ￥19.90, and 12345 views show as
        // 1.2万.
        TopicEntity topic = topic(1, 2, 1990);
        // This small row, built with true, has no more button; the more-menu row below, built with
        // false, has no detail button.
        LiveRoomTopicSmallViewHolder smallHolder = new LiveRoomTopicSmallViewHolder(parent, true, this);
        smallHolder.setData(topic, 0);
        View smallRow = smallHolder.itemView;
        assertEquals("正在直播 ￥19.90 1.2万 视频", text(smallRow, R.id.livetopicTvType, R.id.livetopicTvMoney1, R.id.livetopicTvSee, R.id.livetopicTvTopicType));
        assertEquals(GONE, visibility(smallRow, R.id.livetopicivMore));
        smallRow.findViewById(R.id.livetopicTvDetail).performClick();
        smallRow.performClick();
        assertEquals(List.of("detail", "item5"), calls);
        LiveRoomTopicMoreViewHolder moreHolder = new LiveRoomTopicMoreViewHolder(parent, false, this);
        moreHolder.setData(topic, 0);
        assertEquals(GONE, visibility(moreHolder.itemView, R.id.livetopicTvDetail));
        // Enter opens the topic page address carrying topic id 5.
        assertEquals("http://127.0.0.1:18090/live/topic?topicId=5", menu(moreHolder.itemView, R.id.rowsOperateEnter));
        // Once a channel id is set, the channel item opens the channel address carrying 7.
        topic.setCId(7);
        moreHolder.setData(topic, 0);
        assertEquals("http://127.0.0.1:18090/live/channel?channelId=7", menu(moreHolder.itemView, R.id.rowsOperateChannel));
    }

    @Test
    public void statusTagsAndPrice() {
        String[] labels = {"直播预告", "精彩回放", "正在直播", "直播暂停"};
        String[] tags = {"讲座", "群聊", "视频", "视频", "语音"};
        int[] colors = {0xFF41C500, 0xFFFFB910, 0xFFF05A28, 0xFFF05A28};
        LiveRoomTopicSmallViewHolder smallHolder = new LiveRoomTopicSmallViewHolder(parent, true, null);
        LiveRoomTopicMoreViewHolder moreHolder = new LiveRoomTopicMoreViewHolder(parent, true, null);
        View smallRow = smallHolder.itemView;
        View moreRow = moreHolder.itemView;
        // Pass i binds status i - 1, model type i and a price of i fen, covering statuses -1 to 4
        // and types 0 to 5.
        for (int i = 0; i < 6; i++) {
            smallHolder.setData(topic(i - 1, i, i), 0);
            moreHolder.setData(topic(i - 1, i, i), 0);
            // A price of 0 fen hides both price views, and 1 fen shows as ￥0.01.
            int priceVisibility = i == 0 ? GONE : VISIBLE;
            // Type 5 hides the tag, and livetopicTvMoney2 stays hidden for every topic here.
            assertEquals(List.of(i < 5 ? VISIBLE : GONE, priceVisibility, priceVisibility, GONE), List.of(visibility(smallRow, R.id.livetopicTvTopicType),
                    visibility(smallRow, R.id.livetopicTvMoney1), visibility(moreRow, R.id.livetopicTvMoney), visibility(smallRow, R.id.livetopicTvMoney2)));
            if (i < 5) {
                assertEquals(tags[i], text(smallRow, R.id.livetopicTvTopicType));
            }
            if (i > 0) {
                assertEquals("￥0.0" + i + "￥0.0" + i, text(smallRow, R.id.livetopicTvMoney1) + text(moreRow, R.id.livetopicTvMoney));
            }
            // Status labels and their background colors are checked for statuses -1 to 2 on both
            // row kinds.
            if (i < 4) {
                for (View row : new View[]{smallRow, moreRow}) {
                    assertEquals(labels[i], text(row, R.id.livetopicTvType));
                    assertEquals(colors[i], ((ColorDrawable) row.findViewById(R.id.livetopicTvType).getBackground()).getColor());
                }
            }
        }
    }

    @Test
    public void shortVideoRow() {
        SmallVideoEntity video = new SmallVideoEntity();
        video.setTitle("T");
        video.setPlayurl("");
        video.setStatus("-1");
        video.setLimitShow("N");
        // Type 1 builds the row with a more button whose listener receives the bound position. The
        // row click itself reaches no listener and opens no dialog.
        SmallVideoRvViewHolder menuHolder = new SmallVideoRvViewHolder(parent, 1, (pos, x) -> calls.add(pos));
        menuHolder.setData(video, 3);
        assertEquals(List.of(VISIBLE, GONE), List.of(visibility(menuHolder.itemView, R.id.item_ivmore), visibility(menuHolder.itemView, R.id.item_ivpaly)));
        menuHolder.itemView.findViewById(R.id.item_ivmore).performClick();
        menuHolder.itemView.performClick();
        assertEquals(List.of(3), calls);
        // No dialog has been shown in this test so far, including from the row click above.
        assertNull(ShadowDialog.getLatestDialog());
        SmallVideoRvViewHolder playHolder = new SmallVideoRvViewHolder(parent, 2, null);
        video.setPlayurl("http://x/v.mp4");
        video.setIsPlaying(1);
        // With a play URL and isPlaying 1, the type 2 row hides both icons and runs the playing
        // animation.
        playHolder.setData(video, 0);
        View row = playHolder.itemView;
        assertEquals(List.of(GONE, GONE), List.of(visibility(row, R.id.item_ivmore), visibility(row, R.id.item_ivpaly)));
        assertTrue(((AnimationDrawable) ((ImageView) row.findViewById(R.id.item_ivpalying)).getDrawable()).isRunning());
        // The cover image is set only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((ImageView) row.findViewById(R.id.item_ivphoto)).getDrawable());
        assertEquals("T", text(row, R.id.item_tvtitle));
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The player dialog shows the title and, as its note, the limitShow value "N".
        assertEquals("T N", text(dialog.getWindow().getDecorView(), R.id.rowsMediaTitle, R.id.rowsMediaNote));
    }
}
