/*
 * Target operation that asks the version service to download the newest APK through the web. The
 * target's parameters are not used.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.service.EpetService;

public class OperationDownLoadApp implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        EpetService.getVersionService().downLoadNewsApkByWeb(context);
    }
}
