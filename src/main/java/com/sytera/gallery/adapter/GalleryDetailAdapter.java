/*
 * Binds a list of media and title items into MediaItemView rows and turns each row's gestures into
 * calls on one OnMediaItemClickListener. Each bind hands the item and its position to the view,
 * then pushes the adapter-wide select mode, so a change made through setSelectStatus shows only
 * once rows are rebound. Plain clicks go to clickMediaItem or clickTitleItem depending on
 * isMediaBean. The select-all, player and long-click gestures have their own callbacks, and all
 * but the long click also pass the current select mode.
 */
package com.sytera.gallery.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytera.gallery.R;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.interfase.OnMediaItemClickListener;
import com.sytera.gallery.view.MediaItemView;

import java.util.List;

public class GalleryDetailAdapter extends RecyclerView.Adapter<GalleryDetailAdapter.ViewHolder> {

    private OnMediaItemClickListener onGalleryItemClickListener;
    private List<GalleryDetailMediaBean> mListBeans;
    /**
     * Select mode shared by all rows; it starts off.
     */
    private boolean isSelectStatus = false;
    
    public GalleryDetailAdapter(List<GalleryDetailMediaBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    /**
     * Replaces the list without notifying, so the caller must refresh the adapter.
     */
    public void setData(List<GalleryDetailMediaBean> mListBeans){
        this.mListBeans = mListBeans;
    }
    
    public void setSelectStatus(boolean isSelectStatus){
        this.isSelectStatus = isSelectStatus;
    }

    public void setOnGalleryItemClickListener(OnMediaItemClickListener onGalleryItemClickListener) {
        this.onGalleryItemClickListener = onGalleryItemClickListener;
    }
    
    /******************************************************************************* 分割线 **************************************************************/
    private final int viewId = 	R.layout.photo_gallery_detail_item_layout;

    static class ViewHolder extends RecyclerView.ViewHolder {
    	private MediaItemView mediaItemView;
        private ViewHolder(@NonNull View view) {
            super(view);
            mediaItemView = view.findViewById(R.id.photo_gallery_detail_item_view);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final GalleryDetailMediaBean galleryDetailMediaBean = mListBeans.get(position);
        holder.mediaItemView.bindBean(galleryDetailMediaBean, position);
        // Applied on every bind so that a recycled view takes the current mode rather than the one
        // it was last bound with.
        holder.mediaItemView.notifyStatus(isSelectStatus);
        holder.mediaItemView.setOnClickListener(v -> {
            if(onGalleryItemClickListener != null){
                if(galleryDetailMediaBean.isMediaBean()){
                    // The item is fetched from the list at click time. If setData has swapped
                    // lists, the callback gets whatever sits at that index now.
                    onGalleryItemClickListener.clickMediaItem(position, v, mListBeans.get(position), isSelectStatus);
                }else {
                    onGalleryItemClickListener.clickTitleItem(position, v, mListBeans.get(position), isSelectStatus);
                }
            }
        });
        holder.mediaItemView.setOnClickSelectAllListener(v -> {
            if(onGalleryItemClickListener != null){
                onGalleryItemClickListener.clickSelectAll(position, v, mListBeans.get(position), isSelectStatus);
            }
        });
        holder.mediaItemView.setOnClickPlayerListener(v -> {
            if(onGalleryItemClickListener != null){
                onGalleryItemClickListener.clickMediaPlayer(position, v, mListBeans.get(position), isSelectStatus);
            }
        });
        holder.mediaItemView.setOnLongClickListener(v -> {
            if(onGalleryItemClickListener != null){
                // The listener's return value decides whether the long click is consumed; with no
                // listener the method returns false.
                return onGalleryItemClickListener.longClickMediaItem(position, v, mListBeans.get(position));
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to index into it.
        return mListBeans == null ? 0 : mListBeans.size();
    }
    /******************************************************************************* 分割线 **************************************************************/
}
