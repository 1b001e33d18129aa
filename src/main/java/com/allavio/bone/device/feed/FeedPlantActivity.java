/*
 * Lists a device's feeding plans with pull-to-refresh, an edit mode for multi-select deletion and
 * an enable toggle on each plan. PlantManagerPresenter does the network work: onResume,
 * refreshPage and the swipe gesture ask it for plans, and results come back through
 * handledAllPlantData and handledComplete. DeviceActionBarView holds the edit-mode state and is
 * bound through bindActivity; switchMode and checkAll from IEditActivity pass changes on to
 * FeedPlantAdapter. A single bottom button either deletes the checked plans or opens the add-plan
 * page, depending on that mode.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.adapter.FeedPlantAdapter;
import com.allavio.bone.device.feed.bean.plant.FeedPlanPageBean;
import com.allavio.bone.device.feed.bean.plant.FeedPlantBean;
import com.allavio.bone.device.feed.interfase.IEditActivity;
import com.allavio.bone.device.feed.mvp.PlantManagerPresenter;
import com.allavio.bone.device.feed.mvp.contract.IPlantManagerView;
import com.allavio.bone.device.feed.support.PlantItemChildClickSupport;
import com.allavio.bone.device.feed.support.PlantItemClickSupport;
import com.allavio.bone.device.view.DeviceActionBarView;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class FeedPlantActivity extends BaseFeedActivity implements IEditActivity, IPlantManagerView {

    @NonNull
    private final PlantManagerPresenter presenter = new PlantManagerPresenter();

    /**
     * Counts resumes so that only the first passes true to httpRequestPlantData: the first resume
     * makes it 1, giving true, and the second makes it 2, giving false. Swipe refresh always
     * passes false and refreshPage always passes true.
     */
    private int onResumeCount = 0;
    private FeedPlantAdapter mPlantAdapter;
    private SwipeRefreshLayout mRefreshLayout;
    private EpetTextView mPlaceView;
    private EpetTextView mTopTipView;
    private DeviceActionBarView actionBarView;

    private View mButtonGroupView;
    private AppCompatImageView mButtonIconView;
    private EpetTextView mButtonTxtView;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_plant_activity_layout;
    }

    @NonNull
    @Override
    public PlantManagerPresenter createPresenter() {
        return this.presenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        this.mPlaceView = findViewById(R.id.df_plant_list_empty);
        this.mTopTipView = findViewById(R.id.df_plant_top_tip);

        this.mButtonGroupView = findViewById(R.id.df_plant_button);
        this.mButtonIconView = findViewById(R.id.df_plant_button_icon);
        this.mButtonTxtView = findViewById(R.id.df_plant_button_txt);

        this.actionBarView = findViewById(R.id.df_plant_list_action);
        this.actionBarView.setTitle(getTitle());
        // Binds this activity as the IEditActivity that receives mode and select-all changes.
        this.actionBarView.bindActivity(this);

        this.mRefreshLayout = findViewById(R.id.df_plant_list_refresh);
        this.mRefreshLayout.setColorSchemeResources(R.color.device_feed_theme_blue);
        this.mRefreshLayout.setOnRefreshListener(() -> presenter.httpRequestPlantData(false));

        this.mPlantAdapter = new FeedPlantAdapter();

        EpetRecyclerView recyclerView = findViewById(R.id.df_plant_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mPlantAdapter);

        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != this.actionBarView) {
            // Reset runs on each resume. It is the same call onBackPressed makes instead of
            // closing while edit mode is open.
            this.actionBarView.reset();
        }
        onResumeCount++;
        this.presenter.httpRequestPlantData(onResumeCount <= 1);
    }

    @Override
    public void refreshPage(@Nullable JSONObject datas) {
        super.refreshPage(datas);
        if(presenter != null) {
            this.presenter.httpRequestPlantData(true);
        }
    }

    private void initEvent() {
        this.mButtonGroupView.setOnClickListener(view -> {
            // In edit mode the adapter returns the checked plan ids as one string. An empty string
            // shows a toast and sends no request.
            if (this.actionBarView.isOpenEditMode()) {
                // 为编辑状态的时候
                String checkedIds = this.mPlantAdapter.getCheckedIds();
                if (TextUtils.isEmpty(checkedIds)) {
                    super.showToast("请选择要删除的计划 ~");
                    return;
                }

                this.presenter.httpDeletePlant(checkedIds);
            } else {
                // 添加计划
                super.goPage("feeder_plant_add");
            }
        });

        // The device id is read once, here, and passed to the click support's constructor. The
        // override mirrors the adapter's all-checked state into the action bar's select-all
        // control.
        this.mPlantAdapter.setOnItemClickListener(new PlantItemClickSupport(presenter.getDeviceId()) {
            @Override
            protected void setAllCheck(boolean isAllCheck) {
                super.setAllCheck(isAllCheck);
                FeedPlantActivity.this.actionBarView.setAllCheck(isAllCheck);
            }
        });

        this.mPlantAdapter.setOnItemChildClickListener(new PlantItemChildClickSupport() {
            @Override
            protected void openOrClosePlant(int position, FeedPlantBean plantBean) {
                super.openOrClosePlant(position, plantBean);
                FeedPlantActivity.this.presenter.httpUpdatePlant(plantBean.getPlanId(), position);
            }
        });
    }

    @Override
    public void switchMode(boolean open) {
        // Edit mode turns the button into a red "删除计划" delete action; otherwise it is a white
        // "添加计划" add action.
        this.mButtonTxtView.setText(open ? "删除计划" : "添加计划");
        this.mButtonTxtView.setTextColor(open ? "#FFFF5757" : "#FFFFFF");
        this.mButtonIconView.setImageResource(open ? R.drawable.device_icon_button_delete : R.drawable.device_icon_add);
        this.mButtonGroupView.setBackgroundResource(open ? R.drawable.device_button_5_bg_style : R.drawable.device_button_1_bg_style);
        if (null != mPlantAdapter) {
            this.mPlantAdapter.setOpenEditMode(open);
        }
    }

    @Override
    public void checkAll(boolean isAllCheck) {
        if (null != mPlantAdapter) {
            this.mPlantAdapter.setAllCheck(isAllCheck);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void handledComplete(@Nullable String url) {
        // Stops the pull-to-refresh spinner whenever the presenter reports that a request has
        // finished.
        if(this.mRefreshLayout != null) {
            this.mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Updates only the row at position with the new enabled flag instead of reloading the list.
     */
    public void toggleEnableComplete(int position, boolean isEnable) {
        if (null != mPlantAdapter) {
            this.mPlantAdapter.notifyEnableStatus(position, isEnable);
        }
    }

    @Override
    public void handlePlanDetail(boolean isEdit, @NonNull FeedPlanPageBean pageBean) {
        // 不做处理
    }

    @Override
    public void handledSavePlantSucceed() {

    }

    @Override
    public void handledAllPlantData(@Nullable PaginationBean pagination, @NonNull List<FeedPlantBean> datas, @Nullable String tips) {
        mRefreshLayout.setRefreshing(false);
        this.actionBarView.setDataSize(datas.size());
        // An empty list shows the placeholder; INVISIBLE rather than GONE keeps the placeholder's
        // layout space when rows exist. The action bar receives the row count, and tips go through
        // setTextGone.
        this.mPlaceView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        this.mTopTipView.setTextGone(tips);
        this.mPlantAdapter.replaceData(datas);
    }

    @Override
    public void onBackPressed() {
        // While edit mode is open, back only resets the action bar; a second press closes the
        // page.
        if (this.actionBarView.isOpenEditMode()) {
            this.actionBarView.reset();
        } else {
            super.onBackPressed();
        }
    }

}
