/*
 * Renders one cell of the media list, either as a date header (item type 0) or as a photo or video
 * thumbnail (item type 1), chosen per bean in bindBean. A separate select-mode flag, set through
 * notifyStatus, decides whether the header's select-all tip and the thumbnail's check icon are
 * shown. Click and long-click listeners go to both the header group and the photo, so one listener
 * serves either layout.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sytera.gallery.R;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

/**
 *
 * 拍照列表子项
 */
public class MediaItemView extends FrameLayout {

    private View photoGroupView;

    private EpetImageView photoView;

    // 选中标记
    private EpetImageView checkIconView;

    // 视频标记
    private EpetImageView videoIconView;

    // 其他信息组合器
    private FrameLayout type1GroupView;
    // 标题
    private EpetTextView type1Title;
    // 选择全部
    private EpetTextView type1CheckTip;

    /**
     * Select mode is off by default, so the check icon and the select-all tip start hidden.
     */
    private boolean isSelectStatus = false;

    public MediaItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MediaItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MediaItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.photo_gallery_media_item_layout, this, true);

        type1GroupView = findViewById(R.id.photo_gallery_media_item_1_group);
        type1Title = findViewById(R.id.photo_gallery_media_item_1_title);
        type1CheckTip = findViewById(R.id.photo_gallery_media_item_1_check_tip);

        photoGroupView = findViewById(R.id.photo_gallery_media_item_photo_group);
        checkIconView = findViewById(R.id.photo_gallery_media_item_check_icon);
        videoIconView = findViewById(R.id.photo_gallery_media_item_video);

        // A 3 dp corner radius in pixels; thumbnails are center-cropped first and then rounded.
        final float radius = ScreenUtils.dip2px(context, 3);

        photoView = findViewById(R.id.photo_gallery_media_item_photo);
        photoView.configTransformations(new CenterCrop(), new RoundTransformation(radius));
        photoView.setCoverScale(false);

        // Applies the default hidden state to the check views as soon as they have been found.
        notifyStatus();

    }

    /**
     * Stores the flag and refreshes visibility at once; the no-argument form reapplies whatever
     * flag is stored.
     */
    public void notifyStatus(boolean isSelectStatus){
        this.isSelectStatus = isSelectStatus;
        notifyStatus();
    }

    public void notifyStatus(){
        if(isSelectStatus){
            type1CheckTip.setVisibility(VISIBLE);
            checkIconView.setVisibility(VISIBLE);
        }else {
            type1CheckTip.setVisibility(GONE);
            checkIconView.setVisibility(GONE);
        }
    }

    public void setOnClickSelectAllListener(OnClickListener onClickSelectAllListener){
        type1CheckTip.setOnClickListener(onClickSelectAllListener);
    }

    public void setOnClickPlayerListener(OnClickListener onClickPlayerListener){
        videoIconView.setOnClickListener(onClickPlayerListener);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        type1GroupView.setOnClickListener(onClickListener);
        photoView.setOnClickListener(onClickListener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        type1GroupView.setOnLongClickListener(onLongClickListener);
        photoView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * Each bind shows one layout and explicitly hides the other's views, so a view reused across
     * item types shows only the current one. Item types other than 0 and 1 change nothing.
     */
    public void bindBean(GalleryDetailMediaBean bean, int isSelectStatus){
        if(bean.getItemType() == 1){
            type1GroupView.setVisibility(GONE);
            type1Title.setVisibility(GONE);

            photoGroupView.setVisibility(VISIBLE);
            // 读取选中标记
            checkIconView.setSelected(bean.isCheck());
            // 读取播放器状态
            if(bean.isVideo()){
                videoIconView.setVisibility(VISIBLE);
            }else {
                videoIconView.setVisibility(GONE);
            }

            photoView.setVisibility(VISIBLE);
            bean.checkVideoNull();
            // Online items load pic as a URL, and local items load it as a file path.
            if(bean.isOnLine()){
                photoView.setImageUrl(bean.getPic());
            }else{
                photoView.setImagePath(bean.getPic());
            }


        }else if(bean.getItemType() == 0){
            photoGroupView.setVisibility(GONE);
            // Clears the thumbnail so that a header cell holds no image from an earlier bind.
            photoView.setImageDrawable(null);
            photoView.setVisibility(GONE);
            videoIconView.setVisibility(GONE);

            type1GroupView.setVisibility(VISIBLE);
            type1Title.setVisibility(VISIBLE);
            type1Title.setText(bean.getDate());

            // When the bean reports isCheckAll, the tip offers to cancel the selection; otherwise
            // it offers to select.
            if(bean.isCheckAll()){
                type1CheckTip.setText("取消选择");
            }else {
                type1CheckTip.setText("选择");
            }
        }

    }
}
