/*
 * Drives a month-grid date picker for a foster booking. Taps on day beans become a start/end pair,
 * the days between are highlighted in the adapter's month data, and the chosen dates go to the
 * server through param. A first tap marks one day, and a second tap on a later or earlier day
 * completes the pair. periodMap is then emptied, so the next tap starts over. setCalenderStyle
 * restores a saved range and writes begin_date and end_date into param, which getStock and
 * setFosterDate send with each request. setAdapter must be called before any tap or restore,
 * because the styling passes read mAdapter.getData().
 */
package com.allavio.bone.shop.order.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.shop.order.adapter.FosterCalendarAdapter;
import com.allavio.bone.shop.order.listener.CalendarPeriodSelectCallBack;
import com.allavio.bone.shop.order.mvp.bean.foster.FosterPetBean;
import com.allavio.bone.shop.order.mvp.contract.IFosterPetCalendarContract;
import com.allavio.bone.shop.order.mvp.model.FosterPetModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.calendar.bean.CalendarBean;
import com.allavio.mall.common.util.calendar.bean.CalendarMonthBean;
import com.allavio.mall.common.util.calendar.bean.CalendarWeekBean;
import com.allavio.mall.common.util.calendar.listener.CalendarDayOnclickCallback;
import com.allavio.mvp.MvpPresenter;
import com.allavio.util.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FosterPetCalendarPresenter extends MvpPresenter<IFosterPetCalendarContract.View> implements CalendarDayOnclickCallback {

    /**
     * Days picked in the current tap sequence, keyed by getTimeLong(). In onClick's flow it holds
     * zero or one entry between taps. It reaches two entries only briefly, before
     * judgeStartTimeEndTime empties it.
     */
    private Map<Long,CalendarBean> periodMap = null;

    private FosterCalendarAdapter mAdapter;

    /**
     * Request parameters shared by getStock and setFosterDate. The TreeMap keeps keys sorted, and
     * entries stay across calls until another put uses the same key.
     */
    private TreeMap<String, Object> param;

    private FosterPetModel model;

    /**
     * Optional listener that is told the start and end beans once a range is completed. Every use
     * checks it for null first.
     */
    private CalendarPeriodSelectCallBack mFosterPeriodSelectCallBack;

    public FosterPetCalendarPresenter() {
        periodMap = new HashMap<>();
        param = new TreeMap<>();
        model = new FosterPetModel();
    }

    @Override
    public void destroy() {

    }

    /**
     * 请求库存日期
     */
    public void getStock() {
        // A non-empty data payload is parsed into a FosterPetBean and passed to the view with
        // true. An empty payload, or an error, reports null with false. Either way the view gets
        // one getStockResult call per response.
        model.getStock("order/foster.html?do=getStock", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                String data = result.getData();
                if (!TextUtils.isEmpty(data)) {
                    FosterPetBean fosterPetBean = new FosterPetBean();
                    fosterPetBean.parse(JSON.parseObject(data));
                    getView().getStockResult(fosterPetBean, true);
                    return false;
                }
                getView().getStockResult(null,false);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean result) {
                getView().getStockResult(null,false);
                return super.onError(url, result);
            }
        });
    }

    /**
     * 设置寄养日期
     */
    public void setFosterDate(){
        // Posts the current param map. The response body is not read; only success or failure
        // reaches setDateResult.
        model.setDate("order/foster.html?do=setDate", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                getView().setDateResult(true);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean result) {
                getView().setDateResult(false);
                return super.onError(url, result);
            }
        });
    }

    @Override
    public void onClick(CalendarBean calendarBean, int weekIndex) {
        //判断当前日期有没有比今天还小 如果有直接不处理
        if (TimeUtils.isLessThanCurrentDay(calendarBean.getTimeLong())) {
            return;
        }
        // Because periodMap is emptied after every completed pair, a hit here means the tapped day
        // is the lone start day. It is deselected and only its week row is refreshed through
        // weekIndex.
        if (periodMap.get(calendarBean.getTimeLong()) == null) {  //当前日期未选中
            //判断map是否为空
            if (periodMap.isEmpty()) {  //map为空直接添加
                //把其它日期的样式改为默认
                resetCalendarNormal();
                //高亮当前日期
                calendarBean.setIsHightLight(true);
                //设置当前为开始时段
                calendarBean.setType(1);
                //设置当前日期为单独一个
                calendarBean.setOnlyOne(true);
                //添加进条件map
                periodMap.put(calendarBean.getTimeLong(), calendarBean);
                //刷新全部日期的view
                mAdapter.notifyDataSetChanged();
            } else { //map中已经有日期
                //按先后顺序设置开始和结束类型
                for (long timeLong : periodMap.keySet()) {
                    // At this point the map holds the one earlier tap, so this loop runs once.
                    // Example: a stored day with timeLong 100 and a tapped day of 300 make the
                    // stored day type 1 (start) and the tapped day type 2 (end). Tapping 50
                    // instead flips the two types.
                    CalendarBean calendarBeanUpdate = periodMap.get(timeLong);
                    if (calendarBeanUpdate.getTimeLong() < calendarBean.getTimeLong()) {
                        calendarBeanUpdate.setType(1);
                        calendarBean.setType(2);
                        //设置已有日期非单独一个
                        calendarBeanUpdate.setOnlyOne(false);
                    } else {
                        calendarBeanUpdate.setType(2);
                        calendarBean.setType(1);
                    }
                }
                //添加当前日期进条件map
                //设置当前日期非单独一个
                calendarBean.setIsHightLight(true);
                calendarBean.setOnlyOne(false);
                periodMap.put(calendarBean.getTimeLong(), calendarBean);
                //比较当前时间和已有日期对比找出哪个早
                judgeStartTimeEndTime(true);
                // A full refresh is needed because the highlighted span can cross many weeks and
                // months.
                mAdapter.notifyDataSetChanged();
            }
        } else {  //当前日期已选中，移除当前日期并且恢复当前日期样式
            calendarBean.setIsHightLight(false);
            calendarBean.setType(0);
            periodMap.remove(calendarBean.getTimeLong());
            mAdapter.notifyItemChanged(weekIndex);
        }
    }

    /**
     * Reads the two entries of periodMap, whose HashMap order is not by date, and empties the map
     * so the next tap begins a new range. It then compares timeLong and passes the earlier day as
     * start to updateCalendarStyle. It expects exactly two entries; isSelect is passed on to
     * decide whether the listener is told.
     */
    private void judgeStartTimeEndTime(boolean isSelect) {
        CalendarBean firstCalendarBean = null;
        CalendarBean nextCalendarBean = null;
        int num = 0;
        for (long timeLong : periodMap.keySet()) {
            if (num != 0) {
                nextCalendarBean = periodMap.get(timeLong);
                break;
            } else {
                firstCalendarBean = periodMap.get(timeLong);
                num++;
            }
        }
        //恢复集合
        clearPeriodMap();
        if (firstCalendarBean.getTimeLong() < nextCalendarBean.getTimeLong()) {
            //更改其它日期样式
            updateCalendarStyle(firstCalendarBean,nextCalendarBean,isSelect);
        } else {
            //更改其它日期样式
            updateCalendarStyle(nextCalendarBean,firstCalendarBean,isSelect);
        }
    }

    /**
     * Walks every day of every month in the adapter data. It highlights a run that opens at the
     * day matching startTime's month and day and closes at the day matching endTime's. Only days
     * whose isIndexMonth() is true can open or close the run, but every day visited while it is
     * open is highlighted. Example: a start on the 28th and an end on the 3rd of the next month
     * highlight the 28th to month end, then the 1st to the 3rd. Beans are changed in place; the
     * caller refreshes the view.
     */
    public void updateCalendarStyle(CalendarBean startTime,CalendarBean endTime,boolean isSelect){
        //高亮开始和结束之间的日期
        boolean isHand = false;
        List<CalendarMonthBean> dataList = mAdapter.getData();
        int dataSize = dataList.size();
        for (int j = 0; j < dataSize; j++) {
            ArrayList<CalendarWeekBean> weeks = dataList.get(j).getCalendarWeeks();
            int weekSize = weeks.size();
            for (int k = 0; k < weekSize; k++) {
                ArrayList<CalendarBean> days = weeks.get(k).getCalendays();
                int daysize = days.size();
                for (int l = 0; l < daysize; l++) {
                    CalendarBean daysBean = days.get(l);
                    boolean indexMonth = daysBean.isIndexMonth();
                    int cMonth = daysBean.getcMonth();
                    int cDay = daysBean.getcDay();
                    if (indexMonth && startTime.getcMonth() == cMonth && startTime.getcDay() == cDay) {
                        isHand = true;
                    }
                    if (isHand) {
                        daysBean.setIsHightLight(true);
                    }
                    if (indexMonth && endTime.getcMonth() == cMonth && endTime.getcDay() == cDay) {
                        // The break leaves only this week's day loop. Clearing isHand is what
                        // stops highlighting in later weeks and months.
                        isHand = false;
                        break;
                    }
                }
            }
        }

        // The restore path passes false, so rebuilding a saved range does not fire the listener.
        if (isSelect) {
            if (mFosterPeriodSelectCallBack != null) {
                mFosterPeriodSelectCallBack.periodCallBack(startTime, endTime);
            }
        }
    }

    /**
     * 把其它日期的样式改为默认
     */
    private void resetCalendarNormal() {
        // Only changes bean state. The caller refreshes the whole list.
        List<CalendarMonthBean> dataList = mAdapter.getData();
        int dataSize = dataList.size();
        for (int j = 0; j < dataSize; j++) {
            ArrayList<CalendarWeekBean> weeks = dataList.get(j).getCalendarWeeks();
            int weekSize = weeks.size();
            for (int k = 0; k < weekSize; k++) {
                ArrayList<CalendarBean> days = weeks.get(k).getCalendays();
                int daysSize = days.size();
                for (int l = 0; l < daysSize; l++) {
                    CalendarBean daysBean = days.get(l);
                    // Clears the start/end type, the single-day flag and the highlight on every
                    // day bean in every month.
                    daysBean.setOnlyOne(false);
                    daysBean.setType(0);
                    daysBean.setIsHightLight(false);
                }
            }
        }

    }

    /**
     * Restores a saved range. It records startDay and endDay as begin_date and end_date in param,
     * then finds the beans whose getDateStr() equals each string and marks them as start and end.
     * After that it highlights the days between. The strings must match the getDateStr() format,
     * or no bean is found. If only one endpoint is found, only that bean is marked.
     */
    public void setCalenderStyle(ArrayList<CalendarMonthBean> calendarList, String startDay, String endDay) {
        CalendarBean startCalendarBean = null;
        CalendarBean endCalendarBean = null;
        param.put("begin_date", startDay);
        param.put("end_date", endDay);
        for (int i = 0; i < calendarList.size(); i++) {
            CalendarMonthBean calendarMonthBean = calendarList.get(i);
            ArrayList<CalendarWeekBean> weeks = calendarMonthBean.getCalendarWeeks();
            int weeksSize = weeks.size();
            for (int j = 0; j < weeksSize; j++) {
                CalendarWeekBean calendarWeekBean = weeks.get(j);
                ArrayList<CalendarBean> days = calendarWeekBean.getCalendays();
                int daySize = days.size();
                for (int k = 0; k < daySize; k++) {
                    CalendarBean calendarBean = days.get(k);
                    String dateStr = calendarBean.getDateStr();
                    if (dateStr.equals(startDay)) {
                        //设置背景色
                        calendarBean.setIsHightLight(true);
                        //红点是开始标记
                        calendarBean.setType(1);
                        //非单独一个
                        calendarBean.setOnlyOne(false);
                        //获取开始日期
                        startCalendarBean = calendarBean;
                    }
                    // When startDay equals endDay, this branch runs on the same bean as the start
                    // branch and leaves it typed as end (2). The break leaves only this week's day
                    // loop, so later weeks are still scanned.
                    if (dateStr.equals(endDay)) {
                        //设置背景色
                        calendarBean.setIsHightLight(true);
                        //红点是结束标记
                        calendarBean.setType(2);
                        //非单独一个
                        calendarBean.setOnlyOne(false);
                        //获取结束日期
                        endCalendarBean = calendarBean;
                        break;
                    }
                }
            }

        }
        // The days in between are highlighted only when both endpoints were found. The map is left
        // empty afterwards, so the next tap starts a new selection.
        if (startCalendarBean != null && endCalendarBean != null) {
            //把开始和结束加进条件中
            setPeriodMapPoint(startCalendarBean.getTimeLong(), startCalendarBean);
            setPeriodMapPoint(endCalendarBean.getTimeLong(), endCalendarBean);
            //更改其它日期样式
            updateCalendarStyle(startCalendarBean,endCalendarBean,false);
            clearPeriodMap();
        }
    }

    /**
     * Lets outside code seed periodMap. onClick reads that map to choose between starting,
     * completing or undoing a selection.
     */
    public void setPeriodMapPoint(Long key, CalendarBean calendarBean) {
        periodMap.put(key, calendarBean);
    }

    public void clearPeriodMap() {
        periodMap.clear();
    }

    /**
     * Adds or replaces one request parameter sent by getStock and setFosterDate.
     */
    public void addParam(String key, Object value) {
        param.put(key, value);
    }

    public void setAdapter(FosterCalendarAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setFosterPeriodSelectCallBack(CalendarPeriodSelectCallBack fosterPeriodSelectCallBack) {
        mFosterPeriodSelectCallBack = fosterPeriodSelectCallBack;
    }

}
