package com.zenderen.yundaobo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vzan.live.publisher.HWVzanLiveSdk;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.TopicEntity;
import com.zenderen.yundaobo.vzanpush.dialog.VzanPushLcpsAdjustRateDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The select, share, topic-entry, confirm and push bitrate dialogs as their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<Object> calls = new ArrayList<>();

    /**
     * Joins the texts of the given views in order, so one assertEquals can check several labels.
     * For example, message Q with 确定 and 取消 gives Q确定取消.
     */
    static String text(Dialog dialog, int... ids) {
        String joined = "";
        for (int id : ids) {
            joined += ((TextView) dialog.findViewById(id)).getText();
        }
        return joined;
    }

    @Test
    public void selectDialog() {
        SelectDialog dialog = new SelectDialog(activity, (p, v, pos, id) -> calls.add(pos));
        dialog.setTitle("T");
        dialog.setSelects(new String[]{"a", "b"});
        dialog.show();
        // Runs pending main-looper work so the ListView has its rows laid out before getChildAt
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = (ListView) dialog.findViewById(R.id.listView);
        assertEquals("Tb", text(dialog, R.id.tv_title) + ((TextView) listView.getChildAt(1)).getText());
        // The listener receives position 1, and the same click must dismiss the dialog.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        assertEquals(List.of(1), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareDialog() {
        for (int id : new int[]{R.id.ivShareWeixin, R.id.ivShareFriend}) {
            ShareDialog dialog = new ShareDialog(activity);
            // Weixin gets an HTML description and the circle gets one that is only a line break.
            // The expected log shows the first with its tags stripped to D and the second replaced
            // by the title T.
            dialog.setShareInfo("T", id == R.id.ivShareWeixin ? "<p>D</p>" : "<br/>", "http://l");
            dialog.show();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        // Each share logs one line: the platform, title, description and link, separated by
        // spaces.
        for (ShadowLog.LogItem logItem : ShadowLog.getLogsForTag("ShareAction")) {
            calls.add(logItem.msg);
        }
        assertEquals(List.of("WEIXIN T D http://l", "WEIXIN_CIRCLE T T http://l"), calls);
    }

    @Test
    public void topicEnterDialog() {
        TopicEntity topic = new TopicEntity();
        topic.setId(8);
        topic.setTitle("T");
        // The remark is HTML, and the expected TR shows that the dialog displays it without the
        // tags.
        topic.setRemark("<b>R</b>");
        TopicEnterDialog dialog = new TopicEnterDialog(activity);
        dialog.setEntity(topic);
        dialog.show();
        assertEquals("TR", text(dialog, R.id.tvTitle, R.id.tvRemark));
        dialog.findViewById(R.id.btnEnter).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18090/live/topic?topicId=8直播", intent.getStringExtra("Address") + intent.getStringExtra("Title"));
        assertFalse(dialog.isShowing());
        dialog.show();
        // After reopening, closing by the delete icon must start nothing, so the queue of started
        // activities stays empty.
        dialog.findViewById(R.id.ivDelete).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void confirmDialogAsSettings() {
        // The one-listener form uses 确定 and 取消 as the button texts and runs the callback only on
        // confirm.
        Dialog dialog = VzanConfirmDialog.getConfirmDialog(activity, "Q", () -> calls.add("ok"));
        dialog.show();
        assertEquals("Q确定取消", text(dialog, R.id.tvDialogMsg, R.id.tvConfirm, R.id.tvCancel));
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals(List.of("ok"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogTwoListeners() {
        for (int id : new int[]{R.id.tvConfirm, R.id.tvCancel}) {
            // Each pass builds a fresh dialog, so that confirm adds ok and then cancel adds no,
            // each closing its own dialog.
            Dialog dialog = VzanConfirmDialog.getConfirmDialog(activity, "Q", "Y", "N", () -> calls.add("ok"), () -> calls.add("no"));
            dialog.show();
            assertEquals("QYN", text(dialog, R.id.tvDialogMsg, R.id.tvConfirm, R.id.tvCancel));
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("ok", "no"), calls);
    }

    HWVzanLiveSdk sdk = new HWVzanLiveSdk();

    /**
     * Returns the label, the seek progress and the SDK rate when the dialog opens, then the label
     * and the rate after the bar moves to progress, all separated by spaces.
     */
    String rate(int progress) {
        VzanPushLcpsAdjustRateDialog dialog = new VzanPushLcpsAdjustRateDialog(activity);
        dialog.setArguments(sdk);
        dialog.show();
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.sbRateProgress);
        String before = text(dialog, R.id.tvMaxRate) + " " + seekBar.getProgress() + " " + sdk.getMaxRate();
        seekBar.setProgress(progress);
        return before + " " + text(dialog, R.id.tvMaxRate) + " " + sdk.getMaxRate();
    }

    @Test
    public void rateStartsFromFormatAndSeekSetsIt() {
        sdk.mFormat = new MediaFormat();
        sdk.mFormat.setInteger("max-video-bitrate", 2000000);
        // A format maximum of 2000000 bit/s starts the bar at 2000 and shows and sets 3000 kbps.
        // Seeking to 500 gives 500 + 1000 = 1500.
        assertEquals("输出码率3000kbps 2000 3000 输出码率1500kbps 1500", rate(500));
    }

    @Test
    public void rateWithoutFormatIs1800() {
        // With no format, the bar starts at 800, which is 1800 kbps. Progress 0 gives 1000.
        assertEquals("输出码率1800kbps 800 1800 输出码率1000kbps 1000", rate(0));
    }
}
