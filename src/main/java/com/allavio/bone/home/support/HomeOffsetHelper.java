/*
 * Creates and applies small random floating offsets for home-screen views. createBeastOffset picks
 * one of four direction strings and a random dp distance, and stores them in a HomeOffsetBean with
 * CENTER gravity. doOffset later reads that bean and writes the gravity and one margin into a
 * view's FrameLayout params. HomeOffsetFixDialogHelper matches against the same array, so the
 * index order top, right, bottom, left is shared by both.
 */
package com.allavio.bone.home.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.bone.home.bean.HomeOffsetBean;
import com.allavio.util.util.ScreenUtils;

import java.util.Random;

public class HomeOffsetHelper {
    /**
     * A single generator is shared by every call.
     */
    private static final Random RANDOM = new Random();
    //上右下左
    public static final String[] OFFSET_DIRECTION_ARRAY = {"top", "right", "bottom", "left"};

    public static HomeOffsetBean createBeastOffset(Context context) {
        // -1 lies outside the array's index range, so the direction stays random.
        return createBeastOffset(context, -1);
    }

    public static HomeOffsetBean createBeastOffset(Context context, int position) {
        HomeOffsetBean target = new HomeOffsetBean(Gravity.CENTER);
        //上下的浮动范围最好大一些，左右范围小一些
        String direction = OFFSET_DIRECTION_ARRAY[RANDOM.nextInt(OFFSET_DIRECTION_ARRAY.length)];
        // Only positions 0 to 3 override the random pick. The random draw on the line above
        // happens either way.
        if(position>=0&&position<OFFSET_DIRECTION_ARRAY.length){
            direction = OFFSET_DIRECTION_ARRAY[position];
        }
        int distance = 0;
        if (OFFSET_DIRECTION_ARRAY[0].equals(direction)
                || OFFSET_DIRECTION_ARRAY[2].equals(direction)) {
            distance = 15 + RANDOM.nextInt(5);
        } else {
            distance = 10 + RANDOM.nextInt(5);
        }
        target.setDirection(direction);
        target.setDistance(ScreenUtils.dip2px(context, distance));
        return target;
    }

    /**
     * 根据Data进行layoutParams的设置
     *
     * @param target View
     * @param data   HomeOffsetBean
     */
    public static void doOffset(View target, HomeOffsetBean data) {
        // data must be non-null; its three fields are passed through unchanged.
        doOffset(target, data.getGravity(), data.getDirection(), data.getDistance());
    }

    /**
     * 根据具体的内容进行具体的设置
     *
     * @param target    View
     * @param gravity   位置
     * @param direction 方向
     * @param distance  距离
     */
    public static void doOffset(View target, int gravity, String direction, int distance) {
        // Only views whose params are FrameLayout.LayoutParams are changed; any other params type
        // is left as it is without notice.
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            //根据目标Data进行上下左右浮动处理
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
            layoutParams.gravity = gravity;
            // Each direction writes exactly one margin and leaves the other three at their old
            // values, so applying offsets twice in different directions leaves both margins set.
            // "top" writes bottomMargin and "right" writes leftMargin, each pushing the view
            // toward the named side.
            if (OFFSET_DIRECTION_ARRAY[0].equals(direction)) {
                layoutParams.bottomMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[1].equals(direction)) {
                layoutParams.leftMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[2].equals(direction)) {
                layoutParams.topMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[3].equals(direction)) {
                layoutParams.rightMargin = distance;
            }
            // Setting the params back makes the view lay out again with the new gravity and
            // margin.
            target.setLayoutParams(layoutParams);
        }
    }
}
