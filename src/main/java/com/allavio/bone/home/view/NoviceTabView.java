/*
 * A two-tab switcher drawn as a single background image. Selecting tab 0 or 1 swaps the image for
 * that tab's drawable, and the second tab can show a badge. A click on either tab area selects
 * that tab and notifies the listener, while the public setCheck selects without notifying. bindTab
 * reads only the second bean's red-dot flag, and the first tab's badge is hidden in init and not
 * shown again anywhere in this class.
 */
package com.allavio.bone.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.novice.NoviceTabBean;
import com.allavio.mall.common.util.MLog;

import java.util.List;

public class NoviceTabView extends FrameLayout {
    /**
     * The index in each array is the tab index: 0 for the first tab and 1 for the second.
     */
    private final Drawable[] mTabDrawable = new Drawable[2];
    private AppCompatImageView mTabView;
    private final View[] mBadgeView = new View[2];
    private int mCurrentCheckedIndex = 0;
    private OnTabSelectedListener onTabSelectedListener;
    private boolean mShouldShowBadge = false;

    public NoviceTabView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NoviceTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoviceTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.home_novice_tab_layout, NoviceTabView.this, true);

        mTabDrawable[0] = ContextCompat.getDrawable(getContext(), R.drawable.home_course_tab_0);
        mTabDrawable[1] = ContextCompat.getDrawable(getContext(), R.drawable.home_course_tab_1);

        mTabView = findViewById(R.id.home_novice_tab_layout_bg);
        mBadgeView[0] = findViewById(R.id.home_activity_fragment_tab1_badge);
        mBadgeView[1] = findViewById(R.id.home_activity_fragment_tab2_badge);

        // Selections made by a click pass isEvent as true, so the listener is told which tab was
        // chosen.
        findViewById(R.id.home_activity_fragment_tab1).setOnClickListener(v -> setCheck(0, true));
        findViewById(R.id.home_activity_fragment_tab2).setOnClickListener(v -> setCheck(1, true));

        mBadgeView[0].setVisibility(INVISIBLE);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    /**
     * A null list or one with fewer than two beans is logged, and the badge keeps its last state.
     * Beans after the second are ignored.
     */
    public void bindTab(List<NoviceTabBean> tabBeans){
        final int tabSize = tabBeans == null ? 0 : tabBeans.size();
        if(tabSize < 2){
            MLog.d("TAB的数量少于2个时不需要展示TAB~");
            return;
        }

        final NoviceTabBean noviceTabBean = tabBeans.get(1);
        setTab2Badge(noviceTabBean.isRedDot());
    }

    public void setTab2Badge(boolean show){
        mShouldShowBadge = show;
        notifyBadgeStatus();
    }

    /**
     * Applies the stored flag again, so calling it brings the badge back in line with the last
     * setTab2Badge value.
     */
    public void notifyBadgeStatus() {
        mBadgeView[1].setVisibility(mShouldShowBadge ? VISIBLE : INVISIBLE);
    }

    /**
     * Selects a tab from code without firing onTabChecked, so setting the tab from code never
     * triggers the listener.
     */
    public void setCheck(int index){
        setCheck(index, false);
    }

    private void setCheck(int index, boolean isEvent){
        // Any index other than 0 or 1 throws, because each array holds exactly two entries.
        if (index < 0 || index >= 2) {
            throw new IndexOutOfBoundsException("TAB最多只有2个~");
        }

        mCurrentCheckedIndex = index;

        mTabView.setImageDrawable(mTabDrawable[index]);
        if(isEvent && onTabSelectedListener != null){
            onTabSelectedListener.onTabChecked(index);
        }
    }


    /**
     * Called only for selections made by clicking a tab, with the tab index 0 or 1.
     */
    public interface OnTabSelectedListener{
        void onTabChecked(int position);
    }
}
