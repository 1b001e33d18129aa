/*
 * Shows a ranking list under a row of tabs. The tab menu is requested once, the first time the
 * page is selected in its view pager, using the JSON given to newInstance. The presenter then
 * calls handledTopMenuData, which builds the tabs, selects the checked one and requests its rank
 * data. handlerRankList fills the adapter and switches between the empty and default states.
 * Tapping a tab requests rank data for that tab's index.
 */
package com.allavio.recycle.in.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.rank.adapter.RankTemplateAdapter;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.android.rank.bean.RTTopMenuBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.recycle.in.R;
import com.allavio.recycle.in.mvp.RecycleInRankPresenter;
import com.allavio.recycle.in.mvp.contract.IRecycleInRankContract;

import java.util.ArrayList;
import java.util.List;

public class RecycleBinRankFragment extends BaseMallFragment implements IRecycleInRankContract  {
    /**
     * Created with the fragment and returned by createPresenter, so the base class and this
     * fragment work with the same presenter instance.
     */
    private final RecycleInRankPresenter rankPresenter = new RecycleInRankPresenter();
    private CommonPageStatusView mPageStateView;
    private RankTemplateAdapter rankTemplateAdapter;
    private GeneralTabLayout generalTabLayout;

    /**
     * A null item is stored as an empty string, which onViewPagerSelected treats as nothing to
     * load.
     */
    public static RecycleBinRankFragment newInstance(JSONObject item) {
        Bundle args = new Bundle();
        args.putString("param", item == null ? "" : item.toString());
        RecycleBinRankFragment fragment = new RecycleBinRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recycle_in_home_rank_fragment_layout;
    }

    @Override
    public RecycleInRankPresenter createPresenter() {
        return rankPresenter;
    }

    @Override
    protected void initViews(View rooView, Bundle savedInstanceState) {
        mPageStateView = rooView.findViewById(R.id.recycle_in_rank_status);
        mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        generalTabLayout = rooView.findViewById(R.id.recycle_in_rank_view_table);
        // The clicked tab index goes straight to the presenter, so tab positions must line up with
        // the menu indices the presenter holds.
        generalTabLayout.setTabItemOnClickListener(this::handlerHttpMenus);

        rankTemplateAdapter = new RankTemplateAdapter();
        RecyclerView recyclerView = rooView.findViewById(R.id.recycle_in_rank_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rankTemplateAdapter);
    }

    @Override
    public void initData(View rooView, Bundle savedInstanceState) {
        super.initData(rooView, savedInstanceState);

    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // The flag is set before the request is sent, so the menu request runs at most once per
        // fragment instance, however often the page is selected.
        if (!mLoadTopMenu && getArguments() != null) {
            String param = getArguments().getString("param");
            if (!TextUtils.isEmpty(param)) {
                mLoadTopMenu = true;
                JSONObject posts = JSON.parseObject(param);
                rankPresenter.httpRequestTopMenus(posts);
            }

        }
    }
    private boolean mLoadTopMenu = false;//是否加载过头部导航菜单
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    @Override
    public void handledTopMenuData(List<RTTopMenuBean> rtTopMenuBeans, int selectCount) {
        // Old tabs are cleared first. With selectCount 0 the method returns right away, so no tabs
        // are set and no rank data is requested.
        mTabItemBeans.clear();
        if (selectCount == 0) {  return;}
        int selectIndex = 0;
        // Only the first selectCount menus become tabs, so selectCount must not exceed the list
        // size. If several menus are checked the last one wins, and if none is checked tab 0 is
        // chosen. Example: checked flags false, true, true with selectCount 3 give selectIndex 2.
        for (int index = 0; index < selectCount; index++) {
            mTabItemBeans.add(new ItemTextBean(rtTopMenuBeans.get(index).getTitle()));
            if (rtTopMenuBeans.get(index).isChecked()) {
                selectIndex = index;
            }
        }
        generalTabLayout.setData(mTabItemBeans);
        generalTabLayout.setViewPagerIndex(selectIndex);

        // Rank data for the initially selected tab is requested here, while later tab clicks go
        // through handlerHttpMenus.
        rankPresenter.httpRequestRankData(selectIndex);
    }

    @Override
    public void handledTopMenuComplete() {

    }

    @Override
    public void handlerRankList(List<BaseRTBean> rtBeanList) {
        // The adapter takes the new list first, then the status view shows the no-data state for a
        // null or empty list and the default state otherwise.
        rankTemplateAdapter.replaceData(rtBeanList);
        if (rtBeanList == null || rtBeanList.isEmpty()) {
            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_DATA);
        } else {
            mPageStateView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    @Override
    public void handledRankComplete() {

    }

    private void handlerHttpMenus(int index) {
        rankPresenter.httpRequestRankData(index);
    }
}
