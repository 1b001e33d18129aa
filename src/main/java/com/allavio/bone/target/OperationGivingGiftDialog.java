/*
 * Shows the gift-sharing dialog after copying the target params into a key-sorted TreeMap. Null or
 * empty params end the call before the dialog is filled or shown.
 */
package com.allavio.bone.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.widget.dialog.GivingGiftsDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

import java.util.Set;
import java.util.TreeMap;

/**
 * @desc :分享赠送礼物弹窗
 */
public class OperationGivingGiftDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        GivingGiftsDialog dialog=new GivingGiftsDialog(context);

        JSONObject param = targetBean.getParam();
        if(param == null || param.isEmpty()){
            return;
        }
        final Set<String> key = param.keySet();
        // Values keep their original JSON types; only the container changes, to a map sorted by
        // key.
        final TreeMap<String, Object> map = new TreeMap<>();
        for(String temp: key){
            map.put(temp,param.get(temp));
        }
        dialog.initData(map);
        dialog.show();
    }
}
