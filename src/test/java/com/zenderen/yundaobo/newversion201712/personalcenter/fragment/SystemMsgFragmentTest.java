/*
 * Opens the system messages from the main screen. Before each test it loads the first page of ten
 * sample messages, then scrolls to load a second page that brings three more. One test checks that
 * paging stops after that short page, and how parseList changes the page number. The other test
 * taps each of the 13 rows and checks the started intent against the message's notify type.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderen.yundaobo.AppTestBase;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.activity.LoadWebActivity;
import com.zenderen.yundaobo.activity.LoadWebLocalDataActivity;
import com.zenderen.yundaobo.entity.GetuiEntity;
import com.zenderen.yundaobo.newversion201712.main.activity.Main1712Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The system-message list from the main screen: paging against the sample messages, and where a tap leads. */
public class SystemMsgFragmentTest extends AppTestBase {
    private SystemMsgFragment fragment;
    private ListView list;

    @Before
    public void openAndLoadBothPages() throws Exception {
        Activity main = Robolectric.buildActivity(Main1712Activity.class).setup().get();
        click(main, R.id.tvSystemMsg);
        Activity page = launch(nextStarted());
        // The page hosts the fragment in R.id.container, and the fragment's root view is the list
        // itself.
        fragment = (SystemMsgFragment) page.getFragmentManager().findFragmentById(R.id.container);
        list = (ListView) fragment.getView();
        // The adapter counts the footer as one more row, which is why the count is 10 + 1.
        waitUntil(() -> list.getAdapter().getCount() == 10 + 1);
        assertEquals(2, fragment.getPageNumber());
        assertEquals("加载中...", footer());
        // Selecting row 9, the last loaded message, makes the list request the next page.
        list.setSelection(9);
        waitUntil(() -> list.getAdapter().getCount() == 13 + 1);
    }

    /**
     * Builds the last adapter row, which is the footer, and returns its text. It reads 加载中...
     * while more may come and 没有更多了 after a short page.
     */
    private String footer() {
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
    }

    @Test
    public void pagesOfTenUntilAShortPage() throws Exception {
        assertEquals(2, fragment.getPageNumber());
        // The second page held three messages, fewer than ten, so the footer shows the end and the
        // page number stays at 2.
        assertEquals("没有更多了", footer());
        // Scrolling to the last row again must not load more. The test lets the layout settle,
        // pauses to give any request time, and checks that the count stays 13 + 1.
        list.setSelection(12);
        waitUntil(() -> !list.isLayoutRequested());
        Thread.sleep(300);
        waitUntil(() -> !list.isLayoutRequested());
        assertEquals(13 + 1, list.getAdapter().getCount());
        // A reply with isok false gives an empty list and leaves the page number at 2. A reply
        // with isok true and no items gives an empty list and moves the page number back to 1.
        assertEquals(0, fragment.parseList("{\"isok\":false}").size());
        assertEquals(2, fragment.getPageNumber());
        assertEquals(0, fragment.parseList("{\"isok\":true}").size());
        assertEquals(1, fragment.getPageNumber());
    }

    @Test
    public void aTapRoutesByNotifyType() {
        String host = app().getString(R.string.api_host);
        for (int i = 0; i < 13; i++) {
            GetuiEntity msg = (GetuiEntity) list.getItemAtPosition(i);
            list.performItemClick(null, i, i);
            Intent intent = nextStarted();
            String address = intent == null ? null : intent.getStringExtra("Address");
            // Types 1 and 9 open a topic, type 2 a channel, and types 3, 7, 8 and 10 a live room,
            // each as a web address under api_host. Type 4 shows the message text locally, type 5
            // opens the message as an address, and any other type starts nothing.
            switch (msg.getNotifyType()) {
                case 1:
                case 9:
                    assertEquals(host + "/live/topic?topicId=" + msg.getNotifyObj(), address);
                    break;
                case 2:
                    assertEquals(host + "/live/channel?channelId=" + msg.getNotifyObj(), address);
                    break;
                case 3:
                case 7:
                case 8:
                case 10:
                    assertEquals(host + "/live/liveroom?liveRoomId=" + msg.getNotifyObj(), address);
                    break;
                case 4:
                    assertEquals(LoadWebLocalDataActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(msg.getNotifyMsg(), intent.getStringExtra("loadLocalText"));
                    break;
                case 5:
                    assertEquals(LoadWebActivity.class.getName(), intent.getComponent().getClassName());
                    assertEquals(msg.getNotifyMsg(), address);
                    break;
                default:
                    assertNull(intent);
            }
            // Every intent that is started must carry a Title extra.
            assertTrue(intent == null || intent.getStringExtra("Title") != null);
        }
        // Position 13 is the footer, and tapping it starts nothing.
        list.performItemClick(null, 13, 13);
        assertNull(nextStarted());
    }
}
