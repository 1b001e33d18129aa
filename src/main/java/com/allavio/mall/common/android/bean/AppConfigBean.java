/*
 * Holds two customer-service targets read from app configuration JSON. parse fills each one only
 * when its key is present and otherwise leaves it as an empty EpetTargetBean.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 后台APP的基本配置
 */
public class AppConfigBean {

    // jjd版本的客服Target，为空时使用常规版
    private final EpetTargetBean kefuTargetJjd = new EpetTargetBean();
    // 常规版的客服Target。
    private final EpetTargetBean kefuTargetCommon = new EpetTargetBean();

    public AppConfigBean() {
    }

    public void parse(JSONObject jsonObject) {

        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        // 客服jjd版本
        if (jsonObject.containsKey("kefu_target_jjd")) {
            kefuTargetJjd.parse(jsonObject.getJSONObject("kefu_target_jjd"));
        }
        // 客服常规版本
        if (jsonObject.containsKey("kefu_target_common")) {
            kefuTargetCommon.parse(jsonObject.getJSONObject("kefu_target_common"));
        }
    }

    /**
     * Falls back to the common target when the jjd target parsed as empty, so callers get the jjd
     * target only if it was configured.
     */
    public EpetTargetBean getKefuTargetJjd() {
        if (kefuTargetJjd.isEmpty()) {
            return kefuTargetCommon;
        }
        return kefuTargetJjd;
    }

    public EpetTargetBean getKefuTargetCommon() {
        return kefuTargetCommon;
    }
}
