/*
 * Click listener for the charm "more" control that keeps its own copy of the home pet list.
 * addPetData replaces that list. onClick then opens the single pet's luck target directly, or with
 * two or more pets shows a ChoosePetDialog and opens the target of the pet chosen there. With an
 * empty list the click is ignored.
 */
package com.allavio.bone.home.support;

import android.content.Context;
import android.view.View;

import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.bone.home.dialog.ChoosePetDialog;
import com.allavio.bone.home.bean.pet.PetLuckBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：点击魅力值更多
 *
 */
public class HomePropMoreClickSupport implements View.OnClickListener {
    /**
     * Final, so the same list object is refilled on each update rather than swapped.
     */
    private final List<PHTemplatePetBean> homePetList = new ArrayList<>();

    public HomePropMoreClickSupport() {
    }

    //修改数据
    public void addPetData(List<PHTemplatePetBean> petBeanList){
        // Clears first, so each call replaces the list instead of appending to it.
        homePetList.clear();
        homePetList.addAll(petBeanList);
    }

    @Override
    public void onClick(View v) {
        int showCount = homePetList == null ? 0 : homePetList.size();
        //没有数据,不用展示了
        if(showCount == 0){
            return;
        }
        // With exactly one pet there is nothing to choose, so the dialog is skipped.
        if(showCount == 1){
            onViewPetPropDetail(v.getContext(), homePetList.get(0));
        }else {
            ChoosePetDialog<PHTemplatePetBean> choosePetDialog = new ChoosePetDialog<>(v.getContext());
            // Each choice opens that pet's target, using the context of the clicked view.
            choosePetDialog.setOnPetChooseListener(t -> {
                onViewPetPropDetail(v.getContext(), t);
                return true;
            });
            choosePetDialog.bindData(false, homePetList);
            choosePetDialog.show();
        }
    }

    private void onViewPetPropDetail(Context context, PHTemplatePetBean t) {
        // Skips null and non-pet entries, and pets whose luck bean or target is missing.
        if(t != null && t.isPet()){
            PetLuckBean luckLevelBean = t.getLuckBean();
            if(luckLevelBean != null && luckLevelBean.target != null){
                luckLevelBean.target.go(context);
            }
        }
    }
}
