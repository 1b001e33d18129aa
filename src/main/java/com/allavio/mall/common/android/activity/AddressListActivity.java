/*
 * Lists the user's addresses so that one can be picked. When the screen is created, and after any
 * OK result from the edit screen, it sends a GET to member/address.html?do=getList. A static
 * callback turns the JSON array into AddressBean rows, marks the row whose id matches the incoming
 * user_address_id as checked 1, and replaces the adapter's data. Tapping a row returns that bean
 * as the "address" extra with RESULT_OK, unless its checked value is 2. The add button and each
 * row's edit button open the jmd_address_edit route with request 10001 and pass type along.
 */
package com.allavio.mall.common.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.AddressListAdapter;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址选择
 */
public class AddressListActivity extends BaseMallActivity {
    private EpetRecyclerView mAddressList;
    private EpetTextView mAddAddressBtn;
    private AddressListAdapter mAdapter;
    /**
     * Id of the address the caller currently uses; the matching row is shown as checked.
     */
    private String mUserAddressId;

    /**
     * Passed through unchanged to the edit screen, possibly as null.
     */
    private String type;

    public AddressListActivity() {
        super();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_address_list_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        mUserAddressId = intent.getStringExtra("user_address_id");
        type = intent.getStringExtra("type");
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mAddressList = findViewById(R.id.address_list);
        mAddAddressBtn = findViewById(R.id.add_address_btn);
        mAdapter = new AddressListAdapter();
        mAddressList.setLayoutManager(new LinearLayoutManager(this));
        mAddressList.setAdapter(mAdapter);
        initData();
        initEvent();
    }

    private void initEvent() {
        // Registering edit_btn is what routes taps on that view to the child click listener
        // instead of the row listener.
        mAdapter.addChildClickViewIds(R.id.edit_btn);
        mAddAddressBtn.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>(1);
            params.put("type", type);
            EpetRouter.goPage(v.getContext(), "jmd_address_edit", 10001, params);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressBean addressBean = mAdapter.getItem(position);
            // 状态为2的地址不可选
            if (addressBean.getChecked() == 2) return;
            Intent intent = new Intent();
            intent.putExtra("address", addressBean);
            setResult(RESULT_OK, intent);
            finish();
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HashMap<String, String> params = new HashMap<>(2);
            // Passing the row's id opens the edit screen in edit mode rather than add mode.
            params.put("user_address_id", mAdapter.getItem(position).getUserAddressId());
            params.put("type", type);
            EpetRouter.goPage(view.getContext(), "jmd_address_edit", 10001, params);
        });
    }

    private void initData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new MyHttpRequestCallBack(this))
                .setRequestTag("member/address.html?do=getList")
                .setParameters(null)
                .setUrl("member/address.html?do=getList")
                .builder()
                .httpGet();
    }

    /**
     * Static with a weak reference so a pending request does not hold on to the activity; each
     * callback returns early once the activity has been collected.
     */
    private static class MyHttpRequestCallBack extends HttpRequestCallBack {
        private WeakReference<AddressListActivity> weakReference;

        private MyHttpRequestCallBack(AddressListActivity activity) {
            super();
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStart(String tag) {
            super.onStart(tag);
            AddressListActivity listActivity = weakReference.get();
            if (listActivity == null) return;
            listActivity.showLoading();
        }

        @Override
        public boolean onSuccess(String from_where, ReponseResultBean result) {
            AddressListActivity listActivity = weakReference.get();
            if (listActivity == null) return false;
            String data = result.getData();
            // An empty, "[]" or "{}" response clears the adapter, so nothing from the
            // previous load stays visible.
            if (TextUtils.isEmpty(data) || "[]".equals(data) || "{}".equals(data)) {
                listActivity.mAdapter.replaceData(new ArrayList<>());
                return false;
            }
            JSONArray jsonObject = JSON.parseArray(data);
            int length = jsonObject.size();
            ArrayList<AddressBean> list = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                AddressBean addressItemBean = new AddressBean(jsonObject.getJSONObject(i));
                // Only the matching row is set to 1; every other row keeps the checked value
                // parsed from its JSON, so a value of 2 still blocks selection.
                if (addressItemBean.getUserAddressId().equals(listActivity.mUserAddressId)) {
                    addressItemBean.setChecked(1);
                }
                list.add(addressItemBean);
            }
            listActivity.mAdapter.replaceData(list);
            return false;
        }

        @Override
        public void onComplete(String from_where) {
            super.onComplete(from_where);
            AddressListActivity listActivity = weakReference.get();
            if (listActivity == null) return;
            // Pairs with showLoading in onStart, so the indicator is hidden whether the request
            // succeeded or not.
            listActivity.dismissLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result triggers a reload regardless of request code, so adds, edits and deletes
        // on the edit screen show up in the list.
        if (resultCode != RESULT_OK) return;
        initData();
    }
}
