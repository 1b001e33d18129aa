/*
 * Shows a follow-state button as an image. setStatus stores one of four states and swaps in the
 * matching drawable, or clears the image while loading. The size comes from sp values converted to
 * pixels: 65 by 25 by default, or whatever initWidthHeight sets. onMeasure writes that size into
 * the layout params on each measure pass that gets a non-zero spec. Visibility changes reach the
 * base class only when the value differs.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.mall.common.R;
import com.allavio.util.util.ScreenUtils;

public class FollowImageView extends AppCompatImageView {
    public static final int STATUS_UN_FOLLOW = 0;//未关注
    public static final int STATUS_FOLLOWED = 1;//已关注
    public static final int STATUS_FOLLOW_EACH = 2;//互相关注
    public static final int STATUS_LOADING = 3;//加载中

    /**
     * This starts at STATUS_UN_FOLLOW, but no drawable is shown until setStatus is first called.
     */
    private int mStatus = 0;
    /**
     * These are pixel placeholders, and every constructor replaces both of them through initViews.
     */
    private int viewWidth = 195;//视图宽度
    private int viewHeight = 75;//视图高度
    private int IMAGE_RES_UN_FOLLOW = R.drawable.resource_3x_follow_un;//未关注背景
    private int IMAGE_RES_FOLLOW_ED = R.drawable.resource_3x_follow_ed;//已关注背景
    private int IMAGE_RES_FOLLOW_EACH = R.drawable.resource_3x_follow_each;//以互相关注

    public FollowImageView(Context context) {
        super(context);
        initViews(context);
    }

    public FollowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FollowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    private void initViews(Context mContext){
        // Sizes are given in sp and converted to pixels by ScreenUtils.
        viewWidth=ScreenUtils.sp2px(mContext,65);
        viewHeight=ScreenUtils.sp2px(mContext,25);
    }

    /**
     * Overrides the default size, in sp. Nothing is redrawn here; the new values take effect in
     * onMeasure on the next measure pass.
     */
    public void initWidthHeight(float width,float height){
        Context mContext=getContext();
        viewWidth= ScreenUtils.sp2px(mContext,width);
        viewHeight= ScreenUtils.sp2px(mContext,height);
    }


    public void setStatus(int status) {
        mStatus = status;
        // The image updates right away. Any value other than 0, 1 or 2 clears the image, just as
        // STATUS_LOADING does.
        notifyDataSetChanged();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // A zero size in either spec skips the resize and leaves the size that super.onMeasure
        // chose.
        if(width <= 0 || height <= 0) {
            return;
        }
        // Without existing params, new FrameLayout params are created. With existing params, only
        // width and height change, so margins and other fields are kept.
        ViewGroup.LayoutParams lp = super.getLayoutParams();
        if(lp == null) {
            lp = new FrameLayout.LayoutParams(viewWidth, viewHeight);
        }else{
            lp.width = viewWidth;
            lp.height = viewHeight;
        }
        // Setting the params lets the parent size the view to viewWidth by viewHeight on a later
        // layout. This pass keeps the dimension measured by super.onMeasure.
        super.setLayoutParams(lp);
    }

    @Override
    public void setVisibility(int visibility) {
        // The call is skipped when the visibility is unchanged, so repeating the same value does
        // nothing here.
        if(this.getVisibility() != visibility){
            super.setVisibility(visibility);
        }
    }


    private void notifyDataSetChanged() {
        switch (mStatus){
            case STATUS_UN_FOLLOW://未关注
                super.setImageResource(IMAGE_RES_UN_FOLLOW);
                break;
            case STATUS_FOLLOWED://已关注
                super.setImageResource(IMAGE_RES_FOLLOW_ED);
                break;
            case STATUS_FOLLOW_EACH://互相关注
                super.setImageResource(IMAGE_RES_FOLLOW_EACH);
                break;
            // default sits directly above STATUS_LOADING, so unknown states fall into the same
            // branch and show no image.
            default:
            case STATUS_LOADING://加载中
                super.setImageDrawable(null);
                break;
        }
    }
}
