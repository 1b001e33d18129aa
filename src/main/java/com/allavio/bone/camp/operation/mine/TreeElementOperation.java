/*
 * Cutting operation for trees. It builds the refresh bean through BaseElementOperation, hands it
 * to the view's pickUp and returns it. drop is inherited and forwards to the view.
 */
package com.allavio.bone.camp.operation.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.bean.mine.TreeBean;
import com.allavio.bone.camp.view.mine.ILayerView;

public class TreeElementOperation extends BaseElementOperation<TreeBean>{

    @Override
    public PropPickUpRefreshBean<TreeBean> pickUp(ILayerView<TreeBean> view, PickPropItemBean curPickItem, JSONObject extend) {
        PropPickUpRefreshBean<TreeBean> propPickUpRefreshBean = super.pickUp(view, curPickItem, extend);
        // The view and the caller share the same bean object.
        view.pickUp(propPickUpRefreshBean);
        return propPickUpRefreshBean;
    }
}
