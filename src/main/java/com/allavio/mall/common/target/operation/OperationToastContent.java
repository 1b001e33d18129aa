/*
 * Shows a toast from the target's param, choosing its form by the shape of the raw string. A
 * string wrapped in braces, such as {"content":[...]}, is treated as JSON, and its "content" array
 * goes to the styled bubble toast. Any other string, such as hello, is shown as plain text. An
 * empty string, or a JSON object without "content", shows nothing.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 关于显示包含样式的toast
 *
 */
public class OperationToastContent implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        String paramStr = bean.getParamStr();
        if (TextUtils.isEmpty(paramStr)) {
            return;
        }
        if(paramStr.startsWith("{") && paramStr.endsWith("}")){
            // 表示是使用JSON包裹的字符串
            JSONObject param = bean.getParam();
            JSONArray content = null == param ? null : param.getJSONArray("content");
            if(null == content){
                return;
            }
            EpetToast.getInstance().showPickBubbleMessage(context.getApplicationContext(), content);
        }else{
            // 表示是简单的拼接字符串
            EpetToast.getInstance().show(context.getApplicationContext(), paramStr);
        }
    }
}
