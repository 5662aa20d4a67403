/*
 * Activity whose two rows both open the shared common activity: tvSetting shows the settings page,
 * and any other click, tvSystemMsg included, shows the system messages page.
 */
package com.zenderen.yundaobo.newversion201712.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;

/**
 * The screen after login: rows opening the system messages and settings pages.
 */
public class Main1712Activity extends Activity implements View.OnClickListener {

    /**
     * Expects an Activity context, since no new-task flag is set on the intent.
     */
    public static void openThisMain1712Actvity(Context context) {
        context.startActivity(new Intent(context, Main1712Activity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_main1712);
        findViewById(R.id.tvSystemMsg).setOnClickListener(this);
        findViewById(R.id.tvSetting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click not from tvSetting falls to the system messages page, and each open gets a
        // fresh empty Bundle.
        UIHelper.showCommonActivity(this, v.getId() == R.id.tvSetting
                ? UIHelper.CommonFragmentPage.SettingFragment : UIHelper.CommonFragmentPage.SystemMsgFragment, new Bundle());
    }
}
