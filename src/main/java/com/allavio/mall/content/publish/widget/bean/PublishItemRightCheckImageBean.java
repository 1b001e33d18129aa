/*
 * Holds a set of right-side images that can be checked and turns the checked ones into a request
 * value. parse runs the label parsing of the parent, then copies the multiple-choice flag and the
 * image list from a PublishItemBean. getRequestParamValue joins the ids of the checked images with
 * commas.
 */
package com.allavio.mall.content.publish.widget.bean;

import com.allavio.mall.content.publish.mvp.bean.ImageCheckBean;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;

import java.util.ArrayList;

/**
 * 发布页在右侧选中的ImageBean
 */


public class PublishItemRightCheckImageBean extends PublishItemLabelBean{

    /**
     * 在右侧的图片集合
     */
    private ArrayList<ImageCheckBean> rightImageBeans;

    /**
     * 是否多选，默认单选
     */
    private boolean isMultiple;

    public PublishItemRightCheckImageBean(){
        setItemType(101);
    }

    @Override
    public void parse(PublishItemBean itemBean) {
        super.parse(itemBean);
        setMultiple(itemBean.isMultiple());
        // The list returned by getMyPets is kept as-is, and the checked flags on its beans are
        // what getCheckImageIds reads later.
        setRightImageBeans(itemBean.getMyPets());
    }

    @Override
    public Object getRequestParamValue() {
        return getCheckImageIds();
    }

    /**
     * 获取所有选中的Id，以逗号分隔
     */
    private String getCheckImageIds(){
        StringBuilder stringBuilder = new StringBuilder();
        for (ImageCheckBean checkBean : rightImageBeans) {
            if(checkBean.isChecked()){
                stringBuilder.append(checkBean.getId()).append(",");
            }
        }
        // With no checked image the builder is empty and an empty string is returned; otherwise
        // the trailing comma is cut, so checked ids 3 and 7 give "3,7".
        if (stringBuilder.length() == 0) {
            return "";
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    public void setRightImageBeans(ArrayList<ImageCheckBean> rightImageBeans) {
        this.rightImageBeans = rightImageBeans;
    }

    public ArrayList<ImageCheckBean> getRightImageBeans() {
        return rightImageBeans;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setMultiple(boolean multiple) {
        isMultiple = multiple;
    }
}
