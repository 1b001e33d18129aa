/*
 * Describes a home refresh request: a pet id, a child type and a loading flag, set through chained
 * setters. copy carries over pid and childType but not showLoading, so every copy starts with
 * loading false.
 */
package com.allavio.bone.home.bean;

public class HomeRefreshBean {
    /**
     * The defaults are an empty pid and the child type "all".
     */
    private String pid = "";
    public String childType = "all";

    private boolean showLoading = false;

    public HomeRefreshBean copy(){
        return new HomeRefreshBean().setPid(pid).setChildType(childType);
    }

    public HomeRefreshBean setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public HomeRefreshBean setChildType(String childType) {
        this.childType = childType;
        return this;
    }

    public HomeRefreshBean setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public String getPid() {
        return pid;
    }

    public String getChildType() {
        return childType;
    }

    public boolean isShowLoading() {
        return showLoading;
    }
}
