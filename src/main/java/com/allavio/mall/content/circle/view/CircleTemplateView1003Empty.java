/*
 * Provides an empty Tangram cell view that reserves a transparent, full-width strip one pixel
 * tall, so the cell takes up layout space without drawing anything visible. All three lifecycle
 * callbacks are empty, so binding or unbinding a cell changes nothing on screen.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class CircleTemplateView1003Empty extends FrameLayout implements ITangramViewLifeCycle {
    public CircleTemplateView1003Empty(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1003Empty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1003Empty(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = new View(context);
        view.setBackgroundColor(Color.TRANSPARENT);
        // The height is a fixed 1 pixel rather than a dp value, so the strip is one physical pixel
        // on every screen density. A parent that wraps its content measures to exactly that
        // height.
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,1);
        super.addView(view,params);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
