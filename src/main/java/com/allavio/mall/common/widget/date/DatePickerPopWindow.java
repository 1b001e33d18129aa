/*
 * Shows a DatePicker at the bottom of the screen, configured through Builder. The constructor caps
 * the picker at 31 December of maxYear when that is positive, presets it from dateChose, and wires
 * the two buttons. Confirm converts the zero-based month to one-based, builds zero-padded date
 * text, passes both to the listener and closes; cancel only closes. The listener given to Builder
 * must not be null, since confirm calls it directly.
 */
package com.allavio.mall.common.widget.date;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.allavio.mall.common.R;
import com.popup.basepopup.BasePopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期选择：初始日期为dateChose传入的"yyyy-MM-dd"（无法解析时为今天），
 * 最大年份为maxYear，确定后回调年、月（从1开始）、日和"yyyy-MM-dd"格式的日期。
 */
public class DatePickerPopWindow extends BasePopupWindow {
    private final DatePicker mDatePicker;

    private DatePickerPopWindow(Builder builder) {
        super(builder.context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setPopupGravity(Gravity.BOTTOM);
        mDatePicker = findViewById(R.id.common_pop_date_picker);
        // A maxYear of 0, the default, sets no maximum at all.
        if (builder.maxYear > 0) {
            Calendar max = Calendar.getInstance();
            // Only year, month and day are set, and the time of day stays at the current time,
            // which still lies within that last day.
            max.set(builder.maxYear, Calendar.DECEMBER, 31);
            mDatePicker.setMaxDate(max.getTimeInMillis());
        }
        // Starts at the current moment, so an empty or unparsable dateChose leaves today selected.
        Calendar chose = Calendar.getInstance();
        if (!TextUtils.isEmpty(builder.dateChose)) {
            try {
                // SimpleDateFormat is lenient by default, so a value such as month 13 rolls into
                // the following year instead of failing to parse.
                chose.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(builder.dateChose));
            } catch (ParseException e) {
                // 无法解析的日期从今天开始
            }
        }
        mDatePicker.updateDate(chose.get(Calendar.YEAR), chose.get(Calendar.MONTH), chose.get(Calendar.DAY_OF_MONTH));
        findViewById(R.id.common_pop_date_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.common_pop_date_confirm).setOnClickListener(v -> {
            int year = mDatePicker.getYear();
            // DatePicker months run from 0 to 11, so adding 1 gives the calendar month, e.g. 0
            // becomes 1 for January.
            int month = mDatePicker.getMonth() + 1;
            int day = mDatePicker.getDayOfMonth();
            // %02d pads the month and day to two digits, e.g. month 3 and day 7 become "-03-07".
            builder.listener.onDatePickCompleted(year, month, day, String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.common_pop_date_picker_layout);
    }

    public interface OnDatePickedListener {
        /**
         * month is one-based, and dateDesc is the same date as yyyy-MM-dd text.
         */
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String dateChose;
        /**
         * 0 until set, which leaves the picker without a maximum.
         */
        private int maxYear;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public DatePickerPopWindow build() {
            return new DatePickerPopWindow(this);
        }
    }
}
