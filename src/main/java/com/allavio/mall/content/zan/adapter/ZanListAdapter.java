/*
 * Binds each ZanBean to a row of content_item_zan_layout showing a cropped, rounded avatar, the
 * nickname, an optional pet name and the like time. The crop and rounded-corner transformations
 * are created once in the constructor and reused for every row. Rows whose bean has no pet hide
 * the pet label.
 */
package com.allavio.mall.content.zan.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.zan.bean.ZanBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class ZanListAdapter extends BaseQuickAdapter<ZanBean, BaseViewHolder> {
    private CenterCrop mCenterCrop = new CenterCrop();
    private RadiusBorderTransformation mRadiusBorderTransformation;

    public ZanListAdapter(Context context) {
        super(R.layout.content_item_zan_layout);
        // The 10dp corner radius is converted to pixels with the given context's screen density,
        // so the adapter needs a context when it is created.
        mRadiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10));
    }

    @Override
    protected void convert(BaseViewHolder helper, ZanBean item) {
        EpetImageView imageView = helper.getView(R.id.content_zan_avatar);
        EpetTextView nickName = helper.getView(R.id.content_zan_nick_name);
        EpetTextView petNickName = helper.getView(R.id.content_zan_pet_nick_name);
        EpetTextView time = helper.getView(R.id.content_zan_time);
        // The shared transformations are applied on every bind, before the image is set.
        imageView.configTransformations(mCenterCrop, mRadiusBorderTransformation);
        imageView.setImageBean(item.getAvatar());
        nickName.setText(item.getNickname());
        PetBean pet = item.getPet();
        // Visibility is set in both branches so a recycled row never keeps the pet label state
        // left by its previous item.
        if (pet == null) {
            petNickName.setVisibility(View.GONE);
        } else {
            petNickName.setVisibility(View.VISIBLE);
            petNickName.setTextGone(pet.getPetName());
        }
        time.setText(item.getTime());
    }
}
