/*
 * Holds the state of one slot built by TigerTypeBean: the image list shared with its sibling
 * slots, the opened and callback flags, and whether it is the last slot of an end group. For
 * opened slots it also holds the color and num of the chosen goods entry. It is plain accessors
 * with no logic.
 */
package com.allavio.bone.mall.view.openbox.tiger.bean;

import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;

public class TigerTypeItemBean {
    private String color;
    private ArrayList<ImageBean> imageBeans;
    /**
     * Holds the goods_list index chosen for this slot. For a slot that is not opened it stays 0,
     * which cannot be told apart from index 0 through this field alone.
     */
    private int round;
    private boolean isOpenBoxed;
    private boolean isOpenBoxCallback;
    private boolean isEndItem;
    private String num;


    public void setColor(String color) {
        this.color = color;
    }

    public void setImageBeans(ArrayList<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setOpenBoxed(boolean openBoxed) {
        isOpenBoxed = openBoxed;
    }

    public void setOpenBoxCallback(boolean openBoxCallback) {
        isOpenBoxCallback = openBoxCallback;
    }

    public void setEndItem(boolean endItem) {
        isEndItem = endItem;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getColor() {
        return color;
    }

    public ArrayList<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public int getRound() {
        return round;
    }

    public boolean isOpenBoxed() {
        return isOpenBoxed;
    }

    public boolean isOpenBoxCallback() {
        return isOpenBoxCallback;
    }

    public boolean isEndItem() {
        return isEndItem;
    }

    public String getNum() {
        return num;
    }
}
