/*
 * A second text-only detail screen with the same layout and setup as CircleDetailTextFragment. It
 * runs the base view lookup, pads the header by the status bar height, then loads the arguments
 * through the base initData and attaches listeners with initEvent. That order keeps the views
 * bound before data and click handlers use them.
 */
package com.allavio.mall.content.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.content.R;
import com.allavio.mall.content.detail.mvp.contract.ICircleDetailFragmentContract;
import com.allavio.mall.content.detail.mvp.presenter.CircleDetailFragmentPresenter;
import com.allavio.util.util.ScreenUtils;

public class TextFragment extends CircleDetailBaseFragment<ICircleDetailFragmentContract.View, CircleDetailFragmentPresenter> implements ICircleDetailFragmentContract.View {
    private LinearLayout mHeaderLayout;

    /**
     * Stores "aid" and the detail JSON under "data"; both are read later by the base initData.
     */
    public static BaseMallFragment newInstance(String aid, String data) {
        TextFragment textFragment = new TextFragment();
        Bundle args = new Bundle();
        args.putString("aid", aid);
        args.putString("data", data);
        textFragment.setArguments(args);
        return textFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_circle_detail_text_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The base lookup has to run first, because initData and initEvent below use the views it
        // sets.
        super.initViews(view, savedInstanceState);

        Context context = getContext();
        mHeaderLayout = view.findViewById(R.id.content_circle_detail_header);
        // Top padding equal to the status bar height keeps the header below the status bar.
        mHeaderLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        initData();

        initEvent();
    }
}
