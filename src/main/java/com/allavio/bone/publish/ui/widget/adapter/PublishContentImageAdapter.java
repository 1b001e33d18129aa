/*
 * Lays out a three-column grid of images for composing content: items of type 0 become an "add"
 * tile, and items of type 1, which must be UploadFileBean instances, become image tiles showing
 * upload progress and review state. Both tile kinds are sized to one square width computed once in
 * the constructor. A delete listener stored on the adapter is handed to each image tile when it is
 * bound.
 */
package com.allavio.bone.publish.ui.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.publish.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.UploadImageView;
import com.allavio.util.util.ScreenUtils;

/**
 * Description:TODO 发布动态内容适配器
 */
public class PublishContentImageAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {
    private final Context mContext;
    private int mItemWidth;
    private UploadImageView.OnClickDeleteListener onClickDeleteListener;

    public PublishContentImageAdapter(Context context) {
        mContext = context;
        addItemType(0, R.layout.publish_item_publish_content_image_add_layout);
        addItemType(1, R.layout.publish_item_publish_content_image_select_layout);
        // Screen width less 64dp, split into three with integer division; for example, a 1080px
        // screen at 3x density gives (1080 - 192) / 3 = 296px per tile.
        mItemWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(mContext, 64F)) / 3;
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseBean mode) {
        final int type = mode.getItemType();
        // An item type other than 0 or 1 matches no case, so its row is left unbound.
        switch (type) {
            case 0:
                setItemAddImage(holder);
                break;
            case 1:
                setItemImage(holder, mode);
                break;
        }
    }

    /**
     * 多图添加
     * @param holder 条目持有者
     */
    private void setItemAddImage(BaseViewHolder holder){
        final View addImageBg = holder.getView(R.id.add_image_bg);
        // The existing layout params object is edited in place to make the add tile a square of
        // the shared width; the cast requires the background's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) addImageBg.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
    }

    /**
     * 配置条目
     * @param holder 条目持有者
     * @param item 条目元素
     */
    private void setItemImage(BaseViewHolder holder, BaseBean item) {
        // Type 1 items are cast directly, so a type 1 item that is not an UploadFileBean throws
        // ClassCastException.
        final UploadFileBean uploadFileBean = (UploadFileBean) item;
        final UploadImageView uploadImageView = holder.getView(R.id.image);
        final EpetImageView epetImageView = uploadImageView.findViewById(com.allavio.mall.common.R.id.common_view_image_upload);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) epetImageView.getLayoutParams();
        layoutParams.width = mItemWidth;
        layoutParams.height = mItemWidth;
        uploadImageView.setPosition(holder.getAdapterPosition());
        // A local path takes precedence over a remote URL; when both are empty, neither setter is
        // called for this bind.
        if(!TextUtils.isEmpty(uploadFileBean.getPath())){
            uploadImageView.setPath(uploadFileBean.getPath());
        }else if(!TextUtils.isEmpty(uploadFileBean.getUrl())){
            uploadImageView.setUrl(uploadFileBean.getUrl());
        }
        uploadImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        uploadImageView.notifyProgressStatus(uploadFileBean.getState(), uploadFileBean.getProgress());
        uploadImageView.setExamined(uploadFileBean.isExamined());
        // The listener is read at bind time, so a listener set later reaches only tiles bound
        // after that.
        uploadImageView.setOnClickDeleteListener(onClickDeleteListener);
    }

    public void setOnClickDeleteListener(UploadImageView.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }
}
