/*
 * Parses the target params into a DTRModel and shows them in a CPTestResultDialog fragment on the
 * top activity when that activity extends BaseMallActivity. Before showing, it replaces any result
 * dialog that is already attached under the same tag.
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
import com.allavio.pet.life.test.CPTestResultDialog;
import com.allavio.pet.life.test.bean.DTRModel;

public class OperationDayTestResultDialog implements ITargetOperation {
    /**
     * One field holds both the lookup tag and the show tag. This keeps them equal, so each
     * dispatch can find and remove the dialog from the last one.
     */
    private final String mFragmentTag = "cp_test_result_dialog_fragment";
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // Only null stops the call. An empty object is still parsed and can still be displayed.
        if (param == null) {
            return;
        }
        DTRModel model = new DTRModel();
        model.parse(param);
        Activity topActivity = AppManager.newInstance().currentActivity();
        // Any other top activity type, or none at all, means nothing happens.
        if (topActivity instanceof BaseMallActivity) {
            //是继承的BaseMallActivity的类
            FragmentManager manager = ((BaseMallActivity) topActivity).getSupportFragmentManager();
            // Removing the old fragment before show keeps at most one result dialog per activity.
            // commitAllowingStateLoss avoids an exception if the activity's state is already
            // saved.
            Fragment fragment = manager.findFragmentByTag(mFragmentTag);
            if (fragment != null)
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            CPTestResultDialog dialog = new CPTestResultDialog();
            dialog.bindData(model);
            dialog.show(manager, mFragmentTag);
        }
    }
}
