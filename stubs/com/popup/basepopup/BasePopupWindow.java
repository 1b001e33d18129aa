// Stand-in for BasePopup 2.x (razerdp's BasePopup, here under com.popup): the 2.x API is not served;
// only the members this app calls. A real PopupWindow underneath.
package com.popup.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup whose content view the subclass creates (onCreateContentView). It shows in a full-window
 * PopupWindow: a background layer in the background colour (a tap on it dismisses when outside-dismiss
 * is on) with the content placed by the popup gravity, either in the window or relative to an anchor
 * view. With outside-touchable on, the window holds only the content and touches beside it reach the
 * page below. Show and dismiss animations run on the content; the window closes when the dismiss
 * animation ends.
 */
public abstract class BasePopupWindow implements PopupWindow.OnDismissListener {

    /** How the popup gravity is read when the popup is shown at an anchor. */
    public enum GravityMode {
        /** The gravity places the content outside the anchor: BOTTOM is below it, START left of it. */
        RELATIVE_TO_ANCHOR,
        /** The gravity aligns the content's sides with the anchor's sides. */
        ALIGN_TO_ANCHOR_SIDE
    }

    /** Told before the popup closes (returning false keeps it open) and once it has closed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
        public boolean onBeforeDismiss() {
            return true;
        }
    }

    /** Asked before the popup shows; returning false cancels the show. */
    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View popupRootView, View anchorView, boolean hasShowAnimation);
    }

    /** Told each time the popup has been shown. */
    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private final Context mContext;
    private final int mWidth;
    private final int mHeight;
    private final View mContentView;
    private final FrameLayout mRootView;
    private final View mBackgroundView;
    private final PopupWindow mPopupWindow;

    private GravityMode mGravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int mPopupGravity = Gravity.NO_GRAVITY;
    private int mBackgroundColor = Color.parseColor("#8f000000");
    private boolean mOutSideDismiss = true;
    private boolean mOutSideTouchable;
    private boolean mAlignBackground;
    private int mAlignBackgroundGravity = Gravity.TOP;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private OnDismissListener mOnDismissListener;
    private OnBeforeShowCallback mOnBeforeShowCallback;
    private OnPopupWindowShowListener mOnPopupWindowShowListener;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mRootView = new FrameLayout(context);
        mBackgroundView = new View(context);
        mBackgroundView.setOnClickListener(v -> {
            if (mOutSideDismiss) {
                dismiss();
            }
        });
        mContentView = onCreateContentView();
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setOnDismissListener(this);
        mPopupWindow.setClippingEnabled(false);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateShowAnimation(int width, int height) {
        return onCreateShowAnimation();
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, mRootView, false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public View getContentView() {
        return mContentView;
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        mPopupGravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        mGravityMode = mode;
        mPopupGravity = gravity;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        // In this stub the flag only sets the window's focus. With back press on, the framework
        // PopupWindow closes itself on the back key, so onBeforeDismiss and the dismiss animation
        // are skipped; BasePopup sends the back key through its own dismiss.
        mPopupWindow.setFocusable(backPressEnable);
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    public BasePopupWindow setOutSideTouchable(boolean outSideTouchable) {
        mOutSideTouchable = outSideTouchable;
        return this;
    }

    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setAlignBackgroundGravity(int gravity) {
        mAlignBackgroundGravity = gravity;
        return this;
    }

    public BasePopupWindow setShowAnimation(Animation showAnimation) {
        mShowAnimation = showAnimation;
        return this;
    }

    public BasePopupWindow setDismissAnimation(Animation dismissAnimation) {
        mDismissAnimation = dismissAnimation;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback onBeforeShowCallback) {
        mOnBeforeShowCallback = onBeforeShowCallback;
        return this;
    }

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener onPopupWindowShowListener) {
        mOnPopupWindowShowListener = onPopupWindowShowListener;
        return this;
    }

    /** Moves the content right by offsetX pixels from where the gravity puts it. */
    public BasePopupWindow setOffsetX(int offsetX) {
        mOffsetX = offsetX;
        return this;
    }

    /** Moves the content down by offsetY pixels from where the gravity puts it. */
    public BasePopupWindow setOffsetY(int offsetY) {
        mOffsetY = offsetY;
        return this;
    }

    protected Animation getDefaultAlphaAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    /** Shows the content in the window, placed by the popup gravity (centred when none is set). */
    public void showPopupWindow() {
        show(null, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /** Shows the content with its top-left corner at (x, y) of the window. */
    public void showPopupWindow(int x, int y) {
        show(null, x, y);
    }

    /** Shows the content beside the anchor, placed by the popup gravity. */
    public void showPopupWindow(View anchorView) {
        show(anchorView, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private void show(View anchorView, int x, int y) {
        View windowView = anchorView != null ? anchorView.getRootView() : decorView();
        if (windowView == null || mPopupWindow.isShowing()) {
            return;
        }
        Animation showAnimation = mShowAnimation;
        if (mOnBeforeShowCallback != null && !mOnBeforeShowCallback.onBeforeShow(mRootView, anchorView, showAnimation != null)) {
            return;
        }
        mDismissing = false;
        mRootView.removeAllViews();
        int windowWidth = windowView.getWidth();
        int windowHeight = windowView.getHeight();
        int[] windowOnScreen = new int[2];
        windowView.getLocationOnScreen(windowOnScreen);

        mContentView.measure(measureSpec(mWidth, windowWidth), measureSpec(mHeight, windowHeight));
        int contentWidth = mWidth >= 0 ? mWidth : mWidth == ViewGroup.LayoutParams.MATCH_PARENT ? windowWidth : mContentView.getMeasuredWidth();
        int contentHeight = mHeight >= 0 ? mHeight : mHeight == ViewGroup.LayoutParams.MATCH_PARENT ? windowHeight : mContentView.getMeasuredHeight();

        Rect anchor = null;
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            anchor = new Rect(location[0] - windowOnScreen[0], location[1] - windowOnScreen[1],
                    location[0] - windowOnScreen[0] + anchorView.getWidth(), location[1] - windowOnScreen[1] + anchorView.getHeight());
        }
        int left;
        int top;
        if (x != Integer.MIN_VALUE) {
            left = x;
            top = y;
        } else if (anchor != null) {
            left = horizontalPosition(anchor, contentWidth);
            top = verticalPosition(anchor, contentHeight);
        } else {
            Rect window = new Rect(0, 0, windowWidth, windowHeight);
            int gravity = mPopupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mPopupGravity;
            Rect placed = new Rect();
            Gravity.apply(gravity, contentWidth, contentHeight, window, placed, View.LAYOUT_DIRECTION_LTR);
            left = placed.left;
            top = placed.top;
        }
        left += mOffsetX;
        top += mOffsetY;
        // Kept inside the window, as BasePopup keeps a popup on screen.
        left = Math.max(0, Math.min(left, windowWidth - contentWidth));
        top = Math.max(0, Math.min(top, windowHeight - contentHeight));

        if (mOutSideTouchable) {
            mRootView.addView(mContentView, new FrameLayout.LayoutParams(contentWidth, contentHeight));
            mPopupWindow.setWidth(contentWidth);
            mPopupWindow.setHeight(contentHeight);
            // With outside-touchable on, a tap beside the content makes the framework PopupWindow
            // close itself, so onBeforeDismiss and the dismiss animation are skipped; BasePopup
            // sends such a tap through its own dismiss.
            mPopupWindow.setOutsideTouchable(mOutSideDismiss);
            mPopupWindow.showAtLocation(windowView, Gravity.NO_GRAVITY, left + windowOnScreen[0], top + windowOnScreen[1]);
        } else {
            FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(windowWidth, windowHeight);
            if (mAlignBackground && anchor != null) {
                if ((mAlignBackgroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
                    backgroundParams.topMargin = anchor.bottom;
                    backgroundParams.height = windowHeight - anchor.bottom;
                } else {
                    backgroundParams.height = anchor.top;
                }
            }
            mBackgroundView.setBackgroundColor(mBackgroundColor);
            mRootView.addView(mBackgroundView, backgroundParams);
            FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
            contentParams.leftMargin = left;
            contentParams.topMargin = top;
            mRootView.addView(mContentView, contentParams);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.showAtLocation(windowView, Gravity.NO_GRAVITY, windowOnScreen[0], windowOnScreen[1]);
        }
        if (showAnimation == null) {
            showAnimation = onCreateShowAnimation(contentWidth, contentHeight);
        }
        if (showAnimation != null) {
            mContentView.startAnimation(showAnimation);
        }
        if (mOnPopupWindowShowListener != null) {
            mOnPopupWindowShowListener.onShowing();
        }
    }

    private int horizontalPosition(Rect anchor, int contentWidth) {
        int horizontal = Gravity.getAbsoluteGravity(mPopupGravity, View.LAYOUT_DIRECTION_LTR) & Gravity.HORIZONTAL_GRAVITY_MASK;
        boolean relative = mGravityMode == GravityMode.RELATIVE_TO_ANCHOR;
        switch (horizontal) {
            case Gravity.LEFT:
                return relative ? anchor.left - contentWidth : anchor.left;
            case Gravity.RIGHT:
                return relative ? anchor.right : anchor.right - contentWidth;
            case Gravity.CENTER_HORIZONTAL:
                return anchor.centerX() - contentWidth / 2;
            default:
                return anchor.left;
        }
    }

    private int verticalPosition(Rect anchor, int contentHeight) {
        int vertical = mPopupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        boolean relative = mGravityMode == GravityMode.RELATIVE_TO_ANCHOR;
        switch (vertical) {
            case Gravity.TOP:
                return relative ? anchor.top - contentHeight : anchor.top;
            case Gravity.CENTER_VERTICAL:
                return anchor.centerY() - contentHeight / 2;
            case Gravity.BOTTOM:
                return relative ? anchor.bottom : anchor.bottom - contentHeight;
            default:
                return anchor.bottom;
        }
    }

    private static int measureSpec(int size, int windowSize) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(windowSize, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(windowSize, View.MeasureSpec.AT_MOST);
    }

    private View decorView() {
        Context context = mContext;
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
    }

    /** Closes the popup, after the dismiss animation when there is one. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) {
            return;
        }
        if (mOnDismissListener != null && !mOnDismissListener.onBeforeDismiss()) {
            return;
        }
        Animation dismissAnimation = mDismissAnimation != null ? mDismissAnimation : onCreateDismissAnimation();
        if (dismissAnimation == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mContentView.post(mPopupWindow::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(dismissAnimation);
    }

    /** Called once the window has closed; tells the listener set with setOnDismissListener. */
    @Override
    public void onDismiss() {
        mDismissing = false;
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }
}
