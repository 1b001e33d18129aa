/*
 * Shows a two-column grid of tool entries that IndexToolsPresenter loads and returns through
 * handledTools, which stops the refresh spinner and replaces the adapter's data. Data is requested
 * when initData runs, on pull-to-refresh, on every resume after the first, on a double tap of the
 * main tab and on a target callback, the last two only once the view has been created. Items of
 * type 0 and 1 take one column each while every other type spans the full row, and tapping the
 * add-device child of a type 2 title item opens that title's target.
 */
package com.allavio.bone.index.tools;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.bone.index.R;
import com.allavio.bone.index.tools.adapter.IndexToolsAdapter;
import com.allavio.bone.index.tools.bean.IndexToolsTitleBean;
import com.allavio.bone.index.tools.mvp.IndexToolsPresenter;
import com.allavio.bone.index.tools.mvp.IndexToolsView;
import com.allavio.bone.index.tools.support.ToolsItemClickSupport;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.List;

public class IndexToolsFragment extends BaseMallFragment implements IMainChildFragment, IndexToolsView {


    @Override
    public int getLayoutId() {
        return R.layout.index_tool_main_fragment_layout;
    }

    private IndexToolsAdapter mToolsAdapter;
    /**
     * Created with the fragment and returned from createPresenter, so the same instance serves
     * loading and refresh.
     */
    private final IndexToolsPresenter presenter=new IndexToolsPresenter();

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Counts onMResume calls; only the second and later ones reload, since initData already
     * requests the first load.
     */
    private int onResumeCount = 0;

    public static IndexToolsFragment newInstance(){
        return new IndexToolsFragment();
    }

    public IndexToolsFragment() {
        // Required empty public constructor
    }

    @Override
    public IMvpPresenter<IndexToolsView> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        this.swipeRefreshLayout = rootView.findViewById(R.id.index_tools_refresh);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.content_theme);
        // Pulling down calls httpRequestData; the spinner is cleared again by handledTools or
        // handledComplete.
        this.swipeRefreshLayout.setOnRefreshListener(presenter::httpRequestData);
        this.mToolsAdapter = new IndexToolsAdapter();
        this.mToolsAdapter.setOnItemClickListener(new ToolsItemClickSupport());

        final RecyclerView recyclerView = rootView.findViewById(R.id.index_tools_recyclerview);
        final GridLayoutManager gridLayoutManager =new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                final BaseBean item = mToolsAdapter.getItem(position);
                // Example with span count 2: a type 1 item returns 1 and sits beside another,
                // while a type 2 title returns 2 and fills the row.
                switch (item.getItemType()){
                    case 0:
                    case 1:
                        return 1;
                }
                return 2;
            }
        });
        this.mToolsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.index_tools_add_device){
                final BaseBean bean = mToolsAdapter.getItem(position);
                final int itemType = bean.getItemType();
                switch (itemType){
                    case 2://标题
                        final IndexToolsTitleBean titleBean= (IndexToolsTitleBean)bean;
                        final EpetTargetBean target = titleBean.getTarget();
                        // A title without a target ignores the tap.
                        if(target==null){
                            return;
                        }
                        target.go(view.getContext());
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mToolsAdapter);
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        presenter.httpRequestData();
    }

    @Override
    protected void onMResume() {
        super.onMResume();
        //第一次不刷新数据
        onResumeCount++;
        //刷新数据
        if(onResumeCount>=2){
            presenter.httpRequestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 双击了主页底部tab按钮
     */
    @Override
    public void doubleClickMainTab() {
        // Skipped until the base fragment reports its view created, because handledTools uses the
        // swipeRefreshLayout set in initViews.
        if(mViewCreated){
            presenter.httpRequestData();
        }
    }

    /**
     * 当收到Target执行的回调时交给自己处理
     * @param bean Target执行回调传递过来的数据
     */
    public void handlerTargetCallback(TargetCallBackBean bean){
        if(mViewCreated){
            presenter.httpRequestData();
        }
    }


    @Override
    public void handledTools(List<BaseBean> data) {
        // The spinner is stopped before the adapter check, so a refresh ends even when no adapter
        // exists yet.
        swipeRefreshLayout.setRefreshing(false);

        if(mToolsAdapter!=null){
            mToolsAdapter.replaceData(data);
        }
    }

    @Override
    public void handledComplete() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void locationSucceed() {
    }
}
