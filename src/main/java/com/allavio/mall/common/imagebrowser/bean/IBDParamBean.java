/*
 * Holds the settings for one image-viewing session: the starting position, the tag the dialog is
 * bound under, whether a select box is shown, the selection limit and the select listener.
 */
package com.allavio.mall.common.imagebrowser.bean;

import com.allavio.mall.common.imagebrowser.interfase.OnImageCheckListener;

public class IBDParamBean {
    /**
     * 查看图片时,当前显示的图片的坐标
     */
    public int position=0;
    /**
     * 查看图片时,对话框绑定的tag
     */
    public String fragmentTag="view_image_dialog";
    /**
     * 是否显示图片选择框,默认不显示
     */
    public boolean showCheck = false;
    /**
     * 最大可选中的数量,默认9个
     */
    public int maxSelectCount = 9;
    /**
     * 图片选择监听,默认为空
     */
    public OnImageCheckListener onImageCheckListener;


    public void setPosition(int position) {
        this.position = position;
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setOnImageCheckListener(OnImageCheckListener onImageCheckListener) {
        this.onImageCheckListener = onImageCheckListener;
    }

    /**
     * Copies every field through the setters, listener included, and the listener reference ends
     * up shared by both beans. A null bean leaves this one unchanged.
     */
    public void copyValueByBean(IBDParamBean bean){
        if(null!=bean){
            setPosition(bean.position);
            setFragmentTag(bean.fragmentTag);
            setShowCheck(bean.showCheck);
            setMaxSelectCount(bean.maxSelectCount);
            setOnImageCheckListener(bean.onImageCheckListener);
        }
    }
}
