/*
 * Drives the settings page: it titles seven rows from a string array, mirrors the notification
 * switch into shared preferences, shows the version and the cache size, and routes row clicks
 * through onClick by view id. Phone binding first asks the server whether a number is bound and
 * then opens the verification page; cache clearing runs on a worker thread and returns to the UI
 * thread to refresh the size; logout removes the WeChat authorization before clearing login data
 * and exiting. caculateCacheSize runs from initData and again after a successful clear.
 */
package com.zenderen.yundaobo.newversion201712.personalcenter.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vzan.core.AppOperator;
import com.vzan.geetionlib.cache.DataCleanManager;
import com.vzan.geetionlib.ui.dialog.DialogHelp;
import com.vzan.geetionlib.ui.fragment.BaseFragment;
import com.vzan.uikit.LineLinearLayout;
import com.vzan.uikit.togglebutton.ToggleButtonView;
import com.vzan.utils.FileUtil;
import com.vzan.utils.MethodsCompat;
import com.vzan.utils.SPUtils;
import com.vzan.utils.TDevice;
import com.zenderen.yundaobo.R;
import com.zenderen.yundaobo.UIHelper;
import com.zenderen.yundaobo.VzanPlayApplication;
import com.zenderen.yundaobo.dialog.VzanConfirmDialog;
import com.zenderen.yundaobo.newversion.http.VzanApiNew;
import com.zenderen.yundaobo.util.VzanSPUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;
import org.kymjs.kjframe.Core;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.utils.FileUtils;

/**
 * 设置界面
 */
public class SettingFragment extends BaseFragment {
    @Bind(R.id.layout_bindphone)
    LineLinearLayout layout_bindphone; // 绑定手机号
    @Bind(R.id.layout_msg_notify)
    LineLinearLayout layout_msg_notify;// 消息通知开关
    @Bind(R.id.layout_cache)
    LineLinearLayout layout_cache;// 清理缓存
    @Bind(R.id.layout_update)
    LineLinearLayout layout_update;// 版本信息
    @Bind(R.id.layout_evaluation)
    LineLinearLayout layout_evaluation;// 给个评价
    @Bind(R.id.layout_agreement)
    LineLinearLayout layout_agreement;// 用户协议
    @Bind(R.id.layout_privacy)
    LineLinearLayout layout_privacy;// 隐私协议
    @Bind(R.id.exitApp)
    TextView exitApp;// 点击退出

    /**
     * A public no-argument constructor lets the framework recreate the fragment from saved state.
     */
    public SettingFragment() {
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void onPauseOnMe() {
    }

    @Override
    public void onResumeOnMe() {
    }

    @Override
    public void initView() {
        // The switch starts on when the key was never written; the toggle listener set in initData
        // writes every later change to the same key.
        if ((boolean) SPUtils.get(mContext, "key_exit_app_msg_nitify", true)) {
            layout_msg_notify.getTbButton().toggleOn();
        } else {
            layout_msg_notify.getTbButton().toggleOff();
        }
        layout_bindphone.setOnClickListener(this);
        layout_cache.setOnClickListener(this);
        layout_update.setOnClickListener(this);
        layout_evaluation.setOnClickListener(this);
        layout_agreement.setOnClickListener(this);
        layout_privacy.setOnClickListener(this);
        layout_privacy.setVisibility(View.GONE);
        exitApp.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Indexes 0 to 6 are read below, so the array must hold at least seven entries or the
        // lookups throw.
        String[] items = getResources().getStringArray(R.array.setting_view_content);
        layout_msg_notify.getTbButton().setOnToggleChanged(new ToggleButtonView.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                SPUtils.put(mContext, "key_exit_app_msg_nitify", b);
            }
        });

        layout_bindphone.setTitleText(items[0]);
        layout_msg_notify.setTitleText(items[1]);
        layout_cache.setTitleText(items[2]);
        layout_update.setTitleText(items[3]);
        layout_evaluation.setTitleText(items[4]);
        layout_agreement.setTitleText(items[5]);
        layout_privacy.setTitleText(items[6]);

        // The version name and code are joined as name(code), for example "2.1.0(21)", and put
        // into the app_version_code format string.
        layout_update.setDescText(String.format(getResources().getString(R.string.app_version_code), TDevice.getVersionName() + "(" + TDevice.getVersionCode() + ")"));

        caculateCacheSize();
    }

    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.layout_bindphone://绑定手机点击
                // 判断是否已经绑定过手机号
                showWaitDialog("loading...");
                // Errors only hide the wait dialog; on success the server's isBind decides whether
                // the current number is passed as oldPhoneNum to the verification page.
                VzanApiNew.PersonalCenter.getIsBindMobile(mContext, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideWaitDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is hidden before parsing, so a reply that is not JSON
                            // still clears it; the catch then drops the exception and nothing is
                            // shown.
                            hideWaitDialog();
                            JSONObject json = new JSONObject(response);

                            if (json.optBoolean("isok")) {
                                JSONObject obj = json.optJSONObject("dataObj");
                                Bundle bundle = new Bundle();

                                if (obj.optBoolean("isBind")) {
                                    bundle.putString("oldPhoneNum", obj.optString("MobilePhone"));
                                }
                                // actionType 1 is passed whether or not a number is already bound.
                                bundle.putInt("actionType", 1);
                                UIHelper.showCommonActivity(mContext, UIHelper.CommonFragmentPage.GetVerificationCodeFragment, bundle);
                            } else {
                                showToast(json.optString("Msg"));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
                break;
            case R.id.layout_cache://清理缓存
                clearCache();
                break;
            case R.id.layout_evaluation://给个评价
                // A market: URI needs an installed store app; without one a toast says so.
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK lets the store open in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("未安装应用市场~");
                }
                break;
            // Both agreement rows open the given address in the in-app web view with a fixed
            // title.
            case R.id.layout_agreement:
                UIHelper.showWebViewActivity(mContext, "http://agreement.example/user.html?v=34324", "用户协议");
                break;
            case R.id.layout_privacy:
                UIHelper.showWebViewActivity(mContext, "https://agreement.example/privacy.html?v=34324", "隐私协议");
                break;
            case R.id.exitApp:

                // Logout happens only after the user confirms and the WeChat authorization removal
                // completes; the text is disabled while that runs, and only onComplete clears
                // login data and exits.
                VzanConfirmDialog.getConfirmDialog(mContext, "是否退出登录？", new VzanConfirmDialog.VzanDialogClickListener() {
                    @Override
                    public void onClick() {
                        UMShareAPI.get(mContext).deleteOauth((Activity) mContext, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                exitApp.setText(getString(R.string.aborting_));
                                exitApp.setEnabled(false);
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                exitApp.setText(getString(R.string.exit_login));
                                exitApp.setEnabled(true);

                                VzanSPUtils.clearLoginMessage(mContext);
                                UIHelper.exitApp(mContext);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    }
                }).show();
                break;
        }
    }

    /**
     * 清空缓存
     */
    private void clearCache() {
        // Clearing starts only when the confirmation dialog's button fires, and the file work runs
        // off the UI thread through AppOperator.
        DialogHelp.getConfirmDialog(getActivity(), getString(R.string.is_clear_cache_), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                AppOperator.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DataCleanManager
                                    .cleanDatabases(mContext.getApplicationContext());
                            DataCleanManager
                                    .cleanInternalCache(mContext.getApplicationContext());
                            // Uses the same isMethodsCompat(8) test as caculateCacheSize, so the
                            // external cache is cleared exactly when it is counted.
                            if (VzanPlayApplication.isMethodsCompat(8)) {
                                DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(mContext.getApplicationContext()));
                            }
                            // Glide's disk cache must be cleared off the main thread, while
                            // clearMemory below must run on it, hence the split across threads.
                            Glide.get(mContext.getApplicationContext()).clearDiskCache();
                            // 清除图片缓存
                            Core.getKJBitmap().cleanCache();
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.get(mContext.getApplicationContext()).clearMemory();
                                    // Recomputing after clearing makes the row show the reduced
                                    // size.
                                    caculateCacheSize();
                                    showToast(getString(R.string.clear_cache_success));
                                }
                            });
                        } catch (Exception e) {
                            // A failure at any step leaves earlier steps done and skips the rest,
                            // then reports the failure on the UI thread.
                            e.printStackTrace();
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast(getString(R.string.clear_cache_fail));
                                }
                            });
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * 计算缓存的大小
     */
    private void caculateCacheSize() {
        // Stays "0KB" when every counted directory is empty; otherwise the byte total is
        // formatted.
        String fileSize = "0KB";
        File cacheDir = getActivity().getCacheDir();

        // The total counts only the caches that clearing empties, not the files directory.
        long fileSize2 = FileUtil.getDirSize(cacheDir);// 应该应用中的cache大小
        if (VzanPlayApplication.isMethodsCompat(8)) {
            fileSize2 += FileUtil.getDirSize(MethodsCompat.getExternalCacheDir(getActivity()));// 外部应该缓存的文件大小
            // The SD card HTTP cache path is added under the same check as the external cache
            // directory.
            fileSize2 += FileUtil.getDirSize(new File(FileUtils.getSDCardPath()+ File.separator + HttpConfig.CACHEPATH));
        }

        if (fileSize2 > 0)
            fileSize = FileUtil.formatFileSize(fileSize2);

        // The size is written as the row's description text, next to the title set in initData.
        layout_cache.setDescText(fileSize);

    }

}
