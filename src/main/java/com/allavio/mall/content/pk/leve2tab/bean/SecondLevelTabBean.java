/*
 * Holds one tab entry with a key, a title, an optional subtitle and optional child entries, so
 * entries can nest into a tab tree.
 */
package com.allavio.mall.content.pk.leve2tab.bean;

import java.util.ArrayList;
import java.util.List;

public class SecondLevelTabBean {
    public String key;
    public String title;
    public String subTitle;
    public List<SecondLevelTabBean> childTabBeans;

    public SecondLevelTabBean(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public SecondLevelTabBean(String key, String title, String subTitle) {
        this.key = key;
        this.title = title;
        this.subTitle = subTitle;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * The child list is created lazily on the first add, so an entry without children keeps
     * childTabBeans null and readers must check for null; null or duplicate children are stored as
     * given.
     */
    public void addChildBean(SecondLevelTabBean childTabBean) {
        if (childTabBeans == null) {
            childTabBeans = new ArrayList<>();
        }
        childTabBeans.add(childTabBean);
    }
}
