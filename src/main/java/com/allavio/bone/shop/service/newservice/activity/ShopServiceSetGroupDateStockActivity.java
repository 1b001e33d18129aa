/*
 * Lists the group-date stock entries of one travel service and lets the user add, edit or delete
 * all of them through ShopNewTravelStocksPresenter, which holds the service id and the row list
 * the adapter shows. The service id comes from the intent before the views exist. onResume reloads
 * the data each time, so the list is current after the edit screen closes. The presenter calls
 * back into this screen to refresh rows, set the bottom tip, open the edit screen, or report that
 * delete-all succeeded.
 */
package com.allavio.bone.shop.service.newservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.ShopNewServiceTravelActivity;
import com.allavio.bone.shop.service.newservice.adapter.ShopNewTravelServiceSetStockAdapter;
import com.allavio.bone.shop.service.newservice.mvp.presenter.ShopNewTravelStocksPresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.IShopNewTravelStocksView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.List;

public class ShopServiceSetGroupDateStockActivity extends BaseMallActivity implements IShopNewTravelStocksView {

    /**
     * Created with the field rather than in createPresenter, so the same instance is set up in
     * onBeforeCreate, returned as the MVP presenter and read by the adapter in initViews.
     */
    private ShopNewTravelStocksPresenter mPresenter = new ShopNewTravelStocksPresenter();
    private ShopNewTravelServiceSetStockAdapter mAdapter;
    private EpetTextView mTipView;
    private EpetImageView mButton;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_new_service_travel_set_stock_activity_layout;
    }

    @Override
    public ShopNewTravelStocksPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        String serviceId = getIntent().getStringExtra("service_id");
        // A missing or empty service_id stops the screen with an exception here, before the
        // presenter receives anything.
        if (TextUtils.isEmpty(serviceId)) {
            throw new NullPointerException("设置团期和库存不能没有服务ID");
        }
        mPresenter.setServiceId(serviceId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        super.addOnRightButtonListener("删除全部");
        EpetRecyclerView recyclerView = findViewById(R.id.shop_group_date_stock_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the presenter's own travelStockBeans list, so a refresh only
        // needs notifyDataSetChanged and never hands over a new list.
        mAdapter = new ShopNewTravelServiceSetStockAdapter(mPresenter.travelStockBeans);
        mAdapter.setOnItemClickListener(mPresenter.onItemClickListener);
        mAdapter.setOnItemChildClickListener(mPresenter.onItemChildClickListener);
        recyclerView.setAdapter(mAdapter);
        mTipView = findViewById(R.id.shop_group_date_stock_tip);
        mButton = findViewById(R.id.shop_group_date_stock_button);
    }

    @Override
    public void onRightPressed(View view) {
        super.onRightPressed(view);
        // The delete request goes out only after the user confirms; success comes back through
        // deleteAllStocksSucceed, which reloads the list.
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除全部团期库存吗？", (dialog, dialogView) -> {
            mPresenter.httpPostDeleteAllStocksData();
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not just at creation, picks up changes made in
        // ShopServiceEditGroupDateStockActivity when the user comes back.
        mPresenter.initStocksData();
    }

    @Override
    public void notifyStocksList(List<BaseBean> list, int count) {
        mAdapter.notifyDataSetChanged();
        // With no stock entries, the header button is hidden and the bottom button is unselected
        // and loses its listener, so taps do nothing. With one or more entries, the header text is
        // set again before the button is shown, and the bottom button becomes clickable.
        if (count == 0) {
            mHeadHelper.setHeadRightButton(false);
            mButton.setSelected(false);
            mButton.setOnClickListener(null);
        } else {
            mHeadHelper.setHeadRightButton("删除全部");
            mHeadHelper.setHeadRightButton(true);
            mButton.setSelected(true);
            mButton.setOnClickListener(this::clickButtonView);
        }
    }

    @Override
    public void setBottomTip(String tip) {
        mTipView.setText(tip);
    }

    @Override
    public void addStockDate(String serviceId) {
        Intent intent = new Intent(getContext(), ShopServiceEditGroupDateStockActivity.class);
        intent.putExtra("service_id", serviceId);
        // Add and update open the same edit screen and differ only in sku_id, which is empty here
        // and holds the entry's id in updateStockDate.
        intent.putExtra("sku_id", "");
        startActivity(intent);
    }

    @Override
    public void updateStockDate(String serviceId, String skuId) {
        Intent intent = new Intent(getContext(), ShopServiceEditGroupDateStockActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("sku_id", skuId);
        startActivity(intent);
    }

    @Override
    public void deleteAllStocksSucceed() {
        // 刷新
        mPresenter.initStocksData();
    }

    /**
     * Reachable only while count is above zero, because notifyStocksList attaches this listener
     * only then.
     */
    public void clickButtonView(View view) {
        // Asks AppManager to finish ShopNewServiceTravelActivity, then closes this screen as well.
        AppManager.newInstance().finish(ShopNewServiceTravelActivity.class);
        super.finishView();
    }
}
