/*
 * Shows a user's personal-home circle feed as a Tangram list inside a parent fragment, with a year
 * filter, an account or reminder header and an empty-state view. The arguments carry a parameter
 * string that the presenter parses. The presenter then sends requests and calls back the handled
 * methods, which replace, prepend or append parsed data on mTangramEngine according to the page
 * helper's first-page and direction flags. Scroll listeners on the RecyclerView drive paging in
 * both directions, exposure and read tracking, and the year label. Publish, delete, like, comment
 * and reply broadcasts either refresh the whole list or patch the matching handler cell and then
 * reload that circle's template.
 */
package com.allavio.bone.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.HomeRefreshBean;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.bean.filter.FilterMonthBean;
import com.allavio.bone.home.bean.filter.FilterYearBean;
import com.allavio.bone.home.common.PersonConfig;
import com.allavio.bone.home.interfase.IHomeCircleListActivity;
import com.allavio.bone.home.interfase.IPersonHomeChildFragment;
import com.allavio.bone.home.interfase.IPersonHomeFragment;
import com.allavio.bone.home.mvp.HomeCirclePageHelper;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.mvp.contract.IPersonalHomeCircleContract;
import com.allavio.bone.home.mvp.presenter.PersonalHomeCirclePresenter;
import com.allavio.bone.home.support.CircleFilterSupport;
import com.allavio.bone.home.support.CircleRecyclerScrollSupport;
import com.allavio.bone.home.view.AccountRemindLayout;
import com.allavio.bone.home.view.filter.FilterYearView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.device.DeviceServiceImpl;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3012HandlerCell;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3013Cell;
import com.allavio.mall.content.circle.event.ContentExposureEvent;
import com.allavio.mall.content.circle.event.ReadContentEvent;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.circle.interfase.ReadContentListener;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.DateUtils;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.allavio.widget.recyclerview.LoadPreviousEvent;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.vlayout.VirtualLayoutManager;

import org.json.JSONArray;

/**
 * @Description 个人中心 -- 圈子
 */
public class PersonalHomeCircleFragment extends BaseCircleFragment<IPersonalHomeCircleContract, PersonalHomeCirclePresenter> implements IPersonalHomeCircleContract, IPersonHomeChildFragment, ReadContentListener {

    /**
     * Paging listeners for downward and upward loads. Both are reset by loadDataComplete after
     * every response, and their has-more flags come from HomeCirclePageHelper.
     */
    private LoadMoreEvent mLoadMoreEvent;
    private LoadPreviousEvent mLoadPreviousEvent;
    /**
     * Set in onAttach only when the parent fragment implements IPersonHomeFragment, and null
     * otherwise, which deleteCircleBroadcast checks before using it.
     */
    private IPersonHomeFragment personHomeFragment;
    private CommonPageStatusView mPageStatusView;

    private AccountRemindLayout templateViewAccount;
    private CircleFilterSupport circleFilterSupport;
    private ContentExposureEvent contentExposureEvent;

    private FilterYearView filterYearView;

    /**
     * One presenter instance is returned by both getBasePresenter and createPresenter, so the MVP
     * base and this fragment share the same state.
     */
    private final PersonalHomeCirclePresenter mPresenter = new PersonalHomeCirclePresenter();
    private View topLineView , leftLineView;

    /**
     * Stores the parameter's toString() under the key "param", and the presenter's initParam
     * receives that string back in onViewCreated and initViews.
     */
    public static PersonalHomeCircleFragment newInstance(PHChildFragmentParam param) {
        Bundle args = new Bundle();
        args.putString("param", param.toString());
        PersonalHomeCircleFragment fragment = new PersonalHomeCircleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_home_fragment_circle_layout;
    }

    @Override
    protected PersonalHomeCirclePresenter getBasePresenter() {
        return mPresenter;
    }

    @Override
    public IMvpPresenter<IPersonalHomeCircleContract> createPresenter() {
        return mPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof IPersonHomeFragment) {
            personHomeFragment = (IPersonHomeFragment) getParentFragment();
        }
    }

    /**
     * The arguments are parsed here and also in initViews, so fragmentParam is set before
     * initEvent reads it whichever of the two the base class runs first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mPresenter.initParam(getArguments().getString("param"));
        }
    }

    @Override
    public String pageName() {
        return mPresenter.getPageName();
    }

    @Override
    protected void initViews(View rootView, PageAttributeData pageAttributeData) {
        if (getArguments() != null) {
            mPresenter.initParam(getArguments().getString("param"));
        }
        // The page name in the attribute data is fixed to person_home, independent of the
        // presenter page name that pageName() returns.
        pageAttributeData.setPageName("person_home");

        mPageStatusView = rootView.findViewById(R.id.content_personal_news_circle_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        topLineView = rootView.findViewById(R.id.content_top_line_view);
        leftLineView = rootView.findViewById(R.id.content_line_view);

        templateViewAccount = rootView.findViewById(R.id.content_personal_news_circle_account);
        filterYearView = rootView.findViewById(R.id.content_personal_news_circle_filter_year_view);

        // Both directions call the same presenter method and differ only in the direction
        // constant. Upward pages are later inserted at index 0 in handledTemplateData.
        mLoadMoreEvent = new LoadMoreEvent(() -> mPresenter.httpNormalLoadMore(mPresenter.direction_down));
        mLoadMoreEvent.setNewsModeEnable(false);
        mLoadPreviousEvent = new LoadPreviousEvent(() -> mPresenter.httpNormalLoadMore(mPresenter.direction_up));
        contentExposureEvent = new ContentExposureEvent(getActivity());
        // readContentEvent wraps the exposure tracker and reports back through
        // readContentCallBack, since this fragment is passed as its listener.
        readContentEvent = new ReadContentEvent(contentExposureEvent ,this);

        mRecyclerView = rootView.findViewById(R.id.content_personal_news_circle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Four scroll listeners share the list here, and initEvent adds a fifth one for the year
        // label.
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
        mRecyclerView.addOnScrollListener(mLoadPreviousEvent);
        mRecyclerView.addOnScrollListener(contentExposureEvent);
        mRecyclerView.addOnScrollListener(readContentEvent);

        initEvent(rootView);
    }

    /**
     * Computed in initEvent and read by reMeasureLineHeight when it sizes the side line.
     */
    private int dp40 , circleContentHeight;

    private ReadContentEvent readContentEvent;

    private void initEvent(View rootView) {

        // Example: on a 2000 px tall screen at density 3, dp140 is 420 px, so circleContentHeight
        // is 1580 px, and a list at least that tall gets a full-height line.
        dp40 = ScreenUtils.dip2px(getContext() , 40f);
        int screenHeight = DeviceServiceImpl.newInstance().getScreenHeight();
        int dp140 = ScreenUtils.dip2px(getContext() , 140f);
        circleContentHeight = screenHeight - dp140;

        // When a filter is applied, the year label is updated and a fresh list is requested with
        // the chosen month's parameter.
        circleFilterSupport = new CircleFilterSupport(mPresenter.fragmentParam.getUid()) {
            @Override
            protected void onFilterSucceed(FilterYearBean filterYearBean, FilterMonthBean filterMonthBean) {
                super.onFilterSucceed(filterYearBean, filterMonthBean);
                filterYearView.setYear(filterYearBean.customValue);
                mPresenter.httpRequestData(true, "", filterMonthBean.getParam(), true);
            }
        };
        filterYearView.setOnClickListener(circleFilterSupport);
        // On each scroll the year label follows the "year" extra of the first visible cell, and it
        // falls back to the current year when no cell is visible. A cell without that extra yields
        // an empty string from optString.
        CircleRecyclerScrollSupport circleRecyclerScrollSupport = new CircleRecyclerScrollSupport(topLineView) {
            @Override
            protected void onRecyclerViewScrolled(int dx, int dy) {
                super.onRecyclerViewScrolled(dx, dy);
                if (filterYearView == null) {
                    return;
                }
                BaseCell cell = PersonalHomeCircleFragment.super.findFirstVisibleCell();
                String year = cell == null ? String.valueOf(DateUtils.getYear()) : cell.extras.optString("year");
                filterYearView.setYear(year);
            }
        };
        mRecyclerView.addOnScrollListener(circleRecyclerScrollSupport);
        // The filter view is shown here only when the param asks for it, and appbarLayoutOffset
        // can later hide or show it again.
        if (mPresenter.fragmentParam.isShowFilterView()) {
            filterYearView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public refresh entry for callers, guarded by the same isDoLoad check as initData, so nothing
     * is requested when the presenter disallows loading.
     */
    public void refreshCircleList() {
        if (mPresenter.isDoLoad()) {
            mPresenter.httpNormalRefresh();
        }
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        if (mPresenter.isDoLoad()) {
            mPresenter.httpNormalRefresh();
        }
    }

    /**
     * The label is visible only while the app bar is expanded and the presenter says years apply,
     * with mRadio used as its alpha. Otherwise it is hidden and made fully transparent.
     */
    @Override
    public void appbarLayoutOffset(int offset, boolean isExpanded, float mRadio) {
        if (isExpanded && mPresenter.showYear()) {
            filterYearView.setVisibility(View.VISIBLE);
            filterYearView.setAlpha(mRadio);
        } else {
            filterYearView.setVisibility(View.GONE);
            filterYearView.setAlpha(0f);
        }

    }

    /**
     * The parameter named mPresenter shadows the field, so the field is reached as
     * this.mPresenter. Pet data goes to the filter first, and the list refreshes only when
     * PersonConfig matches this child type against this page name.
     */
    @Override
    public void handledTopDataComplete(PersonMainTopModel mPresenter, HomeRefreshBean homeRefreshBean) {
        if (null != circleFilterSupport) {
            circleFilterSupport.formatPetData(mPresenter);
        }

        if (PersonConfig.isNeedRefresh(homeRefreshBean.childType, this.pageName())) {
            this.mPresenter.httpNormalRefresh();
        }
    }

    /**
     * Binds reminder data to the header and retitles a BaseMallActivity host. An empty JSON leaves
     * both the header and the title untouched.
     */
    @Override
    public void handledRemindData(JSONObject mData) {
        if (!JSONHelper.isEmpty(mData)) {
            templateViewAccount.bindRemind(mData);
            if (getActivity() instanceof BaseMallActivity) {
                ((BaseMallActivity) getActivity()).setTitle("养宠提醒");
            }
        }
    }

    /**
     * Same pattern as handledRemindData, but for account data with its own title.
     */
    @Override
    public void handledAccountData(JSONObject mData) {
        if (!JSONHelper.isEmpty(mData)) {
            templateViewAccount.bindAccount(mData);
            if (getActivity() instanceof BaseMallActivity) {
                ((BaseMallActivity) getActivity()).setTitle("宝贝账本");
            }
        }
    }

    /**
     * Clears the loading state of both paging listeners so that later scrolls can start loads
     * again. The load type is then forwarded to the host activity when it implements
     * IHomeCircleListActivity.
     */
    @Override
    public void handledDataComplete(String loadType) {
        mLoadMoreEvent.loadDataComplete();
        mLoadPreviousEvent.loadDataComplete();
        if (getActivity() instanceof IHomeCircleListActivity) {
            ((IHomeCircleListActivity) getActivity()).handledDataComplete(loadType);
        }
    }

    /**
     * The first page replaces all data, upward pages go before the existing cards at index 0, and
     * other pages are appended. Has-more flags are set before the merge so that each listener
     * stops at its end of the list.
     */
    @Override
    public void handledTemplateData(HomeCirclePageHelper pageHelper, JSONArray mData) {
        leftLineView.setVisibility(View.VISIBLE);
        mLoadMoreEvent.loadDataComplete();
        mLoadPreviousEvent.loadDataComplete();
        mLoadPreviousEvent.setHasMoreData(pageHelper.isHasPreviousData());
        mLoadMoreEvent.setHasMoreData(pageHelper.isHasNextData());
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        if (pageHelper.isFirstPage()) {
            mTangramEngine.setData(mData);
        } else if (pageHelper.isDirectionUp()) {
            mTangramEngine.insertBatchWith(0, mTangramEngine.parseData(mData));
        } else {
            mTangramEngine.appendBatchWith(mTangramEngine.parseData(mData));
        }

        reMeasureLineHeight();
    }

    /**
     * On an empty first page the template data still replaces the list, exposure tracking restarts
     * and an empty state matching the page name is shown. On later pages only the status view is
     * reset and the existing cards stay.
     */
    @Override
    public void handledEmptyView(HomeCirclePageHelper homeCirclePageHelper, String message, JSONArray mTemplateData) {
        mLoadMoreEvent.loadDataComplete();
        mLoadPreviousEvent.loadDataComplete();
        mLoadPreviousEvent.setHasMoreData(homeCirclePageHelper.isHasPreviousData());
        mLoadMoreEvent.setHasMoreData(homeCirclePageHelper.isHasNextData());

        if (homeCirclePageHelper.isFirstPage()) {
            mTangramEngine.setData(mTemplateData);
            contentExposureEvent.initExposure(mRecyclerView);
            handledPageStatus(mPresenter.isSelf(), mPresenter.getPageName(), message);
        } else {
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }

        reMeasureLineHeight();
    }

    /**
     * Runs 500 ms later so the RecyclerView is measured with the new data. A list at least
     * circleContentHeight tall gives a line that fills its parent; otherwise the line is 40 dp
     * shorter than the list, for example 900 px minus 120 px is 780 px at density 3. Missing
     * layout params skip the resize.
     */
    private void reMeasureLineHeight() {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = leftLineView.getLayoutParams();
                if (layoutParams == null) {
                    getHandler().removeCallbacks(this);
                    return;
                }
                int measuredHeight = mRecyclerView.getMeasuredHeight();
                if (measuredHeight >= circleContentHeight) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.height = measuredHeight - dp40;
                }
                leftLineView.setLayoutParams(layoutParams);
                getHandler().removeCallbacks(this);
            }
        } , 500);
    }

    /**
     * titleType selects one of three empty states: keep_account, remind, or the content state for
     * anything else, and self chooses first-person or other-user wording. A non-empty server
     * message then overrides the page title.
     */
    public void handledPageStatus(boolean self, String titleType, String message) {
        if ("keep_account".equals(titleType)) {
            String text = self ? "您还未添加过记账噢 ~" : "TA还未添加过记账噢 ~";
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_ACCOUNT, text);
        } else if ("remind".equals(titleType)) {
            String text = self ? "您还未创建过提醒噢 ~" : "TA还未创建过提醒噢 ~";
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_REMIND, text);
        } else {
            String text = self ? "您还未发表过宠圈噢 ~" : "TA还未发表过宠圈噢 ~";
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT, text);
        }

        if (!TextUtils.isEmpty(message)) {
            mPageStatusView.setPageTitle(message);
        }
    }

    /**
     * Every publish triggers a full refresh, and circleId is not used.
     */
    @Override
    public void circlePublishBroadcast(String circleId) {
        mPresenter.httpNormalRefresh();
    }

    /**
     * After the base class handles the deletion, the parent home is refreshed 2 seconds later for
     * the logged-in account's uid, and only when a parent was found in onAttach.
     */
    @Override
    public void deleteCircleBroadcast(String circleId, String eventType) {
        super.deleteCircleBroadcast(circleId, eventType);
        if (personHomeFragment != null) {
            getHandler().postDelayed(() -> personHomeFragment.refreshPersonHome(AccountServiceImpl.getInstance().getUid(), "", ""), 2000L);
        }
    }

    /**
     * The handler cell id is derived from circleId, and the like state is patched in place only if
     * that cell is loaded as CircleTemplate3012HandlerCell. The presenter reloads the circle's
     * template either way.
     */
    @Override
    public void likeCircleBroadcast(String circleId, LikeResponse response) {
        String templateKey = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell baseCell = mTangramEngine.findCellById(templateKey);
        if (baseCell instanceof CircleTemplate3012HandlerCell) {
            ((CircleTemplate3012HandlerCell) baseCell).updateLikeStatus(response);
        }

        getBasePresenter().httpListTemplate(circleId);
    }

    /**
     * Same lookup as likeCircleBroadcast, but it patches the comment state before the template
     * reload.
     */
    @Override
    public void commentCircleBroadcast(String circleId, CommentCircleResponse commentCircleResponse) {
        String templateKey = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell baseCell = mTangramEngine.findCellById(templateKey);
        if (baseCell instanceof CircleTemplate3012HandlerCell) {
            ((CircleTemplate3012HandlerCell) baseCell).updateCommentStatus(commentCircleResponse);
        }

        getBasePresenter().httpListTemplate(circleId);
    }

    /**
     * Same lookup again, with the new count read as the comment_number string from the response.
     */
    @Override
    public void createReplyBroadcast(String circleId, JSONObject response) {
        String templateKey = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell baseCell = mTangramEngine.findCellById(templateKey);
        if (baseCell instanceof CircleTemplate3012HandlerCell) {
            ((CircleTemplate3012HandlerCell) baseCell).updateCommentNumber(response.getString("comment_number"));
        }

        getBasePresenter().httpListTemplate(circleId);
    }

    /**
     * Item clicks need no handling in this fragment.
     */
    @Override
    public void handlerItemOnClick(TargetCallBackBean target) {

    }

    /**
     * position is the card index of the circle's handler cell, and without that cell nothing
     * changes. If the card cardId exists, its cells are rebuilt from data, or the card is removed
     * when no items result. Otherwise a new card is built and inserted right after the handler's
     * card at position + 1.
     */
    @Override
    public void handleLikeCommentTemplate(String circleId, String cardId, JSONObject data) {
        super.handleLikeCommentTemplate(circleId, cardId, data);

        String handlerKey = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell baseCell = mTangramEngine.findCellById(handlerKey);
        int position = baseCell == null ? -1 : mTangramEngine.findCardIdxFor(baseCell);
        if (position < 0) return;

        Card templateCard = mTangramEngine.getCardById(cardId);
        if (templateCard != null) {

            /* 存在组件 */
            com.alibaba.fastjson.JSONArray cellCell = mPresenter.mDataParse.generateCell3010Items(data);
            if (cellCell == null) {
                super.removeCard(templateCard);
            } else {

                /* 需要刷新 */
                String likeKey = String.format("%s_like", cardId);
                // The cell with id cardId plus "_like" is found before the cells are replaced, and
                // its adapter position is then used for the refresh.
                BaseCell cell = mTangramEngine.findCellById(likeKey);
                JSONArray resultData = mPresenter.mDataParse.getData(cellCell);

                templateCard.setCells(mTangramEngine.parseComponent(resultData));
                mTangramEngine.refresh(mTangramEngine.getPositionByItem(cell));
            }
        } else {

            /* 不存在组件 */
            JSONObject templateData = mPresenter.mDataParse.generateCard3010Template_(data);
            if (templateData != null) {
                mTangramEngine.insertBatchWith(position + 1, mTangramEngine.parseSingleData(mPresenter.mDataParse.getData(templateData)));
            }
        }
    }

    /**
     * Called through readContentEvent, it starts the handler cell's animation for that circle only
     * if the cell is currently loaded.
     */
    @Override
    public void readContentCallBack(String circleId) {

        String templateKey = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell baseCell = mTangramEngine.findCellById(templateKey);
        if (baseCell instanceof CircleTemplate3012HandlerCell) {
            ((CircleTemplate3012HandlerCell) baseCell).handlerOdorBottleAnimation();
        }
    }

    /**
     * Safe to call before the engine or its layout manager exist, because it then returns without
     * doing anything.
     */
    public final void notifyTemplate3013() {
        if (mTangramEngine == null || mTangramEngine.getLayoutManager() == null)
            return;

        VirtualLayoutManager layoutManager = mTangramEngine.getLayoutManager();
        final int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        final int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // At least one position must be visible. Positions from first through last are scanned,
        // and only the first smell cell found is notified.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= firstVisiblePosition) {
            GroupBasicAdapter<Card, BaseCell> adapter = mTangramEngine.getAdapter();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                BaseCell baseCell = adapter.getItemByPosition(i);
                if (baseCell instanceof CircleTemplate3013Cell) {
                    ((CircleTemplate3013Cell) baseCell).notifySmellStatus();
                    return;
                }
            }
        }
    }

    /**
     * Stops the exposure and read trackers that initViews created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        contentExposureEvent.onDestroy();
        readContentEvent.onDestroy();
    }
}
