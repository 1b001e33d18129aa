/*
 * Shows a full-screen popup positioned below an anchor view that lists single-choice filter
 * options. onCreateContentView builds a RecyclerView with a FilterListAdapter tied to the current
 * Activity from AppManager. setBean then colors the list background with rounded lower corners,
 * loads the options and stores the click listener. Tapping an option moves the check mark to it,
 * dismisses the popup and then reports the option to OptionClickListener. Tapping the empty area
 * only dismisses.
 */
package com.allavio.mall.common.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.R;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.filter.adapter.FilterListAdapter;
import com.allavio.mall.common.widget.filter.bean.FilterOptionBean;
import com.allavio.mall.common.widget.filter.bean.FilterStyleBean;
import com.allavio.mall.common.widget.filter.listener.OptionClickListener;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.popup.basepopup.BasePopupWindow;

import java.util.ArrayList;

public class FilterDialog extends BasePopupWindow {
    private FilterListAdapter mAdapter;
    private EpetRecyclerView mRecyclerView;
    private View mListBgView, emptyView;
    private OptionClickListener mOptionClickListener;

    public FilterDialog(Context context) {
        // The popup fills the screen in both directions, so the empty view covers everything
        // outside the list and can catch dismissing taps.
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setBackPressEnable(true);
        setOutSideDismiss(true);
        // 点击弹窗之外的区域,不影响下层View
        setOutSideTouchable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
    }

    @Override
    public View onCreateContentView() {
        View mRootView = createPopupById(R.layout.common_dialog_filter_list_layout);
        mListBgView = mRootView.findViewById(R.id.label_list_layout);
        mRecyclerView = mRootView.findViewById(R.id.label_list);
        emptyView = mRootView.findViewById(R.id.empty);
        Activity mActivity = AppManager.newInstance().currentActivity();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new FilterListAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        initEvent();
        return mRootView;
    }

    private void initEvent() {
        // 空白区域点击
        emptyView.setOnClickListener(v -> dismiss());
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 清除已经选中的选项
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                FilterOptionBean option = mAdapter.getData().get(i);
                if (option.isChecked()) {
                    option.setChecked(false);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
            FilterOptionBean bean = mAdapter.getItem(position);
            bean.setChecked(true);
            mAdapter.notifyItemChanged(position);
            // The popup is dismissed before the listener is called, so the listener runs while the
            // popup is already closing.
            dismiss();
            if (mOptionClickListener == null) {
                return;
            }
            // 通知点击,自己就不做任何处理,由使用的页面进行处理
            mOptionClickListener.clickFilterOption(bean);
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * setBean uses mListBgView and mAdapter, which are assigned in onCreateContentView, so it must
     * be called after the content view has been created.
     */
    public void setBean(FilterStyleBean styleBean, ArrayList<FilterOptionBean> data, OptionClickListener listener) {
        // Converts 15 dp to pixels using the current Activity's display metrics.
        float radius = ScreenUtils.dip2px(AppManager.newInstance().currentActivity(), 15.0F);
        // The eight values form four x/y pairs. The first two corner pairs are 0 and the last two
        // use the radius.
        float[] mConrad = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
        String mBackColor = styleBean.getBgColor();
        mListBgView.setBackground(DrawableUtils.createDrawable(mBackColor, mBackColor, 1, mConrad));
        mAdapter.setBean(styleBean);
        // replaceData swaps in the new option list, so the checked state comes from the passed
        // beans.
        mAdapter.replaceData(data);
        setOptionClickListener(listener);
    }

    public void setOptionClickListener(OptionClickListener listener) {
        mOptionClickListener = listener;
    }
}
