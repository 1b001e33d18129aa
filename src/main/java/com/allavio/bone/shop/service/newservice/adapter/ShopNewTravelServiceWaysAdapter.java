/*
 * A RecyclerView adapter listing travel-way options, one per ValueLabelBean. Each row shows an
 * icon chosen from the bean's value, its name, and a checked or unchecked style taken from
 * isCheck. Taps on a row's background go to an AdapterView.OnItemClickListener with a null parent,
 * the tapped view, the row position and the view id. The adapter never changes the check state
 * itself, so the caller must update the beans and notify for the style to change.
 */
package com.allavio.bone.shop.service.newservice.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.bean.ValueLabelBean;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.List;

public class ShopNewTravelServiceWaysAdapter extends RecyclerView.Adapter<ShopNewTravelServiceWaysAdapter.ViewHolder> {

    private AdapterView.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private List<ValueLabelBean> mListBeans;
    private final int viewId = R.layout.shop_new_service_travel_way_item_layout;
    /**
     * These two drawables are the row backgrounds for the checked and unchecked states.
     */
    private final int resChecked = R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30;
    private final int resUnCheck = R.drawable.resource_shape_rectangle_solid_trans_border_d7d7d7_corner_30dp;

    public ShopNewTravelServiceWaysAdapter(List<ValueLabelBean> mListBeans) {
        this.mListBeans = mListBeans;
    }

    public void setBeans(List<ValueLabelBean> mListBeans) {
        this.mListBeans = mListBeans;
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
        ValueLabelBean valueLabelBean = mListBeans.get(position);
        holder.titleView.setText(valueLabelBean.getName());
        holder.iconView.setImageResource(getIcon(valueLabelBean.getValue()));
        // Both branches set the background, the icon's selected flag and the text colour. A
        // recycled row therefore never keeps any part of the other state's look.
        if(valueLabelBean.isCheck()) {
            holder.backView.setBackgroundResource(resChecked);
            holder.iconView.setSelected(true);
            holder.titleView.setTextColor(Color.parseColor("#333333"));
        }else {
            holder.backView.setBackgroundResource(resUnCheck);
            holder.iconView.setSelected(false);
            holder.titleView.setTextColor(Color.parseColor("#666666"));
        }

        // A new listener is made on each bind and holds the position as it was at that bind. The
        // listener field is checked when the tap happens, so a listener set after binding still
        // receives the click.
        holder.backView.setOnClickListener(view -> {
            if(onItemClickListener != null) {
                // The last argument is the tapped view's id, not a row id.
                onItemClickListener.onItemClick(null, view, position, view.getId());
            }
        });
    }

    /**
     * Maps value codes to drawables. "1" gets the bus icon, while "2" and "3" both get the car
     * icon. Any other value, including null, falls back to shop_3x_icon, because "x".equals(null)
     * is false rather than throwing.
     */
    public int getIcon(String value) {
        if("1".equals(value)) {
            return R.drawable.shop_service_news_travel_way_icon_bus_style;
        }else if("2".equals(value)){
            return R.drawable.shop_service_news_travel_way_icon_car_style;
        }else if("3".equals(value)){
            return R.drawable.shop_service_news_travel_way_icon_car_style;
        }else {
            return R.drawable.shop_3x_icon;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mListBeans == null ? 0 : mListBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout backView;
        private EpetImageView iconView;
        private TextView titleView;

        /**
         * The three child views are looked up once per holder and reused on every bind.
         */
        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            backView = itemView.findViewById(R.id.shop_new_service_travel_way_item_back);
            iconView = itemView.findViewById(R.id.shop_new_service_travel_way_item_icon);
            titleView = itemView.findViewById(R.id.shop_new_service_travel_way_item_title);
        }
    }
}
