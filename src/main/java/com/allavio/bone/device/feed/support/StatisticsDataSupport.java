/*
 * Turns per-hour, per-weekday or per-day-of-month statistics JSON into a fixed-length list of bars
 * and shows them in a RecyclerView. bindData records the period type and lets parse build one item
 * per slot with a label and key. It then finds the largest value, scales every bar's progress
 * against it, and installs a StatisticsPillarAdapter, or clears the adapter when nothing was
 * built. scrollToCurrent and getValue read the mType, mData and mMaxValue that bindData leaves
 * behind, so call them after it.
 */
package com.allavio.bone.device.feed.support;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.feed.adapter.StatisticsPillarAdapter;
import com.allavio.bone.device.feed.bean.statistics.StatisticsPillarBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计柱状图ui的辅助类，
 * 对数据进行解析，并且让recyclerView滚动到指定位置
 */
public class StatisticsDataSupport {
    public static final String TYPE_DAY = "day";
    public static final String TYPE_WEEK = "week";
    public static final String TYPE_MONTH = "month";

    public final int NUMBER_24 = 24;
    /**
     * scrollToCurrent leaves any target index up to and including this value unscrolled.
     */
    public final int NUMBER_7 = 7;
    /**
     * Day count of the current month, fixed when the object is built; it sizes mTitleMonths.
     */
    public final int NUMBER_DAY ;

    private final RecyclerView mRecyclerView;
    private final String[] mTitleDays = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};
    private final String[] mTitleWeeks = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private final String[] mTitleMonths;

    private final List<StatisticsPillarBean> mData = new ArrayList<>();
    private String mType ;
    private int mMaxValue;

    public StatisticsDataSupport(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
        NUMBER_DAY = DateUtils.getCurrentMonthLastDay();
        // Labels run from "1" to NUMBER_DAY, e.g. 1 to 30 in a 30-day month; an instance kept past
        // a month change keeps the old length.
        mTitleMonths = new String[NUMBER_DAY];
        for(int i = 0 ; i< NUMBER_DAY; i++){
            mTitleMonths[i] = String.valueOf(i + 1) ;
        }

    }

    /**
     * 就是对数据进行解析操作
     * @param jsonObjectUndoPer 统计数据
     */
    public void bindData(Context context, String type, JSONObject jsonObjectUndoPer){
        // mType is stored before the null check, so scrollToCurrent sees the new type even if this
        // throws.
        mType = type;
        if(mRecyclerView == null){
            throw new NullPointerException("RecyclerView还未初始化 ~ ");
        }
        parse(type, mData , jsonObjectUndoPer,StatisticsPillarBean.class);
        //自动寻找最大数值，并使用进度展示~
        mMaxValue = findMaxValueByData(mData);
        // An empty list, from an unknown type or a failed reflection, clears the adapter instead
        // of showing an empty chart.
        if(!mData.isEmpty()){
            for (StatisticsPillarBean bean : mData) {
                bean.formatProgress(mMaxValue);
            }
            mRecyclerView.setAdapter(new StatisticsPillarAdapter<>(context,mData));
        }else{
            mRecyclerView.setAdapter(null);
        }
    }

    public <D extends StatisticsDataSupport.IData> void parse(String type, List<D> datas , JSONObject jsonObject,Class<D> clazz){
        // The list is cleared up front, so an unknown type leaves it empty rather than stale.
        datas.clear();
        String[] titles = null;
        int length = 0;
        if(TYPE_DAY.equals(type)){
            titles = mTitleDays;
            length = titles.length;
        }else if(TYPE_WEEK.equals(type)){
            titles = mTitleWeeks;
            length = titles.length;
        }else if(TYPE_MONTH.equals(type)){
            titles = mTitleMonths;
            length = titles.length;
        }
        if(length == 0){
            return;
        }
        try{
            for(int i = 0 ; i < length; i++){
                // Each item is built by reflection, so D needs a public no-argument constructor; a
                // failure ends the loop and keeps the items already added.
                D data = clazz.newInstance();
                data.setText(titles[i]);
                // Day keys run from 0 to 23, while week and month keys start at 1, e.g. the second
                // weekday bar has key 2 and reads the sub-object stored under "2".
                if(TYPE_DAY.equals(type)){//日的key是从0开始的
                    data.setKey(i);
                    data.parse(jsonObject.getJSONObject(String.valueOf(i)));
                }else{//周和月的key是从1开始的
                    data.setKey(i +1);
                    data.parse(jsonObject.getJSONObject(String.valueOf(i + 1)));
                }
                datas.add(data);
            }
        }catch (IllegalAccessException | InstantiationException e){
            e.printStackTrace();
            MLog.d("请检查解析对象是否有公开的零参构造函数~");
        }
    }

    public interface IData {
        /**
         * 将数据设置给数据对象
         * @param jsonObject 数据对象
         */
        void parse(JSONObject jsonObject);

        /**
         * 设置唯一key
         * @param key key
         */
        void setKey(int key);

        /**
         * 设置显示文字
         * @param text 显示文字
         */
        void setText(String text);

        /**
         * 数值
         * @return 数值
         */
        int getValue();

        /**
         * 获取进度
         * @return 进度
         */
        int getProgress();

        /**
         * 获取显示文字
         * @return 文字
         */
        String getText();
    }

    /**
     * The search starts from 0, so an empty list or all-negative values yield 0.
     */
    public <D extends IData> int findMaxValueByData(List<D> data) {
        int max = 0;
        if(data != null && !data.isEmpty()){
            for(IData item: data){
                if(item.getValue() > max){
                    max = item.getValue();
                }
            }
        }
        return max;
    }

    /**
     * 当前数据中的最大数值
     * @return 最大数值
     */
    public int getMaxValue(){
        return mMaxValue;
    }

    /**
     * 获取在当前这个最大数值下的绝对数值
     * @param progress 进度比例
     * @return 绝对数值
     */
    public int getValue(float progress){
        // Scales a fraction back to a value and truncates it, e.g. a maximum of 80 and progress
        // 0.33 give 26.
        return (int)(mMaxValue * progress);
    }


    /**
     * 滚动到当前位置
     */
    public void scrollToCurrent() {
        if(mData.isEmpty()){
            return;
        }
        int key = -1;
        int size = mData.size();
        int postion = -1;
        if(TYPE_DAY.equals(mType)){
            key = DateUtils.getHour();
        }else if(TYPE_WEEK.equals(mType)){
            // The week view always targets index 0, which the threshold below never scrolls to.
            postion = 0;//默认第一个就行
        }else if(TYPE_MONTH.equals(mType)){
            key = DateUtils.getDay();
        }

        // The day view matches the current hour and the month view the current day against item
        // keys; with no match the position stays -1.
        if(key != -1){
            for(int i = 0 ; i < size; i++){
                if(mData.get(i).getKey() == key){
                    postion = i;
                    break;
                }
            }
        }
        // Targets at index 7 or below, including -1, aren't scrolled, e.g. at 06:00 index 6 stays
        // put, while at 15:00 index 15 is scrolled to.
        if(postion <= NUMBER_7){
            return;
        }
        mRecyclerView.smoothScrollToPosition(postion);
    }
}
