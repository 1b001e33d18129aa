/*
 * Binds each parcel of a logistics result to one row that shows its name and delivery number, with
 * a list of trace nodes that can expand under it. A row is expanded only when its PackageBean is
 * checked, and LogisticsBean.parse sets that for the first parcel. An expanded row rotates its
 * arrow and fills a nested list through a fresh PackageNodeAdapter. Taps on the top layout are
 * reported as child clicks for the host to handle.
 */
package com.allavio.bone.order.other.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.other.bean.logistics.PackageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

/**
 * 物流的多包裹适配器
 */
public class PackageAdapter extends BaseQuickAdapter<PackageBean, BaseViewHolder> {
    private Context mContext;

    public PackageAdapter(Context context){
        super(R.layout.order_item_logistics_following_package_layout);
        this.mContext = context;
        addChildClickViewIds(R.id.item_top_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PackageBean bean) {
        EpetTextView name = holder.getView(R.id.name);
        EpetImageView arrowView = holder.getView(R.id.arrow);
        EpetTextView orderNumber = holder.getView(R.id.order_number);
        EpetRecyclerView recyclerView = holder.getView(R.id.node_list);

        name.setText(bean.getPackageName());
        orderNumber.setText(bean.getDeliveryNumber());
        // Both branches set rotation and visibility because recycled holders keep whatever state
        // the previous parcel left.
        if(bean.isCheck()){
            arrowView.setRotation(180);
            recyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every bind of an expanded row, so rows
            // never share node data.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            PackageNodeAdapter nodeAdapter = new PackageNodeAdapter(mContext);
            recyclerView.setAdapter(nodeAdapter);
            nodeAdapter.replaceData(bean.getTraceList());
        }else {
            arrowView.setRotation(0);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
