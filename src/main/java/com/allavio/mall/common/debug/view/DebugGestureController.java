/*
 * Makes a window-manager overlay view draggable and turns its touches into debug launches. The
 * touch listener installed by init() writes positions into wParamsTop and posts messages to a
 * Handler on the constructing thread's looper. That Handler applies the layout and opens
 * DebugActivity or DebugNetLogActivity. init() must be called after construction, because the view
 * has no listener until then. Dragging clamps the view inside the screen area below the status
 * bar, and each release snaps it to the left or right edge.
 */
package com.allavio.mall.common.debug.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.debug.DebugActivity;
import com.allavio.mall.common.debug.activity.DebugNetLogActivity;

public class DebugGestureController {

    public DebugGestureController(Context context, WindowManager wm, WindowManager.LayoutParams wParamsTop,View view) {
        mWindowManager = wm;
        this.wParamsTop = wParamsTop;
        this.view = view;
        // The status bar height comes from the system dimen resource; if it is not found,
        // statusBarHeight keeps its default of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        // The usable height excludes the status bar, so y positions are measured from just below
        // it.
        screenHeight = mWindowManager.getDefaultDisplay().getHeight() - statusBarHeight;

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The touch slop is the distance a finger may travel and still count as a tap rather than
        // a drag.
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    /**
     * Resets the stored position to the top-left corner and attaches the touch handling.
     */
    public void init(){
        topX = 0;
        topY = 0;
        initTop();
    }

    private int topX, topY;

    private void initTop() {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downTime = System.currentTimeMillis();
                    // The view is laid out only after addView, so its size is read on each press.
                    topWidth = view.getWidth();
                    topHeight = view.getHeight();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    Log.e("ZXK", "MotionEvent.ACTION_DOWN lastX:" + lastX + " lastY:" + lastY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e("ZXK", "MotionEvent.ACTION_MOVE getRawX:"+event.getRawX()+" --lastX:" + lastX);
                    // Any change of at least one pixel repositions the view; the slop is applied
                    // only on release.
                    if (Math.abs(event.getRawX() - lastX) > 0 || Math.abs(event.getRawY() - lastY) > 0) {
                        // Centres the window on the finger, e.g. rawX 300 with params width 100
                        // gives topX 250.
                        topX = (int) (event.getRawX() - wParamsTop.width / 2);
                        topY = (int) (event.getRawY() - statusBarHeight - wParamsTop.height / 2);
                        // Clamps to the screen, e.g. screenWidth 1080, topWidth 150 and topX 1000
                        // gives topX 930.
                        if (topX < 0) {
                            topX = 0;
                        } else if (topX + topWidth > screenWidth) {
                            topX = screenWidth - topWidth;
                        }
                        wParamsTop.x = topX;
                        if (topY < 0) {
                            topY = 0;
                        } else if (topY + topHeight > screenHeight) {
                            topY = (screenHeight - topHeight);
                        }
                        wParamsTop.y = topY;
                        // The window is repositioned through the handler, which calls
                        // updateViewLayout.
                        handler.sendEmptyMessage(REFRESH);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e("ZXK", "MotionEvent.ACTION_UP getRawX:"+event.getRawX()+" lastX:" + lastX);
                    long upTime = System.currentTimeMillis();
                    // It is a tap only if the finger stayed within the slop on both axes and the
                    // press lasted under 200 ms.
                    if (Math.abs(event.getRawX() - lastX) < mTouchSlop && Math.abs(event.getRawY() - lastY) < mTouchSlop) {
                        //单击事件
                        if (upTime - downTime < 200) {
                            handler.sendEmptyMessage(CLICK);
                        }
                    }
                    long nowClickTime = System.currentTimeMillis();
                    // If this release comes within 500 ms of the previous one, LONGCLICK is sent
                    // whether or not the view was dragged, so a quick double tap sends CLICK on
                    // each release and LONGCLICK on the second.
                    if (System.currentTimeMillis() - mClickTime < 500) {
                        //双击事件
                        handler.sendEmptyMessage(LONGCLICK);
                    }
                    // mClickTime is updated on every release, drags included.
                    mClickTime = nowClickTime;
                    // Snaps to the nearer side using the last drag position, e.g. screenWidth
                    // 1080, topX 600 and width 100 gives a centre of 650, which is at least 540,
                    // so x becomes screenWidth - topWidth.
                    wParamsTop.x = topX + wParamsTop.width / 2 >= screenWidth / 2 ? screenWidth - topWidth : 0;
                    handler.sendEmptyMessage(REFRESH);
                    break;

            }
            v.performClick();
            // Returns the view's own touch result, so the view still sees every event.
            return view.onTouchEvent(event);
        });
    }

    private final int REFRESH = 3;
    private final int LONGCLICK = 2;
    private final int CLICK = 4;
    private final int screenWidth, screenHeight;
    private long mClickTime = 0;
    private long downTime;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams wParamsTop;
    private View view;
    /**
     * Messages run on the looper of the thread that created the controller.
     */
    private final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    mWindowManager.updateViewLayout(view, wParamsTop);
                    break;
                case LONGCLICK:
                    longClick();
                    break;
                case CLICK:
                    click();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Opens DebugActivity from the current activity unless the app manager already tracks one.
     */
    private void click() {
        if (!AppManager.newInstance().existActivity(DebugActivity.class)) {
            Activity activity = AppManager.newInstance().currentActivity();
            activity.startActivity(new Intent(activity, DebugActivity.class));
        }
    }

    /**
     * Opens DebugNetLogActivity the same way, skipping the launch if one already exists.
     */
    private void longClick() {
        if (!AppManager.newInstance().existActivity(DebugNetLogActivity.class)) {
            Activity activity = AppManager.newInstance().currentActivity();
            activity.startActivity(new Intent(activity, DebugNetLogActivity.class));
        }
    }

    // 系统状态栏/通知栏高度
    private int statusBarHeight;
    private int lastX, lastY;
    private int topWidth, topHeight;
    private final int mTouchSlop;
}
