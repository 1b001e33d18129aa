/*
 * Builds the leaderboard home: a left menu list and a vertical ViewPager2 holding one
 * LBChildFragment per menu entry. On first entry it posts the rank type to the left-menu endpoint
 * and parses "left_menu" into mMenuData. The last entry flagged as checked becomes
 * currentSelected. The pager is rebuilt with only that entry's child loading at once. Left-menu
 * clicks then switch pages and move the check mark, keeping mMenuData, mFragmentList and the pager
 * index aligned.
 */
package com.allavio.bone.index.leaderboard;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.R;
import com.allavio.bone.index.leaderboard.adapter.LBLeftMenuAdapter;
import com.allavio.bone.index.leaderboard.bean.RankLeftMenuBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter2;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 排行榜主页
 */
public class LBMainFragment extends BaseMallFragment {
    // 是否是第一次进入本页面
    private boolean isFirst = true;
    // 左边菜单控件
    private LBLeftMenuAdapter lbLeftMenuAdapter;
    // 右侧子Fragment控件
    private ViewPager2 viewPager;
    // 已选中的post
    private int currentSelected = 0;
    // 页面自动选中的排行榜类型
    private String mRankType;

    /**
     * Parallel to mFragmentList: menu entry i drives pager page i.
     */
    private final List<RankLeftMenuBean> mMenuData = new ArrayList<>();
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.index_leaderboard_fragment_main;
    }


    public static LBMainFragment newInstance(boolean isPage, String mRankType, boolean isFirst) {

        LBMainFragment fragment = new LBMainFragment();
        Bundle args = new Bundle();
        args.putBoolean("first", isFirst);
        args.putBoolean("activity", isPage);
        args.putString("rank_type", mRankType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != getArguments()){
            isFirst = getArguments().getBoolean("first", true);
            mRankType = getArguments().getString("rank_type");
        }
    }

    @Override
    protected void initViews(@NonNull View rootView, Bundle savedInstanceState) {
        //左侧列表
        RecyclerView leftMenuListView = rootView.findViewById(R.id.index_leaderboard_main_left_menu_list_view);
        leftMenuListView.setLayoutManager(new LinearLayoutManager(getContext()));
        lbLeftMenuAdapter = new LBLeftMenuAdapter();
        lbLeftMenuAdapter.setOnItemClickListener((adapter, v, position) -> clickLeftMenuItem(position));
        leftMenuListView.setAdapter(lbLeftMenuAdapter);
        viewPager = rootView.findViewById(R.id.index_leaderboard_main_viewPager);
        // Keeps up to 10 pages on each side alive, so switching menus doesn't rebuild child
        // fragments and lose their loaded state.
        viewPager.setOffscreenPageLimit(10);
        // Swiping is disabled, so only clickLeftMenuItem changes the page.
        viewPager.setUserInputEnabled(false);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(isFirst){
            // 进入页面的第一次直接请求
            httpRequestLeftMenuData(mRankType);
        }
    }

    /**
     * 响应点击左侧列表
     * @param position
     */
    private void clickLeftMenuItem(int position) {
        if(mMenuData.isEmpty()) {
            return;
        }
        // Example: with 0 selected, clicking 2 unchecks row 0, checks row 2 and sets
        // currentSelected to 2. Only those two rows are redrawn.
        viewPager.setCurrentItem(position);
        mMenuData.get(currentSelected).setCheck(false);
        lbLeftMenuAdapter.notifyItemChanged(currentSelected);
        currentSelected = position;
        mMenuData.get(currentSelected).setCheck(true);
        lbLeftMenuAdapter.notifyItemChanged(currentSelected);
    }

    /**
     * 请求左侧菜单
     * @param rank_type 左侧需要选中的排行榜类型，可以为空
     */
    public void httpRequestLeftMenuData(String rank_type){
        TreeMap<String, Object> parameters = new TreeMap<>();
        // rank_type may be empty or null; the server response decides which entry is checked.
        parameters.put("rank_type", rank_type);
        doPost("rank/main.html?do=leftMenu", parameters, new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String tag, ReponseResultBean data) {
                JSONObject jsonObject = JSONObject.parseObject(data.getData());
                // A missing data body or a missing "left_menu" key both give size 0.
                JSONArray jsonArray = null == jsonObject ? null : jsonObject.getJSONArray("left_menu");
                int size = null == jsonArray ? 0 : jsonArray.size();
                // When size is 0, mMenuData and currentSelected keep their earlier values and the
                // pager is left unchanged.
                if(size > 0){
                    // Reset so the first entry is used when none is flagged; if several are
                    // flagged, the last one wins.
                    currentSelected = 0;
                    // 左侧列表数据
                    mMenuData.clear();
                    for(int index=0; index<size; index++){
                        RankLeftMenuBean bean = new RankLeftMenuBean();
                        bean.parse(jsonArray.getJSONObject(index));
                        mMenuData.add(bean);
                        if(bean.isCheck()){
                            // 当前选中的item
                            currentSelected = index;
                        }
                    }
                }
                handledLeftMenuData(mMenuData, size, currentSelected);
                return false;
            }
        });
    }

    /**
     * 左侧菜单数据包括对应到子
     * @param menu
     * @param size
     * @param position
     */
    private void handledLeftMenuData(List<RankLeftMenuBean> menu, int size, int position) {
        lbLeftMenuAdapter.setNewData(menu);
        if(size > 0){
            mFragmentList.clear();
            for(int index=0; index<size; index++){
                // Only the child at the selected position loads on creation; the others wait for
                // onViewPagerSelected.
                mFragmentList.add(LBChildFragment.newInstance(menu.get(index).getParam(), (position == index)));
            }
            viewPager.setAdapter(new FragmentPagerAdapter2<>(getChildFragmentManager(), getLifecycle(), mFragmentList));
            viewPager.registerOnPageChangeCallback(new MallFragmentPageSelectListener<>(mFragmentList));
            // A newly set adapter starts at page 0, so the pager is moved only for other
            // positions.
            if (position != 0) {
                viewPager.setCurrentItem(position);
            }
        }

    }

    /**
     * The request is bound to this fragment's Rx lifecycle, and the URL doubles as its request
     * tag.
     */
    public void doPost(String url, TreeMap<String, Object> parameters, HttpRequestCallBack callBack) {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(callBack)
                .setParameters(parameters)
                .setUrl(url)
                .setRequestTag(url)
                .builder()
                .httpPost();
    }

}
