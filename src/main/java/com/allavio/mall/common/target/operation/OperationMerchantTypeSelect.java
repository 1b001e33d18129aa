/*
 * Turns the target's list parameter into EnterpriseTypeItemBean rows and shows them in a list
 * dialog. When a row is tapped, its value and title are reported through the target's callback
 * listener and the dialog closes. A missing or empty list still opens the dialog, just with no
 * rows to pick.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.view.LayoutInflater;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.adapter.DialogEnterpriseTypeListAdapter;
import com.allavio.mall.common.android.bean.EnterpriseTypeItemBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商家类型选择弹窗
 */
public class OperationMerchantTypeSelect implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONArray list = targetBean.getParam().getJSONArray("list");
        ArrayList<EnterpriseTypeItemBean> typeList = new ArrayList<>();
        if(null !=list && list.size()>0){
            int cnt = list.size();
            JSONObject json = null;
            for (int i = 0; i < cnt; i++) {
                json = list.getJSONObject(i);

                typeList.add(new EnterpriseTypeItemBean(json));
            }
        }
        DialogEnterpriseTypeListAdapter mDialogListAdapter = new DialogEnterpriseTypeListAdapter(LayoutInflater.from(context), typeList);
        // 显示dialog
        EpetDialog.showListDialog(context, 0, mDialogListAdapter, 5, (dbi, view, viewHolder, position, item) -> {
            // The row is read back from the adapter by position, so it is the bean built from the
            // same index of the list parameter.
            EnterpriseTypeItemBean itemBean = (EnterpriseTypeItemBean) mDialogListAdapter.getItem(position);
            TargetCallBackListener targetCallBackListener = targetBean.getTargetCallBackListener();
            // Without a listener there is nowhere to deliver the choice, so the dialog simply
            // closes.
            if(targetCallBackListener == null){
                dbi.dismiss();
                return false;
            }
            // The callback data uses fixed keys: param_value carries the item's value and
            // default_value its title, both turned into strings.
            HashMap<String, String> map = new HashMap<>();
            map.put("param_value",String.valueOf(itemBean.getValue()));
            map.put("default_value",String.valueOf(itemBean.getTitle()));
            TargetCallBackBean bean = new TargetCallBackBean();
            bean.setData(map);

            targetCallBackListener.targetCallBack(bean);
            dbi.dismiss();
            return false;
        });
    }
}
