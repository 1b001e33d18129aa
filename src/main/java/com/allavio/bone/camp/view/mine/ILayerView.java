package com.allavio.bone.camp.view.mine;

import com.allavio.bone.camp.bean.mine.PropDropBean;
import com.allavio.bone.camp.bean.mine.PropPickUpRefreshBean;

/**
 * 图层的View接口
 *
 * @param <T> 支持数据泛型
 */
public interface ILayerView<T> {

    /**
     * 拾取道具后的刷新数据
     *
     * @param data 数据
     */
    void pickUp(PropPickUpRefreshBean<T> data);

    /**
     * 丢弃道具后的数据
     *
     * @param data 数据
     */
    void drop(PropDropBean<T> data);


    /**
     * This receives a failure message in place of pick-up or drop data.
     */
    void handlerError(String msg);

}
