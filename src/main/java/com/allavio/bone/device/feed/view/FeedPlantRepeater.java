/*
 * Collects the settings for a new feeding plan: a plan name, a repeat-or-once tab, and a choice of
 * weekdays. Tab 0 shows the weekday group and tab 1 hides it. Each of the seven weekday views
 * toggles itself when clicked, then rebuilds the summary title. The getters read the current name,
 * tab and checked days back out when the plan is saved.
 */
package com.allavio.bone.device.feed.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.bone.device.R;
import com.allavio.bone.device.view.DeviceTabLayout;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.util.util.view.ViewUtils;
import com.allavio.widget.bg.BgFrameLayout;
import com.allavio.widget.util.ScreenUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FeedPlantRepeater extends BgFrameLayout {
    /**
     * The seven weekday ids, in order; mWeekDayView is filled in the same order, so index i
     * belongs to day value i + 1 in setSelectedWeekDays.
     */
    private final int[] weekDayIds = {
            R.id.df_plant_add_repeat_week_select_1,
            R.id.df_plant_add_repeat_week_select_2,
            R.id.df_plant_add_repeat_week_select_3,
            R.id.df_plant_add_repeat_week_select_4,
            R.id.df_plant_add_repeat_week_select_5,
            R.id.df_plant_add_repeat_week_select_6,
            R.id.df_plant_add_repeat_week_select_7
    };

    private DeviceTabLayout deviceTabView;
    private View mRepeatGroupView;
    private AppCompatTextView mWeekTitleView;
    private EpetEditText mPlantNameView;
    private AppCompatImageView mClearView;
    private CheckedTextView[] mWeekDayView;

    public FeedPlantRepeater(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FeedPlantRepeater(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedPlantRepeater(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.device_feed_plant_add_repeat_view, this, true);
        deviceTabView = findViewById(R.id.df_plant_add_repeat_tab);
        mRepeatGroupView = findViewById(R.id.df_plant_add_repeat_group);
        mWeekTitleView = findViewById(R.id.df_plant_add_repeat_week_value);
        mPlantNameView = findViewById(R.id.df_plant_add_name);
        mClearView = findViewById(R.id.df_plant_add_name_clear);
        mWeekDayView = new CheckedTextView[weekDayIds.length];
        for (int i = 0; i < weekDayIds.length; i++) {
            mWeekDayView[i] = findViewById(weekDayIds[i]);
            mWeekDayView[i].setOnClickListener(this::onClickWeek);
        }
        mPlantNameView.setHintTextSize(13f);
        mPlantNameView.setNormalTextSize(14f);
        mPlantNameView.setHintTypeFace(Typeface.DEFAULT);
        mPlantNameView.setTextTypeFace(Typeface.DEFAULT_BOLD);

        // The week row size is the screen width minus 146dp, split into seven parts with integer
        // division. For example, a 1080px width at 3x density gives (1080 - 438) / 7 = 91.
        // MATCH_PARENT and this size are passed to ViewUtils.setViewSize for the week selector
        // group.
        int itemSize = (DeviceServiceImpl.newInstance().getScreenWidth() - ScreenUtils.dip2px(getContext(), 146)) / 7;
        ViewUtils.setViewSize(findViewById(R.id.df_plant_add_repeat_week_select_g), ViewGroup.LayoutParams.MATCH_PARENT, itemSize);

        initEvent();
    }

    private void initEvent() {
        mClearView.setOnClickListener(view -> mPlantNameView.setText(""));

        deviceTabView.setOnTabItemClickListener(new DeviceTabLayout.TabItemClickEvent() {
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                super.onTabSelected(tab, position);
                switchTab(position);
            }
        });

        mPlantNameView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String s) {
                // The clear button is visible only while the name field holds text.
                mClearView.setVisibility(TextUtils.isEmpty(s) ? INVISIBLE : VISIBLE);
            }
        });
    }

    /**
     * Tab 0 is the repeating plan and tab 1 the single plan. switchTab is called directly, so the
     * weekday group's visibility matches without relying on the tab click listener.
     */
    public void selectTab(boolean isRepeater) {
        deviceTabView.setSelect(isRepeater ? 0 : 1);
        switchTab(isRepeater ? 0 : 1);
    }

    private void switchTab(final int tabPosition) {
        mRepeatGroupView.setVisibility(tabPosition == 0 ? VISIBLE : GONE);
    }

    /**
     * Values must be from 1 to 7. Each value simulates a click, which toggles that day, so a day
     * that is already checked becomes unchecked. A value listed twice cancels itself out. A null
     * or empty list changes nothing and leaves the title as it was.
     */
    public void setSelectedWeekDays(final ArrayList<Integer> selected) {
        if (null == selected || selected.isEmpty()) return;
        for (Integer value : selected) {
            final CheckedTextView textView = mWeekDayView[value - 1];
            textView.performClick();
        }
    }

    public void setPlanName(final String planName) {
        if (TextUtils.isEmpty(planName)) return;
        mPlantNameView.setText(planName);
    }

    /**
     * toggle flips the checked state, and the title is then recomputed from every weekday view,
     * not only the one clicked.
     */
    private void onClickWeek(View view) {
        ((CheckedTextView) view).toggle();
        formatWeekSelectTitle();
    }

    /**
     * Each checked day adds "周" plus its label, followed by two tabs. For example, with the first
     * and third days checked, the result is "周" + label1 + "\t\t" + "周" + label3 + "\t\t". With
     * none checked the title becomes empty.
     */
    private void formatWeekSelectTitle() {
        final StringBuilder builder = new StringBuilder();
        boolean everyDay = true;
        for (CheckedTextView checkedTextView : mWeekDayView) {
            if (checkedTextView.isChecked()) {
                builder.append("周");
                builder.append(checkedTextView.getText());
                builder.append("\t\t");
            } else {
                everyDay = false;
            }
        }
        // Only when all seven days are checked does the title collapse to "每天" instead of listing
        // them.
        if (everyDay) {
            mWeekTitleView.setText("每天");
        } else {
            mWeekTitleView.setText(builder);
        }
    }

    /**
     * Returns an empty string, never null, when the field has no text.
     */
    public final String getPlantName() {
        Editable name = mPlantNameView.getText();
        return TextUtils.isEmpty(name) ? "" : name.toString();
    }

    /**
     * 是否单次投食
     */
    public final boolean isSingle() {
        // Single means the second tab (position 1) is current; any other position counts as
        // repeating.
        return deviceTabView.getCurrentPosition() == 1;
    }

    /**
     * 获取所有选中的Week Tag
     */
    public final String getWeeks() {
        // Joins the tags of the checked day views with commas and no trailing separator, in
        // weekday order. For example, the first and third days give tag1 + "," + tag3, and no
        // checked days give an empty string.
        final StringBuilder builder = new StringBuilder();
        for (CheckedTextView checkedTextView : mWeekDayView) {
            if (checkedTextView.isChecked()) {
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(",");
                }
                builder.append(checkedTextView.getTag());
            }
        }
        return builder.toString();
    }
}
