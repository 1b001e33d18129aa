/*
 * Vertical spacer whose inner view is hidden for a zero or negative height and otherwise sized to
 * that height. setSpaceHeight takes dp, converts it to pixels and hands off to setSpaceHeightPx,
 * which does the work.
 */
package com.allavio.mall.content.circle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class CircleTemplateView1001Space extends FrameLayout {

    private View mSpaceView;

    public CircleTemplateView1001Space(Context context) {
        super(context);
        initView(context);
    }

    public CircleTemplateView1001Space(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleTemplateView1001Space(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1001_space_layout, this, true);
        mSpaceView = findViewById(R.id.content_circle_template_1001_space);
    }

    public void setSpaceHeight(int spaceHeight){
        // 传入参数为dp
        int height = ScreenUtils.dip2px(getContext(), spaceHeight);
        setSpaceHeightPx(height);
    }
    public void setSpaceHeightPx(int height){
        // Non-positive heights use GONE, so the spacer takes no room at all; for example,
        // setSpaceHeightPx(-4) hides it.
        if(height <= 0){
            mSpaceView.setVisibility(View.GONE);
        }else{
            mSpaceView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mSpaceView.getLayoutParams();
            // Without existing params, full-width FrameLayout params are created; otherwise only
            // the height changes and the width stays as the layout set it.
            if(layoutParams == null){
                layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }else{
                layoutParams.height = height;
            }
            // Setting the params again is what makes the new height take effect.
            mSpaceView.setLayoutParams(layoutParams);
        }
    }
}
