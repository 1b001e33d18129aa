/*
 * ListView adapter for a single-layout list of enterprise types, each row showing a title, a tip
 * line and a checked or unchecked look. getView reuses recycled rows through a ViewHolder kept in
 * the view tag. The row background and the indicator image are both picked from the same isCheck
 * flag, so changing that flag and notifying the adapter redraws the row.
 */
package com.allavio.mall.common.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.EnterpriseTypeItemBean;

import java.util.ArrayList;

public class DialogEnterpriseTypeListAdapter extends BaseAdapter {
    private int layoutId = R.layout.common_enterprise_type_item_layout;
    private ArrayList<EnterpriseTypeItemBean> infoList;
    private LayoutInflater mLayoutInflater;


    /**
     * The list is kept as passed, so flag changes on its beans show after notifyDataSetChanged.
     */
    public DialogEnterpriseTypeListAdapter(LayoutInflater mLayoutInflater, ArrayList<EnterpriseTypeItemBean> infoList) {
        this.mLayoutInflater = mLayoutInflater;
        this.infoList = infoList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown.
        return infoList == null ? 0 : infoList.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null, but an out-of-range position on a real list still throws from
        // ArrayList.get.
        return infoList == null ? null : infoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so layout_width and layout_height on the row's root
            // element are not applied.
            convertView = mLayoutInflater.inflate(layoutId, null);
            viewHolder = new ViewHolder();
            viewHolder.bgLayout = convertView.findViewById(R.id.bgLayout);
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.mTitleView = convertView.findViewById(R.id.mTitleView);
            viewHolder.mSubTitleView = convertView.findViewById(R.id.mSubTitleView);
            // The stored holder lets reused rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EnterpriseTypeItemBean bean = infoList.get(position);
        // Both branches set a background, so a reused row never keeps the look of the row it
        // showed before.
        viewHolder.bgLayout.setBackgroundResource(bean.isCheck() ? R.drawable.resource_shape_rectangle_solid_trans_border_theme_1_fafafa_corner_10 : R.drawable.resource_shape_rectangle_solid_trans_border_e7e7e7_1_fafafa_corner_10);
        // The same flag picks the indicator image, keeping it in step with the background.
        viewHolder.imageView.setImageResource(bean.isCheck() ? R.drawable.resource_3x_icon_checked_yellow : R.drawable.resource_3x_icon_check_uncheck_gray_64);
        viewHolder.mTitleView.setText(bean.getTitle());
        viewHolder.mSubTitleView.setText(bean.getTip());
        return convertView;
    }

    static class ViewHolder {
        View bgLayout;
        ImageView imageView;
        TextView mTitleView;
        TextView mSubTitleView;
    }
}
