/*
 * Binds comment rows with an optional reply for ShopDynamic103ItemBean into a single item layout
 * registered as type 0. The constructor builds the CenterCrop and rounded-border transformations
 * once, and every convert call reuses them for the avatar. The constructor also registers
 * replyView for child clicks, so taps on it go to the adapter's child-click listener.
 */
package com.allavio.bone.shop.dynamic.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic103ItemBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.SmileTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class ShopDynamic103Adapter extends BaseMultiItemQuickAdapter<ShopDynamic103ItemBean, BaseViewHolder> {

    private final RadiusBorderTransformation mRadiusBorderTransformation;
    private final CenterCrop mCenterCrop;

    public ShopDynamic103Adapter(Context context, List<ShopDynamic103ItemBean> data) {
        super(data);
        mCenterCrop = new CenterCrop();
        // Built from 6 dp and 2 dp, each converted to pixels, with white as the third argument. It
        // is shared by all rows.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 6), ScreenUtils.dip2px(context, 2), Color.WHITE);
        addItemType(0, R.layout.shop_dynamic_list_item_103_item_layout);
        addChildClickViewIds(R.id.replyView);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopDynamic103ItemBean itemBean) {
        holder.setText(R.id.userNameView, itemBean.getUser_name());
        holder.setText(R.id.dataView, itemBean.getDate());
        SmileTextView smileTextView = holder.getView(R.id.contentView);
        smileTextView.setTextValueByDensity(itemBean.getContent(), 480);

        // There are two different ids here. reply_view, the MixTextView filled below, hides when
        // getReply_user is null or empty. replyView, the child registered for clicks, hides when
        // isCanReply is false. Setting both on every bind keeps a recycled row from carrying over
        // the last item's visibility.
        holder.setGone(R.id.reply_view, TextUtils.isEmpty(itemBean.getReply_user()));
        holder.setGone(R.id.replyView, !itemBean.isCanReply());

        MixTextView mixTextView = holder.getView(R.id.reply_view);
        mixTextView.setText(itemBean.getMixContent(), 480);

        EpetImageView user_avatar = holder.getView(R.id.userAvatarView);
        // Uses the shared transformation instances from the constructor, set on each bind before
        // the avatar image bean is applied.
        user_avatar.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        user_avatar.setImageBean(itemBean.getUser_avatar());
    }
}
