/*
 * One bar of a bar chart. parse sets the bar's value, and formatProgress turns that value into an
 * integer percentage of a total passed in by the caller. key and text are set through the
 * StatisticsDataSupport.IData setters, not by parse.
 */
package com.allavio.bone.device.feed.bean.statistics;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.feed.support.StatisticsDataSupport;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 柱状数据
 */
public class StatisticsPillarBean implements StatisticsDataSupport.IData {
    /**
     * json中的key
     */
    private int key;
    /**
     * 文本
     */
    private String text;
    /**
     * 值
     */
    private int value;
    /**
     * 柱子相对父类容器的比例
     */
    private int progress;

    @Override
    public void parse(JSONObject data) {
        // Empty input resets value and progress to 0 but leaves key and text unchanged.
        if (JSONHelper.isEmpty(data)) {
            value = 0;
            progress = 0;
            return;
        }
        // getIntValue gives 0 for a missing value. parse does not touch progress, so
        // formatProgress has to run afterwards for the bar height to match.
        setValue(data.getIntValue("value"));
    }

    /**
     * 格式化比例  progress = (value * 100) / total
     *
     * @param total 总值
     */
    public void formatProgress(int total) {
        // A total of 0 gives progress 0 instead of an ArithmeticException from dividing by zero.
        if (total == 0) {
            setProgress(0);
            return;
        }
        // Integer division truncates, so 1 of 3 gives 100 / 3 = 33. Nothing caps the result, so 5
        // of 4 gives 125. value * 100 overflows int once value is above about 21 million.
        setProgress((value * 100) / total);
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public void setKey(int key) {
        this.key = key;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    public int getKey() {
        return key;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getValue() {
        return value;
    }
}
