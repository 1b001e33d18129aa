/*
 * Binds each HungBarrelRecordBeanNew to one row of activity_dung_barrel_record_item_layout.
 * BaseQuickAdapter calls convert for each item, which fills the rounded avatar, nickname, colored
 * dung name, dung picture and time. Unlike the garbage record adapter, its constructor takes no
 * Context and sizes its transformation from the application context.
 */
package com.allavio.activity.dung.adapter;

import android.graphics.Color;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBeanNew;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class HungBarrelFriendRecordAdapter extends BaseQuickAdapter<HungBarrelRecordBeanNew, BaseViewHolder> {

    private final RadiusBorderTransformation radiusBorderTransformation;
    private final CenterCrop centerCrop;

    public HungBarrelFriendRecordAdapter() {
        super(R.layout.activity_dung_barrel_record_item_layout);
        // Built once from BaseApplication's context, with 5 and 2 passed through
        // ScreenUtils.dip2px plus white, and shared by every row's avatar.
        this.radiusBorderTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(BaseApplication.getContext(), 5), ScreenUtils.dip2px(BaseApplication.getContext(), 2), Color.WHITE);
        this.centerCrop = new CenterCrop();
    }

    @Override
    protected void convert(BaseViewHolder helper, HungBarrelRecordBeanNew item) {
        EpetImageView photoImageView = helper.getView(R.id.activity_hung_barrel_record_item_photo);
        EpetTextView nameTextView = helper.getView(R.id.activity_hung_barrel_record_item_name);
        EpetTextView titleTextView = helper.getView(R.id.activity_hung_barrel_record_item_title);
        EpetImageView hungImageView = helper.getView(R.id.activity_hung_barrel_record_item_hung);
        EpetTextView timeTextView = helper.getView(R.id.activity_hung_barrel_record_item_time);

        // Crop is listed before the rounded border, and both are configured before setImageBean so
        // the image load uses them.
        photoImageView.configTransformations(centerCrop,radiusBorderTransformation);
        photoImageView.setImageBean(item.getAvatar());

        nameTextView.setText(item.getNickname());
        // The bean's color value goes straight to setTextColor, with no parsing or default applied
        // here, unlike GarbageDetailRecordAdapter.
        titleTextView.setTextColor(item.getColor());
        titleTextView.setText(item.getDung_name());
        hungImageView.setImageUrl(item.getDung_pic());
        timeTextView.setText(item.getTime());
    }
}
