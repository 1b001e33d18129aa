/*
 * Renders the refund progress page through a Tangram engine on a vertical RecyclerView, with a
 * button bar below it. The presenter receives the intent in onBeforeCreate. initViews registers
 * the cell types and binds the engine before calling mPresenter.initData, so the engine exists by
 * the time the presenter answers through initData(JSONArray, ...). That callback hands the modules
 * to the engine and the buttons to the button layout, and onDestroy releases the engine.
 */
package com.allavio.bone.order.refund;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.template.RefundScheduleItem101Cell;
import com.allavio.bone.order.refund.bean.template.RefundScheduleItem102Cell;
import com.allavio.bone.order.refund.bean.template.RefundScheduleItem103Cell;
import com.allavio.bone.order.refund.bean.template.RefundScheduleItem104Cell;
import com.allavio.bone.order.refund.mvp.presenter.RefundSchedulePresenter;
import com.allavio.bone.order.refund.mvp.view.RefundScheduleView;
import com.allavio.bone.order.refund.view.RefundRecordTemplateItemView;
import com.allavio.bone.order.refund.view.RefundScheduleTemplateItem101View;
import com.allavio.bone.order.refund.view.RefundScheduleTemplateItem103View;
import com.allavio.bone.order.refund.view.RefundScheduleTemplateItem104View;
import com.allavio.bone.order.widget.OrderListItemButtonLayout;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mvp.root.IMvpPresenter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * 退款进度: the refund's modules (templates 101-104) and its buttons, from refund/progress.html.
 */
public class OrderRefundScheduleActivity extends BaseMallActivity implements RefundScheduleView {
    /**
     * Created with the activity and returned by createPresenter, so the base class and this class
     * share one presenter.
     */
    private final RefundSchedulePresenter mPresenter = new RefundSchedulePresenter();
    private TangramEngine mTangramEngine;
    private OrderListItemButtonLayout mButtonLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_schedule_layout;
    }

    @Override
    public IMvpPresenter<RefundScheduleView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Parameters come from the intent before the views are built, so they are ready when
        // initData runs.
        mPresenter.setParam(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mButtonLayout = findViewById(R.id.buttonLayout);

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(this);
        // The template ids in the response must match these keys; 102 reuses the refund record
        // item view.
        builder.registerCell("101", RefundScheduleItem101Cell.class, RefundScheduleTemplateItem101View.class);
        builder.registerCell("102", RefundScheduleItem102Cell.class, RefundRecordTemplateItemView.class);
        builder.registerCell("103", RefundScheduleItem103Cell.class, RefundScheduleTemplateItem103View.class);
        builder.registerCell("104", RefundScheduleItem104Cell.class, RefundScheduleTemplateItem104View.class);
        // Built only after every registration, since the engine is made from the builder's state.
        mTangramEngine = builder.build();
        mTangramEngine.bindView(recyclerView);

        // Called last, so the engine is bound before any data can arrive.
        mPresenter.initData();
    }

    @Override
    public void initData(JSONArray modulesJsons, ArrayList<ButtonBean> buttons) {
        // Hands the whole module list to the engine.
        mTangramEngine.setData(modulesJsons);
        mButtonLayout.setBean(buttons);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    protected void onDestroy() {
        // Null only if the activity is destroyed before initViews has run.
        if (mTangramEngine != null) {
            mTangramEngine.destroy();
        }
        super.onDestroy();
    }
}
