/*
 * Carries the tip parts and avatar image for one recent-message row, read from JSON.
 */
package com.allavio.bone.shop.widget.list.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class NearestMessageBean {
    private JSONArray tip;
    private ImageBean avatar;

    public NearestMessageBean(){}

    public NearestMessageBean(JSONObject data){
        parse(data);
    }

    /**
     * A null object returns early and leaves both fields as they were. Otherwise the tip array is
     * kept unparsed and is passed as is to the row's text view.
     */
    public void parse(JSONObject data){
        if(data == null){
            return;
        }
        setTip(data.getJSONArray("tip"));
        ImageBean avatar=new ImageBean();
        avatar.parserJson4(data.getJSONObject("avatar"));
        setAvatar(avatar);
    }


    public JSONArray getTip() {
        return tip;
    }

    public void setTip(JSONArray tip) {
        this.tip = tip;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }
}
