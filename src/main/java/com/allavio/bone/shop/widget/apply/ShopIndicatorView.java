/*
 * A horizontal row of page-indicator dots whose selected state follows a pager. initIndicator must
 * run first: it rebuilds the dots and fills the list that onPageChange reads to mark one dot
 * selected and every other dot unselected.
 */
package com.allavio.bone.shop.widget.apply;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.bone.shop.R;

import java.util.ArrayList;

public class ShopIndicatorView extends LinearLayout {

    private ArrayList<View> childView = new ArrayList<>();

    public ShopIndicatorView(Context context) {
        super(context);
        init();
    }

    public ShopIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Old dots are cleared before new ones are added, so calling this again for a new page count
     * leaves exactly size dots. A count of 0 or 1 leaves the row empty.
     */
    public void initIndicator(int size){
        this.removeAllViews();
        this.childView.clear();
        if (size <= 1){
            return;
        }
        Context context = getContext();
        for (int index = 0;index < size;index++){
            // Inflated with no parent, so addView gives each dot default layout params instead of
            // those on the item layout's root.
            View view = LayoutInflater.from(context).inflate(R.layout.shop_view_apply_shop_list_indicator_layout,null);
            this.addView(view);
            this.childView.add(view);
        }
    }

    /**
     * The index must lie in 0..size-1 of the last initIndicator call, or get throws; with no dots
     * the call does nothing. For example, with 3 dots and index 1, dot 1 becomes selected and dots
     * 0 and 2 are cleared.
     */
    public void onPageChange(int index){
        int total = this.childView.size();
        if (total == 0) {
            return;
        }
        childView.get(index).setSelected(true);
        for (int i = 0;i < total;i++){
            if (index != i){
                childView.get(i).setSelected(false);
            }
        }
    }
}
