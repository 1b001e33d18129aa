/*
 * Shows a date picker over the current screen and hands the chosen day back to the caller as the
 * activity result. initViews caps the picker at the current time, pulls the NumberPicker wheels
 * out of the picker's view tree to recolor their dividers, seeds the picker from the "date" extra
 * or from today, and then wires the confirm button. onDateChanged keeps mSelectDate and
 * isCurrentYear in step with the wheels. The confirm click turns mSelectDate into the "dateStr",
 * "tip" and "date" extras and finishes with a slide-down exit.
 */
package com.allavio.mall.content.publish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.mvp.bean.PublishDateBean;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.TimeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeSelectActivity extends BaseMallActivity implements DatePicker.OnDateChangedListener {
    private EpetImageView mEnterBtn;
    private DatePicker mDatePicker;
    private List<NumberPicker> mPickers;
    /**
     * Selected day as yyyy-MM-dd with zero-padded month and day; it is empty after onDateChanged
     * judged a pick to be in the future, which blocks confirming.
     */
    private String mSelectDate;
    /**
     * Only onDateChanged sets this, so it stays false until a wheel moves, and an untouched day
     * that is not today is then shown with its year.
     */
    private boolean isCurrentYear;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_publish_time_select_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.getWindow().setBackgroundDrawableResource(R.drawable.resource_shape_rectangle_solid_000000_alpha_50_border_no);
        mDatePicker = findViewById(R.id.content_publish_circle_select_time_date_picker);
        mEnterBtn = findViewById(R.id.content_publish_circle_select_time_enter_btn);
        // The steps below keep their order: findNumberPicker fills mPickers before setDividerColor
        // reads it, and initData registers this activity as the date listener.
        mEnterBtn.setSelected(true);
        //最大可选日期设置
        mDatePicker.setMaxDate(System.currentTimeMillis());
        //获取picker子view
        findNumberPicker();
        //设置分割线
        setDividerColor(Color.parseColor("#FFD600"));
        //初始数据设置
        initData();
        initEvent();
    }

    private void initData() {
        int year, month, day;
        // A non-empty "date" extra is split on "-" and read as year, month, day; the month is
        // moved to zero-based because DatePicker and Calendar count months from 0.
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(date)) {
            int[] timeValues = DateUtils.parseDateByString(date, "-");
            year = timeValues[0];
            month = timeValues[1] - 1;
            day = timeValues[2];
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // Rebuilds the string with one-based, zero-padded month and day, e.g. month index 2 and
        // day 7 end in "-03-07", the same form onDateChanged produces.
        mSelectDate = String.format("%s-%s-%s", year, month + 1 < 10 ? "0" + (month + 1) : month + 1, day < 10 ? "0" + day : day);
        //初始化DatePicker相关信息
        mDatePicker.init(year, month, day, this);
    }

    private void initEvent() {
        //提交
        mEnterBtn.setOnClickListener(view -> {
            // mSelectDate is empty only after onDateChanged cleared it for a future pick, so a
            // toast is shown and the screen stays open.
            if (TextUtils.isEmpty(mSelectDate)) {
                EpetToast.getInstance().show("照片时间不能大于当前时间哟~！");
                return;
            }
            Intent intent = new Intent();
            // Today goes back as an empty "dateStr" and is shown as today; other days show month
            // and day, plus the year when isCurrentYear is false; parseDateByString yields ints,
            // so "03" prints as 3.
            boolean currentDay = TimeUtils.isCurrentDay(DateUtils.getStringDateToLong(mSelectDate, "yyyy-MM-dd"));
            intent.putExtra("dateStr", currentDay ? "" : mSelectDate);
            String showData;
            if (currentDay) {
                showData = "今天";
            } else {
                int[] dateValues = DateUtils.parseDateByString(mSelectDate, "-");
                if (isCurrentYear) {
                    showData = String.format("%s月%s日", dateValues[1], dateValues[2]);
                } else {
                    showData = String.format("%s年%s月%s日", dateValues[0], dateValues[1], dateValues[2]);
                }
            }
            PublishDateBean publishDateBean = new PublishDateBean();
            publishDateBean.setDate(mSelectDate);
            publishDateBean.setShowData(showData);
            intent.putExtra("tip", showData);
            intent.putExtra("date", publishDateBean);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void findNumberPicker() {
        mPickers = new ArrayList<>();
        // Relies on the DatePicker's first child being a LinearLayout whose first child holds only
        // NumberPicker wheels; any other view in those slots makes these casts throw
        // ClassCastException.
        LinearLayout llDate = (LinearLayout) mDatePicker.getChildAt(0);
        LinearLayout llPickers = (LinearLayout) llDate.getChildAt(0);
        for (int i = 0; i < llPickers.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) llPickers.getChildAt(i);
            mPickers.add(i, picker);
        }
    }

    public void setDividerColor(int color) {
        for (int i = 0; i < mPickers.size(); i++) {
            NumberPicker picker = mPickers.get(i);
            try {//设置底部和顶部分割线颜色
                // Replaces the private mSelectionDivider drawable of each wheel by reflection; if
                // the field is missing or inaccessible, the stack trace is printed and that wheel
                // keeps its own divider.
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(picker, new ColorDrawable(color));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        mSelectDate = String.format("%s-%s-%s", year, monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1, dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        int[] ages = DateUtils.getAgeByDate(String.format("%s-%s-%s", year, monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1, dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
        //选择未来日期时，提交按钮置为未选中并清空日期
        int years = ages[0];
        int months = ages[1] - 1;
        int days = ages[2];
        // Only when all three differences from getAgeByDate are negative is the pick treated as
        // future: the button is deselected and mSelectDate cleared.
        if (years < 0 && months < 0 && days < 0) {
            mEnterBtn.setSelected(false);
            mSelectDate = "";
        } else {
            mEnterBtn.setSelected(true);
        }
        isCurrentYear = DateUtils.isThisYear(year);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs no enter animation for the screen below and slides this one out to the bottom.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
