/*
 * Fills the rows of a list of users who liked a post. BaseQuickAdapter inflates the layout passed
 * to the constructor and calls convert once per bound row. convert loads the avatar with a center
 * crop and a 10dp radius border, then sets the nickname and time text. Both transformations are
 * built once and shared by every row.
 */
package com.allavio.mall.content.detail_news.adapter;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail_news.bean.like.CDNTemplateNewLikeItemBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class CircleDetailNewsLikeAdapter extends BaseQuickAdapter<CDNTemplateNewLikeItemBean, BaseViewHolder> {
    private final CenterCrop centerCrop = new CenterCrop();
    private final RadiusBorderTransformation radiusBorderTransformation;
    public CircleDetailNewsLikeAdapter(Context context) {
        super(R.layout.content_circle_detail_news_like_item_layout);
        // The 10dp radius is converted to pixels with the given context, so the context is used
        // only here.
        radiusBorderTransformation=new RadiusBorderTransformation(ScreenUtils.dip2px(context, 10));
    }

    @Override
    protected void convert(BaseViewHolder holder, CDNTemplateNewLikeItemBean itemData) {

        EpetImageView headImageView=holder.getView(R.id.headImageView);
        headImageView.configTransformations(centerCrop, radiusBorderTransformation);
        headImageView.setImageBean(itemData.getAvatar());
        //昵称
        holder.setText(R.id.nameTextView, itemData.getNickname());
        //提示信息
        holder.setText(R.id.timeView, itemData.getTime());
    }

}
