/*
 * Holds one album prop entry for the list grid: its icon, name, count and jump target. parse reads
 * all four fields, and GalleryListAdapter uses the count to decide whether to show its tip view.
 */
package com.sytera.gallery.widget.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 相册道具基础数据
 */
public class GalleryPropItemBean extends BaseBean{

    /*相册道具图*/
    private String icon;
    /*相册道具名称*/
    private String albumName;
    /*跳转逻辑*/
    private EpetTargetBean target;
    /*道具数量*/
    private int propNum;

    /**
     * Leaves the strings and target null and the count 0 until setters or parse fill them.
     */
    public GalleryPropItemBean(){}

    public GalleryPropItemBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        setIcon(jsonObject.getString("icon"));
        setAlbumName(jsonObject.getString("album_name"));
        // getIntValue yields 0 when prop_num is absent, which makes the list cell show its tip.
        setPropNum(jsonObject.getIntValue("prop_num"));
        // A new target object is always created and stored. It is handed whatever getJSONObject
        // returns, and that is null when "target" is absent.
        EpetTargetBean epetTargetBean = new EpetTargetBean();
        epetTargetBean.parse(jsonObject.getJSONObject("target"));
        setTarget(epetTargetBean);
    }

    /**
     * 设置道具图标
     * @param icon  道具图标
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 设置相册道具名称
     * @param albumName 相册道具名称
     */
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    /**
     * 设置道具目标
     * @param target    目标数据
     */
    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    /**
     * 获取道具图标
     * @return  道具图标
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取道具名称
     * @return  道具名称
     */
    public String getAlbumName() {
        return albumName;
    }

    /**
     * 获取道具目标
     * @return  道具目标
     */
    public EpetTargetBean getTarget() {
        // Non-null after parse, because parse always stores a fresh EpetTargetBean.
        return target;
    }

    /**
     * 获取道具数量
     * @return  数量
     */
    public int getPropNum() {
        // Counts below 1 make GalleryListAdapter show the tip view for this item.
        return propNum;
    }

    /**
     * 设置道具数量
     * @param propNum   道具数量
     */
    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }
}
