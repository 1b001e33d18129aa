/*
 * Builds a horizontal row of text tabs from a list of menu entries and keeps it in step with a
 * bound ViewPager. setData fills the row with fixed-width cells and, shortly afterwards, selects
 * the checked one. Tapping a cell enlarges its title, slides the shared indicator under it and
 * moves the pager, while a page change in the pager replays a click on the matching cell. Both
 * paths compare against the currently enlarged title, so the selected tab is not processed twice.
 * bindViewPager must be called before setData's deferred selection runs or any cell is tapped,
 * because both drive the pager directly.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.resources.ZLTransition;
import com.allavio.bone.index.R;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MainIndexTopTabView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private LinearLayout tabLayout = null;
    /**
     * Cells in the same order as the menu list and the pager's pages, so an index here is also a
     * page index for onPageSelected and setCurrentItem.
     */
    private final List<View> itemViews = new ArrayList<>();
    private int itemWidth = 1;
    /**
     * Title TextView of the selected cell, not the cell itself; null until the first selection.
     */
    private View currentView = null;
    private View indicatorView = null;
    private ViewPager viewPager = null;
    public MainIndexTopTabView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MainIndexTopTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MainIndexTopTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_top_tab_item_view_layout, this, true);
        tabLayout = findViewById(R.id.tabLayout);
        indicatorView = findViewById(R.id.indicatorView);
        // Every cell and the indicator share this width, so the indicator covers exactly one cell
        // when its left margin matches that cell's left edge.
        itemWidth = ScreenUtils.dip2px(getContext(), 70.f);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)indicatorView.getLayoutParams();
        params.width = itemWidth;
        indicatorView.setLayoutParams(params);
    }
    public void setData(List<MenuBean> menuBeans){
        tabLayout.removeAllViews();
        itemViews.clear();
        // Defaults to the first tab when no bean is checked; if several are checked, the last one
        // wins because later matches overwrite it.
        int checkpos = 0;
        for(int index=0; index<menuBeans.size();index++){
            final MenuBean bean = menuBeans.get(index);
            TextView titleView = new TextView(getContext());
            // All titles share one id so the selection code can find the title inside any cell
            // with findViewById.
            titleView.setId(R.id.titleView);
            titleView.setText(bean.getName());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.resource_color_text_black));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleView.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setLayoutParams(itemParams);
            frameLayout.addView(titleView);
            itemViews.add(frameLayout);
            tabLayout.addView(frameLayout);
            if(bean.isChecked()){
                checkpos = index;
            }
            frameLayout.setOnClickListener(this::selectedViewTransition);
        }
        if(itemViews.size() > 0){
            int finalCheckpos = checkpos;
            // Selection reads the cell's left edge and the title's width, which stay zero until
            // the new cells are laid out, so it is posted with a short delay; the jump to the page
            // is not animated.
            postDelayed(()->{
                selectedView(itemViews.get(finalCheckpos));
                viewPager.setCurrentItem(finalCheckpos,false);
            }, 10);
        }
    }
    /**
     * The click handler compares the cell's title against currentView, so tapping the already
     * selected tab does nothing. The page change it triggers calls onPageSelected, which clicks
     * the same cell again, and that second pass stops at this check.
     */
    private void selectedViewTransition(View v){
        View titleView = v.findViewById(R.id.titleView);
        if(currentView != titleView){
            ZLTransition.getInstance().changeBoundsAndTransform(this);
            selectedView(v);
            //滚动ViewPage
            viewPager.setCurrentItem(itemViews.indexOf(v));
        }
    }
    private void selectedView(View v){
        View titleView = v.findViewById(R.id.titleView);
        if(currentView != titleView){
            // A pivot at the bottom centre makes the 1.5x scale grow upward and evenly to both
            // sides; a title 60 px wide scales around x = 30.
            titleView.setPivotX(titleView.getWidth() >> 1);
            titleView.setPivotY(titleView.getHeight());
            titleView.setScaleX(1.5f);
            titleView.setScaleY(1.5f);
            // Shrinks the previous title back so only one title is enlarged at a time.
            if(null != currentView){
                currentView.setScaleX(1.0f);
                currentView.setScaleY(1.0f);
            }
            currentView = titleView;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)indicatorView.getLayoutParams();
            // The indicator's left margin inside its FrameLayout sets its position, so copying the
            // cell's left edge places it under the chosen cell.
            params.leftMargin = v.getLeft();
            params.bottomMargin = 0;
            indicatorView.setLayoutParams(params);
            indicatorView.setVisibility(VISIBLE);
        }
    }

    public void bindViewPager(ViewPager viewPager){
        viewPager.addOnPageChangeListener(this);
        this.viewPager = viewPager;
    }

    //获取当前标题的文本
    public String getText() {
        if (null != currentView) {
            TextView tv = currentView.findViewById(R.id.titleView);
            if (null != tv) {
                return tv.getText().toString();
            }
        }
        // Returns an empty string, not null, when nothing is selected yet.
        return "";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Routes pager swipes through the same click handler as taps; position must be a valid
        // index into itemViews.
        itemViews.get(position).performClick();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
