/*
 * Renders one trace node of a parcel as a timeline row with its time, its content and a circle
 * marker. Checked nodes get the orange drawable and time colour, and all other nodes get the grey
 * ones. PackageBean.parse checks only the first node of each trace list. The connector line is
 * hidden under the last row so the timeline stops at the final node.
 */
package com.allavio.bone.order.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.order.R;
import com.allavio.bone.order.other.bean.logistics.NodeBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

public class PackageNodeAdapter extends BaseQuickAdapter<NodeBean, BaseViewHolder> {
    private Drawable mNormalDrawable;
    private Drawable mLightDrawable;
    private int mNormalColor;
    private int mLightColor;


    public PackageNodeAdapter(Context context) {
        super(R.layout.order_item_logistics_following_item_node_layout);
        // Drawables and colours are resolved once here, and every bound row reuses them instead of
        // loading them on each bind.
        mNormalDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_e7e7e7_border_no_corner_20);
        mLightDrawable = ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_ffa800_border_no_corner_20);
        mNormalColor = Color.parseColor("#999999");
        mLightColor = Color.parseColor("#FFA800");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, NodeBean bean) {
        View line = holder.getView(R.id.line);
        EpetTextView epetTextView = holder.getView(R.id.node_circle);
        EpetTextView time = holder.getView(R.id.time);
        MixTextView des = holder.getView(R.id.des);

        time.setText(bean.getTime());
        des.setText(bean.getContent());

        boolean check = bean.isCheck();
        epetTextView.setBackground(check ? mLightDrawable : mNormalDrawable);
        time.setTextColor(check ? mLightColor : mNormalColor);

        // With 3 nodes getItemCount is 3, so the row at position 2 keeps its space but hides its
        // line.
        line.setVisibility(holder.getAdapterPosition() == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
