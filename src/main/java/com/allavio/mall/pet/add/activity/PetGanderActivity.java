/*
 * Two-button picker for a pet's sex. It highlights the button that matches the incoming
 * `petGander` extra. A tap returns code "1" or "2" with a display label as the activity result and
 * closes with a slide-out animation.
 */
package com.allavio.mall.pet.add.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.pet.R;

public class PetGanderActivity extends BaseMallActivity implements View.OnClickListener{
    private EpetImageView mPetGGBtn;
    private EpetImageView mPetMMBtn;

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_pet_gander_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.resource_shape_rectangle_solid_000000_alpha_50_border_no);
        mPetGGBtn = findViewById(R.id.pet_gander_gg_btn);
        mPetMMBtn = findViewById(R.id.pet_gander_mm_btn);
        initEvent();
        initData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    private void initEvent() {
        mPetGGBtn.setOnClickListener(this);
        mPetMMBtn.setOnClickListener(this);
    }

    private void initData() {
        String petGander = getIntent().getStringExtra("petGander");
        // A null or empty extra leaves both buttons unselected; "1" selects the first button and
        // any other value selects the second.
        if (!TextUtils.isEmpty(petGander)) {
            changeGanderBtnStyle("1".equals(petGander));
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (R.id.pet_gander_gg_btn == viewId) {
            setPetGander("1");
        } else if (R.id.pet_gander_mm_btn == viewId) {
            setPetGander("2");
        }
    }

    /**
     * The two buttons always get opposite selected states.
     */
    private void changeGanderBtnStyle(boolean isGgBtn) {
        mPetGGBtn.setSelected(isGgBtn);
        mPetMMBtn.setSelected(isGgBtn ? false : true);
    }

    /**
     * Returns `petGanderType` with the code and `petGanderName` with its label; any code other
     * than "1" gets the second label.
     */
    private void setPetGander(String ander) {
        boolean isGgBtn = "1".equals(ander) ? true : false;
        changeGanderBtnStyle(isGgBtn);
        Intent intent = new Intent();
        intent.putExtra("petGanderType", ander);
        intent.putExtra("petGanderName", isGgBtn ? "DD(弟弟)" : "MM(妹妹)");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
