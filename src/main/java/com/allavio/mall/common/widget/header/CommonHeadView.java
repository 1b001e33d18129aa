/*
 * Title bar view inflated from a layout with a left image button, a title text with an optional
 * icon, and a right button that shows either text or an icon. The right-button setters keep those
 * two exclusive by hiding one when the other is shown. Every clickable child sends clicks to the
 * single onClick, which dispatches by view id to one of three listeners. The right text and right
 * icon share one listener. build returns the view itself, which is how HeadHelper adds it to its
 * frame. onDestroy only re-tints the left icon.
 */
package com.allavio.mall.common.widget.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;

public class CommonHeadView extends FrameLayout implements IHeadView<CommonHeadView>, View.OnClickListener {

    private EpetTextView mTitleTextView;

    private EpetImageView mTitleIconView;

    private EpetImageView mLeftButtonImage;
    private EpetTextView mRightButtonTextView;

    private EpetImageView mRightButtonIcon;

    private OnHeadButtonClickListener onClickHeadLeftView;
    private OnHeadButtonClickListener onClickHeadRightView;
    private OnHeadTitleClickListener onClickTitleListener;


    public CommonHeadView(Context context) {
        super(context);
        initViews(context);
    }

    public CommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommonHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become direct children of this
        // FrameLayout, and removeAllViews on it clears them.
        LayoutInflater.from(context).inflate(R.layout.common_view_activity_head_layout, this, true);
        mLeftButtonImage = findViewById(R.id.common_head_iv_left_button);
        mTitleTextView = findViewById(R.id.common_head_iv_title);
        mRightButtonTextView = findViewById(R.id.common_head_tv_right_button);
        mRightButtonIcon = findViewById(R.id.common_head_iv_right_button);
        mTitleIconView = findViewById(R.id.common_head_iv_title_icon);
        // The title icon gets no click listener, so taps on it reach none of the three callbacks.
        mLeftButtonImage.setOnClickListener(this);
        mTitleTextView.setOnClickListener(this);
        mRightButtonTextView.setOnClickListener(this);
        mRightButtonIcon.setOnClickListener(this);
    }

    @Override
    public void setHeadLeftButtonClickListener(OnHeadButtonClickListener clickListener) {
        this.onClickHeadLeftView = clickListener;
    }

    @Override
    public void setHeadRightButtonClickListener(OnHeadButtonClickListener clickListener) {
        this.onClickHeadRightView = clickListener;
    }

    @Override
    public void setHeadTitleClickListener(OnHeadTitleClickListener clickListener) {
        this.onClickTitleListener = clickListener;
    }

    /**
     * 设置左侧按钮的图片
     *
     * @param resId
     */
    @Override
    public void setHeadLeftButton(int resId) {
        if (null != mLeftButtonImage) {
            mLeftButtonImage.setImageResource(resId);
        }
    }

    /**
     * Takes a View visibility constant and, unlike the boolean overload, does not check the view
     * for null.
     */
    @Override
    public void setHeadLeftButtonVisible(int visibility) {
        mLeftButtonImage.setVisibility(visibility);
    }

    @Override
    public void setHeadLeftButton(boolean isShow) {
        if (null != mLeftButtonImage) {
            // GONE collapses the button's space, unlike INVISIBLE.
            mLeftButtonImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    @Override
    public void setHeadTitle(String title) {
        if (null != mTitleTextView) {
            // A null or empty title clears the text, so an earlier title does not stay on screen.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            mTitleTextView.setText(title);
        }
    }

    /**
     * 设置标题的图片内容
     * @param resId
     */
    @Override
    public void setHeadTitleView(int resId) {
        if(mTitleIconView != null){
            // The icon view is made visible for any resId; only the Drawable overload with null
            // hides it again.
            mTitleIconView.setVisibility(View.VISIBLE);
            mTitleIconView.setImageResource(resId);
        }
    }

    /**
     * 设置标题的图片内容
     * @param icon
     */
    @Override
    public void setHeadTitleView(Drawable icon) {
        if(mTitleIconView != null){
            // A null drawable hides the icon and drops its image, so the space collapses.
            if(icon == null){
                mTitleIconView.setVisibility(View.GONE);
                mTitleIconView.setImageDrawable(null);
                return;
            }
            mTitleIconView.setVisibility(View.VISIBLE);
            mTitleIconView.setImageDrawable(icon);
        }
    }

    /**
     * 设置头部字体颜色
     *
     * @param color
     */
    @Override
    public void setTextColor(int color) {
        if (null != mTitleTextView) {
            mTitleTextView.setTextColor(color);
        }
        if (null != mRightButtonTextView) {
            mRightButtonTextView.setTextColor(color);
        }
    }

    /**
     * 设置标题后面的文字按钮
     */
    @Override
    public void setHeadRightButton(String content) {
        // Empty text hides the text button but leaves the icon as it was. Non-empty text hides the
        // icon, so only one right button shows.
        if(TextUtils.isEmpty(content)){
            mRightButtonTextView.setText("");
            mRightButtonTextView.setVisibility(View.GONE);
        }else {
            mRightButtonIcon.setVisibility(GONE);
            mRightButtonTextView.setVisibility(VISIBLE);
            mRightButtonTextView.setText(content);
        }
    }

    /**
     * 设置标题后面的图标按钮
     */
    @Override
    public void setHeadRightButton(int resId) {
        // The text button is hidden but keeps its text. After setHeadRightButton("Save") and then
        // this call, setHeadRightButton(true) shows "Save" again, not the icon.
        mRightButtonTextView.setVisibility(View.GONE);
        mRightButtonIcon.setVisibility(View.VISIBLE);
        mRightButtonIcon.setImageResource(resId);
    }

    /**
     * 设置标题后面的图标按钮
     */
    @Override
    public void setHeadRightButton(Drawable drawable) {
        // A null drawable hides the icon but does not bring back the text button.
        if(drawable == null){
            mRightButtonIcon.setVisibility(GONE);
            mRightButtonIcon.setImageDrawable(null);
        }else {
            mRightButtonTextView.setVisibility(View.GONE);
            mRightButtonIcon.setVisibility(View.VISIBLE);
            mRightButtonIcon.setImageDrawable(drawable);
        }
    }

    /**
     * 设置右侧按钮的文本字体大小
     *
     * @param size
     */
    @Override
    public void setHeadRightButtonTextSize(int size) {
        // TextView.setTextSize(float) reads the size in scaled pixels (sp).
        mRightButtonTextView.setTextSize(size);
    }

    /**
     * 设置标题后方的按钮状态
     *
     * @param isShow
     */
    @Override
    public void setHeadRightButton(boolean isShow) {
        if (isShow) {
            // Which button comes back depends only on whether the text button still holds text,
            // not on which setter ran last.
            if (!TextUtils.isEmpty(mRightButtonTextView.getText())) {
                //显示文字按钮
                mRightButtonTextView.setVisibility(View.VISIBLE);
                mRightButtonIcon.setVisibility(View.GONE);
            } else {
                //显示图片按钮
                mRightButtonTextView.setVisibility(View.GONE);
                mRightButtonIcon.setVisibility(View.VISIBLE);
            }
        } else {
            mRightButtonIcon.setVisibility(View.GONE);
            mRightButtonTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮的字体颜色
     *
     * @param color
     */
    @Override
    public void setHeadRightButtonTextColor(int color) {
        if (null != mRightButtonTextView) {
            mRightButtonTextView.setTextColor(color);
        }
    }


    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id, so each id in the layout must be unique.
        int id = v.getId();
        if (id == R.id.common_head_iv_left_button) {
            if (null != onClickHeadLeftView) {
                onClickHeadLeftView.clickHeadButton(v);
            }
        } else if (id == R.id.common_head_iv_title) {
            if (null != onClickTitleListener) {
                onClickTitleListener.clickHeadTitle(v);
            }

        } else if (id == R.id.common_head_iv_right_button || id == R.id.common_head_tv_right_button) {
            if (null != onClickHeadRightView) {
                onClickHeadRightView.clickHeadButton(v);
            }
        }
    }

    @Override
    public CommonHeadView build() {
        return this;
    }

    /**
     * 获取头部标题控件
     * @return
     */
    public EpetTextView getTitleView() {
        return mTitleTextView;
    }

    /**
     * 获取左侧按钮控件
     */
    public EpetImageView getLeftView() {
        return mLeftButtonImage;
    }

    /**
     * 获取头部右侧按钮
     * @return
     */
    public EpetTextView getRightButtonTextView() {
        return mRightButtonTextView;
    }

    public void onDestroy() {
        if (null == mLeftButtonImage) {
            return;
        }
        // Tints the left button's current drawable with a colour list ColorUtils builds from
        // "#333333" and 1.0f. It returns early when there is no view or no drawable.
        Drawable drawable = mLeftButtonImage.getDrawable();
        if (null == drawable) {
            return;
        }
        DrawableCompat.setTintList(
                DrawableCompat.wrap(drawable),
                ColorUtils.getColorStateList("#333333", 1.0f)
        );
    }
}
