/*
 * Shows a list of ShopTopListBean entries as RecyclerView rows, each with an image, a title and an
 * intro line, and makes the whole row open that entry's target when tapped. The list given to the
 * constructor or setBeans is held by reference and read on every count and bind, so getItemCount
 * and onBindViewHolder work from the same list; a null list yields zero rows.
 */
package com.allavio.bone.shop.shoplist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.shoplist.bean.ShopTopListBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ShopListTopAdapter extends RecyclerView.Adapter<ShopListTopAdapter.ViewHolder>  {
    private List<ShopTopListBean> mListBeans;
    /**
     * One row layout serves every position, so viewType is never consulted.
     */
    private final int viewId = R.layout.shop_list_top_list_item_layout;
    public ShopListTopAdapter(List<ShopTopListBean> listBeans){
        this.mListBeans=listBeans;
    }

    /**
     * Swaps the list reference only; nothing here asks the RecyclerView to redraw.
     */
    public void setBeans(List<ShopTopListBean> listBeans){
        this.mListBeans=listBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // lets the row's layout params resolve against it.
        View view= LayoutInflater.from(parent.getContext()).inflate(viewId,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopTopListBean bean=mListBeans.get(position);

        holder.iconView.setImageBean(bean.getImg());
        holder.titleView.setText(bean.getTitle());
        holder.subTitleView.setText(bean.getIntro());
        // A fresh listener on each bind replaces the earlier one, so a recycled row opens its
        // current bean's target rather than a previous one.
        holder.itemView.setOnClickListener(new TargetOnclickListener(bean.getTarget()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never reaches mListBeans.get before data is
        // set.
        return mListBeans==null?0:mListBeans.size();
    }

    /**
     * Looks up the three child views once per inflated row so later binds reuse them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private EpetImageView iconView;
        private EpetTextView titleView;
        private EpetTextView subTitleView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView=itemView.findViewById(R.id.shop_list_top_item_icon);
            titleView=itemView.findViewById(R.id.shop_list_top_item_title);
            subTitleView=itemView.findViewById(R.id.shop_list_top_item_sub_title);
        }
    }
}
