/*
 * Fills one address row per AddressBean: the name and phone joined by a space, the display
 * address, a default-address tag, and a checkbox whose state comes from an integer code.
 */
package com.allavio.mall.common.android.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.common_item_address_list_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddressBean item) {

        EpetImageView mCheckBox = holder.getView(R.id.checkbox);//多选框
        EpetTextView mUserInfoTextView = holder.getView(R.id.user_info);//用户信息
        EpetTextView mDefaultTagTextView = holder.getView(R.id.default_address_tag);//是否为默认地址
        EpetTextView mAddressInfoTextView = holder.getView(R.id.address_info);//地址信息

        // With name "A" and phone "123" the row reads "A 123".
        mUserInfoTextView.setText(String.format("%s %s",item.getRealname(),item.getPhone()));
        mAddressInfoTextView.setText(item.getShowAddress());

        // GONE removes the tag's space when this address is not the default.
        mDefaultTagTextView.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);

        // The value acts as a three-way code: 2 hides the checkbox, 1 shows it selected, and any
        // other value shows it unselected.
        int checked = item.getChecked();
        if(checked == 2){
            mCheckBox.setVisibility(View.GONE);
        }else{
            mCheckBox.setVisibility(View.VISIBLE);
            mCheckBox.setSelected(checked == 1);
        }

    }

}
