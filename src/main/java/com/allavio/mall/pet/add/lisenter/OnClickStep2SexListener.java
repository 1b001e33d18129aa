/*
 * Click listener bound to one fixed sex value, which it hands to the step-two view on each tap.
 */
package com.allavio.mall.pet.add.lisenter;

import android.view.View;

import com.allavio.mall.pet.add.mvp.IAddPetStep2View;

public class OnClickStep2SexListener implements View.OnClickListener {
    private int sex;
    private IAddPetStep2View iAddPetStep2View;

    public OnClickStep2SexListener(int sex, IAddPetStep2View iAddPetStep2View) {
        this.sex = sex;
        this.iAddPetStep2View = iAddPetStep2View;
    }

    @Override
    public void onClick(View v) {
        // A null view makes the click do nothing.
        if (iAddPetStep2View != null) {
            iAddPetStep2View.setPetSex(sex);
        }
    }
}
