/*
 * Lists the users held under one privacy list type, chosen by the intent's look_type extra, and
 * lets the user remove entries. onBeforeCreate picks the type and title before initViews builds
 * the list, so the title is ready when it is set. The presenter does the requests and calls back
 * into the handle methods: the first load passes true, scrolling to the end asks for more with
 * false, and removals are confirmed through handledRemovePrivacyName. Pagination state lives in
 * the presenter, and handleListBeans reads it to tell the load-more listener whether another page
 * exists.
 */
package com.allavio.mall.personal.app.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.app.adapter.SystemSettingListAdapter;
import com.allavio.mall.personal.app.mvp.bean.setting.SystemSettingBean;
import com.allavio.mall.personal.app.mvp.contract.ISystemSettingContract;
import com.allavio.mall.personal.app.mvp.presenter.setting.SystemSettingPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 隐私信息设置
 */
public class PrivacyNameListActivity extends BaseMallActivity
                                             implements ISystemSettingContract.View {

    /**
     * Created with the activity and handed back by createPresenter, so the base class and the
     * calls in this class use this same instance.
     */
    private final SystemSettingPresenter presenter =  new SystemSettingPresenter();

    private SystemSettingListAdapter mAdapter;

    private LoadMoreEvent mLoadMoreEvent;

    //请求的类型
    private String lookType;

    private String pageTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_setting_privacy_activity_layout;
    }

    @Override
    public SystemSettingPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        lookType = getIntent().getStringExtra("look_type");
        // Three known types map to fixed titles; a missing or unknown extra falls back to the
        // generic settings title while lookType keeps whatever value came in, including null.
        if ("not_look".equals(lookType)) {
            pageTitle = "不看TA的宠圈";
        } else if ("cannot_look".equals(lookType)) {
            pageTitle = "不让TA看我的宠圈";
        } else if ("black_list".equals(lookType)) {
            pageTitle = "黑名单";
        } else {
            pageTitle = "设置";
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.setTitle(pageTitle);
        super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        RecyclerView recyclerView = findViewById(R.id.personal_privacy_setting_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The scroll listener is kept in a field because each result callback must call
        // loadDataComplete on it before another load can start.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> presenter.httpRequestPrivacyList(false,
                lookType)));
        recyclerView.setAdapter(mAdapter = new SystemSettingListAdapter());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only taps on the row's remove button act; the row's key and position go to the
            // presenter, which reports back through handledRemovePrivacyName.
            if(view.getId() == R.id.setting_item_2_right_button){
                //表明点击了清除某一个某个用户
                SystemSettingBean settingBean = mAdapter.getData().get(position);
                presenter.removePrivacyName(position, settingBean.getKey(),lookType);
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            SystemSettingBean settingBean = mAdapter.getData().get(position);
            // Rows without a target ignore taps.
            if(settingBean.getTarget() != null){
                settingBean.getTarget().go(getContext());
            }
        });
        //单独去获取当前的隐私设置
        presenter.httpRequestPrivacyList(true, lookType);
    }

    @Override
    public void handledRemovePrivacyName(int position) {
        // The row is dropped locally without refetching; only when the last row is gone is the
        // first page requested again, so the server's answer decides whether the empty state
        // appears.
        mAdapter.remove(position);
        if(mAdapter.getData() == null || mAdapter.getData().isEmpty()){
            presenter.httpRequestPrivacyList(true, lookType);
        }
    }

    @Override
    public void handledEmptyStatus(int pageAction) {
        super.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT, "暂无用户数据！");
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledLoadComplete() {
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handleListBeans(List<SystemSettingBean> listData) {
        // Marks the load finished, then sets whether more pages exist from the presenter's
        // pagination, e.g. hasNext false stops further scroll loads; the adapter contents are then
        // replaced with the given list.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(presenter.paginationBean.hasNext());
        super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mAdapter.replaceData(listData);
    }

    @Override
    public void handleSettingItemUpdate(String position, String key, boolean newValue) {
        //留空
    }

    @Override
    public void handlerLogout(boolean success) {
        //留空
    }

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
