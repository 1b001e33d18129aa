/*
 * Maps six app URI paths to publish-module activities by registering them on the router's
 * UriAnnotationHandler. Every entry uses scheme "epet" and host "app", and passes the same final
 * false argument. Only the path and the target activity differ. init has to be called with the
 * handler before links to these paths can be resolved.
 */
package com.allavio.bone.publish.common;

import com.allavio.bone.publish.AddBookingActivity;
import com.allavio.bone.publish.AddTipActivity;
import com.allavio.bone.publish.ClaimImageResultActivity;
import com.allavio.bone.publish.PublishLinkActivity;
import com.allavio.bone.publish.PublishMainActivity;
import com.allavio.bone.publish.SmsPayActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class PublishRouterConfig {
    /**
     * A new screen needs a path not already used here, since the scheme and host are identical for
     * every entry.
     */
    public static void init(UriAnnotationHandler handler) {
        handler.register("epet", "app", "circle_article_publish", PublishMainActivity.class, false);
        handler.register("epet", "app", "circle_publish_select_link", PublishLinkActivity.class, false);
        handler.register("epet", "app", "remind_sms_detail", SmsPayActivity.class, false);
        handler.register("epet", "app", "publish_add_tip", AddTipActivity.class, false);
        handler.register("epet", "app", "publish_add_booking", AddBookingActivity.class, false);
        handler.register("epet", "app", "claim_result", ClaimImageResultActivity.class, false);
    }
}
