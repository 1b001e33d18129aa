/*
 * Shows the same sub-menu entries in two rows, a full row of SubMenuView and a compact row of
 * CollapsedSubMenuView, and switches between them as a list scrolls. bindData builds both rows in
 * the same order, so index i is the same entry in each, and records the entries with a nonzero
 * left time by that index. While registered with BaseApplication, those entries get a
 * once-per-second tick; removeOnSecondListener ends it. One shared runnable toggles the compact
 * row's visibility, so collapse and expand must alternate, which isCollapsedMenu enforces.
 */
package com.allavio.bone.index.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.bone.index.R;
import com.allavio.bone.index.widget.bean.SubMenuBean;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.util.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class MainIndexSubMenuView extends FrameLayout implements OnGlobalSecondListener {

    private static final String TAG = MainIndexSubMenuView.class.getSimpleName();
    private LinearLayout mMenuListLayout;
    private LinearLayout mCollapsedMenuListLayout;
    private boolean isCollapsedMenu;
    /**
     * Keys are child indices in mMenuListLayout, letting each tick find the matching SubMenuView.
     */
    private HashMap<Integer, SubMenuBean> leftTimeMap;
    /**
     * One instance serves both collapse and expand, because its run only flips visibility.
     */
    private MyRunnable mRunnable;

    public MainIndexSubMenuView(Context context){
        super(context);
        init(context);
    }

    public MainIndexSubMenuView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public MainIndexSubMenuView(Context context, AttributeSet attrs, int defstyle){
        super(context, attrs, defstyle);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_view_main_sub_menu_layout, this, true);
        mRunnable = new MyRunnable(this);
        mMenuListLayout = findViewById(R.id.menu_layout);
        mCollapsedMenuListLayout = findViewById(R.id.collapsed_menu_layout);
        leftTimeMap = new HashMap<>();
    }

    public void bindData(ArrayList<SubMenuBean> list){
        int size = list.size();
        Context context = getContext();
        for (int i = 0; i < size; i++){
            SubMenuBean bean = list.get(i);
            // Only entries with a nonzero left time get per-second updates.
            if (bean.getLeftTime() != 0){
                leftTimeMap.put(i, bean);
            }

            SubMenuView view = new SubMenuView(context);
            view.bindData(i, size, bean);
            mMenuListLayout.addView(view, i);

            CollapsedSubMenuView collapsedSubMenuView = new CollapsedSubMenuView(context);
            collapsedSubMenuView.bindData(bean);
            mCollapsedMenuListLayout.addView(collapsedSubMenuView, i);
        }

        // Registers for ticks only when at least one entry counts down; removeOnSecondListener
        // uses the same test.
        if (!leftTimeMap.isEmpty()) {
            BaseApplication.addOnSecondListener(this);
        }
    }

    private void collapsedMenu(){
        if (isCollapsedMenu){
            return;
        }
        isCollapsedMenu = true;

        int childCount = mMenuListLayout.getChildCount();
        for(int i = 0; i < childCount; i++){
            SubMenuView child = (SubMenuView) mMenuListLayout.getChildAt(i);
            child.collapsedMenu();
        }
        // The full-row children start collapsing first and the compact row is toggled 250 ms
        // later.
        postDelayed(mRunnable, 250);
    }

    private void expandedMenu(){
        if (!isCollapsedMenu){
            return;
        }
        isCollapsedMenu = false;
        // On expand the compact row is toggled before the full-row children expand, the reverse
        // order of collapsedMenu.
        postDelayed(mRunnable, 0);

        int childCount = mMenuListLayout.getChildCount();
        for(int i = 0; i < childCount; i++){
            SubMenuView child = (SubMenuView) mMenuListLayout.getChildAt(i);
            child.expandedMenu();
        }
    }

    public void recyclerViewScrolled(int dx, int dy){
        // dy of at least 60dp collapses and dy of exactly 0 expands; anything between changes
        // nothing, e.g. at density 3 the threshold is 180px, so dy = 100 leaves the current state.
        if (dy >= ScreenUtils.dip2px(getContext(), 60)){
            collapsedMenu();
        }
        if (dy == 0){
            expandedMenu();
        }
    }

    @Override
    public void globalSecondChanged() {
        // Advances each counting entry by one second and then passes its new left time to the
        // full-row view at the same index.
        for (Integer index: leftTimeMap.keySet()){
            SubMenuBean bean = leftTimeMap.get(index);
            bean.globalSecondChanged();
            SubMenuView view = (SubMenuView) mMenuListLayout.getChildAt(index);
            view.globalSecondChanged(bean.getLeftTime());
        }
    }

    public void removeOnSecondListener(){
        if (!leftTimeMap.isEmpty()) {
            BaseApplication.removeOnSecondListener(this);
        }
    }


    /**
     * A weak reference lets the view be collected even while a delayed run is still queued; run
     * then returns without doing anything.
     */
    private static class MyRunnable implements Runnable{

        WeakReference<MainIndexSubMenuView> menuView;
        public MyRunnable(MainIndexSubMenuView subMenuView){
            menuView = new WeakReference<>(subMenuView);
        }

        @Override
        public void run() {
            final MainIndexSubMenuView subMenuView = menuView.get();
            if (subMenuView == null){
                return;
            }
            int visibility = subMenuView.mCollapsedMenuListLayout.getVisibility();
            // INVISIBLE is treated like GONE and becomes VISIBLE.
            subMenuView.mCollapsedMenuListLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

}
