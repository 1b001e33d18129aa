/*
 * Handles taps on whole pet list items: a real pet opens the target of its luck bean, while a
 * non-pet item belonging to the viewer opens the add-pet page.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.bone.home.bean.pet.PetLuckBean;

/**
 * 类描述：首页宠物列表的点击事件
 *
 */
public class HomePetItemClickListener implements OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        if(object instanceof PHTemplatePetBean){
             PHTemplatePetBean petBean = (PHTemplatePetBean) object;
            // A non-pet entry that is not the viewer's own falls through both branches and does
            // nothing.
            if(petBean.isPet()) {
                PetLuckBean luckLevelBean = petBean.getLuckBean();
                // A pet with no luck bean, or with one that has no target, is ignored.
                if(luckLevelBean != null && luckLevelBean.target != null){
                    luckLevelBean.target.go(view.getContext());
                }
            }else if(petBean.isSelf()){
                EpetRouter.goAddPet(view.getContext(), "");
            }
        }
    }
}
