/*
 * Shows the CP fate detail for two pets: both avatars, a charm value, a day count, level and love
 * views, a tips text and a paged log list. The presenter reads intent parameters in
 * onBeforeCreate. initViews then binds the views, wires clicks and load-more, and requests the
 * first data. handledDetailBean fills the header and decides whether the break-up button appears,
 * and handledListBeans fills the log list. The avatars and the charm group get their targets from
 * view tags set in handledDetailBean, and one shared click handler reads those tags. Confirming
 * the break-up dialog sends a refresh broadcast for the person home page and routes to home.
 */
package com.allavio.pet.life.cp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPTheFateLogAdapter;
import com.allavio.pet.life.cp.bean.detail.CPTheFateDetailBean;
import com.allavio.pet.life.cp.bean.detail.CPTheFateItemBean;
import com.allavio.pet.life.cp.dialog.CPBreakUpDialog;
import com.allavio.pet.life.cp.mvp.CPTheFateDetailPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPTheFateDetailView;
import com.allavio.pet.life.cp.view.fate.FateDetailLevelView;
import com.allavio.pet.life.cp.view.fate.FateDetailLoveView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * Describe:CP命定详情页面
 */
public class CPTheFateActivity extends BaseMallActivity implements ICPTheFateDetailView, LoadMoreEvent.OnPreLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_activity_the_fate_layout;
    }

    /**
     * One presenter instance serves initParam, every request and the dialog binding.
     */
    private final CPTheFateDetailPresenter presenter = new CPTheFateDetailPresenter();

    @Override
    public CPTheFateDetailPresenter createPresenter() {
        return presenter;
    }

    private EpetImageView myPhotoView;
    private EpetImageView taPhotoView;
    private EpetImageView mRelieveBtn;
    private EpetTextView mCharmAddView;
    private MixTextView mTotalDayView;
    private FateDetailLevelView detailLevelView;
    private FateDetailLoveView detailLoveView;
    private MixTextView mTipsView;
    private RecyclerView mRecyclerView;
    private CPTheFateLogAdapter cpTheFateLogAdapter;
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Intent parameters must be in place before initViews calls httpRequestData(true).
        presenter.initParam(getIntent());
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        myPhotoView = findViewById(R.id.pet_life_the_fate_top_my_pet_photo);
        taPhotoView = findViewById(R.id.pet_life_the_fate_top_ta_pet_photo);
        // Both avatars use the same circular transformation, configured with 5 dp (converted to
        // pixels by dip2px) and white.
        myPhotoView.configTransformation(new CircleTransformation(ScreenUtils.dip2px(this, 5), Color.WHITE));
        taPhotoView.configTransformation(new CircleTransformation(ScreenUtils.dip2px(this, 5), Color.WHITE));

        mRelieveBtn = findViewById(R.id.pet_life_the_fate_relieve_btn);
        mCharmAddView = findViewById(R.id.pl_fate_detail_charm_value);
        mTotalDayView = findViewById(R.id.pl_fate_detail_day_num);
        detailLevelView = findViewById(R.id.pl_detail_level_view);
        detailLoveView = findViewById(R.id.pl_detail_love_view);
        mTipsView = findViewById(R.id.pet_life_the_fate_tips);
        mRecyclerView = findViewById(R.id.pet_life_the_fate_log_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cpTheFateLogAdapter = new CPTheFateLogAdapter();
        mRecyclerView.setAdapter(cpTheFateLogAdapter);
        // initEvent runs after the photo views and mRecyclerView are assigned, because it attaches
        // listeners to them. It also runs before the request, so mLoadMoreEvent exists when
        // handledListBeans calls it.
        initEvent();
        presenter.httpRequestData(true);
    }

    private void initEvent() {
        findViewById(R.id.pet_life_the_fate_back).setOnClickListener(v -> onBackPressed());
        // These three clicks go to ViewClickUtils.viewClickEvent, which gets the clicked view.
        // Their tags are set only in handledDetailBean, so a click before the detail arrives
        // carries no tag from this class.
        findViewById(R.id.pl_fate_detail_charm_group).setOnClickListener(ViewClickUtils::viewClickEvent);
        myPhotoView.setOnClickListener(ViewClickUtils::viewClickEvent);
        taPhotoView.setOnClickListener(ViewClickUtils::viewClickEvent);
        // This activity is the load-more listener; loadMoreData then asks the presenter with
        // false, whereas the first request passes true.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    @Override
    public void loadMoreData() {
        presenter.httpRequestData(false);
    }

    @Override
    public void handledDetailBean(CPTheFateDetailBean bean) {
        // Expects getSelfPet() and getCpPet() to be non-null; each avatar also stores its pet's
        // target as the tag for the shared click handler.
        myPhotoView.setImageUrl(bean.getSelfPet().petAvatar);
        myPhotoView.setTag(bean.getSelfPet().getTarget());
        taPhotoView.setImageUrl(bean.getCpPet().petAvatar);
        taPhotoView.setTag(bean.getCpPet().getTarget());
        mTipsView.setText(bean.getFateContent());
        // Appends a trailing space; for example, an aura rate of 12 is shown as "12 ".
        mCharmAddView.setText(String.format("%s ", bean.getAuraRate()));
        mTotalDayView.setText(bean.getStateContent());
        detailLevelView.bindData(bean);
        detailLoveView.bindData(bean);
        // The charm group's tag holds the aura target that viewClickEvent receives when the group
        // is clicked.
        findViewById(R.id.pl_fate_detail_charm_group).setTag(bean.getAuraTarget());
        // The break-up button is shown only when JSONHelper reports the remove content as
        // non-empty, and is hidden again if a later detail has none.
        if (!JSONHelper.isEmpty(bean.getRemoveContent())) {
            mRelieveBtn.setVisibility(View.VISIBLE);
            mRelieveBtn.setOnClickListener(v -> {
                CPBreakUpDialog breakUpDialog = new CPBreakUpDialog(getContext());
                // The dialog is bound to presenter.getCpDetail() at click time, not to the bean
                // captured by this listener.
                breakUpDialog.bindBean(presenter.getCpDetail());
                breakUpDialog.setOnSureClickListener((dialog, which) -> {
                    // Confirming uses the pid captured from the bean that set up this listener.
                    breakUpComplete(bean.getPid());
                    return false;
                });
                breakUpDialog.show();
            });
        } else {
            mRelieveBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void handledListBeans(List<CPTheFateItemBean> itemBeans, PaginationBean paginationEntity) {
        // Unlike the square page, this list has no empty-state view; pages only replace (first
        // page) or append.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationEntity.hasNext());
        if (paginationEntity.isFirstPage()) {
            cpTheFateLogAdapter.replaceData(itemBeans);
        } else {
            cpTheFateLogAdapter.addData(itemBeans);
        }
    }

    @Override
    public void handledComplete() {
    }

    /**
     * 解除绑定
     */
    private void breakUpComplete(String pid) {
        // Broadcasts a person-home refresh with the signed-in user's uid and the bound pid, then
        // routes to home.
        PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(getContext(), AccountServiceImpl.getInstance().getUid(), pid);
        EpetRouter.goHome(null);
    }
}
