/*
 * Parses the target params into a TreeParamBean and shows a WishTreeDialog bound to it, built on
 * the app's main activity and not on the passed context.
 */
package com.allavio.pet.life.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.pet.life.tree.WishTreeDialog;
import com.allavio.pet.life.tree.bean.TreeParamBean;

public class OperationWishTreeDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // Only null is rejected. An empty object is still parsed and shown.
        if (param == null) {
            return;
        }
        TreeParamBean treeParamBean = new TreeParamBean();
        treeParamBean.parse(param);
        // The dialog attaches to the main activity from AppManager, whichever screen dispatched
        // the target.
        WishTreeDialog dialog = new WishTreeDialog(AppManager.newInstance().getMainActivity());
        dialog.bindBean(treeParamBean);
        dialog.show();
    }
}
