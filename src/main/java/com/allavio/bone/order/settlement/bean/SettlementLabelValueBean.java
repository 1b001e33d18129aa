package com.allavio.bone.order.settlement.bean;

import com.allavio.mall.common.android.BaseBean;

/**
 * One label-value row of the settlement; the line under it shows unless it is the last row.
 */
public class SettlementLabelValueBean extends BaseBean {
    private String leftTitle;
    private String rightTitle;
    private boolean showLine = true;

    public String getLeftTitle() {
        return leftTitle;
    }

    public void setLeftTitle(String leftTitle) {
        this.leftTitle = leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }
}
