/*
 * Shows a paged feed of template items, rendered by a Tangram engine inside a RecyclerView, and
 * keeps individual posts in that feed up to date. newInstance packs the page name, the menu and a
 * "first" flag into arguments. onCreate hands the parsed menu to the presenter, and initViews
 * wires up pull-to-refresh, load-more, exposure and read tracking. The first page is requested
 * once, gated by mAlreadyLoadData, either when the activity is created or when the tab is
 * selected. The presenter answers through handledTemplateData, handledEmptyView and
 * handledDataComplete. The like, comment, reply and reward broadcasts find a post's handler cell
 * by id and update it in place.
 */
package com.allavio.mall.content.circle.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.image.ScrollTopView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3011HandlerCell;
import com.allavio.mall.content.circle.event.CircleContentScrollSupport;
import com.allavio.mall.content.circle.event.CircleViewPagerSnapHelper;
import com.allavio.mall.content.circle.event.ContentExposureEvent;
import com.allavio.mall.content.circle.event.ReadContentEvent;
import com.allavio.mall.content.circle.interfase.ICircleScrollListener;
import com.allavio.mall.content.circle.interfase.ReadContentListener;
import com.allavio.mall.content.circle.mvp.contract.ICircleTemplateContract;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.circle.mvp.presenter.CircleTemplatePresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.allavio.widget.recyclerview.QRecyclerView;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

public class ContentTemplateFragment extends BaseCircleFragment<ICircleTemplateContract.IView, CircleTemplatePresenter> implements ICircleTemplateContract.IView, ReadContentListener {

    /**
     * One presenter instance is returned by both createPresenter and getBasePresenter, so the MVP
     * base and this fragment drive the same object.
     */
    private final CircleTemplatePresenter presenter = new CircleTemplatePresenter();
    @Override
    public IMvpPresenter<ICircleTemplateContract.IView> createPresenter() {
        return presenter;
    }

    @Override
    protected CircleTemplatePresenter getBasePresenter() {
        return presenter;
    }

    /**
     * Created in initViews on the main looper; onDestroy dereferences it, along with the event
     * fields, so it relies on initViews having run.
     */
    private Handler mHandler;
    /**
     * Set only when the hosting activity implements the interface; otherwise it stays null and is
     * passed as null to CircleContentScrollSupport.
     */
    private ICircleScrollListener mCircleScrollListener;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ICircleScrollListener) {
            mCircleScrollListener = (ICircleScrollListener) activity;
        }
    }

    /**
     * The menu is stored as menu.toString() and parsed back with fastjson in onCreate, so that
     * string must be JSON that MenuBean can be parsed from; a null menu throws here.
     */
    public static ContentTemplateFragment newInstance(String pageName, MenuBean menu, boolean first) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        bundle.putString("menu", menu.toString());
        bundle.putBoolean("first", first);
        ContentTemplateFragment fragment = new ContentTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SwipeRefreshLayout mRefreshLayout;
    private CommonPageStatusView mPageStatusView;
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * Taken from the "first" argument; only the fragment created with first=true loads in
     * onActivityCreated.
     */
    private boolean isNeedFirstData = false;
    /**
     * Guards httpFirstRequestData so the first page is requested once; only circlePublishBroadcast
     * clears it after creation.
     */
    private boolean mAlreadyLoadData = false;

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_template_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAlreadyLoadData = false;
        Bundle argument = getArguments();
        if (argument != null) {
            isNeedFirstData = argument.getBoolean("first", false);
            String pageName = argument.getString("page_name");
            String menu_string = argument.getString("menu");
            if (!TextUtils.isEmpty(menu_string)) {
                // If the menu string is empty or parses to null, initParam is never called and the
                // presenter keeps its defaults.
                MenuBean menu = JSON.parseObject(menu_string, MenuBean.class);
                if (menu != null)
                    presenter.initParam(menu.copy(), pageName);
            }

        }


    }

    @Override
    protected void initViews(View view, PageAttributeData pageAttributeData) {

        // The page name must be copied before it is read below; the equals call on it further down
        // throws if it is null.
        if (getArguments() != null)
            pageAttributeData.setPageName(getArguments().getString("page_name"));

        mHandler = new Handler(Looper.getMainLooper());
        //全屏状态配置(状态显示)
        mPageStatusView = view.findViewById(R.id.content_pet_circle_template_status);
        mPageStatusView.setStatusPreDefault(R.drawable.content_circle_view_pager_bg);

        mRefreshLayout = view.findViewById(R.id.content_circle_fragment_list_refresh);
        //下拉刷新配置
        mRefreshLayout.setColorSchemeResources(R.color.content_theme);
        mRefreshLayout.setOnRefreshListener(presenter);

        //上拉分页加载配置
        mLoadMoreEvent = new LoadMoreEvent(() -> {
            // Passing false asks for the next page rather than the first; the request is bound to
            // the DESTROY_VIEW lifecycle event and tagged "load_more".
            presenter.httpRequestCircleData(false, FragmentEvent.DESTROY_VIEW, "load_more");
        });
        mLoadMoreEvent.setNewsModeEnable(false);
        mLoadMoreEvent.setPreLoadItemCount(15);

        mRecyclerView = view.findViewById(R.id.content_pet_circle_template_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);

        mExposureEvent = new ContentExposureEvent(getActivity());
        // Wraps the exposure event and reports finished reads back to this fragment through
        // readContentCallBack.
        mReadContentEvent = new ReadContentEvent(mExposureEvent, this);

        mRecyclerView.addOnScrollListener(mExposureEvent);
        mRecyclerView.addOnScrollListener(mReadContentEvent);
        mRecyclerView.addOnScrollListener(new CircleContentScrollSupport(pageAttributeData.getPageName(), mCircleScrollListener));
        // Built once and reused for every first-page load; it holds only weak references to the
        // list and both events.
        mRunnable = new MyRunnable(mRecyclerView, mExposureEvent, mReadContentEvent);

        //top 按钮
        ScrollTopView mScrollTopView = view.findViewById(R.id.content_pet_circle_template_top);
        // The two circle-list pages disable the scroll-to-top button, while every other page shows
        // it once the list passes position 20.
        if (pageAttributeData.getPageName().equals("circle_list") || "circle_list_friend".equals(pageAttributeData.getPageName())) {
            mScrollTopView.setEnabled(false);
        } else {
            mScrollTopView.setEnabled(true);
            mScrollTopView.setShowViewMinPosition(20);
            mScrollTopView.bindRecyclerView(mRecyclerView);
        }
    }

    @Override
    protected void engineInitComplete(@NonNull TangramEngine engine) {
        super.engineInitComplete(engine);

        // The snap behaviour is added only in immerse mode and only when the list is a
        // QRecyclerView, since setMaxFlingVelocity exists only there.
        if (!mPageAttributeData.isEnableImmerseMode()) {
            return;
        }
        if (!(mRecyclerView instanceof QRecyclerView)) {
            return;
        }
        ((QRecyclerView) mRecyclerView).setMaxFlingVelocity(10);
        mRecyclerView.addOnScrollListener(new CircleViewPagerSnapHelper(getContext(), engine));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isNeedFirstData) {
            //进行数据请求
            httpFirstRequestData();
        }
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
        // Selecting the same tab again does not refetch, because httpFirstRequestData returns
        // early once the flag is set.
        httpFirstRequestData();
    }

    @Override
    public void circlePublishBroadcast(@NonNull String pageName) {
        // Clearing the flag lets the next first request reload; when the fragment is hidden, the
        // reload waits until the tab is selected.
        mAlreadyLoadData = false;
        if (mIsShowToUser) {
            httpFirstRequestData();
        }

    }

    public void httpRefreshData() {
        // Skips the call while a refresh is running, which avoids duplicate first-page requests;
        // it also does nothing before initViews creates the layout.
        if (mRefreshLayout != null && !mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(true);
            presenter.httpRequestCircleData(true, FragmentEvent.DESTROY_VIEW, "httpRefreshData");
        }
    }


    public void httpFirstRequestData() {
        if (!mAlreadyLoadData) {
            mAlreadyLoadData = true;
            presenter.httpRequestCircleData(true, FragmentEvent.DESTROY_VIEW, "httpFirstRequestData");
        }
    }

    @Override
    public void handledEmptyView(PaginationBean pagination, String subTitle, JSONArray templateItems) {
        mLoadMoreEvent.loadDataComplete();
        if (pagination.isFirstPage()) {
            mTangramEngine.setData(new JSONArray());
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
            mPageStatusView.setPageTitle(TextUtils.isEmpty(subTitle) ? "" : subTitle);
        }
    }

    @Override
    public void handledEmptyView(PaginationBean pagination, MenuBean menu, String subTitle) {
        mLoadMoreEvent.loadDataComplete();
        if (pagination.isFirstPage()) {
            mTangramEngine.setData(new JSONArray());
            mPageStatusView.setPageTitle(TextUtils.isEmpty(subTitle) ? "" : subTitle);
            // Menus whose name contains "朋友" get PAGE_STATUS_NO_FOLLOW; all others get PAGE_STATUS_NO_CONTENT.
            if (menu != null && !TextUtils.isEmpty(menu.getName()) && menu.getName().contains("朋友")) {
                mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_FOLLOW);
            } else {
                mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
            }
        }
    }


    @Override
    public void likeCircleBroadcast(@NonNull String circleId, @NonNull LikeResponse likeResponse) {
        // Each post has a handler cell whose id CircleDataParse derives from the post id; it is
        // updated in place if visible, and the presenter is then asked to fetch that post's
        // template again.
        String handlerCell = CircleDataParse.getCircleListHandler3011Id(circleId);
        BaseCell cell = mTangramEngine.findCellById(handlerCell);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).updateLikeStatus(likeResponse);
        }
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void commentCircleBroadcast(@NonNull String circleId, CommentCircleResponse commentCircleResponse) {
        String handlerCell = CircleDataParse.getCircleListHandler3011Id(circleId);
        BaseCell cell = mTangramEngine.findCellById(handlerCell);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).updateCommentStatus(commentCircleResponse);
        }
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void createReplyBroadcast(@NonNull String circleId, JSONObject response) {
        String handlerCell = CircleDataParse.getCircleListHandler3011Id(circleId);
        BaseCell cell = mTangramEngine.findCellById(handlerCell);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).updateCommentNumber(response.getString("comment_number"));
        }
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void handledTemplateData(PaginationBean pagination, JSONArray templateItems) {
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // hasNext is set before loadDataComplete, so the load-more listener knows whether to fire
        // again.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        mLoadMoreEvent.loadDataComplete();
        if (pagination.isFirstPage()) {
            mTangramEngine.setData(templateItems);
            // Replaces all items and then, after 300 ms, runs MyRunnable, which starts exposure
            // tracking on the rows then on screen.
            mHandler.postDelayed(mRunnable, 300);
        } else {
            // Later pages are parsed and appended to the existing cards without resetting
            // exposure.
            mTangramEngine.appendBatchWith(mTangramEngine.parseData(templateItems));
        }
    }

    @Override
    public void handledDataComplete(String action) {
        // Stops the refresh spinner and ends load-more state together, whichever request finished.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handleLikeCommentTemplate(String circleId, String templateId, JSONObject wrapBean) {
        super.handleLikeCommentTemplate(circleId, templateId, wrapBean);
        String handleId = CircleDataParse.getCircleListHandler3011Id(circleId);
        BaseCell handleCell = mTangramEngine.findCellById(handleId);
        int likeCardIndex = -1;
        if (null != handleCell) {
            likeCardIndex = mTangramEngine.findCardIdxFor(handleCell);
        }
        if (likeCardIndex < 0) {
            return;
        }
        Card mLikeCard = mTangramEngine.getCardById(templateId);
        if (mLikeCard != null) {
            com.alibaba.fastjson.JSONArray likeData = presenter.mDataParse.generateCell3010Items(wrapBean);
            if (likeData == null) {
                super.removeCard(mLikeCard);
            } else {
                // The "<templateId>_like" cell is looked up before setCells, so refresh starts
                // from the old cell's position.
                BaseCell mLikeCell = mTangramEngine.findCellById(String.format("%s_like", templateId));
                JSONArray cells = presenter.mDataParse.getData(likeData);
                mLikeCard.setCells(mTangramEngine.parseComponent(cells));
                mTangramEngine.refresh(mTangramEngine.getPositionByItem(mLikeCell));
            }
        } else {
            JSONObject cell3010Template = presenter.mDataParse.generateCard3010Template_(wrapBean);
            if (null != cell3010Template) {
                mTangramEngine.insertBatchWith(likeCardIndex + 1,
                        mTangramEngine.parseSingleData(presenter.mDataParse.getData(cell3010Template)));
            }
        }
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean bean) {
        if (null == bean) {
            return;
        }
        String callBack = bean.getCallBack();
        String callBackParam = bean.getCallBackParam();
        if (TextUtils.isEmpty(callBackParam)) {
            return;
        }
        // callBackParam must be a JSON object; a parse failure throws here, and a missing or empty
        // "group_id" returns.
        String templateId = JSON.parseObject(callBackParam).getString("group_id");
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        if ("circle_template_del".equals(callBack)) {
            // Only "circle_template_del" is handled, and it deletes by template id with an empty
            // circle id.
            deleteCircleBroadcast("", templateId);
        }
    }

    @Override
    public void circleRewardSucceedBroadcast(String templateId, String rewardResult) {
        super.circleRewardSucceedBroadcast(templateId, rewardResult);
        // Here the template id, not a circle id, is used to derive the handler cell id.
        String circleId = CircleDataParse.getCircleListHandler3011Id(templateId);
        BaseCell cell = mTangramEngine.findCellById(circleId);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).handledRewardResult(rewardResult);
        }
    }

    @Override
    public void readContentCallBack(String payloadData) {
        // The read-event payload is treated as the post id for finding its handler cell.
        String circleId = CircleDataParse.getCircleListHandler3011Id(payloadData);
        BaseCell cell = mTangramEngine.findCellById(circleId);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).handlerOdorBottleAnimation();
        }
    }

    private ContentExposureEvent mExposureEvent;
    private ReadContentEvent mReadContentEvent;
    private MyRunnable mRunnable;

    @Override
    public void onDestroy() {
        super.onDestroy();
        mExposureEvent.onDestroy();
        mReadContentEvent.onDestroy();
        // Removes a pending first-page exposure post so it cannot run after the fragment is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    /**
     * Static and weakly referenced, so a pending delayed post does not keep the fragment, list or
     * events alive.
     */
    private static class MyRunnable implements Runnable {
        private final WeakReference<ContentExposureEvent> mContentExposureEvent;
        private final WeakReference<ReadContentEvent> mReadContentEvent;
        private final WeakReference<RecyclerView> mRecyclerView;

        private MyRunnable(RecyclerView recyclerView, ContentExposureEvent contentExposureEvent, ReadContentEvent readContentEvent) {
            mContentExposureEvent = new WeakReference<>(contentExposureEvent);
            mReadContentEvent = new WeakReference<>(readContentEvent);
            mRecyclerView = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            ContentExposureEvent mContentExposureEvent = this.mContentExposureEvent.get();
            if (null == mContentExposureEvent) {
                return;
            }
            RecyclerView recyclerView = this.mRecyclerView.get();
            if (null == recyclerView) {
                return;
            }
            // Exposure is set up first; if the read event was already collected, the read callback
            // is skipped but exposure still ran.
            mContentExposureEvent.initExposure(recyclerView);
            ReadContentEvent readContentEvent = this.mReadContentEvent.get();
            if (null == readContentEvent) {
                return;
            }
            readContentEvent.handlerReadContentCallback();
        }
    }
}
