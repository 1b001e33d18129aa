/*
 * Renders one charm prop slot: an icon, a top badge icon, an optional vertical wear bar and a
 * damage overlay. The constructors all inflate the same layout and cache child views, and bindData
 * then fills them from a PHCharmPropBean. bindData resets every view it touches in each branch, so
 * the slot can be rebound without stale images or bars.
 */
package com.allavio.pet.life.charm.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.PHCharmPropBean;
import com.allavio.widget.progress.VerticalProgressBar;

public class HomePropView extends FrameLayout {
    private EpetImageView iconView;
    private EpetImageView topIconView;
    private VerticalProgressBar progressBar;
    private View damageBgView;
    private View damageLayoutView;
    private AppCompatImageView damageIconView;


    public HomePropView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HomePropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomePropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pet_life_home_charm_collect_layout, this, true);
        iconView = findViewById(R.id.pl_home_charm_collect_item_image);
        topIconView = findViewById(R.id.pl_home_charm_collect_item_top_icon);
        progressBar = findViewById(R.id.pl_home_charm_collect_item_progress);
        damageBgView = findViewById(R.id.pl_home_charm_collect_item_damage_bg);
        damageLayoutView = findViewById(R.id.pl_home_charm_collect_item_damage_group);
        damageIconView = findViewById(R.id.pl_home_charm_collect_item_damage_icon);
    }

    /**
     * The caller's showProgressBar flag and the bean's own isShowProgress must both be true for
     * the bar to appear.
     */
    public void bindData(boolean showProgressBar, PHCharmPropBean data) {
        // An empty bean clears both images, zeroes and hides the bar and hides the damage views,
        // leaving a blank slot.
        if (data.isEmpty()) {
            iconView.setImageDrawable(null);
            topIconView.setImageDrawable(null);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            showDamage(false, damageBgView, damageLayoutView, damageIconView);
        } else {
            iconView.setImageBean(data.getIcon());
            topIconView.setImageBean(data.getTopIcon());
            // 判断是否需要展示 损坏图标
            boolean showDamage;
            if (showProgressBar && data.isShowProgress()) {
                // 展示进度条
                // 绑定 进度条 数据
                bindProgressData(progressBar, data.getOldDegrees());
                // Damage is flagged only at exactly 100; a value of 99 still shows the red bar
                // without the overlay.
                showDamage = data.getOldDegrees() == 100;
            } else {
                // 隐藏进度条
                progressBar.setVisibility(View.GONE);
                // 隐藏损坏图标
                showDamage = false;
            }
            // Reached by both branches above, so the damage views are always set to match the
            // current bean.
            showDamage(showDamage, damageBgView, damageLayoutView, damageIconView);
        }

    }

    /**
     * Applies one visibility to the damage background, group and icon together so they never
     * disagree.
     */
    private void showDamage(boolean showDamage, View... views) {
        for (View view : views) {
            view.setVisibility(showDamage ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Picks the bar color by band and fills the bar inversely: 30 gives green with the bar at 70,
     * 65 gives orange at 35, and 90 gives red at 10.
     */
    private void bindProgressData(VerticalProgressBar progressBar, int progress) {
        String color;
        if (progress <= 50) {
            color = "#b0f170";
        } else if (progress <= 80) {
            color = "#ffa800";
        } else {
            color = "#ff5757";
        }
        progressBar.setVisibility(View.VISIBLE);
        // The color is set before the progress so the new fill draws in the band's color.
        progressBar.setProgressBgColor(Color.parseColor(color), false);
        progressBar.setProgress(100 - progress);
    }

}
