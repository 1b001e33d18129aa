/*
 * Binds image beans to square tiles for the settings photo strip, built on BaseQuickAdapter. A
 * bean of item type 0 becomes the picker tile tagged "select". Every other bean becomes an image
 * tile tagged "image" that shows its local path or url, its upload progress and a delete button
 * wired to the listener set from outside. Tile size and padding are computed once in the
 * constructor from the screen width and density.
 */
package com.allavio.bone.shop.service.management.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicImageBean;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class ShopServiceSettingImagesAdapter_ extends BaseQuickAdapter<ShopServiceBasicImageBean, BaseViewHolder> {

    private final CenterCrop centerCrop = new CenterCrop();
    private final RoundTransformation transformation;
    private final int imageHeight;
    /**
     * 10dp in pixels, used as top padding on every tile and as left padding on image tiles.
     */
    private final int itemPadding;

    public ShopServiceSettingImagesAdapter_(Context context, List<ShopServiceBasicImageBean> list) {
        super(R.layout.shop_service_setting_images_adapter_item, list);
        transformation = new RoundTransformation(ScreenUtils.dip2px(context, 5));
        itemPadding = ScreenUtils.dip2px(context, 10);
        // A third of the width left after 15dp side margins and two 10dp gaps, plus 10dp. At 1080
        // pixels with dip2px doubling values, this gives (1080 - 60 - 40) / 3 + 20 = 346.
        imageHeight = ((DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 15) * 2 - ScreenUtils.dip2px(context, 10) * 2) / 3 + ScreenUtils.dip2px(context, 10));

    }

    /**
     * Passed to each image tile on binding; the settings screen sets it right after building the
     * adapter, before the list gets its adapter.
     */
    private UploadImageView.OnClickDeleteListener onClickDeleteListener;

    public void setOnClickDeleteListener(UploadImageView.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    /**
     * 设置View的宽度和高度
     *
     * @param view View
     * @param w    View的宽度
     * @param h    View的高度
     */
    protected void setViewSize(View view, int w, int h) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view not yet attached to a parent may have no layout params, so fresh ones are created
        // instead of edited.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(w, h);
        } else {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopServiceBasicImageBean o) {
        View imageItemLayout = holder.getView(R.id.shop_service_setting_image_item_layout);
        // Tiles are square, imageHeight on each side.
        setViewSize(imageItemLayout, imageHeight, imageHeight);
        FrameLayout selectLayout = holder.getView(R.id.shop_service_setting_image_item_select_layout);
        UploadImageView uploadImageView = holder.getView(R.id.shop_service_setting_image_item_upload_photo);
        if (o.getItemType() == 0) {
            // The tags let code that only holds the row view tell the picker tile from image
            // tiles.
            holder.itemView.setTag("select");
            selectLayout.setVisibility(View.VISIBLE);
            uploadImageView.setHideDelete(true);
            uploadImageView.setOnClickDeleteListener(null);
            uploadImageView.setVisibility(View.GONE);
            // The picker tile gets top padding only, while image tiles also get left padding,
            // which spaces them apart in the row.
            imageItemLayout.setPadding(0, itemPadding, 0, 0);
        } else {
            imageItemLayout.setPadding(itemPadding, itemPadding, 0, 0);
            holder.itemView.setTag("image");
            selectLayout.setVisibility(View.GONE);
            uploadImageView.setVisibility(View.VISIBLE);
            uploadImageView.configTransformations(centerCrop, transformation);
            // The row's layout position at bind time is stored on the tile.
            uploadImageView.setPosition(holder.getLayoutPosition());
            uploadImageView.setHideDelete(false);
            if (!TextUtils.isEmpty(o.getPath())) {
                uploadImageView.setPath(o.getPath());
            } else {
                if (!TextUtils.isEmpty(o.getUrl())) {
                    uploadImageView.setUrl(o.getUrl());
                }
            }
            // Progress and the delete listener are reapplied on every bind because tiles are
            // reused between beans.
            uploadImageView.notifyProgressStatus(o.getState(), o.getProgress());
            uploadImageView.setOnClickDeleteListener(onClickDeleteListener);
        }
    }
}
