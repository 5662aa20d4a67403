/*
 * Shows system messages as a paged list and opens the target of a tapped message. sendRequestData
 * asks for page mCurrentPage with pageRow rows, parseList turns the reply into entities and widens
 * the page count when a page comes back full, and onItemClick hands the chosen entity to
 * enterFromPushMsg, which picks a live, channel, live-room, rich-text or web destination from its
 * notifyType.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.vzan.geetionlib.adapter.ListBaseAdapter;
import com.vzan.geetionlib.ui.fragment.OkHttpListFragment;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.activity.LoadWebActivity;
import com.zenderen.yundaobo.activity.LoadWebLocalDataActivity;
import com.zenderen.yundaobo.adapter.SystemMsgAdapter;
import com.zenderen.yundaobo.entity.GetuiEntity;
import com.zenderen.yundaobo.entity.TopicEntity;
import com.zenderen.yundaobo.newversion.http.VzanApiNew;
import com.zenderen.yundaobo.util.EnterLiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SystemMsgFragment extends OkHttpListFragment<GetuiEntity> {

    /**
     * Rows requested per page; parseList also compares each page's size against it.
     */
    int pageRow = 10;

    EnterLiveUtils enterLiveUtils;

    @Override
    public void initView() {
        super.initView();
        mListView.setDividerHeight(1);
        mListView.setBackgroundResource(R.color.base_bg_color);
        enterLiveUtils = new EnterLiveUtils(mContext);
    }

    @Override
    protected int getPageNumber() {
        // Returns the running page count kept by parseList rather than a fixed number.
        return mTotalPage;
    }

    @Override
    protected ListBaseAdapter<GetuiEntity> getListAdapter() {
        return new SystemMsgAdapter(mContext);
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected void sendRequestData() {
        VzanApiNew.PersonalCenter.getSystemMsg(getContext(), mCurrentPage, pageRow, "SystemMsgFragment", mCallback);
    }

    @Override
    protected ArrayList<GetuiEntity> parseList(String content) throws Exception {
        ArrayList<GetuiEntity> list = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(content);
            // getBoolean throws when isok is absent, and a missing dataObj makes toString fail;
            // either lands in the catch, which resets mTotalPage to 1 and returns the empty list.
            boolean isok = jsonObj.getBoolean("isok");
            if (isok) {
                list = GetuiEntity.parseList(jsonObj.optJSONArray("dataObj").toString(),
                        new TypeToken<ArrayList<GetuiEntity>>() {
                        });
                // A full page means more may follow: with pageRow 10, a reply of 10 rows adds one
                // page, while 7 rows leaves the count as it was.
                if (list.size() == pageRow) {
                    mTotalPage += 1;
                }
            }
        } catch (Exception e) {
            mTotalPage = 1;
        }

        return list;
    }

    @Override
    public void onClick(int id) {
    }

    @Override
    public void onResumeOnMe() {

    }

    @Override
    public void onPauseOnMe() {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);

        // Positions with no entity are ignored.
        GetuiEntity getuiEntity = mAdapter.getItem(position);
        if (getuiEntity == null) {
            return;
        }
        enterFromPushMsg(getuiEntity);
    }

    private void enterFromPushMsg(GetuiEntity getuiEntity) {

        // Created here too in case a click arrives before initView has set it.
        if (enterLiveUtils == null)
            enterLiveUtils = new EnterLiveUtils(mContext);

        if (getuiEntity == null) {
            return;
        }

        int notifyType = getuiEntity.getNotifyType();
        // Types 1 and 9 open a live topic, 2 a channel, 3, 7, 8 and 10 a live room, 4 local rich
        // text and 5 a web page; any other type does nothing.
        if (notifyType == 1 || notifyType == 9) {
            // 进入直播
            TopicEntity realtimeInfo = new TopicEntity();
            Map<String, String> param = new HashMap<>();
            // The topic id travels in the param map as a string, while the TopicEntity passed
            // alongside is left empty.
            param.put("topicId", "" + getuiEntity.getNotifyObj());
            enterLiveUtils.viewerEnterLive(realtimeInfo, param);
        } else if (notifyType == 2) {
            // 进入频道
            enterLiveUtils.EnterLiveFromChannle(getuiEntity.getNotifyObj());
        } else if (notifyType == 3 || notifyType == 7 || notifyType == 8 || notifyType == 10) {
            // 进入直播间(列表)
            enterLiveUtils.EnterLiveFromLiveRoom(getuiEntity.getNotifyObj());
        } else if (notifyType == 4) {
            // 富文本
            Intent intent = new Intent();
            intent.setClass(mContext, LoadWebLocalDataActivity.class);
            // For rich text the message body itself is the content to show; for type 5 the same
            // field holds the address.
            intent.putExtra("loadLocalText", getuiEntity.getNotifyMsg());
            intent.putExtra("Title", getuiEntity.getNotifyTitle());
            startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (notifyType == 5) {
            // 跳转网页
            Intent intent = new Intent();
            intent.setClass(mContext, LoadWebActivity.class);
            intent.putExtra("Address", getuiEntity.getNotifyMsg());
            intent.putExtra("Title", getuiEntity.getNotifyTitle());
            startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

}
