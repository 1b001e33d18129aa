/*
 * A bottom-anchored, full-width dialog for picking a pet from a horizontal list and a year and
 * month from two number pickers. show() fills the pet list only when the window is being opened,
 * then either shows the pickers or a status layout depending on whether any years exist, and hands
 * the years to FDDialogHelper, which owns the picker data and fills the months for the selected
 * year. The sure button reports the helper's current selections to OnDateFilterListener without
 * dismissing the dialog. Dismissing resets the helper's lists and pickers, so years must be bound
 * again through show before the next display.
 */
package com.allavio.bone.home.view.filter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.date.NumberPicker;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.FilterPetAdapter;
import com.allavio.bone.home.bean.filter.FilterMonthBean;
import com.allavio.bone.home.bean.filter.FilterPetBean;
import com.allavio.bone.home.bean.filter.FilterYearBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

/**
 * @description 首页筛选-日历筛选
 */
public class FDDatePickerDialog extends Dialog implements OnItemClickListener {

    /**
     * Created in show() for each non-empty pet list and registered with this dialog as its item
     * click listener.
     */
    public FilterPetAdapter mPetAdapter;
    private final EpetRecyclerView petRecyclerView;
    private final View petLineView;

    private final EpetTextView mTitleView;

    private final View mStatusLayoutView;

    private final EpetTextView mStatusTitleView;

    private final NumberPicker<FilterYearBean> mYearListView;

    private final NumberPicker<FilterMonthBean> mMonthListView;

    public final FDDialogHelper mDialogHelper;

    private final EpetTextView mButtonCancel;
    private final EpetTextView mButtonSure;

    public FDDatePickerDialog(Context context) {
        super(context);
        super.setContentView(R.layout.home_filter_date_picker_layout);

        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        // The listener reads mDialogHelper, which is assigned further down the constructor; that
        // is fine because it only runs on dismiss, after construction has finished.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialogHelper.onDestroy();
            }
        });

        petRecyclerView = (EpetRecyclerView) findViewById(R.id.home_circle_date_picker_pet_list);
        // 初始化RecyclerView
        petRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        petLineView = findViewById(R.id.home_circle_date_picker_pet_line);

        mTitleView = (EpetTextView) findViewById(R.id.home_circle_date_picker_title);
        mStatusLayoutView = findViewById(R.id.home_circle_date_picker_status_layout);
        mStatusTitleView = (EpetTextView) findViewById(R.id.home_circle_date_picker_status_title);

        // Raw casts to NumberPicker; the item types come only from the field declarations and are
        // not checked here.
        mYearListView = (NumberPicker) findViewById(R.id.home_circle_date_picker_year);
        mMonthListView = (NumberPicker) findViewById(R.id.home_circle_date_picker_month);

        // The helper names both pickers and wires year changes to rebind the month picker, so it
        // must be built before any data is bound.
        mDialogHelper = new FDDialogHelper(mYearListView, mMonthListView);

        mButtonCancel = (EpetTextView) findViewById(R.id.home_circle_date_picker_button_cancel);
        mButtonSure = (EpetTextView) findViewById(R.id.home_circle_date_picker_button_sure);

        mButtonCancel.setOnClickListener(view -> dismiss());
        // showContent(false) hides this button, so the visibility check keeps a hidden button from
        // reporting; closing the dialog after a report is left to the listener.
        mButtonSure.setOnClickListener(view -> {
            if(null != onDateFilterListener && view.getVisibility() == View.VISIBLE){
                onDateFilterListener.filterSucceed(mDialogHelper.getYear(), mDialogHelper.getMonth());
            }
        });

    }

    private OnDateFilterListener onDateFilterListener;

    public void setOnDateFilterListener(OnDateFilterListener onDateFilterListener) {
        this.onDateFilterListener = onDateFilterListener;
    }

    private OnItemClickListener onPetItemClickListener;

    public void setOnPetItemClickListener(OnItemClickListener onPetItemClickListener) {
        this.onPetItemClickListener = onPetItemClickListener;
    }

    /**
     * With showWindow false, the pet list and window state are left alone and only the year and
     * month content is refreshed. Example: show(twoPets, years, true) builds an adapter, calls
     * initSelectedPosition(pets, 2), binds the years and shows the window; show(null, emptyList,
     * false) only switches to the status layout.
     */
    public void show(List<FilterPetBean> pets, List<FilterYearBean> years, boolean showWindow) {
        final int count = null == pets ? 0 : pets.size();
        if (showWindow) {
            if (0 == count) {
                // Detaching the adapter and hiding both the list and its divider removes the pet
                // row entirely when there are no pets.
                petRecyclerView.setAdapter(null);
                petRecyclerView.setVisibility(View.GONE);
                petLineView.setVisibility(View.GONE);
            } else {
                petRecyclerView.setVisibility(View.VISIBLE);
                mPetAdapter = new FilterPetAdapter(pets);
                mPetAdapter.setOnItemClickListener(this);
                petRecyclerView.setAdapter(mPetAdapter);
                // The selection is initialised after the adapter is attached, using the same list
                // and its size.
                mPetAdapter.initSelectedPosition(pets, count);
            }
        }
        if (null == years || years.isEmpty()) {
            showContent(false);
        } else {
            showContent(true);
            mDialogHelper.bindYearData(years);
        }
        if (showWindow) {
            super.show();
        }
    }

    /**
     * The adapter updates its own selection first, then the external listener receives the same
     * arguments, so it sees the new selection state.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        mPetAdapter.onClickItemView(position);
        if (null != onPetItemClickListener) {
            onPetItemClickListener.onItemClick(adapter, view, position);
        }
    }

    /**
     * true shows title, pickers and both buttons and hides the status views; false does the
     * reverse.
     */
    public void showContent(boolean show) {
        if (show) {
            mTitleView.setVisibility(View.VISIBLE);
            mStatusLayoutView.setVisibility(View.GONE);
            mStatusTitleView.setVisibility(View.GONE);
            mYearListView.setVisibility(View.VISIBLE);
            mMonthListView.setVisibility(View.VISIBLE);

            mButtonCancel.setVisibility(View.VISIBLE);
            mButtonSure.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout while the status
            // views are shown.
            mTitleView.setVisibility(View.INVISIBLE);
            mStatusLayoutView.setVisibility(View.VISIBLE);
            mStatusTitleView.setVisibility(View.VISIBLE);
            mYearListView.setVisibility(View.GONE);
            mMonthListView.setVisibility(View.GONE);

            mButtonCancel.setVisibility(View.GONE);
            mButtonSure.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the sure button with the pickers' selected beans, which come from
     * NumberPicker.findSelected().
     */
    public interface OnDateFilterListener {
        void filterSucceed(FilterYearBean year, FilterMonthBean month);
    }
}
