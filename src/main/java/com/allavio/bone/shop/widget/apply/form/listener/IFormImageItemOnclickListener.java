/*
 * Callback for a tapped form image slot, given a type code, parameter name and image count.
 */
package com.allavio.bone.shop.widget.apply.form.listener;

public interface IFormImageItemOnclickListener {

    /**
     * 图片点击
     *
     * @param type
     *         点击类别
     */
    void onImageItemClick(int type, String paramName, int maxImageCount);
}
