/*
 * Shows a single horizontal, vertically centered row with an optional icon, a pet name and a
 * value. bindTaData fills the row from a meet bean, or hides the whole row when there is no pet.
 */
package com.allavio.pet.life.cp_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp_home.bean.CPHMeetTaBean;

public class CPHomeMeetNameView extends LinearLayout {
    private EpetImageView iconView;
    private EpetTextView nameView;
    private EpetTextView valueView;

    public CPHomeMeetNameView(Context context) {
        super(context);
        initView(context);
    }

    public CPHomeMeetNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPHomeMeetNameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        // Orientation and gravity are set in code before inflation, so every instance lays out its
        // children as a centered row whatever its XML says.
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pet_life_cp_home_meet_name_view_layout,this,true);
        iconView = super.findViewById(R.id.pet_life_cp_home_meet_name_view_icon);
        nameView = super.findViewById(R.id.pet_life_cp_home_meet_name_view_name);
        valueView = super.findViewById(R.id.pet_life_cp_home_meet_name_view_value);
    }

    public void bindTaData(CPHMeetTaBean taData){
        // A null bean, or one without a pet, makes the row INVISIBLE, keeping its space, and
        // returns before touching the children.
        if(taData == null || !taData.hasPet){
            super.setVisibility(INVISIBLE);
            return;
        }

        // Visibility is restored here because an earlier bind may have hidden the row.
        super.setVisibility(VISIBLE);
        iconView.setVisibility(taData.firstApply ? VISIBLE : INVISIBLE);
        nameView.setText(taData.petName);
        // Appends a trailing space, so a cpValue of 36 shows as "36 ".
        valueView.setText(String.format("%s ",taData.cpValue));
    }
}
