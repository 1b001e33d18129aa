/*
 * Extends the shared date dialog to pick a pet's birthday and shows the pet's age under the
 * picker. It relies on the parent for setup, for the confirm button field mEnterBtn, and for
 * setSelectDate. On each date change, the chosen date is turned into an age through DateUtils. A
 * readable age is shown, or the description is hidden, the selection cleared and the confirm
 * button deselected when the age comes out negative.
 */
package com.allavio.mall.pet.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.DateDialog;
import com.allavio.mall.pet.R;
import com.allavio.util.util.DateUtils;

/**
 *
 * 宠物日期选择
 *
 */
public class PetBirthdayDialog extends DateDialog {

    private EpetTextView mAgeDescView;
    private LinearLayout mBirthdayDesLayout;

    public PetBirthdayDialog(@NonNull Context context, String defaultDate) {
        super(context, defaultDate);
    }

    public PetBirthdayDialog(@NonNull Context context, String defaultDate, long minDate, long maxDate) {
        super(context, defaultDate, minDate, maxDate);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pet_dialog_choose_date_layout;
    }

    @Override
    protected void initViews(@NonNull Context context, String defaultDate, long minDate, long maxDate) {
        // The parent must set up its views first; the two description views are then looked up in
        // the layout this class supplies.
        super.initViews(context, defaultDate, minDate, maxDate);

        mBirthdayDesLayout = findViewById(R.id.pet_add_pet_age_des_group);
        mAgeDescView = findViewById(R.id.pet_add_pet_age_desc);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Calling the parent first keeps its own date handling; the age text is then added on top.
        super.onDateChanged(view, year, monthOfYear, dayOfMonth);
        // DatePicker months start at zero, so one is added to give months 1 to 12.
        setBirthdayDesc(year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * 设置日期描述
     * @param year  年
     * @param month 月
     * @param day   日
     */
    private void setBirthdayDesc(int year, int month, int day) {
        // The date is formatted with "-" between its parts, and DateUtils returns years, months
        // and days in that order.
        final int[] ages = DateUtils.getAgeByDate(DateUtils.formatDateByDate(year, month, day, "-"));

        int ageYear = ages[0];
        // The month part is reduced by one here, so a month value of 1 counts as zero months.
        int ageMonth = ages[1] - 1;
        int ageDay = ages[2];

        // The date is treated as invalid only when all three parts are negative; any other result
        // shows the description.
        if (ageYear < 0 && ageMonth < 0 && ageDay < 0) {
            setSelectDate("");
            showBirthdayDes(false);
        } else {
            showBirthdayDes(true);
            // 设置下计算年龄显示
            StringBuilder stringBuilder = new StringBuilder();

            // For example, ages {2, 4, 0} gives ageMonth 3 and the text "2岁3个月". Ages {0, 1, 10}
            // adds nothing, so the text is "未满月".
            if (ageYear > 0) {
                stringBuilder.append(String.format("%s岁", ageYear));
            }

            if (ageMonth > 0) {
                stringBuilder.append(String.format("%s个月", ageMonth));
            }

            if (TextUtils.isEmpty(stringBuilder)) {
                mAgeDescView.setText("未满月");
            } else {
                mAgeDescView.setText(stringBuilder.toString());
            }
        }
    }

    private void showBirthdayDes(boolean isShow) {
        // The confirm button's selected state follows whether a valid age is shown.
        mEnterBtn.setSelected(isShow);
        // INVISIBLE keeps the row's space, so the picker layout does not move when the age text
        // hides.
        mBirthdayDesLayout.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }
}
