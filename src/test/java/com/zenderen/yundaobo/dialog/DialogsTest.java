package com.zenderen.yundaobo.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.*;
import com.vzan.live.publisher.HWVzanLiveSdk;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.TopicEntity;
import com.zenderen.yundaobo.vzanpush.dialog.VzanPushLcpsAdjustRateDialog;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The select, share, topic-entry, confirm and push bitrate dialogs as their callers show them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    List<Object> calls = new ArrayList<>();

    static String text(Dialog d, int... ids) {
        String s = "";
        for (int id : ids) s += ((TextView) d.findViewById(id)).getText();
        return s;
    }

    @Test
    public void selectDialog() {
        var d = new SelectDialog(a, (p, v, pos, id) -> calls.add(pos));
        d.setTitle("T");
        d.setSelects(new String[]{"a", "b"});
        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        ListView l = (ListView) d.findViewById(R.id.listView);
        assertEquals("Tb", text(d, R.id.tv_title) + ((TextView) l.getChildAt(1)).getText());
        l.performItemClick(l.getChildAt(1), 1, 1);
        assertEquals(List.of(1), calls);
        assertFalse(d.isShowing());
    }

    @Test
    public void shareDialog() {
        for (int id : new int[]{R.id.ivShareWeixin, R.id.ivShareFriend}) {
            var d = new ShareDialog(a);
            d.setShareInfo("T", id == R.id.ivShareWeixin ? "<p>D</p>" : "<br/>", "http://l");
            d.show();
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("ShareAction")) calls.add(i.msg);
        assertEquals(List.of("WEIXIN T D http://l", "WEIXIN_CIRCLE T T http://l"), calls);
    }

    @Test
    public void topicEnterDialog() {
        var t = new TopicEntity();
        t.setId(8);
        t.setTitle("T");
        t.setRemark("<b>R</b>");
        var d = new TopicEnterDialog(a);
        d.setEntity(t);
        d.show();
        assertEquals("TR", text(d, R.id.tvTitle, R.id.tvRemark));
        d.findViewById(R.id.btnEnter).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("http://127.0.0.1:18090/live/topic?topicId=8直播", i.getStringExtra("Address") + i.getStringExtra("Title"));
        assertFalse(d.isShowing());
        d.show();
        d.findViewById(R.id.ivDelete).performClick();
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void confirmDialogAsSettings() {
        Dialog d = VzanConfirmDialog.getConfirmDialog(a, "Q", () -> calls.add("ok"));
        d.show();
        assertEquals("Q确定取消", text(d, R.id.tvDialogMsg, R.id.tvConfirm, R.id.tvCancel));
        d.findViewById(R.id.tvConfirm).performClick();
        assertEquals(List.of("ok"), calls);
        assertFalse(d.isShowing());
    }

    @Test
    public void confirmDialogTwoListeners() {
        for (int id : new int[]{R.id.tvConfirm, R.id.tvCancel}) {
            Dialog d = VzanConfirmDialog.getConfirmDialog(a, "Q", "Y", "N", () -> calls.add("ok"), () -> calls.add("no"));
            d.show();
            assertEquals("QYN", text(d, R.id.tvDialogMsg, R.id.tvConfirm, R.id.tvCancel));
            d.findViewById(id).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(List.of("ok", "no"), calls);
    }

    HWVzanLiveSdk sdk = new HWVzanLiveSdk();

    String rate(int progress) {
        var d = new VzanPushLcpsAdjustRateDialog(a);
        d.setArguments(sdk);
        d.show();
        SeekBar s = (SeekBar) d.findViewById(R.id.sbRateProgress);
        String r = text(d, R.id.tvMaxRate) + " " + s.getProgress() + " " + sdk.getMaxRate();
        s.setProgress(progress);
        return r + " " + text(d, R.id.tvMaxRate) + " " + sdk.getMaxRate();
    }

    @Test
    public void rateStartsFromFormatAndSeekSetsIt() {
        sdk.mFormat = new MediaFormat();
        sdk.mFormat.setInteger("max-video-bitrate", 2000000);
        assertEquals("输出码率3000kbps 2000 3000 输出码率1500kbps 1500", rate(500));
    }

    @Test
    public void rateWithoutFormatIs1800() {
        assertEquals("输出码率1800kbps 800 1800 输出码率1000kbps 1000", rate(0));
    }
}
