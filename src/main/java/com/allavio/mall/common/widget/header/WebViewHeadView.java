/*
 * A header bar for a web page screen with a left image button, a title and two right-hand image
 * buttons. It does not implement IHeadView but reuses its listener types. initViews inflates the
 * layout and routes clicks on all four children to onClick, which dispatches by view id to one of
 * four separately settable listeners, skipping any that are unset. The remaining methods set the
 * left image, its visibility, the title text and colour, and show or hide each right-hand icon.
 */
package com.allavio.mall.common.widget.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class WebViewHeadView extends FrameLayout implements View.OnClickListener {

    /**
     * Each listener maps to exactly one child view; all stay null until their setter is called.
     */
    private IHeadView.OnHeadButtonClickListener onClickHeadLeftView;
    private IHeadView.OnHeadButtonClickListener onClickHeadRight1View;
    private IHeadView.OnHeadButtonClickListener onClickHeadRight2View;
    private IHeadView.OnHeadTitleClickListener onClickTitleListener;

    private EpetImageView mLeftButtonImage;
    private EpetTextView mTitleTextView;

    //打开系统菜单的按钮
    private EpetImageView mRightButtonIcon1;
    //web页面的关闭按钮
    private EpetImageView mRightButtonIcon2;

    public WebViewHeadView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public WebViewHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WebViewHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this view, so the lookups below resolve against its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.common_view_activity_web_head_layout, WebViewHeadView.this, true);
        mLeftButtonImage = (EpetImageView) findViewById(R.id.common_web_head_iv_left_button1);
        mTitleTextView = (EpetTextView) findViewById(R.id.common_web_head_iv_title);
        mRightButtonIcon1 = (EpetImageView) findViewById(R.id.common_web_head_iv_right_button_left);
        mRightButtonIcon2 = (EpetImageView) findViewById(R.id.common_web_head_iv_right_button_right);

        mLeftButtonImage.setOnClickListener(this);
        mTitleTextView.setOnClickListener(this);
        mRightButtonIcon1.setOnClickListener(this);
        mRightButtonIcon2.setOnClickListener(this);

    }

    /**
     * Each setter replaces the earlier listener for that button.
     */
    public void setOnLeftButtonClickListener(@NonNull IHeadView.OnHeadButtonClickListener onClickHeadLeftView) {
        this.onClickHeadLeftView = onClickHeadLeftView;
    }

    public void setOnRightButton1ClickListener(@NonNull IHeadView.OnHeadButtonClickListener onClickHeadRight1View) {
        this.onClickHeadRight1View = onClickHeadRight1View;
    }

    public void setOnRightButton2ClickListener(@NonNull IHeadView.OnHeadButtonClickListener onClickHeadRight2View) {
        this.onClickHeadRight2View = onClickHeadRight2View;
    }

    public void setOnTitleClickListener(@NonNull IHeadView.OnHeadTitleClickListener onClickTitleListener) {
        this.onClickTitleListener = onClickTitleListener;
    }

    public void setHeadLeftButton(int resId) {
        if (mLeftButtonImage != null) {
            mLeftButtonImage.setImageResource(resId);
        }
    }

    public void setHeadLeftButton(boolean show) {
        if (mLeftButtonImage != null) {
            // Hiding uses INVISIBLE rather than GONE, so the button keeps its space and the title
            // does not shift sideways.
            mLeftButtonImage.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    public void setHeadTitle(String title) {
        if (mTitleTextView != null) {
            // A null or empty title becomes an empty string before setText.
            title = TextUtils.isEmpty(title) ? "" : title;
            mTitleTextView.setText(title);
        }
    }

    public void setTextColor(int color) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(color);
        }
    }



    /**
     * The icons use GONE when hidden, so they give up their space, unlike the left button.
     */
    public void showMenu(boolean show) {
        if (show) {
            mRightButtonIcon1.setVisibility(VISIBLE);
        } else {
            mRightButtonIcon1.setVisibility(GONE);
        }
    }

    public void showClose(boolean show) {
        if (show) {
            mRightButtonIcon2.setVisibility(VISIBLE);
        } else {
            mRightButtonIcon2.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dispatch compares the clicked view's id against the ids used in initViews; clicks from
        // other ids are ignored.
        if (id == R.id.common_web_head_iv_left_button1) {
            if (onClickHeadLeftView != null) {
                onClickHeadLeftView.clickHeadButton(view);
            }
        } else if (id == R.id.common_web_head_iv_title) {
            if (onClickTitleListener != null) {
                onClickTitleListener.clickHeadTitle(view);
            }
        } else if (id == R.id.common_web_head_iv_right_button_left) {
            if (onClickHeadRight1View != null) {
                onClickHeadRight1View.clickHeadButton(view);
            }
        } else if (id == R.id.common_web_head_iv_right_button_right) {
            if (onClickHeadRight2View != null) {
                onClickHeadRight2View.clickHeadButton(view);
            }
        }
    }
}
