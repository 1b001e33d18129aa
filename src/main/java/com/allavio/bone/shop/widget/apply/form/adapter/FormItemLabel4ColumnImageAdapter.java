/*
 * Binds each cell of a four-column image grid form row. It loads the image with a center crop and
 * rounded corners, shows a delete button only for cells of image type 1, and overlays a progress
 * ring during a partial load. Taps on the delete button reach the adapter's child click listener,
 * which the owner sets.
 */
package com.allavio.bone.shop.widget.apply.form.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.apply.form.bean.FormItemLabel4ColumnImageBean;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class FormItemLabel4ColumnImageAdapter extends BaseMultiItemQuickAdapter<FormItemLabel4ColumnImageBean, BaseViewHolder> {
    private int mRadio;
    private CenterCrop mCenterCrop;
    private RadiusBorderTransformation mRadiusBorderTransformation;
    public FormItemLabel4ColumnImageAdapter(Context context){
        super();
        addItemType(0,R.layout.shop_item_form_4_colunm_image_layout);
        // A 5dp corner radius is converted to pixels once, and the crop and rounding objects are
        // built once and shared by all cells.
        mRadio = ScreenUtils.dip2px(context,5);
        mCenterCrop = new CenterCrop();
        mRadiusBorderTransformation = new RadiusBorderTransformation(mRadio);
        //添加删除图标的点击事件
        addChildClickViewIds(R.id.delete_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FormItemLabel4ColumnImageBean item) {
        EpetImageView imageView = helper.getView(R.id.image);
        EpetImageView delteBtn = helper.getView(R.id.delete_btn);
        FrameLayout frameLayout = helper.getView(R.id.progress_layout);
        CircleProgressView progressView = helper.getView(R.id.progress_view);
        //设置删除删除图片的显示
        delteBtn.setVisibility(item.getImageType()==1?View.VISIBLE:View.GONE);
        //使用默认转换，防止之前图片的属性继承到现有图片对象中
        imageView.configTransformations(mCenterCrop,mRadiusBorderTransformation);
        imageView.setImageUrl(item.getImageUrl());
        //配置进度条
        int progress = item.getProgress();
        // Same rule as the two-column grid: only values from 1 to 99 show the ring.
        if(progress < 100 && progress > 0){
            frameLayout.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }else{
            frameLayout.setVisibility(View.GONE);
        }
    }
}
