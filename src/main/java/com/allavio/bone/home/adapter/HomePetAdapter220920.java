/*
 * Binds a pet list with two item types. Type 0 uses an "add" layout that convert leaves unbound,
 * and type 1 shows a pet's avatar, name and charm level. Sizes are computed once in the
 * constructor from the screen width and dp values, then reused by every bind. The user's own pet
 * gets the full width and an upgrade icon, while other pets are 25dp narrower and show an arrow
 * instead. Avatar long-clicks and avatar or upgrade clicks are registered as child events for the
 * host's adapter listeners.
 */
package com.allavio.bone.home.adapter;

import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000LuckLevelBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

public class HomePetAdapter220920 extends BaseMultiItemQuickAdapter<PHTemplatePetBean, BaseViewHolder> {

    private final int itemWidth;
    private final int itemHeight;
    private final int otherItemInset;

    /**
     * The two transformations are created once and shared by every avatar bind instead of being
     * allocated per item.
     */
    private final CenterCrop centerCrop;
    private final CircleTransformation circleTransformation;

    public HomePetAdapter220920(){
        addItemType(0, R.layout.home_main_pet_item_0_add_view_220920);
        addItemType(1, R.layout.home_main_pet_item_1_info_view_220920);

        // The width is the screen width minus 140dp. For example, on a 1080px screen where 140dp
        // converts to 420px, the width is 660px and the 70dp height is 210px.
        itemWidth = DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(BaseApplication.getContext(), 140);
        itemHeight = ScreenUtils.dip2px(BaseApplication.getContext(), 70);
        otherItemInset = ScreenUtils.dip2px(BaseApplication.getContext(), 25);

        centerCrop = new CenterCrop();
        circleTransformation = new CircleTransformation();

        //设置子view长按事件ID
        super.addChildLongClickViewIds(R.id.home_main_pet_item_info_avatar);
        super.addChildClickViewIds(R.id.home_main_pet_item_info_avatar,
                R.id.home_main_pet_item_info_charm_upgrade);
    }

    @Override
    protected void convert(BaseViewHolder holder, PHTemplatePetBean item) {
        if(item.getItemType() == 1){
            handledTemplate1(holder, item);
        }

    }

    protected void handledTemplate1(BaseViewHolder holder, PHTemplatePetBean bean){
        View itemInfoLayout = holder.getView(R.id.home_main_pet_item_info_layout);
        if(bean.isSelf()){
            // Both branches set the size on every bind because holders are recycled between own
            // and other pets. With the numbers above, another pet's row is 660 − 75 = 585px wide.
            ViewUtils.setViewSize(itemInfoLayout, itemWidth, itemHeight);
        }else{
            ViewUtils.setViewSize(itemInfoLayout, itemWidth - otherItemInset, itemHeight);
        }

        EpetImageView imgAvatar = holder.getView(R.id.home_main_pet_item_info_avatar);
        EpetTextView tvPetName = holder.getView(R.id.home_main_pet_item_info_name);
        EpetTextView tvCharmValue = holder.getView(R.id.home_main_pet_item_info_charm_value);
        EpetImageView imgCharmIcon = holder.getView(R.id.home_main_pet_item_info_charm_icon);
        EpetImageView imgCharmUpgrade = holder.getView(R.id.home_main_pet_item_info_charm_upgrade);
        View imgArrow = holder.getView(R.id.home_main_pet_item_info_arrow);

        //设置宠物头像
        imgAvatar.configTransformations(centerCrop, circleTransformation);
        imgAvatar.setImageUrl(bean.getPetPhotoUrl());

        tvPetName.setText(bean.getPetName());

        final CT1000LuckLevelBean luckLevelBean = bean.luckBean;
        if(null != luckLevelBean){
            tvCharmValue.setText(luckLevelBean.level);
            imgCharmIcon.setImageUrl(luckLevelBean.indexIcon);
        }else{
            tvCharmValue.setText("");

            imgCharmIcon.setImageDrawable(null);
        }

        // Both visibilities are set in each branch for the same recycling reason, so exactly one
        // of the arrow and the upgrade icon shows.
        if(bean.isSelf()){
            imgArrow.setVisibility(View.GONE);
            imgCharmUpgrade.setVisibility(View.VISIBLE);
        }else{
            imgArrow.setVisibility(View.VISIBLE);
            imgCharmUpgrade.setVisibility(View.GONE);
        }

    }
}
