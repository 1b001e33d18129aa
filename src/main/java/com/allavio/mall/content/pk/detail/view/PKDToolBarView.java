/*
 * Top bar for the PK detail page, with back, title and more buttons. The page feeds it the scroll
 * offset. Over the first 40dp of scrolling its light background fades from fully transparent to
 * opaque. The title stays hidden through the first 50dp, then fades in over the next 50dp. Click
 * listeners are attached by the host page.
 */
package com.allavio.mall.content.pk.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.helper.statusbar.StatusBarGroupView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

/**
 * Pk 详情页  顶部View
 */
public class PKDToolBarView extends StatusBarGroupView {

    private EpetImageView mBackBtn;
    private EpetTextView mTitleName;
    private EpetImageView mMoreMenuBtn;
    /**
     * Color components parsed once from the hex string; only the alpha changes while scrolling.
     */
    private int[] mTopBarBackGround ;
    /**
     * Scroll distance in pixels at which the background becomes fully opaque.
     */
    private int  mCompletelyOpaqueHeight ;
    /**
     * Scroll distance in pixels that the title stays hidden for; it is also the span of its
     * fade-in.
     */
    private  int headToolBarHeight;

    public PKDToolBarView(Context context) {
        super(context);
        init(context);
    }

    public PKDToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PKDToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL|Gravity.START);
        LayoutInflater.from(context).inflate(R.layout.content_pk_detail_toolbar_layout,this,true);

        mBackBtn = findViewById(R.id.circle_pk_detail_tool_bar_left_button);
        mTitleName = findViewById(R.id.circle_pk_detail_tool_bar_title);
        mMoreMenuBtn = findViewById(R.id.circle_pk_detail_tool_bar_more);
        mTopBarBackGround = ColorUtils.hex2Rgb("#E2FFFA");
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context,40);
        headToolBarHeight =ScreenUtils.dip2px(getContext(),50);
    }

    public void setTitle(String title){
        mTitleName.setText(title);
    }

    /** 返回按钮监听 */
    public void setOnClickBackListener(View.OnClickListener listener){
        mBackBtn.setOnClickListener(listener);
    }

    /** 更多按钮监听 */
    public void setOnClickMoreListener(View.OnClickListener listener){
        mMoreMenuBtn.setOnClickListener(listener);
    }

    /** 是否修改 当前顶部的 View */
    public void changeOptionBtnColor(boolean showSwitchBtn,float position){
        // INVISIBLE rather than GONE keeps the title's space, so the buttons do not shift when it
        // appears.
        mTitleName.setVisibility(showSwitchBtn?VISIBLE:INVISIBLE);
        if(showSwitchBtn){
            // Values of 1 or more are capped at full opacity; for example 1.5 becomes 1.0.
            if(position>=1){
                mTitleName.setAlpha(1.0f);
            }else {
                mTitleName.setAlpha(position);
            }
        }
    }

    /** 根据滚动距离调整背景透明度和标题显示 */
    public void changedToolBarTheme(int scrollY) {
        // Fraction of the opaque distance scrolled; for example 20dp of a 40dp distance gives 0.5.
        float divide = CalculationUtils.divide(scrollY, mCompletelyOpaqueHeight, 2);
        float alpha = 255 * divide;
        // Casting to int drops the fraction before clamping to 0..255: 0.5 gives 127.5, which
        // becomes 127, and scrolling past 40dp (fraction 2) clamps 510 down to 255.
        alpha = Math.min((int) alpha, 255);
        alpha = Math.max(alpha, 0);
        int color = ColorUtils.rgbToColorIntByAlpah((int) alpha,mTopBarBackGround);
        setBackgroundColor(color);
        if(scrollY<=headToolBarHeight){
            // Passing false hides the title, so the scrollY passed as position has no effect.
            changeOptionBtnColor(false,scrollY);
        }else {
            // For example, at 75dp with a 50dp head the position is 25/50 = 0.5; at 100dp and
            // beyond it reaches 1.
            changeOptionBtnColor(true,CalculationUtils.divide((scrollY-headToolBarHeight),headToolBarHeight,2));
        }
    }


}
