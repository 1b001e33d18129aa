/*
 * Shows a vertical type list beside a vertical ViewPager2, with one LeaderboardUniversalFragment
 * page per list entry. The menu is POSTed to rank/main.html?do=leftMenu with rank_type and
 * rank_param taken from the arguments. It loads when the view is created if the "first" argument
 * is true, and again every time the host reports this page selected. A successful reply rebuilds
 * the list and the pager together so that list index i matches page i, then selects entry 0.
 * Clicking an entry moves the pager to the same index.
 */
package com.allavio.bone.index.leaderboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.bean.TypeItemBean;
import com.allavio.bone.index.leaderboard.view.LeaderboardTypeItemView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter2;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.ZLVerticalListView;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class IndexLeaderboardFragment extends BaseMallFragment implements OnItemClickListener {
    ZLVerticalListView typeListView;

    ViewPager2 viewPager;

    View lineView;

    /**
     * When non-empty, this overrides every menu entry's own rank type for the child pages.
     */
    String rank_type;

    /**
     * When non-empty, this overrides every menu entry's own rank param for the child pages.
     */
    String rank_param;

    private boolean isFirst = false;

    @Override
    public int getLayoutId() {
        return R.layout.index_leaderboard_fragment_main;
    }

    /**
     * initViews reads back the "first", "rank_type" and "rank_param" keys written here.
     */
    public static BaseMallFragment newInstance(boolean activity, String rank_type, String rank_param, boolean isFirst) {
        IndexLeaderboardFragment fragment = new IndexLeaderboardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", activity);
        bundle.putString("rank_type", rank_type);
        bundle.putString("rank_param", rank_param);
        bundle.putBoolean("first", isFirst);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        typeListView = view.findViewById(R.id.typeListView);
        typeListView.addItemType(new LeaderboardTypeItemView(0));
        typeListView.setOnRecyclerViewItemClickListener(this);
        lineView = view.findViewById(R.id.lineView);

        viewPager = view.findViewById(R.id.viewPager);
        // With user input disabled, pages change only through clicks on the type list.
        viewPager.setUserInputEnabled(false);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        if(getArguments() != null){
            isFirst = getArguments().getBoolean("first", false);
            rank_type = getArguments().getString("rank_type");
            rank_param = getArguments().getString("rank_param");
            // Non-first instances skip the request here and load through onViewPagerSelected
            // instead.
            if(isFirst)
                initData(rank_type, rank_param);
        }
    }

    /**
     * Each successful load replaces this with a new list and builds a new adapter around it,
     * instead of clearing the old one.
     */
    List<BaseMallFragment> fragmentList = new ArrayList<>();

    private void test() {
        List<BaseBean> beans = new ArrayList<>();
        beans.add(new TypeItemBean().test("1", "气味榜", ""));
        beans.add(new TypeItemBean().test("2", "CP亲密榜", ""));
        beans.add(new TypeItemBean().test("2", "经验等级榜", ""));
        beans.add(new TypeItemBean().test("2", "肥料榜", ""));
        beans.add(new TypeItemBean().test("2", "打卡榜", ""));
        typeListView.initData(beans);
        for (BaseBean beans1 : beans) {
            fragmentList.add(LeaderboardUniversalFragment.newInstance(false, "", ""));
        }
        viewPager.setAdapter(new FragmentPagerAdapter2<>(getChildFragmentManager(), getLifecycle(), fragmentList));
        clickItem(0);
    }

    int fragmentCustomIndex = -1;

    private void setupLayout(int position) {
        fragmentCustomIndex = position;
        viewPager.setCurrentItem(position);
    }

    /**
     * Highlights the list entry and turns the pager with the same index, so the two stay in step.
     */
    private void clickItem(int position) {
        typeListView.clickItem(position);
        setupLayout(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickItem(position);
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // There is no loaded-check here, so every selection of this page requests and rebuilds the
        // menu again.
        initFirstData();
    }

    public void initFirstData(){
        initData(rank_type, rank_param);
    }

    /**
     * Inside the callback, rank_param names this parameter while rank_type names the field. Both
     * callers pass the fields, so the two values come from the same source.
     */
    public void initData(String type, String rank_param) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("rank_type", type);
        params.put("rank_param", rank_param);
        doPost("rank/main.html?do=leftMenu", params, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The data must be a JSON object. If it has no "left_menu" array, the current list
                // and pages are left as they are.
                JSONArray ary = JSONObject.parseObject(bean.getData()).getJSONArray("left_menu");
                if (ary != null) {
                    List<BaseBean> beans = new ArrayList<>();
                    fragmentList = new ArrayList<>();
                    TypeItemBean typeItemBean;
                    for (int i = 0; i < ary.size(); i++) {
                        typeItemBean = new TypeItemBean().parse(ary.getJSONObject(i));
                        beans.add(typeItemBean);
                        // A field value takes priority over the entry's own param. For example,
                        // with the rank_type field empty and an entry whose rankType is "x", that
                        // child page gets "x".
                        fragmentList.add(LeaderboardUniversalFragment.newInstance(false,
                                TextUtils.isEmpty(rank_type) ? typeItemBean.getParam().getRankType() : rank_type,
                                TextUtils.isEmpty(rank_param) ? typeItemBean.getParam().getRankParam() : rank_param));
                    }
                    typeListView.initData(beans);
                    // With fewer than two entries there is nothing to switch between, so the list
                    // and the divider line are hidden.
                    typeListView.setVisibility(beans.size() < 2 ? View.GONE : View.VISIBLE);
                    lineView.setVisibility(beans.size() < 2 ? View.GONE : View.VISIBLE);
                    viewPager.setAdapter(new FragmentPagerAdapter2<>(getChildFragmentManager(), getLifecycle(), fragmentList));
                    clickItem(0);
                }
                return false;
            }
        });
    }

    /**
     * Builds an HttpRequest bound to the given lifecycle provider and sends it as a POST.
     */
    public void doPost(String url, TreeMap<String, Object> params, LifecycleProvider provider,
                       HttpRequestCallBack callBack) {
        new HttpRequest.Builder(provider)
                .setHttpCallBack(callBack)
                .setParameters(params)
                .setUrl(url)
                .builder()
                .httpPost();
    }
}
