/*
 * Shows a paged, two-column grid of albums for a personal home page. The presenter fetches the
 * data and calls back into the fragment through the contract methods. The fragment parameter
 * travels in the arguments as a string and is parsed back into the presenter's fragmentParam in
 * onCreate, so later requests can use it. Pull-to-refresh, pet switching, refreshData and the
 * first load call httpRequestData with true, while scrolling to the end calls it with false.
 * Results land in handledGalleryData, which updates the load-more state, the empty status and the
 * adapter. Buttons are passed on to the host activity when it implements IGalleryActivity.
 */
package com.allavio.bone.home.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.R;
import com.allavio.bone.home.adapter.HomeGalleryAdapter;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.bean.gallery.PHGalleryBean;
import com.allavio.bone.home.interfase.IGalleryActivity;
import com.allavio.bone.home.mvp.contract.IPersonHomeGalleryContract;
import com.allavio.bone.home.mvp.presenter.PersonHomeGalleryPresenter;
import com.allavio.bone.home.support.GalleryItemPetClickSupport;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.router.RouterHelper;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.HashMap;
import java.util.List;

public class PersonalHomeGalleryFragment extends BaseMallFragment implements IPersonHomeGalleryContract {
    public static PersonalHomeGalleryFragment newInstance(PHChildFragmentParam param) {
        Bundle args = new Bundle();
        // onCreate reads this string back with JSON.parseObject, so the parameter's toString
        // output must be JSON that its parse method accepts.
        args.putString("param", param.toString());
        PersonalHomeGalleryFragment fragment = new PersonalHomeGalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private final PersonHomeGalleryPresenter mPresenter = new PersonHomeGalleryPresenter();

    @Override
    public int getLayoutId() {
        return R.layout.personal_home_fragment_gallery_layout;
    }

    @Override
    public IMvpPresenter<IPersonHomeGalleryContract> createPresenter() {
        return mPresenter;
    }

    private CommonPageStatusView pageStatusView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String paramStr = getArguments().getString("param");
            // With missing or empty arguments, fragmentParam keeps whatever state the presenter
            // gave it.
            if (!TextUtils.isEmpty(paramStr)) {
                mPresenter.fragmentParam.parse(JSON.parseObject(paramStr));
            }
        }
    }

    private IGalleryActivity iGalleryActivity;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A host that does not implement IGalleryActivity leaves this field null, and
        // handledButton then drops the buttons.
        if (activity instanceof IGalleryActivity) {
            this.iGalleryActivity = (IGalleryActivity) activity;
        }
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        pageStatusView = view.findViewById(R.id.personal_home_gallery_status);
        // The default status is shown until the first result decides between the list and the
        // empty-album state.
        pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mSwipeRefreshLayout = view.findViewById(R.id.personal_home_gallery_list_refresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.httpRequestData(true));


        RecyclerView recyclerView = view.findViewById(R.id.personal_home_gallery_list);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        homeGalleryAdapter = new HomeGalleryAdapter(getContext());
        homeGalleryAdapter.setOnItemClickListener(onItemClickListener);
        homeGalleryAdapter.setOnItemChildClickListener(new GalleryItemPetClickSupport());
        recyclerView.setAdapter(homeGalleryAdapter);
        // The listener is kept in a field so that handledLoadComplete and handledGalleryData can
        // clear its loading flag and set whether more pages exist.
        recyclerView.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(() -> mPresenter.httpRequestData(false)));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads the first page once the host activity is created.
        mPresenter.httpRequestData(true);
    }

    public void refreshBySwitchPet(String pid) {
        // The pid is set before the request so that the new request is built for the newly chosen
        // pet.
        mPresenter.fragmentParam.setPid(pid);
        mPresenter.httpRequestData(true);
    }

    @Override
    public void refreshData() {
        mPresenter.httpRequestData(true);
    }

    private LoadMoreEvent mLoadMoreEvent;


    @Override
    public void handledLoadComplete() {
        // Both fields stay null until initViews runs, so a completion that arrives earlier is
        // ignored.
        if (mLoadMoreEvent != null) {
            mLoadMoreEvent.loadDataComplete();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private HomeGalleryAdapter homeGalleryAdapter;
    private final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PHGalleryBean phGalleryBean = homeGalleryAdapter.getItem(position);
            // type 0: create a new album, type 1: open an existing album
            if (phGalleryBean.getItemType() == 0) {
                HashMap<String, String> params = new HashMap<>();
                // The pid is passed only for pet pages, so on other pages the album route starts
                // with an empty map.
                if (mPresenter.fragmentParam.isPet()) {
                    params.put("pid", mPresenter.fragmentParam.getPid());
                }
                RouterHelper.start(getContext(), "album_type_list", params);
            } else if (phGalleryBean.getItemType() == 1) {
                // An existing album with no target does nothing on click, and any other item type
                // is ignored.
                if (phGalleryBean.getTarget() != null) {
                    phGalleryBean.getTarget().go(getContext());
                }
            }
        }
    };

    @Override
    public void handledGalleryData(boolean isRefresh, PaginationBean pagination, List<PHGalleryBean> phGalleryBeans) {
        // hasNext decides whether scrolling to the end triggers another load.
        mLoadMoreEvent.setHasMoreData(pagination.hasNext());
        mLoadMoreEvent.loadDataComplete();
        final String emptyText = mPresenter.isSelf() ? "还未获得过相册，去合成一本吧~" : "TA还没有制作过相册~";
        // The empty state needs both an empty result and the first page. An empty third page, for
        // example, keeps the rows already shown and the default status.
        if (pagination.isFirstPage() && phGalleryBeans.isEmpty()) {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_GALLERY, emptyText, "#FFFFFF");
        } else {
            pageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        }
        // The first page replaces the whole list, so a refresh or pet switch clears the old
        // albums, while later pages are appended in order.
        if (pagination.isFirstPage()) {
            homeGalleryAdapter.replaceData(phGalleryBeans);
        } else {
            homeGalleryAdapter.addData(phGalleryBeans);
        }
    }

    @Override
    public void handledButton(List<ButtonBean> buttons) {
        if (iGalleryActivity != null) {
            iGalleryActivity.handledButton(buttons);
        }
    }
}
