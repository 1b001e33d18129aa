/*
 * Handles its target by checking the foreground activity: on the main screen it switches that
 * screen to tab index 0 and passes a flag asking it to scroll to the dung section, otherwise it
 * routes home.
 */
package com.allavio.activity.common.target;

import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

/**
 * 在首页时切换到首页并滚动到 dung 活动，否则返回首页
 */
public class OperationGoDung implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {

        if(AppManager.newInstance().currentActivity() instanceof IMainActivity){
            HashMap<String, Object> argus = new HashMap<>(1);
            argus.put("scroll_2_dung", "1");

            ((IMainActivity)AppManager.newInstance().currentActivity()).switchFragment(0, argus);
        }else {
            // This branch carries no scroll flag, so the section is not scrolled to when the user
            // starts from another screen.
            EpetRouter.goHome(null);
        }

    }
}
