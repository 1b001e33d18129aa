/*
 * Shows one percentage item, a name, a "N%" text and a circular progress bar, inflated from a
 * layout into this frame and filled either from a JSON object or from direct values.
 */
package com.allavio.sheguo.bone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.sheguo.bone.R;
import com.allavio.widget.progress.CircleProgressBar;

public class IsLandTotalItemView extends FrameLayout {
    private TextView percentValueView;
    private CircleProgressBar progressBar;
    private TextView nameView;

    public IsLandTotalItemView(Context context) {
        super(context);
        initViews(context);
    }

    public IsLandTotalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IsLandTotalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Every constructor calls this; inflating with attachToRoot true adds the layout's children to
     * this FrameLayout, which is why findViewById on this view finds them.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.app_island_total_item_layout, this, true);
        percentValueView = findViewById(R.id.app_island_item_percent_value);
        progressBar = findViewById(R.id.app_island_item_percent_progress);
        nameView = findViewById(R.id.app_island_item_name);
    }

    public void bindData(JSONObject jsonObject){
        // A null or empty object hides the view and leaves the text and bar unchanged.
        if(jsonObject == null || jsonObject.isEmpty()){
            super.setVisibility(GONE);
            return;
        }
        // getIntValue yields 0 when "value" is absent, so the bar shows 0%.
        bindData(jsonObject.getIntValue("value"), jsonObject.getString("name"));
    }

    public void bindData(int vaule, String name){
        // Clamps to 0..100 so the text and bar agree: 130 shows "100%", -5 shows "0%", 42 stays
        // 42.
        int valueChecked = Math.max(Math.min(vaule, 100), 0);
        percentValueView.setText(valueChecked + "%");
        progressBar.setValue(valueChecked);
        nameView.setText(name);
    }
}
