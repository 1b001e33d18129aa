/*
 * Static, stateless helpers that route a click on a header item by its type and isSelf flag.
 * onClickPetItem opens another owner's avatar or pet photo in the image browser. For the user's
 * own items it opens the account, edit-pet or add-pet page. onClickCPItem follows a CP item's
 * target, or hands the item back to the listener when there is no target to follow.
 */
package com.allavio.mall.personal.personal.support;

import android.content.Context;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadItemBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomeHeadPetsItemClickSupport {

    /**
     * Returns without action on a null context, null bean or missing sub-bean. Item types other
     * than 0, 1 and 2 do nothing.
     */
    public static void onClickPetItem(Context context, PersonMainHeadItemBean bean){
        if(context == null){
            return;
        }

        if(bean == null){
            return;
        }

        // item types: 0 = user, 1 = pet, 2 = CP
        if(bean.getItemType() == 0){
            if(bean.userBean == null){
                return;
            }

            if(!bean.isSelf){
                // For someone else's item, a one-image list opens the browser at index 0.
                List<ImageBean> images = new ArrayList<>();
                images.add(bean.userBean.getAvatar());
                EpetRouter.goImageBrowser(context, images, 0);
            }else{
                EpetRouter.goPage(context, "account");
            }

        }else if(bean.getItemType() == 1){
            if(bean.petBean == null){
                return;
            }

            if(!bean.isSelf){
                List<ImageBean> images = new ArrayList<>();
                images.add(bean.petBean.getPetPhotoBean());
                EpetRouter.goImageBrowser(context, images, 0);
            }else{
                // When isPet() is false, the own slot opens the add-pet page instead of editing a
                // pet.
                if(bean.petBean.isPet()){
                    EpetRouter.goEditPet(context, bean.petBean.getPid(),"0");
                }else{
                    EpetRouter.goAddPet(context, "");
                }

            }
        }else if(bean.getItemType() == 2){
            if(bean.pcBean == null || bean.pcBean.targetBean == null){
                return;
            }
            bean.pcBean.targetBean.go(context);
        }
    }

    public static void onClickCPItem(Context context, PersonMainHeadPcBean bean, OnPersonaHeadSelectListener listener){
        // A null bean, null target or empty target falls back to the listener, which then may
        // receive null. Nothing happens if the listener is also null.
        if(bean == null || bean.targetBean == null || bean.targetBean.isEmpty()){
            if(listener != null){
                listener.selectHeadCp(bean);
            }
        }else{
            bean.targetBean.go(context);
        }
    }
}
