/*
 * A statistics tab parsed through JSONHelper.IData that keeps only its value string.
 */
package com.allavio.bone.device.feed.bean.statistics;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 出粮统计切换标签：点击后按其值重新请求
 */
public class StatisticsTabBean implements JSONHelper.IData {
    /**
     * 标签的值
     */
    private String value;

    @Override
    public void parse(JSONObject data) {
        // Null or empty data leaves value null, so the caller has nothing to request with.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        value = data.getString("value");
    }

    public String getValue() {
        return value;
    }
}
