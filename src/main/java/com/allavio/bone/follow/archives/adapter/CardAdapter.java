/*
 * Adapter for the archive invite gallery that picks one of two card layouts for each item from the
 * bean's item type. It then binds the bean into the matching style view. A CardAdapterHelper,
 * configured with padding and left-card width in the constructor, is called each time a holder is
 * created and each time it is bound. The list passed in is held by reference and read for the item
 * count, the item types and binding.
 */
package com.allavio.bone.follow.archives.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.archives.bean.ArchiveItemBean;
import com.allavio.bone.follow.archives.view.ArchiveStyle1View;
import com.allavio.bone.follow.archives.view.ArchiveStyle2View;
import com.allavio.widget.recyclerview.gallery.CardAdapterHelper;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held without copying, so changes made to this list object show after notifyDataSetChanged.
     */
    private final List<ArchiveItemBean> data;
    private final CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private final int view1Id = R.layout.follow_archive_invite_item_1_layout;
    private final int view2Id = R.layout.follow_archive_invite_item_2_layout;
    /**
     * These values go to the CardAdapterHelper only; the activity passes its own values to
     * CardScaleHelper.
     */
    public final int mPagePadding = 4;//卡片的padding
    public final int mShowLeftCardWidth = 0;//左边卡片显示的宽度

    public CardAdapter(List<ArchiveItemBean> data) {
        this.data = data;
        mCardAdapterHelper.setPagePadding(mPagePadding);
        mCardAdapterHelper.setShowLeftCardWidth(mShowLeftCardWidth);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 2 inflates the style-2 card. Every other type, including the 0 that getItemViewType
        // returns for an empty list, inflates style 1.
        if (viewType == 2) {
            final View view = inflater.inflate(view2Id, parent, false);
            mCardAdapterHelper.onCreateViewHolder(parent, view);
            return new ViewHolder2(view);
        } else {
            final View view = inflater.inflate(view1Id, parent, false);
            mCardAdapterHelper.onCreateViewHolder(parent, view);
            return new ViewHolder1(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The helper receives the position and the current item count on every bind, before the
        // bean is bound.
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
        final ArchiveItemBean itemBean = data.get(position);
        // Each holder class carries only its own style view, so exactly one of the two branches
        // runs.
        if (holder instanceof ViewHolder1) {
            ((ViewHolder1) holder).style1View.bindBean(itemBean);
        }
        if (holder instanceof ViewHolder2) {
            ((ViewHolder2) holder).style2View.bindBean(itemBean);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's own item type, which onCreateViewHolder compares with 2.
        if (data.size() > 0) {
            return data.get(position).getItemType();
        }
        // Reached only when the list is empty; the base adapter returns 0 here.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        public final ArchiveStyle1View style1View;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so binding does not search the view tree again.
            this.style1View = itemView.findViewById(R.id.follow_archives_item_1_view);
        }
    }


    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public final ArchiveStyle2View style2View;

        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            // Same single lookup as ViewHolder1, for the style-2 card.
            this.style2View = itemView.findViewById(R.id.follow_archives_item_2_view);
        }
    }

}
