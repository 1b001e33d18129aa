/*
 * Draws one interaction tile from an inflated layout. Until bound it shows a placeholder: a
 * question icon on a fixed background, with everything else hidden. bindBean fills the icon,
 * title, subtitle, red-dot badge, lock and click target from a CPHInteractionBean, and setDefault
 * returns the tile to the placeholder look. CPHomeInteractionLevelView calls one or the other for
 * each tile. The background for the bound state is a GradientDrawable built anew on every bind.
 */
package com.allavio.pet.life.cp_home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp_home.bean.CPHInteractionBean;
import com.allavio.third.util.ScreenUtils;

public class CPHomeInteractionLevelItemView extends FrameLayout {
    private EpetImageView iconView;
    private ImageView questionIconView;
    private View badgeView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView lockView;

    private GradientDrawable gradientDrawable;

    public CPHomeInteractionLevelItemView(@NonNull Context context) {
        super(context);
        this.initView(context);
    }

    public CPHomeInteractionLevelItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CPHomeInteractionLevelItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /**
     * All three constructors end here. The layout must contain each looked-up id, and setDefault
     * must run after the lookups because it touches every one of these views.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_home_interaction_item_view, this, true);
        this.questionIconView = findViewById(R.id.pet_life_cp_home_item_question);
        this.iconView = findViewById(R.id.pet_life_cp_home_item_icon);
        this.badgeView = findViewById(R.id.pet_life_cp_home_item_badge);
        this.titleView = findViewById(R.id.pet_life_cp_home_item_title);
        this.subTitleView = findViewById(R.id.pet_life_cp_home_item_sub_title);
        this.lockView = findViewById(R.id.pet_life_cp_home_item_lock);
        this.setDefault();
    }

    public void bindBean(CPHInteractionBean bean){

        // Removes the placeholder question drawable so only the generated background shows.
        this.questionIconView.setImageDrawable(null);
        this.questionIconView.setBackground(this.createButtonStyle(bean.getBgColor(), bean.isPassive()));
        this.iconView.setVisibility(VISIBLE);
        this.badgeView.setVisibility(VISIBLE);
        this.titleView.setVisibility(VISIBLE);
        this.subTitleView.setVisibility(VISIBLE);
        iconView.setImageBean(bean.getIcon());
        // Worked example: a red-dot count of 3 shows the badge, while 0 hides it with GONE. GONE
        // frees the badge's space, unlike the INVISIBLE used in setDefault.
        this.badgeView.setVisibility(bean.getRedDot() > 0 ? View.VISIBLE : View.GONE);
        this.titleView.setText(bean.getTitle());
        this.subTitleView.setText(bean.getContent());
        // The lock is visible only while the interaction is locked. INVISIBLE keeps its space in
        // the layout.
        this.lockView.setVisibility(bean.isUnlock() ? INVISIBLE : VISIBLE);
        // Each bind replaces the previous click listener with one built around the bean's target.
        super.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
    }

    public void setDefault() {
        this.questionIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_2x_question_pink));
        this.questionIconView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.pet_life_cp_solid_pink_light_corner_15));
        this.iconView.setVisibility(INVISIBLE);
        this.badgeView.setVisibility(INVISIBLE);
        this.titleView.setVisibility(INVISIBLE);
        this.subTitleView.setVisibility(INVISIBLE);
        this.lockView.setVisibility(INVISIBLE);
    }

    /**
     * A passive tile gets a white fill and a 1dp dashed border (2dp dash, 2dp gap) in a fixed ARGB
     * color. Any other tile is filled with bgColor and has no border. Both get 15dp corners.
     * bgColor must be a string Color.parseColor accepts, such as #RRGGBB, or parsing throws.
     */
    private GradientDrawable createButtonStyle(String bgColor, boolean isPassive){
        // The field is overwritten on each call, so it only ever holds the drawable most recently
        // set as background.
        this.gradientDrawable = new GradientDrawable();
        this.gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (isPassive) {
            this.gradientDrawable.setColor(Color.WHITE);
            this.gradientDrawable.setStroke(this.dip2px(1f), Color.parseColor("#FFFFDBE7"), this.dip2px(2f), this.dip2px(2f));
        }else {
            this.gradientDrawable.setColor(Color.parseColor(bgColor));
            this.gradientDrawable.setStroke(0, 0);
        }
        this.gradientDrawable.setCornerRadius(this.dip2px(15f));
        return this.gradientDrawable;
    }

    /**
     * Converts dp to pixels for this view's context through ScreenUtils.
     */
    private int dip2px(float dp) {
        return ScreenUtils.dip2px(getContext(), dp);
    }
}
