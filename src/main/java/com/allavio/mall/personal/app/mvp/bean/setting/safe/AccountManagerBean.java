/*
 * Holds one entry of the account management list: an image, a name and a target. The fields are
 * filled from a JSON object by parse and read back through getters. parse returns the same
 * instance, so it can be chained right after construction.
 */
package com.allavio.mall.personal.app.mvp.bean.setting.safe;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class AccountManagerBean {
    private ImageBean img;
    private String name;
    private EpetTargetBean target;

    /**
     * When data is null, every field stays as it was. Otherwise each field is overwritten, and a
     * missing img or target key hands null on to its parser or constructor.
     */
    public AccountManagerBean parse(JSONObject data){
        if(data != null){
            setImg(new ImageBean().parserJson4(data.getJSONObject("img")));
            setName(data.getString("name"));
            setTarget(new EpetTargetBean(data.getJSONObject("target")));
        }
        return this;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
