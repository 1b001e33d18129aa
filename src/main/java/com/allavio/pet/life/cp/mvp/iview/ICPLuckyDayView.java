/*
 * Callbacks for a lucky-day view. They deliver a top tip, mark and animal lists, a date view url,
 * button state, the raw response after getting luck and a refresh message. They also trigger the
 * end of an animation, a switch of the day status and a refresh of the current day.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.luck.LuckDayChineseAnimal;
import com.allavio.pet.life.cp.bean.luck.LuckyDayMarkBean;
import com.allavio.pet.life.cp.bean.luck.LuckyDayTipBean;

import java.util.List;

public interface ICPLuckyDayView extends MvpView {
    void handledTopTipView(LuckyDayTipBean bean);
    void handledMarks(List<LuckyDayMarkBean> list);
    void handledChineseAnimal(List<LuckDayChineseAnimal> list);
    void handledGetLuckyAnimComplete();
    void handledDateView(String url);
    void handledButtonStatus(boolean status);
    void handledGetLuckySucceed(JSONObject content);
    void handledRefreshComplete(String content);
    void switchDaysDateStatus();
    void refreshCurrentDay();
}
