/*
 * Shifts a map element away from the centre of its FrameLayout by rewriting its LayoutParams
 * margins. The random variant picks one of eight directions and 30 to 49 dp, the camp variant
 * picks a fixed direction and distance by camp owner, and both build a MapLocationOffset that ends
 * in the four-argument doOffset. With centre gravity a FrameLayout places the child at the centre
 * moved by leftMargin minus rightMargin and by topMargin minus bottomMargin, which is why each
 * direction sets the margin on the opposite side.
 */
package com.allavio.bone.index.island.support;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.bone.index.island.bean.MapLocationOffset;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.util.util.ScreenUtils;

import java.util.Random;

public class MapElementOffsetHelper {

    /**
     * Width of the random range, not its upper bound: nextInt(20) + 30 yields 30 to 49 dp.
     */
    public static final int OFFSET_DISTANCE_MAX = 20;
    /**
     * Order matters: doCampOffset picks entries by index (4 is top_left, 7 is bottom_right), and
     * the four-argument doOffset matches direction strings against these entries.
     */
    public static final String[] OFFSET_DIRECTION_ARRAY = new String[]{
            "top",      //向上增加bottomMargin
            "right",    //向右增加leftMargin
            "bottom",   //向下增加topMargin
            "left",      //向左增加rightMargin
            "top_left",//向左上 增加bottomMargin与rightMargin
            "top_right",//向右上 增加bottomMargin与leftMargin
            "bottom_left",//向左下 增加topMargin与rightMargin
            "bottom_right",//向右下 增加topMargin与leftMargin
    };

    private static final Random RANDOM = new Random();

    /**
     * 进行FrameLayout.LayoutParams的偏移随机修正操作
     * 主要是用于各个地图元素的修正
     *
     * @param target 目标视图
     */
    public static void doOffset(View target) {
        final MapLocationOffset offsetBean = new MapLocationOffset(Gravity.CENTER);
        final String direction = OFFSET_DIRECTION_ARRAY[RANDOM.nextInt(OFFSET_DIRECTION_ARRAY.length)];
        // Example: nextInt returning 12 gives 42 dp, converted to pixels with the application
        // context.
        final int distance = RANDOM.nextInt(OFFSET_DISTANCE_MAX) + 30;
        offsetBean.setDirection(direction);
        offsetBean.setDistance(ScreenUtils.dip2px(BaseApplication.getContext(), distance));
        doOffset(target, offsetBean);
    }

    /**
     * 设置营地的相关偏移数据，
     * 主要包含如下三种：
     *  1、如果是自己的营地，那么向右下偏移
     *  2、如果是cp_camp营地，那么向左上进行偏移
     *  3、如果是其他类型的，统一向右下偏移
     * @param target 目标视图
     * @param from 当前营地的附属目标
     */
    public static void doCampOffset(View target, String from){
        final MapLocationOffset offsetBean = new MapLocationOffset(Gravity.CENTER);
        // my_camp and unknown owners move to the lower right, my_camp by 15 dp and the rest by 20
        // dp; cp_camp moves 20 dp to the upper left.
        if("my_camp".equals(from)){
            offsetBean.setDirection(OFFSET_DIRECTION_ARRAY[7]);
            offsetBean.setDistance(ScreenUtils.dip2px(BaseApplication.getContext(), 15));
        }else if("cp_camp".equals(from)){
            offsetBean.setDirection(OFFSET_DIRECTION_ARRAY[4]);
            offsetBean.setDistance(ScreenUtils.dip2px(BaseApplication.getContext(), 20));
        }else{
            offsetBean.setDirection(OFFSET_DIRECTION_ARRAY[7]);
            offsetBean.setDistance(ScreenUtils.dip2px(BaseApplication.getContext(), 20));
        }
        doOffset(target, offsetBean);
    }

    public static void doOffset(View target, MapLocationOffset offsetBean) {
        doOffset(target, offsetBean.getGravity(), offsetBean.getDirection(), offsetBean.getDistance());
    }

    /**
     * Only views whose params are FrameLayout.LayoutParams are changed. Margins are assigned, not
     * added, and sides the direction does not name keep their earlier values, so a second call
     * with another direction can leave both offsets applied. An unknown direction still resets the
     * gravity and reapplies the params with margins unchanged.
     */
    public static void doOffset(View target, int offsetGravity, String direction, int distance) {
        final ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            //重置好对齐方式
            ((FrameLayout.LayoutParams) layoutParams).gravity = offsetGravity;
            if (OFFSET_DIRECTION_ARRAY[0].equals(direction)) {
                //向上增加bottomMargin
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[1].equals(direction)) {
                //向右增加leftMargin
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[2].equals(direction)) {
                //向下增加topMargin
                ((FrameLayout.LayoutParams) layoutParams).topMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[3].equals(direction)) {
                //向左增加rightMargin
                ((FrameLayout.LayoutParams) layoutParams).rightMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[4].equals(direction)) {
                //向左上 增加bottomMargin与rightMargin
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = distance;
                ((FrameLayout.LayoutParams) layoutParams).rightMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[5].equals(direction)) {
                //向右上 增加bottomMargin与leftMargin
                ((FrameLayout.LayoutParams) layoutParams).bottomMargin = distance;
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[6].equals(direction)) {
                //向左下 增加topMargin与rightMargin
                ((FrameLayout.LayoutParams) layoutParams).topMargin = distance;
                ((FrameLayout.LayoutParams) layoutParams).rightMargin = distance;
            } else if (OFFSET_DIRECTION_ARRAY[7].equals(direction)) {
                //向右下 增加topMargin与leftMargin
                ((FrameLayout.LayoutParams) layoutParams).topMargin = distance;
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = distance;
            }
            // Setting the params again makes the view request a new layout so the new margins take
            // effect.
            target.setLayoutParams(layoutParams);
        }
    }

}
