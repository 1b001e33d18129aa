/*
 * Binds each cell of a two-column image form row. It loads the set image, or the click image when
 * none is set, and overlays a progress ring while a load is partway done.
 */
package com.allavio.bone.shop.widget.apply.form.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.widget.apply.form.bean.FormItemLabel2ColumnImageBean;
import com.allavio.mall.common.util.image.glide.progress.CircleProgressView;
import com.allavio.mall.common.widget.EpetImageView;

public class FormItemLabel2ColumnImageAdapter extends BaseMultiItemQuickAdapter<FormItemLabel2ColumnImageBean, BaseViewHolder> {
    public FormItemLabel2ColumnImageAdapter(){
        super();
        // Only item type 0 has a layout registered.
        addItemType(0,R.layout.shop_item_form_2_colunm_image_layout);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FormItemLabel2ColumnImageBean item) {
        EpetImageView imageView = helper.getView(R.id.image);
        FrameLayout frameLayout = helper.getView(R.id.progress_layout);
        CircleProgressView progressView = helper.getView(R.id.progress_view);
        //加载的图片
        String url = item.getDefaultValue();
        // Falls back to getClickImage when the default value is null or empty.
        imageView.setImageUrl(TextUtils.isEmpty(url)?item.getClickImage():url);
        //配置进度条
        int progress = item.getProgress();
        // Only progress strictly between 0 and 100 shows the ring. A value of 45 shows it at 45,
        // while 0 or 100 hide it, so finished cells and cells that have not started look the same.
        if(progress < 100 && progress > 0){
            frameLayout.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }else{
            frameLayout.setVisibility(View.GONE);
        }
    }
}
