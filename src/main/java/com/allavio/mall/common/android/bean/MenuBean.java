package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSON;

/**
 * One tab of a menu from the server: its type, name, request parameters (JSON text), icons and
 * whether it opens selected. toString gives the JSON that parses back into a MenuBean, which is how
 * fragments receive it in their arguments.
 */
public class MenuBean {
    private String type;
    private String name;
    private String param;
    private boolean checked;
    private String icon;
    private String checkIcon;
    private ImageBean statusImg;

    public MenuBean copy() {
        MenuBean bean = new MenuBean();
        bean.type = type;
        bean.name = name;
        bean.param = param;
        bean.checked = checked;
        bean.icon = icon;
        bean.checkIcon = checkIcon;
        bean.statusImg = statusImg;
        return bean;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCheckIcon() {
        return checkIcon;
    }

    public void setCheckIcon(String checkIcon) {
        this.checkIcon = checkIcon;
    }

    public ImageBean getStatusImg() {
        return statusImg;
    }

    public void setStatusImg(ImageBean statusImg) {
        this.statusImg = statusImg;
    }
}
