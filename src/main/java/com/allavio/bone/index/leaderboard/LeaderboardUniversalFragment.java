/*
 * Runs one leaderboard page. It asks the presenter for the menu with the rankType and rankParam
 * arguments; the presenter answers through initTable, which fills the top tabs and the period
 * strip. Each tab or period choice then requests list data using that period's rank_type and
 * rank_param, and the rows arrive through initListData. Each top tab bean carries its own period
 * entries and its chosen phase index, so the period choice survives switching tabs. Views,
 * listeners and row types are set up before the first request.
 */
package com.allavio.bone.index.leaderboard;

import android.os.Bundle;
import android.view.View;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.LeaderboardUniversalItemBean;
import com.allavio.bone.index.leaderboard.bean.TabWeekItemBean;
import com.allavio.bone.index.leaderboard.bean.TableItemBean;
import com.allavio.bone.index.leaderboard.presenter.LeaderboardUniversalPresenter;
import com.allavio.bone.index.leaderboard.view.LeaderboardLineItemView;
import com.allavio.bone.index.leaderboard.view.LeaderboardOdorItemView;
import com.allavio.bone.index.leaderboard.view.LeaderboardUniversalItemView;
import com.allavio.bone.index.leaderboard.view.LeaderboardUniversalView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.ZLTabView;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardUniversalFragment extends BaseMallFragment implements LeaderboardUniversalView, ZLTabView.OnZLTabSelectedListener {
    private String type, rankType, rankParam;
    LeaderboardUniversalPresenter presenter = new LeaderboardUniversalPresenter();

    private GeneralTabLayout tableView;
    ZLTabView weekTabView;
    ZLVerticalListView recyclerView;
    /**
     * initTable replaces this with the presenter's list. Both listeners always read the current
     * field.
     */
    private List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.index_leaderboard_odor_fragment_layout;
    }


    /**
     * The "rankType" and "rankParam" keys must match the ones initViews reads.
     */
    public static BaseMallFragment newInstance(boolean activity, String rankType, String rankParam) {
        LeaderboardUniversalFragment fragment = new LeaderboardUniversalFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", activity);
        bundle.putString("rankType", rankType);
        bundle.putString("rankParam", rankParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LeaderboardUniversalPresenter createPresenter() {
        // Returns the instance created with the fragment, so the listeners' presenter calls all go
        // to this same object.
        return presenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Without arguments, rankType and rankParam stay null and are sent as null.
        if (getArguments() != null) {
            this.type = getArguments().getString("type");
            this.rankType = getArguments().getString("rankType");
            this.rankParam = getArguments().getString("rankParam");
        }
        tableView = view.findViewById(R.id.activity_table_layout);
        // A click swaps the strip to that tab's period entries, re-checks its stored phase, and
        // requests that period's list. For example, tab 1 with phase 2 shows tab 1's entries,
        // checks index 2, and requests with entry 2's params.
        tableView.setTabItemOnClickListener(index -> {
            TableItemBean beanTab = (TableItemBean) mTabItemBeans.get(index);
            weekTabView.setTab(beanTab.getSubFilter());
            weekTabView.setCheck(beanTab.getPhaseIndex());

            TabWeekItemBean bean = (TabWeekItemBean) beanTab.getSubFilter().get(beanTab.getPhaseIndex());
            presenter.httpListData(bean.getParam().getString("rank_type"), bean.getParam().getString("rank_param"));
        });
        weekTabView = view.findViewById(R.id.weekTabView);
        weekTabView.setOnSelectedListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        // These are the row types available to the beans that initListData receives.
        recyclerView.addItemType(new LeaderboardUniversalItemView(getContext()));
        recyclerView.addItemType(new LeaderboardLineItemView());
        recyclerView.addItemType(new LeaderboardOdorItemView());
        // Sent last, once the listeners and row types that its callbacks rely on exist.
        presenter.httpRequestMenus(this.rankType, this.rankParam);
    }

    private void test() {
        mTabItemBeans.clear();
        String[] titleTab = {"用户榜", "动态榜"};
        for (int i = 0; i < titleTab.length; i++) {
            String titleTab1 = titleTab[i];
            TableItemBean bean = new TableItemBean();
            bean.setText(titleTab1);

            List<ZLTabView.ZLTabEntity> beans = new ArrayList<>();
            for (int j = 0; j < i + 2; j++) {
                beans.add(new TabWeekItemBean().test("周榜", "11.11", 4));
            }
            bean.setSubFilter(beans);
            mTabItemBeans.add(bean);
        }
        tableView.setData(mTabItemBeans);
        weekTabView.setTab(((TableItemBean) mTabItemBeans.get(0)).getSubFilter());
        tableView.setVisibility(mTabItemBeans.size() < 2 ? View.GONE : View.VISIBLE);

        List<ZLTabView.ZLTabEntity> beans = new ArrayList<>();
        beans.add(new TabWeekItemBean().test("周榜", "11.11", 4));
        beans.add(new TabWeekItemBean().test("月榜", "12.1-12.7", 3));
        beans.add(new TabWeekItemBean().test("总榜", "12.1-12.2", 4));
        weekTabView.setTab(beans);

        List<BaseBean> beans1 = new ArrayList<>();
        if ("1".equals(type)) {
            for (int i = 0; i < 10; i++)
                beans1.add(new LeaderboardUniversalItemBean().test(0, "", ""));
        } else {
            beans1.add(new LeaderboardUniversalItemBean().test(1, "", ""));
            beans1.add(new LeaderboardUniversalItemBean().test(2, "", ""));
            for (int i = 0; i < 10; i++)
                beans1.add(new LeaderboardUniversalItemBean().test(1, "", ""));
        }
        recyclerView.initData(beans1);
    }

    /**
     * A public way to repeat the menu request. Once initTable has delivered a non-empty list, it
     * does nothing.
     */
    public void initData() {
        // only request the menus while no tabs have been loaded yet
        if (mTabItemBeans == null || mTabItemBeans.size() < 1) {
            presenter.httpRequestMenus(this.rankType, this.rankParam);
        }
    }

    @Override
    public void tabSelected(int position) {
        // Stores the period on the top tab currently showing, then requests the list for that
        // period's params.
        TableItemBean beanTab = (TableItemBean) mTabItemBeans.get(tableView.getCurrentItem());
        beanTab.setPhaseIndex(position);

        TabWeekItemBean bean = (TabWeekItemBean) beanTab.getSubFilter().get(beanTab.getPhaseIndex());
        presenter.httpListData(bean.getParam().getString("rank_type"), bean.getParam().getString("rank_param"));
    }

    @Override
    public void initTable(List<BaseTabItemBean> list, int viewPagerIndex) {
        // Keeps the presenter's list itself rather than a copy.
        mTabItemBeans = list;
        tableView.setData(list);
        tableView.setViewPagerIndex(viewPagerIndex);
        // With fewer than two top tabs there is no choice to offer, so the tab row is hidden.
        tableView.setVisibility(list.size() < 2 ? View.GONE : View.VISIBLE);

        // With no tabs, the strip is hidden and no list request is made.
        if (list.size() < 1) {
            weekTabView.setVisibility(View.GONE);
        } else {
            // viewPagerIndex must be a valid index into list.
            TableItemBean beanTab = (TableItemBean) list.get(viewPagerIndex);
            weekTabView.setTab(beanTab.getSubFilter());
            // Width is (list width minus 30 dp in px) divided by the period count. For example, a
            // 1080 px list at density 3 gives (1080 - 90) / 3 = 330 px. getWidth is 0 until the
            // list has been laid out.
            weekTabView.setSliderWidth((recyclerView.getWidth() - ScreenUtils.dip2px(getContext(), 30)) / beanTab.getSubFilter().size());
            // The strip is checked with getSubCheckedIndex, while the request below uses
            // getPhaseIndex. These are separate values on the bean.
            weekTabView.setCheck(beanTab.getSubCheckedIndex());

            TabWeekItemBean bean = (TabWeekItemBean) beanTab.getSubFilter().get(beanTab.getPhaseIndex());
            presenter.httpListData(bean.getParam().getString("rank_type"), bean.getParam().getString("rank_param"));
        }
    }

    @Override
    public void initListData(List<BaseBean> beans) {
        recyclerView.initData(beans);
        // Jumps back to the first row so a newly chosen period starts at the top.
        recyclerView.smoothScrollToPosition(0);
    }
}
