/*
 * Shows a paged list of users who liked an item whose id arrives as the "aid" intent extra.
 * initViews builds the header, list and adapter, creates the shared PaginationBean and only then
 * requests page 1, since both getPage and the response callback read that bean. Scrolling hands
 * control to loadMoreData, which asks for the page after the current one. Each response updates
 * the pagination state, the more-data flag and the like count in the title, then replaces or
 * appends rows. Tapping a row follows its target, and closing plays a slide-down exit animation.
 */
package com.allavio.mall.content.zan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.header.CommonHeadView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.zan.adapter.ZanListAdapter;
import com.allavio.mall.content.zan.bean.ZanBean;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.TreeMap;

public class ZanListActivity extends BaseMallActivity implements LoadMoreEvent.OnPreLoadMoreListener {
    //头部
    private CommonHeadView mHeader;
    //列表
    private EpetRecyclerView mZanRecyclerView;
    //分页
    private LoadMoreEvent mLoadMoreEvent;
    //分页数据
    private PaginationBean mPaginationBean;
    //点赞用户列表Adapter
    private ZanListAdapter mZanListAdapter;

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_zan_list_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mHeader = findViewById(R.id.content_circle_zan_header);
        mZanRecyclerView = findViewById(R.id.content_circle_zan_list);
        mZanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity passes itself as the listener, which is how scrolling reaches loadMoreData
        // below.
        mLoadMoreEvent = new LoadMoreEvent(this);
        // The left back button is hidden; the right button shows a close icon and, in initEvent,
        // calls onBackPressed.
        mHeader.setHeadLeftButtonVisible(View.GONE);
        mHeader.setHeadRightButton(R.drawable.resource_icon_close_solid_black_back_white_circle_size_58);

        mZanListAdapter = new ZanListAdapter(this);
        mZanRecyclerView.setAdapter(mZanListAdapter);

        // Must exist before initData runs, because onSuccess copies into it and setData checks
        // isFirstPage on it.
        mPaginationBean = new PaginationBean();
        this.initData(true);
        this.initEvent();
    }

    private void initEvent() {
        mZanRecyclerView.addOnScrollListener(mLoadMoreEvent);
        mHeader.setHeadRightButtonClickListener(this::onBackPressed);
        mZanListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ZanBean item = mZanListAdapter.getItem(position);
            EpetTargetBean target = item.getTarget();
            // Beans built by ZanBean.parse always carry a target, so this guard only matters for
            // beans filled some other way.
            if (target == null) {
                return;
            }
            target.go(this);
        });
    }

    private void initData(boolean isRefresh) {
        // A missing "aid" extra is put as a null value, which TreeMap accepts.
        TreeMap<String, Object> exParams = new TreeMap<>();
        exParams.put("aid", getIntent().getStringExtra("aid"));
        exParams.put("page", getPage(isRefresh));
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean data) {
                        dismissLoading();
                        // Pagination is copied before setData because setData chooses replace or
                        // append from the copied current page.
                        mPaginationBean.copy(data.getPagination());
                        // The has-next flag stops further load-more calls on the last page, and
                        // loadDataComplete allows the next scroll to trigger again.
                        mLoadMoreEvent.setHasMoreData(mPaginationBean.hasNext());
                        mLoadMoreEvent.loadDataComplete();
                        // The title shows the total like count from pagination, e.g. a count of 12
                        // gives "12个赞".
                        mHeader.setHeadTitle(String.format("%s个赞", mPaginationBean.getCount()));
                        String jsonData = data.getData();
                        ArrayList<ZanBean> zanBeans = new ArrayList<>();

                        // An empty response body still passes an empty list to setData, so a
                        // refresh with no data clears the list.
                        if (!TextUtils.isEmpty(jsonData)) {
                            // A body without a "list" array yields null and is skipped, again
                            // producing an empty list.
                            JSONArray list = JSON.parseObject(jsonData).getJSONArray("list");
                            if (list != null && !list.isEmpty()) {
                                int size = list.size();
                                for (int i = 0; i < size; i++) {
                                    zanBeans.add(new ZanBean(list.getJSONObject(i)));
                                }
                            }
                        }
                        setData(zanBeans);
                        return false;
                    }

                    @Override
                    public boolean onError(String msg, ReponseResultBean data) {
                        // Only the loading indicator is dismissed here before the default error
                        // handling.
                        dismissLoading();
                        return super.onError(msg, data);
                    }

                })
                .setRequestTag("circleV3/article.html?do=LikeList")
                .setParameters(exParams)
                .setUrl("circleV3/article.html?do=LikeList")
                .builder()
                .httpGet();
    }

    private void setData(ArrayList<ZanBean> zanBeans) {
        // For example, a refresh returns current page 1 and replaces the rows; a later load-more
        // requests page 2, the response reports page 2, and its rows are appended.
        if (mPaginationBean.isFirstPage()) {
            mZanListAdapter.setNewData(zanBeans);
        }else{
            mZanListAdapter.addData(zanBeans);
        }
    }

    @Override
    public void loadMoreData() {
        this.initData(false);
    }

    /**
     * Refresh always asks for page 1; otherwise the next page follows the last copied one, e.g.
     * current 3 gives 4.
     */
    private int getPage(boolean isRefresh) {
        int page;
        if (isRefresh) {
            page = 1;
        } else {
            page = mPaginationBean.getCurrent() + 1;
        }
        return page;
    }

    @Override
    public void finish() {
        // The exit animation is set right after finish; 0 means no entry animation for the
        // activity being revealed.
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
