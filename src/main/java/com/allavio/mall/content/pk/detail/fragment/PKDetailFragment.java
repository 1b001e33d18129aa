/*
 * Builds a PK detail screen with a collapsing app bar (a header view plus a circle post list)
 * above a tab bar bound to a four-page view pager. The ParamBean travels as JSON text through the
 * fragment arguments and is parsed in onCreate, which hands it to the presenter. onActivityCreated
 * then shows placeholder tabs and asks the presenter for data. The presenter calls back
 * handledHeadBean to fill the header, tab counts and title, and createChildFragment to build the
 * pages. It calls handledTemplateData or handledEmptyView to fill the post list and, after a 300
 * ms delay, resize the app bar. App bar scroll offsets are forwarded to the host activity.
 */
package com.allavio.mall.content.pk.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3011HandlerCell;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.detail_news.CircleDetailNewsActivity;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.bean.PkDetailBean;
import com.allavio.mall.content.pk.detail.listener.IPKDActivity;
import com.allavio.mall.content.pk.detail.mvp.IPKDetailView;
import com.allavio.mall.content.pk.detail.mvp.PKDetailPresenter;
import com.allavio.mall.content.pk.detail.view.PKDetailHeadView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class PKDetailFragment extends BaseCircleFragment<IPKDetailView, PKDetailPresenter> implements IPKDetailView, AppBarLayout.OnOffsetChangedListener {
    /**
     * One instance is returned by both getBasePresenter and createPresenter, so the base class and
     * the MVP wiring share the object that holds the params.
     */
    private final PKDetailPresenter presenter = new PKDetailPresenter();

    private AppBarLayout appBarLayout;
    private IPKDActivity ipkdActivity;
    private PKDetailHeadView detailHeadView;
    private PKDNewsFragment pkdRankFragment;
    private PKDPlanFragment planFragment;
    private PKDNewsFragment pkdNewsFragment;
    private PKDSupportFragment pkdSupportFragment;
    private ParamBean paramBean;

    private SlideViewPager mViewPager;
    private GeneralTabLayout mTabContent;
    /**
     * Page order must match the label order in setTabData: rank, plan, news, support.
     */
    private final List<BaseMallFragment> mFragments = new ArrayList<>(4);
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    /**
     * Stays null until handledHeadBean runs; showShareDialog checks this.
     */
    private PkDetailBean mPkDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_fragment_layout;
    }

    /**
     * The bean is stored as its toString text, which onCreate parses with fastjson, so that text
     * has to be JSON; with a null bean no arguments are set and onCreate skips param setup.
     */
    public static PKDetailFragment newInstance(ParamBean paramBean) {
        PKDetailFragment fragment = new PKDetailFragment();
        if(paramBean != null){
            Bundle bundle = new Bundle();
            bundle.putString("param", paramBean.toString());
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected PKDetailPresenter getBasePresenter() {
        return presenter;
    }

    @Override
    public PKDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used only when it implements IPKDActivity; otherwise title and scroll
        // callbacks are skipped.
        if(context instanceof IPKDActivity){
            ipkdActivity = (IPKDActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String paramJsonString = getArguments().getString("param");
            paramBean = new ParamBean(JSON.parseObject(paramJsonString));
            // The presenter needs the params before httpRequestData runs in onActivityCreated.
            presenter.putParam(paramBean);
        }
    }


    @Override
    protected void initViews(View view) {
        // Bound to the main looper, so posted runnables touch views on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());


        appBarLayout = view.findViewById(R.id.content_pk_detail_appbar);
        appBarLayout.addOnOffsetChangedListener(this);

        detailHeadView = view.findViewById(R.id.content_pk_detail_header);

        mRecyclerView = view.findViewById(R.id.content_pk_detail_circle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list does not take scroll events inside the app bar; its
        // measured height is later added into the app bar height.
        mRecyclerView.setNestedScrollingEnabled(false);


        mViewPager = view.findViewById(R.id.content_pk_detail_viewpager);
        mTabContent = view.findViewById(R.id.content_pk_detail_tab);
        mTabContent.bindViewPager(mViewPager);
        // With four pages, a limit of three on each side keeps every page alive once it is
        // created.
        mViewPager.setOffscreenPageLimit(3);

        CollapsingToolbarLayout collapsingToolbarLayout = view.findViewById(R.id.content_pk_detail_collapsing_toolbar);
        // The collapse stops at status bar height plus 50dp; for example 63 px plus 150 px at
        // density 3 leaves a 213 px strip.
        collapsingToolbarLayout.setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 50.0F));


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Four entries with empty counts, so the tab bar is filled before data arrives.
        setTabData("", "");
        presenter.httpRequestData();
    }

    /**
     * Each label is its name, a space, then the count; a rank of "12" gives the first name
     * followed by " 12", and the last two labels always end in a space.
     */
    private void setTabData(String pkRank, String pkRound) {
        String[] strings = {"排名", "场次", "最新", "我支持的"};
        mTabItemBeans.clear();
        mTabItemBeans.add(new ItemTextBean(String.format("%s %s", strings[0], pkRank)));
        mTabItemBeans.add(new ItemTextBean(String.format("%s %s", strings[1], pkRound)));
        mTabItemBeans.add(new ItemTextBean(String.format("%s %s", strings[2], "")));
        mTabItemBeans.add(new ItemTextBean(String.format("%s %s", strings[3], "")));
        mTabContent.setData(mTabItemBeans);
    }

    @Override
    public void handledHeadBean(PkDetailBean pkDetailBean) {
        mPkDetailBean = pkDetailBean;
        detailHeadView.bindBean(pkDetailBean.getHeader());
        // The rank and round counts from the response replace the placeholder labels.
        setTabData(pkDetailBean.getRankNum(), pkDetailBean.getRoundNum());

        if(ipkdActivity != null){
            if(pkDetailBean.getHeader() != null){
                ipkdActivity.setTitle(pkDetailBean.getHeader().getTopicName());
            }

        }
    }

    @Override
    public void createChildFragment(String gameId) {
        // game_id is written into this fragment's own ParamBean before copying, so all four pages
        // get it. Plan and support share that instance, while rank and news get copies that differ
        // only by sort_type, score or time.
        paramBean.putParam("game_id", gameId);
        planFragment = PKDPlanFragment.newInstance(paramBean);


        pkdSupportFragment = PKDSupportFragment.newInstance(paramBean, false);

        ParamBean paramBean2 = paramBean.copy();
        paramBean2.putParam("sort_type", "score");
        pkdRankFragment = PKDNewsFragment.newInstance(paramBean2, true);

        ParamBean paramBean3 = paramBean.copy();
        paramBean3.putParam("sort_type", "time");
        pkdNewsFragment = PKDNewsFragment.newInstance(paramBean3, false);


        // Clearing first means a repeat call replaces the pages instead of appending to them.
        mFragments.clear();

        mFragments.add(pkdRankFragment);
        mFragments.add(planFragment);
        mFragments.add(pkdNewsFragment);
        mFragments.add(pkdSupportFragment);

        // The pager exists only after initViews, so the adapter is attached only when views are
        // present.
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(mFragments));
            mViewPager.setAdapter(new FragmentPagerAdapter<BaseMallFragment>(getChildFragmentManager(), mFragments));
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if(ipkdActivity != null){
            ipkdActivity.appBarScrolled(i);
        }
    }

    @Override
    public void handledEmptyView(PaginationBean paginationBean, String pid, JSONArray tipsArray) {
        super.handledEmptyView(paginationBean, pid, tipsArray);
        // The 300 ms delay lets layout run first; the app bar then returns to wrap content.
        // removeCallbacks(this) drops any other pending post of the same runnable.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //当没有图鉴的时候，自适应高度

                ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                appBarLayout.setLayoutParams(layoutParams);
                getHandler().removeCallbacks(this);
            }
        }, 300);
    }

    @Override
    public void handledTemplateData(PaginationBean paginationBean, JSONArray tipsArray) {
        // A preload starts when 30 cards remain.
        mTangramEngine.setPreLoadNumber(30);   // 设置预加载,还有30个卡片时预加载
        mTangramEngine.setData(tipsArray);

        // The delay gives the list time to measure the new data before its height is read.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //设置appbar的高度

                //帖子图鉴的总高度
                int listHeight = mRecyclerView.getMeasuredHeight() + detailHeadView.getMeasuredHeight();

                //设置Appbar的高度
                ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
                // For example, a list measuring 1800 px plus a 600 px header gives a 2400 px app
                // bar, so the whole post list sits in the collapsing area above the pager.
                layoutParams.height = listHeight;
                appBarLayout.setLayoutParams(layoutParams);

                getHandler().removeCallbacks(this);
            }
        }, 300);
    }

    @Override
    public void likeCircleBroadcast(String pid, LikeResponse likeResponse) {
        // The post's 3011 handler cell is found by a derived id, its like state is updated in
        // place, and then the list template for that post is requested again.
        String id3011 = CircleDataParse.getCircleListHandler3011Id(pid);
        BaseCell baseCell = mTangramEngine.findCellById(id3011);
        if (baseCell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) baseCell).updateLikeStatus(likeResponse);
        }
        getBasePresenter().httpListTemplate(pid);

    }


    @Override
    public void circleRewardSucceedBroadcast(String pid, String result) {
        super.circleRewardSucceedBroadcast(pid, result);
        // Same cell lookup as for likes, but the reward result text is passed to the cell.
        String id3011 = CircleDataParse.getCircleListHandler3011Id(pid);
        BaseCell baseCell = mTangramEngine.findCellById(id3011);
        if (baseCell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) baseCell).handledRewardResult(result);
        }
    }



    @Override
    public void showCommentDialog(String pid, HashMap<String, String> payParam) {
        // After the base handling, the dialog is handed to CircleDetailNewsActivity when that is
        // the host; other hosts get nothing more.
        super.showCommentDialog(pid, payParam);
        //这里交给CircleDetailNewsActivity处理
        if(getActivity() instanceof CircleDetailNewsActivity){
            CircleDetailNewsActivity publishImageAFatherActivity = (CircleDetailNewsActivity) getActivity();
            publishImageAFatherActivity.showCommentDialog();
        }
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean targetCallBackBean) {
        //这里不处理条目点击
    }

    /**
     * Does nothing until header data has arrived; it shares the bean's share object with the
     * source tag "pk_detail".
     */
    public void showShareDialog(){
        if(mPkDetailBean == null){
            return;
        }
        EpetRouter.goShareByShareObject(getContext(), mPkDetailBean.getShareObject(), "pk_detail");
    }
}
