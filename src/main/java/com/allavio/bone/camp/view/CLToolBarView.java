/*
 * Toolbar that fades from transparent to opaque white as content scrolls. changeOptionBtnColor
 * turns the scroll distance into a 0 to 1 scale against mCompletelyOpaqueHeight. The scale sets
 * the background alpha and darkens the back icon from white toward black. It also switches the
 * title color at the halfway point. init sets a 100dp default height, which
 * setCompletelyOpaqueHeight can replace.
 */
package com.allavio.bone.camp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.helper.statusbar.StatusBarFrameLayout;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

public class CLToolBarView extends StatusBarFrameLayout {
    private EpetImageView mBackBtn;
    private EpetTextView mTitleView;
    /**
     * 背景完全不透明时的y轴滚动高度
     */
    private int mCompletelyOpaqueHeight = 0;
    /**
     * 标题背景色
     */
    private int[] mTopBarBackGround;
    /**
     * 白色的返回按钮
     */
    private Drawable drawableWhite;

    public CLToolBarView(Context context) {
        super(context);
        init(context);
    }

    public CLToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CLToolBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_camp_level_activity_toolbar_view, this, true);
        mBackBtn = findViewById(R.id.chat_camp_level_tool_close);
        mTitleView = findViewById(R.id.chat_camp_level_tool_title);
        //完全不透明的背景渐变值。默认100dp
        mCompletelyOpaqueHeight = ScreenUtils.dip2px(context, 100);
        //顶部导航背景色RGB
        mTopBarBackGround = ColorUtils.hex2Rgb("#FFFFFF");
        // Kept as the base icon and re-tinted on every scroll change.
        drawableWhite = ContextCompat.getDrawable(context, R.drawable.resource_icon_white_back);
    }

    public void setCompletelyOpaqueHeight(int mCompletelyOpaqueHeight) {
        this.mCompletelyOpaqueHeight = mCompletelyOpaqueHeight;
    }

    public int getCompletelyOpaqueHeight() {
        return mCompletelyOpaqueHeight;
    }

    public void setOnClickCloseListener(OnClickListener listener) {
        mBackBtn.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * 用于滚动式修改导航栏样式
     *
     * @param dy Y轴差值
     */
    public void changeOptionBtnColor(float dy) {
        float yDis = Math.abs(dy);
        // The sign of dy is dropped. Example: height 300px and dy -150 give yDis 150 and scale
        // 0.5, rounded to two decimals; any yDis of 300 or more clamps to 1. A height of 0 always
        // takes the clamp branch, so it never divides.
        float scale = yDis >= mCompletelyOpaqueHeight ? 1f : CalculationUtils.divide(yDis, mCompletelyOpaqueHeight, 2);

        // 设置 顶部 状态栏背景色
        super.setBackgroundColor(ColorUtils.rgbToColorIntByAlpah((int) (scale * 255), mTopBarBackGround));

        // 设置返回按钮样式
        Drawable wrappedDrawable = DrawableCompat.wrap(drawableWhite.mutate());
        // Gray level: scale 0 gives 255 (white), 0.5 gives 127, and 1 gives 0 (black).
        int v = (int) ((1f - scale) * 255);
        DrawableCompat.setTint(wrappedDrawable, Color.argb(255, v, v, v));
        mBackBtn.setImageDrawable(wrappedDrawable);

        // The title is white below half opacity and dark gray from 0.5 up.
        mTitleView.setTextColor(scale < 0.5f ? Color.WHITE : Color.parseColor("#333333"));
    }
}
