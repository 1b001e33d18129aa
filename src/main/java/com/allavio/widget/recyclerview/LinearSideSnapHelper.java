/*
 * Picks, among the laid-out children, the one whose decorated start is closest to the start after
 * padding, and scrolls by the gap between the two so that item lands flush with the list's start.
 * Both methods measure along the horizontal axis whatever orientation the layout manager has.
 */
package com.allavio.widget.recyclerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that an item's start edge lines up with the list's start.
 */
public class LinearSideSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        // Item start 120 with padding 16 gives a scroll of 104; a negative value scrolls back. The
        // vertical distance is always 0.
        return new int[]{helper.getDecoratedStart(targetView) - helper.getStartAfterPadding(), 0};
    }

    /**
     * The item whose start edge is nearest the list's start.
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        // Only attached children are checked, so with none the result is null; on a tie the strict
        // comparison keeps the earlier child.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
