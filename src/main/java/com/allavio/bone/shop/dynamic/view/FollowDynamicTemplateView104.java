/*
 * An order block that shows a popularity title and value above a vertical list of order items. It
 * inflates its layout once and gives the adapter a shared list. setData empties that list, refills
 * it and notifies the adapter, then sets both texts, so each call replaces the earlier content. A
 * helper sets padding from dp values, using one value for both left and right.
 */
package com.allavio.bone.shop.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic104Bean;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic104ItemBean;
import com.allavio.bone.shop.dynamic.view.adapter.ShopDynamic104Adapter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class FollowDynamicTemplateView104 extends LinearLayout {
    // 热门度标题
    TextView popularTitleView;
    // 热门度数值
    TextView popularValueView;
    // 热门列表
    EpetRecyclerView recyclerView;
    //列表适配器
    ShopDynamic104Adapter shopDynamicAdapter;
    /**
     * Shared with the adapter by reference; it is cleared and refilled, never reassigned, so the
     * adapter keeps seeing it.
     */
    List<ShopDynamic104ItemBean> data = new ArrayList<>();

    public FollowDynamicTemplateView104(Context context) {
        super(context);
        initView(context);
    }

    public FollowDynamicTemplateView104(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDynamicTemplateView104(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_dynamic_list_item_104_layout, this, true);
        popularValueView = findViewById(R.id.popularValueView);
        popularTitleView = findViewById(R.id.popularTitleView);
        recyclerView = findViewById(R.id.recycler_view);
        // A vertical LinearLayoutManager stacks the order rows top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        shopDynamicAdapter = new ShopDynamic104Adapter(context, data);
        recyclerView.setAdapter(shopDynamicAdapter);

    }

    public void setData(ShopDynamic104Bean data) {
        // The parameter shadows the field, so this.data selects the list; getOrder_info() must be
        // non-null for addAll.
        this.data.clear();
        this.data.addAll(data.getOrder_info());
        // The adapter is notified before the texts change, so the rows and the popularity values
        // update in the same call.
        shopDynamicAdapter.notifyDataSetChanged();
        popularTitleView.setText(data.getPopularTitle());
        popularValueView.setText(data.getPopularValue());
    }

    /**
     * @param top              上边距
     * @param bottom           下边距
     * @param leftAndRightDPis 左右边距
     */
    public void setPadding(int top, int bottom, int leftAndRightDPis) {
        // All three arguments are in dp. For example, (4, 12, 16) gives 16dp left and right, 4dp
        // top and 12dp bottom.
        int leftAndRightPixs = ScreenUtils.dip2px(getContext(), leftAndRightDPis);
        super.setPadding(leftAndRightPixs, ScreenUtils.dip2px(getContext(), top),
                leftAndRightPixs, ScreenUtils.dip2px(getContext(), bottom));
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only passes the listener to the base LinearLayout.
        super.setOnClickListener(l);
    }
}
