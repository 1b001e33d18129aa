/*
 * Keeps the calendar state for one displayed month of lucky days. The year and month decide which
 * days formatDaysByMonth builds, and each day bean is held twice: in dayMap, keyed by its unpadded
 * day number as a string, and in displayDays, the ordered list handed out by getDateBeans. parse
 * writes server data only into days already in dayMap, so a month must be built before parsing,
 * and data for other days is dropped. Mark records and prize entries are cleared and refilled on
 * every non-empty parse. getDateBeans edits displayDays in place, and formatDayList rebuilds it
 * from dayMap.
 */
package com.allavio.pet.life.cp.mvp.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.pet.life.cp.bean.luck.LuckDayChineseAnimal;
import com.allavio.pet.life.cp.bean.luck.LuckyDayBean;
import com.allavio.pet.life.cp.bean.luck.LuckyDayMarkBean;
import com.allavio.pet.life.cp.bean.luck.LuckyDayTipBean;
import com.allavio.util.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LuckyDayModel {
    /**
     * Together with month, kept in 1..12 by lastMonth and nextMonth; both are 0 until
     * initMonthDaysData runs.
     */
    private int year;//年份
    private int month;//月份
    //关于今天的其他信息
    public boolean toDayIsGet;//今天是否领取过了
    public final LuckyDayTipBean tipBean = new LuckyDayTipBean();
    //日期列表，目前是从1号开始到月底
    private final List<LuckyDayBean> displayDays = new ArrayList<>();
    /**
     * Keys are String.valueOf(day), so "1" to "31", never zero-padded; parse matches server keys
     * against these exact strings.
     */
    private final HashMap<String, LuckyDayBean> dayMap = new HashMap<>();
    public final List<LuckyDayMarkBean> markBeans = new ArrayList<>();
    public final EpetTargetBean descTarget = new EpetTargetBean();
    //中奖列表
    public List<LuckDayChineseAnimal> chineseAnimals = new ArrayList<>();

    public LuckyDayModel() {
        this.toDayIsGet = false;
    }

    /**
     * Returns false and leaves both collections alone when the current year and month are already
     * shown. Otherwise it jumps to the current month, rebuilds the days and returns true, so after
     * lastMonth or nextMonth a call always resets to now.
     */
    public boolean initMonthDaysData() {
        if (this.year == DateUtils.getYear() && this.month == DateUtils.getMonth()) {
            return false;
        }
        this.year = DateUtils.getYear();
        this.month = DateUtils.getMonth();
        formatDaysByMonth();
        return true;
    }

    /**
     * 点击上个月
     */
    public void lastMonth() {
        this.month--;
        // Going back from month 1 gives month 12 of the previous year, and nextMonth mirrors this
        // from 12 to 1.
        if (this.month <= 0) {
            this.month = 12;
            this.year--;
        }
        formatDaysByMonth();
    }

    public void nextMonth() {
        this.month++;
        if (this.month >= 13) {
            this.month = 1;
            this.year++;
        }
        formatDaysByMonth();
    }

    /**
     * 填充天
     */
    private void formatDaysByMonth() {
        this.dayMap.clear();
        this.displayDays.clear();
        // If the day count is zero or negative, both collections stay empty.
        int dayCount = DateUtils.getMonthLastDay(this.year, this.month);
        if (dayCount > 0) {
            for (int i = 0; i < dayCount; i++) {
                LuckyDayBean dayBean = new LuckyDayBean(this.year, this.month, i + 1);
                this.dayMap.put(String.valueOf(dayBean.getDay()), dayBean);
                this.displayDays.add(dayBean);
            }
        }
    }

    /**
     * Refills displayDays in day order by looking up keys "1" up to the map size. This restores
     * days removed by getDateBeans and drops any trailing placeholders. It relies on
     * formatDaysByMonth having filled keys 1..count with no gaps.
     */
    public void formatDayList() {
        this.displayDays.clear();
        int dayCount = this.dayMap.size();
        if (dayCount > 0) {
            for (int i = 0; i < dayCount; i++) {
                int index = i + 1;
                LuckyDayBean bean = this.dayMap.get(String.valueOf(index));
                if (bean != null) {
                    this.displayDays.add(bean);
                }
            }
        }
    }


    public void parse(JSONObject jsonObject) {
        if (null == jsonObject || jsonObject.isEmpty()) {
            return;
        }
        // Runs only for a non-null, non-empty object; otherwise every field, including the mark
        // and prize lists, keeps its previous contents.
        this.toDayIsGet = jsonObject.getBooleanValue("is_get");
        this.descTarget.parse(jsonObject.getJSONObject("desc_target"));
        this.tipBean.setTotalDay(jsonObject.getString("total_days"));
        this.tipBean.setTotalValue(jsonObject.getString("total_value"));
        //填充日历数据
        if (jsonObject.containsKey("month_mark_detail")) {
            JSONObject dayObject = jsonObject.getJSONObject("month_mark_detail");
            if (null != dayObject) {
                Set<String> daySet = dayObject.keySet();
                if (!daySet.isEmpty()) {
                    for (String dayStr : daySet) {
                        // A key such as "05" does not match the "5" entry and is skipped, as is
                        // any day outside the built month.
                        if (this.dayMap.containsKey(dayStr)) {
                            LuckyDayBean dayBean = this.dayMap.get(dayStr);
                            dayBean.parse(dayObject.getJSONObject(dayStr));
                        }
                    }
                }
            }
        }
        //解析幸运小本子记录列表
        this.markBeans.clear();
        JSONArray markArray = jsonObject.getJSONArray("mark_list");
        int markCount = markArray == null ? 0 : markArray.size();
        if (markCount > 0) {
            for (int i = 0; i < markCount; i++) {
                // Each mark bean is given its position in the array as its index.
                this.markBeans.add(new LuckyDayMarkBean(i, markArray.getJSONObject(i)));
            }
        }
        //解析中奖列表的数据
        this.chineseAnimals.clear();
        JSONArray animalArray = jsonObject.getJSONArray("box_list");
        int animalCount = animalArray == null ? 0 : animalArray.size();
        if (animalCount > 0) {
            for (int i = 0; i < animalCount; i++) {
                this.chineseAnimals.add(new LuckDayChineseAnimal(animalArray.getJSONObject(i)));
            }
        }
    }

    public String getDate() {
        // Both numbers print unpadded with the year and month suffixes, so month 3 appears as
        // "3月".
        return String.format("%s年%s月", year, month);
    }

    /**
     * 去掉类型为0的项后返回列表数据，需要时在尾部补两个空项
     */
    public final List<LuckyDayBean> getDateBeans(boolean isNeedTrailer) {
        if (this.displayDays.isEmpty()) {
            return this.displayDays;
        }
        Iterator<LuckyDayBean> iterator = this.displayDays.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getItemType() == 0) {
                iterator.remove();
            }
        }
        if (!isNeedTrailer) {
            this.displayDays.add(new LuckyDayBean(true));
            this.displayDays.add(new LuckyDayBean(true));
        }
        return this.displayDays;
    }
}
