/*
 * Sets up every screen in a fixed order: the layout comes from getResourceId, the action bar is
 * hidden unless hideToolBar returns false, ButterKnife binds the views, and then initView and
 * initData run, so both can use the bound fields. Clicks on views that have this activity as their
 * listener arrive at onClick(int) with the view id. The activity keeps at most one wait dialog, in
 * mWaitDialog.
 */
package com.vzan.geetionlib.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base screen: content from getResourceId, ButterKnife binding, initView/initData, toast and wait dialog.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    private ProgressDialog mWaitDialog;

    public abstract int getResourceId();

    public abstract void initView();

    public abstract void initData();

    public abstract void onClick(int id);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId());
        if (hideToolBar() && getActionBar() != null) {
            getActionBar().hide();
        }
        // Binding needs the content view that setContentView has just set.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public boolean hideToolBar() {
        return true;
    }

    public boolean canSwipeBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        // Any open dialog is closed first, so a second call does not leave the first dialog
        // showing.
        hideWaitDialog();
        mWaitDialog = ProgressDialog.show(this, null, msg);
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }
}
