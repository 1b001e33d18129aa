/*
 * A title bar with a left image button, a clickable title and a right button frame that holds an
 * icon. initViews inflates the layout, finds the four children and sends clicks on the left
 * button, the title and the right frame to onClick. onClick dispatches by view id to whichever
 * listener has been registered. The setters change the image, visibility, text, colour and
 * background of these children, and build returns the same instance so calls can be chained
 * through the IHeadView contract.
 */
package com.allavio.mall.common.widget.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * Passing its own type to IHeadView lets build return RightTextHeadView itself instead of a base
 * type.
 */
public class RightTextHeadView extends FrameLayout implements IHeadView<RightTextHeadView>, View.OnClickListener {

    /**
     * The three listeners stay null until set; onClick skips any that are null.
     */
    private IHeadView.OnHeadButtonClickListener onClickHeadLeftView;
    private IHeadView.OnHeadButtonClickListener onClickHeadRightView;
    private IHeadView.OnHeadTitleClickListener onClickTitleListener;

    private EpetImageView mLeftButtonImage;
    private EpetTextView mTitleTextView;

    private FrameLayout mRightButton;
    private EpetImageView mRightButtonIcon;

    public RightTextHeadView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public RightTextHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RightTextHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this FrameLayout, so the lookups below search the views just
        // inflated.
        LayoutInflater.from(context).inflate(R.layout.common_view_activity_head_right_text_layout, RightTextHeadView.this, true);
        mLeftButtonImage = (EpetImageView) findViewById(R.id.common_head_right_text_left_button);
        mTitleTextView = (EpetTextView) findViewById(R.id.common_head_right_text_title);
        mRightButton = (FrameLayout) findViewById(R.id.common_head_right_text_right_button);
        mRightButtonIcon = (EpetImageView) findViewById(R.id.common_head_right_text_right_icon);

        mLeftButtonImage.setOnClickListener(this);
        mTitleTextView.setOnClickListener(this);
        // The right-side click target is the frame, not the icon inside it, so onClick matches the
        // frame's id.
        mRightButton.setOnClickListener(this);
    }

    @Override
    public void setHeadLeftButtonClickListener(@NonNull OnHeadButtonClickListener onClickHeadLeftView) {
        this.onClickHeadLeftView = onClickHeadLeftView;
    }

    @Override
    public void setHeadRightButtonClickListener(@NonNull OnHeadButtonClickListener onClickHeadRightView) {
        this.onClickHeadRightView = onClickHeadRightView;
    }

    @Override
    public void setHeadTitleClickListener(@NonNull OnHeadTitleClickListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    @Override
    public void setHeadLeftButton(int resId) {
        // Guards against the layout not containing the left button.
        if (mLeftButtonImage != null) {
            mLeftButtonImage.setImageResource(resId);
        }
    }

    @Override
    public void setHeadLeftButton(boolean show) {
        if (mLeftButtonImage != null) {
            mLeftButtonImage.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public void setHeadTitle(String title) {
        if (mTitleTextView != null) {
            // A null or empty title becomes an empty string, so setText never gets null.
            title = TextUtils.isEmpty(title) ? "" : title;
            mTitleTextView.setText(title);
        }
    }

    @Override
    public void setTextColor(int color) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }

    @Override
    public void setHeadRightButton(String text) {

    }

    @Override
    public void setHeadRightButtonTextColor(int color) {

    }

    @Override
    public void setHeadRightButtonTextSize(int textSize) {

    }

    @Override
    public void setHeadRightButton(int resId) {
        // Sets the background of the whole right frame; setRightDrawable changes the icon inside
        // it.
        mRightButton.setBackgroundResource(resId);
    }

    @Override
    public void setHeadRightButton(Drawable drawable) {
        mRightButton.setBackground(drawable);
    }

    public void setRightDrawable(int resId) {
        // The drawable is resolved through this view's context, so that context's theme applies.
        mRightButtonIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setHeadRightButton(boolean show) {
        if (show) {
            mRightButton.setVisibility(VISIBLE);
        } else {
            mRightButton.setVisibility(GONE);
        }
    }

    @Override
    public void setHeadTitleView(int resId) {

    }

    @Override
    public void setHeadTitleView(Drawable drawable) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_head_right_text_left_button) {
            if (onClickHeadLeftView != null) {
                onClickHeadLeftView.clickHeadButton(view);
            }
        } else if (id == R.id.common_head_right_text_title) {
            if (onClickTitleListener != null) {
                onClickTitleListener.clickHeadTitle(view);
            }
        }else if (id == R.id.common_head_right_text_right_button) {
            if (onClickHeadRightView != null) {
                onClickHeadRightView.clickHeadButton(view);
            }
        }
    }

    public EpetTextView getTitleView(){
        return mTitleTextView;
    }

    @Override
    public void setHeadLeftButtonVisible(int visible){
        // Takes a raw visibility constant, including INVISIBLE, which the boolean overload cannot
        // set. Unlike that overload, it does not check for null.
        mLeftButtonImage.setVisibility(visible);
    }

    public void setRightButtonEnable(boolean enable){
        // Changes only the selected state, not the enabled state. The frame stays clickable and
        // its listener still fires; only state-based drawables react.
        mRightButton.setSelected(enable);
    }

    @Override
    public RightTextHeadView build() {
        return this;
    }
}
