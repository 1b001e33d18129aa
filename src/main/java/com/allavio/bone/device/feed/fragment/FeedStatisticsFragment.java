/*
 * Shows feeding statistics for one device as a title, a pillar chart and a log list, with a tab
 * bar above them. The presenter is created in the constructor and also returned from
 * createPresenter, so the fragment and its base class share one instance. initData binds the
 * device id from the arguments and requests data, and tab clicks and refreshData request again.
 * Results come back through handledData, which fills the title, chart and log list. The bottom
 * margin passed to newInstance is applied to the content group after the views exist.
 */
package com.allavio.bone.device.feed.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.device.R;
import com.allavio.bone.device.feed.adapter.StatisticsLogAdapter;
import com.allavio.bone.device.feed.bean.statistics.StatisticsLogBean;
import com.allavio.bone.device.feed.bean.statistics.StatisticsModel;
import com.allavio.bone.device.feed.bean.statistics.StatisticsTabBean;
import com.allavio.bone.device.feed.mvp.StatisticsPresenter;
import com.allavio.bone.device.feed.mvp.contract.IStatisticsView;
import com.allavio.bone.device.feed.view.StatisticsPillarView;
import com.allavio.bone.device.view.DeviceTabLayout;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.widget.EpetTextView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 描述：喂食数据统计
 */
public class FeedStatisticsFragment extends BaseMallFragment implements IStatisticsView {

    private View mGroupView;
    private DeviceTabLayout mTabView; // 头部导航栏
    private EpetTextView mTitleView; // 标题
    private StatisticsPillarView statisticsPillarView;
    private EpetTextView mLogTitle;
    private final StatisticsPresenter presenter;
    private StatisticsLogAdapter statisticsLogAdapter;

    /**
     * The margin travels as a string under "margin_height" and is parsed back in initData; for
     * example, 120 becomes "120" and then 120 again.
     */
    public static FeedStatisticsFragment newInstance(String deviceId, int contentBottomMargin){
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("margin_height", String.valueOf(contentBottomMargin));

        FeedStatisticsFragment fragment = new FeedStatisticsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Only rebinds the device. No data is requested until refreshData runs or a tab is selected.
     */
    public void setDeviceId(String deviceId){
        presenter.bindDeviceId(deviceId);
    }

    public FeedStatisticsFragment(){
        super();
        presenter = new StatisticsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_feed_statistics_activity_layout;
    }

    @Override
    public StatisticsPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mGroupView = rootView.findViewById(R.id.df_statistics_activity_group);
        mTabView = rootView.findViewById(R.id.df_statistics_activity_tab);
        mTitleView = rootView.findViewById(R.id.df_statistics_activity_statistics_title);
        statisticsPillarView = rootView.findViewById(R.id.df_statistics_activity_statistics_library);
        mLogTitle = rootView.findViewById(R.id.df_statistics_activity_statistics_log_title);
        statisticsLogAdapter = new StatisticsLogAdapter();
        RecyclerView recyclerView = rootView.findViewById(R.id.df_statistics_activity_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(statisticsLogAdapter);
        initEvent();
    }

    private void initEvent(){
        mTabView.setOnTabItemClickListener(new DeviceTabLayout.TabItemClickEvent(){
            // 点击选中导航条
            @Override
            public void onTabSelected(TabLayout.Tab tab, int position) {
                super.onTabSelected(tab, position);
                // The tab position indexes the model's tab data. A null tab bean sends no request;
                // otherwise the tab's value is passed to the request.
                StatisticsTabBean statisticsTabBean = presenter.mModel.getTabData(position);
                if(statisticsTabBean != null){
                    presenter.httpRequestData(statisticsTabBean.getValue());
                }
            }
        });
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        // 获取设备ID
        Bundle bundle = getArguments();
        if(bundle != null){
            // 设备数据
            String deviceId = bundle.getString("device_id");
            String bottomMargin = bundle.getString("margin_height");

            // Binding comes first so the request that follows runs with this device id.
            presenter.bindDeviceId(deviceId);
            presenter.httpRequestData();

            // setMarginBottom reads mGroupView, so it relies on initViews having already run.
            setMarginBottom(Integer.parseInt(bottomMargin));
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        presenter.httpRequestData();
    }

    @Override
    public void handledData(StatisticsModel statisticsModel) {
        mTitleView.setText(statisticsModel.getStringBuilder());
        statisticsPillarView.bindData(statisticsModel.getChartData(), statisticsModel.getDateType());

        List<StatisticsLogBean> logList = statisticsModel.getLogList();
        // INVISIBLE rather than GONE keeps the title's space, so the layout below does not shift
        // when the log list is empty or null.
        mLogTitle.setVisibility(logList == null || logList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        statisticsLogAdapter.replaceData(statisticsModel.getLogList());
    }

    public void setMarginBottom(int marginHeight){
        ViewGroup.LayoutParams layoutParams = mGroupView.getLayoutParams();
        // Only margin layout params carry a bottom margin, so other parent types leave the view
        // unchanged. setLayoutParams is needed for the changed margin to take effect.
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = marginHeight;
            mGroupView.setLayoutParams(layoutParams);
        }
    }

}
