/*
 * Shows a toast for an incoming "new_interaction_remind" message, and only while the app is in the
 * foreground. The message is JSON text whose "data" must itself be a JSON object. The toast text
 * depends on the type string inside "interaction_list".
 */
package com.allavio.sheguo.bone.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetToast;

/**
 * 全局消息的Toast提示
 */
public class GlobalMessageToast {


    public void onMessageReceive(Context context, String customJson){
        if(!BaseApplication.isApplicationInForeground()){
            return;
        }

        JSONObject custom = JSON.parseObject(customJson);
        if(null == custom || custom.isEmpty()){
            return;
        }
        String data = custom.getString("data");
        if(TextUtils.isEmpty(data)){
            return;
        }

        // Checking the text form first rules out arrays and plain strings before getJSONObject is
        // called on "data".
        if(!data.startsWith("{")){
            return;
        }
        JSONObject jsonObject = custom.getJSONObject("data");
        String action = custom.getString("action");
        if("new_interaction_remind".equals(action)){
            if(jsonObject.getJSONObject("interaction_list") == null)
                return;
            String type = jsonObject.getJSONObject("interaction_list").getString("type");
            // "like" is tested first, so a type holding both words, such as "comment_like", shows
            // the like toast. A type holding neither word shows nothing.
            if(type.contains("like")){
                EpetToast.getInstance().show(context, "有人赞了您！");
            }else if(type.contains("comment")){
                EpetToast.getInstance().show(context, "有人回复了您！");
            }
        }
    }
}
