/*
 * Shows a header image and a vertical list of shop-type images, and opens the target of whichever
 * entry is tapped. ShopTypePresenter fetches the data once the activity is created and pushes it
 * back through initData, which replaces the adapter's contents. A tap then leaves this screen.
 */
package com.allavio.bone.shop.shoptype;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

public class ShopTypeActivity extends BaseMallActivity implements IShopTypeView, OnItemClickListener {
    RecyclerView recyclerView;
    EpetImageView headImageView;
    /**
     * Created with the activity so that onCreate starts the request on the same instance that
     * createPresenter returns.
     */
    ShopTypePresenter presenter = new ShopTypePresenter();
    ShopTypeAdapter shopTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_type_activity_layout;
    }

    @Override
    public IMvpPresenter<IShopTypeView> createPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. The response later reaches initData, which needs
        // headImageView and shopTypeAdapter to have been set by initViews by then.
        presenter.initData();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        headImageView = findViewById(R.id.headImage);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        shopTypeAdapter = new ShopTypeAdapter();
        shopTypeAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(shopTypeAdapter);
    }

    @Override
    public void initData(String pageTitle, ImageBean headImage, List<ShopTypeBean> typeList) {
        // An empty title keeps the current one. The presenter passes "" when page_title is absent
        // from the reply.
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }
        headImageView.setImageBean(headImage);
        // replaceData swaps the whole list, so a repeated load shows only the newest types.
        shopTypeAdapter.replaceData(typeList);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which initData last replaced.
        ShopTypeBean shopTypeBean = shopTypeAdapter.getData().get(position);
        EpetTargetBean target = shopTypeBean.getImage().getTarget();
        if (target != null) {
            target.go(this);
        }
        // finish runs whether or not the tapped type has a target, so any tap closes this screen.
        finish();
    }
}
