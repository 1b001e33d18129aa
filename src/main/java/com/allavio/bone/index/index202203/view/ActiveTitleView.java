/*
 * Holds two alternative activity headers in one inflated layout, a PK group and a second group,
 * and shows one of them at a time. bindPkTitle and bindShitTitle each hide the other group, show
 * their own, store the activity target as the group's tag, and fill the status icon, title and
 * join count from an IndexActiveDataBean. A tap on the shown group goes to onClickTargetView,
 * which opens the tagged EpetTargetBean. Only the PK header changes its name background, animating
 * it while the activity is running.
 */
package com.allavio.bone.index.index202203.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.bone.index.R;
import com.allavio.bone.index.index202203.bean.active.IndexActiveDataBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 主页活动标题布局
 */
public class ActiveTitleView extends FrameLayout {
    /**
     * Both groups live in the same layout. Each bind method toggles them with GONE and VISIBLE, so
     * the hidden group takes no space.
     */
    private View pkTopGroupView, shitTopGroupView;
    public ActiveTitleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ActiveTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ActiveTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_active_template_title_view, this, true);
        pkTopGroupView   = findViewById(R.id.index_active_template_pk_top_group);
        shitTopGroupView = findViewById(R.id.index_active_template_shit_top_group);

    }

    /**
     * activeDataBean must not be null, because toString is called on it for the log line before
     * anything else. The child views are looked up on each call rather than kept in fields.
     */
    public void bindPkTitle(IndexActiveDataBean activeDataBean){
        MLog.d("绑定PK标题：" + activeDataBean.toString());
        shitTopGroupView.setVisibility(GONE);
        pkTopGroupView.setVisibility(VISIBLE);
        pkTopGroupView.setTag(activeDataBean.getActivityTarget());
        pkTopGroupView.setOnClickListener(this::onClickTargetView);
        //活动状态图标
        EpetImageView statusImageView = findViewById(R.id.index_active_template_pk_status_name);
        LinearLayout nameLayoutView    = findViewById(R.id.index_active_template_pk_name_layout);
        EpetTextView nameView = findViewById(R.id.index_active_template_pk_name);
        EpetTextView peopleNumView = findViewById(R.id.index_active_template_pk_people_num);
        //绑定状态图标
        statusImageView.setImageBean(activeDataBean.getStateImg());
        //绑定活动标题
        nameView.setText(activeDataBean.getActivityTitle());
        //活动热度
        peopleNumView.setText(activeDataBean.getJoinNum());
        //正在进行中？
        if(activeDataBean.isRun()){
            // The cast requires index_sub_menu_text_bg to be an animation-list drawable; any other
            // drawable type throws ClassCastException here. start is called after setBackground,
            // so the animation runs on the drawable that is actually shown.
            AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.index_sub_menu_text_bg);
            if(animationDrawable != null){
                nameLayoutView.setBackground(animationDrawable);
                animationDrawable.start();
            }
        }else{
            // When the activity is not running, this static background replaces any animated one
            // set by an earlier bind.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.index_sub_menu_text_bg_normal);
            nameLayoutView.setBackground(drawable);
        }
    }

    /**
     * Same non-null rule as bindPkTitle. This header has no name layout, so no background changes
     * here.
     */
    public void bindShitTitle(IndexActiveDataBean activeDataBean){
        MLog.d("绑定便便活动标题：" + activeDataBean.toString());
        pkTopGroupView.setVisibility(GONE);
        shitTopGroupView.setVisibility(VISIBLE);
        shitTopGroupView.setTag(activeDataBean.getActivityTarget());
        shitTopGroupView.setOnClickListener(this::onClickTargetView);
        //活动状态图标
        EpetImageView statusImageView   = findViewById(R.id.index_active_template_shit_status_name);
        EpetTextView nameView           = findViewById(R.id.index_active_template_shit_name);
        EpetTextView peopleNumView      = findViewById(R.id.index_active_template_shit_people_num);
        //绑定状态图标
        statusImageView.setImageBean(activeDataBean.getStateImg());
        //绑定活动标题
        nameView.setText(activeDataBean.getActivityTitle());
        //活动热度
        peopleNumView.setText(activeDataBean.getJoinNum());
    }

    /**
     * Navigates only for an EpetTargetBean tag that is not empty; untagged views and empty targets
     * do nothing.
     */
    public void onClickTargetView(View view){
        Object tagObject = view.getTag();
        if(tagObject instanceof EpetTargetBean){
            EpetTargetBean targetBean = (EpetTargetBean) tagObject;
            if(!targetBean.isEmpty()){
                targetBean.go(getContext());
            }
        }
    }
}
