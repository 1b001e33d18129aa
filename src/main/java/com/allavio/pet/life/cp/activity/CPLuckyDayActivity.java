/*
 * Shows a couple's lucky-day calendar and lets the user claim today's lucky day. The presenter
 * reads the launch intent before the views exist. It then pushes data back through the
 * ICPLuckyDayView callbacks: top tip, month label, marks, button state and zodiac list. Claiming
 * runs as a chain: the button click either reloads data or reuses it, handledRefreshComplete with
 * the "click_button" tag calls httpGetLucky, the success callback starts the mark animation, and
 * handledGetLuckyAnimComplete shows a dialog whose end reloads the page. The calendar switches
 * between a horizontal strip and a five-column grid, and posts a scroll call 100 ms after each
 * collapse.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.imageloader.ImageLoader;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.anim.OnAnimListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixItemBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPLuckyDaysAdapter;
import com.allavio.pet.life.cp.adapter.LuckDayChineseAnimalAdapter;
import com.allavio.pet.life.cp.bean.luck.LuckDayChineseAnimal;
import com.allavio.pet.life.cp.bean.luck.LuckyDayMarkBean;
import com.allavio.pet.life.cp.bean.luck.LuckyDayTipBean;
import com.allavio.pet.life.cp.dialog.CPLuckDaySucceedDialog;
import com.allavio.pet.life.cp.mvp.CPLuckyDayPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPLuckyDayView;
import com.allavio.pet.life.cp.support.LuckDayScrollSupport;
import com.allavio.pet.life.cp.view.PCLuckyMarkView;

import java.util.ArrayList;
import java.util.List;

/**
 * 幸运日详情
 */
public class CPLuckyDayActivity extends BaseMallActivity implements ICPLuckyDayView {
    /**
     * 顶部文本提示框
     */
    private MixTextView topTipView;
    /**
     * 切换月份——向前
     */
    private ImageView monthLessView;

    /**
     * 当前显示的月份
     */
    private TextView monthValueView;

    /**
     * 切换月份-向后
     */
    private ImageView monthAddView;
    /**
     * 日历列表
     */
    private RecyclerView monthListView;
    /**
     * 日历列表的打开层
     */
    private View openLayoutView;
    /**
     * 展开或收起文本
     */
    private TextView openTextView;
    /**
     * 展开或收起图标
     */
    private ImageView openIconView;
    /**
     * 打点布局的View
     */
    private PCLuckyMarkView markView;
    /**
     * 按钮的
     */
    private EpetTextView buttonView;
    /**
     * 表示当前的是展开界面还是收起界面状态，默认为收起的
     */
    private boolean daysOpen = false;
    /**
     * 日历列表的总的网格数目，为5
     */
    private final int mGridSpanCount = 5;
    /**
     * 底部生肖列表适配器
     */
    private LuckDayChineseAnimalAdapter luckDayChineseAnimalAdapter;

    /**
     * 日历列表的适配器
     */
    private CPLuckyDaysAdapter luckyDaysAdapter;
    /**
     * 日历日期滚动帮助类
     */
    private LuckDayScrollSupport dayScrollSupport;
    /**
     * 对应的中介者
     */
    private final CPLuckyDayPresenter presenter = new CPLuckyDayPresenter();

    /**
     * Bound to the main looper, so the posted scroll runs on the UI thread. It is cleared and
     * nulled in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One shared instance, so removeCallbacks in onDestroy cancels any scroll still pending. The
     * null check covers a run before initEvent has created dayScrollSupport.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (dayScrollSupport != null) {
                dayScrollSupport.scrollToDay();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_lucky_day_activity_layout;
    }

    @Override
    public CPLuckyDayPresenter createPresenter() {
        // Returns the field built at construction, so the presenter already exists when
        // onBeforeCreate calls initParam on it.
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Runs before initViews, so the first httpRequestData already has the intent parameters.
        presenter.initParam(getIntent());
    }

    /**
     * 获取幸运日成功后播放的webp动画地址
     */
    private String webpUrl;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        topTipView = findViewById(R.id.pet_life_cp_lucky_day_top_tip);

        monthLessView = findViewById(R.id.pet_life_cp_lucky_day_month_less);
        monthValueView = findViewById(R.id.pet_life_cp_lucky_day_month_value);
        monthAddView = findViewById(R.id.pet_life_cp_lucky_day_month_add);
        monthListView = findViewById(R.id.pet_life_cp_lucky_day_month_list);

        openLayoutView = findViewById(R.id.pet_life_cp_lucky_day_month_open_layout);
        openTextView = findViewById(R.id.pet_life_cp_lucky_day_month_open_value);
        openIconView = findViewById(R.id.pet_life_cp_lucky_day_month_open_icon);

        markView = findViewById(R.id.pet_life_cp_lucky_day_mark_view);
        buttonView = findViewById(R.id.pet_life_cp_lucky_day_button);

        luckDayChineseAnimalAdapter = new LuckDayChineseAnimalAdapter();
        RecyclerView recyclerView = findViewById(R.id.pet_life_cp_lucky_day_bottom_recyclerview);
        // The zodiac list is laid out as a six-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        recyclerView.setAdapter(luckDayChineseAnimalAdapter);

        // initEvent must follow every findViewById above, because it uses those views. The first
        // request uses an empty tag, which handledRefreshComplete ignores, so loading never claims
        // a lucky day.
        initEvent();
        presenter.httpRequestData("");
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        // Reloads with an empty tag, which refreshes the page without starting a claim.
        presenter.httpRequestData("");
    }

    private void initEvent() {
        // Created before switchDaysDateStatus, whose delayed runnable calls into it.
        dayScrollSupport = new LuckDayScrollSupport(monthListView);

        buttonView.setOnClickListener(this::onClickGetLuckButton);
        topTipView.setOnClickListener(this::showTipDialog);
        // Fills the model's days before getDateBeans is read in switchDaysDateStatus. The boolean
        // result is not used here.
        presenter.model.initMonthDaysData();
        handledDateView(presenter.model.getDate());
        // daysOpen starts false, so the first call sets a horizontal layout, builds the adapter
        // and posts the scroll.
        switchDaysDateStatus();

        monthLessView.setOnClickListener(view -> presenter.changeDate(false));
        monthAddView.setOnClickListener(view -> presenter.changeDate(true));
        openLayoutView.setOnClickListener(view -> {
            // Each tap flips the state and rebuilds the layout manager and data for the new mode.
            daysOpen = !daysOpen;
            switchDaysDateStatus();
        });
        // Passes this activity to the mark view.
        markView.bindLuckyDayView(this);
        //调试的方式
        findViewById(R.id.pet_life_cp_lucky_day_debug)
                .setOnClickListener(view -> dayScrollSupport.addDebugTargetPosition());
    }

    /**
     * 展示规则详情
     *
     * @param view
     */
    protected void showTipDialog(View view) {
        // descTarget stays null until the model has it, and a tap does nothing until then.
        if (null != presenter.model.descTarget) {
            presenter.model.descTarget.go(getContext());
        }
    }

    /**
     * 设置顶部的提示信息内容
     *
     * @param bean 提示信息内容
     */
    @Override
    public void handledTopTipView(LuckyDayTipBean bean) {
        // Builds four segments in two sizes. For example, totalDay 30 and totalValue 520 read
        // "共同印记 30 天，亲密值 520 ", with the numbers at size 18.
        List<MixItemBean> data = new ArrayList<>();
        data.add(new MixItemBean("共同印记 ", 12, "#FFFF7196", false));
        data.add(new MixItemBean(bean.getTotalDay() + " ", 18, "#FFFF7196", true));
        data.add(new MixItemBean("天，亲密值 ", 12, "#FFFF7196", false));
        data.add(new MixItemBean(bean.getTotalValue() + " ", 18, "#FFFF7196", true));
        topTipView.setTextVerticalCenter(true);
        topTipView.setText(data, 480);
    }

    /**
     * 填充月份日期
     *
     * @param date 数值
     */
    @Override
    public void handledDateView(String date) {
        monthValueView.setText(date);
    }


    /**
     * 设置显示的内容
     *
     * @param bean 点滴打的MarkBean
     */
    @Override
    public void handledMarks(List<LuckyDayMarkBean> bean) {
        markView.bindBean(bean);
    }

    /**
     * 切换方式
     */
    @Override
    public void switchDaysDateStatus() {

        // The label and the icon's selected state mirror daysOpen.
        if (daysOpen) {
            openTextView.setText("收起");
            openIconView.setSelected(true);
        } else {
            openTextView.setText("展开");
            openIconView.setSelected(false);
        }
        // A new layout manager is set on every call: five columns when open, one horizontal row
        // when closed.
        if (daysOpen) {
            monthListView.setLayoutManager(new GridLayoutManager(getContext(), mGridSpanCount));
        } else {
            monthListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
        // The adapter is created once with the span count. Later calls only swap in
        // getDateBeans(daysOpen), because the day list depends on the open state.
        if (luckyDaysAdapter == null) {
            luckyDaysAdapter = new CPLuckyDaysAdapter(getContext(), presenter.model.getDateBeans(daysOpen), mGridSpanCount);
            monthListView.setAdapter(luckyDaysAdapter);
        } else {
            luckyDaysAdapter.replaceData(presenter.model.getDateBeans(daysOpen));
        }

        // Runs only when collapsed. The 100 ms post lets the scroll run on a later main-thread
        // pass, after the new layout manager and data are in place.
        if (!daysOpen) {
            handler.postDelayed(runnable, 100);
        }
    }

    @Override
    public void refreshCurrentDay() {
        // Skips the refresh when the adapter is not built yet or has no days.
        if (luckyDaysAdapter != null && luckyDaysAdapter.getItemCount() > 0) {
            luckyDaysAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handledButtonStatus(boolean mButtonStatus) {
        // The selected state also acts as the enabled flag that onClickGetLuckButton checks.
        buttonView.setSelected(mButtonStatus);
    }

    @Override
    public void handledChineseAnimal(List<LuckDayChineseAnimal> animals) {
        if (null != luckDayChineseAnimalAdapter) {
            luckDayChineseAnimalAdapter.replaceData(animals);
        }
    }

    /**
     * 点击获取幸运日按钮
     *
     * @param view
     */
    private void onClickGetLuckButton(View view) {
        // An unselected button ignores taps.
        if (!view.isSelected()) return;

        // If initMonthDaysData returns false and the grid is collapsed, the click skips the
        // reload: it posts the scroll and goes straight to handledRefreshComplete("click_button").
        // Otherwise it marks the calendar collapsed and reloads with that tag, and the claim
        // follows when the refresh reports the tag back.
        if (!presenter.model.initMonthDaysData() && !daysOpen) {
            handler.postDelayed(runnable, 100);
            handledRefreshComplete("click_button");
        } else {
            daysOpen = false;
            presenter.httpRequestData("click_button");
        }
    }

    /**
     * 请求数据完成
     *
     * @param tag
     */
    @Override
    public void handledRefreshComplete(String tag) {
        // Only the "click_button" tag leads to httpGetLucky. Empty and "luck_complete" refreshes
        // end here.
        if ("click_button".equals(tag)) {
            presenter.httpGetLucky();
        }
    }

    /**
     * 获取幸运日以后成功回调
     *
     * @param bean
     */
    @Override
    public void handledGetLuckySucceed(JSONObject bean) {
        String mark_id = bean.getString("mark_id");
        String cp_value = bean.getString("cp_value");
        // Kept in a field because the success dialog needs it later. Preloading lets the image
        // fetch start while the mark animation plays.
        webpUrl = bean.getString("webp");
        ImageLoader.preLoad(getContext(), webpUrl);
        // Starts the mark animation for the returned mark id.
        markView.start(mark_id);
    }

    /**
     * 动画播放完成
     */
    @Override
    public void handledGetLuckyAnimComplete() {
        final CPLuckDaySucceedDialog daySucceedDialog = new CPLuckDaySucceedDialog(getContext());
        // luckyDaysAdapter is set in initEvent, so it exists by the time an animation can finish.
        // The dialog animates toward today's own luck icon.
        daySucceedDialog.setAnimTargetView(luckyDaysAdapter.getTodaySelfLuckIconView());
        daySucceedDialog.setAnimUrl(webpUrl);
        daySucceedDialog.setOnAnimListener(new OnAnimListener() {
            @Override
            public void animStart() {

            }

            @Override
            public void animEnd() {
                // Reloads with "luck_complete" so the page shows the claimed state, then closes
                // the dialog.
                presenter.httpRequestData("luck_complete");
                daySucceedDialog.dismiss();
            }
        });
        daySucceedDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != markView) {
            markView.destroy();
        }
        // Removes any pending scroll before the references are dropped, so it cannot run after
        // destroy.
        handler.removeCallbacks(runnable);
        runnable = null;
        handler = null;
    }
}
