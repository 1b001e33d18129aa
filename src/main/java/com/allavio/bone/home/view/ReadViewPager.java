/*
 * A ViewPager that, on construction, installs a page transformer with reverse drawing order, so
 * the left page is drawn above the right one. For pages from just right of centre, the transformer
 * cancels the normal sliding. The current page then slides off to the left and uncovers the next
 * page, which stays still. Pages more than one width away get alpha 0.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ReadViewPager extends ViewPager {
    public ReadViewPager(@NonNull Context context) {
        super(context);
        setPageTransformer();
    }

    public ReadViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer();
    }

    /**
     * A variant that also fades and shrinks the page on the right. E.g. at position 0.5 its alpha
     * is 0.5 and its scale is 0.75 + 0.25 × 0.5 = 0.875.
     */
    public void setPageTransformer1() {
        setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.75f;
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                page.getHeight();
                if (position < -1f) {
                    // 页面在屏幕左边，完全不可见（alpha = 0）
                    page.setAlpha(0);
                } else if (position <= 0f) {
                    // 页面正在向左滑动或处于中间状态
                    page.setAlpha(1);
                    page.setTranslationX(0f);
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                } else if (position <= 1f) {
                    // 页面正在向右滑动或处于中间状态
                    page.setAlpha(1 - position);
                    // Shifting by minus the page's own offset keeps it fixed on screen while the
                    // left page slides over it.
                    page.setTranslationX(pageWidth *-position);
                    float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                } else {
                    // 页面在屏幕右边，完全不可见（alpha = 0）
                    page.setAlpha(0);
                }
            }
        });
    }

    /**
     * Both constructors call this form, which keeps the page on the right fully opaque and
     * unscaled.
     */
    public void setPageTransformer(){
        this.setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                page.getHeight();
                if (position < -1f) {
                    // 页面在屏幕左边，完全不可见（alpha = 0）
                    page.setAlpha(0);
                } else if (position <= 0f) {
                    // 页面正在向左滑动或处于中间状态
                    page.setAlpha(1);
                    page.setTranslationX(0f);
                    page.setScaleX(1f);
                    page.setScaleY(1f);
                } else if (position <= 1f) {
                    // 页面正在向右滑动或处于中间状态
                    page.setAlpha(1);
                    // E.g. at position 0.5 on a 1080 px page, the shift is -540 px, which cancels
                    // the half-page offset.
                    page.setTranslationX(pageWidth *-position);
                } else {
                    // 页面在屏幕右边，完全不可见（alpha = 0）
                    page.setAlpha(0);
                }
            }
        });
    }

}
