/*
 * Binds picked images into square tiles of a caller-given size and shows at most nine of them. It
 * registers the image and delete views for child clicks. It draws a fixed drawable for
 * local-resource entries and a thumbnail for the others, and lets the entry's state pick the
 * delete, progress and mask overlays. It sizes the item's root layout rather than the image view
 * and sets no image transformation.
 */
package com.allavio.pet.life.publish.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pet.life.R;
import com.allavio.widget.CakeProgress;
import com.allavio.widget.roundlayout.RoundFrameLayout;

public class PublishImageAdapter extends BaseQuickAdapter<EntityChooseImage, BaseViewHolder> {
    private int itemWidth;
    /**
     * itemWidth is the pixel side used for both the width and height of each tile.
     */
    public PublishImageAdapter(int itemWidth) {
        super(R.layout.pet_life_item_publish_circle);
        addChildClickViewIds(R.id.pet_life_iv_publish_circle_image,R.id.pet_life_delete_picture);
        this.itemWidth = itemWidth;
    }
    @Override
    protected void convert(BaseViewHolder holder, EntityChooseImage item) {
        EpetImageView imageView=holder.getView(R.id.pet_life_iv_publish_circle_image);
        EpetImageView deletePic=holder.getView(R.id.pet_life_delete_picture);
        CakeProgress progress=holder.getView(R.id.pet_life_picture_progress);
        EpetImageView maskView = holder.getView(R.id.pet_life_iv_picture_masking);
        RoundFrameLayout root = holder.getView(R.id.pet_life_root_item_publish_circle);
        // Only the base LayoutParams type is used here, so sizing the root works whatever
        // ViewGroup holds it.
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        root.setLayoutParams(layoutParams);
        progress.setMaxValue(100);
        Context context=getContext();

        // Positions 9 and above are hidden, so at most nine tiles (positions 0 to 8) show; an
        // entry at position 9 is set GONE and its content is not bound.
        if (holder.getAdapterPosition()>=9){
            root.setVisibility(View.GONE);
            return;
        }else{
            // A recycled holder may come back from a hidden position, so visibility is restored
            // before binding.
            root.setVisibility(View.VISIBLE);
        }
        if (item.isLocalResource()){
            imageView.setBackground(ContextCompat.getDrawable(context,R.drawable.pet_life_shape_add_public_bg));
            imageView.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.pet_life_add_image_3x_icon));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            deletePic.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        }else{
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackground(null);
            imageView.setImagePath(item.getThumb());
            // Unmatched states fall to default and keep the overlay visibility from the holder's
            // last bind.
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
