/*
 * Sends the user back to a root screen. It stores a target index under jump_index_position in
 * preferences. Then it launches EmptyActivity with a close_now type when no activity is tracked,
 * or otherwise finishes every tracked activity.
 */
package com.allavio.mall.common.target.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.EmptyActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.EpetPrePreferences;

/**
 * 功能：返回到个人中心主页
 */
public class OperationPersonalCenter implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        //设置跳转目标
        EpetPrePreferences.newInstance().putIntDate("jump_index_position", 0);
        if (AppManager.newInstance().isEmpty()) {
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("type", "close_now");
            // Android throws when an activity is started from a non-Activity context without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only then.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else{
            AppManager.newInstance().finishAllActivity();
        }
    }
}
