/*
 * Holds one entry of a trade activity feed: a formatted time and the raw content array, which
 * parse fills from time_format and content.
 */
package com.allavio.bone.equity.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class TradeDynamicBean extends BaseBean implements JSONHelper.IData {
    //时间
    public String timeFormat;
    //交易名称详情
    public JSONArray content;

    /**
     * Built from a time string alone and passes 0 to BaseBean; the no-argument form passes 1, so
     * the two kinds of instance carry different BaseBean values.
     */
    public TradeDynamicBean(String timeFormat) {
        super(0);
        this.timeFormat = timeFormat;
    }

    public TradeDynamicBean() {
        super(1);
    }

    @Override
    public void parse(JSONObject object) {
        if (object != null) {
            timeFormat = object.getString("time_format");
            content = object.getJSONArray("content");
        }
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public JSONArray getContent() {
        return content;
    }
}
