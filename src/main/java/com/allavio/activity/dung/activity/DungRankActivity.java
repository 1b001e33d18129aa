/*
 * Drives a ranking screen whose data comes in stages from DungRankPresenter. The presenter reads
 * the launch Intent, then httpRefreshData delivers the header to initDataResult. That method fills
 * the member avatar, the counts and the reward strip, builds the top-level tabs and requests the
 * sub-menu for the first tab. handledMenuData shows the week/phase tabs and requests a rank list,
 * which handlerRankList puts into the list. Later tab clicks repeat the sub-menu or rank-list
 * requests. Click targets for the avatar and the reward arrow are stored as view tags when data
 * arrives and read back in the click handlers.
 */
package com.allavio.activity.dung.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.RankRewardAdapter;
import com.allavio.activity.dung.bean.rank.HungRankActivityInfoBean;
import com.allavio.activity.dung.bean.rank.HungRankBean;
import com.allavio.activity.dung.bean.rank.HungRankCurrentMemberBean;
import com.allavio.activity.dung.bean.rank.HungRankRewardBean;
import com.allavio.activity.dung.bean.rank.HungRankTabBean;
import com.allavio.activity.dung.bean.rank.HungRankTabItemBean;
import com.allavio.activity.dung.bean.rank.HungRankTabWeekItemBean;
import com.allavio.activity.dung.mvp.DungRankPresenter;
import com.allavio.activity.dung.mvp.IDungRankView;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.rank.adapter.RankTemplateAdapter;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.ZLTabView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;

public class DungRankActivity extends BaseMallActivity implements IDungRankView, ZLTabView.OnZLTabSelectedListener {
    /**
     * Created with the activity and returned from createPresenter, so the same instance receives
     * initParams and serves every later request.
     */
    private final DungRankPresenter presenter = new DungRankPresenter();
    private EpetRecyclerView rewardListView, mRankList;
    private GeneralTabLayout tableView;
    private ZLTabView weekTabView;
    /**
     * Top-level tabs in display order; tab-click positions index into this list, and each item is
     * cast to HungRankTabBean.
     */
    private ArrayList<BaseTabItemBean> mTabBeans = new ArrayList<>();
    private RankRewardAdapter mRankRewardAdapter;
    private RankTemplateAdapter rankTemplateAdapter;
    /**
     * Week/phase entries of the current top-level tab, in the order given to weekTabView, so that
     * tabSelected positions map onto them.
     */
    private List<ZLTabView.ZLTabEntity> mSubMenus = new ArrayList<>();
    private EpetTextView joinNumView, manureNum;
    private FrameLayout avatarLayout;
    private EpetImageView avatar, avatarArrow, rewardArrowIcon;

    @Override
    public IMvpPresenter<IDungRankView> createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Reads the Intent before the layout exists, so the parameters are already set when
        // initViews calls httpRefreshData.
        presenter.initParams(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_rank_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        rewardArrowIcon = findViewById(R.id.reward_icon_arrow);
        weekTabView = findViewById(R.id.weekTabView);
        mRankList = findViewById(R.id.rank_list);
        tableView = findViewById(R.id.activity_table_layout);
        joinNumView = findViewById(R.id.activity_dung_rank_top_content_join_count);
        manureNum = findViewById(R.id.activity_dung_rank_top_content_manure_num);
        avatarLayout = findViewById(R.id.avatar_layout);
        avatar = findViewById(R.id.avatar);
        avatarArrow = findViewById(R.id.avatar_arrow);
        rewardListView = findViewById(R.id.reward_list);
        // The reward strip scrolls horizontally; the rank list below uses the default vertical
        // layout.
        rewardListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRankList.setLayoutManager(new LinearLayoutManager(this));
        mRankRewardAdapter = new RankRewardAdapter();
        rewardListView.setAdapter(mRankRewardAdapter);
        rankTemplateAdapter = new RankTemplateAdapter();
        mRankList.setAdapter(rankTemplateAdapter);
        // After a center crop the avatar gets 7.5dp rounded corners and a 1dp border in the
        // text-black color, converted to pixels for this screen.
        avatar.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(this, 7.5f), ScreenUtils.dip2px(this, 1f), ContextCompat.getColor(this, R.color.resource_color_text_black)));
        // The first request starts before the listeners are attached; its result returns through
        // initDataResult.
        presenter.httpRefreshData();
        initEvent();
    }

    private void initEvent() {
        rewardArrowIcon.setOnClickListener(this::rewardIconArrowClickEvent);
        avatarLayout.setOnClickListener(this::avatarLayoutClickEvent);
        // A reward with no target ignores the tap.
        mRankRewardAdapter.setOnItemClickListener((adapter, view, position) -> {
            HungRankRewardBean bean = mRankRewardAdapter.getItem(position);
            EpetTargetBean targetBean = bean.getTarget();
            if (targetBean == null) {
                return;
            }
            targetBean.go(DungRankActivity.this);
        });
        // Each top-level tab click requests that tab's sub-menu, which comes back through
        // handledMenuData.
        tableView.setTabItemOnClickListener(position -> {
            handlerHttpMenus(position);
        });
        // Week/phase selections are delivered to tabSelected.
        weekTabView.setOnSelectedListener(this);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }


    @Override
    public void initDataResult(HungRankBean bean) {
        HungRankCurrentMemberBean currentMember = bean.getCurrentMember();
        // The member is kept as the view tag so that avatarLayoutClickEvent can read its activity
        // target later.
        avatarLayout.setTag(currentMember);
        avatar.setImageUrl(currentMember.getAvatar());
        // Nothing here hides the arrow; it becomes visible only when the member has an activity
        // target.
        if (currentMember.getActivityTarget() != null)
            avatarArrow.setVisibility(View.VISIBLE);
        HungRankActivityInfoBean info = bean.getActivityInfo();
        joinNumView.setText(info.getNum());
        manureNum.setText(info.getTotalManure());
        ArrayList<HungRankRewardBean> rewardBeans = info.getRewardList();
        if (rewardBeans != null && !rewardBeans.isEmpty())
            mRankRewardAdapter.replaceData(rewardBeans);
        // The reward arrow's target is stored as a tag for rewardIconArrowClickEvent; a null
        // target makes taps do nothing.
        rewardArrowIcon.setTag(info.getTarget());
        ArrayList<BaseTabItemBean> tabItems = bean.getRankList();
        // A null or empty tab list leaves the tab bar untouched and sends no sub-menu request.
        if (tabItems != null && !tabItems.isEmpty()) {
            mTabBeans.addAll(tabItems);
            // With a single tab the tab bar is hidden and the avatar layout keeps its current
            // visibility. With two or more tabs both are shown. Either way the first tab is loaded
            // below.
            if (mTabBeans.size() < 2) {
                tableView.setVisibility(View.GONE);
            } else {
                tableView.setVisibility(View.VISIBLE);
                tableView.setData(mTabBeans);
                avatarLayout.setVisibility(View.VISIBLE);
            }
            handlerHttpMenus(0);
        }
    }

    /**
     * The position must be a valid index into mTabBeans, and the item must be a HungRankTabBean
     * for the cast to succeed.
     */
    private void handlerHttpMenus(int position) {
        HungRankTabBean rankTabBean = (HungRankTabBean) mTabBeans.get(position);
        JSONObject param = rankTabBean.getParam();
        presenter.httpRequestMenus(param);
    }

    @Override
    public void handledMenuData(List<BaseTabItemBean> data) {
        // Cleared first so that tabSelected cannot pick an entry left over from the previously
        // selected top-level tab.
        mSubMenus.clear();
        if (data != null && !data.isEmpty()) {
            // Only the first item of the response is used; its sub-filter supplies the week/phase
            // entries.
            HungRankTabItemBean rankTabItemBean = (HungRankTabItemBean) data.get(0);
            List<ZLTabView.ZLTabEntity> entities = rankTabItemBean.getSubFilter();
            int size = entities.size();
            mSubMenus.addAll(entities);
            // Fewer than two entries hides the week tabs. Otherwise they are shown and the
            // server's checked index is selected.
            if (entities.size() < 2) {
                weekTabView.setVisibility(View.GONE);
            } else {
                weekTabView.setVisibility(View.VISIBLE);
                weekTabView.setTab(entities);
                weekTabView.setCheck(rankTabItemBean.getSubCheckedIndex());
            }
            // With no entries the item's own parameter object drives the rank request. Otherwise
            // the entry at the phase index supplies it: with 3 entries and phase index 1, the
            // second entry's parameter is used.
            if (size == 0) {
                presenter.httpRankList(rankTabItemBean.getParamObj());
            } else {
                HungRankTabWeekItemBean entityBean = (HungRankTabWeekItemBean) rankTabItemBean.getSubFilter().get(rankTabItemBean.getPhaseIndex());
                presenter.httpRankList(entityBean.getParam());
            }
        } else {
            // An empty response hides the week tabs and sends no rank request, so the list keeps
            // its previous contents.
            weekTabView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handlerRankList(List<BaseRTBean> data) {
        rankTemplateAdapter.replaceData(data);
        // Returns to the top so that a new ranking is not shown scrolled part-way down.
        mRankList.smoothScrollToPosition(0);
    }

    @Override
    public void tabSelected(int position) {
        // The position indexes mSubMenus, whose entries were added in the same order they were
        // passed to setTab.
        HungRankTabWeekItemBean entityBean = (HungRankTabWeekItemBean) mSubMenus.get(position);
        presenter.httpRankList(entityBean.getParam());
    }

    /**
     * Reads the target stored in initDataResult; a missing tag or one of any other type is
     * ignored.
     */
    public void rewardIconArrowClickEvent(View view) {
        Object data = view.getTag();
        if (data instanceof EpetTargetBean) {
            ((EpetTargetBean) data).go(this);
        }
    }

    /**
     * Opens the current member's activity target, doing nothing before data has arrived or when
     * the member has no target.
     */
    public void avatarLayoutClickEvent(View view) {
        Object data = view.getTag();
        if (!(data instanceof HungRankCurrentMemberBean)) return;
        EpetTargetBean targetBean = ((HungRankCurrentMemberBean) data).getActivityTarget();
        if (targetBean == null) return;
        targetBean.go(DungRankActivity.this);
    }
}
