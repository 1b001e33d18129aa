/*
 * Fills a list of address choices with one row per bean, tinting a row pink when its bean is
 * checked and black otherwise. Rows are inflated once and reused through a ViewHolder kept in the
 * view's tag.
 */
package com.allavio.mall.common.widget.addressdialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.addressdialog.bean.AddressSelectBean;

import java.util.List;

public class AddressSelectAdapter extends BaseAdapter {
    private List<AddressSelectBean> mList;

    public AddressSelectAdapter(List<AddressSelectBean> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList==null?0:mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A recycled row already carries its holder in the tag, so only a new row is inflated and
        // looked up.
        if(convertView == null){
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_dialog_item_address_select_layout, parent, false);
            mHolder.tvTitle = convertView.findViewById(R.id.common_dialog_address_item_select_tv);
            convertView.setTag(mHolder);
        }else{
            mHolder = (ViewHolder)convertView.getTag();
        }
        // The color is set on both branches because a reused row may still carry the previous
        // item's color.
        if(mList.get(position).isCheck()){
            mHolder.tvTitle.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.resource_color_pink));
        }else{
            mHolder.tvTitle.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.resource_color_text_black));
        }
        mHolder.tvTitle.setText(mList.get(position).getName());
        return convertView;
    }

    /**
     * Holds the row's title view so getView does not have to call findViewById again when a row is
     * reused.
     */
    class ViewHolder{
        EpetTextView tvTitle;
    }
}
