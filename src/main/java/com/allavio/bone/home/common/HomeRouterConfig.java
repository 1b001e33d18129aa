/*
 * Registers the home module's pages with the router's URI handler, mapping each path under the
 * epet scheme and app host to the activity that opens it. init must run on the handler before any
 * of these paths can be routed.
 */
package com.allavio.bone.home.common;

import com.allavio.bone.home.activity.HomeCircleListActivity;
import com.allavio.bone.home.activity.HomeGalleryActivity;
import com.allavio.bone.home.activity.JMDCourseActivity;
import com.allavio.bone.home.activity.NoviceManualActivity;
import com.allavio.bone.home.activity.PersonalHomeActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class HomeRouterConfig {

    public static void init(UriAnnotationHandler handler) {
        // The final false is the library's exported flag, and it is set off for every page
        // registered here.
        handler.register("epet", "app",
                "personal_homepage", PersonalHomeActivity.class, false);
        handler.register("epet", "app",
                "my_album_list", HomeGalleryActivity.class, false);
        //新手引导
        handler.register("epet", "app",
                "task_detail", NoviceManualActivity.class, false);
        handler.register("epet", "app",
                "play_jmd", JMDCourseActivity.class, false);
        //圈子-帖子列表
        handler.register("epet", "app", "article_list", HomeCircleListActivity.class, false);
    }

}
