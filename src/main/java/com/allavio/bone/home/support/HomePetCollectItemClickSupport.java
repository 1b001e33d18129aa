/*
 * Handles taps on a list of PetLuckEquipsBean items belonging to one pet. bindPetData must be
 * called first: it copies whether the pet is the viewer's own, the pet-detail target from its luck
 * bean, and the add-equipment target. onItemClick then routes by item type. Type 2 opens the add
 * target, and only for the owner; type 1 goes to onClickCollect. Before any binding, mSelf is
 * false and both targets are null.
 */
package com.allavio.bone.home.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.bean.pet.PetLuckBean;
import com.allavio.bone.home.bean.pet.PetLuckEquipsBean;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 思路：点击收纳列表的处理
 */
public class HomePetCollectItemClickSupport implements OnItemClickListener {

    private final Context mContext;
    private boolean mSelf;
    private EpetTargetBean petDetailTarget;
    private EpetTargetBean addEquipTarget;

    public HomePetCollectItemClickSupport(Context context){
        this.mContext = context;
    }

    public void bindPetData(PHTemplatePetBean petBean){
        // A null pet leaves the previous binding in place.
        if (null == petBean) return;

        mSelf = petBean.isSelf();
        PetLuckBean luckBean = petBean.getLuckBean();
        // Without a luck bean there is no detail target, so onClickCollect falls back to the
        // item's own target.
        petDetailTarget = null == luckBean ? null : luckBean.target;
        addEquipTarget = petBean.getAddEquipTarget();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object itemBean = adapter.getItem(position);
        if(itemBean instanceof PetLuckEquipsBean){
            PetLuckEquipsBean equipsBean = (PetLuckEquipsBean) itemBean;
            // For pets that are not the viewer's own, type 2 taps do nothing.
            if(equipsBean.getItemType() ==2){//点击添加装备，如果是自己，直接跳转，不是自己就无权限
                if(mSelf){
                    if(null != addEquipTarget){
                        addEquipTarget.go(mContext);
                    }
                }
            }else if(equipsBean.getItemType() == 1){// 点击装备项目处理逻辑
                onClickCollect(mContext, equipsBean);
            }else{// 点击没有装备效果的按钮处理

            }
        }
    }

    /**
     * 点击装备处理逻辑
     * 点齿等效果
     * @param context 上下文
     * @param equipsBean 装备项目
     */
    private void onClickCollect(Context context, PetLuckEquipsBean equipsBean){
        // An item with text goes to the pet detail page when that target exists and is non-empty.
        // If the text is empty or the detail target is missing, the item's own target is used,
        // provided it exists and is non-empty.
        if(!TextUtils.isEmpty(equipsBean.getText()) &&null!=petDetailTarget && !petDetailTarget.isEmpty()){
            petDetailTarget.go(context);
        }else{
            EpetTargetBean itemTarget = equipsBean.getTarget();
            if(null!= itemTarget &&  !itemTarget.isEmpty()){
                itemTarget.go(context);
            }
        }
    }
}
