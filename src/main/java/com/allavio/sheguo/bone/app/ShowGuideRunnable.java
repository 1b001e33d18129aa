/*
 * Shows the main-screen guide from the activity's handler once the guide page, new-user gift
 * dialog and permission dialog are all hidden.
 */
package com.allavio.sheguo.bone.app;

import com.allavio.mall.common.listener.IMaskViews;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.sheguo.bone.guide.MainGuideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页、新人礼品弹窗、权限弹框都未展示时显示首页引导
 */
class ShowGuideRunnable implements Runnable {
    final MainActivity activity;

    ShowGuideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 显示普通新手引导页
     */
    @Override
    public void run() {
        // Stops if any of the activity's three showing flags is set.
        if (activity.guidePageShowing || activity.newPeopleGiftDialogShowing || activity.permissionShowing) {
            return;
        }
        List<IMaskViews.IMaskView> guideViews = new ArrayList<>();
        if (guideViews.isEmpty()) {
            return;
        }
        //展示引导
        activity.guidePageShowing = true;
        // Marks the guide as showing and saves that it was shown, so later runs stop at the first
        // check.
        EpetPrePreferences.newInstance().putBooleanDate("show_index_guide", true);
        MainGuideHelper helper = new MainGuideHelper(guideViews);
        helper.showGuide(activity, 0);
        // Removes any other queued posts of this runnable from the activity's handler.
        activity.getHandler().removeCallbacks(this);
    }
}
