/*
 * Two actions share one click handler. Forget-password opens GetVerificationCodeFragment in reset
 * mode. Login checks that both fields are non-empty, posts them, and on success saves the parsed
 * CookieBean and swaps this screen for Main1712Activity. Requests carry this page's tag and are
 * cancelled in onDestroy.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.os.Bundle;
import android.widget.EditText;

import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.base.BaseFragment;
import com.zenderen.yundaobo.entity.CookieBean;
import com.zenderen.yundaobo.entity.ReturnBean2;
import com.zenderen.yundaobo.http.BaseAPI;
import com.zenderen.yundaobo.newversion.http.VzanApiNew;
import com.zenderen.yundaobo.newversion201712.main.activity.Main1712Activity;
import com.zenderen.yundaobo.util.ToastUtils;
import com.zenderen.yundaobo.util.VzanSPUtils;

/**
 * Phone + password login; a success saves the login and opens Main1712Activity.
 */
public class LoginByAccountFragment extends BaseFragment {
    EditText etPhone;
    EditText etPassWord;

    @Override
    public int getResourceId() {
        return R.layout.app_fragment_login_by_account;
    }

    @Override
    public void initView() {
        etPhone = (EditText) getView().findViewById(R.id.etPhone);
        etPassWord = (EditText) getView().findViewById(R.id.etPassWord);
        getView().findViewById(R.id.btnLogin).setOnClickListener(this);
        getView().findViewById(R.id.tvForgetPwd).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(int id) {
        // Handled first, so the fields are neither read nor checked for this tap.
        if (id == R.id.tvForgetPwd) {
            Bundle bundle = new Bundle();
            // 2 selects reset, which GetVerificationCodeFragment later passes on with the phone.
            bundle.putInt("actionType", 2);
            UIHelper.showCommonActivity(mContext, UIHelper.CommonFragmentPage.GetVerificationCodeFragment, bundle);
            return;
        }
        String phone = etPhone.getText().toString();
        String pwd = etPassWord.getText().toString();
        // The phone is checked before the password, so when both are empty only the phone toast
        // shows.
        if (phone.length() == 0) {
            ToastUtils.show(mContext, "电话号码不能为空~");
            return;
        }
        if (pwd.length() == 0) {
            ToastUtils.show(mContext, "密码不能为空~");
            return;
        }
        showLoading();
        VzanApiNew.loginByAccount(mContext, phone, pwd, "LoginByAccountFragment", new Answer() {
            @Override
            public void onOk(String response) {
                // The answer text is parsed as ReturnBean2<CookieBean>, and its dataObj, holding
                // UserId and Cookie, is handed to VzanSPUtils to be saved.
                VzanSPUtils.saveWZANLoginSuccess(mContext, ReturnBean2.fromJson(response, CookieBean.class).getDataObj());
                // Opens the main screen before finishing the host activity, so the login page does
                // not stay on the back stack.
                Main1712Activity.openThisMain1712Actvity(mContext);
                getActivity().finish();
            }
        });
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
        // Cancels a login still in flight when the page is destroyed.
        BaseAPI.cancelTag("LoginByAccountFragment");
    }
}
