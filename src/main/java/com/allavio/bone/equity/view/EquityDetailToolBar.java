/*
 * Top bar whose background fades in as the page scrolls, with a right-hand button whose click
 * handler callers attach. changeToolBarBackground takes the scroll offset and maps its absolute
 * value onto an alpha over a 100dp span. It then paints the fixed RGB in mTopBarBackGround at that
 * alpha.
 */
package com.allavio.bone.equity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.allavio.bone.equity.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

/**
 * 类的介绍: 详情页顶部的tool bar
 */
public class EquityDetailToolBar extends StatusBarFrameLayout {
    //右侧按钮
    private EpetTextView rightButtonView;
    //上一次的移动记录
    private float lastVerticalOffset = 0F;
    /**
     * initView replaces this with 100dp converted to pixels, so the 100 here applies only before
     * initView runs.
     */
    private int mCompletelyOpaqueHeight = 100;
    /**
     * Holds the RGB parts of the bar color, which are combined with a newly computed alpha on each
     * change.
     */
    private final int[] mTopBarBackGround = ColorUtils.hex2Rgb("#ffffff");

    public EquityDetailToolBar(Context context) {
        super(context);
        initView(context);
    }

    public EquityDetailToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EquityDetailToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.equity_equity_detail_tool_layout, this, true);
        rightButtonView = findViewById(R.id.equity_detail_tool_top_right_button);
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context, 100.0F);
    }

    /**
     * 设置右侧点击事件
     * @param l 监听器
     */
    public void setOnClickRightListener(View.OnClickListener l){
        rightButtonView.setOnClickListener(l);
    }

    /**
     * 修改Toolbar背景色
     * @param verticalOffset    垂直移动距离
     */
    public void changeToolBarBackground(float verticalOffset){
        // Skips the work when the offset equals the last one handled, so repeated callbacks with
        // the same offset do not repaint the background.
        if (Math.abs(lastVerticalOffset - verticalOffset) > 0) {
            lastVerticalOffset = verticalOffset;
            // The sign of the offset is ignored, and offsets at or past the threshold clamp to
            // full opacity. With a threshold of 300 px, an offset of -150 gives 0.5, and (int)
            // (255 * 0.5) gives an alpha of 127.
            float alpha = Math.abs(verticalOffset) >= mCompletelyOpaqueHeight ?
                    1 : CalculationUtils.divide(Math.abs(verticalOffset), mCompletelyOpaqueHeight, 2);
            super.setBackgroundColor(ColorUtils.rgbToColorIntByAlpah((int) (255 * alpha), mTopBarBackGround));
        }
    }
}
