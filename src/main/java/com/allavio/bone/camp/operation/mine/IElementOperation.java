/*
 * Strategy interface for elements on the mine map. pickUp handles mining or cutting an element and
 * returns a bean describing the view refresh, and drop handles discarding. ElementOperationFactory
 * chooses the implementation by element type.
 */
package com.allavio.bone.camp.operation.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.mine.PickPropItemBean;
import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;
import com.allavio.bone.camp.view.mine.ILayerView;

public interface IElementOperation<T> {

    /**
     * 挖矿，砍树
     * @param curPickItem 当前操作的 PickPropItem
     * @param extend 交互扩展接口
     */
    PropPickUpRefreshBean<T> pickUp(ILayerView<T> view, PickPropItemBean curPickItem, JSONObject extend);

    /**
     * 丢弃
     */
    void drop(ILayerView<T> view, PropDropBean<T> dropBean);

}
