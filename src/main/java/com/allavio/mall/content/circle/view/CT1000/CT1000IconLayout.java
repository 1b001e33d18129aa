/*
 * Shows two icon sections stacked vertically and centred horizontally: a list driven by a
 * RecyclerView and a rotating group driven by a ZLViewFlipper. All three constructors funnel into
 * initViews, which inflates the layout into this view and looks up both children, so the bind
 * methods work only after construction. bindIcon1 and bindIcon2 are independent. Each replaces its
 * section's adapter with one built from the given list, or clears it when the list is null or
 * empty.
 */
package com.allavio.mall.content.circle.view.CT1000;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.adapter.CT1000Icon1Adapter;
import com.allavio.mall.content.circle.adapter.CT1000Icon2Adapter;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000Icon1Bean;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000Icon2Bean;
import com.allavio.widget.ZLViewFlipper;

import java.util.List;

public class CT1000IconLayout extends LinearLayout {

    private RecyclerView recyclerView;
    private ZLViewFlipper zlViewFlipper;

    private View mFlipperGroupView;

    public CT1000IconLayout(Context context) {
        this(context, null);
    }

    public CT1000IconLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CT1000IconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        // Orientation and gravity are set on the layout itself before inflation, so the inflated
        // children are stacked vertically and centred.
        super.setOrientation(LinearLayout.VERTICAL);
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.content_circle_template_1000_icon_layout, this, true);

        recyclerView = findViewById(R.id.ct_1000_icon_list);
        // A vertical LinearLayoutManager is attached once here, and bindIcon1 only swaps adapters
        // on it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mFlipperGroupView = findViewById(R.id.ct_1000_icon_2_flipper_group);
        zlViewFlipper = findViewById(R.id.ct_1000_icon_2_flipper);
        zlViewFlipper.setFlipInterval(3000);
        zlViewFlipper.setAnimation(context, R.anim.resource_translate_in_from_right_duration_300, R.anim.resource_translate_out_to_left_duration_300);
    }



    public void bindIcon1(List<CT1000Icon1Bean> datum){
        if(datum == null || datum.isEmpty()){
            recyclerView.setAdapter(null);
        }else{
            CT1000Icon1Adapter adapter = new CT1000Icon1Adapter(datum);
            recyclerView.setAdapter(adapter);
        }
    }


    public void bindIcon2(List<CT1000Icon2Bean> datum){
        if(datum == null || datum.isEmpty()){
            zlViewFlipper.setAdapter(null);
            // INVISIBLE rather than GONE keeps the flipper group's space in the layout, so the
            // surrounding layout does not shift when this section has no data.
            mFlipperGroupView.setVisibility(View.INVISIBLE);
        }else{
            mFlipperGroupView.setVisibility(View.VISIBLE);
            CT1000Icon2Adapter adapter = new CT1000Icon2Adapter(datum);
            zlViewFlipper.setAdapter(adapter);
        }
    }
}
