/*
 * Calendar day cell whose background is chosen from four things: its selector state, whether it is
 * highlighted, the calendar mode, and the date position. Callers set the state with
 * setSelectorState and then call setIsHightLight. That is the only method that changes the
 * background, so changing the state alone keeps the old background until the next setIsHightLight
 * call. The not-order flag is only stored and read back.
 */
package com.allavio.bone.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allavio.bone.shop.R;

public class FosterCalendarRLayout extends LinearLayout {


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
     * Set to ORDINARY by every constructor. A null state would fall into the final else branch of
     * setIsHightLight, the same as ORDINARY.
     */
    private SelectorState mSelectorState;

    public FosterCalendarRLayout(Context context) {
        super(context);
        setSelectorState(SelectorState.ORDINARY);
    }

    public FosterCalendarRLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setSelectorState(SelectorState.ORDINARY);
    }

    public FosterCalendarRLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * Only stores the flag; no drawing in this class reads it.
     */
    public void setIsSetNotOrder(boolean setNotOrder) {
        isSetNotOrder = setNotOrder;
    }

    public boolean isHightLight() {
        return isHightLight;
    }

    /**
     * Picks one drawable per call. For highlighted cells outside SET_NOT_RECEIVE_ORDER,
     * datePosition 1 gives the begin drawable, or the single-day drawable when isOnlyOneSelector
     * is true. Position 2 gives the end drawable, and any other value gives the con drawable;
     * isOnlyOneSelector is read only at position 1. Example: state ORDINARY, highlighted, mode
     * SELECT_FOSTER_CALENDAR, datePosition 1 and isOnlyOneSelector false gives
     * icon_selected_begin_1.
     */
    public void setIsHightLight(FosterCalendarType fosterCalendarType, boolean hightLight, int datePosition, boolean isOnlyOneSelector) {
        isHightLight = hightLight;
        // In this state only a highlighted SET_NOT_RECEIVE_ORDER cell differs, showing occupied.
        // Every other case, highlighted or not, shows icon_unselectable.
        if (mSelectorState == SelectorState.UNDERLINING) {
            if (hightLight) {
                if (fosterCalendarType == FosterCalendarType.SET_NOT_RECEIVE_ORDER) {
                    setBackgroundResource(R.drawable.occupied);
                } else {
                    setBackgroundResource(R.drawable.icon_unselectable);
                }
            } else {
                setBackgroundResource(R.drawable.icon_unselectable);
            }
        } else if (mSelectorState == SelectorState.JIEDANZHONG) {
            if (hightLight) {
                if (fosterCalendarType == FosterCalendarType.SET_NOT_RECEIVE_ORDER) {
                    setBackgroundResource(R.drawable.icon_detail_unselectable);
                }else{
                    if (datePosition == 1) {
                        if (isOnlyOneSelector) {
                            setBackgroundResource(R.drawable.icon_detail_selected);
                        } else {
                            setBackgroundResource(R.drawable.icon_detail_selected_begin);
                        }
                    } else if (datePosition == 2) {
                        setBackgroundResource(R.drawable.icon_detail_selected_end);
                    } else {
                        setBackgroundResource(R.drawable.icon_detail_selected_con);
                    }
                }
            } else {
                setBackgroundResource(R.drawable.icon_detail);
            }
        } else if (mSelectorState == SelectorState.LINEJIEDANZHONG) {
            if (hightLight) {
                if (fosterCalendarType == FosterCalendarType.SET_NOT_RECEIVE_ORDER) {
                    setBackgroundResource(R.drawable.icon_detail);
                } else {
                    setBackgroundResource(R.drawable.icon_detail_unselectable);
                }
            } else {
                setBackgroundResource(R.drawable.icon_detail_unselectable);
            }
        } else {
            // Covers ORDINARY and any state not matched above. An unhighlighted cell here shows
            // occupied.
            if (hightLight) {
                if (fosterCalendarType == FosterCalendarType.SET_NOT_RECEIVE_ORDER) {
                    setBackgroundResource(R.drawable.icon_unselectable);
                } else {
                    if (datePosition == 1) {
                        if (isOnlyOneSelector) {
                            setBackgroundResource(R.drawable.icon_selected_only_1);
                        } else {
                            setBackgroundResource(R.drawable.icon_selected_begin_1);
                        }
                    } else if (datePosition == 2) {
                        setBackgroundResource(R.drawable.icon_selected_end_1);
                    } else {
                        setBackgroundResource(R.drawable.icon_selected_con_1);
                    }
                }
            } else {
                setBackgroundResource(R.drawable.occupied);
            }
        }
    }
}
