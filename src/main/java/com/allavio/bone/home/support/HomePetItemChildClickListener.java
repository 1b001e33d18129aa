/*
 * Handles child clicks inside pet list items. The clicked adapter item must be a
 * PHTemplatePetBean. A click on the avatar view and a click on the charm upgrade view both follow
 * the target of the pet's luck bean, and clicks on any other child view do nothing.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.bone.home.bean.pet.PetLuckBean;

/**
 * 类描述：首页宠物子项的点击事件
 *
 */
public class HomePetItemChildClickListener implements OnItemChildClickListener {


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        // Non-pet items, including null, are dropped before the view id is checked.
        if(object instanceof PHTemplatePetBean){
            PHTemplatePetBean petBean = (PHTemplatePetBean) object;
            //头像的点击事件，查看当前宠物所有魅力值
            if(view.getId() == R.id.home_main_pet_item_info_avatar){
                // The avatar goes to the charm target, the same as the upgrade view, so the pet's
                // luck details open from either view.
                onClickCharm(view, petBean);
            }else if(view.getId() == R.id.home_main_pet_item_info_charm_upgrade){
                //升级的点击事件
                onClickCharm(view, petBean);
            }
        }
    }

    //点击头像
    private void onClickAvatar(View view, PHTemplatePetBean petBean){
        ImageBrowserHelper.startImageBrowser(view.getContext(), petBean.getPetPhotoUrl());
    }

    //点击魅力值
    private void onClickCharm(View view, PHTemplatePetBean petBean){
        // Nothing happens when the pet has no luck bean or the luck bean has no target.
        PetLuckBean luckLevelBean = petBean.getLuckBean();
        if(luckLevelBean != null && luckLevelBean.target != null){
            luckLevelBean.target.go(view.getContext());
        }
    }

    //点击昵称
    private void onClickNickName(View view, PHTemplatePetBean petBean){
        if(petBean != null && petBean.isPet() && petBean.isSelf()) {
            EpetRouter.goEditPet(view.getContext(), petBean.getPid(), "0");
        }
    }
}
