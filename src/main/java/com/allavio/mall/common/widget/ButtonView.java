/*
 * A vertical button widget built from an inflated layout: a framed button area with a background
 * image, icon and label, plus a red-dot badge and a subtitle. applyStyle is the main entry point.
 * It hides the whole view for an empty ButtonBean, otherwise it picks either an image background
 * or a rounded drawn background with width, colors, minimum height and padding. It then fills in
 * the icon, text, badge, subtitle, side margins and an optional click target. initView must run
 * first, since every other method uses the child views and pixel sizes it sets up.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;

public class ButtonView extends LinearLayout {
    //按钮背景的布局
    private FrameLayout mButtonLayout;
    private int mBorderWidth;
    private int mRoundRadius;
    private EpetImageView buttonView;
    private EpetImageView iconView;
    private EpetTextView nameView;
    //小红点
    private View badgeView;
    private MixTextView mSubContent;
    private int paddingSide;
    private int paddingUpDown;

    /**
     * Subclasses may return another layout, but it must hold the same ids with the same view
     * types, since initView casts them.
     */
    public int getLayoutRes() {
        return R.layout.common_view_button_layout;
    }

    public ButtonView(Context context) {
        super(context);
        initView(context);
    }

    public ButtonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context){
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        // Inflation has to come before the findViewById calls below. The sizes are converted from
        // dp: a 0.4dp border, a 25dp corner radius and a default padding of 24dp on the sides and
        // 8dp top and bottom.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        mBorderWidth = ScreenUtils.dip2px(context, 0.4f);
        mRoundRadius = ScreenUtils.dip2px(context, 25);
        mButtonLayout = ((FrameLayout) findViewById(R.id.common_button_layout));
        buttonView = ((EpetImageView) findViewById(R.id.common_view_button_bg));
        iconView = ((EpetImageView) findViewById(R.id.common_view_button_icon));
        nameView = ((EpetTextView) findViewById(R.id.common_view_button_name));
        badgeView = findViewById(R.id.common_view_button_badge);
        mSubContent = ((MixTextView) findViewById(R.id.common_view_button_sub_content));
        paddingSide = ScreenUtils.dip2px(context,24);
        paddingUpDown = ScreenUtils.dip2px(context,8);
    }

    public void setText(String txt){
        nameView.setText(txt);
    }

    public void applyStyle(ButtonBean buttonBean, boolean isApplyClick){
        applyStyle(buttonBean, isApplyClick, true);
    }

    public void applyStyle(ButtonBean buttonBean, boolean isApplyClick, boolean isApplyPadding){
        if (buttonBean == null || buttonBean.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        final ImageBean bgImage = buttonBean.getBgImage();
        if (bgImage != null && !bgImage.isEmpty()) {
            // An image background gets zero padding, so the image fills the button area.
            buttonPadding(new int[]{0, 0, 0, 0});
            setButtonMinHeight(0);
            buttonView.setImageBean(bgImage);
        } else {
            setButtonWidth(buttonBean.getWidth());
            setButtonBackgroundColor(buttonBean.getBgColor(), buttonBean.getBorderColor());
            setButtonMinHeight(buttonBean.getMinHeight());
            // With isApplyPadding false, the padding already on the button area stays.
            if (isApplyPadding){
                buttonPadding(buttonBean.getPaddings());
            }
        }
        if (TextUtils.isEmpty(buttonBean.getIcon())) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            iconView.setImageUrl(buttonBean.getIcon());
        }
        nameView.setTextColor(buttonBean.getTextColor());
        nameView.setTextSize(buttonBean.getFontSize());
        nameView.setText(buttonBean.getText());
        // INVISIBLE rather than GONE keeps the badge's space, so the layout does not shift when
        // the dot toggles.
        badgeView.setVisibility(buttonBean.isShowRedDot() ? View.VISIBLE : View.INVISIBLE);
        JSONArray subtitleContent = buttonBean.getSubtitleContent();
        // A rich subtitle array takes priority over the plain subtitle string.
        if (subtitleContent != null && !subtitleContent.isEmpty()){
            mSubContent.setVisibility(VISIBLE);
            mSubContent.setText(subtitleContent);
        }else {
            String subtitle = buttonBean.getSubtitle();
            if (TextUtils.isEmpty(subtitle)) {
                mSubContent.setVisibility(GONE);
            }else {
                mSubContent.setVisibility(VISIBLE);
                mSubContent.setText(subtitle);
            }
        }
        buttonMarginSide(buttonBean.getLrMargin());
        // With isApplyClick false, any click listener set earlier stays on the button area.
        if (isApplyClick) {
            mButtonLayout.setOnClickListener(new TargetOnclickListener(buttonBean.getTarget()));
        }
    }

    public void setButtonBackgroundColor(String bgColorStr, String borderColor) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(mRoundRadius);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Strings that ColorUtils does not accept are skipped, leaving no fill or no stroke
        // instead of letting Color.parseColor throw.
        if (ColorUtils.isColor(bgColorStr)) {
            gradientDrawable.setColor(Color.parseColor(bgColorStr));
        }
        if (ColorUtils.isColor(borderColor)){
            gradientDrawable.setStroke(mBorderWidth, Color.parseColor(borderColor));
        }
        // A new drawable is built on each call and replaces the old background.
        mButtonLayout.setBackground(gradientDrawable);
    }

    public void setButtonMinHeight(int minHeight){
        // Zero means "leave the current minimum height".
        if (minHeight != 0 && mButtonLayout != null){
            mButtonLayout.setMinimumHeight(minHeight);
        }
    }

    protected void buttonMarginSide(int lrMargin){
        if (lrMargin != 0 && mButtonLayout != null){
            // The cast requires the button area's parent in the layout to be a FrameLayout. A
            // margin of 0 leaves the existing margins.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mButtonLayout.getLayoutParams();
            layoutParams.setMarginStart(lrMargin);
            layoutParams.setMarginEnd(lrMargin);
        }
    }

    public void buttonPadding(int[] paddings){
        // The order is left, top, right, bottom. A null array or one with fewer than 4 entries
        // falls back to the 24dp/8dp defaults.
        if (paddings == null || paddings.length < 4){
            mButtonLayout.setPadding(paddingSide, paddingUpDown,paddingSide,paddingUpDown);
        }else{
            mButtonLayout.setPadding(paddings[0],paddings[1],paddings[2],paddings[3]);
        }
    }

    /**
     * The left value is used for both sides. For example, setPadding(12, 6) gives 12dp left and
     * right and 6dp top and bottom, converted to pixels.
     */
    public void setPadding(float left, float topBottom){
        int paddingLeft = ScreenUtils.dip2px(getContext(), left);
        int paddingTopBottom = ScreenUtils.dip2px(getContext(), topBottom);
        buttonPadding(new int[]{paddingLeft, paddingTopBottom,paddingLeft,paddingTopBottom});
    }

    public void setButtonWidth(int width){
        // A negative width hides the whole ButtonView, not just the button area. Zero keeps the
        // current width, and a positive value sets it in pixels.
        if (width < 0){
            super.setVisibility(GONE);
        }else if (width != 0 && mButtonLayout != null){
            mButtonLayout.getLayoutParams().width = width;
        }
    }

}
