/*
 * Binds image beans to rows of a photo list. A bean of item type 0 shows a picker frame. Any other
 * bean shows an UploadImageView with a rounded, center-cropped image, upload progress and a delete
 * button. Row height is worked out once from the screen width in the constructor.
 */
package com.allavio.bone.shop.service.management.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicImageBean;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class ShopServiceSettingImagesAdapter extends BaseRecyclerAdapter<ShopServiceBasicImageBean> {

    private final CenterCrop centerCrop = new CenterCrop();
    private final RoundTransformation transformation;
    private final int imageHeight;

    public ShopServiceSettingImagesAdapter(Context context, List<ShopServiceBasicImageBean> list) {
        super(list);
        // Corners are rounded by 5dp converted to pixels.
        transformation = new RoundTransformation(ScreenUtils.dip2px(context, 5));
        // Height is a third of the screen width less 15dp margins on both sides and two 10dp gaps,
        // plus 10dp. At 1080 pixels wide, with dip2px doubling values, the integer result is (1080
        // - 60 - 40) / 3 + 20 = 346.
        imageHeight = ((DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(context, 15) * 2 - ScreenUtils.dip2px(context, 10) * 2) / 3 + ScreenUtils.dip2px(context, 10));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.shop_service_setting_images_adapter_item;
    }

    /**
     * Handed to each image row when it is bound, so it should be set before rows are drawn.
     */
    private UploadImageView.OnClickDeleteListener onClickDeleteListener;

    public void setOnClickDeleteListener(UploadImageView.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    @Override
    public void bindData(ViewHolder holder, View view, ShopServiceBasicImageBean o, int position) {
        super.addClickItemViewEvent(view.findViewById(R.id.shop_service_setting_image_item_layout), position);
        // Each row fills the width and takes the computed height.
        super.setViewSize(view.findViewById(R.id.shop_service_setting_image_item_layout), ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        FrameLayout selectLayout = view.findViewById(R.id.shop_service_setting_image_item_select_layout);
        UploadImageView uploadImageView = view.findViewById(R.id.shop_service_setting_image_item_upload_photo);
        if (o.getItemType() == 0) {
            selectLayout.setVisibility(View.VISIBLE);
            uploadImageView.setHideDelete(true);
            // Rows are reused, so the picker branch clears the delete listener and hides the
            // delete button that an earlier image row may have left.
            uploadImageView.setOnClickDeleteListener(null);
            uploadImageView.setVisibility(View.GONE);
        } else {
            selectLayout.setVisibility(View.GONE);
            uploadImageView.setVisibility(View.VISIBLE);
            uploadImageView.configTransformations(centerCrop, transformation);
            uploadImageView.setPosition(position);
            uploadImageView.setHideDelete(false);
            // A local path wins over a remote url; with neither set, no image is loaded here.
            if (!TextUtils.isEmpty(o.getPath())) {
                uploadImageView.setPath(o.getPath());
            } else {
                if (!TextUtils.isEmpty(o.getUrl())) {
                    uploadImageView.setUrl(o.getUrl());
                }
            }
            // Progress is applied on every bind so a reused row shows this bean's upload state.
            uploadImageView.notifyProgressStatus(o.getState(), o.getProgress());
            uploadImageView.setOnClickDeleteListener(onClickDeleteListener);
        }
    }
}
