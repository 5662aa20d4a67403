/*
 * Gives each page the same lifecycle path. onAttach keeps the context, onCreateView inflates
 * getResourceId and binds ButterKnife to it, onViewCreated then runs initView and initData, and
 * onDestroyView unbinds. onResume and onPause pass on to onResumeOnMe and onPauseOnMe, and clicks
 * reach onClick(int) with the view id. Toasts and the single wait dialog use the context kept at
 * attach time.
 */
package com.vzan.geetionlib.ui.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base page: inflates getResourceId, binds ButterKnife, then initView/initData once the view exists.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach; the toast and wait-dialog helpers depend on it.
     */
    protected Context mContext;
    private ProgressDialog mWaitDialog;

    public abstract int getResourceId();

    public abstract void initView();

    public abstract void initData();

    public abstract void onClick(int id);

    public abstract void onResumeOnMe();

    public abstract void onPauseOnMe();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResourceId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has returned, so getView() and the bound fields are ready.
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeOnMe();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseOnMe();
    }

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showWaitDialog(String msg) {
        // Any open dialog is closed first, so only one shows at a time.
        hideWaitDialog();
        mWaitDialog = ProgressDialog.show(mContext, null, msg);
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }
}
