/*
 * Builds web addresses on the api_host string resource for a topic, a channel or a live room, and
 * opens each one through UIHelper.showWebViewActivity with a fixed title. Entering a topic takes
 * two steps: getParams packs the topic id into a map, and getTopicUrl reads the id back from that
 * map.
 */
package com.zenderen.yundaobo.util;

import android.content.Context;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.entity.TopicEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the live pages of a topic, a channel or a live room in the in-app web page.
 */
public class EnterLiveUtils {
    private Context mContext;

    public EnterLiveUtils(Context context) {
        mContext = context;
    }

    public Map<String, String> getParams(TopicEntity topic) {
        Map<String, String> params = new HashMap<>();
        params.put("topicId", "" + topic.getId());
        return params;
    }

    public String getTopicUrl(Map<String, String> params) {
        // A map without topicId puts the text null into the address.
        return mContext.getString(R.string.api_host) + "/live/topic?topicId=" + params.get("topicId");
    }

    public void viewerEnterLive(TopicEntity topic, Map<String, String> params) {
        UIHelper.showWebViewActivity(mContext, getTopicUrl(params), "直播");
    }

    public void EnterLiveFromChannle(int channelId) {
        UIHelper.showWebViewActivity(mContext, mContext.getString(R.string.api_host) + "/live/channel?channelId=" + channelId, "频道");
    }

    public void EnterLiveFromLiveRoom(int liveRoomId) {
        UIHelper.showWebViewActivity(mContext, mContext.getString(R.string.api_host) + "/live/liveroom?liveRoomId=" + liveRoomId, "直播间");
    }
}
