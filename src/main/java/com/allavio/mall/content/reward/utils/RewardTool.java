/*
 * Opens reward dialogs and turns JSON arrays from either fastjson or org.json into lists of reward
 * result items. Each dialog call builds a new RewardDialog, binds a bean and shows it. The two
 * parse overloads share the same loop and return an empty list for a null or empty array.
 */
package com.allavio.mall.content.reward.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.reward.RewardDialog;
import com.allavio.mall.content.reward.bean.RewardDialogBean;
import com.allavio.mall.content.reward.bean.RewardResultItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏工具类
 *
 */
public class RewardTool {

    /**
     * 显示打赏面板
     * @param context
     * @param data
     */
    public static void showRewardDialog(Context context, JSONObject data){
        // A null or empty object, or one without a title key, shows nothing and returns quietly;
        // no button listener is set on this path.
        if(null == data || data.isEmpty() || !data.containsKey("title")){
            return;
        }

        RewardDialogBean rewardDialogBean = new RewardDialogBean();
        rewardDialogBean.parse(data);
        RewardDialog rewardDialog  = new RewardDialog(context);
        rewardDialog.bindBean(rewardDialogBean);
        rewardDialog.show();
    }

    /**
     * The caller supplies an already parsed bean and a button listener; the listener is attached
     * before the bean is bound and the dialog shown.
     */
    public static void showHeightLevelDialog(Context context, RewardDialogBean rewardDialogBean, RewardDialog.onRewardDialogButtonListener onRewardDialogButtonListener) {
        RewardDialog rewardDialog  = new RewardDialog(context);
        rewardDialog.setOnRewardDialogButtonListener(onRewardDialogButtonListener);
        rewardDialog.bindBean(rewardDialogBean);
        rewardDialog.show();
    }

    public static List<RewardResultItemBean> parseRewardList(JSONArray data){
        List<RewardResultItemBean> rewardResultItemBeans = new ArrayList<>();
        // Null counts as zero items, so the result is an empty list and never null; items keep
        // their array order.
        int count = null == data ? 0 : data.size();
        if(count > 0){
            for (int i = 0; i < count; i++) {
                RewardResultItemBean itemBean = new RewardResultItemBean();
                itemBean.parse(data.getJSONObject(i));
                rewardResultItemBeans.add(itemBean);
            }
        }
        return rewardResultItemBeans;
    }

    public static List<RewardResultItemBean> parseRewardList(org.json.JSONArray data){
        List<RewardResultItemBean> rewardResultItemBeans = new ArrayList<>();
        int count = null == data ? 0 : data.length();
        if(count > 0){
            for (int i = 0; i < count; i++) {
                RewardResultItemBean itemBean = new RewardResultItemBean();
                // optJSONObject yields null for an element that is not an object, and that null is
                // handed to parse as is.
                itemBean.parse(data.optJSONObject(i));
                rewardResultItemBeans.add(itemBean);
            }
        }
        return rewardResultItemBeans;
    }
}
