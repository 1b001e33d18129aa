/*
 * Binds each confrontation item to a card whose pager swipes through that item's user entries,
 * while the page counter, name, title and avatar follow the selected entry. addData inserts a
 * batch and notifies only that range. On bind, the holder's old page listener is detached, a new
 * pager adapter over the item's entries is attached, the pager jumps to an index near 400 that
 * maps to entry 0, and a new listener is registered. The holder keeps the adapter and listener so
 * the next bind can undo them.
 */
package com.allavio.mall.content.pk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.ConfrontationItemData;
import com.allavio.mall.content.pk.bean.ConfrontationItemUserData;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.viewpager.SlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class CircleConfrontationAdapter2 extends RecyclerView.Adapter<CircleConfrontationAdapter2.ViewHolder> {

    /**
     * Backing list for the rows; only addData changes it, so positions stay in step with the
     * insert notifications.
     */
    private List<ConfrontationItemData> dataList = new ArrayList<>();

    /**
     * position must be between 0 and the current size, otherwise addAll throws
     * IndexOutOfBoundsException before any notification is sent.
     */
    public void addData(int position, List<ConfrontationItemData> dataList) {
        this.dataList.addAll(position, dataList);
        notifyItemRangeInserted(position, dataList.size());
    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_circle_confrontation_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ConfrontationItemData itemData = dataList.get(position);
        // The card first shows entry 0, so every item needs at least one user entry; an empty
        // entry list throws here.
        final ConfrontationItemUserData userData = itemData.getDataList().get(0);
        holder.pageNumberView.setText("1/" + itemData.getDataList().size());
        holder.nameTextView.setText(userData.getPetInfo().getPetName());
        holder.titleView.setText(userData.getPetInfo().getPetPhotoUrl());
        holder.headImageView.setImageBean(userData.getImage());
        // A recycled holder still carries the listener from its previous item, which would
        // otherwise keep writing that item's entries into these views.
        if (holder.mPageChangeListener != null) {
            holder.mViewPager.removeOnPageChangeListener(holder.mPageChangeListener);
        }
        holder.mPagerAdapter = new CircleConfrontationViewPagerAdapter(holder.pageNumberView.getContext(), itemData.getDataList());
        holder.mViewPager.setAdapter(holder.mPagerAdapter);
        // Starts at the largest multiple of the entry count not above 400, so the index maps to
        // entry 0 and matches the 1/n label; with 3 entries, 400 % 3 is 1, giving 399, and 399 % 3
        // is 0.
        holder.mViewPager.setCurrentItem(400 - 400 % itemData.getDataList().size());
        holder.mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Folds the raw pager index back into the entry range; index 401 with 3 entries
                // selects entry 2 and shows 3/3.
                position %= itemData.getDataList().size();
                final ConfrontationItemUserData selectedUserData = itemData.getDataList().get(position);
                holder.pageNumberView.setText((position + 1) + "/" + itemData.getDataList().size());
                holder.nameTextView.setText(selectedUserData.getPetInfo().getPetName());
                holder.titleView.setText(selectedUserData.getPetInfo().getPetPhotoUrl());
                holder.headImageView.setImageBean(selectedUserData.getImage());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        holder.mViewPager.addOnPageChangeListener(holder.mPageChangeListener);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private EpetImageView headImageView;
        private EpetTextView nameTextView;
        private EpetTextView pageNumberView;
        private SlideViewPager mViewPager;

        private CircleConfrontationViewPagerAdapter mPagerAdapter;

        private ViewPager.OnPageChangeListener mPageChangeListener;

        private EpetTextView titleView;

        private ViewHolder(View itemView) {
            super(itemView);
            headImageView = itemView.findViewById(R.id.headImageView);
            headImageView.configTransformation(new CircleTransformation());
            nameTextView = itemView.findViewById(R.id.nameTextView);
            pageNumberView = itemView.findViewById(R.id.pageNumberView);
            mViewPager = itemView.findViewById(R.id.viewPager);
            titleView = itemView.findViewById(R.id.titleView);
        }
    }
}
