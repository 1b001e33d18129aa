/*
 * Camp activity ranking screen. It loads data through CampActiveRankPresenter and binds the result
 * to a toolbar, a collapsing header, a camp header, a ranking list and a bottom button. The
 * presenter takes its parameters from the intent in onBeforeCreate. The ranking is requested again
 * on every resume, after each target callback, and after a reward is received. The presenter
 * answers through handledInitData, which also stores the bottom button for the click handler.
 */
package com.allavio.bone.camp;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.bone.camp.adapter.CampActiveAdapter;
import com.allavio.bone.camp.bean.active.CampActiveModel;
import com.allavio.bone.camp.mvp.CampActiveRankPresenter;
import com.allavio.bone.camp.mvp.contract.ICampActiveRankView;
import com.allavio.bone.camp.view.active.ARHeaderCampView;
import com.allavio.bone.camp.view.active.ARHeaderView;
import com.allavio.bone.camp.view.active.ARToolBarView;
import com.allavio.bone.chat.R;
import com.allavio.bone.common.target.OperationCampRewardReceive;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 营地排行榜页面
 */
public class CampActiveRankActivity extends BaseMallActivity implements ICampActiveRankView {
    private ARToolBarView arToolBarView;
    private ARHeaderView arHeaderView;
    private ARHeaderCampView arHeaderCampView;
    private ButtonView mButtonView;
    private CampActiveAdapter mCampActiveAdapter;

    /**
     * Built at field initialization, so createPresenter and onBeforeCreate both use this one
     * instance.
     */
    private final CampActiveRankPresenter rankPresenter = new CampActiveRankPresenter();

    /**
     * Last bottom button received in handledInitData. It stays null until data arrives, so taps
     * before then do nothing.
     */
    private ButtonBean buttonBean;
    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_active_rank_activity_layout;
    }

    @Override
    public IMvpPresenter<ICampActiveRankView> createPresenter() {
        return rankPresenter;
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
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Loads the intent parameters into the presenter during creation, ahead of the first
        // request made in onResume.
        rankPresenter.initParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        CollapsingToolbarLayout toolbarLayout = findViewById(R.id.chat_camp_active_activity_collapsing);
        // The collapsed height keeps room for the status bar plus 40 dp. For example, a 72 px
        // status bar at density 3 gives 72 + 120 = 192 px.
        toolbarLayout.setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 40));

        ((AppBarLayout)findViewById(R.id.chat_camp_active_rank_activity_appbar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);

        // Each view field must be found before initEvent, because its listeners use arToolBarView
        // and mButtonView.
        arHeaderView = findViewById(R.id.chat_camp_active_activity_header);
        arToolBarView = findViewById(R.id.chat_camp_active_activity_tool);
        arHeaderCampView = findViewById(R.id.chat_camp_active_activity_camp);
        mButtonView = findViewById(R.id.chat_camp_active_activity_button);
        mCampActiveAdapter = new CampActiveAdapter(getContext());
        EpetRecyclerView recyclerView = findViewById(R.id.chat_camp_active_activity_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackground(DrawableUtils.createDrawable("#FFFCE5", ScreenUtils.dip2px(getContext(), 10)));
        recyclerView.setAdapter(mCampActiveAdapter);
        // Listeners are attached only after the adapter and every view are in place.
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the ranking on every resume, including the first, so the page shows current data
        // each time it returns.
        if(null != rankPresenter){
            rankPresenter.httpInitCampRank();
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean backBean) {
        super.handlerTargetCallback(backBean);
        // Reloads the ranking after the base class has handled the callback.
        if(null != rankPresenter){
            rankPresenter.httpInitCampRank();
        }
    }

    private void initEvent(){
        // The left and right toolbar buttons request the ranking with argument 0 and 1
        // respectively.
        arToolBarView.setOnClickLeftListener(v -> rankPresenter.httpInitCampRank(0));
        arToolBarView.setOnClickRightListener(v -> rankPresenter.httpInitCampRank(1));
        mButtonView.setOnClickListener(v -> {
            // Does nothing until handledInitData has stored a button that carries a target.
            if(null != buttonBean && null != buttonBean.getTarget()){
                EpetTargetBean targetBean = buttonBean.getTarget();
                // The mode camp_active_reward_dialog claims the reward with the target's param and
                // reloads the ranking once the receive listener fires. Any other mode is routed
                // through go.
                if("camp_active_reward_dialog".equals(targetBean.getMode())){
                    OperationCampRewardReceive operation = new OperationCampRewardReceive();
                    operation.setOnReceiveListener(data -> {
                        if(null != rankPresenter){
                            rankPresenter.httpInitCampRank();
                        }
                    });
                    operation.httpRequestReceive(targetBean.getParam());
                }else{
                    targetBean.go(getContext());
                }
            }
        });
    }

    /**
     * Registered on the app bar in initViews. The raw vertical offset goes to the toolbar, which
     * recolors its option buttons as the header collapses.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if(null != arToolBarView){
            arToolBarView.changeOptionBtnColor(verticalOffset);
        }
    }

    @Override
    public void handledInitData(CampActiveModel campActiveModel) {
        // Every header and the list are bound from the same model, and the adapter's data is
        // replaced, not appended to.
        arToolBarView.bindData(campActiveModel);
        arHeaderView.bindData(campActiveModel);
        arHeaderCampView.bindData(campActiveModel);
        mCampActiveAdapter.replaceData(campActiveModel.getRankList());
        // Stored for the bottom button click handler set up in initEvent.
        buttonBean = campActiveModel.getBottomButton();
        mButtonView.applyStyle(campActiveModel.getBottomButton(), false);
    }
}
