/*
 * Builds ready-to-start view Animation objects for showing and hiding dialog content: slides from
 * or to the view's own bottom or right edge, fades, scale-and-fade pops, and rotations. Every
 * method is static and constructs new objects on each call, so no state is shared between results.
 * The slide and scale builders put a translation or scale, usually paired with an alpha fade,
 * inside an AnimationSet that carries one interpolator and one duration, either the 300 ms or 200
 * ms constant or a caller-supplied value. Shorter overloads, such as the alpha and scale ones,
 * delegate to fuller variants with fixed defaults.
 */
package com.allavio.android.app.dialog.helper;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 创建动画的助手
 */
public class AnimHelper {
    /**
     * 普通动画持续时间（毫秒）
     */
    public static final int ANIMATION_DURATION_MILLIS_NORMAL = 300;
    /**
     * 快速动画持续时间（毫秒）
     */
    public static final int ANIMATION_DURATION_MILLIS_FAST = 200;

    /**
     * 从屏幕底部边缘向屏幕中心移动
     */
    public static Animation getAnimationBottomSlideUp() {
        // Uses the fast 200 ms duration; callers wanting another length pass it to the overload
        // below.
        return getAnimationBottomSlideUp(ANIMATION_DURATION_MILLIS_FAST);
    }

    /**
     * The Y translation runs from 1.0 of the view's own height down to 0, so a 400 px tall view
     * starts 400 px below its laid-out spot and ends in place while its alpha goes from 0 to 1.
     */
    public static Animation getAnimationBottomSlideUp(long duration) {
        //从自身高度100% 移动到 0 位置
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        //增加透明度动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        //合并前面两个动画
        AnimationSet set = new AnimationSet(true);
        // The set was built with shareInterpolator true, so the decelerating interpolator set
        // below drives both the slide and the fade, and the duration set on the set makes them
        // finish together.
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        //设置显示动画时间。
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(duration);
        // Fill-after holds the final frame (in place, fully opaque) once the animation ends
        // instead of snapping back to the start values.
        set.setFillAfter(true);
        return set;
    }

    /**
     * 从屏幕中心向屏幕底部边缘移动
     */
    public static Animation getAnimationUpSlideBottom() {
        //由当前位置移动到屏幕底部边缘位置
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f);
        //增加透明度动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        //合并前面两个动画
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        //设置显示动画时间。
        set.setInterpolator(new DecelerateInterpolator());
        // The exit slide has no duration parameter and always runs the fast 200 ms; with
        // fill-after the view stays one own height lower and at alpha 0 after it ends.
        set.setDuration(ANIMATION_DURATION_MILLIS_FAST);
        set.setFillAfter(true);
        return set;
    }

    /**
     * 从屏幕右边缘向屏幕中心移动
     */
    public static Animation getAnimationRightToLeft() {
        //由自身宽度右侧移动到当前位置
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        //增加透明度动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
        //合并前面两个动画
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        //设置显示动画时间。
        set.setInterpolator(new DecelerateInterpolator());
        // Entry from the right runs the normal 300 ms: a 200 px wide view starts 200 px to the
        // right of its place and decelerates into it while fading in.
        set.setDuration(ANIMATION_DURATION_MILLIS_NORMAL);
        set.setFillAfter(true);
        return set;
    }

    /**
     * Same slide from one own width to the right, but the fade-in is added only when start is
     * true; with start false the view moves in at full opacity. Runs at 200 ms, not the 300 ms of
     * the no-argument variant.
     */
    public static Animation getAnimationRightToLeft(boolean start) {
        //由自身宽度右侧移动到当前位置
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        if (start) {
            //增加透明度动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
            //合并前面两个动画
            set.addAnimation(alphaAnimation);
        }
        //设置显示动画时间。
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION_MILLIS_FAST);
        set.setFillAfter(true);
        return set;
    }

    /**
     * 从屏幕中心向屏幕右边缘移动
     */
    public static Animation getAnimationLeftToRight() {
        //由当前位置移动到屏幕右边边缘位置
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        //增加透明度动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0);
        //合并前面两个动画
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        //设置显示动画时间。
        set.setInterpolator(new DecelerateInterpolator());
        // The exit to the right moves by one own width while fading from 1 to 0 over 300 ms;
        // fill-after keeps the view shifted and invisible afterward.
        set.setDuration(ANIMATION_DURATION_MILLIS_NORMAL);
        set.setFillAfter(true);
        return set;
    }

    /**
     * Slides from place to one own width to the right in 200 ms; only when start is true is an
     * alpha animation from 0 to 1 added, otherwise the view keeps full opacity while moving.
     */
    public static Animation getAnimationLeftToRight(boolean start) {
        //由当前位置移动到屏幕右边边缘位置
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        if (start) {
            //增加透明度动画效果
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1f);
            //合并前面两个动画
            set.addAnimation(alphaAnimation);
        }
        //设置显示动画时间。
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION_MILLIS_FAST);
        set.setFillAfter(true);
        return set;
    }

    /**
     * show picks 0 to 1 (fade in) or 1 to 0 (fade out); both go through the 200 ms default
     * duration.
     */
    public static Animation getAnimationAlpha(boolean show) {
        if (show) return getAnimationAlpha(0f, 1f);
        return getAnimationAlpha(1f, 0f);
    }

    public static Animation getAnimationAlpha(float fromAlpha, float toAlpha) {
        return getAnimationAlpha(fromAlpha, toAlpha, ANIMATION_DURATION_MILLIS_FAST);
    }

    /**
     * A plain AlphaAnimation with no interpolator set here and fill-after on, so a fade-out leaves
     * the view drawn at alpha 0 once it ends.
     */
    public static Animation getAnimationAlpha(float fromAlpha, float toAlpha, int duration) {
        //增加透明度动画效果
        AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
        //设置显示动画时间。
        animation.setDuration(duration);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Scales around the view's center: showing grows from 0.9 to 1.0 of its size while fading in,
     * hiding shrinks from 1.0 to 0.9 while fading out.
     */
    public static Animation getAnimationScale(boolean isOvershoot, boolean show) {
        if (show) return getAnimationScale(0.5f, 0.5f, 0.9f, 1.0f, 0.9f, 1.0f, isOvershoot, 0f, 1f);
        return getAnimationScale(0.5f, 0.5f, 1.0f, 0.9f, 1.0f, 0.9f, isOvershoot, 1f, 0f);
    }

    /**
     * Unlike the overload above, this scales all the way between 0 and full size around the given
     * pivot; with pivot 0,0 a shown view grows out of its top-left corner.
     */
    public static Animation getAnimationScale(float pivotXValue, float pivotYValue, boolean isOvershoot, boolean show) {
        if (show) {
            return getAnimationScale(pivotXValue, pivotYValue,
                    0f, 1.0f,
                    0f, 1.0f,
                    isOvershoot, 0f, 1f);
        }
        return getAnimationScale(pivotXValue, pivotYValue,
                1.0f, 0f,
                1.0f, 0f,
                isOvershoot,1f, 0f);
    }

    /**
     * 创建一个可设置x,y轴动画缩放点的缩放动画
     *
     * @param pivotXValue       x轴动画缩放点，范围（0~1） 0：代表隐藏和显示都是从x轴方向最左侧开始隐藏和显示
     * @param pivotYValue       y轴动画缩放点，范围（0~1） 0：代表隐藏和显示都是从y轴方向最顶部开始隐藏和显示
     * @param fromX             起始位置宽度水平缩放系数
     * @param toX               终止位置宽度水平缩放系数
     * @param fromY             起始位置高度垂直缩放系数
     * @param toY               终止位置高度垂直缩放系数
     * @param isOvershoot       是否有弹跳效果
     * @param fromAlpha         起始alpha
     * @param toAlpha           终止alpha
     * @return 返回创建后的缩放动画
     */
    public static Animation getAnimationScale(float pivotXValue, float pivotYValue,
                                              float fromX, float toX,
                                              float fromY, float toY,
                                              boolean isOvershoot,
                                              float fromAlpha, float toAlpha
    ) {
        //缩放,以布局文件中定义的size为实际大小,围绕指定缩放点缩放
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, pivotXValue,
                Animation.RELATIVE_TO_SELF, pivotYValue);
        //透明度动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        //合并前面两个动画
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);

        // The interpolator is chosen by the exact value of toAlpha: 1.0 counts as showing and gets
        // an overshoot that briefly passes the target scale, anything else counts as hiding and
        // gets an anticipate that first moves back before going out. Without isOvershoot no
        // interpolator is set here, and every scale variant runs the fixed 200 ms.
        if (isOvershoot) {
            if (toAlpha == 1.0f) {//说明是显示窗口
                set.setInterpolator(new OvershootInterpolator());
            } else {//说明是隐藏窗口
                set.setInterpolator(new AnticipateInterpolator());
            }
        }
        //设置显示动画时间。
        set.setDuration(ANIMATION_DURATION_MILLIS_FAST);
        set.setFillAfter(true);
        return set;
    }

    /**
     * 目标中心点旋转动画
     */
    public static Animation getAnimationCenterRotate() {
        /*
          以自身中心点为轴旋转
         */
        Animation animationRotate = new RotateAnimation(0f, 360f,//角度0~360度
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        /**
            无限（总）循环
         */
        animationRotate.setRepeatCount(Animation.INFINITE);
        // One full turn every 2000 ms; linear interpolation keeps the speed constant across
        // repeats, so the infinite loop shows no pause at each 360-degree boundary. No fill-after
        // is set and the animation never ends by itself, so it runs until the caller cancels or
        // clears it.
        animationRotate.setDuration(2000);
        animationRotate.setInterpolator(new LinearInterpolator());
        return animationRotate;
    }

    /**
     * 目标中心点旋转动画（单次）
     */
    public static Animation getAnimationCenterRotateOne(float fromDegrees, float toDegrees, int duration) {
        // Turns once from fromDegrees to toDegrees about the view's own center, e.g. 0 to 180 for
        // a half turn; fill-after keeps the final angle, and a repeat count of 0 means a single
        // run.
        Animation animationRotate = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animationRotate.setFillAfter(true);
        animationRotate.setDuration(duration);
        animationRotate.setRepeatCount(0);
        animationRotate.setInterpolator(new LinearInterpolator());
        return animationRotate;
    }

    /**
     * 以父视图中心点为轴的旋转动画（单次）
     */
    public static Animation getAnimationCenterRotateX(float startValue, float endValue, int duration) {
        // Pivot values are fractions of the parent's width and height rather than the view's own,
        // so with a 1000 px wide parent the X pivot sits 500 px from the view's left edge.
        Animation animationRotate = new RotateAnimation(startValue, endValue,
                Animation.RELATIVE_TO_PARENT, 0.5f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        animationRotate.setFillAfter(true);
        animationRotate.setDuration(duration);
        animationRotate.setRepeatCount(0);
        animationRotate.setInterpolator(new LinearInterpolator());
        return animationRotate;
    }
}
