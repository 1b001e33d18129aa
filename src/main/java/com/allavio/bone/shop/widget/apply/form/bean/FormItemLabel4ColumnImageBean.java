/*
 * Describes one tile in the multi-image row of type 104: an image URL, the value submitted for it,
 * an image type and upload progress. The constructor creates the ApplyImageBeanNew from the
 * private-upload flag it is given.
 */
package com.allavio.bone.shop.widget.apply.form.bean;

import com.allavio.bone.shop.apply.mvp.bean.apply.ApplyImageBeanNew;
import com.allavio.mall.common.android.BaseBean;

/**
 * @desc : 提交申请表单中 公用的多张图片的样式 显示内容bean
 */
public class FormItemLabel4ColumnImageBean extends BaseBean{
    /**
     * Label4ColumnImageBean.parse sets 0 for the leading add-image tile and 1 for each preset
     * image.
     */
    private int imageType;
    /**
     * Label4ColumnImageBean.isPost joins only non-empty values, so the add-image tile, which never
     * gets one, adds nothing.
     */
    private String imageValue;
    private String imageUrl;
    private int progress;

    private ApplyImageBeanNew applyImageBean;

    public FormItemLabel4ColumnImageBean(boolean isPrivateUpload) {
        applyImageBean = new ApplyImageBeanNew(isPrivateUpload);
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageUrl(String imageUrl) {

        this.imageUrl = imageUrl;
    }

    public void setApplyImageBean(ApplyImageBeanNew applyImageBean) {
        this.applyImageBean = applyImageBean;
    }

    public int getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ApplyImageBeanNew getApplyImageBean() {
        return applyImageBean;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getImageValue() {
        return imageValue;
    }

    public void setImageValue(String imageValue) {
        this.imageValue = imageValue;
    }

}
