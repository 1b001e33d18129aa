/*
 * Holds a list of HeaderBean images and finds the checked one by position or pid.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.allavio.mall.content.publish.mvp.bean.HeaderBean;

import java.util.ArrayList;

public class HeaderCheckImageBean {

    private ArrayList<HeaderBean> imageBeans;

    public HeaderCheckImageBean() {
    }

    /**
     * 返回当前选择的图片的id
     */
    public String getCheckedImageId() {
        // With no images this returns "0"; otherwise it returns the pid at getCheckedPosition,
        // which falls back to the first image when none is checked.
        return isEmpty() ? "0" : imageBeans.get(getCheckedPosition()).getPid();
    }

    /**
     * 返回当前选择的图片的坐标
     */
    public int getCheckedPosition() {
        // Returns the first checked index; for example checks [false, true, true] give 1, while an
        // empty or all-unchecked list gives 0, the same as a checked first image.
        if (isEmpty()) return 0;
        for (int i = 0, size = imageBeans.size(); i < size; i++) {
            HeaderBean headerBean = imageBeans.get(i);
            if (headerBean.isCheck()) return i;
        }
        return 0;
    }

    private boolean isEmpty() {
        return imageBeans == null || imageBeans.isEmpty();
    }

    public void setImageBeans(ArrayList<HeaderBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public ArrayList<HeaderBean> getImageBeans() {
        return imageBeans;
    }
}
