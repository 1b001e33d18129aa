/*
 * Holds one wallet entry: a button, the num text, icon and background images, a title and a
 * navigation target. The JSON constructor fills these fields from one item object in the wallet
 * response. The no-arg constructor and the setters let callers build an entry by hand instead.
 */
package com.allavio.mall.personal.wallet.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class WalletBean extends BaseBean {
    private ButtonBean button;
    private String num;
    private ImageBean icon;
    private ImageBean bgImg;
    private String title;
    private EpetTargetBean target;

    public WalletBean(){}

    /**
     * Reads the keys "button", "num", "icon", "bg_img", "title" and "target". The button is
     * created only when its object is present and non-empty, so it can stay null. The icon,
     * background image and target are always created, even if their keys are absent.
     */
    public WalletBean(final JSONObject itemObject) {
        final JSONObject buttonObject = itemObject.getJSONObject("button");
        if (buttonObject != null && !buttonObject.isEmpty()) {
            this.button = new ButtonBean(buttonObject);
        }
        setNum(itemObject.getString("num"));
        icon = new ImageBean();
        icon.parserJson4(itemObject.getJSONObject("icon"));
        bgImg = new ImageBean();
        bgImg.parserJson4(itemObject.getJSONObject("bg_img"));
        setTitle(itemObject.getString("title"));
        // The target is constructed even when "target" is missing, which is why callers test
        // isEmpty rather than null.
        target = new EpetTargetBean(itemObject.getJSONObject("target"));
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTarget(final EpetTargetBean target) {
        this.target = target;
    }

    public ButtonBean getButton() {
        return button;
    }

    public String getNum() {
        return num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public String getTitle() {
        return title;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
