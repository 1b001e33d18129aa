package com.allavio.bone.camp.listener;

import com.allavio.bone.camp.bean.detail.CampDetailBean;

/**
 * Callback raised once a CampDetailBean has finished loading or being changed; succeed reports the
 * outcome.
 */
public interface CampDetailDataCompleteListener {
    /**
     * 当CampDetailBean数据操作/加载完毕后的回调
     * @param bean 详情的数据
     * @param succeed 是否操作/加载成功
     */
    void campDetailLoadCompleteCallback(CampDetailBean bean,boolean succeed);
}
