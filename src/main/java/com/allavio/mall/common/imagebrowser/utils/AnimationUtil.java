/*
 * Plays the browser's open and close animations, each lasting a fixed 300 ms. The positioned
 * variants take the item's stored on-screen rectangle and a starting scale. They place the view's
 * pivot so that the full-window view, shrunk to that scale, lies over the rectangle. Entering
 * grows from there to full size while the backdrop fades in, and exiting reverses this while also
 * easing translation back to zero. The default variants need no rectangle and simply fade and
 * scale around the view's current pivot.
 */
package com.allavio.mall.common.imagebrowser.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;

public class AnimationUtil {

    /**
     * 当前方法的默认时间
     */
    private static final long ANIM_TIME = 300;

    /**
     * 开始播放自定义动画
     * @param context context
     * @param targetView layout view
     * @param alphaView window view
     * @param scale original scale
     * @param imageBrowserBean image data
     */
    public static void startEnterAnim(Context context, View targetView,View alphaView, float scale,
                                      ImageBrowserBean imageBrowserBean,Animator.AnimatorListener animatorListener){
        float pivotX;
        float pivotY;
        int targetWidth = imageBrowserBean.getWidth();
        int targetHeight = imageBrowserBean.getHeight();

        int targetLeft = imageBrowserBean.getLeft();
        int targetTop = imageBrowserBean.getTop();

        // Compares the item's aspect ratio with the window's to pick which side of the shrunk
        // picture matches the rectangle. The other axis then has a gap (space) between the shrunk
        // view edge and the picture that the pivot must absorb.
        float targetImgScale = BitmapUtils.getImgScale(targetWidth, targetHeight);
        float windowScale = WindowUtil.getWindowScale(context);
        if(targetImgScale >= windowScale){
            float realHeight = scale * WindowUtil.getWindowHeight(context);
            float space = (realHeight - targetHeight) / 2.0f;

            // A pivot P shrinks the view's edge at 0 to P*(1-scale), so P = edge/(1-scale). Take a
            // 500×250 item at (100,400) that passes the ratio test, on a 1000×2000 window with
            // scale 0.5. Then realHeight is 1000, space is 375, pivotX is 200 and pivotY is
            // (400-375)/0.5 = 50.
            pivotX = (1.0f *  targetLeft) / (1.0f - scale);
            pivotY = (1.0f * (targetTop - space)) / (1.0f - scale);
        }else{
            float realWith = scale * WindowUtil.getWindowWidth(context);
            float space = (realWith - targetWidth) / 2.0f;

            pivotX = (1.0f * (targetLeft - space)) / (1.0f - scale);
            pivotY = (1.0f *  targetTop) / (1.0f - scale);
        }
        // The pivot must be set before the animators start, because the scale runs around it.
        targetView.setPivotX(pivotX);
        targetView.setPivotY(pivotY);
        AnimatorSet animatorSet = new AnimatorSet();
        // The view scales from the item's scale up to 1 while the backdrop view fades from
        // transparent to opaque, all at the same time.
        animatorSet.playTogether(ObjectAnimator.ofFloat(targetView, View.SCALE_X, scale, 1.0f)
                , ObjectAnimator.ofFloat(targetView, View.SCALE_Y, scale, 1.0f)
                , ObjectAnimator.ofFloat(alphaView, View.ALPHA,0.0f,1.0f));
        // A null listener is simply not added.
        if(null!=animatorListener){
            animatorSet.addListener(animatorListener);
        }
        animatorSet.setDuration(ANIM_TIME);
        animatorSet.start();
    }

    /**
     * 开始播放默认的缩放效果
     * @param context context
     * @param targetView layout view
     * @param alphaView window view
     */
    public static void startEnterDefaultAnim(Context context, View targetView,View alphaView){
        AnimatorSet animatorSet = new AnimatorSet();
        // Both views fade in while the target grows from half size. No listener is attached.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(alphaView, View.ALPHA,0.0f,1.0f)
                ,ObjectAnimator.ofFloat(targetView, View.ALPHA,0.0f,1.0f)
                , ObjectAnimator.ofFloat(targetView, View.SCALE_X, 0.5f, 1.0f)
                , ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 0.5f, 1.0f));
        animatorSet.setDuration(ANIM_TIME);
        animatorSet.start();
    }

    /**
     * 执行从当前位置退出动画
     * @param context context
     * @param targetView layout view
     * @param alphaView window view
     * @param scale original scale
     * @param imageBrowserBean image data
     */
    public static void startExitAnim(Context context, View targetView,View alphaView, float scale,
                                     ImageBrowserBean imageBrowserBean,Animator.AnimatorListener animatorListener){
        float pivotX;
        float pivotY;
        int targetWidth = imageBrowserBean.getWidth();
        int targetHeight = imageBrowserBean.getHeight();

        int targetLeft = imageBrowserBean.getLeft();
        int targetTop = imageBrowserBean.getTop();

        // The window width is read once and reused below for both translation offsets.
        int windowWidth = WindowUtil.getWindowWidth(context);
        float targetImgScale = BitmapUtils.getImgScale(targetWidth, targetHeight);
        float windowScale = WindowUtil.getWindowScale(context);
        if(targetImgScale >= windowScale){
            float realHeight = scale * WindowUtil.getWindowHeight(context);
            float space = (realHeight - targetHeight) / 2.0f;

            pivotX = (1.0f *  targetLeft) / (1.0f - scale);
            pivotY = (1.0f * (targetTop - space)) / (1.0f - scale);
        }else{
            float realWith = scale * windowWidth;
            float space = (realWith - targetWidth) / 2.0f;

            pivotX = (1.0f * (targetLeft - space)) / (1.0f - scale);
            pivotY = (1.0f *  targetTop) / (1.0f - scale);
        }
        targetView.setPivotX(pivotX);
        targetView.setPivotY(pivotY);

        // The start value is the current translation plus (windowWidth/2 - pivotX)*(1 - current
        // scaleX), and it animates to 0. For example, a scaleX of 0.8, pivotX of 200 and width of
        // 1000 give an extra +60.
        ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_X,
                targetView.getTranslationX()+((windowWidth/2)*(1f-targetView.getScaleX())- targetView.getPivotX() *(1f-targetView.getScaleX())),
                0f);
        // The same offset formula for Y, also built from half the window width and the current
        // scaleY.
        ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y,
                targetView.getTranslationY()+((windowWidth/2)*(1f-targetView.getScaleY())-targetView.getPivotY()*(1f-targetView.getScaleY())),
                0f);

        AnimatorSet animatorSet = new AnimatorSet();
        // Scale runs from whatever scale the view has now down to the item's scale, while the view
        // and the backdrop both fade out.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView, View.SCALE_X, targetView.getScaleX(), scale)
                , ObjectAnimator.ofFloat(targetView, View.SCALE_Y, targetView.getScaleY(), scale)
                , translationXAnim
                ,translationYAnim
                , ObjectAnimator.ofFloat(targetView, View.ALPHA,1.0f,0.0f)
                , ObjectAnimator.ofFloat(alphaView, View.ALPHA,1.0f,0.0f));
        // The listener is added as given, with no null check.
        animatorSet.addListener(animatorListener);
        animatorSet.setDuration(ANIM_TIME);
        animatorSet.start();
    }

    /**
     * 执行缩小的默认动画
     * @param context context
     * @param targetView layout view
     * @param alphaView window view
     */
    public static void startExitDefaultAnim(Context context, View targetView,View alphaView,Animator.AnimatorListener animatorListener){
        // Does nothing if either view is null, and then the listener is never called.
        if(null != targetView && null!=alphaView){
            AnimatorSet animatorSet = new AnimatorSet();
            // The view shrinks only to 0.8 while both views fade out.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(alphaView, View.ALPHA,1.0f,0.0f)
                    ,ObjectAnimator.ofFloat(targetView, View.ALPHA,1.0f,0.0f)
                    , ObjectAnimator.ofFloat(targetView, View.SCALE_X, 1.0f, 0.8f)
                    , ObjectAnimator.ofFloat(targetView, View.SCALE_Y, 1.0f, 0.8f));
            animatorSet.setDuration(ANIM_TIME);
            animatorSet.addListener(animatorListener);
            animatorSet.start();
        }
    }

}
