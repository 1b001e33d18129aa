/*
 * Binds one row of the garbage-can activity record list: avatar, nickname, action, item picture
 * and name, and time. The layout comes from getLayoutRes, and the base adapter calls bindData for
 * each item. Each row gets a centre-cropped avatar with 5dp rounded corners, and a server-supplied
 * name colour when it is valid.
 */
package com.allavio.activity.dung.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.garbage.DungBagGarbageCanItemBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ColorUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;

public class DungBagDetailRecordAdapter extends BaseRecyclerAdapter<DungBagGarbageCanItemBean> {
    /**
     * One CenterCrop and one corner transformation are built once and shared by all rows instead
     * of being created on every bind.
     */
    private final CenterCrop centerCrop = new CenterCrop();
    private final RadiusBorderTransformation circleTransformation;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dung_bag_garbage_can_item_layout;
    }

    /**
     * The context is only used to convert 5dp to pixels for the corner radius.
     */
    public DungBagDetailRecordAdapter(Context context, List<DungBagGarbageCanItemBean> data) {
        super(data);
        circleTransformation = new RadiusBorderTransformation(ScreenUtils.dip2px(context, 5));
    }

    @Override
    public void bindData(BaseRecyclerAdapter.ViewHolder holder, View itemView, DungBagGarbageCanItemBean bean, int position) {
        // Item 点击监听
        super.addClickItemViewEvent(itemView.findViewById(R.id.activity_trash_detail_item_layout),position);
        // 用户头像
        EpetImageView userView = itemView.findViewById(R.id.activity_trash_detail_item_imageView);
        // Centre-crop runs before the corner rounding, so the image fills the square first and is
        // then rounded.
        userView.configTransformations(centerCrop, circleTransformation);
        // 用户名
        EpetTextView userNameView = itemView.findViewById(R.id.activity_trash_detail_item_nameTextView);
        // 操作
        EpetTextView actionNameView = itemView.findViewById(R.id.activity_trash_detail_item_actionTextView);
        // 垃圾桶或者垃圾图片
        EpetImageView dungImageView = itemView.findViewById(R.id.activity_trash_detail_item_dungImageView);
        // 垃圾桶或者垃圾名称
        EpetTextView dungNameView = itemView.findViewById(R.id.activity_trash_detail_item_dungTextView);

        // 操作时间
        EpetTextView actionTimeView = itemView.findViewById(R.id.activity_trash_detail_item_timeTextView);
        // 赋值
        userView.setImageBean(bean.getAvatar());
        // 用户昵称
        userNameView.setText(bean.getNickName());
        // 行为
        actionNameView.setText(bean.getActionName());
        // 垃圾桶或者垃圾图片
        dungImageView.setImageUrl(bean.getDungPic());
        // 操作时间
        actionTimeView.setText(bean.getTime());
        // 标题
        dungNameView.setText(bean.getDungName());
        // 名称的颜色
        if (ColorUtils.isColor(bean.getColor())) {
            dungNameView.setTextColor(Color.parseColor(bean.getColor()));
        } else {
            dungNameView.setTextColor(Color.parseColor("#666666"));
        }
    }
}
