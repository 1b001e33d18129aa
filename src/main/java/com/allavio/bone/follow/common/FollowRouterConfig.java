/*
 * Registers three app routes on the given UriAnnotationHandler, mapping each epet/app path to the
 * activity that serves it.
 */
package com.allavio.bone.follow.common;

import com.allavio.bone.follow.archives.ArchiveInviteActivity;
import com.allavio.bone.follow.invite.ISearchUserActivity;
import com.allavio.bone.follow.invite.InviteCodeActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class FollowRouterConfig {
    /**
     * Each call binds scheme "epet", host "app" and a path to an activity class. The trailing flag
     * is false in all three.
     */
    public static void init(UriAnnotationHandler handler) {
        //短信邀请界面的跳转
        handler.register("epet", "app", "invite_phone", ISearchUserActivity.class, false);
        //档案邀请
        handler.register("epet", "app", "archive_share", ArchiveInviteActivity.class, false);
        //邀请码
        handler.register("epet", "app", "invite_code_page", InviteCodeActivity.class, false);
    }
}
