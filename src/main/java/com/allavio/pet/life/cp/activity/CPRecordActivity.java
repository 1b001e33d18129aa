/*
 * Lists CP love records page by page and lets the user filter them by pet. The presenter reads the
 * intent before the views exist. initViews requests the first page and adds a LoadMoreEvent scroll
 * listener that asks for the next page only while the last pagination reported more.
 * handledListBeans rebuilds the adapter for a first page and appends for later pages. The pet
 * picker builds a bottom dialog from presenter.petBeans and restarts from the first page for the
 * chosen pet, and tapping a record opens its picture in the image browser.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPLoveRecordAdapter;
import com.allavio.pet.life.cp.adapter.CPRecordPetListAdapter;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;
import com.allavio.pet.life.cp.bean.record.CPRecordPetBean;
import com.allavio.pet.life.cp.mvp.CPRecordListPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPRecordListView;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.List;

/**
 * 记录列表
 */
public class CPRecordActivity extends BaseMallActivity implements ICPRecordListView {
    /**
     * 点击打开列表的按钮
     */
    private EpetTextView titleView;

    /**
     * Drives paging. Its hasMore flag comes from each response's pagination.
     */
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * 展示列表内容的
     */
    private RecyclerView recyclerView;
    /**
     * 对应表格展示的
     */
    private CPLoveRecordAdapter cpLoveRecordAdapter;
    /**
     * 底部宠物菜单列表选择的
     */
    private BottomListDialog bottomListDialog;

    /**
     * The same instance is returned by createPresenter and used directly by this activity.
     */
    private final CPRecordListPresenter presenter = new CPRecordListPresenter();
    //true：表示宠物CP信息
    //false:表示详情的信息
    private boolean queryAllCPLog = true;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_record_activity_layout;
    }

    @Override
    public boolean isEnableDefaultView() {
        return true;
    }

    @Override
    public CPRecordListPresenter createPresenter() {
        return presenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        presenter.initParams(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // PAGE_STATUS_DEFAULT is set here and after every non-empty result. PAGE_STATUS_NO_CP_LOG is set only for an
        // empty first page.
        super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        titleView = findViewById(R.id.pet_life_cp_record_pet_select);
        recyclerView = findViewById(R.id.pet_life_cp_record_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The lambda reads the mLoadMoreEvent field, which is assigned before any scroll can
        // invoke it.
        mLoadMoreEvent = new LoadMoreEvent(() -> {
            if (mLoadMoreEvent.isHasMoreData()) {
                presenter.httpRequestData(false, queryAllCPLog);
            }
        });
        recyclerView.addOnScrollListener(mLoadMoreEvent);
        // true requests the first page.
        presenter.httpRequestData(true, queryAllCPLog);
        // This initial visibility can be overridden by handledPetList once the pet list arrives.
        if (queryAllCPLog) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(this::onClickPet);
        } else {
            titleView.setVisibility(View.GONE);
            titleView.setOnClickListener(null);
        }
    }

    /**
     * 点击选择宠物的时候内容显示的
     *
     * @param view
     */
    private void onClickPet(View view) {
        List<CPRecordPetBean> petBeans = presenter.petBeans;
        // Nothing can be chosen before the pet list has loaded or when it is empty.
        if (null == petBeans || petBeans.isEmpty()) {
            return;
        }
        // A new adapter and dialog are built on every tap. bottomListDialog is assigned before
        // show, so the dismiss in the listener closes the dialog that was tapped.
        CPRecordPetListAdapter petListAdapter = new CPRecordPetListAdapter(petBeans);
        petListAdapter.setOnItemClickListener((itemView, position) -> {
            bottomListDialog.dismiss();
            // A null result leaves the title and the list unchanged.
            CPRecordPetBean bean = presenter.onPetItemSelected(position);
            if (null != bean) {
                titleView.setText(bean.getPet_name());
                // Restarts at the first page, so handledListBeans replaces the adapter with the
                // new pet's records.
                presenter.httpRequestData(true, queryAllCPLog);
            }
        });
        bottomListDialog = new BottomListDialog(getContext());
        bottomListDialog.bindAdapter(petListAdapter);
        bottomListDialog.show();
    }

    /**
     * 填充宠物列表的菜单
     *
     * @param list 宠物内容
     */
    @Override
    public void handledPetList(List<CPRecordPetBean> list) {
        // A null list counts as zero. With zero or one pet there is nothing to switch between, so
        // the picker is hidden.
        int size = null == list ? 0 : list.size();
        if (size <= 1) {
            titleView.setVisibility(View.GONE);
            titleView.setOnClickListener(null);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setOnClickListener(this::onClickPet);
        }
    }

    @Override
    public void handledComplete() {
        // Releases the load-more state without changing the list or the hasMore flag.
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledListBeans(List<CPRecordBean> list, PaginationBean paginationBean) {
        mLoadMoreEvent.loadDataComplete();
        // While hasNext is false, further scrolling sends no request.
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        //填充列表数据
        if (cpLoveRecordAdapter == null || paginationBean.isFirstPage()) {
            // A first page always gets a new adapter, dropping rows from the previous pet. The
            // null check also covers a later page arriving before any adapter exists.
            cpLoveRecordAdapter = new CPLoveRecordAdapter(getContext(), list);
            cpLoveRecordAdapter.setOnItemClickListener(onItemClickListener);
            recyclerView.setAdapter(cpLoveRecordAdapter);
        } else {
            cpLoveRecordAdapter.addData(list);
            cpLoveRecordAdapter.setOnItemClickListener(onItemClickListener);
        }
        // PAGE_STATUS_NO_CP_LOG marks an empty first page. An empty later page keeps the rows already shown.
        if (list.isEmpty() && paginationBean.isFirstPage()) {
            //空布局
            super.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CP_LOG);
        } else {
            super.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
    }

    private final BaseRecyclerAdapter.OnItemClickListener onItemClickListener = (view, position) -> {
        // The position indexes the adapter's data, and a null bean is ignored.
        CPRecordBean bean = cpLoveRecordAdapter.getData(position);
        if(null != bean){
            ImageBrowserHelper.startImageBrowser(getContext(), bean.getPic());
        }
    };
}
