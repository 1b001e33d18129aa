/*
 * Target operation that first stores home tab index 2 in preferences. If no activity is tracked,
 * it then starts EmptyActivity with type close_now. Otherwise it finishes every tracked activity.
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
 * 前往圈圈操作
 */
public class OperationGoCircle implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        // 设置默认首页显示圈圈页面
        EpetPrePreferences.newInstance().putIntDate("jump_index_position", 2);
        if(AppManager.newInstance().isEmpty()){
            // 应用已关闭
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("type", "close_now");
            // A non-activity context has no task to join, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }else{
            AppManager.newInstance().finishAllActivity();
        }
    }
}
