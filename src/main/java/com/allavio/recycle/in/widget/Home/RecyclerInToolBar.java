/*
 * Toolbar that sits under the status bar and fades in its white background as the page scrolls.
 * changeToolBarStatus maps a scroll distance to an alpha, reaching full opacity at 100dp, applies
 * the colour and returns it so the caller can reuse it. It also shows a horn image bound from
 * data.
 */
package com.allavio.recycle.in.widget.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.recycle.in.R;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class RecyclerInToolBar extends StatusBarFrameLayout {
    //透明背景色对应的最大高度值
    private int mCompletelyOpaqueHeight = 100;
    //标题背景色
    private final int[] mTopBarBackGround = ColorUtils.hex2Rgb("#ffffff");
    private EpetImageView mHornButton;

    public RecyclerInToolBar(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RecyclerInToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerInToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.recycle_in_home_activity_toolbar_layout, this, true);
        // Replaces the raw default of 100 with 100dp in pixels, so the fade distance is the same
        // on every screen density.
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context, 100f);
        mHornButton = findViewById(R.id.recycle_in_tool_horn);
    }

    public void bindHornData(ImageBean hornData) {
        mHornButton.setImageBean(hornData);
    }

    /**
     * With a 300px threshold, an offset of 150 gives 0.50 and an alpha of 127 after truncating
     * 127.5. An offset of 300 or more gives 255.
     */
    public int changeToolBarStatus(float offSettingHeight){
        float mAlpha;
        if(offSettingHeight >= mCompletelyOpaqueHeight){
            mAlpha = 1f;
        }else{
            mAlpha = CalculationUtils.divide(offSettingHeight, mCompletelyOpaqueHeight, 2);
        }
        int backHexGround = ColorUtils.rgbToColorIntByAlpah((int) (mAlpha * 255f), mTopBarBackGround);
        super.setBackgroundColor(backHexGround);
        return backHexGround;
    }
}
