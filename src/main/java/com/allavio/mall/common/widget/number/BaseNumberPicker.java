/*
 * Holds an integer value with lower and upper bounds and a step size, and keeps a subclass's
 * subtract, add and input controls enabled to match it. Subclasses supply the layout through
 * getLayoutRes, which every constructor inflates into this frame, and implement the three setters
 * that enable or disable their controls. The click handlers step the value or jump it to a bound,
 * going through setNumber and then notifyButtonStatus(true), so the listener hears only
 * button-driven changes. setNumber and setForceDisable refresh the controls without calling the
 * listener. When forceDisable is set, clicks are ignored and all controls are turned off.
 */
package com.allavio.mall.common.widget.number;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseNumberPicker extends FrameLayout {

    /**
     * Bounds default to the full int range, so an unconfigured picker disables a button only at
     * the int extremes.
     */
    private int minNumber;
    private int maxNumber;
    private int number;
    /**
     * Step used by the subtract and add buttons; it starts at 1 and is stored as given, with no
     * lower limit.
     */
    private int multipleNum;
    private boolean forceDisable = false;
    private OnNumberChangedListener onNumberChangedListener;

    public BaseNumberPicker(@NonNull Context context) {
        super(context);
        minNumber = Integer.MIN_VALUE;
        maxNumber = Integer.MAX_VALUE;
        multipleNum = 1;
        // Called from every constructor after the defaults are set, so a subclass override runs
        // before that subclass's own field initializers.
        initView(context);
    }

    public BaseNumberPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        minNumber = Integer.MIN_VALUE;
        maxNumber = Integer.MAX_VALUE;
        multipleNum = 1;
        initView(context);
    }

    public BaseNumberPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        minNumber = Integer.MIN_VALUE;
        maxNumber = Integer.MAX_VALUE;
        multipleNum = 1;
        initView(context);
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    protected void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(getLayoutRes(), this, true);
    }

    /**
     * @return 子类提供Layout布局
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * @param minNumber 最小数
     */
    public void setMinNumber(int minNumber) {
        // Changing a bound does not re-clamp the current number or refresh the buttons; call
        // setNumber afterwards to bring their enabled state in line.
        this.minNumber = minNumber;
    }

    /**
     * @param maxNumber 最大数
     */
    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }

    /**
     * 设置数量
     *
     * @param number 数值
     */
    public void setNumber(int number) {
        // Stored without clamping to the bounds, so a value outside them is kept; for example, a
        // number below minNumber leaves subtract disabled and add enabled.
        this.number = number;
        //重置按钮状态
        notifyButtonStatus(false);
    }

    public void setForceDisable(boolean forceDisable) {
        this.forceDisable = forceDisable;
        //重置按钮状态
        notifyButtonStatus(false);
    }

    /**
     * 设置按钮输入框倍数
     * @param multipleNum 设置按钮输入框倍数
     */
    public void setMultipleNum(int multipleNum) {
        this.multipleNum = multipleNum;
    }

    public int getNumber() {
        return number;
    }


    /**
     * 数值变化监听
     */
    public interface OnNumberChangedListener {
        void onNumberChanged(int newNumber);
    }

    public void setOnNumberChangedListener(OnNumberChangedListener onNumberChangedListener) {
        this.onNumberChangedListener = onNumberChangedListener;
    }

    /*======================根据逻辑操控UI==================================*/

    /**
     * 减按钮
     */
    public void onClickSubtract(View view) {
        // A disabled picker neither changes the value nor fires the listener.
        if (forceDisable) {
            return;
        }
        int number = getNumber();
        if (number > minNumber) {
            // Steps down but never below minNumber: with min 0, step 5 and number 3, the result is
            // max(-2, 0) = 0.
            setNumber(Math.max(number - multipleNum, minNumber));
        }
        // Runs even when the number was already at minNumber, so the listener is also told the
        // unchanged value.
        notifyButtonStatus(true);
    }

    /**
     * 加按钮
     */
    public void onClickAdd(View view) {
        if (forceDisable) {
            return;
        }
        int number = getNumber();
        if (number < maxNumber) {
            // Mirror of subtract: with max 10, step 5 and number 8, the result is min(13, 10) =
            // 10.
            setNumber(Math.min(number + multipleNum, maxNumber));
        }
        notifyButtonStatus(true);
    }

    /**
     * 最小按钮
     * @param view 无特殊用意
     */
    public void onClickSubtractMin(View view) {
        if (forceDisable) {
            return;
        }
        // Jumps straight to the bound with no comparison, so the listener fires even if the value
        // was already minNumber.
        setNumber(minNumber);
        notifyButtonStatus(true);
    }

    /**
     * 最大按钮
     * @param view 无特殊用意
     */
    public void onClickAddMax(View view) {
        if (forceDisable) {
            return;
        }
        setNumber(maxNumber);
        notifyButtonStatus(true);
    }


    /**
     * 是否设置按钮状态（也包括监听回调）
     */
    protected final void notifyButtonStatus(boolean isButton) {
        // Enable rules: subtract only while above minNumber, add only while below maxNumber, and
        // input always unless force-disabled.
        if (forceDisable) {
            setEnableSubtract(false);
            setEnableAdd(false);
            setNumberEnable(false);
        } else {
            setNumberEnable(true);
            int inputNumber = getNumber();
            setEnableSubtract(inputNumber > minNumber);
            setEnableAdd(inputNumber < maxNumber);
        }
        // isButton separates user clicks from the setNumber and setForceDisable calls, which
        // refresh the controls silently.
        if (isButton && onNumberChangedListener != null) {
            onNumberChangedListener.onNumberChanged(number);
        }
    }

    /**
     * 设置减按钮是否可用
     */
    protected abstract void setEnableSubtract(boolean enable);

    /**
     * 设置加按钮是否可用
     */
    protected abstract void setEnableAdd(boolean enable);

    /**
     * 输入框是否可用
     */
    protected abstract void setNumberEnable(boolean enable);

}
