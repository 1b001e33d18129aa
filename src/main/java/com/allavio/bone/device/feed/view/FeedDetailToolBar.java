/*
 * Acts as the detail screen's title bar, with back and settings buttons, a title and a badge. Its
 * white background fades in as the content scrolls. initViews converts 100dp to pixels as the
 * scroll distance at which the bar becomes fully opaque, and it stores white as an RGB triple.
 * changeOptionBtnColor turns each scroll offset into an alpha over that colour; the other public
 * methods forward listeners and visibility to the child views.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;
import com.allavio.widget.NewBadgeView;

public class FeedDetailToolBar extends StatusBarFrameLayout {
    private EpetImageView mBackBtn;
    private EpetImageView mSettingBtn;
    private EpetTextView mTitleView;

    private NewBadgeView badgeView;

    /**
     * The scroll distance in pixels at or beyond which the background is fully opaque; it is set
     * in initViews from 100dp.
     */
    private int mCompletelyOpaqueHeight;
    /**
     * The RGB components of the background colour; alpha is added to them on each scroll update.
     */
    private int[] mTopBarBackGround;
    public FeedDetailToolBar(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public FeedDetailToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FeedDetailToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.device_feed_detail_tool_bar_view, this, true);
        mBackBtn = findViewById(R.id.df_detail_tool_bar_back);
        mTitleView = findViewById(R.id.df_detail_tool_bar_title);
        mSettingBtn = findViewById(R.id.df_detail_tool_bar_setting);
        badgeView = findViewById(R.id.df_detail_tool_bar_badge);
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context, 100);
        mTopBarBackGround = ColorUtils.hex2Rgb("#FFFFFF");
    }

    public void setOnClickBackListener(OnClickListener listener){
        mBackBtn.setOnClickListener(listener);
    }
    public void setOnClickSettingListener(OnClickListener listener){
        mSettingBtn.setOnClickListener(listener);
    }
    public void setTitle(String title){
        mTitleView.setText(title);
    }

    /**
    * @description 显示|隐藏
    */
    public void showSetting(boolean show){
        mSettingBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    public void showBadge(boolean show){

        badgeView.showBadge(show);

    }

    /**
     * The sign of dy is dropped, so scrolling either way by the same distance gives the same
     * opacity. For example, at 3x density the threshold is 300px, and dy = -150 gives 150/300 =
     * 0.5. That is computed by CalculationUtils.divide with a scale argument of 2, and gives alpha
     * (int)(0.5 * 255) = 127.
     */
    public void changeOptionBtnColor(float dy) {
        dy = Math.abs(dy);
        float alpha;
        // Offsets at or beyond the threshold are fixed at alpha 1, so the value never goes past
        // 255.
        if (dy >= mCompletelyOpaqueHeight) {
            alpha = 1;
        } else {
            alpha = CalculationUtils.divide(dy, mCompletelyOpaqueHeight, 2);
        }
        int alphaValue = (int) (alpha * 255);
        int color = ColorUtils.rgbToColorIntByAlpah(alphaValue, mTopBarBackGround);
        super.setBackgroundColor(color);
    }
}
