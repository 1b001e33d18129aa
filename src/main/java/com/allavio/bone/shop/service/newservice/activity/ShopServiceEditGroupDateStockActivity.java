/*
 * Edits one dated stock entry of a travel service: its date, its stock count and its bus and
 * self-drive adult and child prices, and can delete the entry. The presenter holds the service and
 * sku ids and a NewTravelStockEditBean that both sides read and write. Data is requested on the
 * first resume; the presenter then calls updateUiByData and bindEditEvent, and its own text
 * watchers are attached to the fields. checkAvailablePost switches the save button's look. Save
 * and delete are both sent through the presenter.
 */
package com.allavio.bone.shop.service.newservice.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.bean.NewTravelStockEditBean;
import com.allavio.bone.shop.service.newservice.mvp.presenter.ShopNewTravelStocksEditPresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.IShopNewTravelStocksEditView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.date.DatePickerPopWindow;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.system.InputMethodUtils;

/**
 * 修改某天服务日期和价格控制Activity
 */
public class ShopServiceEditGroupDateStockActivity extends BaseMallActivity implements IShopNewTravelStocksEditView {

    /**
     * Created at field init so it exists in onBeforeCreate, before the base calls createPresenter.
     */
    private ShopNewTravelStocksEditPresenter mPresenter = new ShopNewTravelStocksEditPresenter();
    @Override
    protected int getLayoutId() {
        return R.layout.shop_new_service_travel_edit_stock_activity;
    }

    @Override
    public ShopNewTravelStocksEditPresenter createPresenter() {
        return mPresenter;
    }

    private EpetEditText mStockNumView;
    private EpetTextView mTimeView;
    private View mBusPriceGroupView;
    private EpetEditText mBusAdultPriceView;
    private EpetEditText mBusChildrenPriceView;
    private View mDrivePriceGroupView;
    private EpetEditText mCarAdultPriceView;
    private EpetEditText mCarChildrenPriceView;
    private EpetTextView mConsumeStockNum;
    private EpetImageView mSaveBtnView;

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        final String serviceId = getIntent().getStringExtra("service_id");
        final String skuId = getIntent().getStringExtra("sku_id");
        // With no service id a toast is shown and finish is called, but the method goes on and
        // still passes the empty id to the presenter.
        if(TextUtils.isEmpty(serviceId)){
            super.showToast("编辑团期和库存不能没有服务ID!");
            super.finish();
        }
        // The sku id may be empty; initViews reads it back from the bean to decide whether delete
        // is shown.
        mPresenter.setServiceId(serviceId,skuId);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTimeView = findViewById(R.id.shop_service_edit_group_date_stock_time);
        mStockNumView = findViewById(R.id.shop_service_edit_group_date_stock_set_stock);
        mConsumeStockNum = findViewById(R.id.shop_service_edit_group_date_stock_consume_stock);
        mBusPriceGroupView = findViewById(R.id.shop_service_edit_bus_price_group);
        mBusAdultPriceView = findViewById(R.id.shop_service_edit_group_date_stock_bus_adult_price);
        mBusChildrenPriceView = findViewById(R.id.shop_service_edit_group_date_stock_bus_children_price);
        mDrivePriceGroupView = findViewById(R.id.shop_service_edit_drive_price_group);
        mCarAdultPriceView = findViewById(R.id.shop_service_edit_group_date_stock_car_adult_price);
        mCarChildrenPriceView = findViewById(R.id.shop_service_edit_group_date_stock_car_children_price);
        EpetTextView delBtn = findViewById(R.id.shop_service_edit_group_date_stock_del_btn);
        mSaveBtnView = findViewById(R.id.shop_service_edit_group_date_stock_save_btn);


        mTimeView.setOnClickListener(this::selectTravelTime);
        findViewById(R.id.shop_service_edit_group_date_stock_set_stock_layout).setOnClickListener(this::clickStockGroup);
        delBtn.setOnClickListener(this::clickDeleteStock);
        mSaveBtnView.setOnClickListener(this::clickPostStock);
        // Depends on onBeforeCreate having stored the sku id first; with no sku id there is
        // nothing to delete.
        if( TextUtils.isEmpty(mPresenter.mBean.getSkuId()) ){
            delBtn.setVisibility(View.GONE);
        }else {
            delBtn.setVisibility(View.VISIBLE);
        }


    }

    private int  onResumeCount = 0;
    @Override
    protected void onResume() {
        super.onResume();
        // The counter limits loading to the first resume, so coming back from another activity
        // does not reload and overwrite unsaved edits.
        if (onResumeCount == 0){
            onResumeCount ++;
            mPresenter.httpInitStocksData();
        }
    }

    @Override
    public void updateUiByData(NewTravelStockEditBean mBean) {

        // The display string is shown here, while the date picker works from the raw travel_date
        // value.
        mTimeView.setText(mBean.getTravel_date_dis());
        mStockNumView.setText(mBean.getStock_num());
        // INVISIBLE rather than GONE keeps the tip row's space, so the layout does not shift.
        if( TextUtils.isEmpty(mBean.getStock_tip()) ){
            mConsumeStockNum.setText("");
            mConsumeStockNum.setVisibility(View.INVISIBLE);
        }else {
            mConsumeStockNum.setVisibility(View.VISIBLE);
            mConsumeStockNum.setText(mBean.getStock_tip());
        }

        if(mBean.isBusIsEmpty()){
            mBusPriceGroupView.setVisibility(View.GONE);
        }else {
            mBusPriceGroupView.setVisibility(View.VISIBLE);
            mBusAdultPriceView.setText(mBean.getBus_normal_price());
            mBusChildrenPriceView.setText(mBean.getBus_child_price());
        }

        if(mBean.isDriveIsEmpty()){
            mDrivePriceGroupView.setVisibility(View.GONE);
        }else {
            mDrivePriceGroupView.setVisibility(View.VISIBLE);
            mCarAdultPriceView.setText(mBean.getDrive_normal_price());
            mCarChildrenPriceView.setText(mBean.getDrive_child_price());
        }

        // The divider between the price groups is shown only when both groups are visible.
        if(mBean.isBusIsEmpty() || mBean.isDriveIsEmpty()){
            findViewById(R.id.shop_service_edit_price_line).setVisibility(View.GONE);
        }else {
            findViewById(R.id.shop_service_edit_price_line).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindEditEvent() {
        mStockNumView.addTextChangedListener(mPresenter.stockWatcher);
        mBusAdultPriceView.addTextChangedListener(mPresenter.busNormalWatcher);
        mBusChildrenPriceView.addTextChangedListener(mPresenter.busChildWatcher);
        mCarAdultPriceView.addTextChangedListener(mPresenter.carNormalWatcher);
        mCarChildrenPriceView.addTextChangedListener(mPresenter.carChildWatcher);
    }

    private void selectTravelTime(View v){
        //关闭键盘
        hideInputWindow(v);
        // Falls back to today when the bean has no date, so the picker opens on a sensible day.
        String currentDate = DateUtils.getCurrentDate();
        if(!TextUtils.isEmpty( mPresenter.mBean.getTravel_date() )){
            currentDate = mPresenter.mBean.getTravel_date();
        }
        DatePickerPopWindow datePickerPopWindow = new DatePickerPopWindow.Builder(ShopServiceEditGroupDateStockActivity.this,(year, month, day, allDateStr) -> {
            // The label uses year, month and day with Chinese unit characters, while the bean gets
            // the same parts joined with "-".
            String timeStr = year + "年" + month + "月" + day + "日";
            mTimeView.setText(timeStr);
            // Only the bean changes here; checkAvailablePost is not triggered by a date change.
            mPresenter.mBean.setTravel_date(DateUtils.formatDateByDate(year, month, day, "-"));
        }).dateChose(currentDate).build();

        datePickerPopWindow.showPopupWindow();
    }

    private void clickStockGroup(View view){
        mStockNumView.requestFocus();
        InputMethodUtils.showSoftInputWindow(mStockNumView);
    }

    public void hideInputWindow(View v) {
        InputMethodUtils.hideSoftInputFromWindow(ShopServiceEditGroupDateStockActivity.this);
    }

    private void clickPostStock(View view){
        mPresenter.httpPostStockSave();
    }

    private void clickDeleteStock(View view){
        // Mirrors the hidden delete button, so a call with no sku id does nothing.
        if( TextUtils.isEmpty(mPresenter.mBean.getSkuId()) ){
            return ;
        }
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除此团期库存吗？", (dialogBuilder, dialogHolderView) -> {
            mPresenter.httpPostStockDel();
            return true;
        });
    }

    @Override
    public void checkAvailablePost(boolean isAvailable) {
        // Only the selected look changes; clickPostStock calls httpPostStockSave whether or not
        // the button is selected.
        mSaveBtnView.setSelected(isAvailable);
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
