/*
 * A horizontal, centred follow button that inflates its own layout of a background view, an icon
 * and a label, then restyles all three from a status string in setStatus.
 */
package com.allavio.bone.follow.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.follow.R;

/**
 * 关注模块的关注按钮视图
 */
public class FollowView extends LinearLayout {
    /**
     * Child views found once in initView from the inflated layout and reused by every setStatus
     * call.
     */
    View followBg;
    ImageView followIconView;
    TextView followTextView;

    public FollowView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.follow_view_layout,this,true);
        followBg = findViewById(R.id.followBg);
        followIconView = findViewById(R.id.followIconView);
        followTextView = findViewById(R.id.followTextView);
    }

    /**
     * 根据关注状态设置按钮的图标、文字和背景
     * @param status 状态码
     */
    public void setStatus(String status){
        // The icon is made visible first because status "1" hides it; without this reset, a later
        // "0" or "2" would leave the icon hidden. An unrecognised status does only this reset and
        // leaves the text, image and background as they were.
        followIconView.setVisibility(VISIBLE);
        if("0".equals(status)){
            followIconView.setImageResource(R.drawable.follow_mutual_add_icon);
            followTextView.setText("关注");
            followBg.setBackgroundResource(R.drawable.follow_bg_fang_r13_ffd600);
        }else if("1".equals(status)){
            followTextView.setText("已关注");
            followBg.setBackgroundResource(R.drawable.follow_bg_fang_r13_e7e7e7);
            followIconView.setVisibility(GONE);
        }else if("2".equals(status)){
            followTextView.setText("互关");
            followIconView.setImageResource(R.drawable.follow_mutual_follow_icon);
            followBg.setBackgroundResource(R.drawable.follow_bg_fang_r13_e7e7e7);
        }
    }
}
