// Stand-in for FloatingX (com.petterp.floatingx): not served; only the members this app calls.
package com.petterp.floatingx.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The floating view: holds the given layout; the user can drag it, and let go it snaps to the nearer side. */
public class FxMagnetView extends FrameLayout {
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;

    public FxMagnetView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownRawX = event.getRawX();
            mDownRawY = event.getRawY();
            mDownX = getX();
            mDownY = getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.hypot(event.getRawX() - mDownRawX, event.getRawY() - mDownRawY) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setX(mDownX + event.getRawX() - mDownRawX);
                setY(mDownY + event.getRawY() - mDownRawY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() instanceof android.view.View) {
                    int parentWidth = ((android.view.View) getParent()).getWidth();
                    animate().x(getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth()).start();
                }
                return true;
            default:
                return true;
        }
    }
}
