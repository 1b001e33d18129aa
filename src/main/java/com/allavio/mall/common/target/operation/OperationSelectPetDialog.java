/*
 * Runs a pet-dependent target taken from the first configured button. It loads the current user's
 * pets and reads the "buttons" array from the target's param. If the pets, the param or the array
 * is missing or empty, it returns without doing anything. With exactly one pet, that button's
 * target gets the pet's pid added and is launched straight away. With several pets, a
 * PetSelectDialog is bound to the pet list and the button so the user can choose.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.dialog.PetSelectDialog;

import java.util.List;

public class OperationSelectPetDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        List<PetBean> pets = AccountServiceImpl.getInstance().queryPetsByUid(context,AccountServiceImpl.getInstance().getUid());
        if(pets == null || pets.isEmpty()){
            return;
        }
        JSONObject param = bean.getParam();
        if(null == param){
            return;
        }
        JSONArray buttons = param.getJSONArray("buttons");
        if(null == buttons || buttons.isEmpty()){
            return;
        }

        // Only the first entry of "buttons" is read, even when the array holds more.
        JSONObject object = buttons.getJSONObject(0);
        ButtonBean bean1 = new ButtonBean();
        bean1.parse(object);
        if(pets.size() == 1){
            EpetTargetBean npbean = bean1.getTarget();
            npbean.addParamParamValue("pid", pets.get(0).getPid());
            npbean.go(context);
            return;
        }
        PetSelectDialog petSelectDialog = new PetSelectDialog(context);
        petSelectDialog.bindData(pets,bean1);
    }
}
