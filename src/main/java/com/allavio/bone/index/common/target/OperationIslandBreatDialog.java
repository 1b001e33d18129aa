/*
 * Target operation that hands its parameters to SpittingGoldBeastActivity through a shared
 * temporary store instead of the Intent. The JSON object is put into SystemConfig under a fixed
 * key, and only that key travels as the "key" extra.
 */
package com.allavio.bone.index.common.target;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.island.SpittingGoldBeastActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

/**
 * @description: 岛屿模块打开吐金兽页面
 */
public class OperationIslandBreatDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {

        // 参数暂存到 SystemConfig，通过 key 在 SpittingGoldBeastActivity 中取出
        JSONObject param = bean.getParam();
        // With null or empty parameters nothing is stored and no page starts.
        if(null != param && !param.isEmpty()){
            SystemConfig.putTempParam("gold_beast_attack_",param);
            Intent intent = new Intent(context, SpittingGoldBeastActivity.class);
            intent.putExtra("key","gold_beast_attack_");
            context.startActivity(intent);
        }
    }
}
