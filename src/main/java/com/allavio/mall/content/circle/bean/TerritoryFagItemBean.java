/*
 * Holds a flag id and an image source string, both preset to defaults and changed only through
 * their setters; it has no parsing of its own.
 */
package com.allavio.mall.content.circle.bean;

import com.allavio.mall.common.android.BaseBean;

public class TerritoryFagItemBean extends BaseBean {

    private String flag_id = "1";
    private String src = "https://img1.baidu.com/it/u=1426608968,546137374&fm=26&fmt=auto";

    public String getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(String flag_id) {
        this.flag_id = flag_id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

}
