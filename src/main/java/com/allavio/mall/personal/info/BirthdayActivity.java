/*
 * Shows a date picker for choosing a birthday and hands the choice back to the caller as year,
 * month and day joined by "-", with month and day zero-padded. initViews seeds the picker from the
 * "birthday" extra or from today, builds mSelectDate and checks it through setBirthdayAge;
 * onDateChanged repeats both steps on every change. setBirthdayAge can clear mSelectDate, and the
 * confirm button returns a result only while mSelectDate is non-empty, so a date it rejects cannot
 * be confirmed.
 */
package com.allavio.mall.personal.info;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.R;
import com.allavio.util.util.DateUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

public class BirthdayActivity extends BaseMallActivity implements DatePicker.OnDateChangedListener {
    /**
     * The last picked date as text, or empty after setBirthdayAge rejects it; the confirm click
     * returns it in the "date" extra.
     */
    private String mSelectDate;
    private EpetImageView mEnterBtn;

    private DatePicker mDatePicker;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_birthday_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.drawable.resource_shape_rectangle_solid_000000_alpha_50_border_no);
        mDatePicker = findViewById(R.id.birthday_date_picker);
        mEnterBtn = findViewById(R.id.birthday_enter_btn);
        // Starts selected; setBirthdayAge below resets it from the chosen date.
        mEnterBtn.setSelected(true);

        setDatePickerDividerColor(mDatePicker);

        String birthday = getIntent().getStringExtra("birthday");

        int year, month, day;
        if (!TextUtils.isEmpty(birthday)) {
            // parseDateByString gives a 1-based month while DatePicker months are 0-based, hence
            // the minus one: "1990-03-07" gives year 1990, month 2, day 7.
            int[] date = DateUtils.parseDateByString(birthday, "-");
            year = date[0];
            month = date[1] - 1;
            day = date[2];
        } else {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        // Month and day below 10 get a leading zero: month index 2 and day 7 give "1990-03-07",
        // while day 15 stays "15".
        mSelectDate = String.format("%s-%s-%s", year,
                (month + 1) < 10 ? "0" + (month + 1) : (month + 1),
                day < 10 ? "0" + day : day);

        setBirthdayAge(year, month, day);

        // Passing this as the listener routes later picks to onDateChanged; the picker starts on
        // the same date already checked above.
        mDatePicker.init(year, month, day, this);

        initEvent();
    }

    private void initEvent() {
        mEnterBtn.setOnClickListener(view -> {
            // Empty means setBirthdayAge rejected the current date, so nothing is returned and the
            // screen stays open.
            if (TextUtils.isEmpty(mSelectDate)) return;
            Intent intent = new Intent();
            intent.putExtra("date", mSelectDate);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Walks the picker's view tree (first child, its first child, then each child of that row cast
     * to NumberPicker) and uses reflection to replace each picker's private mSelectionDivider
     * field with a solid ColorDrawable. The field search stops at the first match, and a failed
     * set is printed while the next picker is still handled.
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Divider changing:

        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#FFD600"));
                        pf.set(picker, colorDrawable);
                    } catch (IllegalArgumentException | Resources.NotFoundException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        mSelectDate = String.format("%s-%s-%s", year,
                (monthOfYear + 1) < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1),
                dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        setBirthdayAge(year, monthOfYear, dayOfMonth);
    }

    /**
     * Takes a 0-based month, rebuilds the padded date string and reads three values from
     * DateUtils.getAgeByDate, subtracting one from the second. Only when all three are negative is
     * the date rejected: mSelectDate is cleared and the button deselected; otherwise the button is
     * selected.
     */
    private void setBirthdayAge(int year, int month, int day) {
        month += 1;
        String birthday = String.format("%s-%s-%s", year,
                month < 10 ? "0" + month : month,
                day < 10 ? "0" + day : day);

        int[] dateArr = DateUtils.getAgeByDate(birthday);

        int age0 = dateArr[0];
        int age1 = dateArr[1] - 1;
        int age2 = dateArr[2];

        if ((age0 < 0 && age1 < 0 && age2 < 0)) {
            mSelectDate = "";
            showBirthdayDes(false);
        } else {
            showBirthdayDes(true);
        }
    }


    private void showBirthdayDes(boolean isShow) {
        mEnterBtn.setSelected(isShow);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out-to-bottom exit animation replaces the default
        // transition; 0 means no enter animation.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
