/*
 * Compound view that inflates a fixed pet-attribute layout into itself and fills the gender icon,
 * breed, age and address from a list of TagBean entries read by position. Every constructor routes
 * through init, so the child view fields are set before setBean can be called.
 */
package com.allavio.mall.common.widget.pet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.pet.bean.TagBean;

import java.util.ArrayList;

public class PetAttributeView extends LinearLayout {
    private LinearLayout mPetBreedAndGender;
    private EpetImageView mPetGender;
    private EpetTextView mPetBreed;
    private EpetTextView mPetAge;
    private EpetTextView mPetAddress;

    public PetAttributeView(Context context) {
        super(context);
        init(context);
    }

    public PetAttributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PetAttributeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Attaching to this with true makes the inflated children descendants of this view, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.common_view_pet_attribute_layout, this, true);
        mPetBreedAndGender = findViewById(R.id.common_pet_attribute_gender_breed);
        mPetGender = findViewById(R.id.common_pet_attribute_gender);
        mPetBreed = findViewById(R.id.common_pet_attribute_breed);
        mPetAge = findViewById(R.id.common_pet_attribute_age);
        mPetAddress = findViewById(R.id.common_pet_attribute_address);
    }

    /**
     * 设置宠物属性内容
     * @param list
     */
    public void setBean(ArrayList<TagBean> list){
        // A null or empty list changes nothing, keeping whatever was shown before.
        if(list != null && !list.isEmpty()){
            final int size = list.size();
            // Index 0 always supplies both the gender icon and the breed text.
            final TagBean gender = list.get(0);
            // 性别和种类
            mPetGender.setImageBean(gender.getIcon());
            mPetBreed.setTextGone(gender.getText());

            // 宠物年龄
            if(size == 2){
                mPetAddress.setVisibility(GONE);
                final TagBean age = list.get(1);
                mPetAge.setTextGone(age.getText());
            }else if(size == 3){
                final TagBean age = list.get(1);
                mPetAge.setTextGone(age.getText());
                final TagBean address = list.get(2);
                mPetAddress.setTextGone(address.getText());
                mPetAddress.setVisibility(VISIBLE);
            }
        }
    }
}
