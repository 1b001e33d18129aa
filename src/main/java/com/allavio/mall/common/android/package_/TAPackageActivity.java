/*
 * Shows another user's prop package as a four-column grid, plus a bar of gold and silver bone
 * values and an optional lock image. The data comes from a PropListPresenter built with false. It
 * receives the Intent in onBeforeCreate, and on each onResume, target callback and page refresh it
 * is asked to reload, with the adapter's current selection passed along. The TA list, bone and
 * lock callbacks update views; the other presenter callbacks are left empty. Tapping a prop marks
 * it in the adapter, requests its detail and opens its target.
 */
package com.allavio.mall.common.android.package_;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.adapter.PropListAdapter;
import com.allavio.mall.common.android.package_.bean.PropGroupBean;
import com.allavio.mall.common.android.package_.bean.PropListBean;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.android.package_.bean.bone.PropBoneBean;
import com.allavio.mall.common.android.package_.mvp.IPropListView;
import com.allavio.mall.common.android.package_.mvp.PropListPresenter;
import com.allavio.mall.common.android.package_.view.BoneLayout;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.List;

public class TAPackageActivity extends BaseMallActivity implements IPropListView {
    private PropListAdapter myPackageAdapter;
    private final PropListPresenter presenter = new PropListPresenter(false);
    private BoneLayout boneLayout;
    private EpetImageView mLockLocker;
    private FrameLayout mLockLockerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.common_prop_list_activity_ta_layout;
    }

    @Override
    public PropListPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        presenter.initParams(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        boneLayout = findViewById(R.id.common_prop_ta_bone_layout);
        boneLayout.setLineBackgroundColor("#C0C0C0");
        boneLayout.setTextColor("#FF333333");
        mLockLocker = findViewById(R.id.common_prop_ta_lock_locker);
        mLockLockerLayout = findViewById(R.id.common_prop_ta_lock_locker_layout);
        myPackageAdapter = new PropListAdapter();
        RecyclerView recyclerView = findViewById(R.id.common_prop_ta_list_view);
        // The grid has four cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(myPackageAdapter);
        initEvent();
    }

    private void initEvent() {
        // Both bone taps go to onClickTarget, which reads the targets that handlerSilverBone
        // stores as view tags.
        boneLayout.setOnClickGoldListener(this::onClickTarget);
        boneLayout.setOnClickSilverListener(this::onClickTarget);
        myPackageAdapter.setOnItemClickListener((adapter, view, position) -> {
            PropListBean item = myPackageAdapter.getItem(position);
            // Cells without a prop, and positions with no item, ignore taps.
            if (item == null || !item.hasProp()) {
                return;
            }
            // The cell is marked selected before the detail request, and then the item's target
            // opens if it has one.
            myPackageAdapter.onClickItem(position);
            presenter.httpRequestPropDetail(item);
            EpetTargetBean epetTargetBean = item.getTarget();
            if (epetTargetBean != null) {
                epetTargetBean.go(getContext());
            }
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each reload passes the adapter's current selection into the presenter request.
        presenter.httpRequestData(myPackageAdapter.findSelectedData());
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        presenter.httpRequestData(myPackageAdapter.findSelectedData());
    }


    @Override
    public void refreshPage(JSONObject jsonObject) {
        super.refreshPage(jsonObject);
        presenter.httpRequestData(myPackageAdapter.findSelectedData());
    }

    @Override
    public void handledViewPagerSelected(int pos) {

    }

    @Override
    public void handledListComplete() {

    }

    @Override
    public void handledDataMe(List<PropGroupBean> groupBeans, PaginationBean paginationBean) {

    }

    @Override
    public void handledDataTA(List<PropListBean> propListBeans, PaginationBean paginationBean) {
        // Each response replaces the whole grid; nothing is appended, and the pagination argument
        // is not used here.
        if (myPackageAdapter != null) {
            myPackageAdapter.replaceData(propListBeans);
        }
    }

    @Override
    public void handledMakeData(List<PropMakeBean> propListBeans) {

    }

    @Override
    public void handlerSilverBone(boolean enable, PropBoneBean boneBean) {
        // The bone bar is hidden when the presenter disables it or sends no bean; otherwise the
        // values and click targets are set together.
        if (boneBean == null || !enable) {
            boneLayout.setVisibility(View.GONE);
        } else {
            boneLayout.setVisibility(View.VISIBLE);
            boneLayout.setGoldBoneValue(boneBean.getGoldValue());
            boneLayout.setSilverBoneValue(boneBean.getSliverValue());
            boneLayout.setGoldTargetTag(boneBean.getGoldTarget());
            boneLayout.setSilverTargetTag(boneBean.getSliverTarget());
        }
    }

    @Override
    public void handlerLockLocker(ImageBean imageBean) {
        // The lock layout is hidden for a null or empty image and shown only when there is an
        // image to display.
        if (imageBean == null || imageBean.isEmpty()) {
            mLockLockerLayout.setVisibility(View.GONE);
        } else {
            mLockLockerLayout.setVisibility(View.VISIBLE);
            mLockLocker.setImageBean(imageBean);
        }
    }

    public void onClickTarget(View view) {
        Object object = view.getTag();
        // Only a tag of type EpetTargetBean opens anything; a null tag or any other type is
        // ignored.
        if (object instanceof EpetTargetBean) {
            EpetTargetBean epetTargetBean = (EpetTargetBean) object;
            epetTargetBean.go(getContext());
        }
    }
}
