/*
 * Fallback for element types the factory does not map. Both methods only write a debug log and
 * leave the view unchanged.
 */
package com.allavio.bone.camp.operation.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.view.mine.ILayerView;
import com.allavio.mall.common.util.MLog;

public class NotFindOperation<T> implements IElementOperation<T>{

    @Override
    public PropPickUpRefreshBean<T> pickUp(ILayerView<T> view, PickPropItemBean curPickItem, JSONObject extend) {
        //没有找到实现
        MLog.d("矿场上没有找到对应的元素策略！");
        // Callers get null here instead of a refresh bean and must handle it.
        return null;
    }

    @Override
    public void drop(ILayerView<T> view, PropDropBean<T> dropBean) {
        MLog.d("矿场上没有找到对应的元素策略！");
    }
}
