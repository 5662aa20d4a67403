/*
 * Login screen offering WeChat login, phone login and links to the user and privacy agreements. A
 * WeChat tap fetches the user's profile through the share API and copies it into a
 * LoginInfoEntity. The entity is stored, then posted to the server under the "Login12Activity"
 * tag. A reply carrying isok stores the returned cookie data, opens the main screen and closes
 * this one. onDestroy cancels that tagged request. initView must run before any click, because the
 * WeChat branch uses the share API it sets.
 */
package com.zenderen.yundaobo.newversion201712.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vzan.geetionlib.ui.activity.BaseActivity;
import com.vzan.utils.SPUtils;
import com.vzan.utils.ToastManager;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.entity.CookieBean;
import com.zenderen.yundaobo.entity.LoginInfoEntity;
import com.zenderen.yundaobo.entity.ReturnBean2;
import com.zenderen.yundaobo.http.BaseAPI;
import com.zenderen.yundaobo.newversion.http.VzanApiNew;
import com.zenderen.yundaobo.util.VzanSPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class Login12Activity extends BaseActivity {

    @Bind(R.id.loginPhone)
    LinearLayout loginPhone;
    @Bind(R.id.loginWX)
    Button loginWX;

    @Bind(R.id.tvProtocol)
    TextView tvProtocol;
    @Bind(R.id.tvPrivacy)
    TextView tvPrivacy;

    /**
     * Set in initView and used only by the WeChat branch of onBtnClick.
     */
    UMShareAPI mShareAPI;

    @OnClick({R.id.loginWX, R.id.tvProtocol, R.id.tvPrivacy, R.id.loginPhone})
    void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.loginWX:
                // Disabled at once so a second tap cannot start another authorization while the
                // first is pending.
                loginWX.setEnabled(false);
                loginWX.setText("正在获取微信授权，请稍后...");
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The callback can arrive after the views were unbound. In that case
                        // loginWX is null and nothing is touched.
                        if (loginWX == null)
                            return;

                        // Only action code 2 from WEIXIN with a non-null map proceeds. For
                        // example, code 0 re-enables the button with the label "微信登录~0".
                        if (i == 2 && map != null && SHARE_MEDIA.WEIXIN == share_media) {
                            LoginInfoEntity loginInfoEntity = null;
                            // A missing key makes map.get return null and toString throw; the
                            // catch drops the partly filled entity, so nothing is sent on.
                            try {
                                loginInfoEntity = new LoginInfoEntity();
                                loginInfoEntity.setUnionid(map.get("unionid").toString());
                                // Unionid is saved to preferences before the other keys are read,
                                // so it stays stored even if a later key is missing.
                                SPUtils.put(Login12Activity.this, "vz_unionid", loginInfoEntity.getUnionid());
                                loginInfoEntity.setOpenid(map.get("openid").toString());
                                loginInfoEntity.setNickname(map.get("name").toString());
                                loginInfoEntity.setHeadimgurl(map.get("iconurl").toString());
                                loginInfoEntity.setCity(map.get("city").toString());
                                loginInfoEntity.setProvince(map.get("province").toString());
                                loginInfoEntity.setCountry(map.get("country").toString());
                                loginInfoEntity.setLanguage(map.get("language").toString());
                                // Sex comes from the "gender" value: 1 when it ends with "男",
                                // otherwise 2.
                                loginInfoEntity.setSex(map.get("gender").toString().endsWith("男") ? 1 : 2);

                            } catch (Exception e) {
                                loginInfoEntity = null;
                            }
                            // Null when the profile lacked one of the keys above.
                            if (loginInfoEntity == null) {
                                loginWX.setText("登录中Exception");
                                return;
                            }
                            loginWX.setEnabled(false);
                            // The profile is persisted before the request, so it remains saved
                            // even when the server login fails.
                            VzanSPUtils.saveWXLoginMesaage(Login12Activity.this, loginInfoEntity);

                            loginWX.setText("登录中，请稍后...");
                            // This tag matches the one onDestroy cancels, so leaving the screen
                            // aborts the pending request.
                            VzanApiNew.loginByWeiXin(Login12Activity.this, loginInfoEntity, "Login12Activity", new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Also called for the request that onDestroy cancels.
                                    if (loginWX == null)
                                        return;
                                    loginWX.setEnabled(true);
                                    loginWX.setText("微信登录");
                                }

                                @Override
                                public void onResponse(String response, int id) throws Exception {
                                    // Only an answer with isok leaves the screen; any other gives
                                    // the button back.
                                    hideWaitDialog();
                                    // An empty response or one whose isok is absent or false takes
                                    // the else branch. Text that is not JSON makes the JSONObject
                                    // constructor throw out of this method.
                                    if (!TextUtils.isEmpty(response) && new JSONObject(response).optBoolean("isok")) {
                                        ReturnBean2<CookieBean> returnBean2 = ReturnBean2.fromJson(response, CookieBean.class);
                                        VzanSPUtils.saveWZANLoginSuccess(Login12Activity.this, returnBean2.getDataObj());
                                        // The main screen is started before finish. The exit
                                        // animation is overridden after finish so it applies to
                                        // this screen's closing.
                                        Main1712Activity.openThisMain1712Actvity(Login12Activity.this);
                                        Login12Activity.this.finish();
                                        overridePendingTransition(0, com.vzan.geetionlib.R.anim.slide_out_right);
                                    } else {
                                        loginWX.setEnabled(true);
                                        loginWX.setText("微信登录");
                                        ToastManager.show("登录失败~~~");
                                    }
                                }
                            });
                        } else {
                            loginWX.setEnabled(true);
                            loginWX.setText("微信登录~" + i);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // The toast is shown before the null check, so it appears even when the
                        // views are already gone.
                        ToastManager.show("授权失败");
                        if (loginWX == null)
                            return;
                        loginWX.setEnabled(true);
                        loginWX.setText("微信登录");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        ToastManager.show("取消授权");
                        if (loginWX == null)
                            return;
                        loginWX.setEnabled(true);
                        loginWX.setText("微信登录");
                    }
                });
                break;
            case R.id.tvProtocol:
                UIHelper.showWebViewActivity(this, "http://docs.example/useragreement/user_agreement.html?v=34324", "用户协议");
                break;
            case R.id.tvPrivacy:
                UIHelper.showWebViewActivity(this, "https://docs.example/useragreement/privacy_agreement.html?v=34324", "隐私协议");
                break;
            case R.id.loginPhone:
                Bundle bundle1 = new Bundle();
                // The account-login page opens with an empty bundle of arguments.
                UIHelper.showCommonActivity(this, UIHelper.CommonFragmentPage.LoginByAccountFragment, bundle1);
                break;
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.activity12_login;
    }

    @Override
    public void initView() {
        // Precondition for the WeChat button. Until this runs, mShareAPI is null and a tap would
        // throw.
        mShareAPI = UMShareAPI.get(this);
    }

    @Override
    public void initData() {
        //下划线
        tvProtocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //下划线

        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAPI.cancelTag("Login12Activity");
    }

    /**
     * The context is cast to Activity after the start call, so a non-Activity context throws
     * ClassCastException once the screen is already launched.
     */
    public static void openThisActivity(Context context) {
        Intent intent = new Intent(context, Login12Activity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public boolean hideToolBar() {
        return false;
    }

    @Override
    public boolean canSwipeBack() {
        // Swipe-back is off, so back presses reach onBackPressed and its double-press rule.
        return false;
    }

    /**
     * Uptime in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press normally shows the hint.
     */
    long lasttime = 0;

    @Override
    public void onBackPressed() {
        // The preference defaults to true. When it is false, back goes straight to the default
        // handling.
        if ((boolean) SPUtils.get(this, "key_exit_app_double", true)) {
            long thistime = SystemClock.uptimeMillis();
            // Example: a press at 10000 ms shows the hint and stores 10000. A press at 12000 ms
            // differs by 2000, so it falls through to finish and then to the default handling.
            if (thistime - lasttime > 3000) {
                lasttime = thistime;
                showToast(getString(R.string.click_quit_again));
                return;
            }
            finish();
        }
        super.onBackPressed();
    }
}
