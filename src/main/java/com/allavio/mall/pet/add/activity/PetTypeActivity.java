/*
 * Lets the user choose dog or cat, then opens the breed picker for that type. The "petType" extra
 * preselects a button: "dog" selects dog, and any other non-empty value selects cat. When the
 * breed screen returns RESULT_OK with data, its Intent is passed back to this screen's caller. The
 * chosen type is added as "petType" and this screen closes.
 */
package com.allavio.mall.pet.add.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.other.app.PetBreedActivity;

public class PetTypeActivity extends BaseMallActivity implements View.OnClickListener{
    private EpetImageView mDogType;
    private EpetImageView mCatType;
    /**
     * Last chosen type, either "dog" or "cat". onActivityResult copies it into the returned data,
     * so it must be set before the breed screen comes back.
     */
    private String mCurrentPetType;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_pet_type_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mDogType = findViewById(R.id.type_dog_btn);
        mCatType = findViewById(R.id.type_cat_btn);
        initEvent();
        initData();
    }

    private void initData() {
        String petType = getIntent().getStringExtra("petType");
        if(!TextUtils.isEmpty(petType)){
            mCurrentPetType = petType;
            changeBtnStylePetType("dog".equals(mCurrentPetType));
        }
    }

    private void initEvent() {
        mDogType.setOnClickListener(this);
        mCatType.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if(viewID == R.id.type_dog_btn){
            selectBreed("dog");
        }else if(viewID == R.id.type_cat_btn){
            selectBreed("cat");
        }
    }

    /**
     * Exactly one of the two buttons is selected after each call.
     */
    private void changeBtnStylePetType(boolean isDog){
        mDogType.setSelected(isDog);
        mCatType.setSelected(!isDog);
    }

    private void selectBreed(String petType){
        mCurrentPetType = petType;
        changeBtnStylePetType("dog".equals(mCurrentPetType));
        PetBreedActivity.goPetType(this,0, petType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result with data is forwarded, whatever the request code. A cancelled or empty
        // result keeps this screen open so another type can be picked.
        if(resultCode == RESULT_OK && data !=null){
            data.putExtra("petType", mCurrentPetType);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
