/*
 * Holds two strings, image and num_tip, each preset to a default and read or replaced only through
 * plain getters and setters, with no parsing of its own.
 */
package com.allavio.mall.content.circle.bean;

import com.allavio.mall.common.android.BaseBean;

public class TerritoryRewardItemBean extends BaseBean {
    private String image  = "1";
    private String num_tip = "https://img1.baidu.com/it/u=1426608968,546137374&fm=26&fmt=auto";

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNum_tip() {
        return num_tip;
    }

    public void setNum_tip(String num_tip) {
        this.num_tip = num_tip;
    }

}
