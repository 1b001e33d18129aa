/*
 * Holds shared sizing, transformations, typefaces and colours for header items, built once from a
 * Context by converting dp constants to pixels. Item widths derive from a 70dp photo: full width
 * equals the photo, small width is 0.75 of it, and the pc variants add a 25dp love layout.
 * startItemViewAnim and startPcItemViewAnim scale a photo around its bottom centre from the bean's
 * current scale to its target scale. They resize the item's width to match, either animated
 * through setWidthByAnim or at once, and record the target scale back into the bean.
 * setItemViewWidth is the single place where widths are written.
 */
package com.allavio.mall.personal.personal.view.template;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.mall.common.android.anim.AnimListenerImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class PHHeadPlTemplateStyle {
    public final CircleTransformation transformation;
    public final RadiusBorderTransformation userTransformation;
    public final float photoWidth;
    public final float itemWidth;
    public final float itemWidthSmall;
    public final float itemHeight;
    public final float pcItemWidth;
    public final float pcItemWidthSmall;


    public final Typeface mBoldTypeface;
    public final Typeface mNormalTypeface;
    public final int colorDarkGray = Color.parseColor("#FF999999");
    public final int colorBlack = Color.parseColor("#FF333333");

    public PHHeadPlTemplateStyle(Context context) {
        transformation = new CircleTransformation(ScreenUtils.dip2px(context, 4), Color.WHITE);
        userTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10), ScreenUtils.dip2px(context, 4), Color.WHITE);
        // Example, if 70dp converts to 140px and 25dp to 50px: itemWidth 140, itemWidthSmall 105,
        // pcItemWidthSmall 155, pcItemWidth 190.
        itemHeight = ScreenUtils.dip2pxFloat(context, 120);
        photoWidth = ScreenUtils.dip2pxFloat(context, 70);
        final float pcLoveLayoutHeight = ScreenUtils.dip2pxFloat(context, 25);
        itemWidthSmall = photoWidth * 0.75f;
        pcItemWidthSmall = itemWidthSmall + pcLoveLayoutHeight;

        itemWidth = photoWidth;
        pcItemWidth = itemWidth + pcLoveLayoutHeight;

        mBoldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
        mNormalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    }

    public void startItemViewAnim(View view, EpetImageView photoView, PersonMainHeadItemBean bean, boolean isAnim, int size) {
        // The pivot sits at the horizontal centre and y = photoWidth, the bottom edge of a
        // photoWidth-tall photo, so scaling shrinks and grows towards the bottom.
        photoView.setPivotX(photoWidth / 2);
        photoView.setPivotY(photoWidth);
        //正在执行缩放动画
        if (bean.currentScaleXY != bean.targetScaleXY && isAnim) {
            EpetAnimator.doScaleAnimation(photoView, bean.getDuration(), 0, new AnimListenerImpl() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    bean.setCurrentScaleXY(bean.targetScaleXY);
                }
            }, new float[]{bean.currentScaleXY, bean.targetScaleXY});
            // Exact float comparisons: the width follows only for targets 0.75 and 1.0, and it
            // starts from the opposite size; any other target scales the photo but leaves the
            // width alone.
            if (bean.targetScaleXY == 0.75f) {
                setWidthByAnim(view, (int) itemWidth, (int) itemWidthSmall, bean.getDuration());
            } else if (bean.targetScaleXY == 1.0f) {
                setWidthByAnim(view, (int) itemWidthSmall, (int) itemWidth, bean.getDuration());
            }
        } else {
            // Immediate path: scale, bean state and width all jump straight to the target.
            photoView.setScaleX(bean.targetScaleXY);
            photoView.setScaleY(bean.targetScaleXY);
            bean.setCurrentScaleXY(bean.targetScaleXY);
            if (bean.currentScaleXY == 0.75F) {
                setItemViewWidth((int) itemWidthSmall, view);
            } else if (bean.currentScaleXY == 1.0f) {
                setItemViewWidth((int) itemWidth, view);
            } else if (bean.currentScaleXY == 0.0f) {
            }
        }
    }


    public void startPcItemViewAnim(View itemView, View avatarView, PersonMainHeadItemBean bean, boolean isAnim, int size) {
        avatarView.setPivotX(photoWidth / 2);
        avatarView.setPivotY(photoWidth);
        // The old and new scales are copied to locals here; they choose the start and end widths
        // below.
        final float oldScaleXY = bean.currentScaleXY;
        final float newScaleXY = bean.targetScaleXY;
        //正在执行缩放动画
        if (bean.currentScaleXY != bean.targetScaleXY && isAnim) {
            EpetAnimator.doScaleAnimation(avatarView, bean.getDuration(), 0, new AnimListenerImpl() {

                @Override
                public void onAnimationEnd(Animator animator) {
                    bean.setCurrentScaleXY(bean.targetScaleXY);
                }
            }, new float[]{bean.currentScaleXY, bean.targetScaleXY});
            // oldWidth stays 0 unless the old scale is exactly 0.75 or 1. For example, old 0 and
            // new 1 grows the item from 0 to pcItemWidth.
            int oldWidth = 0;
            if (oldScaleXY == 0.75f) {
                oldWidth = (int) pcItemWidthSmall;
            } else if (oldScaleXY == 1f) {
                oldWidth = (int) pcItemWidth;
            } else if (oldScaleXY > 0) {

            }

            if (newScaleXY == 0.75f) {
                setWidthByAnim(itemView, oldWidth, (int) pcItemWidthSmall, bean.getDuration());
            } else if (newScaleXY == 1.0f) {
                // This width animation runs 50 ms shorter than the scale duration, and the
                // collapse to 0 below runs 50 ms longer. If getDuration is 50 or less here,
                // setWidthByAnim jumps straight to the end width.
                setWidthByAnim(itemView, oldWidth, (int) pcItemWidth, bean.getDuration() - 50);
            } else if (newScaleXY == 0.0f) {
                setWidthByAnim(itemView, oldWidth, 0, bean.getDuration() + 50);
            }
        } else {
            avatarView.setScaleX(bean.targetScaleXY);
            avatarView.setScaleY(bean.targetScaleXY);
            bean.setCurrentScaleXY(bean.targetScaleXY);
            if (bean.currentScaleXY == 0.75F) {
                setItemViewWidth((int) pcItemWidthSmall, itemView);
            } else if (bean.currentScaleXY == 1.0f) {
                setItemViewWidth((int) pcItemWidth, itemView);
            } else if (bean.targetScaleXY == 0.0f) {
                setItemViewWidth(0, itemView);
            }
        }
    }

    public void setWidthByAnim(View itemView, int startWidth, int endWidth, long duration) {
        // A non-positive duration skips the animator and sets the end width at once.
        if (duration <= 0) {
            setItemViewWidth(endWidth, itemView);
            return;
        }
        // Interpolates integer widths from start to end, and each frame writes the current width
        // through setItemViewWidth.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int currentWidth = (int) valueAnimator1.getAnimatedValue();
            setItemViewWidth(currentWidth, itemView);
        });
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public void setItemViewWidth(int width, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // A view with no layout params yet gets new ones using itemHeight for height; otherwise
        // only the width changes and the existing height is kept. setLayoutParams is still called
        // so the change is laid out.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, (int) itemHeight);
        } else {
            lp.width = width;
        }
        itemView.setLayoutParams(lp);
    }
}
