/*
 * Binds review-style rows for ShopDynamic107ItemBean, showing user and pet details, a star rating,
 * a separator line and a horizontal strip of photo thumbnails. Sizes and transformations are made
 * once in the constructor and reused by every convert call. Thumbnails come from getCutPhotos, but
 * a tap on one opens the image browser over the URLs of getBigPhotos at the tapped position, so
 * the two lists line up by index. Items where isOffice is true hide the rating and show a fixed
 * icon in place of the pet avatar.
 */
package com.allavio.bone.shop.dynamic.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.details.view.ShopImageItemView;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic107ItemBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;
import com.allavio.widget.ratingstar.RatingStarView;

import java.util.ArrayList;
import java.util.List;

public class ShopDynamic107Adapter extends BaseMultiItemQuickAdapter<ShopDynamic107ItemBean, BaseViewHolder> {

    private final RadiusBorderTransformation mRadiusBorderTransformation;
    private final CircleTransformation mPetRadiusBorderTransformation;

    /**
     * Width in pixels of each thumbnail, converted once in the constructor from 70 dp.
     */
    private int photoItemWidth = 0;

    public ShopDynamic107Adapter(Context context, List<ShopDynamic107ItemBean> data) {
        super(data);
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 13), 0, Color.WHITE);
        // Circle crop for the pet avatar, built from 2 dp converted to pixels, with white as the
        // second argument.
        mPetRadiusBorderTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        photoItemWidth = ScreenUtils.dip2px(context, 70);
        addItemType(0, R.layout.shop_dynamic_list_item_107_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopDynamic107ItemBean itemBean) {
        holder.setText(R.id.userNameView, itemBean.getUser_name());
        holder.setText(R.id.dateView, itemBean.getDate());
        holder.setText(R.id.contentView, itemBean.getContent());
        holder.setText(R.id.petTypeView, itemBean.getPetTypeName());

        // Hidden when the pet type name is null or empty. Setting this on each bind keeps recycled
        // rows correct.
        holder.setGone(R.id.petTypeView, TextUtils.isEmpty(itemBean.getPetTypeName()));

        // lineView is shown only when hasLine returns true.
        holder.setGone(R.id.lineView, !itemBean.hasLine());

        ZLHorizontalRecyclerView subRecyclerView = holder.getView(R.id.photoView);
        subRecyclerView.setItemWidth(photoItemWidth);
        subRecyclerView.addItemType(new ShopImageItemView(0, R.layout.common_image_item_layout));
        // The lambda captures the itemBean of this bind, and the big photo URLs are collected on
        // each tap. position is the index of the tapped thumbnail. For example, tapping the second
        // of three thumbnails opens the browser at index 1 of the big-photo URL list.
        subRecyclerView.setOnRecyclerViewItemClickListener((mAdapter, view, position) -> {
            List<String> images = new ArrayList<>();
            for (ImageBean imageBean : itemBean.getBigPhotos()) {
                images.add(imageBean.getUrl());
            }
            ImageBrowserHelper.startImageBrowser(view.getContext(), images, position);
        });
        // Loads the data only after the item width, the item type and the click listener have been
        // set.
        subRecyclerView.initData(itemBean.getCutPhotos());

        RatingStarView ratingStarView = holder.getView(R.id.starView);
        ratingStarView.setRating(itemBean.getStar());

        EpetImageView user_avatar = holder.getView(R.id.userAvatarView);
        user_avatar.configTransformation(mRadiusBorderTransformation);
        user_avatar.setImageBean(itemBean.getUser_avatar());

        EpetImageView pet_avatar = holder.getView(R.id.petAvatarView);
        pet_avatar.configTransformation(mPetRadiusBorderTransformation);
        // Both branches set the starLayout visibility and the pet avatar because rows are
        // recycled. Without this, an official item would leave the stars hidden and the icon
        // showing for the next regular item bound to the same row.
        if (itemBean.isOffice()) {
            holder.setGone(R.id.starLayout, true);
            pet_avatar.setImageRes(R.drawable.resource_icon_vip);
        } else {
            holder.setGone(R.id.starLayout, false);
            pet_avatar.setImageBean(itemBean.getPet_avatar());
        }
    }
}
