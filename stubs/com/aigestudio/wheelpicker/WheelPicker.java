// Stand-in for WheelPicker (com.aigestudio.wheelpicker): not served; only the members this app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/** A scroll wheel of items (Android's NumberPicker underneath) that reports the item it stops on. */
public class WheelPicker extends FrameLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final NumberPicker mNumberPicker;
    private List<?> mData = new ArrayList<>();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNumberPicker = new NumberPicker(context);
        mNumberPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mNumberPicker.setWrapSelectorWheel(false);
        addView(mNumberPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setData(List<?> data) {
        mData = data == null ? new ArrayList<>() : data;
        String[] values = new String[Math.max(1, mData.size())];
        for (int i = 0; i < mData.size(); i++) {
            values[i] = String.valueOf(mData.get(i));
        }
        if (mData.isEmpty()) {
            values[0] = "";
        }
        mNumberPicker.setDisplayedValues(null);
        mNumberPicker.setMinValue(0);
        mNumberPicker.setMaxValue(values.length - 1);
        mNumberPicker.setDisplayedValues(values);
        mNumberPicker.setValue(0);
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        mNumberPicker.setValue(Math.max(0, Math.min(position, mNumberPicker.getMaxValue())));
    }

    public int getCurrentItemPosition() {
        return mNumberPicker.getValue();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // NumberPicker reports every value the wheel passes while it scrolls, so the listener can
        // fire several times in one fling; WheelPicker calls it once, when the wheel comes to
        // rest.
        mNumberPicker.setOnValueChangedListener(listener == null ? null
                : (picker, oldValue, newValue) -> listener.onItemSelected(this, newValue < mData.size() ? mData.get(newValue) : null, newValue));
    }
}
