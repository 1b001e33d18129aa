/*
 * Holds the rank_type and rank_param pair from a JSON object. These are the same two values the
 * presenter sends as request parameters.
 */
package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * 类型item 的参数
 */
public class TypeItemParamBean extends BaseBean {
    private String rankType;
    private String rankParam;

    /**
     * A null json leaves both fields unchanged. A missing key sets that field to null.
     */
    public TypeItemParamBean parse(JSONObject json) {
        if (json != null) {
            setRankType(json.getString("rank_type"));
            setRankParam(json.getString("rank_param"));
        }
        return this;
    }

    public String getRankType() {
        return rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }

    public String getRankParam() {
        return rankParam;
    }

    public void setRankParam(String rankParam) {
        this.rankParam = rankParam;
    }
}
