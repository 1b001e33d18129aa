/*
 * Shows the shop list screen: filter menus, rotating messages, two top images and a paginated,
 * pull-to-refresh list. ShopListPresenter drives it through the IShopListContract.View callbacks.
 * initViews wires the views and listeners, then requests only the filters. The first list request
 * waits until onResume finds location permission; without it the page shows status 16, whose
 * second button asks for the permission. Each filter menu carries its choices as a view tag, and
 * picking a value adds a presenter parameter and reloads. handledShopList replaces the data on the
 * first page and appends it on later pages.
 */
package com.allavio.bone.shop.shoplist.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.dialog.ChooseCityDialog;
import com.allavio.bone.shop.dialog.LabelListDialog;
import com.allavio.bone.shop.shoplist.ShopMainActivity;
import com.allavio.bone.shop.shoplist.adapter.ShopListAdapter;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateBaseBean;
import com.allavio.bone.shop.shoplist.bean.TopBean;
import com.allavio.bone.shop.shoplist.bean.filter.ExtendsBean;
import com.allavio.bone.shop.shoplist.bean.filter.FilterBean;
import com.allavio.bone.shop.shoplist.bean.filter.OptionBean;
import com.allavio.bone.shop.shoplist.map.ShopMapMarkBean;
import com.allavio.bone.shop.shoplist.mvp.contract.IShopListContract;
import com.allavio.bone.shop.shoplist.mvp.presenter.ShopListPresenter;
import com.allavio.bone.shop.widget.list.NearestMessageView;
import com.allavio.bone.shop.widget.list.bean.NearestMessageBean;
import com.allavio.bone.shop.widget.spinner.SpinnerMenuView;
import com.allavio.bone.shop.widget.spinner.listener.SpinnerOnClickListener;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.android.bean.city.DefaultBean;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * desc: 商店列表
 */
public class ShopListFragment extends BaseMallFragment implements SpinnerOnClickListener, ChooseCityDialog.CityChooseListener,
        IShopListContract.View, LabelListDialog.OptionChooseListener, LoadMoreEvent.OnPreLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IMainChildFragment {
    /**
     * Kept from onAttach so handlerFilter can hand the top buttons to the host when it is a
     * ShopMainActivity.
     */
    private Activity mCurrentParentActivity;
    private CommonPageStatusView mPageStateView;
    private SwipeRefreshLayout mRefreshLayout;
    private EpetRecyclerView mShopList;
    private EpetImageView mApplyBtn;
    private LinearLayout mFilterLayout;
    private LabelListDialog mLabelDialog;
    private ViewFlipper mFlipper;
    private EpetImageView mTopImage;
    private EpetImageView mMapModeBtn;
    private ShopListAdapter mShopListAdapter;
    private View mLine;
    private ChooseCityDialog mCityDialog;
    private final ShopListPresenter mPresenter;
    private LoadMoreEvent mLoadMoreEvent;
    private boolean mHasPermission;
    /**
     * Set after the first refresh from onResume so later resumes do not reload the list again.
     */
    private boolean isLoaded;

    {
        // Built in the instance initializer so the final field is set during construction;
        // createPresenter returns this same instance, and the fragment calls it directly
        // elsewhere.
        mPresenter = new ShopListPresenter();
    }

    public static ShopListFragment newInstance() {
        return new ShopListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_fragment_list_layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mCurrentParentActivity = activity;
    }

    @Override
    public IMvpPresenter<IShopListContract.View> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        mPageStateView = view.findViewById(R.id.shop_list_page_states);
        mFilterLayout = view.findViewById(R.id.shop_filter_layout);
        mShopList = view.findViewById(R.id.shop_list);
        mLine = view.findViewById(R.id.line);
        mApplyBtn = view.findViewById(R.id.apply_shop_btn);
        mTopImage = view.findViewById(R.id.top_image);
        mMapModeBtn = view.findViewById(R.id.shop_map_mode_btn);
        mRefreshLayout = view.findViewById(R.id.shop_list_refresh);
        mFlipper = view.findViewById(R.id.shop_list_message_flipper);


        // Tints the pull-to-refresh spinner.
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);


        Context context = getContext();
        mShopListAdapter = new ShopListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mShopList.setLayoutManager(layoutManager);
        mShopList.setAdapter(mShopListAdapter);

        mLabelDialog = new LabelListDialog(context);
        mCityDialog = new ChooseCityDialog(context);


        // initEvent must run after the adapter and both dialogs exist, because it registers
        // listeners on them.
        initEvent();
        // Only the filters are requested here; the first list request is left to onResume, once
        // location permission is confirmed.
        initData();
    }


    @Override
    public void onResume() {
        super.onResume();
        //是否获取到了定位权限
        isHasLocationPermission();
        // The permission is rechecked on every resume. A grant made in system settings therefore
        // triggers the first load when the user returns, while a missing permission shows status
        // 16 each time.
        if (!mHasPermission) {
            setPageState(16);
        } else if (!isLoaded) {
            //首次请求数据接口
            mPresenter.onRefresh();
            isLoaded = true;
        }
    }

    @Override
    protected void onMResume() {
        super.onMResume();
        //统计转换
        if (!TextUtils.isEmpty(pageType)) {
            SensorsUtils.sharedInstance().sharedAppViewScreen(AppManager.newInstance().getMainActivity());
        }

        SensorsUtils.sharedInstance().putPageInTime(AppManager.newInstance().getMainHashCode());
        SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().getMainActivity(), TextUtils.isEmpty(pageType) ? "店铺列表页" : pageType);
    }

    @Override
    public void onRefresh() {
        // A pull refresh shows no loading overlay, unlike refreshData; the spinner is cleared in
        // handledShopList or handledComplete.
        mPresenter.onRefresh();
    }

    private void initData() {
        showLoading();
        mPresenter.httpGetFilters();
    }


    @Override
    public void refreshData() {
        // Used after a filter choice, so a full-screen loading indicator shows while the presenter
        // reloads.
        showLoading();
        mPresenter.onRefresh();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(this);

        // The LoadMoreEvent is kept in a field because both response callbacks must report
        // completion and whether more pages exist.
        mShopList.addOnScrollListener(mLoadMoreEvent = new LoadMoreEvent(this));


        mCityDialog.setCityChooseListener(this);
        mLabelDialog.setOptionChooseListener(this);

        mMapModeBtn.setOnClickListener(this::mapMode);


        mPageStateView.setOnButton2Listener((view, status) ->{
            // Asks for fine location with a rationale text. The result arrives in
            // onPermissionsComplete.
            this.applyPermission("打开定位服务查看附近的商家", 2084, Manifest.permission.ACCESS_FINE_LOCATION);
            return true;
        });
        mShopListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes every adapter item is a ShopListTemplateBaseBean; items without a
            // target ignore clicks.
            ShopListTemplateBaseBean item = (ShopListTemplateBaseBean) mShopListAdapter.getItem(position);
            EpetTargetBean target = item.getTarget();
            if(target == null){
                return;
            }
            target.go(getContext());
        });
    }

    /**
     * desc:地图模式
     */
    public void mapMode(View view) {
        // Copies the presenter's current request parameters into string form for the map page.
        // Only String and Integer values are carried; values of any other type are dropped. For
        // example {"place_id":"5","location_refresh":1} becomes
        // {"place_id":"5","location_refresh":"1"}. "show_type" is then set to "map", overwriting
        // any existing value of that key.
        TreeMap<String, Object> param = mPresenter.getParam();
        HashMap<String, String> params = new HashMap<>();
        if (param != null && !param.isEmpty()) {
            for (String key : param.keySet()) {
                Object obj = param.get(key);
                if (obj instanceof String) {
                    params.put(key, (String) obj);
                    continue;
                }
                if (obj instanceof Integer) {
                    params.put(key, String.valueOf((int) obj));
                }
            }
        }
        params.put("show_type", "map");
        EpetRouter.goPage(getContext(), "shop_map", params);
    }


    //主页面，点击底部TAB触发
    @Override
    public void doubleClickMainTab() {
        // Tapping the tab again reloads the list through the presenter without a loading overlay.
        mPresenter.onRefresh();
    }

    //底部点击定位成功
    @Override
    public void locationSucceed() {
        //如果页面加载完成才触发
        if (mViewCreated) {
            // The mViewCreated guard skips the refresh when the views are not ready; otherwise
            // location_refresh is added to the presenter's parameters before reloading.
            mPresenter.addParam("location_refresh", 1);
            mPresenter.onRefresh();
        }
    }

    private void isHasLocationPermission() {
        mHasPermission = hasPermissions(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
    }


    @Override
    public void onClickMenu(SpinnerMenuView spinnerMenuView, String paramName) {
        // The tag is set in createFilterView; a menu whose bean had no extends or options has a
        // null tag, so clicks on it do nothing.
        Object tag = spinnerMenuView.getTag();
        if (tag == null) {
            return;
        }

        if ("place_id".equals(paramName)) {
            // A click on the city menu while its dialog is open only closes the dialog, acting as
            // a toggle.
            if (mCityDialog.isShowing()) {
                mCityDialog.dismiss();
                return;
            }
            // For "place_id" the tag is the ExtendsBean, so the dialog receives its default, hot
            // and full city lists.
            ExtendsBean extendsBean = (ExtendsBean) tag;
            DefaultBean defaultBean = extendsBean.getDefaultBean();
            mCityDialog.setBean(defaultBean, extendsBean.getHotCitys(), extendsBean.getCityListBeans());
            mCityDialog.bindingMenuView(spinnerMenuView);
            mCityDialog.showPopupWindow(mLine);
        } else {
            // Unlike the city menu, an open option dialog is closed and then reopened, rebound to
            // the menu that was clicked and its options.
            if (mLabelDialog.isShowing()) {
                mLabelDialog.dismiss();
            }

            ArrayList<OptionBean> options = (ArrayList<OptionBean>) tag;
            mLabelDialog.bindingMenuView(spinnerMenuView);
            mLabelDialog.setBean(options);
            mLabelDialog.showPopupWindow(mLine);
        }
    }

    @Override
    public void cityChoose(CityBean cityBean) {
        // The chosen city is stored under "place_id", the same parameter name that marks the city
        // menu.
        setFilterValue("place_id", cityBean.getValue());
    }

    @Override
    public void optionChoose(String paramName, String label, String value) {
        setFilterValue(paramName, value);
    }

    private void setFilterValue(String key, String value) {
        // Each choice overwrites that parameter in the presenter and reloads the list with the
        // loading overlay.
        mPresenter.addParam(key, value);
        refreshData();
    }

    @Override
    public void handlerFilter(TopBean bean) {
        // The loading overlay from initData is dismissed even when the response is null.
        dismissLoading();
        if (bean == null) {
            return;
        }

        // The right-hand buttons are passed on only when hosted by ShopMainActivity; under any
        // other host they are ignored.
        if(mCurrentParentActivity instanceof ShopMainActivity){
            ((ShopMainActivity)mCurrentParentActivity).bindTopButton(bean.getRightButtonArrays());
        }

        ImageBean temp = bean.getApplyBtn();
        if (temp != null) {
            // Images are replaced only when present, so a missing one keeps whatever the layout
            // shows.
            mApplyBtn.setImageBean(temp);
        }

        temp = bean.getTopImage();
        if (temp != null) {
            mTopImage.setImageBean(temp);
        }

        createFilterView(bean.getFilterBeans());
        createNearestMessageView(bean.getMessageBeans());
    }

    @Override
    public void handlerMapShopList(ArrayList<ShopMapMarkBean> beans) {
    }

    @Override
    public void handledComplete() {
        // Clears both the load-more and pull-refresh in-progress states.
        mLoadMoreEvent.loadDataComplete();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void handledShopList(List<BaseBean> shopBeans, PaginationBean paginationBean) {
        dismissLoading();
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
        // hasNext is recorded before the page branch, so an empty later page still updates whether
        // loading continues.
        mLoadMoreEvent.setHasMoreData(paginationBean.hasNext());
        // On the first page the footer list is reset to exactly one "no more shops" footer.
        if (paginationBean.isFirstPage()) {
            //首页，重置footer
            mShopListAdapter.removeAllFooterView();
            mShopListAdapter.addFooterView(footerView());
            if (shopBeans == null || shopBeans.isEmpty()) {
                // An empty first page clears the old rows and shows status 18; a non-empty one
                // shows status 0, which makes the list visible.
                mShopListAdapter.getData().clear();
                mShopListAdapter.notifyDataSetChanged();
                setPageState(18);
            } else {
                setPageState(0);
                //替换商品列表
                mShopListAdapter.replaceData(shopBeans);
            }
        } else {
            // Later pages are appended; an empty or null later page leaves the list unchanged.
            if (shopBeans != null && !shopBeans.isEmpty()) {
                //添加商品列表
                mShopListAdapter.addData(shopBeans);
            }
        }
    }

    @Override
    public void loadMoreData() {
        mPresenter.loadMore();
    }

    private void createFilterView(ArrayList<FilterBean> filterBeans) {
        if (filterBeans == null || filterBeans.isEmpty()) {
            return;
        }
        Context context = getContext();
        // A 30dp-high spacer with 10dp margins on each side goes between neighbouring menus. The
        // index check skips it after the last one, so 3 filters get 2 spacers.
        int height = ScreenUtils.dip2px(context, 30f);
        int margin = ScreenUtils.dip2px(context, 10f);
        int count = filterBeans.size();
        int index = 0;
        // One LayoutParams instance is shared by every menu view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (FilterBean bean : filterBeans) {
            String paramName = bean.getParamName();
            SpinnerMenuView filterMenuView = new SpinnerMenuView(context);
            filterMenuView.setMenuText(bean.getParamName(), bean.getOptionName());
            filterMenuView.setLayoutParams(layoutParams);
            filterMenuView.setSpinnerOnClickListener(this);
            mFilterLayout.addView(filterMenuView);
            if (index != count - 1) {
                Space line = new Space(context);
                LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
                spaceParams.setMarginStart(margin);
                spaceParams.setMarginEnd(margin);
                line.setLayoutParams(spaceParams);
                mFilterLayout.addView(line);
            }

            // The tag type depends on the parameter: an ExtendsBean for "place_id", else the
            // options list (possibly null), matching the casts in onClickMenu.
            if ("place_id".equals(paramName)) {
                filterMenuView.setTag(bean.getExtendsBean());
            } else {
                filterMenuView.setTag(bean.getOptions());
            }
            index++;
        }
    }

    private void createNearestMessageView(ArrayList<NearestMessageBean> beans) {
        if (beans == null || beans.isEmpty()) {
            return;
        }

        Context context = getContext();
        for (NearestMessageBean nearestMessageBean : beans) {
            NearestMessageView messageView = new NearestMessageView(context);
            messageView.bindBean(nearestMessageBean);
            mFlipper.addView(messageView);
        }

        // Flipping starts only with more than one message; a single message stays still.
        if (beans.size() > 1) {
            mFlipper.startFlipping();
        } else {
            mFlipper.stopFlipping();
        }
    }

    private void setPageState(int state) {
        // Status 0 shows the list and the refresh layout. Any other status hides both and leaves
        // the page status view to show that state.
        mShopList.setVisibility(0 == state ? View.VISIBLE : View.GONE);
        mRefreshLayout.setVisibility(0 == state ? View.VISIBLE : View.GONE);
        mPageStateView.setPageStatus(state);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isAllGranted, List<String> grantedList, List<String> deniedList) {
        super.onPermissionsComplete(requestCode, isAllGranted, grantedList, deniedList);
        // Opens the system permission settings only when a permission was denied and marked
        // permanently denied; otherwise the base handling is all that runs.
        if (!isAllGranted && somePermissionPermanentlyDenied(deniedList)) {
            super.jumpSettingPermission();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        super.onRationaleAccepted(requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        super.onRationaleDenied(requestCode);
    }

    private View footerView() {
        // A new footer view is built each time a first page arrives, after the old footers are
        // removed.
        EpetTextView view = new EpetTextView(getContext());
        view.setTextColor("#999999");
        view.setTextSize(12f);
        view.setText("没有更多小店了");
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 70f)));
        return view;
    }

}
