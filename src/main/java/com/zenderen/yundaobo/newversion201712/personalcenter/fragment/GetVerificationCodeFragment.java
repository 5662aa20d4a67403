/*
 * The user sends a code to a phone, then submits the code; a passing check opens
 * SetPassWordFragment with the phone and actionType. The page listens on EventBus from onCreate to
 * onDestroy and closes its activity when the password-set event arrives. onDestroy also cancels
 * its requests by tag. actionType and the optional current bound phone come from the arguments
 * bundle.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vzan.geetionlib.event.PostEventType;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.base.BaseFragment;
import com.zenderen.yundaobo.http.BaseAPI;
import com.zenderen.yundaobo.newversion.http.VzanApiNew;
import com.zenderen.yundaobo.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Checks a phone by SMS code, then opens the set-password page (actionType 1 bind, 2 reset).
 */
public class GetVerificationCodeFragment extends BaseFragment {
    /**
     * Stays 2 when there are no arguments or the actionType key is missing.
     */
    int actionType = 2;
    String oldPhoneNum;
    EditText etPhone;
    EditText etCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initBundle(Bundle bundle) {
        // Arguments sit nested under BUNDLE_KEY_ARGS; a null outer bundle or a missing inner one
        // leaves the defaults.
        Bundle args = bundle == null ? null : bundle.getBundle("BUNDLE_KEY_ARGS");
        if (args != null) {
            actionType = args.getInt("actionType", 2);
            oldPhoneNum = args.getString("oldPhoneNum");
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.app_fragment_get_verification_code;
    }

    @Override
    public void initView() {
        View v = getView();
        etPhone = (EditText) v.findViewById(R.id.etPhone);
        etCode = (EditText) v.findViewById(R.id.etCode);
        TextView tvOldPhone = (TextView) v.findViewById(R.id.tvOldPhone);
        // With no current bound phone the line is hidden; otherwise it shows that number.
        if (TextUtils.isEmpty(oldPhoneNum)) {
            tvOldPhone.setVisibility(View.GONE);
        } else {
            tvOldPhone.setText("当前绑定手机：" + oldPhoneNum);
        }
        v.findViewById(R.id.btnSendCode).setOnClickListener(this);
        v.findViewById(R.id.btnNext).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(int id) {
        final String phone = etPhone.getText().toString();
        // Both buttons need a phone; an empty one stops here with a toast before any request is
        // made.
        if (phone.length() == 0) {
            ToastUtils.show(mContext, "电话号码不能为空~");
            return;
        }
        // Shown for both branches before the request is posted.
        showLoading();
        // Any id other than btnSendCode is treated as btnNext.
        if (id == R.id.btnSendCode) {
            VzanApiNew.sendCode(mContext, phone, "GetVerificationCodeFragment", new Answer() {
                @Override
                public void onOk(String response) {
                    ToastUtils.show(mContext, "验证码已发送");
                }
            });
        } else {
            // The code is read at tap time; an empty code is posted as it is and left to the
            // server.
            VzanApiNew.checkCode(mContext, phone, etCode.getText().toString(), "GetVerificationCodeFragment", new Answer() {
                @Override
                public void onOk(String response) {
                    // phone is final so the callback can read it later; actionType is read when
                    // the answer arrives.
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNum", phone);
                    bundle.putInt("actionType", actionType);
                    UIHelper.showCommonActivity(mContext, UIHelper.CommonFragmentPage.SetPassWordFragment, bundle);
                }
            });
        }
    }

    /**
     * Closes this page once SetPassWordFragment reports the password set.
     */
    @Subscribe
    public void onEvent(PostEventType event) {
        // Other event types are ignored; finish closes the activity that holds this page.
        if (event.getMsgType() == PostEventType.PostMsgType.POST_MSG_TYPE_RESET_PASSWORD_SUCCESS) {
            getActivity().finish();
        }
    }

    @Override
    public void onResumeOnMe() {
    }

    @Override
    public void onPauseOnMe() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops events reaching a destroyed page and cancels the pending requests under this
        // page's tag.
        EventBus.getDefault().unregister(this);
        BaseAPI.cancelTag("GetVerificationCodeFragment");
    }
}
