/*
 * Calendar cell whose background comes from highlight, mode and date position alone. It also keeps
 * a selector state and a not-order flag, but these are only stored and read back; setIsHightLight
 * consults neither.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.shop.R;

public class TheDoorCalendarRLayout extends LinearLayout
{
    public enum SelectorState {
        //附近商家-附近-寄养服务-日历状态（黄色）
        UNDERLINING ,
        //普通状态（黑色）
        ORDINARY,
        //附近商家-附近-寄养服务-接单中状态（绿色）
        JIEDANZHONG,
        //附近商家-附近-寄养服务-接单中状态-黄色边框
        LINEJIEDANZHONG


    }
    //不接单
    private boolean isSetNotOrder = false;

    //高亮
    private boolean isHightLight = false;

    /**
     * Set to ORDINARY by every constructor.
     */
    private SelectorState mSelectorState;
    public TheDoorCalendarRLayout(Context context) {
        super(context);
        setSelectorState(SelectorState.ORDINARY);
    }

    public TheDoorCalendarRLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSelectorState(SelectorState.ORDINARY);
    }

    public TheDoorCalendarRLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelectorState(SelectorState.ORDINARY);
    }

    public void setSelectorState(SelectorState selectorState) {
        mSelectorState = selectorState;
    }

    public SelectorState getSelectorState() {
        return mSelectorState;
    }

    public boolean isSetNotOrder() {
        return isSetNotOrder;
    }

    /**
     * Stored only; no drawing reads it.
     */
    public void setIsSetNotOrder(boolean setNotOrder) {
        isSetNotOrder = setNotOrder;
    }

    public boolean isHightLight() {
        return isHightLight;
    }

    /**
     * Unhighlighted cells show occupied, and highlighted SET_NOT_RECEIVE_ORDER cells show
     * icon_unselectable. Otherwise, datePosition 1 gives the begin drawable, or the only-one
     * drawable when isOnlyOneSelector is true. Position 2 gives the end drawable, and any other
     * number gives icon_selected_con_1. Example: a highlighted CHOOSE_THE_DOOR_CALENDAR cell at
     * datePosition 2 gets the_door_icon_selected_end_1.
     */
    public void setIsHightLight(TheDoorCalendarType fosterCalendarType, boolean hightLight, int datePosition, boolean isOnlyOneSelector) {
        isHightLight = hightLight;
        if (hightLight) {
            if (fosterCalendarType == TheDoorCalendarType.SET_NOT_RECEIVE_ORDER) {
                setBackgroundResource(R.drawable.icon_unselectable);
            } else {
                if (datePosition == 1) {
                    if (isOnlyOneSelector) {
                        setBackgroundResource(R.drawable.the_door_icon_selected_only_1);
                    } else {
                        setBackgroundResource(R.drawable.the_door_icon_selected_begin_1);
                    }
                } else if (datePosition == 2) {
                    setBackgroundResource(R.drawable.the_door_icon_selected_end_1);
                } else {
                    // This middle drawable is the same resource FosterCalendarRLayout uses for its
                    // ORDINARY cells.
                    setBackgroundResource(R.drawable.icon_selected_con_1);
                }
            }
        } else {
            setBackgroundResource(R.drawable.occupied);
        }
    }

}
