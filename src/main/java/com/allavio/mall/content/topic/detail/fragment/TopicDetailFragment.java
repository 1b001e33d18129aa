/*
 * Shows a topic's detail page: a collapsing header with the topic head view and a circle list
 * rendered by the Tangram engine, above a tab strip and pager of child lists. After the views are
 * set up, onActivityCreated hands the parsed arguments to the presenter and starts the request.
 * The presenter then calls back into the handled* methods and createChildFragment. Header state is
 * mirrored to the host activity through IPKDActivity when the host implements it. The app bar
 * height is recomputed 300 ms after template or empty data arrives, so the header and list have
 * been measured first.
 */
package com.allavio.mall.content.topic.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemBadgeTextBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3011HandlerCell;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.circle.fragment.ContentTemplateFragment;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.detail_news.CircleDetailNewsActivity;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.listener.IPKDActivity;
import com.allavio.mall.content.topic.detail.bean.TopicHomeBean;
import com.allavio.mall.content.topic.detail.mvp.ITopicDetailView;
import com.allavio.mall.content.topic.detail.mvp.TopicDetailPresenter;
import com.allavio.mall.content.topic.detail.view.TopicDetailHeadView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.viewpager.SlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class TopicDetailFragment extends BaseCircleFragment<ITopicDetailView, TopicDetailPresenter> implements ITopicDetailView, AppBarLayout.OnOffsetChangedListener {

    /**
     * One presenter instance is returned by both getBasePresenter and createPresenter, so the base
     * class and this fragment share the same request state and params.
     */
    private final TopicDetailPresenter presenter = new TopicDetailPresenter();

    private TopicDetailHeadView detailHeadView;
    private View mCircleGroupView;
    private View mDividerView;

    private AppBarLayout appBarLayout;

    /**
     * Last head data from the presenter; it is null until handledHeadBean runs, so showShareDialog
     * does nothing before then.
     */
    private TopicHomeBean mTopicHomeBean;

    private IPKDActivity ipkdActivity;

    /**
     * Tab labels and pages are kept index-aligned: position i here is the tab for fragment i in
     * mFragmentList, and handlerTargetCallback looks up the page by the pager's current index.
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private SlideViewPager mViewPagerContent;
    private GeneralTabLayout mTabContent;
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.content_topic_detail_fragment_layout;
    }

    public static TopicDetailFragment newInstance(ParamBean paramBean) {
        TopicDetailFragment fragment = new TopicDetailFragment();
        // A null paramBean leaves the fragment without arguments, so onActivityCreated skips
        // putParam and requests without any put params.
        if (paramBean != null) {
            Bundle args = new Bundle();
            args.putString("param", paramBean.toString());
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected TopicDetailPresenter getBasePresenter() {
        return presenter;
    }


    @Override
    public TopicDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ipkdActivity stays null when the host does not implement IPKDActivity; each use below
        // checks for that.
        if (context instanceof IPKDActivity) {
            ipkdActivity = (IPKDActivity) context;
        }
    }


    @Override
    protected void initViews(View view, PageAttributeData pageAttributeData) {
        // The same page name goes to the page attribute data and to the presenter, while child
        // template pages get the separate circle_detail_topic_child name.
        pageAttributeData.setPageName("circle_detail_topic");
        presenter.setPageName("circle_detail_topic");
        mHandler = new Handler(Looper.getMainLooper());
        appBarLayout = view.findViewById(R.id.content_topic_detail_appbar);
        appBarLayout.addOnOffsetChangedListener(this);
        detailHeadView = view.findViewById(R.id.content_topic_detail_head_view);
        mRecyclerView = view.findViewById(R.id.content_topic_detail_circle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off so the list inside the app bar does not scroll by itself; its
        // whole measured height is later added to the app bar height instead.
        mRecyclerView.setNestedScrollingEnabled(false);
        mCircleGroupView = view.findViewById(R.id.content_topic_detail_circle_group);
        mDividerView = view.findViewById(R.id.content_topic_detail_circle_divider);
        mViewPagerContent = view.findViewById(R.id.content_topic_detail_view_pager);
        // A limit of 3 keeps each of the at most three tabs alive once created, so switching tabs
        // does not rebuild them.
        mViewPagerContent.setOffscreenPageLimit(3);
        mTabContent = view.findViewById(R.id.content_topic_detail_table);
        mTabContent.bindViewPager(mViewPagerContent);

        CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.content_topic_detail_collapsing_tool);
        // The collapsed header keeps the status bar plus 50 dp visible; for example, a 72 px
        // status bar and 150 px for 50 dp give a 222 px minimum height.
        collapsingToolbar.setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 50));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            String paramString = getArguments().getString("param");
            // The argument string comes from ParamBean.toString() in newInstance and is parsed
            // back with fastjson, so that string must be JSON for the round trip to work.
            presenter.putParam(new ParamBean(JSON.parseObject(paramString)));
        }
        // The request starts here rather than in initViews, and its results come back through the
        // handled* callbacks and createChildFragment.
        presenter.httpRequestData();
    }


    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        int currentItem = mViewPagerContent.getCurrentItem();
        // The bounds check covers calls made before createChildFragment has filled the list. Only
        // ContentTemplateFragment pages refresh; the similar-topics TopicListFragment page is left
        // as is.
        if (currentItem >= 0 && currentItem < mFragmentList.size()) {
            BaseMallFragment circleTemplateFragment = mFragmentList.get(currentItem);
            if (circleTemplateFragment instanceof ContentTemplateFragment) {
                ((ContentTemplateFragment) circleTemplateFragment).httpRefreshData();
            }
        }
    }


    @Override
    public void handlerItemOnClick(TargetCallBackBean targetCallBackBean) {
    }

    /**
     * 处理头部数据
     */
    @Override
    public void handledHeadBean(TopicHomeBean headBean) {
        this.mTopicHomeBean = headBean;
        detailHeadView.bindBean(headBean);
        if (ipkdActivity != null) {
            // The host's title and mask flag follow the topic head data.
            ipkdActivity.setTitle(headBean.getTopicName(), headBean.isHasMask());
        }
    }

    /**
     * 处理圈子数据
     */
    @Override
    public void handledCircleData(boolean isEmpty) {
        if (mDividerView != null) {
            // An empty circle list hides both the divider and the circle group, removing that part
            // of the header.
            mDividerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        if (mCircleGroupView != null) {
            mCircleGroupView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (ipkdActivity != null) {
            // The offset is forwarded unchanged: 0 when the app bar is fully expanded and negative
            // as it collapses, so the host can adjust its own bar.
            ipkdActivity.appBarScrolled(verticalOffset);
        }
    }


    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        if (mTopicHomeBean != null) {
            // The share is routed with the source tag pk_detail.
            EpetRouter.goShareByShareObject(getContext(),mTopicHomeBean.getShareObject(),"pk_detail");
        }
    }


    /**
     * @Description desc 创建子列表页面
     */
    @Override
    public void createChildFragment(boolean isExistSimilarTabbar, String topicId) {
        // Clearing both lists first lets a repeated call rebuild the tabs and pages rather than
        // append to the old ones.
        mTabItemBeans.clear();
        mFragmentList.clear();
        mTabItemBeans.add(new ItemBadgeTextBean("推荐"));
        mTabItemBeans.add(new ItemBadgeTextBean("最新"));
        if (isExistSimilarTabbar) {
            mTabItemBeans.add(new ItemBadgeTextBean("相似话题"));
        }
        mTabContent.setData(mTabItemBeans);
        JSONObject jsonObject = new JSONObject();
        // Both template pages get the same topic_ids param string and differ only in menu type:
        // topic_recommend for the first tab and topic for the second.
        jsonObject.put("topic_ids", topicId);

        MenuBean recommendBean = new MenuBean();
        recommendBean.setType("topic_recommend");
        recommendBean.setParam(jsonObject.toString());
        mFragmentList.add(ContentTemplateFragment.newInstance("circle_detail_topic_child", recommendBean, true));

        MenuBean latestBean = new MenuBean();
        latestBean.setType("topic");
        latestBean.setParam(jsonObject.toString());
        mFragmentList.add(ContentTemplateFragment.newInstance("circle_detail_topic_child", latestBean, false));

        if (isExistSimilarTabbar) {
            // The third page is added only when the similar tab was added, which keeps the tab and
            // page counts equal at 2 or 3.
            mFragmentList.add(TopicListFragment.newInstance(topicId));
        }
        mViewPagerContent.setAdapter(new FragmentPagerAdapter<>(getChildFragmentManager(), mFragmentList));
        mViewPagerContent.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragmentList));
        // Index 1 opens the second tab, the latest list, rather than the recommended one.
        mViewPagerContent.setCurrentItem(1);
    }


    @Override
    public void handledEmptyView(PaginationBean paginationBean, String title, JSONArray templateListArray) {
        super.handledEmptyView(paginationBean, title, templateListArray);
        // After 300 ms the app bar drops any fixed height set by handledTemplateData and wraps its
        // content, because there is no list to measure.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                appBarLayout.setLayoutParams(layoutParams);
                getHandler().removeCallbacks(this);
            }
        }, 300);
    }

    @Override
    public void handledTemplateData(PaginationBean paginationBean, JSONArray templateListArray) {
        // The Tangram engine renders the template JSON into mRecyclerView with a preload number of
        // 30.
        mTangramEngine.setPreLoadNumber(30);
        mTangramEngine.setData(templateListArray);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The height is the list plus the head view plus 48 dp. For example, a 600 px
                // list, a 400 px head and 48 dp converted to 144 px give 1144 px. Measuring waits
                // 300 ms so the newly set data has been laid out.
                int height = mRecyclerView.getMeasuredHeight() + detailHeadView.getMeasuredHeight() + ScreenUtils.dip2px(getContext(), 48);
                ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
                layoutParams.height = height;
                appBarLayout.setLayoutParams(layoutParams);
                if (mHandler != null) {
                    mHandler.removeCallbacks(this);
                }
            }
        }, 300);
    }

    @Override
    public void likeCircleBroadcast(String circleId, LikeResponse likeResponse) {
        // The like state is shown by a separate 3011 handler cell whose id is derived from the
        // circle id. That cell is updated in place when present, and then the presenter refetches
        // that circle's list template.
        String circle3011Id = CircleDataParse.getCircleListHandler3011Id(circleId);
        BaseCell cell = mTangramEngine.findCellById(circle3011Id);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).updateLikeStatus(likeResponse);
        }
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void showCommentDialog(String circleId, HashMap<String, String> jsonParam) {
        super.showCommentDialog(circleId, jsonParam);
        // Besides the base dialog handling, a CircleDetailNewsActivity host also opens its own
        // comment dialog.
        if (getActivity() instanceof CircleDetailNewsActivity) {
            ((CircleDetailNewsActivity) getActivity()).showCommentDialog();
        }
    }
}
