/*
 * Hosts a three-page ViewPager (mining page at 0, camp detail page at 1, incubators page at 2) and
 * drives the title, top tab bar and ranking-reward entry from the detail page's load callback.
 * Each load reports through campDetailLoadCompleteCallback; only a call flagged initData stores
 * the tab list, hands the camp id to the mining and incubator pages and builds the tab bar. Target
 * callbacks go to the visible page, messages go to all three pages, and pageRefresh routes by its
 * "tab" key. mCampId stays null until the first load callback, so buttons that need it do nothing
 * before then.
 */
package com.allavio.bone.camp.fragment.camp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.bean.detail.CampDetailBean;
import com.allavio.bone.camp.bean.detail.CampDetailRankBean;
import com.allavio.bone.camp.bean.detail.CampDetailTopTabItemBean;
import com.allavio.bone.camp.listener.CampDetailDataCompleteListener;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.tab.CampDetailTabLayout;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CampMainFragment extends CampBaseFragment implements CampDetailDataCompleteListener {

    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_camp_main_layout;
    }

    /**
     * Only non-empty arguments are kept; initViews later passes them on to the detail page.
     */
    public CampMainFragment(Bundle args){
        if(null != args && !args.isEmpty()){
            setArguments(args);
        }
    }

    private EpetTextView mTitle;
    private CampDetailTabLayout mTopTabLayout;
    private ViewPager mFragmentPager;

    /**
     * initTab indexes this array by tab position, so the tab list must hold at most three entries,
     * in page order.
     */
    private final int[] TAB_ICONS = new int[]{
        R.drawable.chat_camp_detail_top_tab_mine_icon,
        R.drawable.chat_camp_detail_top_tab_message_icon,
        R.drawable.chat_camp_detail_top_tab_incubators_icon
    };
    /**
     * List order is the pager order, so the index constants, switchTab and tipEvent all rely on
     * mine, detail, incubators staying at 0, 1, 2.
     */
    private final List<BaseMallFragment> fragments = new ArrayList<>();
    private final int FRAGMENT_MINE_INDEX = 0;
    private final int FRAGMENT_INCUBATORS_INDEX = 2;

    private CampDetailFragment campDetailFragment;
    private View mRankingRewardView
            , mRankingRewardBadge;

    private EpetTextView rewardNumView;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mTitle = rootView.findViewById(R.id.title);
        mFragmentPager = rootView.findViewById(R.id.chat_camp_main_pager);
        mTopTabLayout = rootView.findViewById(R.id.chat_camp_main_tab);
        mRankingRewardView = rootView.findViewById(R.id.chat_camp_ranking_reward);
        mRankingRewardBadge = rootView.findViewById(R.id.chat_camp_ranking_reward_badge);
        rewardNumView = rootView.findViewById(R.id.chat_camp_ranking_reward_num);

        //设置按钮和提示按钮的点击事件
        rootView.findViewById(R.id.setting_btn).setOnClickListener(this::settingEvent);
        rootView.findViewById(R.id.tip_btn).setOnClickListener(this::tipEvent);

        // A limit of 3 covers both neighbours of any page, so all three pages stay attached while
        // the user swipes.
        mFragmentPager.setOffscreenPageLimit(3);
        // The listener is registered before the page is handed to the adapter, so its first load
        // already reports back here.
        campDetailFragment = new CampDetailFragment(getArguments());
        campDetailFragment.setCampDetailDataCompleteListener(this);
        fragments.add(new CampMineFragment());
        fragments.add(campDetailFragment);
        fragments.add(new CampIncubatorsFragment());
        mFragmentPager.setAdapter(new FragmentPagerAdapter<>(getChildFragmentManager(), fragments));
        // Opens on the detail page without animation; initTab may later move to the tab flagged as
        // checked.
        mFragmentPager.setCurrentItem(1, false);
        mFragmentPager.addOnPageChangeListener(new MallFragmentPageSelectListener<>(fragments));
    }

    /**
     * "ore" maps to page 0, "hatch" to page 2, and any other value, null included, to the detail
     * page at 1.
     */
    public void switchTab(String tabName){
        int page;
        if("ore".equals(tabName)){
            page = FRAGMENT_MINE_INDEX;
        }else if("hatch".equals(tabName)){
            page = FRAGMENT_INCUBATORS_INDEX;
        }else {
            page = 1;
        }
        mFragmentPager.setCurrentItem(page, false);
    }

    @Override
    public void campDetailLoadCompleteCallback(CampDetailBean campDetailBean, boolean initData) {
        mTitle.setText(campDetailBean.getCampName());
        mCampId = campDetailBean.getCampId();
        // fragments is filled in initViews, so this only skips the update if a load arrives before
        // the views exist.
        if(null != fragments && !fragments.isEmpty()){
            mRankingRewardBadge.setVisibility(campDetailBean.isHasActiveReward()?View.VISIBLE:View.INVISIBLE);
            CampDetailRankBean rankBean = campDetailBean.getRankBean();
            // With a rank bean the entry shows its rank number and follows its target; without one
            // it shows "0" and opens the reward page with mCampId, which was set just above.
            if(null != rankBean){
                rewardNumView.setText(rankBean.getRankNumber());
                mRankingRewardView.setOnClickListener(new TargetOnclickListener(rankBean.getTarget()));
            }else{
                rewardNumView.setText("0");
                mRankingRewardView.setOnClickListener(this::rankingRewardEvent);
            }
            // Only the initial load sets up tabs and child pages; later loads refresh just the
            // title, badge and rank entry.
            if(initData){
                mTabItemBeans = campDetailBean.getTabItemBeams();
                //孵化标签
                BaseMallFragment baseMallFragment = fragments.get(FRAGMENT_INCUBATORS_INDEX);
                if(baseMallFragment instanceof CampIncubatorsFragment){
                    ((CampIncubatorsFragment)baseMallFragment).loadPageData(mCampId);
                }
                //我的页面标签
                BaseMallFragment mineFragment = fragments.get(FRAGMENT_MINE_INDEX);
                if(mineFragment instanceof CampMineFragment){
                    ((CampMineFragment)mineFragment).addMinePageParam(mCampId);
                }
                initTab(mTabItemBeans);
            }
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBack) {
        // Only the page currently shown receives the callback, and only if it is a
        // CampBaseFragment.
        int currentItem = mFragmentPager.getCurrentItem();
        BaseMallFragment baseMallFragment = fragments.get(currentItem);
        if(baseMallFragment instanceof CampBaseFragment){
            ((CampBaseFragment) baseMallFragment).handlerTargetCallback(targetCallBack);
        }
    }


    /**
     * When no tab is checked the default index stays 1, the detail page; if several are checked
     * the last one wins, e.g. flags false, true, true select index 2.
     */
    private void initTab(ArrayList<CampDetailTopTabItemBean> tabItemBeams){
        if(null == tabItemBeams || tabItemBeams.isEmpty()){
            return;
        }
        final int tabListSize = tabItemBeams.size();
        // Drawables are loaded through the activity AppManager reports as current.
        final Activity activity = AppManager.newInstance().currentActivity();
        int selectPageIndex = 1;
        for(int i=0;i<tabListSize; i++){
            CampDetailTopTabItemBean itemBean = tabItemBeams.get(i);
            itemBean.setIconDrawable(ContextCompat.getDrawable(activity, TAB_ICONS[i]));
            if(itemBean.isChecked()){
                selectPageIndex = i;
            }
            mTopTabLayout.bindData(tabItemBeams);
        }
        //初始化好TAB后，设置默认
        mTopTabLayout.onPageSelected(selectPageIndex);
        mFragmentPager.setCurrentItem(selectPageIndex, false);
        mTopTabLayout.bindViewPager(mFragmentPager);
    }

    private ArrayList<CampDetailTopTabItemBean> mTabItemBeans;

    private String mCampId;

    //设置事件
    public void settingEvent(View view){
        // Ignored until the first load callback has set mCampId.
        if(TextUtils.isEmpty(mCampId)){
            return;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("camp_id", mCampId);
        EpetRouter.goPage(getContext(), "camp_setting", param);
    }

    //TIP按钮
    public void tipEvent(View view){
        // The pager index is used directly as the tab index; a null list before the first load, or
        // a shorter list, makes the tap do nothing.
        int currentItem = mFragmentPager.getCurrentItem();
        if(null == mTabItemBeans || currentItem >= mTabItemBeans.size()){
            return;
        }
        EpetTargetBean targetBean = mTabItemBeans.get(currentItem).getHelpTarget();
        if(null == targetBean){
            return;
        }
        targetBean.go(view.getContext());
    }

    //排名奖励
    public void rankingRewardEvent(View view){
        // Only wired when the load carried no rank bean, after mCampId has been set by that same
        // callback.
        HashMap<String, String> param = new HashMap<>();
        param.put("camp_id", mCampId);
        EpetRouter.goPage(view.getContext(), "camp_active_reward_page", param);
    }

    @Override
    public void onMessageReceive(String message) {
        // Handled here first, then passed to each of the three pages.
        super.onMessageReceive(message);
        for(BaseMallFragment fragment:fragments){
            fragment.onMessageReceive(message);
        }
    }

    /**
     * The null check covers calls made before initViews has created the detail page.
     */
    public void onSendMessageSucceed(JSONObject paramObj, String roomId) {
        if(null != campDetailFragment) {
            campDetailFragment.onSendMessageSucceed(paramObj, roomId);
        }
    }

    /**
     * 页面刷新
     */
    @Override
    public void pageRefresh(JSONObject params){
        // A missing "tab" key makes the refresh a no-op; params itself must be non-null. "ore"
        // reaches the mining page, "hatch" the incubators page, and any other value the detail
        // page.
        if(!params.containsKey("tab")){
            return;
        }
        String tab = params.getString("tab");
        if("ore".equals(tab)){
            //我的标签内数据刷新
            for(BaseMallFragment fragment:fragments){
                if(fragment instanceof CampMineFragment){
                    ((CampMineFragment) fragment).pageRefresh(params);
                    break;
                }
            }
        }else if("hatch".equals(tab)){
            //孵化标签
            for(BaseMallFragment fragment:fragments){
                if(fragment instanceof CampIncubatorsFragment){
                    ((CampIncubatorsFragment) fragment).pageRefresh(params);
                    break;
                }
            }

        }else {
            //融合标签
            campDetailFragment.pageRefresh(params);
        }
    }
}
