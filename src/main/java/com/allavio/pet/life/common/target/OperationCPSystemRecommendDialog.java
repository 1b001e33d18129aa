/*
 * Wraps the target params in a CPSystemRecommendBean and shows one of two dialogs, chosen by
 * whether the bean reports an existing CP match. Both dialogs are built on the app's main
 * activity.
 */
package com.allavio.pet.life.common.target;

import android.app.Activity;
import android.content.Context;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.pet.life.cp.bean.match.systemrecommend.CPSystemRecommendBean;
import com.allavio.pet.life.cp.dialog.CPMatchingDialog;
import com.allavio.pet.life.cp.dialog.CPSystemRecommendDialog;

public class OperationCPSystemRecommendDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        // JSONHelper.isEmpty decides whether there is anything to show. If there is not, the call
        // returns before the bean or any dialog is created.
        if(JSONHelper.isEmpty(targetBean.getParam())){
            return;
        }
        // The passed context is not used. The dialog attaches to the main activity that AppManager
        // returns, whichever screen dispatched the target.
        Activity activity = AppManager.newInstance().getMainActivity();
        CPSystemRecommendBean systemRecommendBean = new CPSystemRecommendBean(targetBean.getParam());
        // A matched bean opens CPSystemRecommendDialog; otherwise CPMatchingDialog opens. In both
        // branches bindData runs before show, so the dialog has its data when it first appears.
        if(systemRecommendBean.isCpMatched()){
            CPSystemRecommendDialog dialog = new CPSystemRecommendDialog(activity);
            dialog.bindData(systemRecommendBean);
            dialog.show();
        }else {
            CPMatchingDialog dialog = new CPMatchingDialog(activity);
            dialog.bindData(systemRecommendBean);
            dialog.show();
        }
    }
}
