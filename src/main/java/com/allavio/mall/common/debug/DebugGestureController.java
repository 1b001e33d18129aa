/*
 * Turns a floating view in a WindowManager window into a draggable debug button. Touches update
 * wParamsTop and post messages to a handler, which applies the new layout or opens a debug screen.
 * Dragging keeps the view under the finger within the screen, and release snaps it to the nearer
 * side edge. A quick tap opens DebugActivity; holding still opens DebugNetLogActivity. init must
 * be called after construction to reset the position fields and install the touch listener. The
 * listener shares the press time, the press coordinates and the view size across events of one
 * gesture.
 */
package com.allavio.mall.common.debug;

import android.annotation.SuppressLint;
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
import com.allavio.mall.common.debug.activity.DebugNetLogActivity;

/**
 * 决定Debug手势显示的界面
 */
public class DebugGestureController {

    private View view;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wParamsTop;

    //当前悬浮窗显示的起点X/Y坐标
    private int topX;
    private int topY;
    private int topWidth;
    private int topHeight;
    //按下的系统时间
    private long downTime;
    //上次按下的坐标
    private int lastX;
    private int lastY;

    //刷新UI
    private final int REFRESH = 3;
    //长按
    private final int LONGCLICK = 2;
    //点击
    private final int CLICK = 4;

    private final int screenWidth;
    private final int screenHeight;
    private final int mTouchSlop;
    /**
     * Stays 0 when the platform offers no status bar dimension, which leaves screenHeight at the
     * full display height.
     */
    private int statusBarHeight;
    //Context上下文
    private Context context;

    /**
     * Screen sizes are read once here and view sizes on each press; later moves are clamped against these values.
     */
    protected DebugGestureController(Context context, WindowManager wm, WindowManager.LayoutParams topParams, View topView){
        this.context = context;
        this.mWindowManager = wm;
        this.wParamsTop = topParams;
        this.view = topView;
        //获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        //获取屏幕宽度
        screenWidth = wm.getDefaultDisplay().getWidth();
        // The status bar is taken off the height so the vertical clamp matches topY, which is also
        // measured below the status bar.
        screenHeight = wm.getDefaultDisplay().getHeight() - statusBarHeight;
        // These may be 0 if the view is not laid out yet; every ACTION_DOWN reads the size again.
        topWidth = topView.getWidth();
        topHeight = topView.getHeight();
        // The platform's tap-versus-drag distance threshold, used below for both the tap and the
        // long-press checks.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     *
     * 方法描述：初始化事件 <br>
     */
    public void init(){
        // Only resets the tracked position; wParamsTop keeps its current x and y until the first
        // drag or release.
        topX = 0;
        topY = 0;
        initTop();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTop() {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press time also acts as a one-shot long-press flag: it is zeroed when
                    // the long press fires, so it fires at most once per press.
                    downTime = System.currentTimeMillis();
                    topWidth = view.getWidth();
                    topHeight = view.getHeight();
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    Log.e("DebugGesture","MotionEvent.ACTION_DOWN lastX:" + lastX + "" +
                            " lastY:" + lastY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    Log.e("DebugGesture","MotionEvent.ACTION_MOVE getRawX:" + event.getRawX() + " --lastX:" + lastX);
                    // Any movement, even within touch slop, repositions the view. Subtracting half
                    // the window size centres it on the finger: with rawX 300 and width 100, topX
                    // becomes 250.
                    if (Math.abs(event.getRawX() - lastX) > 0 || Math.abs(event.getRawY() - lastY) > 0) {
                        topX = (int) (event.getRawX() - wParamsTop.width / 2);
                        topY = (int) (event.getRawY() - statusBarHeight - wParamsTop.height / 2);

                        // Example on a 1080-wide screen with a 100-wide view: rawX 1070 gives topX
                        // 1020, and 1020 + 100 > 1080, so topX is clamped to 980.
                        if(topX < 0){
                            topX = 0;
                        }else if(topX + topWidth > screenWidth){
                            topX = screenWidth - topWidth;
                        }
                        wParamsTop.x = topX;
                        if(topY < 0){
                            topY = 0;
                        }else if(topY + topHeight > screenHeight){
                            topY = screenHeight - topHeight;
                        }
                        wParamsTop.y = topY;

                        handler.sendEmptyMessage(REFRESH);
                    }

                    // Checked only while ACTION_MOVE events arrive. The finger must stay within
                    // slop of the press point for over 500 ms.
                    if (downTime > 0
                            && Math.abs(event.getRawX() - lastX) < mTouchSlop
                            && Math.abs(event.getRawY() - lastY) < mTouchSlop) {
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - downTime) > 500) {
                            downTime = 0;
                            handler.sendEmptyMessage(LONGCLICK);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    Log.e("DebugGesture","MotionEvent.ACTION_UP getRawX:" + event.getRawX() + " lastX:" + lastX);
                    long currentTime = System.currentTimeMillis();
                    // A tap needs less than slop movement and under 200 ms. A still press between
                    // 200 and 500 ms with no move events triggers neither action.
                    if (Math.abs(event.getRawX() - lastX) < mTouchSlop
                            && Math.abs(event.getRawY() - lastY) < mTouchSlop
                            && ((currentTime - downTime) < 200)) {
                        handler.sendEmptyMessage(CLICK);
                    }

                    // Snaps by the view's centre against the screen middle. Example on a 1080-wide
                    // screen: topX 500 plus half of width 100 gives 550 ≥ 540, so x becomes 980.
                    // Otherwise x becomes 0.
                    if ((topX + wParamsTop.width / 2) >= screenWidth / 2) {
                        wParamsTop.x = screenWidth - topWidth;
                    } else {
                        wParamsTop.x = 0;
                    }

                    handler.sendEmptyMessage(REFRESH);
                    break;

                default:
                    break;
            }
            // After the gesture handling, the event still goes to performClick and to the view's
            // own onTouchEvent, whose result decides whether the gesture is consumed.
            v.performClick();
            return view.onTouchEvent(event);
        });
    }

    /**
     * Bound to the looper of the thread that constructs the controller, so layout updates and
     * activity launches run there.
     */
    private final Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH://刷新界面位置
                    // Applies whatever x and y the listener last wrote into wParamsTop.
                    mWindowManager.updateViewLayout(view, wParamsTop);
                    break;
                case CLICK://点击
                    click();
                    break;
                case LONGCLICK://长按
                    longClick();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * 点击事件
     */
    private void click() {
        // Starts the screen from the current activity only when AppManager has no DebugActivity
        // instance, so repeated taps do not stack copies.
        if(!AppManager.newInstance().hasActivityByClass(DebugActivity.class)){
            Activity activity = AppManager.newInstance().currentActivity();
            activity.startActivity(new Intent(activity, DebugActivity.class));
        }
    }

    /**
     * 长按事件
     */
    private void longClick() {
        // Same guard as click, applied to the network log screen.
        if(!AppManager.newInstance().hasActivityByClass(DebugNetLogActivity.class)){
            Activity activity = AppManager.newInstance().currentActivity();
            activity.startActivity(new Intent(activity, DebugNetLogActivity.class));
        }
    }

}
