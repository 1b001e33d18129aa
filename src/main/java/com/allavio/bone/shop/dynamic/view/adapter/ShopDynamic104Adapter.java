/*
 * Binds ShopDynamic104ItemBean rows into one item layout of type 0, showing user name, date, pet,
 * role, a styled text and an avatar. Each convert call reads the nested text bean to get the text
 * colour and wording. When those are empty, it falls back to a grey colour and to the item's own
 * text. It hides the pet and role views when their values are empty.
 */
package com.allavio.bone.shop.dynamic.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic104ItemBean;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic104ItemTextBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class ShopDynamic104Adapter extends BaseMultiItemQuickAdapter<ShopDynamic104ItemBean, BaseViewHolder> {

    private final RadiusBorderTransformation mRadiusBorderTransformation;
    private final CenterCrop mCenterCrop;

    public ShopDynamic104Adapter(Context context, List<ShopDynamic104ItemBean> data) {
        super(data);
        mCenterCrop = new CenterCrop();
        // Uses an 8 dp radius converted to pixels. The same instance is reused for every avatar.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 8), 0, Color.WHITE);
        addItemType(0, R.layout.shop_dynamic_list_item_104_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopDynamic104ItemBean itemBean) {
        holder.setText(R.id.userNameView, itemBean.getUser_name());
        holder.setText(R.id.dateView, itemBean.getDate());
        holder.setText(R.id.petView, itemBean.getPet());
        holder.setText(R.id.roleView, itemBean.getRole());


        // getTextObj is dereferenced immediately, so each item must carry a text bean.
        ShopDynamic104ItemTextBean textObj = itemBean.getTextObj();
        String textColor = textObj.getColor();
        String textValue = textObj.getText();

        // A null or empty colour falls back to #999999. A non-empty colour must be a string
        // Color.parseColor accepts, such as "#FF6600", otherwise parseColor throws
        // IllegalArgumentException. Example: colour "" and text "hi" give grey "hi", while colour
        // "" and text "" give grey with the item's own getText value.
        holder.setTextColor(R.id.textView, Color.parseColor(TextUtils.isEmpty(textColor) ? "#999999" : textColor));
        holder.setText(R.id.textView, TextUtils.isEmpty(textValue) ? itemBean.getText() : textValue);

        // These are set on every bind so that a recycled row which had a pet or role does not keep
        // showing it for an item without one.
        holder.setGone(R.id.petView, TextUtils.isEmpty(itemBean.getPet()));
        holder.setGone(R.id.roleView, TextUtils.isEmpty(itemBean.getRole()));

        EpetImageView userAvatarView = holder.getView(R.id.userAvatarView);
        userAvatarView.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        userAvatarView.setImageBean(itemBean.getUser_avatar());
    }
}
