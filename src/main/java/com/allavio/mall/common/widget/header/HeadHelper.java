/*
 * Takes a caller-supplied FrameLayout as the header slot, fills it with a new CommonHeadView at
 * construction, and forwards null-checked setters to that view. Title clicks travel from
 * CommonHeadView to this helper, its registered title listener, and then to the listener stored by
 * setOnTitleClickListener, so that listener can be swapped at any time. Left and right listeners
 * are handed straight to the view. setHeadView swaps in a custom view and drops the CommonHeadView
 * reference. After that every forwarding setter does nothing and getCommonHeadView returns null.
 */
package com.allavio.mall.common.widget.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;

public class HeadHelper implements IHeadView.OnHeadTitleClickListener {

    private final FrameLayout mHeadGroupFrame;

    private CommonHeadView commonHeadView;

    private IHeadView.OnHeadTitleClickListener onClickTitleListener;

    public HeadHelper(Context context, FrameLayout headGroupFrame) {
        //初始化头部标题
        this.mHeadGroupFrame = headGroupFrame;
        this.commonHeadView = new CommonHeadView(context);
        // The helper registers itself once here, so a title listener set later through
        // setOnTitleClickListener needs no further wiring on the view.
        this.commonHeadView.setHeadTitleClickListener(this);
        // Clears any earlier children, so the frame holds only this header.
        headGroupFrame.removeAllViews();
        headGroupFrame.addView(
                this.commonHeadView.build(),
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
        // 初始化背景颜色
        setBackgroundColor(ContextCompat.getColor(context, R.color.resource_color_white));
    }

    /**
     * Returns the outer frame, which keeps the background colour and holds whichever header is
     * current.
     */
    public View getHeadViewRoot() {
        return mHeadGroupFrame;
    }

    public CommonHeadView getCommonHeadView() {
        return commonHeadView;
    }

    /**
     * 设置左侧点击监听
     *
     * @param clickListener
     */
    public void setOnLeftButtonClickListener(IHeadView.OnHeadButtonClickListener clickListener) {
        if (null != commonHeadView) {
            commonHeadView.setHeadLeftButtonClickListener(clickListener);
        }
    }

    /**
     * 设置右侧按钮的点击监听事件
     *
     * @param clickListener
     */
    public void setOnRightButtonClickListener(IHeadView.OnHeadButtonClickListener clickListener) {
        if (null != commonHeadView) {
            commonHeadView.setHeadRightButtonClickListener(clickListener);
        }
    }

    /**
     * 设置标题单独的监听
     */
    public void setOnTitleClickListener(IHeadView.OnHeadTitleClickListener clickListener) {
        // Only stores the listener; clickHeadTitle forwards to it when the title is tapped.
        this.onClickTitleListener = clickListener;
    }

    /**
     * 设置头部背景色
     */
    public void setBackgroundColor(int color) {
        if (null != mHeadGroupFrame) {
            mHeadGroupFrame.setBackgroundColor(color);
        }
    }

    /**
     * 设置头部背景资源
     */
    public void setBackgroundResource(int resId) {
        if (null != mHeadGroupFrame) {
            mHeadGroupFrame.setBackgroundResource(resId);
        }
    }

    public void setTitle(String content) {
        if (null != commonHeadView) {
            commonHeadView.setHeadTitle(content);
        }
    }

    /**
     * 设置头部标题的文字颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        if (null != commonHeadView) {
            commonHeadView.setTextColor(color);
        }
    }

    /**
     * 设置左侧图片
     */
    public void setHeadLeftButton(int resId) {
        if (null != commonHeadView) {
            commonHeadView.setHeadLeftButton(resId);
        }
    }


    /**
     * 设置左侧图片显示或隐藏
     */
    public void setHeadLeftButtonVisible(boolean visible) {
        if (null != commonHeadView) {
            // Maps true to VISIBLE and false to GONE, so a hidden left button takes no space.
            commonHeadView.setHeadLeftButtonVisible(visible
                    ? View.VISIBLE
                    : View.GONE);
        }
    }

    /**
     * 设置右侧文本信息
     *
     * @param content
     */
    public void setHeadRightButton(String content) {
        if (null != commonHeadView) {
            commonHeadView.setHeadRightButton(content);
        }
    }

    /**
     * 设置右侧按钮的图片信息
     *
     * @param resId
     */
    public void setHeadRightButton(int resId) {
        if (null != commonHeadView) {
            commonHeadView.setHeadRightButton(resId);
        }
    }

    /**
     * 设置是否显示右侧的按钮
     *
     * @param isShow
     */
    public void setHeadRightButton(boolean isShow) {
        if (null != commonHeadView) {
            commonHeadView.setHeadRightButton(isShow);
        }
    }

    /**
     * 设置右侧按钮的字体大小
     *
     * @param size
     */
    public void setHeadRightButtonTextSize(int size) {
        if (null != commonHeadView) {
            commonHeadView.setHeadRightButtonTextSize(size);
        }
    }

    /**
     * 设置右侧按钮的文本颜色
     *
     * @param color
     */
    public void setHeadRightButtonTextColor(int color) {
        if (null != commonHeadView) {
            commonHeadView.setHeadRightButtonTextColor(color);
        }
    }

    /**
     * 设置右侧按钮图片距右边的距离
     *
     * @param marginEnd 像素
     */
    public void setHeadRightButtonMarginEnd(int marginEnd) {
        if (null != commonHeadView) {
            // Affects only the right icon, not the right text button. The cast needs the icon's
            // parent to give MarginLayoutParams, or it throws ClassCastException. Setting the
            // params back makes the new margin take effect.
            View rightButton = commonHeadView.findViewById(R.id.common_head_iv_right_button);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
            params.setMarginEnd(marginEnd);
            rightButton.setLayoutParams(params);
        }
    }

    /**
     * 设置当前是否显示内容
     *
     * @param isShow true 显示， false 不显示
     */
    public void setVisibility(boolean isShow) {
        // Needs both the frame and the CommonHeadView, so after setHeadView this call has no
        // effect.
        if (null != mHeadGroupFrame && null != commonHeadView) {
            if (isShow) {
                mHeadGroupFrame.setVisibility(View.VISIBLE);
                commonHeadView.setVisibility(View.VISIBLE);
            } else {
                mHeadGroupFrame.setVisibility(View.GONE);
                commonHeadView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置自定义头部
     * @param view
     */
    public void setHeadView(View view) {
        setHeadView(view,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );
    }

    /**
     * 设置自定义头部
     * @param view
     * @param params
     */
    public void setHeadView(View view,ViewGroup.LayoutParams params) {
        if(null != mHeadGroupFrame){
            if(null != commonHeadView){
                // Empties the old header before dropping it. From here on, every setter that
                // forwards to commonHeadView, and onDestroy, returns without doing anything.
                commonHeadView.removeAllViews();
                commonHeadView = null;
            }
            mHeadGroupFrame.removeAllViews();
            // The custom view replaces everything in the frame. The one-argument overload passes
            // MATCH_PARENT for both sizes.
            mHeadGroupFrame.addView(view,params);
        }
    }

    @Override
    public void clickHeadTitle(View view) {
        // Title taps are dropped until a listener is set through setOnTitleClickListener.
        if (null != onClickTitleListener) {
            onClickTitleListener.clickHeadTitle(view);
        }
    }

    public void onDestroy() {
        // Nothing to clean up once setHeadView has replaced the default header.
        if (null == commonHeadView) {
            return;
        }
        commonHeadView.onDestroy();
    }
}
