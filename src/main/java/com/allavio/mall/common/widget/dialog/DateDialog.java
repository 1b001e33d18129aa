/*
 * Shows a bottom-anchored dialog around a DatePicker and reports the chosen date to a listener.
 * The constructors set full width, bottom gravity and slide animations, then call initViews.
 * initViews binds the views, wires the confirm button, seeds the picker from initDate or today,
 * and only then applies any min and max bounds. While the dialog is open, onDateChanged keeps
 * mSelectDate as a "-"-joined string with a 1-based month. The confirm button parses that string
 * back into numbers, passes them to OnDatePickedListener and dismisses.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.util.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateDialog extends Dialog implements DatePicker.OnDateChangedListener {

    protected EpetImageView mTitleIconView;
    protected EpetTextView mTitleView;
    protected DatePicker mDatePicker;
    protected EpetImageView mEnterBtn;

    private List<NumberPicker> mPickers;

    protected OnDatePickedListener onDatePickedListener;
    protected String mSelectDate;

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_date_choose_layout;
    }

    public DateDialog(Context context, String initDate) {
        // The default minimum is the current time minus 24 * 3600 milliseconds, and the maximum of
        // 0 is read by initViews as "no upper bound".
        this(context, initDate, System.currentTimeMillis() - 24 * 3600L, 0);
    }

    public DateDialog(Context context, String initDate, long minDate, long maxDate) {
        super(context);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        // This runs from the constructor, so an overriding initViews in a subclass executes before
        // that subclass's own field initializers.
        initViews(context, initDate, minDate, maxDate);
    }

    protected void initViews(Context context, String initDate, long minDate, long maxDate) {
        findViewById(R.id.common_dialog_date_close_btn).setOnClickListener(v -> dismiss());
        mTitleIconView = findViewById(R.id.common_dialog_date_title_icon);
        mTitleView = findViewById(R.id.common_dialog_date_title_);
        mDatePicker = findViewById(R.id.common_dialog_date_picker);
        mEnterBtn = findViewById(R.id.common_dialog_date_enter_btn);
        mEnterBtn.setSelected(true);

        findNumberPickerView();
        initEvent();
        // initDate registers this dialog as the picker's listener and fills mSelectDate, so
        // confirming without touching the picker still has a value to parse.
        initDate(initDate);

        // A value of 0 means the bound is not set, and the picker's range is left unchanged.
        if (minDate != 0) {
            mDatePicker.setMinDate(minDate);
        }
        if (maxDate != 0) {
            mDatePicker.setMaxDate(maxDate);
        }
    }

    private void initEvent() {
        mEnterBtn.setOnClickListener(v -> {
            // mSelectDate is parsed again instead of reading the picker, so a value set through
            // setSelectDate is what gets reported. If the parser returns null, a toast asks for a
            // valid date and the dialog stays open.
            int[] dateInts = DateUtils.parseDateByString(mSelectDate, "-");
            if (dateInts == null) {
                EpetToast.getInstance().show("请选择正确的日期噢~");
                return;
            }
            if (onDatePickedListener != null) {
                // The month here is already 1-based, so the listener receives the same numbers
                // that appear in the formatted 年/月/日 text.
                onDatePickedListener.onDatePickCompleted(dateInts[0], dateInts[1], dateInts[2], String.format("%s年%s月%s日", dateInts[0], dateInts[1], dateInts[2]));
            }
            dismiss();
        });
    }

    public DateDialog setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
        return this;
    }

    public void setIcon(int resId) {
        mTitleIconView.setVisibility(View.VISIBLE);
        mTitleIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    /**
     * Only the reported value changes; the picker is not moved. The next picker change overwrites
     * this value.
     */
    public void setSelectDate(String selectDate) {
        mSelectDate = selectDate;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The null check guards calls that arrive before initViews has bound the title view.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * Starts from today's year, 0-based month and day, and replaces them only if initDate parses.
     * The parsed month is 1-based, so 1 is subtracted for the picker and added back when
     * formatting. For example, a parsed month of 3 becomes picker month 2, and mSelectDate shows 3
     * again.
     */
    public void initDate(String initDate) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        if (!TextUtils.isEmpty(initDate)) {
            int[] dateInts = DateUtils.parseDateByString(initDate, "-");
            if (dateInts != null) {
                year = dateInts[0];
                mouth = dateInts[1] - 1;
                day = dateInts[2];
            }
        }
        mSelectDate = DateUtils.formatDateByDate(year, mouth + 1, day, "-");
        mDatePicker.init(year, mouth, day, this);
    }

    //找到所有的选择器
    private void findNumberPickerView() {
        mPickers = new ArrayList<NumberPicker>();
        // This relies on the DatePicker's first child being a LinearLayout whose first child is a
        // LinearLayout of NumberPickers. Any other view tree makes these casts throw
        // ClassCastException.
        LinearLayout ll = (LinearLayout) ((LinearLayout) mDatePicker.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < ll.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) ll.getChildAt(i);
            mPickers.add(i, picker);
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The picker reports monthOfYear as 0-based, and the +1 keeps mSelectDate in the same
        // 1-based form that initDate writes.
        mSelectDate = DateUtils.formatDateByDate(year, monthOfYear + 1, dayOfMonth, "-");
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(int selectedYear, int selectedMonth, int selectedDay, String date);
    }

}
