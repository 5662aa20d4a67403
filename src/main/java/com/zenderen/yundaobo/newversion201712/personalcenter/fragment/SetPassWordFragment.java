/*
 * Lets the user enter a new password twice and submits it for the phone number passed in the
 * fragment arguments. initBundle fills phoneNum and actionType, onClick validates the two fields
 * and calls the reset API, and on a successful reply the hosting activity is finished and a
 * reset-success event is posted. The three views are bound after the base class inflates the
 * layout and unbound when the view is destroyed.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vzan.geetionlib.event.PostEventType;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.base.BaseFragment;
import com.zenderen.yundaobo.newversion.http.VzanApiNew;
import com.zenderen.yundaobo.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SetPassWordFragment extends BaseFragment {
    @Bind(R.id.etPassWord)
    EditText etPassWord;
    @Bind(R.id.etRePassWord)
    EditText etRePassWord;

    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    String phoneNum = "";
    /**
     * Keeps 2 only when the fragment has no arguments; with arguments, a missing actionType key
     * yields 0.
     */
    int actionType = 2;

    @Override
    public int getResourceId() {
        return R.layout.fragment_set_password;
    }

    @Override
    public void initBundle(Bundle bundle) {
        if (getArguments() != null) {
            // Both values are read from a bundle nested under BUNDLE_KEY_ARGS, not from the
            // arguments themselves.
            Bundle args = getArguments().getBundle("BUNDLE_KEY_ARGS");
            actionType = args.getInt("actionType", 0);
            phoneNum = args.getString("phoneNum", "");
        }
    }

    @Override
    public void initView() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(int id) {
        // Checks run before the id test, each stopping at its first failure: phone, password,
        // confirmation, length, then match.
        String pwd = etPassWord.getText().toString();
        String rePwd = etRePassWord.getText().toString();

        if (phoneNum.length() == 0) {
            ToastUtils.show(mContext, "电话号码不能为空~");
            return;
        }
        if (pwd.length() == 0) {
            ToastUtils.show(mContext, "密码不能为空~");
            return;
        }
        if (rePwd.length() == 0) {
            ToastUtils.show(mContext, "确认密码不能为空~");
            return;
        }

        // Only fewer than six characters is rejected: "12345" stops here, while "123456" passes on
        // to the match check.
        if (pwd.length() < 6 || rePwd.length() < 6) {
            ToastUtils.show(mContext, "密码长度必须大于6~");
            return;
        }

        if (!pwd.equals(rePwd)) {
            ToastUtils.show(mContext, "两次输入密码不一致");
            return;
        }

        if (id == R.id.btnSubmit) {
            showLoading();
            // The loading indicator shown here is dismissed first in both callbacks, before any
            // toast.
            VzanApiNew.PersonalCenter.getResetPassword(mContext, phoneNum, pwd, rePwd, actionType, "RelevantStudioFragment", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    disMissLoading();
                    ToastUtils.show(mContext, "网络繁忙，请检查网络~");
                }

                @Override
                public void onResponse(String response, int id) throws Exception {
                    disMissLoading();
                    try {
                        JSONObject json = new JSONObject(response);
                        // A false or missing isok shows the server's Msg, or "~" when Msg is
                        // absent; a body that is not JSON falls into the catch and shows the
                        // network toast.
                        if (json.optBoolean("isok")) {

                            // The activity finishes before the event is posted and the toast
                            // shown; mContext, the attached activity, stays usable for the toast
                            // even if the page was closed while the request was pending.
                            ((Activity) mContext).finish();

                            PostEventType test = new PostEventType<String>(PostEventType.PostMsgType.POST_MSG_TYPE_RESET_PASSWORD_SUCCESS);
                            EventBus.getDefault().post(test);

                            ToastUtils.show(mContext, "重置密码成功~");
                        } else {
                            ToastUtils.show(mContext, json.optString("Msg", "~"));
                        }
                    } catch (Exception e) {
                        ToastUtils.show(mContext, "网络繁忙，请检查网络~");
                    }
                }
            });
        }
    }

    @Override
    public void onResumeOnMe() {

    }

    @Override
    public void onPauseOnMe() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView because the base class supplies the view; after
        // onDestroyView the fields are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


}
