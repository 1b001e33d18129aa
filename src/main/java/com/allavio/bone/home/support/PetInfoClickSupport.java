/*
 * Handles clicks and long clicks on a pet header. A tap on the pet avatar opens the avatar in an
 * image browser. A tap on any other view opens the pet's page through its luck target, or the
 * add-pet page when there is no pet and the page is the viewer's own. A long press on the avatar
 * also opens the browser.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.pet.PetLuckBean;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.util.router.EpetRouter;

public class PetInfoClickSupport implements View.OnClickListener, View.OnLongClickListener {

    private final PHTemplatePetBean data;
    public PetInfoClickSupport(PHTemplatePetBean data){
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // With no pet data, clicks do nothing.
        if(null==data){
            return;
        }
        if(v.getId() == R.id.home_main_head_pet_avatar){
            ImageBrowserHelper.startImageBrowser(v.getContext(), data.getAvatar());
        }else{
            goPetHome(v);
        }

    }

    private void goPetHome(View v){
        // A pet without a luck bean or target does nothing; a header that is neither a pet nor the
        // viewer's own also does nothing.
        if( data.isPet() ){
            PetLuckBean luckBean = data.getLuckBean();
            if(luckBean != null && luckBean.target!=null){
                luckBean.target.go(v.getContext());
            }
        }else if(data.isSelf()){
            //进入添加宠物
            EpetRouter.goAddPet(v.getContext(), "");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press on the avatar; other views return false so the
        // event passes on.
        if(v.getId() == R.id.home_main_head_pet_avatar){
            ImageBrowserHelper.startImageBrowser(v.getContext(), data.getAvatar());
            return true;
        }
        return false;
    }
}
