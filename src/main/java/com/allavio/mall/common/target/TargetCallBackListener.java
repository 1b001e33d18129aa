/*
 * Declares the one callback that receives a TargetCallBackBean after a jump has finished.
 */
package com.allavio.mall.common.target;

import com.allavio.mall.common.target.bean.TargetCallBackBean;

/**
 * 跳转成功后回调接口
 */
public interface TargetCallBackListener {

    void targetCallBack(TargetCallBackBean result);

}
