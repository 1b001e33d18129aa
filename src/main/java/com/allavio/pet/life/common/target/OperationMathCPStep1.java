/*
 * Converts the target params into a CPParamBean with active set to false and routes to the CP
 * pet-selection step through EpetRouter, passing the bean's string form.
 */
package com.allavio.pet.life.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.pet.life.cp.bean.CPParamBean;

public class OperationMathCPStep1 implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject params = targetBean.getParam();
        // Empty or missing params stop the call before any routing.
        if(JSONHelper.isEmpty(params)){
            return;
        }
        // The keys are remapped from the params to the bean. For example,
        // {"match_pid":"12","my_pid":"34"} gives taPid "12" and myPid "34". A key that is absent
        // gives null from getString.
        EpetRouter.goCpSelectPet(context,new CPParamBean()
                .setActive(false)
                .setTaPid(params.getString("match_pid"))
                .setMyPid(params.getString("my_pid"))
                .toString());
    }
}
