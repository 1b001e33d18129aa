/*
 * Shows the delivery trace for an order. Every intent extra becomes a request parameter, and a GET
 * to the deliveryTrace endpoint returns JSON. The parsed order number, state, send way and package
 * list then fill the screen. Parameters are collected in onBeforeCreate, ahead of initViews, which
 * starts the request. Tapping a child view in a package row flips that package's check flag and
 * redraws only that row.
 */
package com.allavio.bone.order.other.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.R;
import com.allavio.bone.order.other.adapter.PackageAdapter;
import com.allavio.bone.order.other.bean.logistics.LogisticsBean;
import com.allavio.bone.order.other.bean.logistics.PackageBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class LogisticsFollowingActivity extends BaseMallActivity {
    private EpetTextView mOrderNumber;
    private EpetTextView mStates;
    private EpetTextView mMethod;
    private EpetRecyclerView mPackageList;
    private PackageAdapter mPackageAdapter;

    /**
     * TreeMap keeps the request parameters sorted by key.
     */
    private TreeMap<String,Object> mParam = new TreeMap<>();
    @Override
    protected int getLayoutId() {
        return R.layout.order_act_logistics_following_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            if(bundle != null && !bundle.isEmpty()){
                for(String key : bundle.keySet()){
                    // Bundle.getString yields null for any extra that is not a String, so such
                    // keys are stored with a null value.
                    mParam.put(key, bundle.getString(key));
                }
            }

        }
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mOrderNumber = findViewById(R.id.order_number);
        mStates = findViewById(R.id.logistics_states);
        mMethod = findViewById(R.id.distribution_method);


        mPackageList = findViewById(R.id.package_list);
        mPackageList.setLayoutManager(new LinearLayoutManager(this));
        mPackageAdapter = new PackageAdapter(this);
        mPackageList.setAdapter(mPackageAdapter);
        // The spacer footer is added once here; later replaceData calls change the rows but keep
        // the footer.
        mPackageAdapter.addFooterView(footerView());
        // The request starts only after the adapter is attached, because parseData writes into it.
        initData();
        initEvent();
    }

    private void initEvent(){
        mPackageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            BaseBean bean = mPackageAdapter.getItem(position);
            // Example: tapping a child of row 2 whose check is false sets it to true and rebinds
            // only row 2.
            bean.setCheck(!bean.isCheck());
            mPackageAdapter.notifyItemChanged(position);
        });
    }

    private void initData(){
        new HttpRequest.Builder(getRxLifecycle())
                .setRequestTag("order/express.html?do=deliveryTrace")
                .setUrl("order/express.html?do=deliveryTrace")
                .setParameters(mParam)
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean resultBean) {
                        String body = resultBean.getData();
                        // A null or empty body, or a literal "{}", skips parsing and leaves the
                        // views and the list as they were.
                        if(TextUtils.isEmpty(body) || "{}".equals(body)){
                            return false;
                        }
                        parseData(body);
                        return false;
                    }
                })
                .builder()
                .httpGet();
    }

    private void parseData(String body){
        // fastjson parses the body, and LogisticsBean reads the order id, state text, send way and
        // packages from the result.
        JSONObject jsonData = JSONObject.parseObject(body);
        LogisticsBean bean = new LogisticsBean(jsonData);
        mOrderNumber.setText(bean.getOid());
        mStates.setText(bean.getStateText());
        mMethod.setText(bean.getSendWay());
        ArrayList<PackageBean> list = bean.getPackageBeans();
        // An empty or missing package list leaves the adapter's previous rows in place rather than
        // clearing them.
        if(list != null && !list.isEmpty()){
            mPackageAdapter.replaceData(list);
        }
    }

    /**
     * 底部额外的留白高度
     * @return view实例
     */
    protected View footerView() {
        View view = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(getContext(), 10));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * These three flags answer the base activity: immersive status bar on, dark status bar theme
     * on, common style off.
     */
    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isStatusBarDarkTheme() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
