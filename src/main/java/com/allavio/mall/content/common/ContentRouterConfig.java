/*
 * Sets up the content module's navigation. init adds one target operation to TargetFactory and
 * maps URI paths under scheme "epet" and host "app" to activities through the router's
 * UriAnnotationHandler. init must run with the module's handler before any of these URIs are
 * dispatched, or they will not resolve to these screens.
 */
package com.allavio.mall.content.common;

import com.allavio.mall.common.target.TargetFactory;
import com.allavio.mall.content.circle.CircleMapActivity;
import com.allavio.mall.content.comment.activity.CommentReplyActivity;
import com.allavio.mall.content.common.target.OperationOccupyTerritory;
import com.allavio.mall.content.detail_news.CircleDetailActiveActivity;
import com.allavio.mall.content.detail_news.CircleDetailNewsActivity;
import com.allavio.mall.content.pk.PkPreviewActivity;
import com.allavio.mall.content.pk.create.CircleCreateConfrontationActivity;
import com.allavio.mall.content.pk.detail.PKDetailActivity;
import com.allavio.mall.content.pk.notes.CircleConfrontationNotesActivity;
import com.allavio.mall.content.publish.TimeSelectActivity;
import com.allavio.mall.content.share.ShareCircle2MiniProgramActivity;
import com.allavio.mall.content.topic.TopicAllActivity;
import com.allavio.mall.content.topic.detail.TopicDetailActivity;
import com.allavio.mall.content.zan.ZanListActivity;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class ContentRouterConfig {

    /**
     * 初始化该模块的路由
     *
     * @param handler 处理对象
     */
    public static void init(UriAnnotationHandler handler) {
        // The "alert_sign" key is registered in TargetFactory, separately from the URI routes
        // below.
        TargetFactory.addOperation("alert_sign", new OperationOccupyTerritory());
        // Each route is keyed by the path string. Reusing a path for another activity here would
        // give one URI two targets.
        handler.register("epet", "app", "article_detail", CircleDetailNewsActivity.class, false);
        handler.register("epet", "app", "activity_detail", CircleDetailActiveActivity.class, false);
        handler.register("epet", "app", "comment_reply", CommentReplyActivity.class, false);
        // "comment_reply" and "circle_quick_reply" are two paths to the same CommentReplyActivity.
        handler.register("epet", "app", "circle_quick_reply", CommentReplyActivity.class, false);
        handler.register("epet", "app", "circle_share", ShareCircle2MiniProgramActivity.class, false);
        handler.register("epet", "app", "circle_zan", ZanListActivity.class, false);
        handler.register("epet", "app", "circle_map", CircleMapActivity.class, false);
        handler.register("epet", "app", "article_topic", TopicDetailActivity.class, false);
        handler.register("epet", "app", "article_pk", PKDetailActivity.class, false);
        handler.register("epet", "app", "pk_game_edit", CircleCreateConfrontationActivity.class, false);
        handler.register("epet", "app", "pk_round_list", CircleConfrontationNotesActivity.class, false);
        handler.register("epet", "app", "pk_vote_view", PkPreviewActivity.class, false);
        handler.register("epet", "app", "all_topic", TopicAllActivity.class, false);
        // The photo date picker that PicDateClickOperation and the older publisher open by this path.
        handler.register("epet", "app", "circle_publish_select_time", TimeSelectActivity.class, false);
    }

}
