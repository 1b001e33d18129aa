/*
 * Registers this module's routes on the router's URI handler: two paths open activity classes, and
 * one target key is bound to an in-app operation instead of a screen.
 */
package com.allavio.activity.common;

import com.allavio.activity.common.target.OperationGoDung;
import com.allavio.activity.dung.activity.DungMyTaskActivity;
import com.allavio.activity.dung.activity.GarbageCanActivity;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

/**
 * 路由配置
 */
public class ActivityRouterConfig {

    /**
     * Must run before any of these paths or the target key is looked up, since until then none of
     * them has a handler.
     */
    public static void init(UriAnnotationHandler handler){
        // 我的任务
        handler.register("epet","app", "dung_activity_bag_task", DungMyTaskActivity.class,false);

        // 垃圾详情
        handler.register("epet","app", "activity_trash_detail", GarbageCanActivity.class,false);

        TargetFactory.addOperation("dung_activity_detail", new OperationGoDung());

    }
}
