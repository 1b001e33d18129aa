/*
 * Text-only detail screen built on CircleDetailBaseFragment. It uses the text layout and pads the
 * header by the status bar height. The base view lookup runs first, then initData and initEvent,
 * so the bound views exist before data and listeners are attached.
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

public class CircleDetailTextFragment extends CircleDetailBaseFragment<ICircleDetailFragmentContract.View, CircleDetailFragmentPresenter> implements ICircleDetailFragmentContract.View {
    private LinearLayout mHeaderLayout;

    /**
     * Puts "aid" and "data" into the arguments that the base initData reads. "data" must be detail
     * JSON that CircleDetailBean can parse.
     */
    public static BaseMallFragment newInstance(String aid, String data) {
        CircleDetailTextFragment textFragment = new CircleDetailTextFragment();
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
        // Has to run first, because the base initData and initEvent use the views it finds.
        super.initViews(view, savedInstanceState);

        Context context = getContext();
        mHeaderLayout = view.findViewById(R.id.content_circle_detail_header);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mHeaderLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);

        // Fills the views from the arguments before initEvent attaches the click handlers that
        // read mDetailBean.
        initData();

        initEvent();
    }
}
