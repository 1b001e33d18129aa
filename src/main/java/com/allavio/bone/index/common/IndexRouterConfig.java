package com.allavio.bone.index.common;

import com.allavio.bone.index.common.target.OperationChallengeLogDialog;
import com.allavio.bone.index.common.target.OperationIslandBreatDialog;
import com.allavio.bone.index.common.target.OperationIslandBroadCast;
import com.allavio.bone.index.common.target.OperationSearchMember;
import com.allavio.bone.index.index202203.ActivityListActivity;
import com.allavio.bone.index.island.IsLandMapActivity;
import com.allavio.bone.index.island.SpittingGoldBeastActivity;
import com.allavio.bone.index.leaderboard.IndexLeaderboardActivity;
import com.allavio.mall.common.target.TargetFactory;
import com.sankuai.waimai.router.common.UriAnnotationHandler;

public class IndexRouterConfig {

    public static void init(UriAnnotationHandler handler) {

        //排行榜
        handler.register("epet", "app", "agg_rank", IndexLeaderboardActivity.class, false);


        //==================================== 页面跳转 ====================================
        handler.register("epet", "app", "jmd_island", IsLandMapActivity.class, false);

        handler.register("epet", "app", "activity_list", ActivityListActivity.class, false);

        // The path keeps its trailing underscore, so it differs from the gold_beast_attack
        // operation name below and is the same string OperationIslandBreatDialog uses as its
        // temp-param key.
        handler.register("epet", "app", "gold_beast_attack_", SpittingGoldBeastActivity.class, false);

        //==================================== operation ====================================
        TargetFactory.addOperation("gold_beast_attack", new OperationIslandBreatDialog());  //吐金兽
        TargetFactory.addOperation("challenge_log", new OperationChallengeLogDialog());     //挑战记录
        TargetFactory.addOperation("search_member", new OperationSearchMember());           //好友搜索
        TargetFactory.addOperation("island_broadcast", new OperationIslandBroadCast());     //岛屿喇叭
    }
}
