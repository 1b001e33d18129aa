/*
 * RecyclerView that tells its parent not to intercept touches unless the finger has moved to or
 * below the point where it was pressed. Upward drags therefore scroll this list, while other drags
 * can be taken by the enclosing scroller.
 */
package com.allavio.bone.equity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 类的介绍： 解决列表嵌套滑动问题
 */
public class TradeRecordRecyclerView extends RecyclerView {
    //按下时的触摸坐标
    float startX=0;
    float startY=0;

    public TradeRecordRecyclerView(Context context) {
        super(context);
    }

    public TradeRecordRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeRecordRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent is blocked on every event before the switch, so the block holds for ACTION_DOWN,
     * UP and CANCEL. Only an ACTION_MOVE at or below startY releases it, for example pressing at y
     * 200 and moving to 240.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        //默认禁止父控件拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        //处理滑动冲突
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX=e.getX();
                startY=e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if(e.getY()<startY){
                    //手指向上滑动时由列表自己处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
