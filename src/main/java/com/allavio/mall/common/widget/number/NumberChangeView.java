/*
 * A quantity stepper built around an editable text field, which is the only store of the current
 * number. Four buttons set the text to the minimum, step down, step up or set the maximum. A
 * text-change listener on the field clamps typed values into minNumber..maxNumber, refreshes the
 * less and add buttons, and passes the number to the outer listener. Bounds default to 0 and
 * Integer.MAX_VALUE with a step of 1, all set before the layout is inflated.
 */
package com.allavio.mall.common.widget.number;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetEditText;

public class NumberChangeView extends LinearLayout {

    /**
     * Only the two single-step buttons are held, so that their enabled state can follow the
     * number; the min and max buttons are never disabled here.
     */
    private ImageView btnLessView;
    private ImageView btnAddView;
    private EpetEditText numberView;

    private OnNumberChangedListener onNumberChangedListener;

    private int minNumber;
    private int maxNumber;
    private int multipleNum;

    public NumberChangeView(Context context) {
        super(context);
        minNumber = 0;
        maxNumber = Integer.MAX_VALUE;
        multipleNum = 1;
        initView(context);
    }

    public NumberChangeView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        minNumber = 0;
        maxNumber = Integer.MAX_VALUE;
        multipleNum = 1;
        initView(context);
    }

    public NumberChangeView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minNumber = 0;
        maxNumber = Integer.MAX_VALUE;
        multipleNum = 1;
        initView(context);
    }


    private void initView(Context context) {
        // Lays the inflated children out as a centred horizontal row.
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        LayoutInflater.from(context)
                .inflate(R.layout.common_view_number_change_layout, this, true);
        btnLessView = findViewById(R.id.common_number_change_btn_less);
        btnAddView = findViewById(R.id.common_number_change_btn_add);
        numberView = findViewById(R.id.common_number_change_number);
        findViewById(R.id.common_number_change_btn_less_min).setOnClickListener(this::onClickBtnLessMin);
        findViewById(R.id.common_number_change_btn_less_1).setOnClickListener(this::onClickBtnLess1);
        findViewById(R.id.common_number_change_btn_add_1).setOnClickListener(this::onClickBtnAdd1);
        findViewById(R.id.common_number_change_btn_add_max).setOnClickListener(this::onClickBtnAddMax);
        numberView.setOnTextChangedListener(((oldText, newText) -> {
            // Empty text counts as 0, such as after the user clears the field, and is then raised
            // to minNumber if minNumber is above 0.
            int number = (TextUtils.isEmpty(newText) ? 0 : Integer.parseInt(newText));
            // When the value is clamped, the outer listener is told the clamped value.
            if (number > maxNumber) {
                //如果大于最大数，就设置成最大数不回调监听
                numberView.setTextNoCallBack(String.valueOf(maxNumber));
                number = maxNumber;
            } else if (number < minNumber) {
                //如果小于最小数，就设置成最小数不回调监听
                numberView.setTextNoCallBack(String.valueOf(minNumber));
                number = minNumber;
            }
            // Buttons are refreshed from getNumber, which reads the field again after any clamped
            // text has been written.
            notifyNumberButtonStatus();
            if (onNumberChangedListener != null) {
                onNumberChangedListener.afterNumberChanged(number);
            }
        }));
    }

    public void setOnNumberChangedListener(OnNumberChangedListener onNumberChangedListener) {
        this.onNumberChangedListener = onNumberChangedListener;
    }

    public void setMultipleNum(int multipleNum) {
        // A step of 0 or below is stored as 1, for example -3 becomes 1.
        this.multipleNum = Math.max(multipleNum, 1);
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
    }

    public void setMaxNumber(float maxNumber) {
        // The int cast truncates toward zero, so a maximum of 9.9 becomes 9.
        this.maxNumber = (int)maxNumber;
    }

    public void setNumber(int number) {
        // setNumber itself does not clamp the value to the bounds.
        numberView.setText(String.valueOf(number));
        notifyNumberButtonStatus();
    }

    public final int getNumber() {
        Editable number = numberView.getText();
        // A null Editable and empty text both read as 0.
        String numberStr = number == null ? "0" : number.toString();
        return TextUtils.isEmpty(numberStr) ? 0 : Integer.parseInt(numberStr);
    }

    public void setEditTextEnable(boolean enable) {
        numberView.setEnabled(enable);
    }

    private void onClickBtnLessMin(View view) {
        // Jumps to the bound with no comparison, so pressing it at the minimum writes the same
        // value again.
        numberView.setText(String.valueOf(minNumber));
        notifyNumberButtonStatus();
    }

    private void onClickBtnLess1(View view) {
        int number = getNumber();
        if (number > minNumber) {
            // Steps down but not past minNumber: with min 1, step 5 and number 3, the field
            // becomes max(-2, 1) = 1.
            numberView.setText(String.valueOf(Math.max(number - multipleNum, minNumber)));
        }
        notifyNumberButtonStatus();
    }

    private void onClickBtnAdd1(View view) {
        int number = getNumber();
        if (number < maxNumber) {
            // With max 10, step 3 and number 8, the field becomes min(11, 10) = 10, and the add
            // button is then disabled.
            numberView.setText(String.valueOf(Math.min(number + multipleNum, maxNumber)));
        }
        notifyNumberButtonStatus();
    }

    private void onClickBtnAddMax(View view) {
        numberView.setText(String.valueOf(maxNumber));
        notifyNumberButtonStatus();
    }

    /**
     * The bound setters do not call this, so after changing minNumber or maxNumber it must be
     * called to bring the buttons in line.
     */
    public void notifyNumberButtonStatus() {
        int number = getNumber();
        btnLessView.setEnabled(number > minNumber);
        btnAddView.setEnabled(number < maxNumber);
    }

    public interface OnNumberChangedListener {
        void afterNumberChanged(int newNumber);
    }

}
