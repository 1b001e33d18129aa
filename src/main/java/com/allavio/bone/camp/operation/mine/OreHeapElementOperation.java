/*
 * Mining operation for ore heaps. It builds the refresh bean through BaseElementOperation, passes
 * it to the view's pickUp and returns the same bean. drop is inherited and forwards to the view.
 */
package com.allavio.bone.camp.operation.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.mine.OreStackBean;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.view.mine.ILayerView;

public class OreHeapElementOperation extends BaseElementOperation<OreStackBean>{

    @Override
    public PropPickUpRefreshBean<OreStackBean> pickUp(ILayerView<OreStackBean> view, PickPropItemBean curPickItem, JSONObject extend) {
        PropPickUpRefreshBean<OreStackBean> propPickUpRefreshBean = super.pickUp(view, curPickItem, extend);
        // The view and the caller receive the same bean object.
        view.pickUp(propPickUpRefreshBean);
        return propPickUpRefreshBean;
    }
}
