/*
 * Feeding statistics for one period. parse reads the totals, the tip strings, the raw chart
 * object, the filter tabs and the log entries. It then builds a StatisticsTipBuilder from
 * date_type, days, out_num and times. The tab and log lists are final and filled in place, and
 * their getters return those same list objects. getStringBuilder returns empty text until parse
 * has run on non-empty data.
 */
package com.allavio.bone.device.feed.bean.statistics;

import android.text.SpannableStringBuilder;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 出粮统计数据
 */
public class StatisticsModel {
    /**
     * 累计出粮
     */
    private String days;
    /**
     * 累计次数
     */
    private String times;
    /**
     * 累计份数
     */
    private String outNum;
    /**
     * 日期类型 ：day 天，week 周，month 月
     */
    private String dateType;
    /**
     * 份数统计tip
     */
    private String countWeightTip;
    /**
     * 时间统计tip
     */
    private String countTimeTip;
    /**
     * 图表数据
     */
    private JSONObject chartData;
    /**
     * 切换标签
     */
    private final List<StatisticsTabBean> tabBeans = new ArrayList<>();
    /**
     * 出粮记录
     */
    private final List<StatisticsLogBean> logList = new ArrayList<>();
    /**
     * 文字生成器
     */
    private StatisticsTipBuilder stringBuilder;

    public void parse(JSONObject data) {
        // Empty input returns early and keeps stringBuilder null, so getStringBuilder falls back
        // to an empty SpannableStringBuilder.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        countTimeTip = data.getString("count_time_tip");
        countWeightTip = data.getString("count_weight_tip");
        dateType = data.getString("date_type");
        // chart_data is kept as raw JSON and is not parsed here.
        chartData = data.getJSONObject("chart_data");
        days = data.getString("days");
        outNum = data.getString("out_num");
        times = data.getString("times");
        // JSONHelper fills the final lists in place rather than replacing them.
        JSONHelper.parseArray(tabBeans, true, data.getJSONArray("filters"), StatisticsTabBean.class);
        JSONHelper.parseArray(logList, true, data.getJSONArray("log_list"), StatisticsLogBean.class);
        // The first and last log entries are flagged. With a single entry, that entry is marked
        // both first and last.
        if (!logList.isEmpty()) {
            logList.get(0).setFirst(true);
            logList.get(logList.size() - 1).setLast(true);
        }
        // Built last, from the values just parsed. A dateType other than day, week or month gives
        // empty text.
        stringBuilder = new StatisticsTipBuilder(dateType, days, outNum, times);
    }

    /**
     * 获取生成好的标题样式
     */
    public SpannableStringBuilder getStringBuilder() {
        // Before a successful parse, this returns a new empty builder on each call instead of
        // null.
        if (stringBuilder == null) {
            return new SpannableStringBuilder();
        }
        return stringBuilder.getBuilder();
    }

    public String getCountTimeTip() {
        return countTimeTip;
    }

    public String getCountWeightTip() {
        return countWeightTip;
    }

    public String getDateType() {
        return dateType;
    }

    public String getDays() {
        return days;
    }

    public String getOutNum() {
        return outNum;
    }

    public String getTimes() {
        return times;
    }

    public JSONObject getChartData() {
        return chartData;
    }

    public List<StatisticsTabBean> getTabBeans() {
        return tabBeans;
    }

    public List<StatisticsLogBean> getLogList() {
        return logList;
    }

    public StatisticsTabBean getTabData(int index){
        // Returns null for a negative index, for an index at or past the size, and for an empty
        // list. For example, with 3 tabs, index 3 gives null.
        if(tabBeans != null && !tabBeans.isEmpty() && index >= 0 && index < tabBeans.size()){
            return tabBeans.get(index);
        }
        return null;
    }
}
