/*
 * Shows one leaderboard page: a first-level tab row, an optional second-level tab row and a ranked
 * list. newInstance stores the menu's JSON param and a load flag. onCreate hands that param to the
 * presenter, and menus are requested right away only when the flag is set; otherwise they are
 * requested when the pager selects this page. The presenter calls back into handledTableData,
 * which picks a first-level tab, then possibly a second-level one, to request template data.
 * handledTemplateData then fills the list.
 */
package com.allavio.bone.index.leaderboard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.TabWeekItemBean;
import com.allavio.bone.index.leaderboard.bean.TableItemBean;
import com.allavio.bone.index.leaderboard.mvp.LBChildFragmentPresenter;
import com.allavio.bone.index.leaderboard.mvp.LBChildFragmentView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.rank.adapter.RankTemplateAdapter;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.widget.ZLTabView;
import com.allavio.util.util.ScreenUtils;

import java.util.List;

/**
 * 排行榜 - 子页面
 */
public class LBChildFragment extends BaseMallFragment implements LBChildFragmentView {
    // 一级表格
    private GeneralTabLayout tableView;
    // 二级表格
    private ZLTabView weekTabView;

    private RecyclerView recyclerView;
    private RankTemplateAdapter rankTemplateAdapter;

    /**
     * The same instance is given out by createPresenter and used directly in onCreate, so both
     * refer to one presenter.
     */
    private final LBChildFragmentPresenter presenter = new LBChildFragmentPresenter();
    private boolean loadData = true;
    @Override
    public int getLayoutId() {
        return R.layout.index_leaderboard_odor_fragment_layout;
    }
    /**
     * child is serialised with toString, so it must be non-null.
     */
    public static BaseMallFragment newInstance(JSONObject child, boolean loadData){
        BaseMallFragment fragment = new LBChildFragment();
        Bundle args = new Bundle();
        args.putString("param", child.toString());
        args.putBoolean("load_data", loadData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LBChildFragmentPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(null != bundle){
            loadData = bundle.getBoolean("load_data", true);
            presenter.initParam(bundle.getString("param"));
        }
    }

    /**
     * A 30dp inset in pixels, subtracted from the list width before the slider width is split
     * among the second-level tabs.
     */
    private int dp30;
    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        dp30 = ScreenUtils.dip2px(getContext(), 30);
        tableView = rootView.findViewById(R.id.activity_table_layout);
        tableView.setTabItemOnClickListener(this::onTable1Selected);

        weekTabView = rootView.findViewById(R.id.index_leaderboard_child_fragment_weekTabView);
        weekTabView.setOnSelectedListener(this::onTable2Selected);

        recyclerView = rootView.findViewById(R.id.index_leaderboard_universal_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here rather than in initViews, so handledTemplateData depends on
        // this having run first.
        rankTemplateAdapter = new RankTemplateAdapter();
        recyclerView.setAdapter(rankTemplateAdapter);
        if(loadData){
            presenter.httpRequestMenus();
        }
    }

    @Override
    public void onViewPagerSelected(int positon) {
        super.onViewPagerSelected(positon);
        // mViewCreated guards against requesting before the views exist; each later selection of
        // this page requests the menus again.
        if(mViewCreated){
            presenter.httpRequestMenus();
        }
    }

    @Override
    public void handledTableData(List<BaseTabItemBean> tk, int size, int startPosition) {
        // With no first-level tabs, both tab rows are hidden and template data is still requested,
        // with a null param.
        if(size == 0){
            // 没有数据
            tableView.setVisibility(View.GONE);
            weekTabView.setVisibility(View.GONE);
            presenter.httpRequestTemplateData(null);
            return;
        }

        // A single tab needs no visible row, but it is still selected below so that its data
        // loads.
        if(size == 1){
            tableView.setVisibility(View.GONE);
        } else {
            tableView.setVisibility(View.VISIBLE);
            tableView.setData(tk);
            tableView.setViewPagerIndex(startPosition);
        }

        onTable1Selected(startPosition);
    }

    private void onTable1Selected(int postion){
        TableItemBean itemBean = presenter.getTable1Data(postion);
        if(null == itemBean){
            return;
        }
        List<ZLTabView.ZLTabEntity> subFilter = itemBean.getSubFilter();
        if(null == subFilter || subFilter.isEmpty()){
            // 不存在二级菜单
            weekTabView.setVisibility(View.GONE);
            presenter.httpRequestTemplateData(itemBean.getParam());
            return;
        }
        weekTabView.setVisibility(View.VISIBLE);
        weekTabView.setTab(subFilter);
        // Example: a list 1080px wide at density 3 gives dp30 = 90, so three sub-tabs get (1080 -
        // 90) / 3 = 330px each.
        weekTabView.setSliderWidth((recyclerView.getWidth() - dp30)/subFilter.size());
        weekTabView.setCheck(itemBean.getSelected());
        ZLTabView.ZLTabEntity entity = itemBean.getCurrentSelected();
        // Data is requested only when the selected entry is a TabWeekItemBean; any other entry
        // type leaves the list as it is.
        if(entity instanceof TabWeekItemBean){
            TabWeekItemBean tabWeekItemBean = (TabWeekItemBean)entity;
            presenter.httpRequestTemplateData(tabWeekItemBean.getParam());
        }
    }

    public void onTable2Selected(int postion){
        // The first-level item is looked up from the tab row's current position, not passed in by
        // the caller.
        TableItemBean itemBean = presenter.getTable1Data(tableView.getCurrentItem());
        if(null == itemBean){
            return;
        }
        // The choice is stored on the item, and onTable1Selected reads it back through getSelected
        // to restore the checked sub-tab.
        itemBean.setSelected(postion);
        ZLTabView.ZLTabEntity entity = itemBean.getCurrentSelected();
        if(entity instanceof TabWeekItemBean){
            TabWeekItemBean tabWeekItemBean = (TabWeekItemBean)entity;
            presenter.httpRequestTemplateData(tabWeekItemBean.getParam());
        }
    }

    @Override
    public void handledTemplateData(List<BaseRTBean> data) {
        rankTemplateAdapter.setNewData(data);
        // Scrolls back to the top after each new data set, so a new board isn't shown mid-list.
        recyclerView.smoothScrollToPosition(0);
    }
}
