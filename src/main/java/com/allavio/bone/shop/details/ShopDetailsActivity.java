/*
 * Shows a shop's detail page as a Tangram-rendered list of template cards loaded page by page.
 * initViews builds the engine with three cell types, binds it to the recycler view and attaches a
 * LoadMoreEvent scroll listener. It then passes the launch intent to ShopDetailsPresenter and
 * requests the first page. The presenter reports back through handledTopData for the title and
 * handledTemplateData for cards. Scrolling near the end calls loadMoreData for further pages. The
 * top-right button opens a menu whose share and collect actions are delegated to the same
 * presenter.
 */
package com.allavio.bone.shop.details;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.details.adapter.ShopDetailMenuAdapter;
import com.allavio.bone.shop.details.bean.ShopDetailsMenuBean;
import com.allavio.bone.shop.details.bean.template.ShopDetails101Cell;
import com.allavio.bone.shop.details.bean.template.ShopDetails102Cell;
import com.allavio.bone.shop.details.bean.template.ShopDetails103Cell;
import com.allavio.bone.shop.details.mvp.model.ShopDetailsModel;
import com.allavio.bone.shop.details.mvp.presenter.ShopDetailsPresenter;
import com.allavio.bone.shop.details.mvp.view.IShopDetailsView;
import com.allavio.bone.shop.details.view.FollowDetailsTemplateView101;
import com.allavio.bone.shop.details.view.FollowDetailsTemplateView102;
import com.allavio.bone.shop.details.view.FollowDetailsTemplateView103;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.dialog.TopMenuDialog;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopDetailsActivity extends BaseMallActivity implements IShopDetailsView, LoadMoreEvent.OnPreLoadMoreListener {
    /**
     * Created with the activity so that createPresenter returns the same instance that initViews
     * and the menu drive directly.
     */
    private final ShopDetailsPresenter shopDetailsPresenter = new ShopDetailsPresenter();
    protected EpetRecyclerView mRecyclerView;
    protected TangramEngine mTangramEngine;
    private LoadMoreEvent mLoadMoreEvent;
    private TopMenuDialog mTopMenuDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_details_activity_layout;
    }

    @Override
    public IMvpPresenter<IShopDetailsView> createPresenter() {
        return shopDetailsPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.shop_detail_top_backButton).setOnClickListener(this::onBackPressed);
        findViewById(R.id.shop_detail_top_right_btn).setOnClickListener(this::onClickTopRight);
        mRecyclerView = findViewById(R.id.recycler_view);

        // Cells must be registered on the builder before build(), since the engine only renders
        // template types it already knows.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        registerCell(builder);
        mTangramEngine = builder.build();
        mTangramEngine.bindView(mRecyclerView);
        mLoadMoreEvent = new LoadMoreEvent(this);
        // Starts as true so scrolling can request more; the real value comes from each page's
        // pagination in handledTemplateData.
        mLoadMoreEvent.setHasMoreData(true);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        // The intent is read before the first request; the request passes true here and false from
        // loadMoreData.
        shopDetailsPresenter.initParam(getIntent());
        shopDetailsPresenter.httpRequestData(true);
    }

    /**
     * The keys "101" to "103" must equal the type strings in the template JSON, or those cards are
     * not rendered by these views.
     */
    protected void registerCell(TangramBuilder.InnerBuilder builder) {
        // 注册基本模板
        builder.registerCell("101", ShopDetails101Cell.class, FollowDetailsTemplateView101.class);
        builder.registerCell("102", ShopDetails102Cell.class, FollowDetailsTemplateView102.class);
        builder.registerCell("103", ShopDetails103Cell.class, FollowDetailsTemplateView103.class);

    }

    @Override
    public void handledTopData(ShopDetailsModel shopDetailsModel) {
        setTitle(shopDetailsModel.getTitle());
        ((TextView) findViewById(R.id.shop_detail_top_titleText)).setText(shopDetailsModel.getTitle());
    }

    @Override
    public void handledTemplateData(JSONArray templates, PaginationBean paginationBean) {
        // Paging state is updated and the loading flag cleared before rendering, even if the
        // engine is null, so later scrolls can trigger the next page.
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        mLoadMoreEvent.loadDataComplete();
        if (this.mTangramEngine != null) {
            // A first page replaces all cards, so a reload drops earlier pages; later pages are
            // parsed and appended after the existing ones.
            if (paginationBean.isFirstPage()) {
                this.mTangramEngine.setData(templates);
            } else {
                this.mTangramEngine.appendBatchWith(this.mTangramEngine.parseData(templates));
            }
        }

    }

    @Override
    public void loadMoreData() {
        shopDetailsPresenter.httpRequestData(false);
    }

    /**
     * The menu is rebuilt on each click so the collect item reflects the presenter's current
     * collected state; the share item is always passed false.
     */
    public void onClickTopRight(View view) {
        List<ShopDetailsMenuBean> topMenuDialogItems = new ArrayList<>();
        topMenuDialogItems.add(new ShopDetailsMenuBean("share",false));
        topMenuDialogItems.add(new ShopDetailsMenuBean("collect",shopDetailsPresenter.isCollected()));
        ShopDetailMenuAdapter adapter = new ShopDetailMenuAdapter(topMenuDialogItems);
        adapter.setOnItemClickListener((adapter1, view12, position) -> {
            ShopDetailsMenuBean menuBean = adapter.getItem(position);
            // The dialog is closed first, then the chosen action runs.
            if (null != mTopMenuDialog) {
                mTopMenuDialog.dismiss();
            }
            if (menuBean.isShare()) {
                // "shop_detail" is the same path this activity is registered under in the router
                // table.
                EpetRouter.goShareByShareObject(getContext(), shopDetailsPresenter.getShareData(), "shop_detail");
            }
            if (menuBean.isCollect()) {
                shopDetailsPresenter.httpCollectShop();
            }
        });
        // Each click creates a new dialog and overwrites the field, so only the latest one is
        // dismissed by item clicks.
        mTopMenuDialog = new TopMenuDialog(getContext());
        mTopMenuDialog.bindAdapter(adapter);
        mTopMenuDialog.showPopupWindow(view);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
