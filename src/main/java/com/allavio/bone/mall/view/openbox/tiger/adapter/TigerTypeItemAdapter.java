/*
 * Supplies the image cells for a wheel widget. The constructor copies the given image list once,
 * and getItemsCount reports that list's size. Each getItem call inflates the cell layout only when
 * no view is passed in for reuse, makes the image square at itemWidth on both sides, and loads the
 * URL of the entry at that index.
 */
package com.allavio.bone.mall.view.openbox.tiger.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.allavio.bone.mall.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.tigermachine.widget.adapters.AbstractWheelAdapter;

import java.util.ArrayList;

public class TigerTypeItemAdapter extends AbstractWheelAdapter {
    private Context context;
    private ArrayList<ImageBean> mData = new ArrayList<>();
    private int itemWidth;

    public TigerTypeItemAdapter(Context context, ArrayList<ImageBean> data, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        // A null or empty list leaves mData empty, so getItemsCount returns 0; because entries are
        // copied into mData, later adds or removes on the caller's list are not seen here.
        mData.clear();
        if (null != data && !data.isEmpty()) mData.addAll(data);
    }

    @Override
    public int getItemsCount() {
        return mData.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (null == convertView)
            convertView = View.inflate(context, R.layout.mall_box_item_tiger_type_item_layout, null);
        EpetImageView epetImageView = convertView.findViewById(R.id.mall_box_item_tiger_type_item_image);
        // The cast requires the image's parent in the inflated layout to be a FrameLayout,
        // otherwise it throws ClassCastException; sizing runs on every call, so reused views get
        // the same size too.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) epetImageView.getLayoutParams();
        layoutParams.height = itemWidth;
        layoutParams.width = itemWidth;
        epetImageView.setImageUrl(mData.get(index).getUrl());

        return convertView;
    }
}
