/*
 * Holds a count string and an icon image parsed from a JSON object. A null object sets the count
 * to an empty string and the icon to null, so `isEmpty` then reports true.
 */
package com.allavio.mall.pet.add.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class PetAddBean extends BaseBean {
    //数量
    private String num;
    //按钮图标
    private ImageBean icon;

    public PetAddBean() {
        super(0);
    }

    public void parser(JSONObject jsonObject) {
        if (jsonObject != null) {
            setNum(jsonObject.getString("num"));
            setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
        } else {
            setNum("");
            setIcon(null);
        }
    }
    /**
     * Returns true when the icon is missing or the count is null or empty; a count of "0" still
     * counts as present.
     */
    public boolean isEmpty() {
        return icon == null || TextUtils.isEmpty(num);
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }
}
