/*
 * Target operation that copies the text key of the JSON parameter to the clipboard and then shows
 * a confirmation toast.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.StringUtils;

/**
 * 复制功能实现
 */
public class OperationCopy implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject data = targetBean.getParam();
        // A null parameter object returns early.
        if(data == null) {
            return;
        }
        String text = data.getString("text");
        // The toast appears only after non-empty text has been copied. Empty or missing text does
        // nothing at all.
        if(!TextUtils.isEmpty(text)) {
            StringUtils.copyText(context, text);
            EpetToast.getInstance().show("已经复制到剪切板!");
        }
    }
}
