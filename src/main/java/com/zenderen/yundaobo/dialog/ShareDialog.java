/*
 * Bottom dialog that shares a web link to WeChat or WeChat Moments through the Umeng share
 * library. A caller stores the title, description, link and optional thumbnail with setShareInfo
 * and then shows the dialog. A tap on either share icon builds a UMWeb from those fields and sends
 * it with a ShareAction for that platform. Every click handled by onClick closes the dialog. The
 * context must be an Activity because both share methods cast it to one.
 */
package com.zenderen.yundaobo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.vzan.utils.HTMLUtil;
import com.zenderen.yundaobo.R;

/**
 * 分享弹出框
 * <p>
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayout llShareFriend;
    private String title;
    private String link;
    private String content;
    private UMImage image;

    public ShareDialog(Context context) {
        this(context, R.style.dialog_bottom);
        // The themed constructor does not store the context, so it is set here after the chained
        // call.
        this.mContext = context;
    }

    /**
     * This constructor inflates no layout, so llShareFriend stays null and hideShareFriend does
     * nothing.
     */
    private ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @SuppressLint("InflateParams")
    private ShareDialog(Context context, int theme) {
        super(context, theme);
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_share2, null);
        layout.findViewById(R.id.ivShareWeixin).setOnClickListener(this);
        layout.findViewById(R.id.ivShareFriend).setOnClickListener(this);
        layout.findViewById(R.id.iv_delete).setOnClickListener(this);

        // Kept so that hideShareFriend can remove the Moments option after construction.
        llShareFriend = (LinearLayout) layout.findViewById(R.id.llShareFriend);
        super.setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public void hideShareFriend() {
        if (llShareFriend != null) {
            llShareFriend.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * HTML tags are stripped from desc. When nothing is left, the title becomes the description;
     * for example, a desc of "<p></p>" gives content equal to title. This form leaves any earlier
     * thumbnail in place.
     */
    public void setShareInfo(String title, String desc, String url) {
        this.title = title;
        if (HTMLUtil.delHTMLTag(desc).length() > 0) {
            content = HTMLUtil.delHTMLTag(desc);
        } else {
            content = title;
        }
        link = url;
    }

    /**
     * Unlike the three-argument form, an empty stripped desc becomes two spaces instead of the
     * title. This form also stores the thumbnail; passing null means no thumbnail is attached.
     */
    public void setShareInfo(String title, String desc, String url, UMImage image) {
        this.title = title;
        if (HTMLUtil.delHTMLTag(desc).length() > 0) {
            content = HTMLUtil.delHTMLTag(desc);
        } else {
            content = "  ";
        }
        link = url;
        this.image = image;

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivShareWeixin:
                shareToWeiChat();
                break;
            case R.id.ivShareFriend:
                shareToWeiChatCircle();
                break;
            case R.id.iv_delete:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every branch, so each click, whichever view it came from, closes the dialog.
        dismiss();
    }

    /**
     * Reads the fields stored by setShareInfo. Without an earlier call, link, title and content
     * are still null.
     */
    private void shareToWeiChatCircle() {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);//标题
        if (image != null) {
            web.setThumb(image);
        }
        web.setDescription(content);//描述
        // A context that is not an Activity throws ClassCastException here.
        new ShareAction((Activity) mContext)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }

    /**
     * Same as the Moments share except that the platform is WEIXIN.
     */
    private void shareToWeiChat() {
        UMWeb web = new UMWeb(link);
        web.setTitle(title);//标题
        if (image != null) {
            web.setThumb(image);
        }
        web.setDescription(content);//描述
        new ShareAction((Activity) mContext)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }
}
