/*
 * Image view that shows a bubble icon in a normal or VIP style only while it is bound to a
 * non-empty JSON parameter object, and keeps that object and a bound flag for callers to read
 * back.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.content.R;

public class BubbleView extends AppCompatImageView {
    private boolean bindData=false;
    /**
     * Index 0 holds the normal bubble and index 1 the VIP one; both are loaded once at
     * construction.
     */
    private final Drawable[] mBubbleDrawable = new Drawable[2];
    private JSONObject mBubbleParam;

    public BubbleView(Context context) {
        super(context);
        initViews(context);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        mBubbleDrawable[0] = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_bubble);
        mBubbleDrawable[1] = ContextCompat.getDrawable(context,R.drawable.content_circle_2x_icon_bubble_vip);
    }

    /**
     * 仅仅展示图标样式
     * @param isVip 是否展示vip样式
     */
    public void onlyShowIcon(boolean isVip){
        // Shows the icon without touching the bound flag or the stored parameters.
        super.setImageDrawable(isVip ? mBubbleDrawable[1] : mBubbleDrawable[0]);
    }

    /**
     * 取消气泡的绑定
     */
    public void unBind(){
        // Passing null parameters takes the empty branch of bindData, which clears the image, the
        // flag and the stored object.
        bindData("",null);
    }

    /**
     * 设置气泡的数据，如果气泡数据为空，则不进行任何展示
     *
     * @param type        类型
     * @param bubbleParam 气泡的数据
     */
    public void bindData(String type, JSONObject bubbleParam) {
        // The object is stored even when it is empty, so getParam may return an empty object while
        // isBindData is false.
        this.mBubbleParam = bubbleParam;
        if (bubbleParam == null || bubbleParam.isEmpty()) {
            bindData = false;
            super.setImageDrawable(null);
        } else {
            bindData = true;
            // The type match is exact and case-sensitive; a null type, or any other value such as
            // "VIP", gets the normal icon.
            super.setImageDrawable("vip".equals(type) ? mBubbleDrawable[1] : mBubbleDrawable[0]);
        }
    }

    /**
     * 判断是否进行了数据绑定
     * @return 返回true，已经绑定，返回false：未进行绑定
     */
    public boolean isBindData() {
        return bindData;
    }

    /**
     * 获取气泡绑定控件中的数据param
     * @return param集合
     */
    public JSONObject getParam(){
        return mBubbleParam;
    }
}
