/*
 * Target operation that opens the exchange dialog from the prop_list array in the target's
 * parameters. Each array element is read as a JSON object and wrapped in an ExchangeBean, keeping
 * array order, before the dialog is built, bound and shown.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.android.package_.bean.ExchangeBean;
import com.allavio.mall.common.android.package_.view.ExchangeDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

import java.util.ArrayList;

public class OperationExchangeDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean target) {
        JSONArray jsonArray = target.getParam().getJSONArray("prop_list");
        // A missing or empty array ends the operation without showing anything.
        if(null == jsonArray || jsonArray.isEmpty()){
            return;
        }
        int size = jsonArray.size();
        ArrayList<ExchangeBean> arrayList = new ArrayList<>();
        for(int i=0; i< size; i++){
            arrayList.add(new ExchangeBean(jsonArray.getJSONObject(i)));
        }
        ExchangeDialog dialog = new ExchangeDialog(context);
        dialog.bindData(arrayList);
        dialog.show();
    }
}
