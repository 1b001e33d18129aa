/*
 * Click listener that opens the add-pet screen through the app router for a pet id fixed at
 * construction.
 */
package com.allavio.mall.pet.add.lisenter;

import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;

public class OnClickAddPetListener implements View.OnClickListener {
    private String petId;
    /**
     * The int id is stored as its decimal string, so both constructors feed the router the same
     * kind of value.
     */
    public OnClickAddPetListener(int mId) {
        this.petId = String.valueOf(mId);
    }

    public OnClickAddPetListener(String mId) {
        this.petId = mId;
    }

    @Override
    public void onClick(View v) {
        EpetRouter.goAddPet(v.getContext(), petId);
    }
}
