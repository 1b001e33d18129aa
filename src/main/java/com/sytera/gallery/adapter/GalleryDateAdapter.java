/*
 * Shows a list of year and month rows for picking a date in a RecyclerView. The list comes from
 * the constructor or setData, and each row is bound by its item type: type 0 shows a year label,
 * and type 1 shows a month label whose background marks whether it is checked. Taps on a row's
 * click area go to a single AdapterView.OnItemClickListener as a position, so the owner looks up
 * the item and refreshes the adapter itself.
 */
package com.sytera.gallery.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sytera.gallery.R;
import com.sytera.gallery.bean.date.BaseDateBean;
import com.sytera.gallery.bean.date.DateMonth;
import com.sytera.gallery.bean.date.DateYear;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class GalleryDateAdapter extends RecyclerView.Adapter<GalleryDateAdapter.ViewHolder> {

    /**
     * Rows in display order. It may be null, which getItemCount turns into an empty list.
     */
    private List<BaseDateBean> data;
    private final Drawable checkedBackground;
    private AdapterView.OnItemClickListener onItemClickListener;

    public GalleryDateAdapter(Context context, List<BaseDateBean> data) {
        this.data = data;
        // Loaded once and set as the background of every checked month row.
        checkedBackground =  ContextCompat.getDrawable(context, R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_30);
    }

    /**
     * Only swaps the list reference and sends no notify, so rows stay as drawn until the caller
     * refreshes the adapter.
     */
    public void setData(List<BaseDateBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /******************************************************************************* 分割线 **************************************************************/
    private final int viewId = R.layout.photo_dialog_date_item_layout;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private EpetTextView yearView;
        private EpetTextView monthView;
        private View clickView;

        private ViewHolder(@NonNull View itemView) {
            super(itemView);
            yearView = itemView.findViewById(R.id.photo_dialog_date_item_year_view);
            monthView = itemView.findViewById(R.id.photo_dialog_date_item_month_view);
            clickView = itemView.findViewById(R.id.photo_dialog_date_item_click_view);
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
        final BaseDateBean baseDateBean = data.get(position);
        // Type 0 must be a DateYear and type 1 a DateMonth, or the cast throws. Any other type
        // leaves the recycled row's views as its previous bind left them.
        if (baseDateBean.getItemType() == 0) {
            DateYear dateYearBean = (DateYear) baseDateBean;
            // INVISIBLE rather than GONE keeps the hidden label's space in the layout.
            holder.monthView.setVisibility(View.INVISIBLE);
            holder.yearView.setVisibility(View.VISIBLE);
            holder.yearView.setText(String.format("%s年", dateYearBean.getYear()));
        } else if (baseDateBean.getItemType() == 1){
            DateMonth dateMonthBean = (DateMonth) baseDateBean;
            holder.yearView.setVisibility(View.INVISIBLE);
            holder.monthView.setVisibility(View.VISIBLE);
            holder.monthView.setText(String.format("%s月",dateMonthBean.getMonth()));
            // Unchecked rows get their background reset too, because a recycled holder would
            // otherwise keep the checked border from an earlier month.
            if(dateMonthBean.isCheck()){
                holder.monthView.setBackground(checkedBackground);
            }else{
                holder.monthView.setBackground(null);
            }
        }
        holder.clickView.setOnClickListener(v -> {
            if(this.onItemClickListener != null){
                // No AdapterView exists here, so parent is null and the clicked view's id fills
                // the id argument.
                this.onItemClickListener.onItemClick(null, v, position, v.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    /******************************************************************************* 分割线 **************************************************************/
}
