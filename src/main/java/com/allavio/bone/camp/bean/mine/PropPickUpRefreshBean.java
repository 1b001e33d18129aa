/*
 * Carries a picked-up prop item together with a stack item of a type the caller chooses. The JSON
 * constructor reads only prop_item, so stackItem stays null until setStackItem is called.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;

/**
 * 道具拾取后刷新
 */
public class PropPickUpRefreshBean<T> {
    private PickPropItemBean propItem;
    private T stackItem;

    public PropPickUpRefreshBean() {

    }

    public PropPickUpRefreshBean(JSONObject object) {
        // The object must be non-null here, since getJSONObject is called on it directly.
        propItem = new PickPropItemBean(object.getJSONObject("prop_item"));

    }

    public void setPropItem(PickPropItemBean propItem) {
        this.propItem = propItem;
    }



    public void setStackItem(T stackItem) {
        this.stackItem = stackItem;
    }

    @Deprecated
    public T getStackItem() {
        return stackItem;
    }

    public PickPropItemBean getPropItem() {
        return propItem;
    }
}
