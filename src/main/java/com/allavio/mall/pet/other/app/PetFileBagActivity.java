/*
 * Shows a pet's file-bag details taken only from intent extras, with no request. initViews binds
 * four text views and then runs initData, which shows the breed name and splits the cardNum extra
 * into a type code, a birthday and a serial number. The window is translucent, and finishing fades
 * out.
 */
package com.allavio.mall.pet.other.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.pet.R;

public class PetFileBagActivity extends BaseMallActivity {
    private EpetTextView mPetTypeNum;
    private EpetTextView mPetBirthday;
    private EpetTextView mPetNum;
    private EpetTextView mPetBreedTypeName;
    @Override
    protected int getLayoutId() {
        return R.layout.pet_activity_file_bag_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPetTypeNum = findViewById(R.id.pet_type_num);
        mPetBirthday = findViewById(R.id.pet_birthday);
        mPetNum = findViewById(R.id.pet_num);
        mPetBreedTypeName = findViewById(R.id.pet_type);
        initData();
    }

    private void initData(){
        Intent intent = getIntent();
        String num = intent.getStringExtra("cardNum");
        String petBreedTypeName = intent.getStringExtra("petBreedTypeName");
        // The breed name is set before the card-number check, so it is applied even when there is
        // no card number.
        mPetBreedTypeName.setTextGone(petBreedTypeName);
        // With a missing or empty card number, the three number fields are left unset.
        if(TextUtils.isEmpty(num)){
            return;
        }
        // card number: 4-digit type, 8-digit birthday, then the serial number
        mPetTypeNum.setText(num.substring(0, 4));
        mPetBirthday.setText(num.substring(4, 12));
        String substring = num.substring(12);
        int i = Integer.parseInt(substring);
        // Serials below 100 are padded to three digits, so "5" becomes "005" and "42" becomes
        // "042"; from 100 up the digits are shown as sent, so "0123" stays "0123".
        if(i < 10){
            mPetNum.setText(String.format("00%s", i));
        }else if(i < 100){
            mPetNum.setText(String.format("0%s", i));
        }else{
            mPetNum.setText(substring);
        }
    }
    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }
}
