/*
 * Holds the rank type and rank parameter strings taken from a tab's param object.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class HungRankTypeParamBean extends BaseBean {
    /**
     * 排行榜类型
     */
    private String rankType;
    /**
     * 排行类型参数
     */
    private String rankParam;
    /**
     * Returns this, so it can be chained after construction. A null object leaves both fields
     * null, and absent keys also yield null.
     */
    public HungRankTypeParamBean parse(JSONObject data) {
        if(data != null){
            this.setRankType(data.getString("rank_type"));
            this.setRankParam(data.getString("rank_param"));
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
