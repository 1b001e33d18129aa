package com.allavio.bone.home.support;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.common.android.BaseApplication;
import com.allavio.widget.like.LikeAnimLayout;
import com.allavio.widget.util.ScreenUtils;

/**
 * Applies two flags to three views. It shows or hides the bottom bar, reserves room for it with
 * the content layout's bottom margin, and shows, hides or places the like animation layout.
 */
public class HomeBottomStatusSupport {

    private final FrameLayout contentLayout;
    private final View bottomLayoutView;
    private final LikeAnimLayout likeAnimLayout;
    private final int dp15;
    /**
     * Despite the name, this holds 55dp in pixels, the bottom margin used while the bar is shown.
     */
    private final int dp50;

    public HomeBottomStatusSupport(FrameLayout homeContentLayout, View homeBottomLayout, LikeAnimLayout likeAnimLayout) {
        this.contentLayout = homeContentLayout;
        this.bottomLayoutView = homeBottomLayout;
        this.likeAnimLayout = likeAnimLayout;
        dp15 = ScreenUtils.dip2px(BaseApplication.getContext(), 15.0f);
        dp50 = ScreenUtils.dip2px(BaseApplication.getContext(), 55.0f);
    }

    /**
     * Cases: (true,true) bar shown, like layout bottom-left; (false,false) bar hidden, like layout
     * gone; (true,false) bar shown, like layout bottom-centered; (false,true) bar shown, like
     * layout gone. The second argument to setLikeAnimGravity is true only in the (true,false)
     * case.
     */
    public void handledBottomStatus(boolean showBottomView, boolean topLikeView) {
        if (showBottomView && topLikeView) {
            showBottomLayout(true);
            setLikeAnimGravity(true, false);
        } else if (!showBottomView && !topLikeView) {
            showBottomLayout(false);
            setLikeAnimGravity(false, false);
        } else if (showBottomView) {
            showBottomLayout(true);
            setLikeAnimGravity(true, true);
        } else {
            showBottomLayout(true);
            setLikeAnimGravity(false, false);
        }
    }

    private void showBottomLayout(final boolean showBottomView) {

        bottomLayoutView.setVisibility(showBottomView ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams homeContentLayoutLp = contentLayout.getLayoutParams();
        // Margins change only when the content sits in a FrameLayout; otherwise only the bar's
        // visibility changes.
        if (homeContentLayoutLp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) homeContentLayoutLp;
            // The margin matches the bar's space, so the content ends above the bar instead of
            // under it.
            flp.bottomMargin = showBottomView ? dp50 : 0;
            contentLayout.setLayoutParams(flp);
        }

    }

    private void setLikeAnimGravity(final boolean showBottomView, final boolean topLikeView) {
        if (showBottomView) {
            likeAnimLayout.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams likeLp = likeAnimLayout.getLayoutParams();
            if (likeLp instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams fLp = (FrameLayout.LayoutParams) likeLp;
                // 15dp side margins keep the like layout off the screen edges in both placements.
                fLp.leftMargin = dp15;
                fLp.rightMargin = dp15;
                if (topLikeView) {
                    fLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else {
                    fLp.gravity = ((Gravity.START | Gravity.BOTTOM) | Gravity.LEFT);
                }
                likeAnimLayout.setLayoutParams(fLp);
            }
        } else {
            likeAnimLayout.setVisibility(View.GONE);
        }

    }
}
