/*
 * Binds one pet row of a vertical list: name, avatar, type and age, a checked state, and a
 * certificate image that may still be uploading. initViews looks up the child views once per view
 * holder, and initData fills them from a ShopServiceMainItem107ItemPetBean. When the certificate
 * has a local path, initData attaches an upload listener to it and starts the upload. Progress
 * goes to the certificate image, and a finished upload's path goes to the listener given at
 * construction. The class also implements the upload callbacks itself, reading the certificate
 * from the last bound bean in itemBean.
 */
package com.allavio.bone.shop.service.create.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem107ItemPetBean;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem107Cell;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

public class ShopServiceMainItemTemplateView107Item extends ZLVerticalListView.ZLVerticalListViewItem<ShopServiceMainItem107ItemPetBean> implements OnSingleFileUploadListener{
    View bgLayout;
    EpetImageView imageView;
    TextView nameView;
    TextView contentView;
    UploadImageView certificateImageView;
    View gouView;

    /**
     * The last bean passed to initData; the class's own progress and success callbacks read its
     * certificate from here.
     */
    ShopServiceMainItem107ItemPetBean itemBean = null;

    /**
     * Receives the uploaded certificate path from onSingleSucceed; it is set once, in the
     * constructor.
     */
    private ShopServiceMainItem107Cell.OnSingleFileUploadListener onSingleFileUploadListener;

    /**
     * viewTypeId, layoutId and the child ids go unchanged to the list item base; only the upload
     * listener is kept here.
     */
    public ShopServiceMainItemTemplateView107Item(int viewTypeId, int layoutId, ShopServiceMainItem107Cell.OnSingleFileUploadListener onSingleFileUploadListener, int... childResIds) {
        super(viewTypeId, layoutId, childResIds);
        this.onSingleFileUploadListener = onSingleFileUploadListener;
    }

    @Override
    protected void initViews(BaseViewHolder viewHolder) {
        final Context context = viewHolder.itemView.getContext();
        nameView = viewHolder.itemView.findViewById(R.id.nameView);
        contentView = viewHolder.itemView.findViewById(R.id.contentView);

        imageView = viewHolder.itemView.findViewById(R.id.imageView);
        // The avatar is center-cropped and then given the rounded border transformation, with 5dp
        // and 2dp converted to pixels for the current screen density.
        imageView.configTransformations(new CenterCrop(), new RadiusBorderTransformation( ScreenUtils.dip2px(context, 5), ScreenUtils.dip2px(context, 2),  0xFFFFFFFF));

        certificateImageView = viewHolder.itemView.findViewById(R.id.certificateImageView);
        // The certificate is display-only in this row, so its delete control is hidden; it gets
        // the same crop and border as the avatar.
        certificateImageView.setHideDelete(true);
        certificateImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        certificateImageView.configTransformations(new CenterCrop(), new RadiusBorderTransformation( ScreenUtils.dip2px(context, 5), ScreenUtils.dip2px(context, 2),  0xFFFFFFFF));

        bgLayout = viewHolder.itemView.findViewById(R.id.bgLayout);
        gouView = viewHolder.itemView.findViewById(R.id.gouView);
    }

    @Override
    protected void initData(ShopServiceMainItem107ItemPetBean itemBean) {
        this.itemBean = itemBean;
        nameView.setText(itemBean.getPet_name());
        imageView.setImageBean(this.itemBean.getPet_avatar());
        // Type and age are joined by three spaces, so "Poodle" and "2" give "Poodle   2".
        contentView.setText(String.format("%s   %s", itemBean.getPet_type(), itemBean.getAge()));
        // Checked rows get the stroked background and a visible check mark; unchecked rows get the
        // grey-bordered background, and the mark is removed from layout with GONE.
        bgLayout.setBackgroundResource(itemBean.isCheck()? R.drawable.resource_shape_rectangle_stroke_ffd600_w1dp_r5dp:R.drawable.resource_shape_rectangle_solid_trans_border_ffe7e7e7_corner_5);
        gouView.setVisibility(itemBean.isCheck()?View.VISIBLE:View.GONE);

        // A non-empty local path means the certificate still has to be uploaded. The row registers
        // a listener bound to this row's image and bean, shows the local file, then starts the upload. Without a local
        // path, the remote URL is shown instead.
        if(itemBean.getDogPaper() != null && !TextUtils.isEmpty(itemBean.getDogPaper().getPath())){
            // certificateImageView and itemBean are reassigned on every bind, so these finals tie
            // the callback to the view and bean that are current at this moment.
            final UploadImageView rowImageView = certificateImageView;
            final ShopServiceMainItem107ItemPetBean rowBean = itemBean;
            itemBean.getDogPaper().setOnSingleFileUploadListener(new OnSingleFileUploadListener() {
                @Override
                public void onSingleProgress(String groupName, String fileKey, long writeBytes, long totalBytes, float progress) {
                    // Progress is a float and only exact multiples of 10 are forwarded: 30.0
                    // updates the image as 30, while 35.5 is skipped. The certificate is checked
                    // for null before its state is read.
                    if(progress%10 == 0 && rowBean.getDogPaper() != null){
                        rowImageView.notifyProgressStatus(rowBean.getDogPaper().getState(), (int)progress);
                    }
                }

                @Override
                public void onSingleSucceed(String groupName, String fileKey, String path, String bizContent) {
                    // Success is routed through the outer class so that the path reaches the
                    // constructor's listener.
                    ShopServiceMainItemTemplateView107Item.this.onSingleSucceed(groupName, fileKey, path, bizContent);
                }

                @Override
                public void onSingleFailed(String groupName, String fileKey, int state, String reason) {}
            });
            certificateImageView.setPath(itemBean.getDogPaper().getPath());
            itemBean.getDogPaper().startUpload();
        }else if(itemBean.getDogPaper() != null){
            // With no local path only the remote URL is shown and no upload starts; a null
            // certificate leaves the image untouched.
            certificateImageView.setUrl(itemBean.getDogPaper().getUrl());
        }
    }

    @Override
    public void onSingleProgress(String groupName, String fileKey, long writeBytes, long totalBytes, float progress) {
        EpetLogger.d("----onSingleProgress-"+itemBean.getDogPaper().getProgress()+" "+progress);
        if(progress%10 == 0 && itemBean != null && itemBean.getDogPaper() != null){
            certificateImageView.notifyProgressStatus(itemBean.getDogPaper().getState(), (int)progress);
        }
    }

    @Override
    public void onSingleSucceed(String groupName, String fileKey, String path, String bizContent) {
        EpetLogger.d("----onSingleSucceed-"+itemBean.getDogPaper().getUrl()+" "+path);
        onSingleFileUploadListener.onSingleSucceed(path);
    }

    @Override
    public void onSingleFailed(String groupName, String fileKey, int state, String reason) {}

}
