/*
 * Describes one menu entry, either share or collect, whose label and icons are fixed by its type
 * in the constructor. For collect, the check state switches the label between "取消收藏" and "收藏小店"
 * and the icon between two drawables. Any other type leaves name null and both icons 0.
 */
package com.allavio.bone.shop.details.bean;

import com.allavio.bone.shop.R;

public class ShopDetailsMenuBean {

    private String name;
    private boolean check;
    private final String type;
    private int iconChecked;
    private int iconUnCheck;

    public ShopDetailsMenuBean(String type,boolean checkCollect) {
        this.type = type;
        if("share".equals(type)){
            iconChecked = R.drawable.shop_icon_share_wx;
            iconUnCheck = R.drawable.shop_icon_share_wx;
            name = "分享小店";
            check = false;
        }else if("collect".equals(type)){
            iconChecked = R.drawable.shop_icon_collect_ed;
            iconUnCheck = R.drawable.shop_icon_collect;
            check = checkCollect;
            name = checkCollect ? "取消收藏" : "收藏小店";
        }
    }

    public void setCheck(boolean check) {
        this.check = check;
        // Only collect entries update their label; a share entry keeps "分享小店".
        if("collect".equals(type)) {
            name = check ? "取消收藏" : "收藏小店";
        }
    }

    public boolean isShare() {
        return "share".equals(type);
    }

    public boolean isCollect() {
        return "collect".equals(type);
    }

    public int getIcon() {
        // For share both icons are the same drawable, so the check state has no visible effect
        // there.
        return check ? iconChecked : iconUnCheck;
    }

    public String getName() {
        return name;
    }
    public boolean isCheck() {
        return check;
    }
}
