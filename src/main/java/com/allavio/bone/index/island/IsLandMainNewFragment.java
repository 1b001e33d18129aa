/*
 * Hosts the scrollable island map and drives its data through the presenter. It requests element
 * data once on start, top data on every resume and after some callbacks, and spirit data on
 * refresh or a tab double-tap. Element results are drawn into the IslandView. Rank and power
 * results are passed on to the host activity when it implements IMapActivity. The activity also
 * calls in with target callbacks, refreshes and challenge results.
 */
package com.allavio.bone.index.island;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.index.R;
import com.allavio.bone.index.island.bean.IslandElementBean;
import com.allavio.bone.index.island.bean.IslandPowerBean;
import com.allavio.bone.index.island.bean.MapProfitRankBean;
import com.allavio.bone.index.island.interfase.IMapActivity;
import com.allavio.bone.index.island.interfase.IMapElement;
import com.allavio.bone.index.island.interfase.IMapElementSupport;
import com.allavio.bone.index.island.mvp.IIsLandViewNew;
import com.allavio.bone.index.island.mvp.IsLandPresenterNew;
import com.allavio.bone.index.island.support.MapGroupHelper;
import com.allavio.bone.index.widget.HVScrollLayout;
import com.allavio.bone.index.widget.IslandView;
import com.allavio.bone.index.widget.MapGroup;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

public class IsLandMainNewFragment extends BaseMallFragment implements IIsLandViewNew, IMainChildFragment, IMapElementSupport {

    /**
     * Created with the fragment and handed to the base class through createPresenter. Every
     * request below goes through it, and the handled methods are the view side of its interface.
     */
    private final IsLandPresenterNew presenter = new IsLandPresenterNew();

    /**
     * Set only when the host activity implements IMapActivity. Otherwise rank and power results
     * are dropped.
     */
    private IMapActivity iMapActivity;
    private MapGroupHelper<MapGroup> mapGroupHelper;
    private IslandView islandView;
    private HVScrollLayout hvScrollView;
    private Handler mHandler;

    @Override
    public int getLayoutId() {
        return R.layout.index_fragment_island_main_new_layout;
    }

    public static IsLandMainNewFragment newInstance() {
        return new IsLandMainNewFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof IMapActivity) {
            iMapActivity = (IMapActivity) activity;
        }
    }

    @Override
    public IMvpPresenter<IIsLandViewNew> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        hvScrollView = rootView.findViewById(R.id.index_island_map_scroll);
        this.islandView = rootView.findViewById(R.id.index_island_map_view);

        // The helper gets both the scroll container and the map view, and the map view gets this
        // fragment as its element support.
        mapGroupHelper = new MapGroupHelper<>(getContext(), hvScrollView, this.islandView);
        this.islandView.bindMapElementSupport(this);

        initEvent(rootView);
    }

    private void initEvent(final View rootView) {
        //定位到原点
        rootView.findViewById(R.id.index_island_map_location_origin).setOnClickListener(v -> {
            // Scrolls with animation back to the map centre and plays a scale animation on the
            // pressed button.
            mapGroupHelper.smoothScrollTo(islandView.getCenterPosition(), true);
            EpetAnimator.doScaleAnimation(v, 200L, 0, null, 1f, 0.9f, 1f);
        });

    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);

        // Centring waits 250 ms. Then the map jumps there without animation and is made visible
        // only after the jump, so the first frame shown is already centred. The check covers
        // initViews not having created the helper.
        if (mapGroupHelper != null) {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //第一次进入的时候,不使用动画
                    mapGroupHelper.smoothScrollTo(islandView.getCenterPosition(), false);
                    islandView.setVisibility(View.VISIBLE);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                    }
                }
            }, 250L);
        }

        //首次请求元素数据
        presenter.httpRequestElementData();
    }

    @Override
    protected void onMResume() {
        // Runs on every resume reported by the base class, so power and rank data are re-fetched
        // after returning from another screen.
        super.onMResume();
        //每次回到该界面请求一次顶部数据
        presenter.httpRequestTopData();
    }

    /**
     * Called from the activity's refreshPage. Before the view is created the request is skipped,
     * not queued.
     */
    public void handledCallRefresh(JSONObject callData) {
        //初始化完成后,才请求数据
        if (mViewCreated) {
            //更新精灵数据
            presenter.httpRequestSpiritData();
        }
    }

    /**
     * Only the used_prop_succeed callback type refreshes top data. Other types and a null bean are
     * ignored.
     */
    public void handlerTargetCallback(TargetCallBackBean bean) {
        if (bean == null) {
            return;
        }
        final String callBackType = bean.getCallBack();
        //道具使用成功后,请求接口刷新顶部数据
        if ("used_prop_succeed".equals(callBackType)) {
            presenter.httpRequestTopData();
        }
    }

    @Override
    public void doubleClickMainTab() {
        // Reloads spirit data like handledCallRefresh does, but without the view-created check.
        presenter.httpRequestSpiritData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler = null;
    }


    @Override
    public void handledRankData(List<MapProfitRankBean> dataList) {
        // Rank and power data are shown in the activity's header, so the fragment only passes them
        // on.
        final IMapActivity iMapActivity = this.iMapActivity;
        if (iMapActivity != null) {
            iMapActivity.handledRankData(dataList);
        }
    }

    @Override
    public void handledPowerData(IslandPowerBean powerData) {
        final IMapActivity iMapActivity = this.iMapActivity;
        if (iMapActivity != null) {
            iMapActivity.handledPowerData(powerData);
        }
    }

    @Override
    public void handledElementSpirit(List<IslandElementBean> dataList) {
        // The element handlers check islandView because results may arrive before initViews has
        // found it.
        if (islandView != null) {
            islandView.drawSpirit(dataList);
        }
    }

    @Override
    public void handledElementMyBuilding(IslandElementBean data) {
        if (islandView != null) {
            islandView.drawMyBuilding(data);
        }
    }

    @Override
    public void handledElementBuilding(List<IslandElementBean> dataList) {
        if (islandView != null) {
            islandView.drawBuilding(dataList);
        }
    }

    //点击了精灵头像
    @Override
    public void clickSpiritAvatar(View v, IslandElementBean data, final IMapElement elementView) {
        //此处发起攻击请求
        presenter.httpPostInitAttackRequestData(data);
    }

    @Override
    public void handledAttackFailed(IslandElementBean data) {
        // A failed attack asks the map to remove that spirit. A null bean passes an empty id.
        islandView.removeSpirit(data == null ? "" : data.getId());
    }

    /**
     * 接收挑战结果，并更新信息
     */
    public void onReceiveChallengeResult(JSONObject data) {
        //挑战完毕后 更新顶部数据
        presenter.httpRequestTopData();

        // data must not be null and is read for an id string and a boolean win. A missing win
        // reads as false, so the spirit stays on the map.
        String readyRemoveSpiritId = data.getString("id");
        boolean isSuccess = data.getBooleanValue("win");
        //挑战成功：移出地图
        if (isSuccess) {
            if (islandView != null) {
                islandView.removeSpirit(readyRemoveSpiritId);
            }
        }
    }

    /**
     * The remaining interface callbacks are left empty here.
     */
    @Override
    public void handledLoadComplete() {

    }

    @Override
    public void locationSucceed() {

    }
}
