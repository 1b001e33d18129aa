/*
 * Detects the soft keyboard opening and closing by watching the visible height of an Activity's
 * decor view on each global layout pass. The constructor registers the helper as a layout
 * listener. The first usable pass records a baseline height, and later passes compare against it
 * and call the listener only when the open state changes. onDestroy must be called to unregister
 * the listener.
 */
package com.allavio.util.util.system;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 	键盘的打开与关闭
 */
public class SoftKeyBoardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    /** 当前页面的布局 */
    private View mRootView;
    /** 键盘未打开时的高度 */
    private int rootViewHeight = 0;
    /** 当前键盘是否呼起 */
    private boolean softKeyBoardOpen = false;
    /** 监听对象 */
    private OnSoftKeyBoardListener softKeyBoardListener;

    public SoftKeyBoardHelper(Activity activity){
        // With a null Activity or window nothing is registered, so no layout callbacks arrive and
        // onDestroy does nothing.
        if(null != activity && null != activity.getWindow()){
            mRootView = activity.getWindow().getDecorView();
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    /** 设置当前键盘是否已经被打开状态, 用于初始化标识 */
    public void setSoftKeyBoardOpen(boolean opened){
        // Lets the caller seed the state when the keyboard is already open, so that its first
        // close is reported.
        softKeyBoardOpen = opened;
    }

    /**
     * 	设置当前键盘的打开或者关闭状态的监听
     * @param listener
     * 			键盘状态的监听对象
     */
    public void setOnSoftKeyBoardListener(OnSoftKeyBoardListener listener){
        softKeyBoardListener = listener;
    }

    /**
     * 	页面销毁时需要调用, 移除布局监听
     */
    public void onDestroy(){
        if(null != mRootView){
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        /** 变量r会被赋值为应用程序当前可见区域的大小 */
        mRootView.getWindowVisibleDisplayFrame(r);
        /** 获得当前可显示的区域高度（不包括下方被键盘覆盖的高度） */
        int displayHeight = r.height();
        /** 第一次回调onGlobalLayout时记录初始的显示高度 */
        if (rootViewHeight == 0 && displayHeight > 10) {
            rootViewHeight = displayHeight;
            return;
        }
        /** 如果当前未设置任何的回调监听, 那么这里直接返回 */
        if(null == softKeyBoardListener){
            return;
        }
        /** 显示高度恢复为初始高度且键盘处于打开状态, 表示键盘已关闭 */
        if (rootViewHeight == displayHeight && softKeyBoardOpen) {
            softKeyBoardOpen = false;
            softKeyBoardListener.softKeyBoardChanged(false);
        }
        /** 显示高度比初始高度小200以上且键盘未打开, 表示键盘已打开 */
        if ((rootViewHeight > displayHeight)&&(rootViewHeight - displayHeight > 200)&&(!softKeyBoardOpen)) {
            softKeyBoardOpen = true;
            softKeyBoardListener.softKeyBoardChanged(true);
        }
    }

    /** 对外回调调用的监听 */
    public interface OnSoftKeyBoardListener{
        /**
         * Receives true when the keyboard opens and false when it closes.
         */
        void softKeyBoardChanged(boolean status);
    }
}
