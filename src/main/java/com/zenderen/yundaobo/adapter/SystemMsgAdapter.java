/*
 * Renders each message row by reusing or inflating the row layout, then filling in the title and
 * the message text with tags stripped.
 */
package com.zenderen.yundaobo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vzan.geetionlib.adapter.ListBaseAdapter;
import com.vzan.utils.HTMLUtil;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.entity.GetuiEntity;

/**
 * System message rows: title and message (tags stripped).
 */
public class SystemMsgAdapter extends ListBaseAdapter<GetuiEntity> {
    private Context mContext;

    public SystemMsgAdapter(Context context) {
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing one is inflated, using the parent for
        // layout params without attaching to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.app_item_system_msg, parent, false);
        }
        // Removing tags makes raw HTML in the message read as plain text.
        GetuiEntity item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tvMsgTitle)).setText(item.getNotifyTitle());
        ((TextView) convertView.findViewById(R.id.tvMsgContent)).setText(HTMLUtil.delHTMLTag(item.getNotifyMsg()));
        return convertView;
    }
}
