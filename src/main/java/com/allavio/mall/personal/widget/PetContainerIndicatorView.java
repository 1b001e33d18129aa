/*
 * A horizontal row of indicator views, one per page, rebuilt by initIndicator and kept in step
 * with paging by onPageChange. childView holds the added children in the same order, so
 * onPageChange can look them up by page position.
 */
package com.allavio.mall.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.personal.R;

import java.util.ArrayList;

public class PetContainerIndicatorView extends LinearLayout {
    private ArrayList<View> childView = new ArrayList<>();
    public PetContainerIndicatorView(Context context) {
        super(context);
        init();
    }

    public PetContainerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PetContainerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
    }
    /**
     * Every rebuild starts from an empty row, and a size of 0 or 1 leaves it empty, so a single
     * page shows no indicator. When isShowIndicatorOnlySelected is true, the last slot uses
     * personal_view_add_pet_indicator_layout; for example, size 3 gives two normal indicators
     * followed by that one.
     */
    public void initIndicator(int size, boolean isShowIndicatorOnlySelected){
        removeAllViews();
        childView.clear();
        if(size <= 1){
            return ;
        }
        Context context = getContext();
        for (int i = 0; i < size; i++) {
            View view;
            if(isShowIndicatorOnlySelected){
                // Because the view is inflated with a null parent, the root layout attributes of
                // the item are not applied, and addView gives it the row's default layout params
                // instead.
                view = LayoutInflater.from(context).inflate(i == size -1 ? R.layout.personal_view_add_pet_indicator_layout : R.layout.personal_view_pet_indicator_layout, null);
            }else{
                view = LayoutInflater.from(context).inflate(R.layout.personal_view_pet_indicator_layout, null);
            }
            addView(view);
            childView.add(view);
        }
    }

    /**
     * Selects the view at position and clears every other view, so exactly one indicator is
     * selected; it does nothing while no indicators are built. position must lie between 0 and
     * size - 1 of the last initIndicator call.
     */
    public void onPageChange(int position) {
        int childSize = childView.size();
        if(childSize == 0){
            return ;
        }
        childView.get(position).setSelected(true);
        for (int i = 0; i < childSize; i++) {
            if(position != i){
                childView.get(i).setSelected(false);
            }
        }
    }
}
