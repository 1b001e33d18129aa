/*
 * Bottom-anchored, full-width dialog with a title, subtitle, icon, content and button bar that
 * slides up on show and down on dismiss. It is filled either through the setters after
 * construction or through a Builder. The builder constructor only keeps the Builder, and show
 * applies its values to the views after showing, so every show reapplies them. Views are found in
 * initViews, which the base constructor calls before initEvent wires the button bar.
 */
package com.allavio.bone.device.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.device.R;
import com.allavio.bone.device.view.DeviceButtonLayout;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgFrameLayout;

/**
 * 底部弹框
 */
public class CommonBottomDialog extends BaseCommonDialog {
    @Override
    protected int getLayoutRes() {
        return R.layout.device_common_dialog_bottom_layout;
    }

    /**
     * Used without a Builder, so mBuilder stays null and show applies nothing; callers fill the
     * dialog through the setters.
     */
    public CommonBottomDialog(Context context, String deviceId) {
        super(context, deviceId);
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        //显示动画
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }



    /**
     * 图标部分
     */
    protected EpetImageView mIconView;

    /**
     * 副标题部分
     */
    protected EpetTextView mSubTitleView;
    /**
     * 内容部分
     */
    protected EpetTextView mContentView;

    /**
     * 内容部分的包含内容，用于控制显示效果
     */
    protected BgFrameLayout mContentParent;

    /**
     * 初始化视图部分内容
     *
     * @param context 上下文内容
     */
    @Override
    protected void initViews(Context context) {
        // The button bar must be found here, because the base constructor calls initEvent right
        // after this method and attaches click handlers only if the bar is already set.
        mTitleView = (EpetTextView) findViewById(R.id.device_bottom_dialog_title);
        mSubTitleView = (EpetTextView) findViewById(R.id.device_bottom_dialog_sub_title);
        mIconView = (EpetImageView) findViewById(R.id.device_bottom_dialog_icon);
        mContentParent = (BgFrameLayout) findViewById(R.id.device_bottom_dialog_content_group);
        mContentView = (EpetTextView) findViewById(R.id.device_bottom_dialog_content);
        buttonLayout = (DeviceButtonLayout) findViewById(R.id.device_bottom_dialog_button);
    }

    public void setSubTitle(String subTitle) {
        if (mSubTitleView != null) {
            mSubTitleView.setTextGone(subTitle);
        }
    }

    /**
     * Passing -1 (the Builder's default) or a resource that yields no drawable clears and hides
     * the icon; any other drawable is shown.
     */
    public void setIcon(int drawableRes) {
        if (mIconView != null) {
            if (drawableRes == -1) {
                mIconView.setDrawable(null);
                mIconView.setVisibility(View.GONE);
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
            if (drawable == null) {
                mIconView.setDrawable(null);
                mIconView.setVisibility(View.GONE);
                return;
            }
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageDrawable(drawable);
        }
    }

    /**
     * A null or empty string also hides the surrounding content group.
     */
    public void setContent(String content) {
        mContentView.setTextGone(content);
        if (TextUtils.isEmpty(content)) {
            mContentParent.setVisibility(View.GONE);
        } else {
            mContentParent.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(SpannableStringBuilder stringBuilder) {
        // Null or empty content hides both the text and its group, so a Builder without content
        // shows no content area.
        if (TextUtils.isEmpty(stringBuilder)) {
            mContentParent.setVisibility(View.GONE);
            mContentView.setVisibility(View.GONE);
        } else {
            mContentParent.setVisibility(View.VISIBLE);
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(stringBuilder);
        }
    }

    /**
     * Collects dialog values in public fields; build hands the Builder itself to the dialog, so
     * changes made to it before show are still applied.
     */
    public static class Builder {
        public String title;
        public String subTitle;
        /**
         * -1 means no icon; see setIcon.
         */
        public int iconRes = -1;
        public SpannableStringBuilder content;
        /**
         * One name gives a single button and two give left and right buttons; null or any other
         * length hides the button bar.
         */
        public String[] buttonNames;
        public OnButtonClickListener onClickCancelListener;
        public OnButtonClickListener onClickSureListener;
        public OnButtonClickListener onClickKnowListener;

        public CommonBottomDialog build(Context context) {
            return new CommonBottomDialog(context, this);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setContent(SpannableStringBuilder content) {
            this.content = content;
            return this;
        }

        public Builder setButtonNames(String singleName) {
            this.buttonNames = new String[]{singleName};
            return this;
        }

        public Builder setButtonNames(String leftName, String rightName) {
            this.buttonNames = new String[]{leftName, rightName};
            return this;
        }

        public Builder setOnClickCancelListener(OnButtonClickListener onClickCancelListener) {
            this.onClickCancelListener = onClickCancelListener;
            return this;
        }

        public Builder setOnClickSureListener(OnButtonClickListener onClickSureListener) {
            this.onClickSureListener = onClickSureListener;
            return this;
        }

        public Builder setOnClickKnowListener(OnButtonClickListener onClickKnowListener) {
            this.onClickKnowListener = onClickKnowListener;
            return this;
        }
    }

    protected Builder mBuilder;

    public CommonBottomDialog(Context context, Builder builder) {
        // This calls the one-argument base constructor, so mDeviceId is empty for builder-made
        // dialogs. mBuilder is assigned only after initViews has run, which is why the builder's
        // values are applied in show rather than here.
        super(context);
        mBuilder = builder;
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
    }

    /**
     * 通过相关的建造者对象去整理内容
     *
     * @param builder 建造者对象
     */
    protected void initByBuilder(Builder builder) {
        super.setTitle(builder.title);
        setSubTitle(builder.subTitle);
        setIcon(builder.iconRes);
        setContent(builder.content);
        // For example, the two-name setButtonNames call gives arraySize 2 and the two-button
        // layout, while a Builder never given names gives 0 and the bar is hidden.
        int arraySize = builder.buttonNames == null ? 0 : builder.buttonNames.length;
        if (arraySize == 2) {
            //有两个按钮
            super.setButtonName(builder.buttonNames[0], builder.buttonNames[1]);
        } else if (arraySize == 1) {
            //只有一个按钮
            super.setButtonName(builder.buttonNames[0]);
        } else {
            //不需要按钮了
            buttonLayout.setVisibility(View.GONE);
        }
        //处理一下事件的内容
        super.setOnClickCancelListener(builder.onClickCancelListener);
        // Listeners are copied over on every show; a null sure or know listener makes that button
        // simply dismiss the dialog.
        super.setOnClickSureListener(builder.onClickSureListener);
        super.setOnClickKnowListener(builder.onClickKnowListener);
    }

    @Override
    public void show() {
        super.show();
        // Dialogs built with the deviceId constructor have no Builder and keep whatever the
        // setters put in.
        if (mBuilder != null) {
            //需要使用建造者的内容
            initByBuilder(mBuilder);
        }
    }
}
