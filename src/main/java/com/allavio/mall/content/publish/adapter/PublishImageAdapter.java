/*
 * Lays out the image grid of a publish form: type 0 items are the add-image tile and type 1 items
 * are UploadFileBean images with upload state. Both tiles are sized to a square a third of the
 * screen width minus fixed spacing. Image rows forward the row position, the source, the upload
 * progress, the review flag and the shared delete listener to UploadImageView.
 */
package com.allavio.mall.content.publish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.mall.content.R;
import com.allavio.util.util.ScreenUtils;

public class PublishImageAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    private Context mContext;
    private int mItemWidth;
    private int mImageMargin;
    private UploadImageView.OnClickDeleteListener onClickDeleteListener;

    public PublishImageAdapter(Context context) {
        this.mContext = context;
        addItemType(0, R.layout.content_item_publish_circle_add_image_layout);
        addItemType(1, R.layout.content_item_publish_circle_image_layout);
        // Tile side in pixels: screen width minus 46dp, split three ways with integer division;
        // e.g. a 1080px screen at density 3 gives (1080 - 138) / 3 = 314.
        mItemWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(mContext, 46)) / 3;
        mImageMargin = ScreenUtils.dip2px(mContext, 5);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        // Any item type other than 0 or 1 is left unbound.
        switch (item.getItemType()) {
            case 0:
                setItemAddImage(helper, item);
                break;
            case 1:
                setItemImage(helper, item);
                break;
        }
    }

    private void setItemAddImage(BaseViewHolder helper, BaseBean item) {
        View container = helper.getView(R.id.add_image_bg);
        // The existing layout params object is resized in place to a mItemWidth square.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
    }

    private void setItemImage(BaseViewHolder helper, BaseBean item) {
        // Type 1 items must be UploadFileBean instances, or this cast throws ClassCastException.
        UploadFileBean bean = (UploadFileBean) item;
        UploadImageView uploadImageView = helper.getView(R.id.content_circle_publish_image);
        EpetImageView imageView = uploadImageView.findViewById(com.allavio.mall.common.R.id.common_view_image_upload);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
        uploadImageView.setPosition(helper.getAdapterPosition());
        // A local path wins over a remote URL; when both are empty neither source is set on the
        // view.
        if (!TextUtils.isEmpty(bean.getPath())) {
            uploadImageView.setPath(bean.getPath());
        } else if (!TextUtils.isEmpty(bean.getUrl())) {
            uploadImageView.setUrl(bean.getUrl());
        }
        uploadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        uploadImageView.notifyProgressStatus(bean.getState(), bean.getProgress());
        // The listener set through setOnClickDeleteListener is handed to each row; it stays null
        // until that setter is called.
        uploadImageView.setOnClickDeleteListener(onClickDeleteListener);
        uploadImageView.setExamined(bean.isExamined());
    }

    public void setOnClickDeleteListener(UploadImageView.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }
}
