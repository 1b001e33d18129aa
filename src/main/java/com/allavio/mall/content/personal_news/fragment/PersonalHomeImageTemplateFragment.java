/*
 * Shows one user's image posts on a personal home page in a Tangram-driven RecyclerView, with
 * paging started by scrolling. The presenter gets the "uid" from the fragment arguments in
 * onCreate and an optional "pid" through loadDataByPid. Reloads call httpRequestImageData(true),
 * and paging calls it with false only while LoadMoreEvent reports more data. The presenter
 * callbacks replace the engine data for a first page, append parsed cells for later pages, set the
 * has-more flag from the pagination, and switch the status view between default and no-content.
 */
package com.allavio.mall.content.personal_news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.event.CircleBackSupport;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.personal_news.event.IPersonHomeFragment;
import com.allavio.mall.content.personal_news.mvp.IPersonalHomeImageContract;
import com.allavio.mall.content.personal_news.mvp.PersonalHomeImagePresenter;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.core.adapter.GroupBasicAdapter;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.CardSupport;

import org.json.JSONArray;

import java.util.List;

public class PersonalHomeImageTemplateFragment extends BaseCircleFragment<IPersonalHomeImageContract, PersonalHomeImagePresenter>
        implements IPersonalHomeImageContract, LoadMoreEvent.OnPreLoadMoreListener, IPersonHomeFragment {


    /**
     * The same instance is returned by getBasePresenter and createPresenter, so the uid and pid
     * params reach the presenter that sends the requests.
     */
    private final PersonalHomeImagePresenter  mPresenter = new PersonalHomeImagePresenter();
    private LoadMoreEvent mLoadMoreEvent;
    private CommonPageStatusView mPageStatusView;


    /**
     * The uid travels in the arguments Bundle and is read back in onCreate.
     */
    public static PersonalHomeImageTemplateFragment newInstance(String uid){
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        PersonalHomeImageTemplateFragment personalHomeFragment = new PersonalHomeImageTemplateFragment();
        personalHomeFragment.setArguments(bundle);
        return personalHomeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_personal_image_fragment_layout;
    }

    @Override
    protected PersonalHomeImagePresenter getBasePresenter() {
        return mPresenter;
    }

    @Override
    public IMvpPresenter<IPersonalHomeImageContract> createPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, no uid param is added to the presenter.
        if(null != getArguments()){
            String uid = getArguments().getString("uid");
            mPresenter.addParam("uid", uid);
        }
    }

    @Override
    protected void initViews(View rootView, PageAttributeData pageAttributeData) {
        pageAttributeData.setPageName("person_home");
        mPageStatusView = rootView.findViewById(R.id.content_personal_news_image_status);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // mRecyclerView is a field of BaseCircleFragment, and it is the list the Tangram calls
        // below fill.
        mRecyclerView = rootView.findViewById(R.id.content_personal_news_image_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This listener also stores the has-more flag that loadMoreData reads; the fragment itself
        // is its pre-load callback.
        mLoadMoreEvent = new LoadMoreEvent(this);
        mRecyclerView.addOnScrollListener(mLoadMoreEvent);
    }

    @Override
    public void onViewPagerSelected(int position) {
        super.onViewPagerSelected(position);
    }

    @Override
    protected void engineInitComplete(TangramEngine engine) {
        super.engineInitComplete(engine);
        // The card support is registered only after super has set up the engine.
        mTangramEngine.register(CardSupport.class, new CircleBackSupport());
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean itemClickBean) { }

    /**
     * true requests a full reload; loadMoreData passes false for the next page.
     */
    public void httpRequestData() {
        mPresenter.httpRequestImageData(true);
    }

    @Override
    public void loadMoreData() {
        // After a response with hasNext false, scrolling sends no request until a reload sets the
        // flag again.
        if(mLoadMoreEvent.isHasMoreData()) {
            mPresenter.httpRequestImageData(false);
        }
    }

    @Override
    public void circlePublishBroadcast(String cardId) {
        httpRequestData();
    }

    @Override
    public void handledDataComplete(String message) {
        // Only ends the loading state; the has-more flag is left unchanged.
        mLoadMoreEvent.loadDataComplete();
    }

    @Override
    public void handledEmptyView(PaginationBean paginationBean, String message, JSONArray jsonArray) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // Only an empty first page replaces the engine data and shows the no-content status with
        // the message. An empty later page only updates paging.
        if(paginationBean.isFirstPage()){
            mTangramEngine.setData(jsonArray);
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_CONTENT);
            mPageStatusView.setPageTitle(message);
        }
    }

    @Override
    public void handledTemplateData(PaginationBean paginationBean, JSONArray jsonArray) {
        mLoadMoreEvent.loadDataComplete();
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // Resets a no-content status left from an earlier empty first page.
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        // A first page replaces every cell; later pages are parsed into cells and appended to the
        // end.
        if(paginationBean.isFirstPage()){
            mTangramEngine.setData(jsonArray);
        }else{
            List<BaseCell> baseCellList = mTangramEngine.parseData(jsonArray);
            mTangramEngine.appendBatchWith(baseCellList);
        }
    }

    /**
     * Adds "pid" to the presenter's params and then does a full reload, so the next request starts
     * again from the first page.
     */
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
        int currentFirstVisibleItemPosition = mTangramEngine.getLayoutManager().findFirstVisibleItemPosition();
        // A negative value (RecyclerView.NO_POSITION) means nothing is laid out yet, so there is
        // no cell to return.
        if(currentFirstVisibleItemPosition < 0){
            return null;
        }
        GroupBasicAdapter<Card, BaseCell> adapter = mTangramEngine.getAdapter();
        // A missing adapter also yields null, the same as having no visible position.
        if(null != adapter){
            return adapter.getItemByPosition(currentFirstVisibleItemPosition);
        }
        return null;
    }

}
