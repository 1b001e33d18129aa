/*
 * Backs the Tangram date-timeline card on the author's home page: parseWith reads the top-level
 * "days" plus the content array and month/day from the nested "data" object, and bindView passes
 * all four to the view.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.content.circle.view.CircleTemplateView3014;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [模板Id：3014]发圈自己主页日期时间轴
 */
public class CircleTemplate3014Cell extends BaseCell<CircleTemplateView3014> {
    private JSONArray content;
    private String days;
    private String month;
    private String day;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        days = data.optString("days");
        JSONObject dataObj = data.optJSONObject("data");
        // Without "data", content, month and day keep whatever they held before (null on a fresh
        // cell), while days is still set.
        if (null == dataObj) {
            return;
        }
        content = dataObj.optJSONArray("content");
        JSONObject dateObj = dataObj.optJSONObject("date");
        if (null != dateObj) {
            month = dateObj.optString("month");
            day = dateObj.optString("day");
        }
    }

    @Override
    public void bindView(CircleTemplateView3014 view) {
        super.bindView(view);
        view.setData(content, month, day, days);
    }
}
