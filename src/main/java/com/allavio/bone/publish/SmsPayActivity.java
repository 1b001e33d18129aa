/*
 * Shows the user's SMS balance and the packs for sale, and buys a pack through SmsPresenter.
 * initViews has the presenter parse the Intent, then requests the detail; the reply in
 * initSmsDetailResult fills the count, the text and a two-column grid. Tapping a child view of a
 * pack opens a confirmation dialog, and confirming calls buySms. buyResult then stores the new
 * count as the activity result. The header's settings button opens TipPhoneActivity.
 */
package com.allavio.bone.publish;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.allavio.bone.publish.adapter.SmsPayAdapter;
import com.allavio.bone.publish.mvp.bean.SmsBuyBean;
import com.allavio.bone.publish.mvp.bean.SmsDetailBean;
import com.allavio.bone.publish.mvp.contract.ISmsContract;
import com.allavio.bone.publish.mvp.presenter.SmsPresenter;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.header.HeadHelper;
import com.allavio.mvp.root.IMvpPresenter;

/**
 * 短信购买
 */
public class SmsPayActivity extends BaseMallActivity implements ISmsContract.View {
    private final SmsPresenter mPresenter = new SmsPresenter();
    private EpetTextView mSmsNum;
    private EpetTextView mContent;
    private EpetRecyclerView mListView;
    private SmsPayAdapter mSmsPayAdapter;
    @Override
    public IMvpPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_sms_pay_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mSmsNum = findViewById(R.id.sms_num);
        mContent = findViewById(R.id.content);
        mListView = findViewById(R.id.list);
        mListView.setLayoutManager(new GridLayoutManager(this,2));
        mSmsPayAdapter = new SmsPayAdapter(this);
        mListView.setAdapter(mSmsPayAdapter);
        //右侧设置按钮
        HeadHelper headHelper = getHeadHelper();
        headHelper.setHeadRightButton(R.drawable.resource_3x_icon_setting_dark_80);
        headHelper.setOnRightButtonClickListener(view -> startActivity(new Intent(this,TipPhoneActivity.class)));
        mPresenter.parseInitParams(getIntent());
        initData();
        initEvent();
    }

    private void initData() {
        showLoading();
        mPresenter.getSmsDetail();
    }
    private void initEvent() {
        // Only child views of an item, not the whole item, open the dialog, and they open it for
        // the pack at that position.
        mSmsPayAdapter.setOnItemChildClickListener((adapter, view, position) -> showConfirmBuyDialog(mSmsPayAdapter.getItem(position)));
    }

    /**
     * 展示确认购买弹窗
     * @param bean 购买项信息
     */
    private void showConfirmBuyDialog(SmsBuyBean bean) {
        // For price 100 and num 50 the message reads "确定使用 100 银骨头购买 50 条短信吗？". Cancel only
        // dismisses the dialog; confirm dismisses it and buys with the pack's buyId.
        EpetDialog.showConfirmDialogIcon(getContext()
                , String.format("确定使用 %s 银骨头购买 %s 条短信吗？",bean.getPrice(),bean.getNum())
                , "", (dialogBuilderInterface, view) -> {
            dialogBuilderInterface.dismiss();
            return false;
        },(dialogBuilderInterface, view) -> {
            dialogBuilderInterface.dismiss();
            mPresenter.buySms(bean.getBuyId());
            return false;
        });
    }

    /**
     * 获取短信详情
     * @param data 短信详情数据
     */
    @Override
    public void initSmsDetailResult(SmsDetailBean data) {
        mSmsNum.setText(data.getSmsNum());
        mContent.setText(data.getContentText());
        mSmsPayAdapter.setNewData(data.getBuyList());
    }

    /**
     * 购买成功
     * @param data 购买结果
     */
    @Override
    public void buyResult(String data) {
        // The new count is returned under "sms_num" with RESULT_OK, but the activity does not
        // finish here, so the caller gets it once the user leaves the screen. After several
        // purchases the last result wins.
        Intent intent = new Intent();
        intent.putExtra("sms_num",data);
        setResult(RESULT_OK,intent);
    }
}
