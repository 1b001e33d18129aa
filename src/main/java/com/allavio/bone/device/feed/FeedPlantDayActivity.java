/*
 * Shows today's feeding plans in a list filled by the presenter. initViews wires the adapter so
 * that an item tap goes to PlantItemClickSupport with the device id, and a child tap's enable
 * toggle is sent with presenter.httpUpdatePlant. handledAllPlantData fills the list, the tip text
 * and the empty placeholder. onResume and refreshPage both re-request today's data, and the bottom
 * button leaves for the full plan page.
 */
package com.allavio.bone.device.feed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class FeedPlantDayActivity extends BaseFeedActivity implements IEditActivity, IPlantManagerView {
    private final PlantManagerPresenter presenter = new PlantManagerPresenter();

    private EpetTextView mPlaceView, mButtonView, mTipView;
    private FeedPlantAdapter mPlantAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.device_feed_plant_activity_today_layout;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
        super.onDestroy();
    }

    @Override
    public PlantManagerPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mPlaceView = findViewById(R.id.df_plant_today_list_empty);
        mButtonView = findViewById(R.id.df_plant_today_button);
        mTipView = findViewById(R.id.df_plant_today_tip);
        mPlantAdapter = new FeedPlantAdapter();
        // The device id is read once, when this listener is built, not on each tap.
        mPlantAdapter.setOnItemClickListener(new PlantItemClickSupport(presenter.getDeviceId()));
        mPlantAdapter.setOnItemChildClickListener(new PlantItemChildClickSupport() {
            @Override
            protected void openOrClosePlant(int i, FeedPlantBean bean) {
                // The support class runs its own handling first; then the plan id and the int i go
                // to the server through the presenter.
                super.openOrClosePlant(i, bean);
                FeedPlantDayActivity.this.presenter.httpUpdatePlant(bean.getPlanId(), i);
            }
        });
        EpetRecyclerView plantRecyclerView = findViewById(R.id.df_plant_today_list);
        plantRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        plantRecyclerView.setAdapter(mPlantAdapter);
        initEvent();
    }

    /**
     * Counts resumes over the life of this activity instance and is never reset.
     */
    private int onResumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        onResumeCount++;
        if (presenter != null) {
            // The flag is true only on the first resume: count 1 passes true, and returning from
            // another screen (count 2 or more) passes false.
            presenter.httpRequestTodayPlantData(onResumeCount <= 1);
        }
    }

    @Override
    public void refreshPage(JSONObject object) {
        super.refreshPage(object);
        if (presenter != null) {
            // A refresh always passes true, unlike later resumes.
            presenter.httpRequestTodayPlantData(true);
        }
    }

    private void initEvent() {
        findViewById(R.id.df_plant_today_close).setOnClickListener(this::onBackPressed);
        mButtonView.setOnClickListener(view -> {
            // super.finish skips this class's exit-animation override, and the screen closes
            // before goPage opens the device_feeder_plan page.
            super.finish();
            super.goPage("device_feeder_plan");
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void checkAll(boolean checked) {

    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void handledAllPlantData(PaginationBean paginationBean, List<FeedPlantBean> beanList, String timeMsg) {
        mTipView.setText(timeMsg);
        // INVISIBLE keeps the placeholder's layout space. beanList must be non-null, since isEmpty
        // is called on it.
        mPlaceView.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        mPlantAdapter.replaceData(beanList);
    }

    @Override
    public void handlePlanDetail(boolean show, FeedPlanPageBean bean) {

    }

    @Override
    public void switchMode(boolean checked) {
    }

    @Override
    public void handledSavePlantSucceed() {

    }

    @Override
    public void handledComplete(String planId) {

    }

    public void toggleEnableComplete(int position, boolean checked) {
        // Does nothing until initViews has created the adapter.
        if (mPlantAdapter != null) {
            mPlantAdapter.notifyEnableStatus(position, checked);
        }
    }
}
