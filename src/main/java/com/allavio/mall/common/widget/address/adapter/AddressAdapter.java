/*
 * Shows areas sorted under letter headers, on top of the sort adapter, which supplies the data
 * list, the inflater and the section lookup. getView recycles row views through a ViewHolder kept
 * in the view tag. It shows the letter header only on the first row of each section, so a letter
 * appears once above its group.
 */
package com.allavio.mall.common.widget.address.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.address.bean.AddressBean;
import com.allavio.widget.sort.BaseSortAdapter;

import java.util.List;

/**
 * desc   : 地址列表适配器
 */
public class AddressAdapter extends BaseSortAdapter<AddressBean> {
    /**
     * Row layout and the two view ids, letter header first and title second, which getView reads
     * by index.
     */
    private int layoutRes = R.layout.common_address_item_layout;
    private int[] viewIds = new int[]{
            R.id.common_address_item_letter_view,
            R.id.common_address_item_value_view
    };

    public AddressAdapter(Context context, List<AddressBean> data) {
        super(context, data);
    }

    /**
     * Passes straight through; the parent's return value lets calls be chained.
     */
    @Override
    public BaseSortAdapter<AddressBean> setData(List<AddressBean> data) {
        return super.setData(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // With no parent given, layout attributes on the row's root that depend on a parent
            // are not applied.
            convertView = this.getLayoutInflater().inflate(layoutRes, null);
            viewHolder.tvLetter = (TextView) convertView.findViewById(viewIds[0]);
            viewHolder.tvTitle = (TextView) convertView.findViewById(viewIds[1]);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddressBean bean = this.getData().get(position);
        // A row starts its section when the first position reported for its section equals its
        // own. For rows A, A, B, row 1 is in section A, whose first position is 0, so its header
        // is hidden; row 2 starts section B and shows "B".
        if (position == this.getPositionForSection(this.getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(bean.getLetter());
        } else {
            // GONE rather than INVISIBLE, so rows without a header take no extra space and
            // recycled rows that once showed a header are reset.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(bean.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

}
