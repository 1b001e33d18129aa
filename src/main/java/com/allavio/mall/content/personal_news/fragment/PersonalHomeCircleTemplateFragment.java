/*
 * Shows one user's circle posts on a personal home page in a Tangram-driven RecyclerView, with a
 * second RecyclerView that holds a single placeholder empty-view item. The presenter gets the
 * "uid" from the fragment arguments in onCreate and does the fetching; its callbacks
 * handledTemplateData and handledEmptyView replace the engine data for a first page, append cells
 * for later pages, and update LoadMoreEvent's has-more flag, which gates further paging. Broadcast
 * handlers for likes, comments, replies and rewards find the post's cell by an id derived from the
 * circle id and patch it in place; the like, comment and reply handlers also ask the presenter for
 * that circle's list template. A delete broadcast schedules a full reload on the main thread after
 * a delay, and onDestroy cancels it.
 */
package com.allavio.mall.content.personal_news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.CommentCircleResponse;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3012HandlerCell;
import com.allavio.mall.content.circle.event.CircleBackSupport;
import com.allavio.mall.content.circle.event.ContentExposureEvent;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.personal_news.adapter.EmptyViewAdapter;
import com.allavio.mall.content.personal_news.event.IPersonHomeFragment;
import com.allavio.mall.content.personal_news.event.PersonalHomeCircleBusSupport;
import com.allavio.mall.content.personal_news.mvp.IPersonalHomeCircleContract;
import com.allavio.mall.content.personal_news.mvp.PersonalHomeCirclePresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CardSupport;

import org.json.JSONArray;

import java.util.List;

public class PersonalHomeCircleTemplateFragment extends BaseCircleFragment<IPersonalHomeCircleContract, PersonalHomeCirclePresenter>
        implements IPersonalHomeCircleContract, LoadMoreEvent.OnPreLoadMoreListener, IPersonHomeFragment {

    /**
     * One presenter instance is returned by both getBasePresenter and createPresenter, so params
     * added in onCreate and loadDataByPid land on the same object that sends the requests.
     */
    private final PersonalHomeCirclePresenter mPresenter = new PersonalHomeCirclePresenter();
    private LoadMoreEvent mLoadMoreEvent;
    private CommonPageStatusView mPageStatusView;
    /**
     * Null until the first delete broadcast creates it on the main looper; onDestroy sets it back
     * to null after removing the pending refresh.
     */
    private Handler handler;
    /**
     * Kept in a field so that removeCallbacks in onDestroy gets the same Runnable instance that
     * was posted; a new method reference would not match it.
     */
    private Runnable runnableRefresh = this::httpRequestData;

    private ContentExposureEvent exposureEvent;

    /**
     * The uid travels in the arguments Bundle, so it is still there when onCreate reads it back
     * and hands it to the presenter.
     */
    public static PersonalHomeCircleTemplateFragment newInstance(String uid){
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        PersonalHomeCircleTemplateFragment personalHomeFragment = new PersonalHomeCircleTemplateFragment();
        personalHomeFragment.setArguments(bundle);
        return personalHomeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_personal_circle_fragment_layout;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null if the fragment was built without setArguments; in that case no uid
        // param is added to the presenter.
        if(null != getArguments()){
            String uid = getArguments().getString("uid");
            mPresenter.addParam("uid", uid);
        }

    }

    @Override
    protected void initViews(View rootView, PageAttributeData pageAttributeData) {
        pageAttributeData.setPageName("person_home");
        mPageStatusView = rootView.findViewById(R.id.content_personal_news_circle_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // mRecyclerView is a field of BaseCircleFragment, and this is the list that the Tangram
        // calls in this class lay out.
        mRecyclerView = rootView.findViewById(R.id.content_personal_news_circle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This separate list gets an EmptyViewAdapter with one BaseBean. That gives it exactly one
        // item to render, whatever the Tangram data holds.
        RecyclerView emptyRecycler = rootView.findViewById(R.id.content_personal_news_empty_list);
        emptyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // This single LoadMoreEvent both listens for scrolling, calling back into this fragment as
        // its OnPreLoadMoreListener, and stores the has-more flag that loadMoreData checks.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);

        // Added as a second scroll listener on the same list. handledEmptyView also calls its
        // initExposure after an empty first page.
        exposureEvent = new ContentExposureEvent(getActivity());
        mRecyclerView.addOnScrollListener(exposureEvent);

        EmptyViewAdapter emptyViewAdapter = new EmptyViewAdapter();
        emptyRecycler.setAdapter(emptyViewAdapter);
        emptyViewAdapter.addData(new BaseBean());
    }

    @Override
    protected void engineInitComplete(TangramEngine engine) {
        super.engineInitComplete(engine);
        // Support services are registered only after super has set up the engine. The bus support
        // receives this fragment so that bus events can call back into it.
        mTangramEngine.register(CardSupport.class, new CircleBackSupport());
        mTangramEngine.register(BusSupport.class, new PersonalHomeCircleBusSupport(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null != handler){
            // Removing the callback stops a delayed refresh from firing after the fragment is
            // destroyed.
            handler.removeCallbacks(runnableRefresh);
            runnableRefresh = null;
            handler = null;
        }
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean itemClickBean) { }

    /**
     * true is the full reload that refresh, publish, pid and delete paths use; loadMoreData passes
     * false to fetch the next page.
     */
    public void httpRequestData() {
        mPresenter.httpRequestCircleData(true);
    }

    @Override
    public void loadMoreData() {
        // Once a response reports hasNext false, scrolling to the end sends no more requests until
        // a reload sets the flag again.
        if(mLoadMoreEvent.isHasMoreData()) {
            mPresenter.httpRequestCircleData(false);
        }
    }

    @Override
    public void circlePublishBroadcast(String cardId) {
        httpRequestData();
    }

    /**
     * 删除圈子成功
     * @param circleId 动态ID
     * @param cardId 删除的Card的ID
     */
    @Override
    public void deleteCircleBroadcast(String circleId, String cardId) {
        super.deleteCircleBroadcast(circleId, cardId);
        if(null == handler){
            handler = new Handler(Looper.getMainLooper());
        }
        // The reload waits 1200 ms after the delete. A second delete inside that window posts the
        // runnable again, so two reloads will run.
        handler.postDelayed(runnableRefresh, 1200);
    }

    @Override
    public void handledDataComplete(String message) {
        // Only ends the loading state and leaves the has-more flag as it was.
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledEmptyView(PaginationBean paginationBean, String message, JSONArray jsonArray) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // Only an empty first page clears the engine data and shows the no-content status with the
        // server message. An empty later page just updates paging via hasNext.
        if(paginationBean.isFirstPage()){
            mTangramEngine.setData(jsonArray);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
            mPageStatusView.setPageTitle(message);
            ///初始化子元素的曝光事件
            exposureEvent.initExposure(mRecyclerView);
        }
    }

    @Override
    public void handledTemplateData(PaginationBean paginationBean, JSONArray jsonArray) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // Clears any no-content status left from an earlier empty first page.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // A first page replaces every cell through setData. Later pages are parsed into cells and
        // appended to the end.
        if(paginationBean.isFirstPage()){
            mTangramEngine.setData(jsonArray);
        }else{
            List<BaseCell> baseCellList = mTangramEngine.parseData(jsonArray);
            mTangramEngine.appendBatchWith(baseCellList);
        }
    }

    @Override
    public void likeCircleBroadcast(String circleId, LikeResponse response) {
        //修改Cell
        String cellId = CircleDataParse.getCircleListHandler3012Id(circleId);
        // The instanceof check also covers a null result when the post is not loaded. In that case
        // only the presenter request below runs.
        BaseCell findCell  = mTangramEngine.findCellById(cellId);
        if(findCell instanceof CircleTemplate3012HandlerCell){
            CircleTemplate3012HandlerCell targetCell = (CircleTemplate3012HandlerCell) findCell;
            targetCell.updateLikeStatus(response);
        }
        // This request for the circle's list template is sent even when no matching cell was
        // found.
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void commentCircleBroadcast(String circleId, CommentCircleResponse response) {
        //修改Cell
        String cellId = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell findCell = mTangramEngine.findCellById(cellId);
        if(findCell instanceof CircleTemplate3012HandlerCell){
            CircleTemplate3012HandlerCell targetCell = (CircleTemplate3012HandlerCell) findCell;
            targetCell.updateCommentStatus(response);
        }
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void createReplyBroadcast(String circleId, JSONObject jsonObject) {
        String cellId = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell findCell = mTangramEngine.findCellById(cellId);
        if(findCell instanceof CircleTemplate3012HandlerCell){
            CircleTemplate3012HandlerCell targetCell = (CircleTemplate3012HandlerCell) findCell;
            // The new count is read as a string from the "comment_number" key of the broadcast
            // payload.
            targetCell.updateCommentNumber(jsonObject.getString("comment_number"));
        }
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void handleLikeCommentTemplate(String circleId, String cardId, JSONObject data) {
        super.handleLikeCommentTemplate(circleId, cardId, data);
        String cellId = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell owerCell = mTangramEngine.findCellById(cellId);
        // The index is -1 when the post's cell is missing or belongs to no card, so nothing is
        // inserted or changed.
        int owerCellIndex = null == owerCell ? -1 : mTangramEngine.findCardIdxFor(owerCell);
        if(owerCellIndex < 0){
            ///找不到上下文对象，不做处理
            return;
        }
        // cardId names the like/comment card that sits under the post; whether it already exists
        // decides between update and insert.
        Card findCard = mTangramEngine.getCardById(cardId);
        //对Card数据进行多层判断
        if(null != findCard){
            ///自己找到了，判断服务器是否正确响应了
            com.alibaba.fastjson.JSONArray ja = mPresenter.mDataParse.generateCell3010Items(data);
            // A null result from generateCell3010Items removes the existing card.
            if (null == ja) {
                ///服务器没有响应进行移除就ok
                super.removeCard(findCard);
            } else {
                ///服务器正常响应了，则更新里面的数据
                String likeCellId = String.format("%s_like", cardId);
                // The like cell is looked up before setCells replaces the card's cells; its
                // adapter position then picks the spot to refresh.
                BaseCell likeCell = mTangramEngine.findCellById(likeCellId);
                findCard.setCells(mTangramEngine.parseComponent(mPresenter.mDataParse.getData(ja)));
                mTangramEngine.refresh(mTangramEngine.getPositionByItem(likeCell));
            }
        } else {
            ///没有找到，自己的需要进行添加
            JSONObject jo = mPresenter.mDataParse.generateCard3010Template_(data);
            // A new card is inserted right after the owner's card. For example, if the post is in
            // card 3, the new card goes to index 4. When the template is null, nothing is
            // inserted.
            if (null != jo) {
                mTangramEngine.insertBatchWith(owerCellIndex + 1, mTangramEngine.parseSingleData(mPresenter.mDataParse.getData(jo)));
            }
        }
    }

    @Override
    public void circleRewardSucceedBroadcast(String circleId, String rewardResult) {
        super.circleRewardSucceedBroadcast(circleId, rewardResult);
        // Unlike the like and comment handlers, a reward only updates the cell and sends no
        // presenter request.
        String cellId = CircleDataParse.getCircleListHandler3012Id(circleId);
        BaseCell findCell = mTangramEngine.findCellById(cellId);
        if(findCell instanceof CircleTemplate3012HandlerCell){
            CircleTemplate3012HandlerCell targetCell = (CircleTemplate3012HandlerCell) findCell;
            targetCell.handledRewardResult(rewardResult);
        }
    }

    @Override
    public void loadDataByPid(String pid) {
        ///添加pid参数
        mPresenter.addParam("pid", pid);
        ///重新请求
        httpRequestData();
    }

    /**
     * 需要返回当前正在显示的Cell
     */
    @Override
    public BaseCell<?> findFirstVisibleCell() {
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is laid
        // out, so a negative value means there is no visible cell.
        int currentFirstVisibleItemPosition = mTangramEngine.getLayoutManager().findFirstVisibleItemPosition();
        if(currentFirstVisibleItemPosition < 0){
            return null;
        }
        return mTangramEngine.getAdapter().getItemByPosition(currentFirstVisibleItemPosition);
    }


}
