/*
 * Binds each garbage-can record to one row of activity_dung_bag_garbage_can_item_layout.
 * BaseQuickAdapter inflates that layout and calls convert for each item. convert copies the
 * avatar, nickname, action, dung picture, time and dung name from a GarbageRecordBean into the
 * row's views. The crop and rounded-corner transformations are built once per adapter and shared
 * by every row.
 */
package com.allavio.activity.dung.adapter;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.GarbageRecordBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class GarbageDetailRecordAdapter extends BaseQuickAdapter<GarbageRecordBean, BaseViewHolder> {

    private final CenterCrop centerCrop;
    private final RadiusBorderTransformation transformation;

    public GarbageDetailRecordAdapter(Context context) {
        super(R.layout.activity_dung_bag_garbage_can_item_layout);
        centerCrop = new CenterCrop();
        // ScreenUtils.dip2px turns 5 into a device-dependent pixel radius, so the Context is used
        // only here and is not kept.
        transformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5));
    }

    @Override
    protected void convert(BaseViewHolder helper, GarbageRecordBean item) {
        EpetImageView avatarImageView = (EpetImageView)helper.getView(R.id.activity_trash_detail_item_imageView);
        EpetTextView nameTextView = (EpetTextView)helper.getView(R.id.activity_trash_detail_item_nameTextView);
        EpetTextView actionTextView = (EpetTextView)helper.getView(R.id.activity_trash_detail_item_actionTextView);
        EpetImageView dungImageView = (EpetImageView)helper.getView(R.id.activity_trash_detail_item_dungImageView);
        EpetTextView dungTextView = (EpetTextView)helper.getView(R.id.activity_trash_detail_item_dungTextView);
        EpetTextView timeTextView = (EpetTextView)helper.getView(R.id.activity_trash_detail_item_timeTextView);

        // The transformations are configured before the image is set, so the avatar is cropped to
        // fill and then rounded. The same two instances serve every row.
        avatarImageView.configTransformations(centerCrop,transformation);
        avatarImageView.setImageBean(item.getAvatar());

        nameTextView.setText(item.getNickName());
        actionTextView.setText(item.getActionName());

        dungImageView.setImageUrl(item.getDungPic());

        timeTextView.setText(item.getTime());

        // Color.parseColor throws on a string it cannot read, so the server color is parsed only
        // when ColorUtils.isColor accepts it; otherwise the text falls back to gray #666666. A
        // color is set on every bind because rows are recycled and would otherwise keep an earlier
        // item's color.
        if(ColorUtils.isColor(item.getColor())){
            dungTextView.setTextColor(Color.parseColor(item.getColor()));
        }else{
            dungTextView.setTextColor(Color.parseColor("#666666"));
        }
        dungTextView.setText(item.getDungName());
    }
}
