/*
 * Incubator tab of the camp screen: CampIncubationPresenter fetches page data, and the result
 * fills a speed text and an incubator list. loadPageData only records camp_id. Fetches come from
 * selecting the tab in the pager, from every resume after the first, from pageRefresh and from
 * some target callbacks. Parameters merged in by pageRefresh stay in the presenter's common
 * parameters for every later fetch.
 */
package com.allavio.bone.camp.fragment.camp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.adapter.IncubatorsAdapter;
import com.allavio.bone.camp.bean.incubator.IncubatorPageData;
import com.allavio.bone.camp.mvp.CampIncubationPresenter;
import com.allavio.bone.camp.mvp.ICampIncubationContract;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mvp.root.IMvpPresenter;

public class CampIncubatorsFragment extends CampBaseFragment implements ICampIncubationContract.ICampIncubationView {

    /**
     * 孵化状态内容
     */
    private MixTextView mSpeedContent;
    /**
     * 孵化器的列表内容
     */
    private IncubatorsAdapter mIncubatorsAdapter;
    /**
     * 当前Fragment生命周期执行的次数
     */
    private int onResumeCount;
    /**
     * 孵化相关服务的获取与设置
     */
    private final CampIncubationPresenter mIncubationPresenter = new CampIncubationPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment_camp_incubators_layout;
    }

    @Override
    public IMvpPresenter<ICampIncubationContract.ICampIncubationView> createPresenter() {
        return mIncubationPresenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mSpeedContent = rootView.findViewById(R.id.chat_fragment_incubators_speed_content);
        mIncubatorsAdapter = new IncubatorsAdapter(getContext());
        final EpetRecyclerView incubatorsList = rootView.findViewById(R.id.chat_fragment_incubators_list);
        incubatorsList.setLayoutManager(new LinearLayoutManager(getContext()));
        incubatorsList.setAdapter(mIncubatorsAdapter);
    }

    @Override
    protected void onMResume() {
        super.onMResume();
        onResumeCount++;
        // For example, count 1 returns without a request, and counts 2 and above refetch, so the
        // first data must come from another trigger such as pager selection.
        if (onResumeCount < 2) {
            return;
        }
        initData();
    }

    /**
     * Only stores camp_id, and only when it is non-empty; no request is made here.
     */
    public void loadPageData(String campId) {
        if (!TextUtils.isEmpty(campId)) {
            mIncubationPresenter.addCommonParam("camp_id", campId);
        }
    }

    private void initData() {
        //初始化获取相关的数据
        mIncubationPresenter.getIncubationDetail();
    }

    @Override
    public void pageRefresh(JSONObject params) {
        // Parameters are merged first so the fetch that follows already uses them.
        JSONHelper.putParamByJson(mIncubationPresenter.getCommonParam(), params);
        initData();
    }

    @Override
    public void onViewPagerSelected(int pos) {
        super.onViewPagerSelected(pos);
        //切换到该界面的时候需要重新获取当前的数据
        initData();
    }

    @Override
    public void handlerCampIncubationResult(IncubatorPageData pageData) {
        // A null result leaves the speed text and the list as they were.
        if (null == pageData) {
            return;
        }
        // Shown only once a result arrives.
        mSpeedContent.setVisibility(View.VISIBLE);
        mSpeedContent.setText(pageData.getSpeedContent());
        mIncubatorsAdapter.replaceData(pageData.getItems());
    }


    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        // A null callback bean is treated as a request to reload.
        if (null == targetCallBackBean) {
            initData();
            return;
        }
        String callBack = targetCallBackBean.getCallBack();
        // Only these two callback names reload the data; any other name is ignored.
        if("page_refresh".equals(callBack)
                || "used_prop_succeed".equals(callBack)) {
            //如果是刷新页面或者道具使用成功，那么刷新列表
            initData();
        }
    }
}
