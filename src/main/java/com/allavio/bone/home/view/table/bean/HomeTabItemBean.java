/*
 * Data for one home tab: a page id, display name, subtitle count text and two flags that
 * HomeTabItemView reads for the red-dot badge, with setters that return this so calls chain.
 */
package com.allavio.bone.home.view.table.bean;

import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;

public class HomeTabItemBean extends BaseTabItemBean {

    // ID
    public String page;
    // 名称
    public String name;
    // 数量
    public String subTitle;
    //是否有红点 相册有的
    public boolean hasRedDot = false;

    /**
     * When true, the badge stays hidden even if hasRedDot is set.
     */
    public boolean isUser = false;

    public HomeTabItemBean(String page,String name, String subTitle){
        this.page = page;
        this.name = name;
        this.subTitle = subTitle;
    }

    public HomeTabItemBean setSubTitle(String subTitle){
        this.subTitle = subTitle;
        return this;
    }

    public HomeTabItemBean setUser(boolean user) {
        isUser = user;
        return this;
    }

    public HomeTabItemBean setHasRedDot(boolean hasRedDot){
        this.hasRedDot = hasRedDot;
        return this;
    }

}
