/*
 * Opens the video player with the target's param string as its argument and null as the third,
 * skipping the call entirely when that string is null or empty.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 *  视频播放
 */
public class OperationVideoPlay implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        String paramStr = bean.getParamStr();
        if (!TextUtils.isEmpty(paramStr)) {
            EpetRouter.goVideoPlayer(context, paramStr, null);
        }
    }
}
