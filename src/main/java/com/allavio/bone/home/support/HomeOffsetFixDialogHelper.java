/*
 * Computes the bottom and left margins that place a dialog's content above one slot of a row of
 * 60dp-wide slots, then shifts it by a HomeOffsetBean. The base position is 65dp up, at the centre
 * of slot group. A null bean leaves the content there. Otherwise the bean's distance is added or
 * subtracted on one axis, chosen by matching its direction against the four strings inherited from
 * HomeOffsetHelper.
 */
package com.allavio.bone.home.support;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.home.bean.HomeOffsetBean;
import com.allavio.util.util.ScreenUtils;

public class HomeOffsetFixDialogHelper extends HomeOffsetHelper {


    public static void doFixDialogOffset(Context mContext, ConstraintLayout.LayoutParams contentLayoutParams, HomeOffsetBean target, int group){
        int layoutW = ScreenUtils.dip2px(mContext, 60);
        // 第 group 组的横向位置：x = w/2 + (group - 1) * w
        int contentY =  0;
        // Example: if 60dp is 180px and group is 3, contentX = 90 + 180 * 2 = 450px. A group of 0
        // or below gives a smaller or negative margin.
        int contentX =  layoutW/2+layoutW*(group-1);

        int offsetY =  ScreenUtils.dip2px(mContext,65);
        int offetX = 0;

        // With no bean, only the base position is written.
        if(null==target){
            contentLayoutParams.bottomMargin =  contentY+offsetY;
            contentLayoutParams.leftMargin = contentX+offetX;
            return ;
        }
        String direction = target.getDirection();
        // If the direction matches none of the four strings, no branch runs and the margins keep
        // their previous values, unlike the null-bean case.
        int distance = target.getDistance();

        // 上下左右浮动处理
        if (OFFSET_DIRECTION_ARRAY[0].equals(direction)) {
            // "top" adds distance to bottomMargin and "bottom" subtracts it; "right" adds to
            // leftMargin and "left" subtracts it.
            contentLayoutParams.bottomMargin =  contentY+offsetY+distance;
            contentLayoutParams.leftMargin = contentX+offetX;
        } else if (OFFSET_DIRECTION_ARRAY[1].equals(direction)) {
            contentLayoutParams.bottomMargin =  contentY+offsetY;
            contentLayoutParams.leftMargin = contentX+offetX+distance;
        } else if (OFFSET_DIRECTION_ARRAY[2].equals(direction)) {
            contentLayoutParams.bottomMargin =  contentY+offsetY-distance;
            contentLayoutParams.leftMargin = contentX+offetX;
        } else if (OFFSET_DIRECTION_ARRAY[3].equals(direction)) {
            contentLayoutParams.bottomMargin =  contentY+offsetY;
            contentLayoutParams.leftMargin = contentX+offetX-distance;
        }
    }
}
