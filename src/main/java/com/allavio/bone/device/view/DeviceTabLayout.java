package com.allavio.bone.device.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.bone.device.R;
import com.allavio.util.util.StringUtils;
import com.allavio.widget.bg.BgFrameLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 布局样式：
<com.allavio.bone.device.view.DeviceTabLayout
android:id="@+id/moving_runnable_type_tab"
android:layout_width="match_parent"
android:layout_height="wrap_content"
app:device_tab_title="室外,室内,蹦床"
app:device_tab_position="0"
/>
 */
public class DeviceTabLayout extends BgFrameLayout {

    protected TabLayout mTabLayout;
    protected OnTabItemClickListener onTabItemClickListener;

    /**
     * Tab count from the last bindData. setSelect accepts only 0 to mTabSize - 1.
     */
    protected int mTabSize;

    protected int getLayoutRes() {
        return R.layout.device_common_tab_layout;
    }

    public DeviceTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public DeviceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeviceTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated before initView, which looks up the TabLayout inside this layout.
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceTabLayout);
        String titles = typedArray.getString(R.styleable.DeviceTabLayout_device_tab_title);
        // device_tab_title is a comma-separated list, so "室外,室内,蹦床" gives three tabs.
        // device_tab_position picks the initially checked tab and defaults to 0.
        int defaultPosition = typedArray.getInteger(R.styleable.DeviceTabLayout_device_tab_position, 0);
        // All values are read out before recycling, and the array is not used afterwards.
        typedArray.recycle();
        initView(context, StringUtils.toArray(titles, ","), defaultPosition);
    }

    public int getCurrentPosition() {
        return mTabLayout.getSelectedTabPosition();
    }

    /**
     * Each call registers one more TabLayout listener, and every registered one forwards to the
     * listener stored last. Tabs selected during construction were selected before any listener
     * existed, so they are not reported.
     */
    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        this.onTabItemClickListener = onTabItemClickListener;
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null listener drops the event instead of throwing.
                if (DeviceTabLayout.this.onTabItemClickListener != null)
                    DeviceTabLayout.this.onTabItemClickListener.onTabSelected(tab, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (DeviceTabLayout.this.onTabItemClickListener != null)
                    DeviceTabLayout.this.onTabItemClickListener.onTabUnselected(tab, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (DeviceTabLayout.this.onTabItemClickListener != null)
                    DeviceTabLayout.this.onTabItemClickListener.onTabReselected(tab, tab.getPosition());
            }
        });
    }

    protected void initView(Context context, String[] titles, int defaultPosition) {
        // Assigned before the empty check so getCurrentPosition and bindData work even with no
        // titles.
        mTabLayout = findViewById(R.id.device_common_tab_layout);

        int size = titles == null ? 0 : titles.length;
        // With no titles, no tabs are added, mTabSize stays 0 and setSelect always throws.
        if (size == 0) return;
        List<DeviceTabLayout.ITabItem> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Copy of i for the anonymous class, which can capture only effectively final locals.
            int finalI = i;
            list.add(new DeviceTabLayout.ITabItem() {
                @Override
                public boolean isChecked() {
                    // Only the item at defaultPosition is checked. A position outside the titles
                    // checks none.
                    return finalI == defaultPosition;
                }

                @Override
                public String getTitle() {
                    return titles[finalI];
                }
            });
        }
        bindData(list);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public <D extends ITabItem> void bindData(List<D> list) {
        // Replaces all existing tabs. A null or empty list leaves none.
        this.mTabLayout.removeAllTabs();
        mTabSize = list == null ? 0 : list.size();
        if (mTabSize == 0) return;
        for (int i = 0; i < mTabSize; i++) {
            // Each checked item is selected as it is added, so if several report checked, the last
            // of them stays selected.
            mTabLayout.addTab(mTabLayout.newTab().setText(list.get(i).getTitle()), list.get(i).isChecked());
        }
    }

    public void setSelect(int position) {
        // Throws rather than clamping. With three tabs, valid positions are 0 to 2.
        if (position < 0 || position >= mTabSize)
            throw new IndexOutOfBoundsException("默认选中项不能超越标题的数量 ~ ");
        mTabLayout.selectTab(mTabLayout.getTabAt(position));
    }

    /**
     * One tab: its title text and whether it starts selected.
     */
    public interface ITabItem {
        String getTitle();

        boolean isChecked();
    }

    public interface OnTabItemClickListener {
        /**
         * Called when a tab enters the selected state.
         *
         * @param tab The tab that was selected
         */
        void onTabSelected(TabLayout.Tab tab, int position);

        /**
         * Called when a tab exits the selected state.
         *
         * @param tab The tab that was unselected
         */
        void onTabUnselected(TabLayout.Tab tab, int position);

        /**
         * Called when a tab that is already selected is chosen again by the user.
         * Some applications may use this action to return to the top level of a category.
         *
         * @param tab The tab that was reselected.
         */
        void onTabReselected(TabLayout.Tab tab, int position);
    }

    /**
     * No-op implementation so callers can override only the callbacks they need.
     */
    public static class TabItemClickEvent implements OnTabItemClickListener {

        /**
         * Called when a tab enters the selected state.
         *
         * @param tab The tab that was selected
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab, int position) {

        }

        /**
         * Called when a tab exits the selected state.
         *
         * @param tab The tab that was unselected
         */
        @Override
        public void onTabUnselected(TabLayout.Tab tab, int position) {

        }

        /**
         * Called when a tab that is already selected is chosen again by the user.
         * Some applications may use this action to return to the top level of a category.
         *
         * @param tab The tab that was reselected.
         */
        @Override
        public void onTabReselected(TabLayout.Tab tab, int position) {

        }
    }
}
