/*
 * Shows one prop's detail page: a header filled from a PropDetailBean, up to three action buttons,
 * and a paged list of usage records. The activity is the view side of a presenter pair. The
 * presenter exists from field initialisation, gets the launching Intent in onBeforeCreate, and is
 * first asked for data at the end of initViews, once every view and the scroll listener exist. It
 * then reports back through handledDetailData, handledButtonStatus, handledListData and
 * handledComplete. Paging state lives in mLoadMoreEvent, which both the scroll listener and
 * handledListData read and update.
 */
package com.allavio.mall.common.android.package_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.package_.adapter.PropDetailRecordAdapter;
import com.allavio.mall.common.android.package_.bean.PropDetailBean;
import com.allavio.mall.common.android.package_.bean.PropDetailRecordItemBean;
import com.allavio.mall.common.android.package_.mvp.IPropDetailView;
import com.allavio.mall.common.android.package_.mvp.PropDetailPresenter;
import com.allavio.mall.common.android.package_.view.PropDetailTipDialog;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

public class MyPropDetailActivity extends BaseMallActivity implements IPropDetailView {

    private EpetImageView toolBgView;
    private EpetImageView toolIconView;
    private EpetTextView toolNameView;
    private EpetImageView warnView;
    private EpetImageView rightIconView;
    private EpetTextView toolNumberView;
    private TextView numberTipView;
    private MixTextView mixTextView;

    /**
     * The three button ids pair by index with buttonViews, so at most this many server buttons can
     * be shown.
     */
    private final int[] buttonIds = new int[]{
            R.id.prop_detail_top_prop_button_1, R.id.prop_detail_top_prop_button_2, R.id.prop_detail_top_prop_button_3
    };

    private CommonPageStatusView pageStatusView;
    private RecyclerView recyclerView;
    private final PropDetailPresenter presenter = new PropDetailPresenter();
    /**
     * The size must match buttonIds.length, because initViews fills this array by looping over
     * buttonIds.
     */
    private final ButtonView[] buttonViews = new ButtonView[3];
    private PropDetailRecordAdapter detailRecordAdapter;
    private PropDetailTipDialog toolDetailTipDialog = null;
    private LoadMoreEvent mLoadMoreEvent;

    @Override
    protected int getLayoutId() {
        return R.layout.common_prop_detail_activity_layout;
    }

    @Override
    public PropDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Parameters are read here, before initViews makes its request, so the first request
        // already carries the Intent's values.
        presenter.initParams(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        toolBgView = findViewById(R.id.prop_detail_top_bg);
        toolIconView = findViewById(R.id.prop_detail_top_prop_icon);
        toolNameView = findViewById(R.id.prop_detail_top_prop_name);
        warnView = findViewById(R.id.prop_detail_top_prop_warn);
        rightIconView = findViewById(R.id.prop_detail_top_prop_right_top_icon);
        toolNumberView = findViewById(R.id.prop_detail_top_prop_number);
        numberTipView = findViewById(R.id.prop_detail_top_prop_number_tip);
        mixTextView = findViewById(R.id.prop_detail_top_prop_mix_text);
        for (int i = 0; i < buttonIds.length; i++) {
            buttonViews[i] = findViewById(buttonIds[i]);
        }
        pageStatusView = findViewById(R.id.prop_detail_top_prop_button_status);
        // The page starts in the default state and only changes to no-content in handledListData.
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        recyclerView = findViewById(R.id.prop_detail_top_prop_button_listView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initEvent();

        // Passing true asks for the first page; the load-more listener passes false for later
        // pages.
        presenter.httpRequestData(true);
    }

    private void initEvent() {
        // presenter.detailBean is read at click time, so it reflects the latest response. With a
        // null or empty description target, a popup anchored to the warning icon shows the
        // description picture; otherwise the target is opened.
        warnView.setOnClickListener(v -> {
            EpetTargetBean epetTargetBean = presenter.detailBean.getDescTarget();
            if (epetTargetBean == null || epetTargetBean.isEmpty()) {
                toolDetailTipDialog = new PropDetailTipDialog(getContext());
                toolDetailTipDialog.setContentBean(presenter.detailBean.getDescPic());
                toolDetailTipDialog.showPopupWindow(warnView);
            } else {
                epetTargetBean.go(getContext());
            }
        });
        // This fires on scroll, but only requests the next page while the last pagination, stored
        // in handledListData, said more data exists.
        mLoadMoreEvent = new LoadMoreEvent(()-> {
            if(mLoadMoreEvent.isHasMoreData()){
                presenter.httpRequestData(false);
            }
        });
        recyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        // Returning from a target reloads from the first page, so the header, buttons and records
        // reflect any change made there.
        presenter.httpRequestData(true);
    }

    @Override
    public void handledDetailData(PropDetailBean propDetailBean) {
        toolBgView.setImageBean(propDetailBean.getBgPic());
        toolIconView.setImageBean(propDetailBean.getIcon());
        toolNameView.setText(propDetailBean.getTitle());
        rightIconView.setImageBean(propDetailBean.getRightTarget());
        toolNumberView.setText(propDetailBean.getNum());
        numberTipView.setText(propDetailBean.getNumTip());
        JSONArray jsonArray = propDetailBean.getContentTip();
        // A null contentTip counts as empty. Null or [] gives len 0, which blanks and hides the
        // mixed text while INVISIBLE keeps its space in the header layout.
        int len = jsonArray == null ? 0 : jsonArray.size();
        if (len == 0) {
            mixTextView.setText("");
            mixTextView.setVisibility(View.INVISIBLE);
        } else {
            mixTextView.setVisibility(View.VISIBLE);
            mixTextView.setText(propDetailBean.getContentTip());
        }
    }

    @Override
    public void handledButtonStatus(List<ButtonBean> buttons) {
        // Extra slots are hidden. For example, two ButtonBeans show and style buttons 0 and 1 and
        // hide button 2; a null list hides all three.
        int len = buttons == null ? 0 : buttons.size();
        for (int i = 0; i < buttonViews.length; i++) {
            if (i < len) {
                buttonViews[i].setVisibility(View.VISIBLE);
                buttonViews[i].applyStyle(buttons.get(i), true);
            } else {
                buttonViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handledComplete() {
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledListData(List<PropDetailRecordItemBean> list, PaginationBean paginationBean) {
        // The loading flag is cleared first so scrolling can trigger again, and then whether a
        // next page exists is stored.
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // A first page, or the first response ever, builds a fresh adapter, which drops earlier
        // records on refresh; later pages are appended to the existing one.
        if(detailRecordAdapter == null || paginationBean.isFirstPage()) {
            detailRecordAdapter = new PropDetailRecordAdapter(list);
            recyclerView.setAdapter(detailRecordAdapter);
        }else{
            detailRecordAdapter.addData(list);
        }
        // The no-content state appears only for an empty first page; an empty later page leaves
        // the existing list on screen.
        if(list.isEmpty() && paginationBean.isFirstPage()){
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
        }else{
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }
}
