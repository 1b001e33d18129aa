/*
 * Floats icons up through a FrameLayout. initIconRes loads the drawables and one shared set of
 * layout params. onMeasure records the size that the path points are built from. Each addLoveView
 * call adds an ImageView with a random icon and plays a 500 ms alpha and scale pop-in together
 * with a 3 s Bezier move. The move goes from the bottom centre, or from startLocation, to a random
 * x at the top, and the view is removed when the animation ends. initIconRes and a measured layout
 * are needed before addLoveView.
 */
package com.allavio.widget.like;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Random;

public class LikeAnimLayout extends FrameLayout {

    private int mWidth = 0;
    private int mHeight = 0;
    /**
     * Number of loaded drawables, used as the bound for the random icon index.
     */
    private int mResSize = 0;
    private Drawable[] iconsDrawable;
    /**
     * One params object is shared by every added icon, with each icon starting at bottom centre.
     */
    private FrameLayout.LayoutParams params;
    private Interpolator[] interpolator;

    public LikeAnimLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LikeAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LikeAnimLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context ctx) {
        interpolator = new Interpolator[]{
                new AccelerateDecelerateInterpolator(),//先加速再减速
                new AccelerateInterpolator(),//加速
                new DecelerateInterpolator(),//减速
                new LinearInterpolator()//匀速
        };
    }

    /**
     * A null or empty array leaves the size at 0 and returns before params are built.
     */
    public void initIconRes(@DrawableRes int[] resRes) {
        mResSize = resRes == null ? 0 : resRes.length;
        if (mResSize == 0) {
            return;
        }
        iconsDrawable = new Drawable[mResSize];
        for (int i = 0; i < mResSize; i++) {
            iconsDrawable[i] = ContextCompat.getDrawable(getContext(), resRes[i]);
        }
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    //开始位置指定
    private int[] startLocation;

    /**
     * Read as x and y in this layout's coordinates when a path is built, and used only if it holds
     * at least two entries.
     */
    public void setStartLocation(int[] startLocation) {
        this.startLocation = startLocation;
    }

    /**
     * Drops the drawables and interpolators and removes every floating icon, including any that
     * are still animating.
     */
    public void onDestroy() {
        iconsDrawable = null;
        interpolator = null;
        super.removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取当前ViewGroup的宽高
        mWidth = getMeasuredWidth();
        // Both sizes feed getBzierPointFs, so paths follow the latest measured size.
        mHeight = getMeasuredHeight();
    }

    // 添加爱心view
    public void addLoveView() {
        // 添加底部的心
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(iconsDrawable[new Random().nextInt(mResSize)]);
        // 心view宽高自适应
        // 添加
        imageView.setVisibility(GONE);
        addView(imageView, params);
        // 开始出来动画
        AnimatorSet animatorSet = getAnimatorSet(imageView);
        //添加监听事件重写onAnimationEnd方法
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                //开始就显示
                imageView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //结束后移除这个View
                LikeAnimLayout.super.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }


    /**
     * 设置出现的动画
     */
    private AnimatorSet getAnimatorSet(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // 透明度变化0.3-1
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1);
        animatorSet.playTogether(alpha, scaleX, scaleY);
        // The 500 ms applies only to the pop-in, and the outer set runs until the 3 s path is
        // done.
        animatorSet.setDuration(500);
        // 组合动画
        AnimatorSet animator = new AnimatorSet();
        // 贝塞尔曲线动画
        ValueAnimator bzierAnimator = getBzierAnimator(view);
        // 组合起来
        animator.playTogether(animatorSet, bzierAnimator);
        animator.setTarget(view);
        // 返回组合动画
        return animator;
    }


    /**
     * 贝塞尔曲线动画
     */
    private ValueAnimator getBzierAnimator(final View target) {
        // 获取点阵集合
        PointF[] pointFS = getBzierPointFs(target);
        // 构造属性动画并传递4个点阵数据
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new BasEvaluator(pointFS[1], pointFS[2]),
                // 开始的点
                pointFS[0],
                // 结束的点
                pointFS[3]);
        // 动画更新时获取更新后的x和y体现在View上
        valueAnimator.addUpdateListener(animation -> {
            PointF pointF = (PointF) animation.getAnimatedValue();
            target.setX(pointF.x);
            target.setY(pointF.y);
            // Fades as the interpolated fraction rises, for example 0.75 gives alpha 0.25, so the
            // icon has faded out by the time it reaches the top.
            target.setAlpha(1 - animation.getAnimatedFraction());
        });

        valueAnimator.setTarget(target);
        valueAnimator.setDuration(3000);
        // Index 2 is the decelerating interpolator, so the icon moves fast at first and slows near
        // the top.
        valueAnimator.setInterpolator(interpolator[2]);
        return valueAnimator;
    }

    /**
     * 获取点阵对象
     */
    private PointF[] getBzierPointFs(final View target) {
        // 获取宽高
        int x = mWidth / 2;
        // Both control points take y below half the height, which keeps the curve bending through
        // the upper half. nextInt needs a positive bound, so mHeight must be at least 2 and mWidth
        // at least 1.
        int y = mHeight / 2;
        // 新建4个点
        PointF[] pointFS = new PointF[4];
        pointFS[0] = new PointF();
        if (startLocation == null || startLocation.length < 2) {
            pointFS[0].x = x;
            // Example: in a 1080×1920 layout with no startLocation, the path starts at (540,
            // 1920).
            pointFS[0].y = mHeight;
        } else {
            pointFS[0].x = startLocation[0];
            pointFS[0].y = startLocation[1];
        }
        // 随机控制点
        pointFS[1] = new PointF();
        pointFS[1].x = new Random().nextInt(mWidth);
        pointFS[1].y = new Random().nextInt(y);
        // 随机控制点
        pointFS[2] = new PointF();
        pointFS[2].x = new Random().nextInt(mWidth);
        pointFS[2].y = new Random().nextInt(y);
        // 终点在顶部
        pointFS[3] = new PointF();
        pointFS[3].x = new Random().nextInt(mWidth);
        // setX and setY place the view's top-left corner, so these points steer the icon's corner
        // and not its centre.
        pointFS[3].y = 0;
        return pointFS;
    }
}
