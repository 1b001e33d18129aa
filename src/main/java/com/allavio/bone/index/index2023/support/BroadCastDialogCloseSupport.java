/*
 * Dismisses a dialog when the user drags a finger downward on the view this listens to. A press
 * records the start point, and the first move more than 20 pixels below it closes the dialog, once
 * per gesture.
 */
package com.allavio.bone.index.index2023.support;

import android.view.MotionEvent;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;

/**
 * 广播对话框的下拉关闭工具类
 */
public class BroadCastDialogCloseSupport implements View.OnTouchListener {

    private final Dialog dialog;

    /**
     * 屏幕坐标轴
     */
    private float press_x1 = 0;
    private float press_y1 = 0;
    private float move_x = 0;
    private float move_y = 0;
    /**
     * 事件触发是否已经完成，避免连续事件触发
     */
    private boolean eventComplete = true;

    public BroadCastDialogCloseSupport(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //获取点击时的坐标
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            press_x1 = event.getX();
            press_y1 = event.getY();
            // Arms the one-shot close for this gesture. The move branch sets it back to true
            // before dismissing, so later moves in the same drag do nothing.
            eventComplete = false;
        }
        //获得移动时事件坐标
        if (event.getAction()==MotionEvent.ACTION_MOVE){
            move_x = event.getX();
            move_y = event.getY();
            //启动开始触发事件，且触发之前未做操作，即可进行处理
            if(!eventComplete && (move_y -press_y1>20)){
                //禁止重复操作
                eventComplete = true;
                //关闭dialog
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }

        }
        // Returning false leaves the touch unconsumed, so the view still gets its own handling of
        // the gesture.
        return false;
    }

}
