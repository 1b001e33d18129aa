/*
 * Parses the target params into a DayTestModel and shows it in a CPTestDialog fragment. That
 * fragment goes onto whichever activity is on top, but only if it extends BaseMallActivity.
 */
package com.allavio.pet.life.common.target;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.pet.life.test.CPTestDialog;
import com.allavio.pet.life.test.bean.DayTestModel;

public class OperationDayTestDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // Only null is rejected. An empty object still goes through parse and can still open the
        // dialog.
        if (param == null) {
            return;
        }
        DayTestModel model = new DayTestModel();
        model.parse(param);
        Activity topActivity = AppManager.newInstance().currentActivity();
        // If the top activity is not a BaseMallActivity, or there is none, nothing is shown and no
        // error is raised.
        if (topActivity instanceof BaseMallActivity) {
            //是继承的BaseMallActivity的类
            FragmentManager manager = ((BaseMallActivity) topActivity).getSupportFragmentManager();
            // Any earlier fragment with the same tag is removed first, so repeated dispatches
            // leave one test dialog, not a stack. commitAllowingStateLoss lets the removal go
            // through even after the activity's state has been saved.
            Fragment fragment = manager.findFragmentByTag("cp_test_dialog_fragment");
            if (fragment != null)
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            CPTestDialog dialog = new CPTestDialog();
            dialog.bindData(model);
            // The tag passed here must match the findFragmentByTag lookup above. If it did not,
            // the next dispatch would not find and remove this dialog.
            dialog.show(manager, "cp_test_dialog_fragment");
        }
    }
}
