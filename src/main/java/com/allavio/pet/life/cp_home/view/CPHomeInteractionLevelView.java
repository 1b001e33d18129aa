/*
 * Shows one of seven interaction levels, chosen once from the pet_life_cphl_level XML attribute.
 * The constructor inflates that level's layout and collects its tile views. bindBean then fills
 * the tiles in order from a CPHInteractionLevelBean and resets any tile beyond the bean's entries
 * to its placeholder. The level is final, so a view shows one level for its whole life.
 */
package com.allavio.pet.life.cp_home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.pet.life.R;
import com.allavio.pet.life.cp_home.bean.CPHInteractionBean;
import com.allavio.pet.life.cp_home.bean.CPHInteractionLevelBean;

import java.util.List;

public class CPHomeInteractionLevelView extends ConstraintLayout {
    /**
     * Row i of itemViewIds must list tile ids that exist in layoutIds[i], and level n uses row
     * n-1. Tile counts per level are 5, 3, 2, 2, 1, 1 and 2.
     */
    private final int[] layoutIds = {
            R.layout.pet_life_cp_home_interaction_level_1_meet_view,
            R.layout.pet_life_cp_home_interaction_level_2_know_view,
            R.layout.pet_life_cp_home_interaction_level_3_know_view,
            R.layout.pet_life_cp_home_interaction_level_4_love_view,
            R.layout.pet_life_cp_home_interaction_level_5_cherish_view,
            R.layout.pet_life_cp_home_interaction_level_6_with_view,
            R.layout.pet_life_cp_home_interaction_level_7_keep_view,
    };

    private final int[][] itemViewIds ={
            {R.id.pet_left_cp_level_1_meet_item_1, R.id.pet_left_cp_level_1_meet_item_2, R.id.pet_left_cp_level_1_meet_item_3, R.id.pet_left_cp_level_1_meet_item_4, R.id.pet_left_cp_level_1_meet_item_5},
            {R.id.pet_left_cp_level_2_know_item_1,R.id.pet_left_cp_level_2_know_item_2,R.id.pet_left_cp_level_2_know_item_3},
            {R.id.pet_left_cp_level_3_know_item_1,R.id.pet_left_cp_level_3_know_item_2},
            {R.id.pet_left_cp_level_4_love_item_1,R.id.pet_left_cp_level_4_love_item_2},
            {R.id.pet_left_cp_5_cherish_love_item_1},
            {R.id.pet_left_cp_6_with_love_item_1},
            {R.id.pet_left_cp_level_7_keep_item_1,R.id.pet_left_cp_level_7_keep_item_2},
    };

    private CPHomeInteractionLevelItemView[] views;

    /**
     * Holds -1 when the attribute is absent. In that case no layout is inflated and views stays
     * null, so bindBean does nothing.
     */
    private final int currentLevel;

    public CPHomeInteractionLevelView(@NonNull Context context) {
        this(context, null);
    }

    public CPHomeInteractionLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CPHomeInteractionLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PHCPHomeLevelView, defStyleAttr, 0);
        // The finally block recycles the TypedArray even if inflation throws.
        try {
            this.currentLevel = typedArray.getInt(R.styleable.PHCPHomeLevelView_pet_life_cphl_level, -1);
            this.initViewLevel(context, this.currentLevel);
        }finally {
            typedArray.recycle();
        }
    }

    private void initViewLevel(Context context, int level){
        this.removeAllViews();
        // levels are 1-based; without a valid level no layout is inflated
        if (level < 1 || level > layoutIds.length) {
            return;
        }
        // Worked example: level 3 gives index 2, which inflates the level 3 layout and collects
        // its two tiles.
        int index = level-1;

        LayoutInflater.from(context).inflate(layoutIds[index], this, true);
        int len = itemViewIds[index].length;
        this.views = new CPHomeInteractionLevelItemView[len];
        for (int i=0; i<len; i++){
            // Each id must name a CPHomeInteractionLevelItemView inside the inflated layout for
            // this cast to hold.
            this.views[i] = (CPHomeInteractionLevelItemView)findViewById(itemViewIds[index][i]);
        }
    }

    public void bindBean(CPHInteractionLevelBean levelBean){
        if (levelBean != null){
            // An empty interaction list leaves the tiles as they were instead of resetting them.
            // The list itself must not be null.
            if (!levelBean.interaction.isEmpty()){
                if (this.views != null) {
                    List<CPHInteractionBean> interactions = levelBean.interaction;
                    // Entries are read from interaction by index, so getSize() must not exceed the
                    // list's length.
                    int beanLen = levelBean.getSize();
                    int len = this.views.length;
                    for (int i=0; i<len; i++){
                        // Worked example: level 2 has three tiles. A bean with two entries binds
                        // tiles 0 and 1 and resets tile 2. A bean with five entries only uses its
                        // first three.
                        if (i < beanLen){
                            this.views[i].bindBean(interactions.get(i));
                        }else {
                            this.views[i].setDefault();
                        }
                    }
                }
            }
        }
    }

}
