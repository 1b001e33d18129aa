/*
 * Gives a MapGroup fixed index tables for buildings and for eight spirit groups, and keeps grid
 * lines undrawn. Every other override hands straight back to the parent implementation. Each index
 * array is built anew on every call. Each spirit row is paired by position with an entry from
 * getSpiritIndexCount.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.bone.index.island.bean.IslandElementBean;

import java.util.List;

public class IslandView extends MapGroup {
    public IslandView(Context context) {
        super(context);
    }

    public IslandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IslandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isDrawGridLine() {
        return false;
    }

    @Override
    protected int gridLineColor() {
        return super.gridLineColor();
    }

    @Override
    protected boolean isShowGridInfo() {
        return super.isShowGridInfo();
    }

    @Override
    protected boolean isShowElementGrid() {
        return super.isShowElementGrid();
    }

    @Override
    protected int[] getBuildingIndex() {
        // A new array is built on each call, so a caller that changes the result does not affect
        // later calls.
        return new int[]{
                142, 163, 197,
                159,
                121, 125,
                239, 235,
                100, 104, 108, 146, 184, 222, 260, 256, 252, 214, 176, 138,
                83, 87,
                277, 273,
                62, 66, 70, 91, 129, 167, 205, 243, 281, 298, 294, 290, 269, 231, 193, 155, 117, 79, 41, 45, 49, 53,
                319, 315, 311, 307,
        };
    }

    @Override
    public Integer[][] getSpiritIndex() {
        // Eight rows of differing lengths, from 5 to 34 entries, returned as a new jagged array on
        // every call.
        return new Integer[][]{
                {160, 161, 181, 200, 198},
                {140, 143, 144, 182, 201, 220, 219, 218, 217, 216, 178},
                {122, 123, 126, 164, 202, 240, 237, 236, 215, 177, 139},
                {101, 102, 105, 106, 127, 165, 203, 241, 258, 257, 254, 253, 233, 195, 157, 119},
                {80, 81, 84, 85, 88, 89, 109, 147, 185, 223, 261, 279, 278, 275, 274, 271, 270, 232, 194, 156, 118},
                {60, 63, 64, 67, 68, 71, 72, 110, 148, 186, 224, 262, 300, 299, 296, 295, 292, 291, 288, 250, 212, 174, 136, 98},
                {42, 43, 46, 47, 50, 51, 54, 73, 92, 111, 130, 149, 168, 187, 206, 225, 244, 263, 282, 301, 320, 317, 316, 313, 312, 309, 308, 287, 249, 211, 173, 135, 97, 59},
                {22, 23, 24, 30, 31, 74, 93, 112, 226, 245, 283, 302, 329, 333, 334, 335, 58, 77, 96, 115, 153, 210, 229, 267, 286}
        };
    }

    @Override
    public int[] getSpiritIndexCount() {
        // One count for each of the eight spirit rows, from 2 to 11; each is no larger than its
        // row's length (for example, 2 for the first 5-entry row and 11 for the 34-entry row).
        return new int[]{2, 3, 3, 5, 7, 8, 11, 11};
    }

    @Override
    protected void initViews(Context context) {
        // Runs from the BaseMapGroup constructors, before this class's own constructor bodies
        // finish.
        super.initViews(context);
    }

    @Override
    public void drawMyBuilding(IslandElementBean myBuilding) {
        super.drawMyBuilding(myBuilding);
    }

    @Override
    public void drawBuilding(List<IslandElementBean> elementBeanList) {
        super.drawBuilding(elementBeanList);
    }

    @Override
    public void drawSpirit(List<IslandElementBean> elementBeanList) {
        super.drawSpirit(elementBeanList);
    }
}
