/*
 * Shows the privacy options passed in by the caller as a vertical list. Tapping an option marks it
 * checked and returns its id, title and the item itself with RESULT_OK, then closes the page.
 */
package com.allavio.mall.content.publish;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.adapter.PublishPrivacyAdapter;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;

import java.util.ArrayList;

/**
 * 发布圈子选择隐私页面
 */
public class PublishPrivacyActivity extends BaseMallActivity  {

    private EpetRecyclerView mRecyclerView;
    private PublishPrivacyAdapter mPublishPrivacyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_publish_privacy_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRecyclerView = findViewById(R.id.content_publish_circle_privacy_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPublishPrivacyAdapter = new PublishPrivacyAdapter();
        mRecyclerView.setAdapter(mPublishPrivacyAdapter);
        initData();
        initEvent();
    }

    private void initData() {
        // The options come from the caller's "privacyItems" parcelable list.
        ArrayList<LabelCheckBean> privacyItems = getIntent().getParcelableArrayListExtra("privacyItems");
        mPublishPrivacyAdapter.setNewData(privacyItems);
    }

    private void initEvent() {
        mPublishPrivacyAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabelCheckBean item = mPublishPrivacyAdapter.getItem(position);
            // Only the tapped item is marked; the other items keep their flags.
            item.setChecked(true);
            Intent intent = new Intent();
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("privacyItem", item);
            // The caller can read the id, the title, or the whole item.
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
