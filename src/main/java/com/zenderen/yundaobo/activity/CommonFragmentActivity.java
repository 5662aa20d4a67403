/*
 * Rebuilds a page from the intent: the enum name picks the title and the fragment class, and the
 * caller's bundle is nested under BUNDLE_KEY_ARGS in the fragment's arguments.
 */
package com.zenderen.yundaobo.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;

/**
 * Hosts one UIHelper.CommonFragmentPage under its title.
 */
public class CommonFragmentActivity extends Activity {
    public static final String BUNDLE_KEY_PAGE = "BUNDLE_KEY_PAGE";
    public static final String BUNDLE_KEY_ARGS = "BUNDLE_KEY_ARGS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_common);
        // valueOf throws if the name is unknown or missing.
        UIHelper.CommonFragmentPage page = UIHelper.CommonFragmentPage.valueOf(getIntent().getStringExtra(BUNDLE_KEY_PAGE));
        setTitle(page.title);
        // Skipped after recreation, because the fragment manager restores the fragment by itself.
        if (savedInstanceState == null) {
            try {
                Fragment fragment = (Fragment) page.clz.newInstance();
                Bundle args = new Bundle();
                args.putBundle(BUNDLE_KEY_ARGS, getIntent().getBundleExtra(BUNDLE_KEY_ARGS));
                fragment.setArguments(args);
                getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            } catch (Exception e) {
                // Instantiation needs a public no-argument constructor; any failure ends the
                // activity with an unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }
}
