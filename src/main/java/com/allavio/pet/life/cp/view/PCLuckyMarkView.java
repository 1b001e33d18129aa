/*
 * Shows up to twelve zodiac mark items and runs a slot-machine style light across the unlocked
 * ones. bindBean fills the item views and records in positions which indices are unlocked. start
 * picks as target the unlocked item whose mark id matches, then posts a runnable on a main-thread
 * handler every 200 ms. Each tick moves the light one step through positions, wrapping and
 * counting laps; once three laps have been counted, the run ends when the light reaches the
 * target, and the bound ICPLuckyDayView is told it finished. bindBean, start and stop share the
 * position fields, so rebinding stops any run first.
 */
package com.allavio.pet.life.cp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.bean.luck.LuckyDayMarkBean;
import com.allavio.pet.life.cp.mvp.iview.ICPLuckyDayView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生肖开运日 - 标签
 */
public class PCLuckyMarkView extends LinearLayout {
    // 开运日View
    private ICPLuckyDayView luckyDayView;

    // 视图
    private final int viewSize = 12;
    /**
     * Filled by init from viewIds in the same order, so index i in views, viewIds, drawableRes and
     * drawables always refers to the same slot.
     */
    private final PCLuckyMarkItemView[] views = new PCLuckyMarkItemView[viewSize];
    private final int[] viewIds = new int[]{R.id.pet_life_cp_lucky_day_mark_item_1, R.id.pet_life_cp_lucky_day_mark_item_2, R.id.pet_life_cp_lucky_day_mark_item_3, R.id.pet_life_cp_lucky_day_mark_item_4, R.id.pet_life_cp_lucky_day_mark_item_5, R.id.pet_life_cp_lucky_day_mark_item_6, R.id.pet_life_cp_lucky_day_mark_item_7, R.id.pet_life_cp_lucky_day_mark_item_8, R.id.pet_life_cp_lucky_day_mark_item_9, R.id.pet_life_cp_lucky_day_mark_item_10, R.id.pet_life_cp_lucky_day_mark_item_11, R.id.pet_life_cp_lucky_day_mark_item_12,};
    // 生肖样式
    private final int[] drawableRes = new int[]{R.drawable.pet_life_cp_chinese_zoo_style_1, R.drawable.pet_life_cp_chinese_zoo_style_2, R.drawable.pet_life_cp_chinese_zoo_style_3, R.drawable.pet_life_cp_chinese_zoo_style_4, R.drawable.pet_life_cp_chinese_zoo_style_5, R.drawable.pet_life_cp_chinese_zoo_style_6, R.drawable.pet_life_cp_chinese_zoo_style_7, R.drawable.pet_life_cp_chinese_zoo_style_8, R.drawable.pet_life_cp_chinese_zoo_style_9, R.drawable.pet_life_cp_chinese_zoo_style_10, R.drawable.pet_life_cp_chinese_zoo_style_11, R.drawable.pet_life_cp_chinese_zoo_style_12,};
    private Drawable[] drawables = new Drawable[viewSize];
    private Drawable lockDrawable;
    // 是否开启了老虎机
    private boolean tigerRun = false;
    // 已解锁的生肖
    private final List<Integer> positions = new ArrayList<>();
    /**
     * Cached size of positions. lastPosition and currentPosition index into positions, not into
     * views, while targetPosition is a view index.
     */
    private int positionSize = 0;
    // 标签列表
    private List<LuckyDayMarkBean> markBeans;
    // 上一个命中位置
    private int lastPosition = -1;
    // 当前命中位置
    private int currentPosition = -1;
    // 目标位置
    private int targetPosition = -1;
    // 老虎机在停止前需走的圈数
    private final int mRunCount = 2;
    // 当前已走圈数
    private int mCurrentRunCount = 0;

    // 定时器
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper, so it can touch the item views directly; it reposts itself for as
     * long as handledItemLightByPosition returns true.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 查找下一个待命中的位置
            findNextLightPosition();
            // 处理点亮
            if (handledItemLightByPosition()) {
                // 间隔的毫秒数
                handler.postDelayed(this, 200);
            } else {
                // 结束动画
                stop();
                // Optional listener: without one, the run still stops and simply reports to no
                // one.
                if (luckyDayView != null) {
                    luckyDayView.handledGetLuckyAnimComplete();
                }
            }
        }
    };

    public PCLuckyMarkView(Context context) {
        super(context);
        init(context);
    }

    public PCLuckyMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PCLuckyMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 设置排列方向
        super.setOrientation(VERTICAL);
        // Lets children draw beyond their own bounds instead of being clipped.
        super.setClipChildren(false);
        // inflate子布局到Parent布局
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_lucky_day_mark_view_layout, this, true);
        // 计算item的尺寸
        int itemSize = (int) CalculationUtils.divide(DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 30), 6, 2);
        // One LayoutParams instance is shared by all twelve items, so every slot gets the same
        // square size.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
        // 初始化样式池
        lockDrawable = ContextCompat.getDrawable(context, R.drawable.pet_life_chinese_zoo_lock);
        for (int i = 0; i < viewSize; i++) {
            views[i] = findViewById(viewIds[i]);
            views[i].setLayoutParams(params);
            drawables[i] = ContextCompat.getDrawable(context, drawableRes[i]);
        }
    }

    /**
     * 绑定开运日View
     */
    public void bindLuckyDayView(ICPLuckyDayView luckyDayView) {
        this.luckyDayView = luckyDayView;
    }

    /**
     * 绑定数据
     *
     * @param markBeans
     */
    public void bindBean(List<LuckyDayMarkBean> markBeans) {
        // 清除数据
        stop();
        // Kept by reference; start later reads its size and mark ids from this same list to find
        // the target.
        this.markBeans = markBeans;
        int markSize = markBeans == null ? 0 : markBeans.size();
        this.positions.clear();
        // Slots past the bean count are reset to default and beans past the twelfth are ignored,
        // so positions only ever holds indices 0 to 11.
        for (int i = 0; i < viewSize; i++) {
            if (i < markSize) {
                views[i].bindBean(markBeans.get(i), drawables[i], lockDrawable);
                if (markBeans.get(i).isUnlock()) {
                    // 记录点亮位置
                    positions.add(i);
                }
            } else {
                views[i].setDefault();
            }
        }
        positionSize = positions.size();

        // 点亮目标位置的item
        if (targetPosition >= 0) {
            // stop does not clear lights, so after a finished run the target item stays lit;
            // rebinding relights it so the highlight survives a data refresh.
            views[targetPosition].showLight(true);
        }
    }

    /**
     * 开始
     * 全局唯一
     *
     * @param markId
     */
    public void start(String markId) {
        // 初始化
        targetPosition = -1;
        // targetPosition was already cleared, so even an early return drops the index that
        // bindBean would relight.
        if (positionSize <= 0 || tigerRun) {
            MLog.d("未执行老虎机效果：没有已解锁生肖 或 老虎机正在运行");
            return;
        }
        final int markSize = markBeans.size();
        if (markSize == 0) {
            MLog.d("未执行老虎机效果：还未绑定数据！");
            return;
        }
        // 确定目标
        for (int i = 0; i < markSize; i++) {
            // markId must not be null; the first shown, unlocked mark with a matching id becomes the target.
            if (markId.equals(markBeans.get(i).getMarkId()) && positions.contains(i)) {
                targetPosition = i;
                break;
            }
        }
        if (targetPosition < 0) {
            MLog.d("未执行老虎机效果：未找到目标位置");
            return;
        }
        // 清空动画
        clearAnim();
        // 状态初始化
        lastPosition = -1;
        // With lastPosition at -1 the first tick lights the first unlocked item, and the lap
        // counter restarts so the target is only accepted after the full number of laps.
        mCurrentRunCount = 0;
        // 状态标识位
        tigerRun = true;
        // 启动定时器
        MLog.d("准备执行老虎机效果：targetPosition=" + targetPosition);
        // The first tick comes after the same 200 ms used between later ticks.
        handler.postDelayed(runnable, 200);
    }

    /**
     * 动画停止
     */
    public void stop() {
        // Clears the step state and any pending tick but leaves item lights as they are, so the
        // last lit item stays highlighted.
        tigerRun = false;
        lastPosition = -1;
        currentPosition = -1;
        handler.removeCallbacks(runnable);
    }

    /**
     * 完全销毁
     */
    public void destroy() {
        // Stops the run, then removes the children and drops the handler, runnable and drawables,
        // so the view is no longer usable afterwards.
        stop();
        super.removeAllViews();
        runnable = null;
        handler = null;
        drawables = null;
        lockDrawable = null;
    }

    /**
     * 查找下一个待点亮的位置
     */
    private void findNextLightPosition() {
        // With no unlocked items there is nothing to cycle, and currentPosition is left unchanged.
        if (positionSize == 0) {
            return;
        }
        // A negative lastPosition marks the first tick of a run, which starts at the first
        // unlocked item.
        if (lastPosition < 0) {
            currentPosition = 0;
        } else {
            currentPosition++;
            // Wrapping back to the first unlocked item counts one lap; e.g. with three unlocked
            // items the counter rises on the 4th, 7th and 10th ticks.
            if (currentPosition >= positionSize) {
                currentPosition = 0;
                mCurrentRunCount++;
            }
        }
    }

    /**
     * 处理item
     *
     * @return true：继续运行 false：运行结束
     */
    private boolean handledItemLightByPosition() {
        // Turns off the item lit on the previous tick before lighting the current one, so only one
        // item glows during the run.
        if (lastPosition >= 0 && lastPosition < positionSize) {
            views[positions.get(lastPosition)].showLight(false);
        }
        if (currentPosition >= 0 && currentPosition < positionSize) {
            views[positions.get(currentPosition)].showLight(true);
        }
        lastPosition = currentPosition;
        // 判断结束
        if (mCurrentRunCount >= mRunCount + 1) {
            return lastPosition < 0 || lastPosition >= positionSize || positions.get(lastPosition) != targetPosition;
        }
        return true;
    }

    /**
     * 清空动画
     */
    private void clearAnim() {
        // Also turns off an item left lit by a previous run's target.
        for (PCLuckyMarkItemView view : views) {
            view.showLight(false);
        }
    }
}
