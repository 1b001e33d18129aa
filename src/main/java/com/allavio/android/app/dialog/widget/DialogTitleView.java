/*
 * Dialog header built as a FrameLayout that inflates its own title text and right-hand icon, then
 * configures them from a HeadBuilder through apply. The view registers itself as the click
 * listener on both children. Each click is routed by view id to the listener the builder supplied,
 * so clicks do nothing until apply has run with a visible builder.
 */
package com.allavio.android.app.dialog.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.allavio.android.app.dialog.R;
import com.allavio.android.app.dialog.builder.HeadBuilder;

/**
 * 标题状态的组件
 */

public class DialogTitleView extends FrameLayout implements View.OnClickListener {
    /**
     * 右侧 图标 点击事件监听
     */
    private OnClickListener onRightIconClickListener;

    /**
     * 标题 内容 点击事件监听
     */
    private OnClickListener onTitleViewClickListener;

    /**
     * 标题
     */
    protected DialogTextView mTitleView;

    /**
     * 右侧图片
     */
    protected DialogImageView mIconRight;

    public DialogTitleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public DialogTitleView(@NonNull Context context,  AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DialogTitleView(@NonNull Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this. Inflating with attachToRoot true adds the layout's children
     * directly under this FrameLayout, so the findViewById lookups below can find them.
     */
    private void initViews(final Context context) {
        //创建相关的内容
        LayoutInflater.from(context).inflate(R.layout.dialog_widget_title_layout, this, true);
        mTitleView = findViewById(R.id.dialog_title_view);
        mIconRight = findViewById(R.id.dialog_title_icon_right);
        mIconRight.setOnClickListener(this);
        mTitleView.setOnClickListener(this);

    }

    /**
     * 对标题进行初始化配置工作
     *
     * @param headBuilder 相关的配置信息
     */
    public void apply(HeadBuilder headBuilder) {
        // A null builder and a builder that reports not visible both hide the whole header. When
        // hidden, the earlier title, icon and listeners are left as they were.
        if (null == headBuilder) {
            this.setVisibility(GONE);
        } else {
            if (headBuilder.isVisibility()) {
                this.setVisibility(VISIBLE);
                this.setTitle(headBuilder.getTitle());
                this.setRightIconVisibility(headBuilder.isVisibilityRightIcon());
                this.setRightImageResource(headBuilder.getRightIconResource());
                // The listeners are replaced, not merged, so a builder that returns null listeners
                // turns the matching clicks into no-ops.
                onRightIconClickListener = headBuilder.getOnRightIconClickListener();
                onTitleViewClickListener = headBuilder.getOnTitleViewClickListener();
            } else {
                this.setVisibility(GONE);
            }
        }
    }

    public void setTitle(CharSequence text) {
        // Null and empty text both give an empty title, so an earlier title never survives.
        if (!TextUtils.isEmpty(text)) {
            mTitleView.setText(text);
        } else {
            mTitleView.setText("");
        }
    }

    public void setRightIconVisibility(boolean visibility) {
        if (null != mIconRight) {
            mIconRight.setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    /**
     * 设置右侧图片资源ID
     *
     * @param imageId Drawable ID
     */
    public void setRightImageResource(@DrawableRes int imageId) {
        // An id of -1 keeps the current drawable instead of calling setImageResource.
        if (null != mIconRight && imageId != -1) {
            mIconRight.setImageResource(imageId);
        }
    }


    @Override
    public void onClick(View v) {
        final int vid = v.getId();

        // One listener serves both children, so the click is dispatched by view id. A click from
        // any other id is ignored, and a null listener makes the click a no-op.
        if (vid == R.id.dialog_title_icon_right) {
            //点击了右侧的ICON图标
            if (null != onRightIconClickListener) {
                onRightIconClickListener.onClick(v);
            }
        } else if (vid == R.id.dialog_title_view) {
            //点击了标题内容
            if (null != onTitleViewClickListener) {
                onTitleViewClickListener.onClick(v);
            }
        }
    }

}
