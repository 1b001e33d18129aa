/*
 * Renders gallery cards, each with a cover image, an optional pet avatar, a title, a count line
 * and a warning line. Sizes given in dp are turned into pixels once in the constructor and handed
 * to each ViewHolder, which sets up the image transformations when it is created rather than on
 * each bind. Binding picks between two cover views by the item's pic_type and decides the warning
 * line from the item's create flag. A tap on the card's click area reports the position and item
 * to one OnGalleryItemClickListener.
 */
package com.sytera.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytera.gallery.R;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.interfase.OnGalleryItemClickListener;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter<GalleryListAdapter.ViewHolder> {

    private OnGalleryItemClickListener<PhotoGalleryBean> onGalleryItemClickListener;
    private List<PhotoGalleryBean> mListBeans;

    /**
     * These are defaults only. The constructor always replaces both with values from
     * ScreenUtils.dip2px.
     */
    private float photoRadius = 15f;
    private int petPhotoBorderWidth = 6;
    public GalleryListAdapter(Context context, List<PhotoGalleryBean> mListBeans) {
        this.mListBeans = mListBeans;
        this.photoRadius = ScreenUtils.dip2px(context, 5f);
        this.petPhotoBorderWidth = ScreenUtils.dip2px(context, 2f);
    }

    public void setBeans(List<PhotoGalleryBean> mListBeans){
        this.mListBeans = mListBeans;
    }

    public void setOnGalleryItemClickListener(OnGalleryItemClickListener<PhotoGalleryBean> onGalleryItemClickListener) {
        this.onGalleryItemClickListener = onGalleryItemClickListener;
    }
    /******************************************************************************* 分割线 **************************************************************/
    private final int viewId = 	R.layout.photo_gallery_item_layout;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private EpetImageView photoView;
        private EpetImageView photoViewFace;
        private EpetImageView photoSmallView;
        private EpetTextView warningView;
        private EpetTextView nameView;
        private EpetTextView descView;
        private View clickView;
        /**
         * Transformations are fixed here once per holder, so every later bind reuses them. The
         * main cover is center-cropped with rounded corners, and the avatar is center-cropped into
         * a circle with a white border of borderWidth. The face cover has no transformation
         * configured here.
         */
        private ViewHolder(@NonNull View view, float radius, int borderWidth) {
            super(view);
            photoView = view.findViewById(R.id.photo_gallery_item_photo);
            photoView.configTransformations(new CenterCrop(), new RoundTransformation(radius));
            photoView.setCoverScale(false);
            photoViewFace = view.findViewById(R.id.photo_gallery_item_photo_face);
            photoViewFace.setCoverScale(false);
            photoSmallView = view.findViewById(R.id.photo_gallery_item_photo_small);
            photoSmallView.configTransformations(new CenterCrop(),  new CircleTransformation(borderWidth, Color.WHITE));
            warningView = view.findViewById(R.id.photo_gallery_item_warning);
            nameView = view.findViewById(R.id.photo_gallery_item_name);
            descView = view.findViewById(R.id.photo_gallery_item_desc);
            clickView = view.findViewById(R.id.photo_gallery_item_photo_click);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new ViewHolder(view, photoRadius, petPhotoBorderWidth);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PhotoGalleryBean beans = mListBeans.get(position);
        final PetBean petBean = beans.getPetBean();
        // A missing pet still calls setImageBean, with null, so the avatar is rebound on every
        // bind instead of being left over from the recycled card's last item.
        if(petBean == null){
            holder.photoSmallView.setImageBean(null);
        }else{
            holder.photoSmallView.setImageBean(petBean.getPetPhoto());
        }
        holder.nameView.setText(beans.getTitle());
        // Private items show the count followed by three spaces and a fixed label; other items
        // show the count alone.
        if(beans.isPrivate()){
            holder.descView.setText(String.format("%s   私密", beans.getNum()));
        }else{
            holder.descView.setText(beans.getNum());
        }
        // Only a pic_type of exactly "photo" uses the rounded cover; any other value, including
        // null, uses the face cover. Comparing from the literal keeps a null pic_type from
        // throwing.
        if("photo".equals(beans.getPic_type())){
            holder.photoViewFace.setVisibility(View.GONE);
            holder.photoView.setVisibility(View.VISIBLE);
            holder.photoView.setImageBean(beans.getPic());
            holder.warningView.setTextGone(beans.getTips());
        }else{
            holder.photoView.setVisibility(View.GONE);
            holder.photoViewFace.setVisibility(View.VISIBLE);
            holder.photoViewFace.setImageBean(beans.getPic());
            // For the face cover, created items hide the warning line and other items show it with
            // the item's tips.
            if(beans.isCreate()){
                holder.warningView.setVisibility(View.GONE);
            }else{
                holder.warningView.setVisibility(View.VISIBLE);
                holder.warningView.setTextGone(beans.getTips());
            }
        }
        // Passes the bean captured at bind time rather than doing a fresh lookup, so the callback
        // gets the item this card shows.
        holder.clickView.setOnClickListener(v -> {
            if(onGalleryItemClickListener != null){
                onGalleryItemClickListener.clickGalleryItem(position, v, beans);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBeans == null ? 0 : mListBeans.size();
    }
    /******************************************************************************* 分割线 **************************************************************/
}
