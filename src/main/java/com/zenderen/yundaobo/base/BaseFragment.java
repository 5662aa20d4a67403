package com.zenderen.yundaobo.base;

import android.os.Bundle;

import com.zenderen.yundaobo.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The app's fragment base: arguments handed to initBundle before the view, and a loading dialog.
 */
public abstract class BaseFragment extends com.vzan.geetionlib.ui.fragment.BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so values read in initBundle are ready for initView. The
        // bundle is null when no arguments were set.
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

    /**
     * An API answer: onOk when isok, else its Msg as a toast; a failed request gets the network toast.
     */
    public abstract class Answer extends StringCallback {
        public abstract void onOk(String response);

        @Override
        public void onError(Call call, Exception e, int id) {
            // Both outcomes dismiss the loading dialog first.
            disMissLoading();
            ToastUtils.show(mContext, "网络繁忙，请检查网络~");
        }

        @Override
        public void onResponse(String response, int id) throws Exception {
            disMissLoading();
            // A body that is not JSON throws from here.
            JSONObject json = new JSONObject(response);
            // A missing isok counts as failure; a missing Msg shows as "".
            if (json.optBoolean("isok")) {
                onOk(response);
            } else {
                ToastUtils.show(mContext, json.optString("Msg"));
            }
        }
    }
}
