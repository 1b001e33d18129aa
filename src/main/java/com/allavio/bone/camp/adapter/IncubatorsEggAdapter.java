/*
 * Binds one egg cell of the incubator grid. Each cell shows the egg and ground images, an optional
 * occupant avatar with a colored rounded border, an optional mixed-text description, at most one
 * action button, and a count badge. Every optional view is set visible or hidden on each bind, so
 * a recycled cell does not keep the previous egg's visibility.
 */
package com.allavio.bone.camp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.camp.bean.incubator.IncubatorItemEggBean;
import com.allavio.bone.camp.view.IncubatorButton;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class IncubatorsEggAdapter extends BaseQuickAdapter<IncubatorItemEggBean, BaseViewHolder> {
    private final CenterCrop mCenterCrop;
    private final int mAvatarBorderWidth;
    private final int mAvatarRadius;

    /**
     * The egg list is passed straight to the base adapter as its data; the 1.5dp border and 5dp
     * radius are converted to pixels once per adapter.
     */
    public IncubatorsEggAdapter(Context context, List<IncubatorItemEggBean> eggs) {
        super(R.layout.chat_camp_incubator_item_egg_layout, eggs);
        mAvatarBorderWidth = ScreenUtils.dip2px(context, 1.5f);
        mAvatarRadius = ScreenUtils.dip2px(context, 5f);
        mCenterCrop = new CenterCrop();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, IncubatorItemEggBean incubatorItemTempBean) {
        EpetImageView egg = baseViewHolder.getView(R.id.chat_camp_incubator_item_egg);
        EpetImageView avatar = baseViewHolder.getView(R.id.chat_camp_incubator_item_avatar);
        IncubatorButton button = baseViewHolder.getView(R.id.chat_camp_incubator_item_btn);
        MixTextView des = baseViewHolder.getView(R.id.chat_camp_incubator_item_des);
        EpetImageView bg = baseViewHolder.getView(R.id.chat_camp_incubator_item_prospect_grass);
        egg.setImageBean(incubatorItemTempBean.getEggImg());
        bg.setImageBean(incubatorItemTempBean.getPositionImg());
        String avatar_src = incubatorItemTempBean.getAvatar();
        // A null or empty avatar URL removes the avatar with GONE; otherwise the egg's avatar
        // color must parse with Color.parseColor or this throws.
        if (TextUtils.isEmpty(avatar_src)) {
            avatar.setVisibility(View.GONE);
        } else {
            avatar.configTransformations(mCenterCrop, new RadiusBorderTransformation(mAvatarRadius, mAvatarBorderWidth, Color.parseColor(incubatorItemTempBean.getAvatarColor())));
            avatar.setVisibility(View.VISIBLE);
            avatar.setImageUrl(avatar_src);
        }
        JSONArray content = incubatorItemTempBean.getPositionContent();
        if (content == null || content.size() == 0) {
            // INVISIBLE rather than GONE keeps the space the description would take in the layout.
            des.setVisibility(View.INVISIBLE);
        } else {
            des.setVisibility(View.VISIBLE);
            des.setText(content);
        }
        List<ButtonBean> buttons = incubatorItemTempBean.getButtons();
        if (buttons != null && !buttons.isEmpty()) {
            button.setVisibility(View.VISIBLE);
            // Only the first ButtonBean is drawn; any further buttons in the list are not shown.
            button.applyStyle(buttons.get(0), true);
        } else {
            button.setVisibility(View.GONE);
        }
        EpetTextView num = baseViewHolder.getView(R.id.chat_camp_incubator_item_prospect_num);
        // The count badge is hidden for null, "" or "0"; otherwise the count is prefixed with x,
        // e.g. "3" becomes "x3".
        if (TextUtils.isEmpty(incubatorItemTempBean.getNum()) || "0".equals(incubatorItemTempBean.getNum())) {
            num.setVisibility(View.GONE);
        } else {
            num.setVisibility(View.VISIBLE);
            num.setText(String.format("x%s", incubatorItemTempBean.getNum()));
        }

    }
}
