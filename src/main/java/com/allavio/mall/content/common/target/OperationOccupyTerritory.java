/*
 * Handles a target action by copying the target's JSON parameters into a sorted map, wiring the
 * target's callback listener into a new OccupyTerritoryDialog, and then having that dialog load
 * its data with those parameters.
 */
package com.allavio.mall.content.common.target;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.content.sign.OccupyTerritoryDialog;

import java.util.TreeMap;

public class OperationOccupyTerritory implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        final TreeMap<String, Object> params = new TreeMap<>();
        JSONHelper.putParamByJson(params, targetBean.getParam());
        final OccupyTerritoryDialog dialog = new OccupyTerritoryDialog(context);
        // The listener is attached before httpInitData so it is already in place when the dialog's
        // data request starts.
        dialog.setTargetCallBackListener(targetBean.getTargetCallBackListener());
        dialog.httpInitData(params);
    }
}
