/*
 * Holds one prop slot in a list, parsed from JSON. An empty or null JSON object gives an empty
 * slot with id and propId set to "" and propNum set to -1, which hasProp reports as no prop.
 * isSelf is fixed at construction. The checked flag lives in BaseBean and parse sets it from
 * "checked". showDelete is UI state set only through its setter and is never read from JSON.
 */
package com.allavio.mall.common.android.package_.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * <pre>
 *      desc  : 道具列表的item数据
 * </pre>
 */
public class PropListBean extends BaseBean {

    /**
     * 属于那一组数据
     */
    private int group = 0;

    /**
     * ID
     */
    private String id = "";

    /**
     * 是否为自己的道具
     */
    private final boolean isSelf;

    /**
     * 道具名称
     */
    private String propName;

    /**
     * 道具ICON
     */
    private ImageBean propIcon;

    /**
     * 角标
     */
    private ImageBean topIcon;

    /**
     * 道具ID
     */
    private String propId = "";

    /**
     * 道具数量
     */
    private int propNum;

    /**
     * 是否可以销毁
     */
    private boolean canTrash = false;

    /**
     * 提示文案
     */
    private String tip;

    /**
     * 跳转属性
     */
    private EpetTargetBean target;

    /**
     * 传多道具参数时使用
     */
    private JSONObject param;

    /**
     * 道具属性对应的键（如：prop_attr_key=old_degrees）
     */

    private String propAttrKey;

    /**
     * 道具属性
     */
    private JSONObject propAttr;

    /**
     * 新增的道具数量
     */
    private String newAddNum;
    /**
     * 角标图（如：新、限定）
     */
    private ImageBean markIcon;
    /**
     * 是否处于删除模式（界面状态，不来自接口）
     */
    private boolean showDelete = false;


    /**
     * The group keeps its default of 0 with this constructor.
     */
    public PropListBean(boolean isSelf, JSONObject data) {
        super();
        this.isSelf = isSelf;
        this.parse(data);
    }

    public PropListBean(boolean isSelf, int group, JSONObject data) {
        super();
        this.isSelf = isSelf;
        this.group = group;
        this.parse(data);
    }

    /**
     * Only propId decides this; a slot with an id but no propId still counts as empty.
     */
    public boolean hasProp() {
        return !TextUtils.isEmpty(propId);
    }

    /**
     * For example "3" gives true, while "0", "" and null give false.
     */
    public boolean hasNewTip() {
        return !TextUtils.isEmpty(newAddNum) && !"0".equals(newAddNum);
    }

    /**
     * On empty input only id, propId and propNum are reset before returning; other fields keep any
     * earlier values, or their defaults on a new bean.
     */
    public void parse(JSONObject data) {
        if (JSONHelper.isEmpty(data)) {
            setId("");
            setPropId("");
            setPropNum(-1);
            return;
        }

        // Set first, from "checked"; a missing key gives false.
        super.setCheck(data.getBooleanValue("checked"));
        setId(data.getString("id"));
        setPropId(data.getString("prop_id"));
        setPropName(data.getString("prop_name"));
        setPropIcon(new ImageBean().parserJson4(data.getJSONObject("prop_icon")));
        // topIcon is replaced only when the key is present, so otherwise it keeps its previous
        // value, which is null on a new bean.
        if (data.containsKey("top_icon")) {// 部分列表无该字段
            setTopIcon(new ImageBean().parserJson4(data.getJSONObject("top_icon")));
        }
        // getIntValue gives 0 for a missing key, unlike the -1 used for empty input.
        setPropNum(data.getIntValue("prop_num"));
        setNewAddNum(data.getString("new_add_num"));
        // Assigned directly because markIcon has no setter.
        markIcon = new ImageBean().parserJson4(data.getJSONObject("mark_icon"));
        setCanTrash(data.getBooleanValue("can_trash"));
        setTip(data.getString("tip"));
        setParam(data.getJSONObject("param"));
        setPropAttrKey(data.getString("prop_attr_key"));
        setPropAttr(data.getJSONObject("prop_attr"));
        JSONObject targetJsonObj = data.getJSONObject("target");
        // A missing or empty target object leaves target unchanged, null on a new bean.
        if (targetJsonObj != null && !targetJsonObj.isEmpty()) {
            setTarget(new EpetTargetBean(targetJsonObj));
        }
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setTopIcon(ImageBean topIcon) {
        this.topIcon = topIcon;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public void setCanTrash(boolean canTrash) {
        this.canTrash = canTrash;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }

    public void setPropAttrKey(String propAttrKey) {
        this.propAttrKey = propAttrKey;
    }

    public void setPropAttr(JSONObject propAttr) {
        this.propAttr = propAttr;
    }

    public void setNewAddNum(String newAddNum) {
        this.newAddNum = newAddNum;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public ImageBean getMarkIcon() {
        return markIcon;
    }

    public int getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public ImageBean getTopIcon() {
        return topIcon;
    }

    public String getPropId() {
        return propId;
    }

    public int getPropNum() {
        return propNum;
    }

    public boolean isCanTrash() {
        return canTrash;
    }

    public String getTip() {
        return tip;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getPropAttrKey() {
        return propAttrKey;
    }

    public JSONObject getParam() {
        return param;
    }

    public String getNewAddNum() {
        return newAddNum;
    }

    public JSONObject getPropAttr() {
        return propAttr;
    }
}
