/*
 * Keeps countdowns keyed by id, at most one per id, and advances all of them on each global second
 * tick. If any countdown returns true from countDown or isWholeMin during a tick, the listener is
 * told to refresh once for that tick. Finished countdowns are then dropped. The list is filled
 * through addTime or addTimes and emptied by clear.
 */
package com.allavio.bone.camp.support;

import com.allavio.bone.camp.bean.CampTimeBean;
import com.allavio.bone.camp.bean.mine.ElementBean;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面全局倒计时管理类
 */
public class PageCountDownSupport implements OnGlobalSecondListener {
    /**
     * 倒计时列表
     */
    private final List<CampTimeBean> times = new ArrayList<>();

    /**
     * 倒计时,页面刷新任务
     */
    private OnPageCountDownListener onPageCountDownListener;

    public void setOnPageCountDownListener(OnPageCountDownListener onPageCountDownListener) {
        this.onPageCountDownListener = onPageCountDownListener;
    }

    public void clear(){
        times.clear();
    }
    public <T extends ElementBean> void addTime(T info) {
        addTime(info.getStackId(), info.getLeftTime());
    }

    /**
     * A null or empty list adds nothing. Each element goes through the same replace-by-key rule as
     * a single add.
     */
    public <T extends ElementBean> void addTimes(List<T> timeBeans) {
        if (!(timeBeans == null || timeBeans.isEmpty())) {
            for (T timeBean : timeBeans) {
                addTime(timeBean.getStackId(), timeBean.getLeftTime());
            }
        }
    }

    public void addTime(String key, int leftTime) {
        // A zero or negative time is ignored, and any running countdown with the same key stays in
        // place.
        if (leftTime <= 0) return;
        if (!times.isEmpty()) {
            Iterator<CampTimeBean> iterator = times.iterator();
            while (iterator.hasNext()) {
                // Earlier entries with an equal key are removed before the new one is appended, so
                // re-adding a key replaces it rather than duplicating it. The key must be
                // non-null.
                if (key.equals(iterator.next().getId())) {
                    iterator.remove();
                }
            }
        }
        times.add(new CampTimeBean(key, leftTime));
    }

    @Override
    public void globalSecondChanged() {
        if (times != null && !times.isEmpty()) {
            boolean need = false;
            for (CampTimeBean bean : times) {
                // Both calls run for every bean even after need is true, so every countdown
                // advances on each tick.
                if (bean.countDown()) need = true;
                if (bean.isWholeMin()) need = true;
            }
            if (need && onPageCountDownListener != null) {
                onPageCountDownListener.pageCountDownComplete();
            }
            // Removal runs after the listener call, so the refresh still sees countdowns that
            // finished on this tick.
            removeCompleteTime();
        }
    }

    /**
     * 移除已经计时完成的倒计时
     */
    private void removeCompleteTime() {
        if (times != null && !times.isEmpty()) {
            Iterator<CampTimeBean> iterator = times.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isComplete()) {
                    iterator.remove();
                }
            }
        }
    }

    public interface OnPageCountDownListener {
        /**
         * 有倒计时需要刷新页面时回调
         */
        void pageCountDownComplete();
    }
}
