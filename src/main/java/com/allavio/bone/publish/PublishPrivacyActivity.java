/*
 * Lets the user pick one privacy option from a list passed in the "privacy" Intent extra. The
 * chosen LabelCheckBean is returned under the same key with RESULT_OK, which is the key
 * PublishMainActivity reads for its privacy request code.
 */
package com.allavio.bone.publish;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.bone.publish.ui.adapter.PublishPrivacyAdapter;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.ArrayList;

/**
 * 权限选择
 */
public class PublishPrivacyActivity extends BaseMallActivity {
    private EpetRecyclerView mRecyclerView;
    private PublishPrivacyAdapter mPublishPrivacyAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_privacy_layout;
    }

    /**
     * 初始化视图控件
     *
     * @param savedInstanceState 状态数据
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mRecyclerView  = findViewById(R.id.privacy_list);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPublishPrivacyAdapter = new PublishPrivacyAdapter();
        mRecyclerView.setAdapter(mPublishPrivacyAdapter);

        initData();
        initEvent();
    }

    private void initData() {
        ArrayList<LabelCheckBean> labelCheckBeans = getIntent().getParcelableArrayListExtra("privacy");
        // The list arrives as a parcelable ArrayList, and the adapter shows the caller's options
        // as given.
        this.mPublishPrivacyAdapter.setNewData(labelCheckBeans);
    }

    private void initEvent() {
        // Only the tapped item is marked checked before it is returned; the other items are left
        // as they were. Leaving with back sets no result, so the caller gets RESULT_CANCELED.
        this.mPublishPrivacyAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabelCheckBean item = mPublishPrivacyAdapter.getItem(position);
            item.setChecked(true);
            Intent data = new Intent();
            data.putExtra("privacy",item);
            setResult(RESULT_OK,data);
            finish();
        });
    }
}
