/*
 * Shows a row of gallery types, each an image with a title and a border marking the chosen one.
 * The checked state lives in the Select items themselves. notifyDataSetChanged_ marks one position
 * checked, clears the rest and redraws, and onBindViewHolder reads that flag into the border's
 * visibility. Taps on an image report only the position through an
 * AdapterView.OnItemClickListener, so the owner decides whether to call notifyDataSetChanged_.
 */
package com.sytera.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytera.gallery.R;
import com.sytera.gallery.bean.gallery.GalleryTypeBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.List;

public class GalleryTypeAdapter extends RecyclerView.Adapter<GalleryTypeAdapter.ViewHolder> {

    private List<GalleryTypeBean.Select> selectList;
    private float imageRadius = 15f;
    private AdapterView.OnItemClickListener onItemClickListener;
    
    public GalleryTypeAdapter(Context context, List<GalleryTypeBean.Select> selectList) {
        this.selectList = selectList;
        // Replaces the 15f default with a 5dp value converted by ScreenUtils.dip2px.
        this.imageRadius = ScreenUtils.dip2px(context, 5f);
    }

    public void setData(List<GalleryTypeBean.Select> selectList){
        this.selectList = selectList;
    }
    
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Leaves exactly one item checked when position is in range. For example, with three items and
     * position 1 the flags become false, true, false, while a position outside the list, such as
     * -1, unchecks them all. The list must not be null here.
     */
    public void notifyDataSetChanged_(int position){
        for (int i=0; i< selectList.size(); i++){
            selectList.get(i).setCheck(position == i);
        }
        super.notifyDataSetChanged();
    }
    
    /******************************************************************************* 分割线 **************************************************************/
    private final int viewId = 	R.layout.photo_gallery_type_item_layout;

    static class ViewHolder extends RecyclerView.ViewHolder {

    	private EpetTextView titleView;
        private EpetImageView photoView;
        private View borderView;
        
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.photo_gallery_type_item_name);
            photoView = itemView.findViewById(R.id.photo_gallery_type_item_photo);
            borderView = itemView.findViewById(R.id.photo_gallery_type_item_photo_border);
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
        final GalleryTypeBean.Select select = selectList.get(position);
        // The rounded transformation is set on each bind, before the image is loaded, rather than
        // once per holder.
        holder.photoView.configTransformation(new RoundTransformation(imageRadius));
        holder.photoView.setImageBean(select.getPic());
        holder.titleView.setText(select.getTitle());
        // INVISIBLE keeps the border's space in the layout whether or not the item is checked.
        if(select.isChecked()){
            holder.borderView.setVisibility(View.VISIBLE);
        }else{
            holder.borderView.setVisibility(View.INVISIBLE);
        }
        holder.photoView.setOnClickListener(v -> {
            if(this.onItemClickListener != null){
                // Parent is null and the tapped view's id fills the id argument.
                this.onItemClickListener.onItemClick(null, v, position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectList == null ? 0 : selectList.size();
    }
    /******************************************************************************* 分割线 **************************************************************/
}
