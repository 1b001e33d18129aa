/*
 * Loads frequently asked questions grouped into sections and shows them as one flat list, with
 * each section's title row followed by its question rows. Each request puts group=1 into the
 * inherited mParams and goes through BaseDeviceModel.httpRequestFaq. The success handler flattens
 * the nested arrays and hands them to the adapter's bindData. Taps on a row's click view are
 * passed to the adapter's onClickItemView. The device connection and message hooks from the base
 * class are overridden with an empty body and a constant result.
 */
package com.allavio.bone.device.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.R;
import com.allavio.bone.device.adapter.QuestionListAdapter;
import com.allavio.bone.device.bean.BaseMessageBean;
import com.allavio.bone.device.bean.FQABean;
import com.allavio.bone.device.bean.FQATitleBean;
import com.allavio.bone.device.mvp.BaseDeviceModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表
 */
public class QuestionActivity extends BaseDeviceActivity {
    private SwipeRefreshLayout mRefreshLayout;
    private QuestionListAdapter mQuestionAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.device_common_standard_list_activity_layout;
    }

    @Override
    public void onRightPressed(View v) {
        super.onRightPressed(v);
        // After the base handling, the right title button goes to the base class onClickCustom.
        super.onClickCustom(v);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        addOnRightButtonListener(R.drawable.common_scan_code_device_kf_);
        final CommonPageStatusView pageStatusView = findViewById(R.id.device_standard_list_status);
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mRefreshLayout = findViewById(R.id.device_standard_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.device_feed_theme_blue);
        mRefreshLayout.setOnRefreshListener(() -> httpRequestData(false));
        mQuestionAdapter = new QuestionListAdapter();
        // Only taps on the child view with id device_question_list_item_click are forwarded,
        // together with the row position.
        mQuestionAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.device_question_list_item_click) {
                if (mQuestionAdapter != null) {
                    mQuestionAdapter.onClickItemView(position);
                }
            }
        });
        // A blank spacer goes at the end of the list. getFooterView makes it 30dp tall.
        mQuestionAdapter.addFooterView(getFooterView());
        final EpetRecyclerView recyclerView = findViewById(R.id.device_standard_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mQuestionAdapter);
        // The first load passes true so the loading indicator shows. Pull-to-refresh passes false
        // and relies on the spinner.
        httpRequestData(true);
    }

    /**
     * 获取数据
     */
    private void httpRequestData(boolean isLoading) {
        // A new model is created for each request.
        final BaseDeviceModel model = new BaseDeviceModel();
        // The same key is overwritten each time, so repeated refreshes never add extra entries to
        // the shared mParams.
        mParams.put("group", "1");
        model.httpRequestFaq(mParams, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String requestId) {
                super.onStart(requestId);
                if (isLoading) {
                    showLoading();
                }
            }

            @Override
            public void onComplete(String requestId) {
                super.onComplete(requestId);
                dismissLoading();
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public boolean onSuccess(String requestId, ReponseResultBean response) {
                mRefreshLayout.setRefreshing(false);
                final JSONObject jsonObject = JSON.parseObject(response.getData());
                if (JSONHelper.isEmpty(jsonObject)) {
                    return false;
                }
                JSONArray query = jsonObject.getJSONArray("list");
                // A missing or empty "list" leaves the adapter's current rows untouched.
                if (null != query && !query.isEmpty()) {
                    // Each group adds a title row followed by its parsed questions. For example,
                    // groups holding 3 and 2 questions give 7 rows: title, q, q, q, title, q, q.
                    List data = new ArrayList<>();
                    int size = query.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = query.getJSONObject(i);
                        FQATitleBean titleBean = new FQATitleBean();
                        titleBean.parse(obj);
                        data.add(titleBean);
                        List<FQABean> childList = new ArrayList<>();
                        // Each group's own "list" array holds its questions as FQABean items.
                        JSONHelper.parseArray(childList, true, obj.getJSONArray("list"), FQABean.class);
                        data.addAll(childList);
                    }
                    mQuestionAdapter.bindData(data);
                }
                return false;
            }

            @Override
            public boolean onError(String requestId, ReponseResultBean response) {
                mRefreshLayout.setRefreshing(false);
                return super.onError(requestId, response);
            }
        });
    }


    /**
     * 获取共同的底部布局
     *
     * @return 布局
     */
    private View getFooterView() {
        final View view = new View(this);
        // Full width and 30dp tall, converted to pixels for this context.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 30)));
        return view;
    }

    /**
     * Connection status changes are ignored on this screen.
     */
    @Override
    protected void handledDeviceConnectStatus(BaseMessageBean baseMessageBean) {

    }

    @Override
    protected boolean handledDeviceMessage(BaseMessageBean baseMessageBean) {
        // Returns true for every message without looking at it.
        return true;

    }

    @Override
    protected int productType() {
        return 0;
    }
}
