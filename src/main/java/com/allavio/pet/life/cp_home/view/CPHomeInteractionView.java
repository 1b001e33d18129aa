/*
 * Shows a pet pairing's status card: two round pet avatars, a current value with a progress bar, a
 * level label, seven level rows each with its own left icon, and an optional wave meter.
 * Construction inflates the layout, finds every child view, pairs the seven icon and row ids by
 * index, then calls initStatus. loadDefaultData then fills all of these views from one
 * CPStatus2Data and wires their click targets. It can be called again to rebind the card to new
 * data.
 */
package com.allavio.pet.life.cp_home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp_home.bean.template.CPStatus2Data;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.WaveView;
import com.allavio.widget.image.transformation.CircleTransformation;

public class CPHomeInteractionView extends FrameLayout {
    protected ProgressBar progressBar;
    protected EpetImageView photo1View;
    protected EpetImageView photo2View;
    protected FrameLayout photoLayoutView;
    protected View cpTopLayoutView;
    protected TextView currentValue;
    protected TextView cpLevelView;
    protected FrameLayout waveLayoutView;
    protected WaveView waveView;
    protected TextView cpTargetView;
    protected EpetImageView[] levelLeftIconViewMe2;
    protected com.allavio.pet.life.cp_home.view.CPHomeInteractionLevelView[] homeLevelViewsMe2;
    /**
     * Number of level rows. It sizes both view arrays and bounds both loops, so it must not exceed
     * the length of either id array or of data.levelBeans.
     */
    protected final int level = 7;
    protected ImageView cpLevelIconView;
    /**
     * Index i here and index i in status_2_level_layout_ids belong to the same level, so the two
     * arrays must keep the same order and length.
     */
    protected final int[] status_2_left_icon_ids = new int[]{
            R.id.pet_life_cp_home_level_1_icon,
            R.id.pet_life_cp_home_level_2_icon,
            R.id.pet_life_cp_home_level_3_icon,
            R.id.pet_life_cp_home_level_4_icon,
            R.id.pet_life_cp_home_level_5_icon,
            R.id.pet_life_cp_home_level_6_icon,
            R.id.pet_life_cp_home_level_7_icon
    };
    protected final int[] status_2_level_layout_ids = new int[]{
            R.id.pet_life_cp_home_level_1_interaction_layout,
            R.id.pet_life_cp_home_level_2_interaction_layout,
            R.id.pet_life_cp_home_level_3_interaction_layout,
            R.id.pet_life_cp_home_level_4_interaction_layout,
            R.id.pet_life_cp_home_level_5_interaction_layout,
            R.id.pet_life_cp_home_level_6_interaction_layout,
            R.id.pet_life_cp_home_level_7_interaction_layout
    };

    public CPHomeInteractionView(Context context) {
        super(context);
        initView(context);
    }

    public CPHomeInteractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPHomeInteractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_home_interaction_view_layout,this,true);
        // Runs after the super constructor has applied any XML background, so this drawable
        // replaces it.
        super.setBackground(ContextCompat.getDrawable(context, R.drawable.pet_life_shape_rectangle_solid_fff6f9_border_no_corner_10));

        cpTopLayoutView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_layout);
        photo1View = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_photo_1);
        photo2View = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_photo_2);
        photoLayoutView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_photo_layout);
        currentValue = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_value);
        progressBar = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_progress_value);
        cpLevelView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_level);
        cpLevelIconView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_level_icon);
        waveLayoutView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_layout);
        waveView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_fate);
        cpTargetView = super.findViewById(R.id.pet_life_cp_home_status_me_2_top_cp_target);

        // Both avatars share one CenterCrop and one CircleTransformation instance. The circle is
        // given 2dp converted to pixels and white.
        final CenterCrop crop = new CenterCrop();
        final CircleTransformation transformation = new CircleTransformation(ScreenUtils.dip2px(context,2), Color.WHITE);
        photo1View.configTransformations(crop, transformation);
        photo2View.configTransformations(crop, transformation);

        levelLeftIconViewMe2 = new EpetImageView[level];
        homeLevelViewsMe2 = new CPHomeInteractionLevelView[level];
        // Fills both arrays by index from the id tables. Every id must exist in the inflated
        // layout, because loadDefaultData calls methods on every slot.
        for (int index = 0; index < level; index++) {
            levelLeftIconViewMe2[index] = super.findViewById(status_2_left_icon_ids[index]);
            homeLevelViewsMe2[index] = super.findViewById(status_2_level_layout_ids[index]);
        }

        // Called last, after all fields are found, so an override can use them. It runs inside the
        // constructor, before any subclass field initializers have run.
        initStatus(context);
    }

    /**
     * Binds one status bean. A null bean leaves every view as it was. Otherwise cpPet, currentPet
     * and levelBeans must be non-null, and levelBeans must hold at least level entries.
     */
    protected void loadDefaultData(final CPStatus2Data data){
        if(data == null){
            return;
        }
        photo1View.setImageUrl(data.cpPet.avatar);
        photo2View.setImageUrl(data.currentPet.avatar);
        // The top area gets a cpDetailTarget listener every time. The level icon is shown only
        // when isEmptyDetailTarget is false, and INVISIBLE keeps its space so nothing shifts.
        cpTopLayoutView.setOnClickListener(new TargetOnclickListener(data.cpDetailTarget));
        cpLevelIconView.setVisibility(data.isEmptyDetailTarget() ? View.INVISIBLE : View.VISIBLE);

        // The trailing space is part of the text: a value of 120 shows as "120 ", and a null value
        // shows as "null ".
        currentValue.setText(String.format("%s ", data.currentValue));
        progressBar.setProgress(data.getLevelProcessInt());
        cpLevelView.setText(data.cpLevel);
        // Without a cpTarget, both the target label and the avatar pair lose their listeners.
        // Rebinding from a bean with a target to one without therefore leaves neither clickable.
        if(data.cpTarget == null ||data.cpTarget.isEmpty()){
            cpTargetView.setVisibility(View.INVISIBLE);
            cpTargetView.setOnClickListener(null);
            photoLayoutView.setOnClickListener(null);
        }else{
            cpTargetView.setVisibility(View.VISIBLE);
            cpTargetView.setOnClickListener(new TargetOnclickListener(data.cpTarget));
            photoLayoutView.setOnClickListener(new TargetOnclickListener(data.cpTarget));
        }
        // Row i takes both its icon and its content from the same levelBeans entry.
        for (int index = 0;index < level;index++){
            levelLeftIconViewMe2[index].setImageBean(data.levelBeans[index].icon);
            homeLevelViewsMe2[index].bindBean(data.levelBeans[index]);
        }
        // A zero or negative rate hides the wave block and clears its listener. A positive rate
        // sets the percent and restarts the animation on every bind.
        if(data.fateValueRate <= 0){
            waveLayoutView.setOnClickListener(null);
            waveLayoutView.setVisibility(View.INVISIBLE);
        }else {
            waveLayoutView.setVisibility(View.VISIBLE);
            waveLayoutView.setOnClickListener(new TargetOnclickListener(data.fateTarget));
            waveView.setPercent(data.fateValueRate);
            waveView.startAnim();
        }
    }

    /**
     * Empty hook run at the end of construction, for subclasses to set up their own state.
     */
    protected void initStatus(Context context){}
}
