/*
 * Describes one item shown in the garbage can. Two parse overloads, one for fastjson and one for
 * org.json objects, read the same five keys. Both skip the object unless it has an "icon" key,
 * leaving every field null. The icon sub-object goes through ImageBean.parserJson4, and its result
 * is stored.
 */
package com.allavio.activity.dung.bean.garbage;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 垃圾桶物品条目
 */
public class DungBagGarbageCanGoodsItemBean extends BaseBean {
    private String color;
    private String name;
    private ImageBean icon;
    private String big_icon;
    private String desc;

    /**
     * Routes to the fastjson overload of parse; the org.json constructor below does the same for
     * its own type.
     */
    public DungBagGarbageCanGoodsItemBean(JSONObject object){
        parse(object);
    }

    public DungBagGarbageCanGoodsItemBean(org.json.JSONObject object){
        parse(object);
    }


    public void parse(org.json.JSONObject object){
        // An object without "icon" counts as empty, so a name or color alone does not fill the
        // bean.
        if(null == object || !object.has("icon")){
            return;
        }
        // optString yields an empty string for a missing key, while the fastjson overload's
        // getString yields null, so the two paths can store different values for the same absent
        // field.
        setColor(object.optString("color"));
        setName(object.optString("name"));
        setIcon(new ImageBean().parserJson4(object.optJSONObject("icon")));
        setBig_icon(object.optString("big_icon"));
        setDesc(object.optString("desc"));
    }

    public void parse(JSONObject object) {
        if (null == object || !object.containsKey("icon")) return;
        setColor(object.getString("color"));
        setName(object.getString("name"));
        setIcon(new ImageBean().parserJson4(object.getJSONObject("icon")));
        setBig_icon(object.getString("big_icon"));
        setDesc(object.getString("desc"));
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public String getBig_icon() {
        return big_icon;
    }

    public void setBig_icon(String big_icon) {
        this.big_icon = big_icon;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
