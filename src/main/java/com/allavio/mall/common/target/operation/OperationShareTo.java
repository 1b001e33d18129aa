/*
 * Target operation that shares content described by the target's parameter string. apply resolves
 * an activity, parses a ShareBean and hands both to showShare, which either shares at once or lets
 * the user pick a channel.
 */
package com.allavio.mall.common.target.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.share.ShareBean;
import com.allavio.mall.common.util.share.ShareUtils;
import com.allavio.third.dialog.ShareDialog;
import com.allavio.util.util.ContextUtils;

public class OperationShareTo implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean target) {
        // The context may not lead to an activity, so the current activity is tried next; with
        // neither, or when parsing gives a null ShareBean, nothing is shared.
        Activity activity = ContextUtils.getActivity(context);
        if (activity == null) {
            activity = AppManager.newInstance().currentActivity();
        }
        if (activity == null) {
            return;
        }
        ShareBean shareBean = JSON.parseObject(target.getParamStr(), ShareBean.class);
        if (shareBean == null) {
            return;
        }
        showShare(activity, shareBean);
    }

    public void showShare(Activity act, ShareBean shareBean) {
        String shareType = shareBean.getTypes();
        // Exactly one parsed type starts the share directly with that type; zero or several show a
        // ShareDialog listing the parsed types.
        if (ShareUtils.parseShareTypes(shareType).size() == 1) {//如果只有一个，直接去分享
            com.allavio.third.share.ShareUtils.startShare(act, ShareUtils.parseTarget(shareBean).setShareType(ShareUtils.judgeType(shareType)));
        } else {
            new ShareDialog.Builder()
                    .setTargetList(ShareUtils.parseShareTypes(shareType))
                    .setShareBuilder(ShareUtils.parseTarget(shareBean))
                    .build(act)
                    .show();
        }
    }
}
