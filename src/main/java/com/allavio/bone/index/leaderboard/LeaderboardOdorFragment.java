/*
 * Lays out a top tab row and a period tab strip above a list. All three are filled with fixed
 * built-in entries 100 ms after the views are created. Each top tab bean remembers which period
 * index was chosen. Picking a period stores it on the current top tab, and switching top tabs
 * restores that tab's stored period on the strip. No network request is made.
 */
package com.allavio.bone.index.leaderboard;

import android.os.Bundle;
import android.view.View;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.TabWeekItemBean;
import com.allavio.bone.index.leaderboard.bean.TableItemBean;
import com.allavio.bone.index.leaderboard.bean.TypeItemBean;
import com.allavio.bone.index.leaderboard.view.LeaderboardOdorItemView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.ZLTabView;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardOdorFragment extends BaseMallFragment implements ZLTabView.OnZLTabSelectedListener {

    private GeneralTabLayout tableView;
    ZLTabView weekTabView;
    ZLVerticalListView recyclerView;
    /**
     * Indexed by the tab layout's positions, so it must hold the same beans passed to
     * tableView.setData.
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.index_leaderboard_odor_fragment_layout;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        tableView = view.findViewById(R.id.activity_table_layout);
        // Restores the period previously chosen for the clicked top tab.
        tableView.setTabItemOnClickListener(index -> {
            TableItemBean beanTab = (TableItemBean) mTabItemBeans.get(index);
            weekTabView.setCheck(beanTab.getPhaseIndex());
        });
        weekTabView = view.findViewById(R.id.weekTabView);
        weekTabView.setOnSelectedListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.addItemType(new LeaderboardOdorItemView());
        // Posted on the strip with a 100 ms delay, so it runs on the UI thread after initViews
        // returns.
        weekTabView.postDelayed(this::test, 100);
    }

    private void test() {
        mTabItemBeans.clear();
        String[] titleTab = {"用户榜", "动态榜"};
        int resId = R.drawable.index_main_menu_add_friend_icon;
        int resIdTabSel = R.drawable.index_main_menu_add_friend_icon_2;
        for (int i = 0; i < titleTab.length; i++) {
            String titleTab1 = titleTab[i];
            TableItemBean bean = new TableItemBean();
            bean.setText(titleTab1);
            mTabItemBeans.add(bean);
        }
        tableView.setData(mTabItemBeans);
        List<ZLTabView.ZLTabEntity> beans = new ArrayList<>();
        beans.add(new TabWeekItemBean().test("周榜", "11.11", 4));
        beans.add(new TabWeekItemBean().test("月榜", "12.1-12.7", 3));
        beans.add(new TabWeekItemBean().test("总榜", "12.1-12.2", 4));
        weekTabView.setTab(beans);

        List<BaseBean> beans1 = new ArrayList<>();
        // Ten empty TypeItemBean rows fill the list.
        for (int i = 0; i < 10; i++)
            beans1.add(new TypeItemBean());
        recyclerView.initData(beans1);
    }

    @Override
    public void tabSelected(int position) {
        // Records the period on whichever top tab is showing, so the click listener above can
        // restore it later.
        TableItemBean beanTab = (TableItemBean) mTabItemBeans.get(tableView.getCurrentItem());
        beanTab.setPhaseIndex(position);
    }
}
