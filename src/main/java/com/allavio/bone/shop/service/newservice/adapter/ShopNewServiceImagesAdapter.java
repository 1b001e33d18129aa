/*
 * A RecyclerView adapter that shows a list of UploadFileBean entries as UploadImageView
 * thumbnails. Each thumbnail shows the entry's local path or remote url, its upload state and
 * progress, and its examined flag. The adapter keeps the caller's list by reference, and getData
 * returns that same list. setBeans only swaps the reference, so callers must call a notify method
 * afterwards for the list to redraw. The delete listener stored here is handed to every view as it
 * binds.
 */
package com.allavio.bone.shop.service.newservice.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.UploadImageView;

import java.util.List;

public class ShopNewServiceImagesAdapter extends RecyclerView.Adapter<ShopNewServiceImagesAdapter.ViewHolder> {

    private UploadImageView.OnClickDeleteListener onClickDeleteListener;
    /**
     * Set this before items are bound, because views that are already bound keep the old listener
     * until they are bound again.
     */
    public void setOnClickDeleteListener(UploadImageView.OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    private List<UploadFileBean> mListBeans;
    private final int viewId = R.layout.shop_new_service_images_adapter_item;

    public ShopNewServiceImagesAdapter(List<UploadFileBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    public void setBeans(List<UploadFileBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    public List<UploadFileBean> getData() {
        return mListBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View view = from.inflate(viewId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is stored on the view first, so the view always carries the index into
        // mListBeans of the entry it is showing.
        holder.photoView.setPosition(position);
        UploadFileBean uploadFileBean = mListBeans.get(position);
        // A non-empty local path wins over the url. If both are empty, neither setter runs and a
        // recycled view keeps whatever image it showed before.
        if(!TextUtils.isEmpty(uploadFileBean.getPath())){
            holder.photoView.setPath(uploadFileBean.getPath());
        }else if(!TextUtils.isEmpty(uploadFileBean.getUrl())){
            holder.photoView.setUrl(uploadFileBean.getUrl());
        }

        // Progress and examined state are applied on every bind, whichever image source was used.
        holder.photoView.notifyProgressStatus(uploadFileBean.getState(),uploadFileBean.getProgress());
        holder.photoView.setOnClickDeleteListener(onClickDeleteListener);
        holder.photoView.setExamined(uploadFileBean.isExamined());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so binding is never reached for it.
        return mListBeans == null ? 0 : mListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private UploadImageView photoView;
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.shop_service_new_desc_image_items_photo);
            // The scale type is set once, when the holder is created, not on each bind.
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
