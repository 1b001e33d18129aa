/*
 * Shows the PK detail page: a collapsible header with the game summary and a circle list, above a
 * six-tab pager of child lists. onActivityCreated parses the JSON "param" argument into a
 * ParamBean, hands it to the single PKDetailPresenter and starts the request. The presenter then
 * calls back through IPKDetailView with header data, with circle-list template data or an empty
 * result, and with the game id used to build the tabs. App bar offsets, the title and share
 * requests go to the host through IPKDActivity when the host implements it.
 */
package com.allavio.mall.content.pk.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.PageAttributeData;
import com.allavio.mall.content.circle.bean.response.LikeResponse;
import com.allavio.mall.content.circle.bean.template.CircleTemplate3011HandlerCell;
import com.allavio.mall.content.circle.fragment.BaseCircleFragment;
import com.allavio.mall.content.circle.mvp.model.CircleDataParse;
import com.allavio.mall.content.detail_news.CircleDetailNewsActivity;
import com.allavio.mall.content.pk.detail.bean.ParamBean;
import com.allavio.mall.content.pk.detail.bean.PkDetailBean;
import com.allavio.mall.content.pk.detail.fragment.BasePKDChildFragment;
import com.allavio.mall.content.pk.detail.fragment.PKDGood10Fragment;
import com.allavio.mall.content.pk.detail.fragment.PKDMySupportFragment;
import com.allavio.mall.content.pk.detail.fragment.PKDNewsFragment;
import com.allavio.mall.content.pk.detail.fragment.PKDPlanFragment;
import com.allavio.mall.content.pk.detail.fragment.PKDSupportMeFragment;
import com.allavio.mall.content.pk.detail.listener.IPKDActivity;
import com.allavio.mall.content.pk.detail.mvp.IPKDetailView;
import com.allavio.mall.content.pk.detail.mvp.PKDetailPresenter;
import com.allavio.mall.content.pk.detail.view.PKDetailHeadView;
import com.allavio.mall.content.pk.leve2tab.SecondLevelTabLayout;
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
     * One presenter instance is returned from both getBasePresenter and createPresenter, so the
     * base class and this fragment talk to the same object.
     */
    private final PKDetailPresenter presenter = new PKDetailPresenter();
    private PKDetailHeadView detailHeadView;
    private SlideViewPager mViewPager;
    private SecondLevelTabLayout mTabContent;
    private ParamBean paramBean;
    /**
     * 与Activity交互接口
     */
    private IPKDActivity ipkdActivity;
    private AppBarLayout appBarLayout;
    /**
     * Filled by createChildFragment in pager order and empty until then, which the bounds check in
     * handlerTargetCallback tolerates.
     */
    private final List<BasePKDChildFragment> mFragments = new ArrayList<>(6);
    private View mCircleGroupView;
    private View mDividerView;
    private PkDetailBean mPkDetailBean;

    @Override
    public int getLayoutId() {
        return R.layout.content_pk_detail_fragment_layout;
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Left null when the host does not implement IPKDActivity, and every use below is
        // null-checked.
        if (context instanceof IPKDActivity) {
            ipkdActivity = (IPKDActivity) context;
        }
    }

    @Override
    protected void initViews(View contentView, PageAttributeData data) {
        data.setPageName("circle_detail_pk");
        presenter.setPageName("circle_detail_pk");

        mHandler = new Handler(Looper.getMainLooper());
        appBarLayout = contentView.findViewById(R.id.content_pk_detail_appbar);
        appBarLayout.addOnOffsetChangedListener(this);
        detailHeadView = contentView.findViewById(R.id.content_pk_detail_header);

        mRecyclerView = contentView.findViewById(R.id.content_pk_detail_circle_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, this list does not send its scroll events to nested-scrolling
        // parents.
        mRecyclerView.setNestedScrollingEnabled(false);

        mViewPager = contentView.findViewById(R.id.content_pk_detail_viewpager);
        mTabContent = contentView.findViewById(R.id.content_pk_detail_tab2);
        mTabContent.bindViewPager(mViewPager);
        // A limit of 6 keeps every one of the six tabs alive once created, so switching tabs does
        // not recreate their fragments.
        mViewPager.setOffscreenPageLimit(6);

        mCircleGroupView = contentView.findViewById(R.id.content_pk_detail_circle_group);
        mDividerView = contentView.findViewById(R.id.content_pk_detail_circle_divider);

        // 状态栏透明和间距处理
        CollapsingToolbarLayout imei = contentView.findViewById(R.id.content_pk_detail_collapsing_toolbar);
        // The collapsed height is the status bar plus 50dp. For example, a 72px status bar at
        // density 3 gives 72 + 150 = 222px, so collapsed content stays clear of the transparent
        // status bar.
        imei.setMinimumHeight(ScreenUtils.getStatusBarHeight(getContext()) + ScreenUtils.dip2px(getContext(), 50F));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (null != bundle) {
            final String param = bundle.getString("param");
            // The string comes from the host activity, which stores its ParamBean's toString under
            // "param".
            this.paramBean = new ParamBean(JSON.parseObject(param));
            presenter.putParam(paramBean);
        }
        // The request goes out even when no arguments were set.
        presenter.httpRequestData();
    }

    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        int position = mViewPager.getCurrentItem();
        // Reloads only the visible tab; before the tabs exist the list is empty and nothing
        // happens.
        if (position >= 0 && position < mFragments.size()) {
            mFragments.get(position).httpRequestData(true);
        }
    }

    @Override
    public void handledHeadBean(final PkDetailBean pkDetailBean) {
        // The bean is kept so that showShareDialog can read its share object later.
        mPkDetailBean = pkDetailBean;
        detailHeadView.bindBean(pkDetailBean.getHeader());
        mTabContent.initTabData(pkDetailBean);

        if (null != ipkdActivity && null != pkDetailBean.getHeader()) {
            ipkdActivity.setTitle(pkDetailBean.getHeader().getTopicName(), pkDetailBean.getHeader().isHasMask());
        }
    }

    @Override
    public void handledCircleData(boolean isData) {
        // When isData is true, both the divider and the circle group are hidden; when it is false,
        // both are shown.
        if (null != mDividerView) {
            mDividerView.setVisibility(isData ? View.GONE : View.VISIBLE);
        }

        if (null != mCircleGroupView) {
            mCircleGroupView.setVisibility(isData ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void createChildFragment(String game_id, int currentIndex) {
        // The game id is written into the shared paramBean before copying, so the two
        // sort-specific copies also carry it.
        paramBean.putParam("game_id", game_id);
        ParamBean scoreParams = paramBean.copy();
        scoreParams.putParam("sort_type", "score");

        // The tabs are, in order: news sorted by score, plan, news sorted by time, my support,
        // support me and good10. Only the first is created with true as its second argument.
        PKDNewsFragment scoreNewsFragment = PKDNewsFragment.newInstance(scoreParams, true);
        PKDPlanFragment planFragment = PKDPlanFragment.newInstance(paramBean, false);

        ParamBean timeParams = paramBean.copy();
        timeParams.putParam("sort_type", "time");
        PKDNewsFragment timeNewsFragment = PKDNewsFragment.newInstance(timeParams, false);

        PKDMySupportFragment mySupportFragment = PKDMySupportFragment.newInstance(paramBean, false);
        PKDSupportMeFragment supportMeFragment = PKDSupportMeFragment.newInstance(paramBean, false);

        PKDGood10Fragment good10Fragment = PKDGood10Fragment.newInstance(paramBean, false);

        mFragments.clear();
        mFragments.add(scoreNewsFragment);
        mFragments.add(planFragment);
        mFragments.add(timeNewsFragment);
        mFragments.add(mySupportFragment);
        mFragments.add(supportMeFragment);
        mFragments.add(good10Fragment);

        mViewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<>(mFragments));
        FragmentPagerAdapter<BasePKDChildFragment> mFragmentPagerAdapter = new FragmentPagerAdapter<>(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        // currentIndex picks the tab shown first by its position in the order above.
        mViewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void handlerItemOnClick(TargetCallBackBean callBackBean) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (null != ipkdActivity) {
            // The offset is forwarded raw, and the host converts it to a positive distance.
            ipkdActivity.appBarScrolled(offset);
        }
    }

    public void showShareDialog() {
        // Sharing does nothing until handledHeadBean has stored the detail bean.
        if (null != mPkDetailBean) {
            EpetRouter.goShareByShareObject(getContext(), mPkDetailBean.getShareObject(), "pk_detail");
        }
    }

    @Override
    public void handledEmptyView(PaginationBean bean, String operate_type, JSONArray data) {
        super.handledEmptyView(bean, operate_type, data);
        // After 300 ms the app bar returns to wrap-content height, undoing the fixed height that
        // handledTemplateData may have set.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams p = appBarLayout.getLayoutParams();
                p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                appBarLayout.setLayoutParams(p);

                getHandler().removeCallbacks(this);
            }
        }, 300);
    }

    @Override
    public void handledTemplateData(PaginationBean bean, JSONArray data) {
        mTangramEngine.setPreLoadNumber(30);
        mTangramEngine.setData(data);

        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The app bar height is the list height plus the header height, minus 10dp, plus
                // 85dp. For example, a 600px list and a 400px header at density 3 give 600 + 400 -
                // 30 + 255 = 1225px. The 300 ms delay lets the list lay out the new data before
                // its measured height is read.
                int h = mRecyclerView.getMeasuredHeight() + detailHeadView.getMeasuredHeight() - ScreenUtils.dip2px(getContext(), 10F) + ScreenUtils.dip2px(getContext(), 85F);
                ViewGroup.LayoutParams p = appBarLayout.getLayoutParams();
                p.height = h;
                appBarLayout.setLayoutParams(p);

                getHandler().removeCallbacks(this);
            }
        }, 300);
    }

    /**
     * 点赞事件
     */
    @Override
    public void likeCircleBroadcast(String circleId, LikeResponse likeResponse) {
        // The like state is updated in place on the list's 3011 handler cell, found by an id
        // derived from the circle id, and then the list template for that circle is fetched again.
        final String id3011 = CircleDataParse.getCircleListHandler3011Id(circleId);
        BaseCell cell = mTangramEngine.findCellById(id3011);
        if (cell instanceof CircleTemplate3011HandlerCell) {
            ((CircleTemplate3011HandlerCell) cell).updateLikeStatus(likeResponse);
        }
        // 刷新列表数据
        getBasePresenter().httpListTemplate(circleId);
    }

    @Override
    public void showCommentDialog(String circle_id, HashMap<String, String> bean) {
        super.showCommentDialog(circle_id, bean);
        final Activity activity = getActivity();
        // Only a CircleDetailNewsActivity host also gets its own comment dialog opened.
        if (activity instanceof CircleDetailNewsActivity) {
            ((CircleDetailNewsActivity) activity).showCommentDialog();
        }
    }
}
