/*
 * One feed-log line, parsed through JSONHelper.IData. first and last are not in the JSON; whoever
 * builds the list sets them to mark its ends.
 */
package com.allavio.bone.device.feed.bean.statistics;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 出粮记录：一行文字，首尾两行不画外侧的虚线
 */
public class StatisticsLogBean implements JSONHelper.IData {
    private String text;
    private boolean first;
    private boolean last;

    @Override
    public void parse(JSONObject data) {
        // Null or empty data leaves text null, and first and last keep whatever values were set
        // before.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        text = data.getString("text");
    }

    public String getText() {
        return text;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
