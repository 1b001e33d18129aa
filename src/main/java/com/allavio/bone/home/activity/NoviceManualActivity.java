/*
 * Shows a list of task groups fetched from the "member/task/main.html?do=detail" endpoint, with at
 * most one group expanded at a time; mCurrentOpenPosition holds the expanded index and mBeanList
 * holds the beans the adapter displays. Each resume and each target callback refetches the data.
 * When no group is open, parseGroupFirst opens the first group flagged with a red dot, or group 0
 * if none is flagged; otherwise parseGroup rebuilds the list and keeps the same index open. Clicks
 * on an item's header row or on the pinned header view toggle or switch the open group. After
 * parsing or a click, updateHeaderGroup passes the open index to the scroll support and binds that
 * group to the pinned header view.
 */
package com.allavio.bone.home.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.NoviceManualAdapter;
import com.allavio.bone.home.bean.novice.NoviceManualBean;
import com.allavio.bone.home.support.TaskListScrollSupport;
import com.allavio.bone.home.view.task.HomeTaskGroupView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @describe 新手建档手册
 */
public class NoviceManualActivity extends BaseMallActivity {

    private NoviceManualAdapter noviceManualAdapter;
    private TaskListScrollSupport mListScrollSupport;
    private RecyclerView mRecyclerView;
    private EpetImageView mTitleView;
    private HomeTaskGroupView mGroupView;
    /**
     * Counts resumes. It decides whether intent parameters are re-read (resumes 1 and 2) and
     * whether a loading indicator is shown (resume 1 only).
     */
    private int mOnResumeCount = 0;
    /**
     * Request parameters, filled from the launching intent in onResume and sent with every fetch.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();
    private final List<NoviceManualBean> mBeanList = new ArrayList<>();
    //当前处于开启状态的Position值，默认是-1
    private int mCurrentOpenPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_novice_manual_layout;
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
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View space = findViewById(R.id.home_novice_manual_title_group_bg);
        mGroupView = findViewById(R.id.home_novice_manual_title_group_);
        mGroupView.setBackground(DrawableUtils.createDrawable("#FFFAD4", ScreenUtils.dip2px(getContext(), 30.0F)));
        mTitleView = findViewById(R.id.home_novice_manual_activity_title);
        noviceManualAdapter = new NoviceManualAdapter(getContext());
        mRecyclerView = findViewById(R.id.home_novice_manual_activity_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The scroll support gets the pinned header view and the spacer view, and later the open
        // index through updateHeaderGroup.
        mListScrollSupport = new TaskListScrollSupport(mGroupView, space);
        mRecyclerView.addOnScrollListener(mListScrollSupport);
        mRecyclerView.setAdapter(noviceManualAdapter);
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counter keeps increasing past 2, so from the third resume on the fetch reuses the
        // parameters already stored in mParam.
        mOnResumeCount++;
        if (mOnResumeCount <= 2) {// 第1次初始化加载，第2次从其它模块返回回来加载，其他的不管
            JSONHelper.putParamsByIntent(mParam, getIntent());
        }
        httpRequestData();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        mGroupView.setOnClickListener(v -> {
            // Acts only while the pinned header is visible and the remembered index is inside the
            // current list.
            if (mGroupView.getVisibility() == View.VISIBLE && mCurrentOpenPosition >= 0 && mCurrentOpenPosition < mBeanList.size()) {
                // The returned flag is taken as the group's new open state; if it is false, the
                // index resets to -1 so that no group counts as open.
                boolean isOpened = mBeanList.get(mCurrentOpenPosition).setAutoOpen();
                noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                mCurrentOpenPosition = isOpened ? mCurrentOpenPosition : -1;
                updateHeaderGroup();
            }
        });
        noviceManualAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.home_novice_manual_item_header_title_group) {// 仅对标题区的点击事件处理
                int size = mBeanList.size(); // 集合长度，用于控制下面索引越界问题
                // Tapping the open group again toggles it. Tapping another group closes the
                // previous one, opens the tapped one and scrolls it into view.
                if (mCurrentOpenPosition == position) {// 是同一个
                    boolean isOpened = mBeanList.get(mCurrentOpenPosition).setAutoOpen();
                    noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                    mCurrentOpenPosition = isOpened ? position : -1;
                    updateHeaderGroup();
                } else { // 不是同一个，此时要关闭之前那个
                    // The bounds check skips closing when nothing is open (-1) or when a refresh
                    // has shortened the list below the old index.
                    if (mCurrentOpenPosition >= 0 && mCurrentOpenPosition < size) {
                        mBeanList.get(mCurrentOpenPosition).setOpen(false);
                        noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                    }
                    mCurrentOpenPosition = position;
                    mBeanList.get(mCurrentOpenPosition).setOpen(true);
                    noviceManualAdapter.notifyItemChanged(mCurrentOpenPosition);
                    mRecyclerView.scrollToPosition(mCurrentOpenPosition);
                    //下面开始处理置顶逻辑
                    updateHeaderGroup();
                }
            }
        });
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);
        //统一处理任务完成刷新操作
        httpRequestData();
    }

    /**
     * 发起列表数据请求
     */
    private void httpRequestData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {

                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        // Only the first resume, where the count is 1, shows a loading indicator;
                        // later refreshes update the list silently.
                        if (mOnResumeCount < 2) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }


                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        JSONObject dataObj = JSON.parseObject(result.getData());
                        if (null == dataObj || dataObj.isEmpty()) return false;
                        ImageBean imageBean = new ImageBean();
                        imageBean.parserJson4(dataObj.getJSONObject("task_list_title_icon"));
                        mTitleView.setImageBean(imageBean);
                        // A negative index means nothing is open, either on first load or after
                        // the user collapsed the open group, so the default group is chosen again.
                        if (mCurrentOpenPosition < 0) {
                            parseGroupFirst(dataObj.getJSONArray("task_group"));
                        } else {
                            parseGroup(dataObj.getJSONArray("task_group"));
                        }
                        noviceManualAdapter.replaceData(mBeanList);
                        return false;
                    }
                })
                .setRequestTag("member/task/main.html?do=detail")
                .setParameters(mParam)
                .setUrl("member/task/main.html?do=detail")
                .builder()
                .httpGet();
    }

    /**
     * 解析数据集合
     *
     * @param dataArray 数据集合
     */
    private void parseGroup(JSONArray dataArray) {
        // Rebuilds the list from scratch and marks open only the item at the remembered index. If
        // the new list is shorter than that index, no item is open and updateHeaderGroup skips
        // binding the header.
        mBeanList.clear();
        int length = dataArray == null ? 0 : dataArray.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                NoviceManualBean entity = new NoviceManualBean();
                entity.parse(dataArray.getJSONObject(i));
                entity.setOpen(mCurrentOpenPosition == i);
                mBeanList.add(entity);
            }
        }
        //下面开始处理置顶逻辑
        updateHeaderGroup();
    }

    /**
     * 首次加载时候的解析，需要过滤默认展开逻辑
     *
     * @param dataArray 数据集合
     */
    private void parseGroupFirst(JSONArray dataArray) {
        mBeanList.clear();
        // An empty or missing array leaves the list empty and the index at -1, so the header is
        // not updated.
        int length = dataArray == null ? 0 : dataArray.size();
        if (length > 0) {
            // Keeps only the first red-dot index. For example, with flags false, true, true,
            // defPosition becomes 1 and group 1 opens; with no flags, group 0 opens.
            int defPosition = -1;
            for (int i = 0; i < length; i++) {
                NoviceManualBean entity = new NoviceManualBean();
                entity.parse(dataArray.getJSONObject(i));
                if (defPosition == -1 && entity.isRedDot()) {
                    defPosition = i;
                }
                mBeanList.add(entity);
            }
            mCurrentOpenPosition = defPosition == -1 ? 0 : defPosition;
            mBeanList.get(mCurrentOpenPosition).setOpen(true);
            //下面开始处理置顶逻辑
            updateHeaderGroup();
        }
    }

    /**
     * 刷新页面顶部的折叠View
     */
    private void updateHeaderGroup() {
        if (null != mListScrollSupport) {
            // The scroll support always receives the index, even -1. The header view is bound only
            // when the index points at an existing bean.
            mListScrollSupport.setCurrentOpenPosition(mCurrentOpenPosition);
        }
        if (null == mGroupView) return;
        if (mBeanList.isEmpty()) return;
        if (mCurrentOpenPosition < 0 || mCurrentOpenPosition >= mBeanList.size()) return;
        mGroupView.bindData(mBeanList.get(mCurrentOpenPosition));
    }
}
