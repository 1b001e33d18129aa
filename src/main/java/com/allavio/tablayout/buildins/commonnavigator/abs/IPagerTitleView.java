package com.allavio.tablayout.buildins.commonnavigator.abs;

/**
 * One tab title. Percents run from 0 to 1; leftToRight is true while the pager moves towards
 * higher positions.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The title is losing the selection; leavePercent is how far it has gone.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The title is taking the selection; enterPercent is how far it has come.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
