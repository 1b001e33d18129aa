/*
 * Drives the news detail page. A Tangram-rendered header list sits inside an AppBarLayout, which
 * is resized after data arrives. Below it, a ViewPager bound to a tab layout holds a comment page
 * at index 0 and a like page at index 1. onCreate primes the shared presenter from the "param"
 * argument, and onActivityCreated pushes the bottom input style to the activity and requests the
 * page data. Presenter callbacks then update header cells, the tab titles and counts, and the like
 * list. Toolbar data and scroll offsets go to an ICDNFragmentActivity host, and the liked state
 * goes to CircleDetailNewsActivity through commentStyleBean.
 */
package com.allavio.mall.content.detail_news.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3011HandlerCell;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.comment.fragment.CommentReplyFragment;
import com.allavio.mall.content.comment.listener.CommentReplyNumListener;
import com.allavio.mall.content.detail_news.CircleDetailNewsActivity;
import com.allavio.mall.content.detail_news.bean.CDNewsParamBean;
import com.allavio.mall.content.detail_news.bean.CNDUserBean;
import com.allavio.mall.content.detail_news.listener.ICDNFragmentActivity;
import com.allavio.mall.content.detail_news.mvp.CircleDetailNewsPresenter;
import com.allavio.mall.content.detail_news.mvp.ICircleDetailNewsView;
import com.allavio.mall.content.widget.BottomInputView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 最新发现的详情页面：带评论列表的新的发现详情页面
 */
public class CircleDetailNewsFragment extends BaseCircleFragment<ICircleDetailNewsView, CircleDetailNewsPresenter>
        implements ICircleDetailNewsView, CommentReplyNumListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * A single instance, returned by both createPresenter and getBasePresenter, so the base class
     * and this fragment work on the same presenter state (paramBean, newsDataParser).
     */
    private final CircleDetailNewsPresenter homePresenter = new CircleDetailNewsPresenter();
    private GeneralTabLayout     mTabContent;
    private SlideViewPager       mViewPager;
    private AppBarLayout         appBarLayout;
    /**
     * Stays null unless the attaching context implements the interface, so every use below checks
     * for null first.
     */
    private ICDNFragmentActivity icdnFragmentActivity;

    /**
     * Both are created in initViews. handledTemplateData posts the app-bar resize on this handler,
     * and onDestroyView removes any pending post so that it cannot touch views that no longer
     * exist.
     */
    private Handler  mHandler;
    private MyRunnable mRunnable;

    /**
     * The param bean travels as its toString form under "param". With a null bean no arguments are
     * set, and onCreate then skips createParams.
     */
    public static CircleDetailNewsFragment newInstance(CDNewsParamBean paramBean) {
        CircleDetailNewsFragment fragment = new CircleDetailNewsFragment();
        if (paramBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("param", paramBean.toString());
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.content_circle_detail_news_20211030_fragment_layout;
    }

    @Override
    public CircleDetailNewsPresenter createPresenter() {
        return homePresenter;
    }

    @Override
    protected CircleDetailNewsPresenter getBasePresenter() {
        return homePresenter;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ICDNFragmentActivity) {
            this.icdnFragmentActivity = (ICDNFragmentActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onActivityCreated calls notifyActivityComment, which pushes nothing
        // while this is still null.
        commentStyleBean = new BottomInputView.IStyle();
        if (getArguments() != null) {
            getBasePresenter().createParams(getArguments().getString("param"));
        }
    }

    /**
     * Order matters: index 0 is the comment page and index 1 is the like page. This matches
     * titles, the tab items built by setTabData, and the page-index checks in
     * showCommentReplyCallBack.
     */
    private final List<BaseMallFragment> mFragments = new ArrayList<>(2);
    private final String[]               titles     = {"评论", "喜欢"};
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private void initFragment() {
        mFragments.clear();
        mFragments.add(mCommentReplyFragment);
        mFragments.add(CircleDetailNewsLikeFragment.newInstance(getBasePresenter().paramBean));
        // A limit of 2 covers both pages, so neither fragment is destroyed when the other is
        // shown.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragments));
        mViewPager.setAdapter(new FragmentPagerAdapter<>(getChildFragmentManager(), mFragments));
        // Registers this fragment so that comment totals arrive through showCommentReplyCallBack.
        mCommentReplyFragment.setCommentReplyNumListener(this);
    }

    /**
     * Initialized at construction, so it exists before initFragment adds it and before any caller
     * uses getCommentReplyFragment.
     */
    private final CommentReplyFragment mCommentReplyFragment = new CommentReplyFragment();

    @Override
    protected void initViews(View view, PageAttributeData pageAttributeData) {
        pageAttributeData.setPageName("circle_detail");
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable();

        appBarLayout = view.findViewById(R.id.content_circle_detail_news_appbar);
        appBarLayout.addOnOffsetChangedListener(this);

        mRecyclerView = view.findViewById(R.id.content_circle_detail_news_header);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The header list sends no nested scroll events to its parent. Its measured height is used
        // later to size the app bar.
        mRecyclerView.setNestedScrollingEnabled(false);


        mViewPager = view.findViewById(R.id.content_circle_detail_news_viewpager);
        mViewPager.setScrollMode(SlideViewPager.SCROLL_MODE_NONE);
        mTabContent = view.findViewById(R.id.content_circle_detail_news_tab);
        mTabContent.bindViewPager(mViewPager);


        // Must run after mViewPager has been looked up, because initFragment configures the pager.
        initFragment();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pushes the initial style, which is not liked, before any data arrives; handlerLikeNum
        // pushes it again once the real state is known.
        notifyActivityComment();
        getBasePresenter().httpRequestCircleData();
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void handledTemplateData(PaginationBean paginationBean, JSONArray dataArray) {
        mTangramEngine.setPreLoadNumber(30);
        mTangramEngine.setData(dataArray);
        // Delays the resize by 300 ms so the header has laid out the new cells before MyRunnable
        // reads its measured height.
        mHandler.postDelayed(mRunnable, 300);
    }

    @Override
    public void likeCircleBroadcast(String aid, LikeResponse response) {
        // The cell id is derived from the article id. Only a CircleTemplate3011HandlerCell found
        // under that id gets the new like status; any other cell type is left alone.
        final String cellId = CircleDataParse.getCircleListHandler3011Id(aid);
        final BaseCell<?> baseCell = mTangramEngine.findCellById(cellId);
        if (baseCell instanceof CircleTemplate3011HandlerCell) {
            final CircleTemplate3011HandlerCell handlergCell = (CircleTemplate3011HandlerCell) baseCell;
            handlergCell.updateLikeStatus(response);
        }
        // 把最新的发现页刷新一下
        getBasePresenter().httpListTemplate(aid);
        // 更新喜欢数量
        handlerLikeNum(response.isLiked(), String.valueOf(response.getLikes_num()));
        //更新列表
        for(BaseMallFragment fragment:mFragments){
            // Only the like page is refreshed. refreshData reloads it from page 1, so the new
            // liker appears at the top.
            if(fragment instanceof CircleDetailNewsLikeFragment){
                ((CircleDetailNewsLikeFragment)fragment).refreshData();
            }
        }
    }

    @Override
    public void circleRewardSucceedBroadcast(String circleId, String dataString) {
        // The base class handles the reward first, then the matching 3011 handler cell is given
        // the raw result string.
        super.circleRewardSucceedBroadcast(circleId, dataString);
        final String cellId = CircleDataParse.getCircleListHandler3011Id(circleId);
        final BaseCell<?> baseCell = mTangramEngine.findCellById(cellId);
        if(baseCell instanceof CircleTemplate3011HandlerCell){
            ((CircleTemplate3011HandlerCell) baseCell).handledRewardResult(dataString);
        }
    }

    public CommentReplyFragment getCommentReplyFragment() {
        return mCommentReplyFragment;
    }


    @Override
    public void showCommentReplyCallBack(int commentSum) {
        mCommentNum = commentSum;
        // Edits only the first tab's text in place, and only once setTabData has filled the list.
        // For example, 5 comments give "评论 5", while 0 gives "评论 " with a trailing space.
        if (!mTabItemBeans.isEmpty() && mTabItemBeans.get(0) instanceof ItemTextBean) {
            ((ItemTextBean) mTabItemBeans.get(0)).setText(String.format("%s %s", titles[0], mCommentNum == 0 ? "" : mCommentNum));
            mTabContent.notifyDataSetChanged();
        }

        // A new comment total switches the pager back to the comment page if the like page is
        // showing.
        if (mViewPager.getCurrentItem() == 1) {
            mViewPager.setCurrentItem(0);
        }
    }



    /**
     * Shared by showCommentReplyCallBack and handlerCommentNum. setTabData reads it together with
     * mLikeNum.
     */
    private int mCommentNum = 0;

    @Override
    public void handlerCommentNum(String commentSum) {
        // An empty string leaves the count and the tabs untouched. A non-numeric string makes
        // Integer.parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(commentSum)) {
            return;
        }
        mCommentNum = Integer.parseInt(commentSum);
        setTabData();
    }


    private int mLikeNum    = 0;

    /**
     * 处理发现被喜欢的数量回调：这里只需要处理tab的喜欢数
     * 和 底部处理的是否喜欢
     */
    @Override
    public void handlerLikeNum(boolean isLike, String commentSum) {
        // The liked state is stored and pushed before the empty check, so the bottom bar updates
        // even when no count is given.
        commentStyleBean.setLiked(isLike);
        notifyActivityComment();

        if (TextUtils.isEmpty(commentSum)) {
            return;
        }
        mLikeNum = Integer.parseInt(commentSum);
        setTabData();
    }

    /**
     * Rebuilds both tab items from the current counts and hands the whole list to the tab layout.
     * For example, 3 comments and 0 likes give "评论 3" and "喜欢 ".
     */
    private void setTabData(){
        mTabItemBeans.clear();
        //评论
        final String commentTitle = String.format("%s %s",titles[0],mCommentNum == 0 ? "":mCommentNum);
        mTabItemBeans.add(new ItemTextBean(commentTitle));
        //喜欢
        final String likeTitle = String.format("%s %s",titles[1],mLikeNum == 0 ? "":mLikeNum);
        mTabItemBeans.add(new ItemTextBean(likeTitle));
        mTabContent.setData(mTabItemBeans);
    }


    /**
     * Public and handed to the activity by reference through bindInputStyle. The liked flag set on
     * it is re-sent by notifyActivityComment.
     */
    public BottomInputView.IStyle commentStyleBean;

    /**
     * 重写父类方法：最新发现的详情需要在底部弹出评论的输入
     *
     * @param targetCode 还使用父类设置的targetCode
     */
    @Override
    public void showCommentDialog(String targetCode, HashMap<String, String> paramMap) {
        // Keeps the base behaviour, then also asks the hosting CircleDetailNewsActivity to open
        // its own bottom comment input.
        super.showCommentDialog(targetCode, paramMap);
        if (getActivity() instanceof CircleDetailNewsActivity) {
            ((CircleDetailNewsActivity) getActivity()).showCommentDialog();
        }
    }


    @Override
    public void handledUserBean(CNDUserBean cndUserBean) {
        if (icdnFragmentActivity != null) {
            icdnFragmentActivity.bindToolBarBean(cndUserBean);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (icdnFragmentActivity != null) {
            icdnFragmentActivity.appBarScrolled(i);
        }

    }


    public void notifyActivityComment() {

        // Does nothing before onCreate has created the style, or when the host is not
        // CircleDetailNewsActivity.
        if (commentStyleBean != null && getActivity() instanceof CircleDetailNewsActivity) {
            ((CircleDetailNewsActivity) getActivity()).bindInputStyle(commentStyleBean);
        }
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean callBackBean) {
    }


    public void onClickBottomLike() {
        // The requested state is the opposite of the presenter's current isLiked value, so each
        // tap toggles the like.
        final boolean likeStatus = !getBasePresenter().newsDataParser.isLiked;
        httpPostLikeCircle(getBasePresenter().paramBean.getAid(), likeStatus,new HashMap<String, String>(1));
    }

    /**
     * Sets the app bar height to the header's measured height plus 40 dp converted to pixels. For
     * example, a 600 px header on a density of 3 gives 600 + 120 = 720 px.
     */
    private class MyRunnable implements Runnable{
        @Override
        public void run() {
            //修改appBarLayout的高度
            final int recyclerViewHeight = mRecyclerView.getMeasuredHeight();
            final ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
            final int topHeight = recyclerViewHeight + ScreenUtils.dip2px(getContext(),40);
            params.height = topHeight;
            appBarLayout.setLayoutParams(params);
            // Also removes any further copies of this runnable still queued from repeated
            // handledTemplateData calls.
            mHandler.removeCallbacks(mRunnable);
        }
    }


}
