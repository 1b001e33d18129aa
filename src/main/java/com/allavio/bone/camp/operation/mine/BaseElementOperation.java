/*
 * Default element operation. pickUp wraps the picked item in a new refresh bean without touching
 * the view or extend, and drop forwards the drop bean to the view. Subclasses call super.pickUp
 * and then update the view themselves.
 */
package com.allavio.bone.camp.operation.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.view.mine.ILayerView;

public class BaseElementOperation<T> implements IElementOperation<T>{

    @Override
    public PropPickUpRefreshBean<T> pickUp(ILayerView<T> view, PickPropItemBean bean, JSONObject extend) {
        PropPickUpRefreshBean<T> refreshBean  = new PropPickUpRefreshBean<>();
        refreshBean.setPropItem(bean);
        return refreshBean;
    }

    @Override
    public void drop(ILayerView<T> view, PropDropBean<T> dropBean) {
        view.drop(dropBean);
    }
}
