package com.zenderen.yundaobo.base;

import android.os.Bundle;

/**
 * The app's fragment base: arguments handed to initBundle before the view, and a loading dialog.
 */
public abstract class BaseFragment extends com.vzan.geetionlib.ui.fragment.BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
    }

    public void initBundle(Bundle bundle) {
    }

    public void showLoading() {
        showWaitDialog("加载中...");
    }

    public void disMissLoading() {
        hideWaitDialog();
    }
}
