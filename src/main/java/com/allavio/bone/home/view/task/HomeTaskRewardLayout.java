/*
 * Lays out a horizontal, vertically centred row with one HomeTaskRewardView per entry of a JSON
 * array. Each bindData call discards the previous children and builds new ones, so calling it
 * again replaces the row instead of appending to it.
 */
package com.allavio.bone.home.view.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HomeTaskRewardLayout extends LinearLayout {
    public HomeTaskRewardLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTaskRewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTaskRewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void bindData(JSONArray dataArray){
        // Children are cleared before the empty check, so binding null or an empty array empties
        // the row.
        super.removeAllViews();
        int count = dataArray == null ? 0 : dataArray.size();
        if(count == 0){
            return;
        }
        JSONObject dataBean;
        LinearLayout.LayoutParams layoutParams;
        HomeTaskRewardView itemView;
        for(int i = 0; i < count; i++){
            // The child's bindData returns early on a null or empty object, so such an entry still
            // adds a child that shows its inflated defaults.
            dataBean = dataArray.getJSONObject(i);
            itemView = new HomeTaskRewardView(getContext());
            itemView.bindData(dataBean);
            // The width wraps and the height matches the parent, so rewards sit side by side and
            // each one fills the row's height.
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            super.addView(itemView, layoutParams);
        }
    }
}
