package com.allavio.third.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.allavio.pay.bean.ShareBean;
import com.allavio.pay.core.wx.WXUtils;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnShareListener;

/**
 * 分享内容与分享目标；share按目标分享到微信会话、朋友圈或收藏
 */
public class ShareBuilder {
    private String title;
    private String description;
    private String textOrWebUrl;
    private String thumb;
    //分享类型，取ShareConfig.SHARE_TYPE，默认网页
    private int shareType = ShareConfig.SHARE_WEB;
    //分享目标，取ShareConfig.SHARE_TARGET
    private int shareTarget;

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareBuilder setTextOrWebUrl(String textOrWebUrl) {
        this.textOrWebUrl = textOrWebUrl;
        return this;
    }

    public String getTextOrWebUrl() {
        return textOrWebUrl;
    }

    public ShareBuilder setThumb(String thumb) {
        this.thumb = thumb;
        return this;
    }

    public ShareBuilder setShareType(@ShareConfig.SHARE_TYPE int shareType) {
        this.shareType = shareType;
        return this;
    }

    public ShareBuilder setShareTarget(@ShareConfig.SHARE_TARGET int shareTarget) {
        this.shareTarget = shareTarget;
        return this;
    }

    /**
     * 分享到目标应用；本版本只接入了微信，其他目标提示不支持
     */
    public void share(Activity activity) {
        int scene;
        switch (shareTarget) {
            case ShareConfig.TARGET_WX:
                scene = WXUtils.WX_SCENE_SESSION;
                break;
            case ShareConfig.TARGET_WX_CIRCLE:
                scene = WXUtils.WX_SCENE_TIMELINE;
                break;
            case ShareConfig.TARGET_WX_COLLECT:
                scene = WXUtils.WX_SCENE_FAVORITE;
                break;
            default:
                Toast.makeText(activity, "暂不支持该分享方式", Toast.LENGTH_SHORT).show();
                return;
        }
        ShareBean bean = new ShareBean();
        bean.setShareType(shareType);
        bean.setTitle(title);
        //文本分享时分享的是文字内容
        bean.setDesc(shareType == ShareConfig.SHARE_TEXT ? textOrWebUrl : description);
        bean.setUrl(textOrWebUrl);
        if (TextUtils.isEmpty(thumb)) {
            bean.setIconType("res");
            bean.setIconRes(com.allavio.pay.R.drawable.pay_icon_logo);
        } else {
            bean.setIconType("url");
            bean.setIcon(thumb);
        }
        WXUtils.getInstance(activity).share(activity, scene, bean, new OnShareListener() {
            @Override
            public void onShareSuccess(AppType appType) {
            }

            @Override
            public void onShareFail(AppType appType, String errorCode, String errorInfo) {
                Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShareCancel(AppType appType) {
            }
        });
    }
}
