/*
 * Displays pick records in a list under two tabs, "全部记录" (all records) and "我的记录" (my records).
 * The view loads no data itself. Tab clicks go only to the listener set through
 * setOnTabItemClickListener, and the caller supplies records through bindRecordData. Tapping a
 * record opens its target when it has a non-empty one. A null or empty list shows an empty-state
 * tip text.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.activity.R;
import com.allavio.activity.dung.adapter.HungBarrelFriendRecordAdapter;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBeanNew;
import com.allavio.activity.dung.bean.status.BucketRecordTabBean;
import com.allavio.base.library.library.tablayout.OnTabItemClickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.tab.EpetTabLayout_;

import java.util.ArrayList;
import java.util.List;

public class BucketRecordView extends FrameLayout {

    private EpetTextView emptyTipView;
    private EpetTabLayout_<BucketRecordTabBean> epetTabLayout;
    private HungBarrelFriendRecordAdapter friendRecordAdapter;

    /**
     * All three constructors run initView, so the view works whether it is created in code or
     * inflated from XML.
     */
    public BucketRecordView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BucketRecordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BucketRecordView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this FrameLayout puts the layout's children inside it, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.activity_dung_ferment_record_view_layout, this, true);
        emptyTipView = findViewById(R.id.activity_bucket_record_view_empty);
        List<BucketRecordTabBean> tabBeanList = new ArrayList<>();
        tabBeanList.add(new BucketRecordTabBean("全部记录"));
        tabBeanList.add(new BucketRecordTabBean("我的记录"));
        epetTabLayout = findViewById(R.id.activity_bucket_record_view_tab);
        // The list order fixes the tab order: all records first, then my records.
        epetTabLayout.bindData(tabBeanList);
        // 好友记录列表
        RecyclerView recyclerView = findViewById(R.id.activity_bucket_record_view_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendRecordAdapter = new HungBarrelFriendRecordAdapter();
        friendRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            
            // The null checks on the item and on its target mean a tap on a record with no usable
            // target does nothing.
            EpetTargetBean epetTargetBean = null;
            HungBarrelRecordBeanNew recordBean = friendRecordAdapter.getItem(position);
            if (recordBean != null) {
                epetTargetBean = recordBean.getTarget();
            }
            if (epetTargetBean != null && !epetTargetBean.isEmpty()) {
                epetTargetBean.go(getContext());
            }
        });
        recyclerView.setAdapter(friendRecordAdapter);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener onTabItemClickListener) {
        epetTabLayout.setOnTabItemClickListener(onTabItemClickListener);

    }

    /**
     * The list goes straight to the adapter, so any previous records are replaced, not appended.
     */
    public void bindRecordData(List<HungBarrelRecordBeanNew> recordBeanList) {
        friendRecordAdapter.replaceData(recordBeanList);
        // The tip is cleared to an empty string rather than hidden, so its view stays in the
        // layout in both cases.
        if (recordBeanList == null || recordBeanList.isEmpty()) {
            emptyTipView.setText("没有拾取记录 ~");
        } else {
            emptyTipView.setText("");
        }
    }
}
