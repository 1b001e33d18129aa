/*
 * Shows a row of equal-width tabs with a slider under the selected one. setTab makes the item
 * views in tabLayout match the list size, caches each item's root, title and tip views in three
 * parallel lists, fills in the texts and resets the selection to 0. setCheck and notifyStatus
 * un-bold the old title, move the slider's left margin to the chosen slot and bold the new title.
 * The slider width is the view width divided by the tab count; when that is still 0 before the
 * first layout, onSizeChanged fills it in. Item clicks go through setCheck and then the listener.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.base.resources.ZLTransition;
import com.allavio.mall.common.R;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class ZLTabView extends FrameLayout {
    /**当前选中的位置*/
    private int currentSelectPosition = 0;

    /**
     * Parallel lists: index i in each one refers to the same tab item, and all three are rebuilt
     * from tabLayout's children on every initTabView.
     */
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<TextView> tipViews = new ArrayList<>();
    private final List<View> layouts = new ArrayList<>();

    private LinearLayout tabLayout;
    private View sliderView;
    /**
     * A 2dp gap in pixels, kept on each side of the slider and also used when computing its left
     * offset.
     */
    private int sliderMargin = 0;

    private OnZLTabSelectedListener onSelectedListener;

    public ZLTabView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ZLTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZLTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.common_zl_tab_view_layout, this, true);
        sliderMargin = ScreenUtils.dip2px(context, 2f);
        tabLayout = findViewById(R.id.tabLayout);
        sliderView = findViewById(R.id.sliderView);
    }

    public int getCurrent(){
        return currentSelectPosition;
    }

    private void initTabView(int tabNum){
        titleViews.clear();
        tipViews.clear();
        layouts.clear();
        //remove views
        int childCount = tabLayout.getChildCount();
        if(childCount > tabNum){
            // Surplus children are taken off the end. With 5 children and tabNum 3 the loop runs
            // twice and leaves the first 3 items.
            if(childCount > 1 && tabNum > 1) {
                for(int i = tabNum; i < childCount; i++) {
                    tabLayout.removeViewAt(tabLayout.getChildCount()-1);
                }
            }
        }

        //add views
        for(int i = childCount; i < tabNum; i++){
            // Only the missing items are inflated; existing children are reused, and this loop
            // does not run when there are already enough.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.common_zl_tab_item_view_layout, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            view.setLayoutParams(params);
            tabLayout.addView(view);
            view.setOnClickListener(v -> {
                // The index is looked up at click time with indexOf, so it matches the layouts
                // list as rebuilt by the latest initTabView.
                setCheck(layouts.indexOf(v));
                if(onSelectedListener != null){
                    onSelectedListener.tabSelected(getCurrent());
                }
            });
        }
        //Caching views
        for(int i = 0; i < tabLayout.getChildCount(); i++){
            View view = tabLayout.getChildAt(i);
            layouts.add(view);
            titleViews.add(view.findViewById(R.id.titleView));
            tipViews.add(view.findViewById(R.id.tipView));
        }
        // Clears the bold on the previously selected title before the reset; the bounds check
        // covers an old index beyond a smaller tab count.
        if(currentSelectPosition < titleViews.size()) {
            titleViews.get(currentSelectPosition).setTypeface(Typeface.DEFAULT);
        }
        currentSelectPosition = 0;
        // setCheck(0) goes through notifyStatus, which places the slider under tab 0 and bolds its
        // title.
        setCheck(0);
    }

    public void setTab(List<ZLTabEntity> list){
        // An empty or single-entry list hides the whole view and builds no items.
        if(list == null || list.size() <= 1){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        initTabView(list.size());
        for(int i = 0; i < layouts.size(); i++){
            View view = layouts.get(i);
            if(i < list.size()){
                view.setVisibility(VISIBLE);
                ZLTabEntity entity = list.get(i);
                titleViews.get(i).setText(entity.getTitle());
                tipViews.get(i).setText(entity.getTip());
            }else{
                view.setVisibility(GONE);
            }
        }
        // Each tab gets an equal share minus a margin on each side. A width of 300 with 3 tabs and
        // a margin of 4 gives 100 - 8 = 92. getWidth is 0 before layout; onSizeChanged then sizes
        // the slider.
        sliderView.getLayoutParams().width = getWidth()/list.size() - sliderMargin * 2;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tabs set before the first layout left the slider without a width; it gets one now.
        if (!layouts.isEmpty() && sliderView.getLayoutParams().width <= 0) {
            sliderView.getLayoutParams().width = w / layouts.size() - sliderMargin * 2;
            // Posted so the slider offset is recomputed with the new width on a later main-thread
            // message, after this size change is handled.
            post(this::notifyStatus);
        }
    }

    /**
     * Takes a whole slot width and subtracts both gaps; it only changes the layout params, which
     * are applied when notifyStatus or a layout pass next runs.
     */
    public void setSliderWidth(int width){
        sliderView.getLayoutParams().width = width - sliderMargin * 2;
    }

    public void setOnSelectedListener(OnZLTabSelectedListener listener){
        onSelectedListener = listener;
    }

    public void setCheck(int index){
        if(index < titleViews.size()) {
            // Un-bolds the old title before the index changes. Indexes at or past the cached tab
            // count leave everything unchanged.
            titleViews.get(getCurrent()).setTypeface(Typeface.DEFAULT);
            currentSelectPosition = index;
            notifyStatus();
        }
    }

    private void notifyStatus(){
        ZLTransition.getInstance().changeBoundsAndTransform(this, 200);
        FrameLayout.LayoutParams params = (LayoutParams)sliderView.getLayoutParams();
        // Each slot is the slider width plus both gaps. With a slider width of 92 and a gap of 4,
        // tab 2 gets (92 + 8) * 2 + 4 = 204.
        params.leftMargin = (params.width + sliderMargin * 2) * getCurrent() + sliderMargin;
        sliderView.setLayoutParams(params);
        titleViews.get(getCurrent()).setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Supplies the title and tip text that setTab puts into each tab.
     */
    public interface ZLTabEntity{
        boolean isCheck();

        String getTitle();
        String getTip();
    }
    public interface OnZLTabSelectedListener{
        /**
         * Receives the index of the tab that was just selected by a click.
         */
        void tabSelected(int position);
    }
}
