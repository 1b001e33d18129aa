/*
 * Shows a list of ShopDynamic107ItemBean entries in a vertical RecyclerView, together with
 * popularity title and value texts and a "more" view. The data field is the list handed to the
 * adapter in initView. setData and addData edit that list and then call notifyDataSetChanged on
 * the adapter. Every constructor runs initView, so the child views and the adapter exist before
 * setData, addData, hasMore or setOnClickListener is called.
 */
package com.allavio.bone.shop.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic107Bean;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic107ItemBean;
import com.allavio.bone.shop.dynamic.view.adapter.ShopDynamic107Adapter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowDynamicTemplateView107 extends LinearLayout {

    /**
     * Passed to shopDynamicAdapter in initView, and filled or extended by setData and addData.
     */
    List<ShopDynamic107ItemBean> data = new ArrayList<>();

    EpetRecyclerView recyclerView;
    ShopDynamic107Adapter shopDynamicAdapter;

    /**
     * 其它内容
     */
    TextView popularValueView;
    TextView popularTitleView;
    View moreView;

    public FollowDynamicTemplateView107(Context context) {
        super(context);
        initView(context);
    }

    public FollowDynamicTemplateView107(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FollowDynamicTemplateView107(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shop_dynamic_list_item_107_layout, this, true);

        popularValueView = findViewById(R.id.popularValueView);
        popularTitleView = findViewById(R.id.popularTitleView);
        moreView = findViewById(R.id.moreView);

        // 初始化列表
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        shopDynamicAdapter = new ShopDynamic107Adapter(context, data);
        recyclerView.setAdapter(shopDynamicAdapter);
    }

    /**
     * Replaces the whole list: it clears first and then adds the bean's list items, so rows from
     * an earlier call do not remain. The popularity texts are set from the same bean.
     */
    public void setData(ShopDynamic107Bean itemBean) {
        data.clear();
        data.addAll(itemBean.getListInfo());
        shopDynamicAdapter.notifyDataSetChanged();

        popularTitleView.setText(itemBean.getPopularTitle());
        popularValueView.setText(itemBean.getPopularValue());
    }

    /**
     * Appends after the current rows without clearing them. An empty list adds nothing but still
     * triggers a full notifyDataSetChanged.
     */
    public void addData(List<ShopDynamic107ItemBean> data) {
        this.data.addAll(data);
        shopDynamicAdapter.notifyDataSetChanged();
    }

    /**
     * Uses GONE rather than INVISIBLE, so the more view gives up its space when hasMore is false.
     */
    public void hasMore(boolean hasMore) {
        moreView.setVisibility(hasMore ? VISIBLE : GONE);
    }

    /**
     * 以dp为单位设置内边距，左右使用相同的值
     */
    public void setPadding(int top, int bottom, int horizontal) {
        // The parameter order is top, bottom, horizontal, unlike View.setPadding(left, top, right,
        // bottom). The horizontal value is converted once and used for both the left and right
        // sides.
        horizontal = ScreenUtils.dip2px(getContext(), horizontal);

        super.setPadding(horizontal, ScreenUtils.dip2px(getContext(), top), horizontal, ScreenUtils.dip2px(getContext(), bottom));
    }

    /**
     * Routes the listener to moreView only. The row itself receives no listener through this call,
     * so taps elsewhere in this view are not delivered to it.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        moreView.setOnClickListener(l);
    }
}
