/*
 * Shows one of two refresh-ore dialogs for a target, chosen by the target's mode. The chosen
 * dialog gets the target's JSON parameters through bindData before show. A target with empty
 * parameters produces nothing.
 */
package com.allavio.bone.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.dialog.RefreshOre1Dialog;
import com.allavio.bone.camp.dialog.RefreshOre2Dialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class OperationCampRefreshOreDialog implements ITargetOperation {
    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        JSONObject params = targetBean.getParam();
        if(JSONHelper.isEmpty(params)){
            return;
        }
        String mode = targetBean.getMode();
        // Each mode is compared by calling equals on the literal, so a null or unrecognised mode
        // matches neither branch and no dialog appears.
        if("camp_game_wait_refresh_dialog".equals(mode)){
            //显示刷新矿石提示框1
            RefreshOre1Dialog refreshOre1Dialog = new RefreshOre1Dialog(mContext);
            refreshOre1Dialog.bindData(params);
            refreshOre1Dialog.show();
        }else if("camp_game_wait_begin_dialog".equals(mode)){
            //刷新矿2
            RefreshOre2Dialog refreshOre2Dialog = new RefreshOre2Dialog(mContext);
            refreshOre2Dialog.bindData(params);
            refreshOre2Dialog.show();
        }
    }
}
