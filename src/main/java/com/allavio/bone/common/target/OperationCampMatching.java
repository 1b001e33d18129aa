/*
 * Turns a target's parameters into a page navigation. It copies the request_param and cancel_param
 * strings from the target's param object into a map and routes to the camp page with that map.
 * When there is no param object, nothing happens.
 */
package com.allavio.bone.common.target;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

import java.util.HashMap;

public class OperationCampMatching implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        if(null == targetBean.getParam()){
            return;
        }
        HashMap<String,String>bundle = new HashMap<>();
        bundle.put("request_param", targetBean.getParam().getString("request_param"));
        bundle.put("cancel_param", targetBean.getParam().getString("cancel_param"));
        EpetRouter.goPage(context,EpetRouter.EPET_PATH_CAMP_ING_PAGE,bundle);
    }
}
