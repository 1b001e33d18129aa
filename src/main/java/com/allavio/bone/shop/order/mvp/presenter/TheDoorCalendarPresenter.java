/*
 * Runs the date picker for a home-feeding order. Taps on day beans become a start/end pair, the
 * span is highlighted in the adapter's month data, and dates are loaded from and sent to the
 * server through param. A first tap marks one day and already reports it to the listener as a
 * one-day period. A second tap completes the pair, highlights the span and reports it, then
 * empties periodMap so the next tap starts over. setCalenderStyle rebuilds a saved range and
 * stores begin_date and end_date in param. setAdapter must be called before taps or restores,
 * because the styling passes read mAdapter.getData().
 */
package com.allavio.bone.shop.order.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.shop.order.adapter.TheDoorCalendarAdapter;
import com.allavio.bone.shop.order.listener.CalendarPeriodSelectCallBack;
import com.allavio.bone.shop.order.mvp.bean.foster.TheDoorDateBean;
import com.allavio.bone.shop.order.mvp.contract.ITheDoorCalendarContract;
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

/**
 *  文件描述：上门喂养日历
 **/
public class TheDoorCalendarPresenter extends MvpPresenter<ITheDoorCalendarContract.View> implements CalendarDayOnclickCallback{

    /**
     * Days tapped in the current selection, keyed by getTimeLong(). In onClick's flow it holds at
     * most one day between taps, because judgeStartTimeEndTime clears it once a pair forms.
     */
    private final Map<Long,CalendarBean> periodMap = new HashMap<>();
    private TheDoorCalendarAdapter mAdapter;
    /**
     * Request parameters shared by initTheDoorDate and setTheDoorFeedDate. Values stay until
     * another put uses the same key.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    private final FosterPetModel model = new FosterPetModel();
    private CalendarPeriodSelectCallBack mCalenderPeriodSelectCallBack;


    @Override
    public void destroy() {

    }

    /**
     * 请求初始化日期
     */
    public void initTheDoorDate() {
        // Reuses the model's getStock call with the DateInit endpoint. A non-empty payload is
        // parsed into TheDoorDateBean and handed to the view with true. An empty payload or an
        // error gives null and false.
        model.getStock("order/homeFeed.html?do=DateInit", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                String data = result.getData();
                if (!TextUtils.isEmpty(data)) {
                    TheDoorDateBean theDoorDateBean = new TheDoorDateBean();
                    theDoorDateBean.parse(JSON.parseObject(data));
                    getView().initDateResult(theDoorDateBean, true);
                    return false;
                }
                getView().initDateResult(null, false);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean result) {
                getView().initDateResult(null, false);
                return super.onError(url, result);
            }
        });
    }

    /**
     * 设置上门喂养日期
     */
    public void setTheDoorFeedDate() {
        // Unlike the other requests here, this one shows a loading indicator in onStart and hides
        // it in onComplete, around the setDateResult call.
        model.setDate("order/homeFeed.html?do=setDate", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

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

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void onClick(CalendarBean calendarBean, int weekIndex) {
        //判断当前日期有没有比今天还小 如果有直接不处理
        if (TimeUtils.isLessThanCurrentDay(calendarBean.getTimeLong())) {
            return;
        }

        // Tapping the day that is already the lone selection keeps it selected. It is reported
        // again as a one-day period, with the same bean as start and end. No styling changes and
        // no refresh happen.
        if (periodMap.get(calendarBean.getTimeLong()) != null) {
            if (mCalenderPeriodSelectCallBack != null) {
                mCalenderPeriodSelectCallBack.periodCallBack(calendarBean, calendarBean);
            }
            return;
        }

        //当前未选中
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
            // The single day is reported at once, so the listener holds a valid one-day period
            // even if no second day is tapped.
            if (mCalenderPeriodSelectCallBack != null) {
                mCalenderPeriodSelectCallBack.periodCallBack(calendarBean, calendarBean);
            }
            //刷新全部日期的view
            mAdapter.notifyDataSetChanged();

        } else {  //map中已经有日期
            //按先后顺序设置开始和结束类型
            for (long timeLong : periodMap.keySet()) {
                // The map holds one earlier day here, so the loop runs once and sets start and end
                // by timeLong. Example: a stored day of 100 and a tapped day of 300 make the
                // stored day type 1 and the tapped day type 2. Tapping 50 gives the reverse.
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
            judgeStartTimeEndTime();
            // A full refresh is needed because the highlighted span may cover several weeks and
            // months.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the two map entries in HashMap order and clears the map so the next tap starts a new
     * range. It then passes the earlier timeLong as start to updateCalendarStyle. isSelect is true
     * here, so a set listener receives the ordered pair. It needs exactly two entries in
     * periodMap.
     */
    private void judgeStartTimeEndTime() {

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
            updateCalendarStyle(firstCalendarBean,nextCalendarBean,true);
        } else {
            //更改其它日期样式
            updateCalendarStyle(nextCalendarBean,firstCalendarBean,true);
        }

    }

    /**
     * Scans every day of every month in the adapter data. It highlights a run that opens at the
     * day matching startTime's month and day and closes at the one matching endTime's. Only days
     * with isIndexMonth() true can open or close the run, but every day visited while it is open
     * is highlighted. Example: a start on the 30th and an end on the 2nd of the next month
     * highlight the 30th, the 31st if present, then the 1st and the 2nd. The view refresh is left
     * to the caller.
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
                int daysSize = days.size();
                for (int l = 0; l < daysSize; l++) {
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
                        // The break exits only this week's day loop. Resetting isHand is what
                        // stops highlighting in the weeks and months after it.
                        isHand = false;
                        break;
                    }
                }
            }
        }

        // setCalenderStyle passes false, so rebuilding a saved range is not reported to the
        // listener.
        if (isSelect) {
            if (mCalenderPeriodSelectCallBack != null) {
                mCalenderPeriodSelectCallBack.periodCallBack(startTime, endTime);
            }
        }
    }

    /**
     * 把其它日期的样式改为默认
     */
    private void resetCalendarNormal() {
        // Changes bean state only. The caller refreshes the whole list.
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
                    // Clears the type, the single-day flag and the highlight on every day bean in
                    // every month.
                    daysBean.setOnlyOne(false);
                    daysBean.setType(0);
                    daysBean.setIsHightLight(false);
                }
            }
        }

    }

    /**
     * Rebuilds a saved range. It stores startDay and endDay in param, then finds the beans whose
     * getDateStr() equals each string and marks them as start and end. After that it highlights
     * the days between. The strings must use the getDateStr() format, or no bean matches.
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
                        //开始和结束相同时为单独一个
                        calendarBean.setOnlyOne(endDay.equals(startDay));
                        //获取开始日期
                        startCalendarBean = calendarBean;
                    }
                    // The !endDay.equals(startDay) guard keeps a one-day range typed as start with
                    // onlyOne true. endCalendarBean then stays null, so the range pass below is
                    // skipped and only that bean is marked.
                    if (dateStr.equals(endDay) && !endDay.equals(startDay)) {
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
        // The days in between are highlighted only when two distinct endpoints were found.
        // periodMap is emptied again, so a later tap begins a fresh selection.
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
     * Lets outside code seed periodMap. onClick reads that map to choose between reporting,
     * starting or completing a selection.
     */
    public void setPeriodMapPoint(Long key, CalendarBean calendarBean) {
        periodMap.put(key, calendarBean);
    }

    public void clearPeriodMap() {
        periodMap.clear();
    }

    /**
     * Adds or replaces one request parameter sent by initTheDoorDate and setTheDoorFeedDate.
     */
    public void addParam(String key, Object value) {
        param.put(key, value);
    }

    public void setAdapter(TheDoorCalendarAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Stores the listener used by onClick and updateCalendarStyle. Null is allowed, since every
     * use checks for it.
     */
    public void setCalendarPeriodSelectCallBack(CalendarPeriodSelectCallBack fosterPeriodSelectCallBack) {
        mCalenderPeriodSelectCallBack = fosterPeriodSelectCallBack;
    }


}
