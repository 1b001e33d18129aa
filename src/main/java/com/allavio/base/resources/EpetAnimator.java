/*
 * Static helpers that build or start ObjectAnimator and AnimatorSet effects on a View's rotation,
 * translation, alpha, scale and background colour, each property addressed by a name string.
 * Methods taking time and repeat return an unstarted animator for the caller to adjust and start.
 * Their shorter overloads build one through them and start it at once with DURATION_MORMAL and no
 * repeats. The remaining effects configure and start their animators internally without returning
 * them. Repeat counts follow ObjectAnimator: 0 plays once and n plays n + 1 times.
 */
package com.allavio.base.resources;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

/**
 * @desc 动画
 */
public class EpetAnimator {
    /**
     * Durations in milliseconds; inside this class only DURATION_MORMAL is used, by the default
     * overloads and alpha.
     */
    public static final int DURATION_FAST = 200;
    public static final int DURATION_MORMAL = 300;
    public static final int DURATION_SLOW = 600;

    /**
     * Property names that ObjectAnimator resolves to the View's setters by name, e.g. "alpha" to
     * setAlpha, so each string must match a setter exactly.
     */
    public static final String ALPHA = "alpha";
    public static final String ROTATION = "rotation";
    public static final String ROTATIONX = "rotationX";
    public static final String ROTATIONY = "rotationY";
    public static final String TRANSLATIONX = "translationX";
    public static final String TRANSLATIONY = "translationY";
    public static final String SCALEX = "scaleX";
    public static final String SCALEY = "scaleY";

    /**
     * 旋转动画
     *
     * @param from   初始度数
     * @param to     结束度数
     * @param time   动画时间
     * @param repeat 重复次数
     * @return 动画
     */
    public static ObjectAnimator rotate(View mView, float from, float to, int time, int repeat) {
        // from and to are absolute degrees, so a from value different from the view's current
        // rotation makes the view jump before turning.
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(mView, ROTATION, from, to);
        rotateAnimation.setRepeatCount(repeat);
        rotateAnimation.setDuration(time);
        return rotateAnimation;
    }

    /**
     * 水平翻转动画
     *
     * @param from   初始度数
     * @param to     结束度数
     * @param time   动画时间
     * @param repeat 重复次数
     * @return 动画
     */
    public static ObjectAnimator rotateX(View mView, float from, float to, int time, int repeat) {
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(mView, ROTATIONX, from, to);
        rotateAnimation.setRepeatCount(repeat);
        rotateAnimation.setDuration(time);
        return rotateAnimation;
    }

    /**
     * 垂直翻转动画
     *
     * @param from   初始度数
     * @param to     结束度数
     * @param time   动画时间
     * @param repeat 重复次数
     * @return 动画
     */
    public static ObjectAnimator rotateY(View mView, float from, float to, int time, int repeat) {
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(mView, ROTATIONY, from, to);
        rotateAnimation.setRepeatCount(repeat);
        rotateAnimation.setDuration(time);
        return rotateAnimation;
    }

    /**
     * Same as the five-argument overload, but the listener is attached before returning so it sees
     * start and end once the caller starts the animator.
     */
    public static ObjectAnimator rotateY(View mView, float from, float to, int time, int repeat, Animator.AnimatorListener listener) {
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(mView, ROTATIONY, from, to);
        rotateAnimation.setRepeatCount(repeat);
        rotateAnimation.setDuration(time);
        rotateAnimation.addListener(listener);
        return rotateAnimation;
    }

    /**
     * 旋转动画
     *
     * @param mView View
     * @param from  初始度数
     * @param to    转到度数
     */
    public static void rotate(View mView, float from, float to) {
        // Plays once, over 300 ms.
        rotate(mView, from, to, DURATION_MORMAL, 0).start();
    }

    /**
     * 旋转180度
     *
     * @param mView View
     */
    public static void rotate180(View mView) {
        // Starts at 0 whatever the current rotation, so a view already at 180 snaps back to 0
        // before turning again.
        rotate(mView, 0, 180, DURATION_MORMAL, 0).start();
    }


    /**
     * 旋转360度
     *
     * @param mView View
     */
    public static void rotate360(View mView) {
        rotate(mView, 0, 360, DURATION_MORMAL, 0).start();
    }

    /**
     * 水平移动动画
     *
     * @param from   初始位置
     * @param to     结束位置
     * @param time   动画时间
     * @param repeat 重复次数
     * @return 动画
     */
    public static ObjectAnimator translationLeft2Right(View mView, float from, float to, int time, int repeat) {
        // The values are translationX offsets in pixels from the view's layout position, not
        // absolute screen coordinates.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(mView, TRANSLATIONX, from, to);
        animator.setRepeatCount(repeat);
        animator.setDuration(time);
        return animator;
    }

    public static void translationLeft2Right(View mView, float from, float to) {
        translationLeft2Right(mView, from, to, DURATION_MORMAL, 0).start();
    }


    public static ObjectAnimator translationY(View mView, float from, float to, int time, int repeat) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, TRANSLATIONY, from, to);
        animator.setRepeatCount(repeat);
        animator.setDuration(time);
        return animator;
    }

    /**
     * Direction comes only from the values: a to smaller than from moves the view up.
     */
    public static void translationUp2Down(View mView, float from, float to) {
        translationY(mView, from, to, DURATION_MORMAL, 0).start();
    }


    /**
     * Fades to 0 when isGone is true and to 1 otherwise, over 300 ms; the view's visibility is
     * never changed, so a faded view keeps its space.
     */
    public static void alpha(View view, boolean isGone) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, EpetAnimator.ALPHA, view.getAlpha() * view.getTransitionAlpha(), isGone ? 0f : 1f)
            );
        } else {
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), isGone ? 0f : 1f)
            );
        }
        animatorSet.setDuration(DURATION_MORMAL).start();
    }

    public static void doScaleAnimation(View targetView, int duration, Animator.AnimatorListener listener) {
        // Both axes dip to half size and return to full size; the overshoot interpolator pushes
        // the values past the keyframes before settling.
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, SCALEY, 1.0f, 0.5f, 1.0f);
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, SCALEX, 1.0f, 0.5f, 1.0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * The values varargs supply the keyframes for both axes; a single value animates from the
     * current scale to it.
     */
    public static <T extends Animator.AnimatorListener> void doScaleAnimation(View targetView, long duration, int repeatCount, final T listener, float... values) {
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(targetView, SCALEY, values);
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(targetView, SCALEX, values);

        scaleYAnimator.setRepeatCount(repeatCount);
        scaleXAnimator.setRepeatCount(repeatCount);
        AnimatorSet animatorSet = new AnimatorSet();
        // The set's duration overrides each child's own, so every repeat of each axis lasts
        // duration ms.
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        if (listener != null) {
            // Wraps the caller's listener and forwards each of the four callbacks unchanged.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * 向上渐隐动画
     *
     * @param targetView 目标view
     * @param duration   时间
     * @param startY     起始的y
     * @param endY       结束的y
     */
    public static void upFadeAnimation(View targetView, long duration, float startY, float endY, final Animator.AnimatorListener listener) {
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(targetView, TRANSLATIONY, startY, endY);

        final ObjectAnimator alphaAnimator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the fade starts from transitionAlpha, on older versions from alpha;
            // both end at 0, leaving the view invisible but still laid out.
            alphaAnimator = ObjectAnimator.ofFloat(targetView, ALPHA, targetView.getTransitionAlpha(), 0f);
        } else {
            alphaAnimator = ObjectAnimator.ofFloat(targetView, ALPHA, targetView.getAlpha(), 0f);
        }

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(translationYAnimator, alphaAnimator);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    /**
     * 向上漂浮的动画
     *
     * @param targetView 目标View
     * @param duration   动画持续的时间
     * @param startY     起始的Y位置
     * @param endY       终点的位置
     */
    public static void startFloatAnimation(View targetView, int repeatCount, long duration, float startY, float endY) {
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(targetView, TRANSLATIONY, startY, endY);
        // REVERSE runs alternate passes from endY back to startY, so an odd repeatCount ends at
        // startY and an even one ends at endY.
        translationYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        translationYAnimator.setRepeatCount(repeatCount);
        translationYAnimator.setDuration(duration);
        translationYAnimator.start();
    }

    /**
     * 颜色变换
     *
     * @param targetView  目标View
     * @param valuesArray 要转换的颜色，每两个颜色之间会有个渐渐的变化过度
     */
    public static void colorAnimator(View targetView, int... valuesArray) {
        // Animates the int "backgroundColor" through setBackgroundColor. ArgbEvaluator blends each
        // channel separately, so the colour fades smoothly instead of stepping through raw integer
        // values.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(targetView, "backgroundColor", valuesArray);
        objectAnimator.setDuration(500);

        //设置估值器
        objectAnimator.setEvaluator(ArgbEvaluator.getInstance());
        //设置重复次数
        objectAnimator.setRepeatCount(5);
        //设置重复模式
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        //开启动画
        objectAnimator.start();
    }

    /**
     * @param duration  动画时长
     * @param max_scale 最大的缩放比例
     */
    public static void startScaleAnimation(View view, long duration, float max_scale) {
        // Pulses 1 → max_scale → 1 on both axes, e.g. 1.2 grows to 120% and back, repeating
        // indefinitely; the set is not returned, and nothing in this class stops it.
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, SCALEX, 1.0f, max_scale, 1.0f);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, SCALEY, 1.0f, max_scale, 1.0f);

        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.start();
    }

    /**
     * 震动动画
     */
    public static void shakeAnim(View targetView, int repeatCount, boolean hasScale) {
        // The keyframes swing with shrinking amplitude from -25 back to 0 degrees; 13 values give
        // 12 segments of about 67 ms each in the 800 ms set.
        final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(targetView, ROTATION, 0f, -25f, 15f, -15f, 10f, -10f, 5f, -5f, 3f, -3f, 1f, -1f, 0f);
        rotationAnimator.setRepeatCount(repeatCount);
        // The array is sized to exactly the entries that get filled, so playTogether receives no
        // null slots.
        Animator[] animators = new Animator[hasScale ? 3 : 1];
        animators[0] = rotationAnimator;
        if (hasScale) {
            final ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(targetView, SCALEX, 1f, 1.2f, 1.5f, 1.2f, 1f);
            final ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(targetView, SCALEY, 1f, 1.2f, 1.5f, 1.2f, 1f);
            scalexAnimator.setRepeatCount(repeatCount);
            scaleyAnimator.setRepeatCount(repeatCount);
            animators[1] = scalexAnimator;
            animators[2] = scaleyAnimator;
        }
        AnimatorSet set = new AnimatorSet();
        // The set's duration overrides each child's, so rotation and scale stay in step over the
        // same 800 ms and every repeat.
        set.setDuration(800);
        set.playTogether(animators);
        set.start();
    }

}
