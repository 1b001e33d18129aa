/*
 * Holds one reward item from a hero capture result: its id, its count as text and its icon, filled
 * from prop_id, num and prop_icon by parse.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 首页-岛屿-捕捉英雄结果
 */
public class RewardPropBean implements JSONHelper.IData {
    /**
     * Created once in the constructor and filled in place by parse, so getIcon always returns the
     * same ImageBean instance across parses.
     */
    private final ImageBean icon;
    private String id;
    private String num;

    public RewardPropBean() {
        this.icon = new ImageBean();
    }

    @Override
    public void parse(JSONObject data) {
        if(data == null){
            return;
        }
        setId(data.getString("prop_id"));
        setNum(data.getString("num"));
        icon.parserJson4(data.getJSONObject("prop_icon"));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getNum() {
        return num;
    }
}
