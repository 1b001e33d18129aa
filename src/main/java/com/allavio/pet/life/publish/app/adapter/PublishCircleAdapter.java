/*
 * Binds picked images into square grid tiles, three per row, for a publish screen. The constructor
 * computes one tile side from the screen width and registers the image and delete views for child
 * clicks, so the adapter's child-click listener receives taps on both. convert sizes the image
 * view, then either draws a fixed drawable for local-resource entries or loads the thumbnail for
 * the rest. For the rest, the entry's state decides which of the delete, progress and mask
 * overlays show.
 */
package com.allavio.pet.life.publish.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.network.utils.Applications;
import com.allavio.pet.life.R;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.CakeProgress;
import com.allavio.widget.image.transformation.RoundTransformation;

public class PublishCircleAdapter extends BaseQuickAdapter<EntityChooseImage, BaseViewHolder> {
    /**
     * Side of each square tile in pixels, computed once in the constructor and used for both width
     * and height.
     */
    private int itemWidth;
    public PublishCircleAdapter() {
        super(R.layout.pet_life_item_publish_circle);
        addChildClickViewIds(R.id.pet_life_iv_publish_circle_image,R.id.pet_life_delete_picture);
        // Screen width minus 52dp, split into three with integer division; for a 1080 px screen
        // where 52dp is 156 px this gives (1080 - 156) / 3 = 308.
        itemWidth=(EpetService.getDeviceService().getScreenWidth()-ScreenUtils.dip2px(Applications.context(),52))/3;
    }
    @Override
    protected void convert(BaseViewHolder holder, EntityChooseImage item) {
        EpetImageView imageView=holder.getView(R.id.pet_life_iv_publish_circle_image);
        EpetImageView deletePic=holder.getView(R.id.pet_life_delete_picture);
        CakeProgress progress=holder.getView(R.id.pet_life_picture_progress);
        EpetImageView maskView = holder.getView(R.id.pet_life_iv_picture_masking);
        // The cast requires the image view's parent in the item layout to be a FrameLayout; any
        // other parent type throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        imageView.setLayoutParams(layoutParams);
        progress.setMaxValue(100);
        Context context=getContext();
        // Holders are recycled, so each branch resets the background, scale type and
        // transformation that the other branch may have left on the view.
        if (item.isLocalResource()){
            imageView.configTransformation(new RoundTransformation(ScreenUtils.dip2px(context,2)));
            imageView.setBackground(ContextCompat.getDrawable(context,R.drawable.pet_life_shape_add_public_bg));
            // Local entries get this fixed drawable, centred without cropping, instead of a loaded
            // image, and all three overlays are hidden.
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pet_life_public_add_icon));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            deletePic.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }else{
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackground(null);
            // CenterCrop runs before the 2dp rounding, so the corners are cut from the cropped
            // square.
            imageView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(context,2)));
            imageView.setImagePath(item.getThumb());
            // States -1 and 3 hide delete and progress. States 1 and 2 hide the mask and progress
            // and show delete. State 5 shows delete and progress on a 0..100 scale. Any other
            // state leaves these views as they were last bound.
            switch (item.getState()){
                case -1:

                    deletePic.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);

                    break;
                case 1:
                case 2:

                    maskView.setVisibility(View.GONE);
                    deletePic.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);

                    break;
                case 3:

                    maskView.setVisibility(View.GONE);
                    deletePic.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);

                    break;
                case 5://上传中

                    maskView.setVisibility(View.GONE);
                    deletePic.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.VISIBLE);
                    progress.setValue(item.getProgress());

                    break;
                default:

                    break;
            }

        }
    }
}
