/*
 * Link form item of type 105, hidden by default and sent under link_param. It counts as data once
 * a LinkDetailBean is set, and it is posted only when it is also shown.
 */
package com.allavio.mall.content.publish.widget.bean;

import java.util.ArrayList;

public class PublishItemLinkBean extends BasePublishItemBean{

    private LinkDetailBean linkDetailBean;
    private ArrayList<String> linkageItemParamNames;

    public PublishItemLinkBean() {
        setItemType(FORM_ITEM_TYPE_LINK);
        setParamName("link");
        setShow(false);
        setRequestParamName("link_param");
        linkageItemParamNames = new ArrayList<>();
        // Lists images as its one linked item param name by default.
        linkageItemParamNames.add("images");
    }

    @Override
    public boolean isLinkData() {
        return  linkDetailBean != null;
    }

    @Override
    public Object getRequestParamValue() {
        // Reads the detail bean without a null check, so call this only when isLinkData is true.
        return linkDetailBean.getJson();
    }

    @Override
    public boolean isPost() {
        if (isLinkData() && isShow()) {
            return true;
        }
        return super.isPost();
    }

    public LinkDetailBean getLinkDetailBean() {
        return linkDetailBean;
    }

    public void setLinkDetailBean(LinkDetailBean linkDetailBean) {
        this.linkDetailBean = linkDetailBean;
    }

    public ArrayList<String> getLinkageItemParamNames() {
        return linkageItemParamNames;
    }

    public void setLinkageItemParamNames(ArrayList<String> linkageItemParamNames) {
        this.linkageItemParamNames = linkageItemParamNames;
    }
}
