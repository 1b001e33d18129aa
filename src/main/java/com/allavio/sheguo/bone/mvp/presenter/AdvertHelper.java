/*
 * Keeps one advert cached as JSON through EpetPrePreferences and decides whether it may be shown,
 * using three limits (shows per day, shows per advert, minimum hours between shows) that are
 * loaded at class load and persisted whenever changed. init merges a freshly fetched bean with the
 * cache, clears counters on a new date and stores the decision in the bean's isShow flag. After
 * the advert is displayed, afterShowAdvert must be called to bump both counters and stamp the time
 * and date; without it the limits never trigger. startAdvertActivity hands a bean to
 * AdvertActivity through an intent extra.
 */
package com.allavio.sheguo.bone.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.sheguo.bone.app.AdvertActivity;
import com.allavio.sheguo.bone.mvp.bean.AdvertBean;
import com.allavio.util.util.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertHelper {

    public static final String KEY_INTENT_PARAM = "param";

    private static final String KEY_TOTAL_COUNT_OF_DAY = "total_count_of_day";//单天的展示总数
    private static final String KEY_TOTAL_COUNT_OF_SINGLE_ADV = "total_count_of_single_adv";//单个广告的展示总数
    private static final String KEY_DURATION_BETWEEN_OF_SINGLE_ADV = "duration_between_of_single_adv";
    private static final String KEY_CURRENT_ADVERT_INFO = "current_advert_info";//当前广告数据

    public static int TOTAL_COUNT_OF_DAY = 3;
    public static int TOTAL_COUNT_OF_SINGLE_ADV = 2;
    public static int DURATION_BETWEEN_OF_SINGLE_ADV = 2;//限制的间隔时间，单位小时，默认两个小时

    static {
        // Replaces the compiled-in defaults with the values the setters below persisted, passing
        // each default along with its key.
        TOTAL_COUNT_OF_DAY = EpetPrePreferences.newInstance().getIntDate(KEY_TOTAL_COUNT_OF_DAY, TOTAL_COUNT_OF_DAY);
        TOTAL_COUNT_OF_SINGLE_ADV = EpetPrePreferences.newInstance().getIntDate(KEY_TOTAL_COUNT_OF_SINGLE_ADV, TOTAL_COUNT_OF_SINGLE_ADV);
        DURATION_BETWEEN_OF_SINGLE_ADV = EpetPrePreferences.newInstance().getIntDate(KEY_DURATION_BETWEEN_OF_SINGLE_ADV, DURATION_BETWEEN_OF_SINGLE_ADV);
    }

    public static AdvertBean createImageAdvert(ImageBean imageBean, long time, String target) {
        AdvertBean bean = new AdvertBean();
        bean.setAdvModel(AdvertBean.MODEL_IMAGE);
        bean.setUrl(imageBean.getUrl());
        bean.setWidth(imageBean.getWidth());
        bean.setHeight(imageBean.getHeight());
        bean.setTime(time);
        bean.setTarget(target);
        return bean;

    }

    public static void startAdvertActivity(Context context, AdvertBean bean) {
        Intent intent = new Intent(context, AdvertActivity.class);
        // Sent as a Parcelable extra, so the receiving side must read it back under
        // KEY_INTENT_PARAM.
        intent.putExtra(KEY_INTENT_PARAM, bean);
        //启动模式，如果已位于栈顶则复用该实例，否则重新创建
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 条件的组成是这样的，每天的展示总数、每个广告的展示次数都未达上限，且距上次展示的时间间隔不小于限制值
     * 条件都满足之后才显示广告
     */
    public static void init(AdvertBean advertBean) {
        // A null result also covers an unparseable cache, so a corrupt entry is handled like no
        // cache: the fetched bean is stored and marked showable without any limit check, and a
        // null fetched bean leaves nothing stored.
        AdvertBean advert = getLocalAdvert();
        if (advert == null) {
            //缓存没数据，如果数据不为空，放入缓存并显示
            if (advertBean != null) {
                advertBean.setIsShow(1);
                putLocalAdvert(advertBean);
            }
            return;
        }
        //缓存有数据
        resetOldAdvert(advert);
        // By here the counters have been cleared if the stored date is not today, so the checks
        // below compare against today's counts only.
        if (advertBean == null) {
            //获取数据的接口返回数据为空
            isShouldShow(advert);
        } else {
            //获取数据的接口返回数据不为空
            if (!advert.getKey().equals(advertBean.getKey())) {
                //广告的KEY不同，说明接口数据更新，直接拷贝到缓存中，并强制显示
                advert.copy(advertBean);
                // copy keeps the cached counters, so a new advert inherits today's counts but is
                // still marked showable regardless of the limits.
                advert.setIsShow(1);
            } else {
                isShouldShow(advert);
            }
        }
        // Saved on every path that had a cache, so the isShow decision and any date reset reach
        // whoever reads getLocalAdvert next.
        putLocalAdvert(advert);
    }

    /**
     * 更新广告缓存数据
     */
    public static void afterShowAdvert(AdvertBean advert) {
        // Both counters grow together on each show and are cleared together by resetOldAdvert on a
        // new day.
        advert.setTotalCount(advert.getTotalCount() + 1);
        advert.setCount(advert.getCount() + 1);
        advert.setLastTime(System.currentTimeMillis());
        // Uses the same "yyyy-MM-dd" pattern that resetOldAdvert compares against; if the two
        // patterns differed, the strings would never match and counters would reset on every init.
        advert.setLastData(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        putLocalAdvert(advert);
    }

    /**
     * 重置广告数据，主要是在日期变更的时候，将次数清零
     */
    private static void resetOldAdvert(AdvertBean advert) {
        String lastData = advert.getLastData();
        String currentData = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // An empty or missing lastData also differs from today, so a never-shown advert starts
        // from zero.
        if (!currentData.equals(lastData)) {
            advert.setTotalCount(0);
            advert.setCount(0);
        }
    }

    /**
     * 校验是否可以展示广告
     */
    private static boolean isShouldShow(AdvertBean advert) {
        // With the defaults 3, 2 and 2: totalCount 2, count 1 and a last show 3 hours ago passes
        // all three checks (2<3, 1<2, 3h is not under 2h); a show 1 hour ago fails the 7,200,000
        // ms interval and isShow becomes 0. A lastTime of 0 makes the interval check pass.
        boolean isException1 = advert.getTotalCount() >= TOTAL_COUNT_OF_DAY;
        boolean isException2 = advert.getCount() >= TOTAL_COUNT_OF_SINGLE_ADV;
        long duration = System.currentTimeMillis() - advert.getLastTime();
        boolean isException3 = duration < DURATION_BETWEEN_OF_SINGLE_ADV * 3600 * 1000;
        if (isException1 || isException2 || isException3) {//如果有一个异常，就不展示广告
            //不展示广告
            advert.setIsShow(0);
        } else {
            //展示广告
            advert.setIsShow(1);
        }
        return advert.isShow();
    }

    /**
     * Each setter updates the live limit and persists it, so the static block restores it on the
     * next class load.
     */
    public static void setTotalCountOfDay(int totalCountOfDay) {
        AdvertHelper.TOTAL_COUNT_OF_DAY = totalCountOfDay;
        EpetPrePreferences.newInstance().putIntDate(KEY_TOTAL_COUNT_OF_DAY, totalCountOfDay);
    }

    public static void setTotalCountOfSingleAdv(int totalCountOfSingleAdv) {
        AdvertHelper.TOTAL_COUNT_OF_SINGLE_ADV = totalCountOfSingleAdv;
        EpetPrePreferences.newInstance().putIntDate(KEY_TOTAL_COUNT_OF_SINGLE_ADV, totalCountOfSingleAdv);
    }

    public static void setDurationBetweenOfSingleAdv(int time) {
        AdvertHelper.DURATION_BETWEEN_OF_SINGLE_ADV = time;
        EpetPrePreferences.newInstance().putIntDate(KEY_DURATION_BETWEEN_OF_SINGLE_ADV, time);
    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed.
     */
    public static AdvertBean getLocalAdvert() {
        String json = EpetPrePreferences.newInstance().getStringDate(KEY_CURRENT_ADVERT_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            return new AdvertBean().parse(object);
        } catch (JSONException e) {
        }
        return null;
    }

    private static void putLocalAdvert(AdvertBean advertBean) {
        EpetPrePreferences.newInstance().putStringDate(KEY_CURRENT_ADVERT_INFO, advertBean.toString());
    }

}
