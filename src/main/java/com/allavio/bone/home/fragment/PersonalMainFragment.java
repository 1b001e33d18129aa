/*
 * Shows a personal home page: a collapsing header made of a room view, a header layout and a
 * toolbar sits above a child circle fragment that is added into a container. The argument string
 * is parsed by the single presenter, whose `param` every later step reads. The presenter then
 * calls back into the `handled*` methods here, which bind `mPersonMainTopModel` to the views and,
 * 300 ms later, pass the data on to the child fragment and refresh the cached account. The
 * required order is: parse parameters, build views in initViews, then add the child fragment,
 * handler and per-second listeners in onActivityCreated, which onDestroy undoes.
 */
package com.allavio.bone.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.R;
import com.allavio.bone.home.activity.InitActivity;
import com.allavio.bone.home.bean.HomeBubbleBean;
import com.allavio.bone.home.bean.HomeRefreshBean;
import com.allavio.bone.home.bean.PHChildFragmentParam;
import com.allavio.bone.home.bean.PersonalHomeFragmentParam;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.decoration.PersonalTrashItemBean;
import com.allavio.bone.home.bean.template.PHTemplatePetBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.common.PersonConfig;
import com.allavio.bone.home.dialog.AddCollectionDeviceDialog;
import com.allavio.bone.home.dialog.ChoosePetDialog;
import com.allavio.bone.home.interfase.IHomeActivity;
import com.allavio.bone.home.interfase.IPersonHomeFragment;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.bone.home.mvp.contract.IHomeTrashContract;
import com.allavio.bone.home.mvp.contract.IPersonalHomeContract;
import com.allavio.bone.home.mvp.presenter.PersonalHomePresenter;
import com.allavio.bone.home.support.HomeAppbarLayoutOffsetSupport;
import com.allavio.bone.home.support.HomeTBMoreSupport;
import com.allavio.bone.home.support.PHFollowSupport;
import com.allavio.bone.home.support.PHToolbarDoubleClickSupport;
import com.allavio.bone.home.support.PersonalMenuSupport;
import com.allavio.bone.home.view.PHHeaderToolBar;
import com.allavio.bone.home.view.head.HomeHeaderLayout;
import com.allavio.bone.home.view.room.RoomView6;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.android.event.IMainChildFragment;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.debug.DebugActivity;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.popup.basepopup.BasePopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements the home, trash, main-child and person-home contracts, so the presenter, the room
 * view (registered as trash contract) and the host activity can all call back into this one
 * fragment.
 */
public class PersonalMainFragment extends BaseMallFragment implements IPersonalHomeContract , IHomeTrashContract, IMainChildFragment, IPersonHomeFragment {
    //第一次展示不刷新，从第二次展示起才刷新
    private int onResumeCount = 0;
    /**
     * Created eagerly so getParamFromBundle can fill presenter.param before createPresenter runs;
     * createPresenter returns this same instance, and every method uses the field directly.
     */
    private final PersonalHomePresenter homePresenter = new PersonalHomePresenter();
    /**
     * Stays null until initViews, which is why the lifecycle and trash callbacks check it before
     * use.
     */
    private RoomView6 mRoomView;
    //置true，表示在下次resume时需要全部刷新
    private boolean isOpenRefreshTotal = false;
    private AppBarLayout appBarLayout;
    private PHToolbarDoubleClickSupport phToolbarDoubleClickSupport;
    private PHHeaderToolBar headerToolBar;
    private IHomeActivity iHomeActivity;
    private HomeAppbarLayoutOffsetSupport appbarLayoutOffsetSupport;
    /**
     * Created only in onActivityCreated, so app bar offsets and header callbacks arriving earlier
     * find it null and skip it.
     */
    private PersonalHomeCircleFragment mHomeCircleFragment;
    private HomeHeaderLayout mHeaderLayout;
    /**
     * Main-looper handler that lives from onActivityCreated to onDestroy; it is set back to null
     * there, so handledHeaderDataComplete posts nothing after destruction.
     */
    private Handler mHandled;

    /**
     * The param travels as its toString output under "menu", and getParamFromBundle reads it back
     * with JSON.parseObject, so that string has to be a JSON object. With a null param no
     * arguments are set and the presenter keeps its defaults.
     */
    public static PersonalMainFragment newInstance(PersonalHomeFragmentParam param) {
        PersonalMainFragment fragment = new PersonalMainFragment();
        if (param != null) {
            Bundle bundle = new Bundle();
            bundle.putString("menu", param.toString());
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_main_fragment_layout_new;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // If the host does not implement IHomeActivity the field stays null, and
        // handledHeadMessage then skips binding the bottom button.
        if (activity instanceof IHomeActivity){
            iHomeActivity = (IHomeActivity) activity;
        }
    }

    @Override
    public IMvpPresenter<IPersonalHomeContract> createPresenter() {
        // Registers this fragment as the presenter's head view before the presenter is handed to
        // the base class.
        homePresenter.bindHeadView(this);
        return homePresenter;
    }

    /**
     * Called from onCreate, initViews and onActivityCreated, so parseParam may run up to three
     * times with the same string; missing arguments or an empty string leave the param untouched.
     */
    protected void getParamFromBundle() {
        if (getArguments() != null) {
            String menuData = getArguments().getString("menu");
            if (!TextUtils.isEmpty(menuData)) {
                homePresenter.parseParam(JSON.parseObject(menuData));
            }
        }
    }

    /**
     * Acts only when the "scroll_2_dung" value's string form is "1"; for example {"scroll_2_dung":
     * 1} becomes "1" and triggers the scroll, while 0 or "true" do nothing. A key present with a
     * null value makes requireNonNull throw.
     */
    public void afterSwitchByMainActivity(HashMap<String, Object> param) {
        if (param != null && !param.isEmpty()) {
            String key = "scroll_2_dung";
            if (param.containsKey(key) && "1".equals(Objects.requireNonNull(param.get(key)).toString())) {
                if (mRoomView != null) {
                    mRoomView.scrollToDungView(true);
                }
                if (phToolbarDoubleClickSupport != null) {
                    phToolbarDoubleClickSupport.oneKeyScrollToTop();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //记录创建Fragment时间
        SystemConfig.OPEN_HOME_FRAGMENT_TIME = System.currentTimeMillis();
        // Parsing here means presenter.param already holds the arguments before any view code
        // reads it.
        getParamFromBundle();
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        getParamFromBundle();
        mRoomView = rootView.findViewById(R.id.home_main_header_room_view);
        appBarLayout = rootView.findViewById(R.id.home_main_news_header_appbar);
        mHeaderLayout = rootView.findViewById(R.id.home_main_news_header);
        headerToolBar = rootView.findViewById(R.id.personal_main_news_toolbar_view);
        // initToolBar reads homePresenter.param, so the parse on the line above must come first.
        headerToolBar.initToolBar(homePresenter.param);
        headerToolBar.setOnClickSettingListener(new PersonalMenuSupport());
        headerToolBar.setOnLongClickSettingListener(this::onLongClickMenuView);
        headerToolBar.setOnClickMoreListener(this::onClickMoreMenu);
        headerToolBar.setOnClickFollowListener(new PHFollowSupport(homePresenter));
        // Assigned inline so afterSwitchByMainActivity can later call oneKeyScrollToTop on the
        // same instance the toolbar uses.
        headerToolBar.setOnToolBarClickListener(phToolbarDoubleClickSupport = new PHToolbarDoubleClickSupport(appBarLayout));
        initViewSize(getContext(), rootView);
        initEvent(rootView);
    }

    /**
     * 计算toolbar最小高度
     */
    private void initViewSize(@NonNull Context context,@NonNull View rootView) {
        // Status bar height plus 50 dp converted to pixels; with a 72 px status bar at density 3
        // this gives 72 + 150 = 222 px, the height the toolbar collapses to.
        int minHeight = ScreenUtils.getStatusBarHeight(context) + ScreenUtils.dip2px(context, 50);
        CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.home_main_news_header_toolbar);
        collapsingToolbarLayout.setMinimumHeight(minHeight);
    }

    private void initEvent(@NonNull View rootView){
        // isSelf is read once here, after the argument parse in initViews, so the room view keeps
        // this value until the fragment is rebuilt.
        mRoomView.setSelf(homePresenter.isSelf());
        mRoomView.setTrashContract(this);
        mRoomView.setParentHomeFragment(this);
        // Forwards the clicked bubble's param and position to the presenter; success comes back
        // through handledBubblePickCall with the same position.
        mRoomView.setOnClickBubbleItemListener((bubbleView, position1) -> homePresenter.httpPickBubble(bubbleView.getParam(), position1));
        mHeaderLayout.setOnClickSwitchListener(this::onChoosePet);
        mHeaderLayout.setOnClickAddCollectionDeviceListener(this::onAddCollectionDeviceListener);

        // Subclassed so each offset change also updates the toolbar state, and the year-view
        // values reach the circle fragment once it exists.
        appbarLayoutOffsetSupport = new HomeAppbarLayoutOffsetSupport(homePresenter.param.isSelf()) {
            @Override
            protected void onOffsetChanged1(AppBarLayout appBarLayout, int verticalOffset) {
                super.onOffsetChanged1(appBarLayout, verticalOffset);
                headerToolBar.changeToolBarStatus(verticalOffset);
            }

            @Override
            protected void showYearView(int verticalOffset, boolean expanded, float alphaBG) {
                super.showYearView(verticalOffset, expanded, alphaBG);
                if (mHomeCircleFragment != null) {
                    mHomeCircleFragment.appbarLayoutOffset(verticalOffset, expanded, alphaBG);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(appbarLayoutOffsetSupport);
    }

    @Override
    public void doubleClickMainTab() {
        //双击重置刷新参数到默认
        homePresenter.setRefreshTypeDefault();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getParamFromBundle();
        // For the owner's own page the room style is chosen from the cached VIP flag, so it is
        // correct before the header model arrives.
        if (homePresenter.param.isSelf()){
            //自己看自己的时候，在model返回之前就按当前账号是否vip设置房间样式
            mRoomView.setRoomStyle(AccountServiceImpl.getInstance().isVip());
        }

        //下部圈子区域
        PHChildFragmentParam param = new PHChildFragmentParam();
        // The child gets the presenter's uid, with both name and from set to "circle".
        param.setUid(homePresenter.param.getUid()).setName("circle").setFrom("circle");
        mHomeCircleFragment = PersonalHomeCircleFragment.newInstance(param);
        String viewpagerTag = "personal_home_circle_fragment";
        FragmentManager manager = getChildFragmentManager();
        // Any fragment already under this tag is removed first, so a restored child fragment is
        // not stacked under a newly added one.
        super.removeFragment(manager, viewpagerTag);
        // commitAllowingStateLoss lets the add go through even if the host state has already been
        // saved, instead of throwing.
        manager.beginTransaction().add(R.id.home_circle_fragment_group, mHomeCircleFragment, viewpagerTag).commitAllowingStateLoss();
        // Resets the refresh type, as doubleClickMainTab and refreshPersonHome() also do.
        homePresenter.setRefreshTypeDefault();
        // Must exist before header data arrives, because handledHeaderDataComplete only schedules
        // its delayed work when this is non-null.
        mHandled = new Handler(Looper.getMainLooper());
        //加入每秒定时回调
        BaseApplication.addOnSecondListener(homePresenter.mPersonMainTopModel);
        BaseApplication.addOnSecondListener(mRoomView);
    }

    @Override
    public void onMResume() {
        // Nothing is refreshed on the first call; each later call refreshes the top data. A full
        // refresh uses a default HomeRefreshBean when isOpenRefreshTotal is true; otherwise
        // childType "" is sent, and loadViewPagerData then leaves the lower area alone.
        super.onMResume();
        //首次展示不刷新，之后每次展示都刷新Top
        if (++onResumeCount >= 2) {
            // isOpenRefreshTotal is set by handledHeadMessage before it opens the add-pet page, so
            // returning from that page reloads everything once, and the flag is then cleared.
            if (isOpenRefreshTotal) {
                homePresenter.httpRequestTopData(new HomeRefreshBean());
            } else {
                homePresenter.httpRequestTopData(new HomeRefreshBean().setChildType(""));
            }
            //刷新后置false
            isOpenRefreshTotal = false;
        }

        // Page-view tracking only runs when the parent page is "main_activity".
        if ("main_activity".equals(homePresenter.param.getParentPage())) {
            Activity activity = AppManager.newInstance().currentActivity();
            SensorsUtils.sharedInstance().sharedAppViewScreen(activity);
            // The page-in time is keyed by the activity's hashCode and skipped for a null
            // activity, while setPageTitle still receives whatever currentActivity returned.
            if (activity != null)
                SensorsUtils.sharedInstance().putPageInTime(activity.hashCode());

            SensorsUtils.sharedInstance().setPageTitle(activity, "爱宠主页（一人称）");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The room view gets resume and pause from the framework callbacks, separately from
        // onMResume's refresh logic.
        if (mRoomView != null)
            mRoomView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRoomView != null)
            mRoomView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the per-second registrations made in onActivityCreated before the room view and
        // header are torn down.
        BaseApplication.removeOnSecondListener(homePresenter.mPersonMainTopModel);
        BaseApplication.removeOnSecondListener(mRoomView);
        if (mRoomView != null)
            mRoomView.onDestroy();
        if (mHeaderLayout != null)
            mHeaderLayout.onDestroy();
        // Drops any pending 300 ms runnable from handledHeaderDataComplete; nulling the field
        // stops new ones from being posted.
        if (mHandled != null)
            mHandled.removeCallbacksAndMessages(null);
        mHandled = null;
    }

    /**
     * 长按设置
     */
    private boolean onLongClickMenuView(View view) {
        // Only a user flagged isSpecialMain opens DebugActivity. Returning true consumes the long
        // press, and false leaves it unhandled.
        if (homePresenter.mPersonMainTopModel.userBean.isSpecialMain()) {
            startActivity(new Intent(getContext(), DebugActivity.class));
            return true;
        }
        return false;
    }

    /**
     * 点击右上角"更多"按钮
     */
    protected void onClickMoreMenu(View view) {
        // The popup support works from the current top model; the only action overridden here is
        // privacy, which sends the chosen value to the presenter.
        new HomeTBMoreSupport(homePresenter.mPersonMainTopModel) {
            //点击私隐模式
            @Override
            public void onClickMoreMenuPrivacy(BasePopupWindow popupWindow, View view, String privacy) {
                homePresenter.httpSettingPrivacy(privacy);
            }
        }.onClick(view);
    }

    /**
     * 头部数据回调
     */
    @Override
    public void handledHeadMessage(PersonMainTopModel headerBean) {
        // Without a model or user bean the fragment shows a toast and ends the process with
        // System.exit(0), so none of the binding below runs.
        if (headerBean == null || headerBean.userBean == null) {
            super.showToast("句苗岛正在重启~");
            System.exit(0);
            return;
        }
        //处理房间
        mRoomView.setData(headerBean);
        //头像
        mHeaderLayout.bindBean(headerBean);
        //按钮栏
        headerToolBar.bindBean(headerBean);
        //重置监听数值
        appbarLayoutOffsetSupport.resetDistance(headerBean.isOfficial(),headerBean.isSelf(),headerBean.hasPet());
        //底部按钮
        if (iHomeActivity != null) {
            // Gets the user bean and feed target so the host activity can set up its bottom button
            // for this page.
            iHomeActivity.bindBottomButton(headerBean.userBean, headerBean.getFeedTarget());
        }
        //自己的主页、没有宠物且非官方账号时，跳转添加宠物，返回后需要全部刷新
        if (headerBean.isSelf && !headerBean.hasPet() && !headerBean.userBean.isOfficial) {
            // Makes the next onMResume request a full refresh instead of top-only, so the page
            // reflects a pet added on the page opened next.
            isOpenRefreshTotal = true;
            EpetRouter.goAddPetByNewsUser(getContext());
        }
    }

    /**
     * 新手引导
     */
    @Override
    public void handledInitInfo(JSONObject initInfo) {
        // Null or empty init info is ignored.
        if (JSONHelper.isEmpty(initInfo)) {
            return;
        }
        // When show_guide is true, guide_content is stored as a temporary parameter, and
        // InitActivity receives the key "guide_content" as its "key" extra to find it.
        if (initInfo.getBooleanValue("show_guide")) {
            SystemConfig.putTempParam("guide_content", initInfo.getJSONObject("guide_content"));
            Intent intent = new Intent(getContext(), InitActivity.class);
            intent.putExtra("key", "guide_content");
            startActivity(intent);
        }
    }

    @Override
    public void handledSignIcon(JSONObject data) {
        // Sign icon data goes to the host only when it implements IMainActivity; otherwise it is
        // dropped.
        if (getActivity() instanceof IMainActivity) {
            ((IMainActivity) getActivity()).handledSignIcon(data);
        }
    }


    @Override
    public void handledHeaderDataComplete(final HomeRefreshBean data) {
        // The zero check records only the first header completion in the process, to pair with
        // OPEN_HOME_FRAGMENT_TIME set in onCreate.
        if (SystemConfig.INIT_HOME_FRAGMENT_DRAW == 0L) {
            //记录第一次完成头部数据刷新的时间
            SystemConfig.INIT_HOME_FRAGMENT_DRAW = System.currentTimeMillis();
        }
        if (mHomeCircleFragment != null) {
            // The template refresh on the child happens at once, while the lower-area load waits
            // for the delayed runnable.
            mHomeCircleFragment.notifyTemplate3013();
        }
        //延迟300ms加载下部数据
        if (mHandled != null){
            // After 300 ms the runnable notifies the host, passes the refresh bean to the child
            // fragment and, for the owner's page, copies VIP, user and pet data into the account
            // cache.
            mHandled.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof IMainActivity) {
                        //通知外部头部数据已加载完成
                        ((IMainActivity) getActivity()).personFragmentLoadHeadDataComplete();
                    }
                    loadViewPagerData(data);

                    // Only the owner's own page may overwrite the cached account data with what
                    // the server returned.
                    if (homePresenter.mPersonMainTopModel.isSelf()) {
                        //根据返回修改缓存中的isVip、用户和宠物数据
                        AccountServiceImpl.getInstance().setIsVip(homePresenter.mPersonMainTopModel.isVip());
                        AccountServiceImpl.getInstance().updateUserData(homePresenter.mPersonMainTopModel.userBean);
                        AccountServiceImpl.getInstance().updatePetData(homePresenter.mPersonMainTopModel.userBean.getUid()
                                , homePresenter.mPersonMainTopModel.mPetData);
                    }

                    if (mHandled != null) {
                        // Removes any still-queued copy of this runnable instance; each header
                        // completion posts a new instance.
                        mHandled.removeCallbacks(this);
                    }
                }
            }, 300);
        }
    }

    /**
     * An empty childType means the refresh covered only the top, so the child fragment is not told
     * to reload; for example, a top-only onMResume refresh sends "" and stops here.
     */
    private void loadViewPagerData(HomeRefreshBean data) {
        //child_type为空时不刷新下部数据
        if (mHomeCircleFragment != null && data != null && !TextUtils.isEmpty(data.childType)) {
            mHomeCircleFragment.handledTopDataComplete(homePresenter.mPersonMainTopModel, data);
        }
    }

    /**
     * 关注回调，置换成已关注
     */
    @Override
    public void followCallBack(PHTemplateUserBean target) {
        // Switches the toolbar follow button to the followed state for the returned user.
        headerToolBar.notifyFollowed(target);
    }

    /**
     * 默认宠物修改回调
     */
    public void petChangedCallback(String uid, String pid) {
        // The cached tag for this pet is dropped before the presenter reloads, so stale pet data
        // is not reused.
        PersonConfig.removePetTag(pid);
        homePresenter.petChangedCallback(uid, pid);
    }

    /**
     *用户信息编辑回调
     */
    public void editUserCallBack() {
        // Editing always concerns the signed-in account, so its uid is what gets removed.
        PersonConfig.removePetTag(AccountServiceImpl.getInstance().getUid());
        homePresenter.userMessageChangedCallBack();
    }

    @Override
    public void refreshPersonHome() {
        //置为默认刷新方式
        homePresenter.setRefreshTypeDefault();
    }

    @Override
    public void refreshPersonHome(String uid, String pid, final String child_type) {
        homePresenter.refreshPersonHome(uid, pid, child_type);
    }

    @Override
    public void refreshPersonHome(TargetCallBackBean targetCallBackBean) {
        // A JSONObject payload supplies uid, pid and child_type, each null if the key is missing;
        // any other payload, or a null bean, refreshes with three empty strings.
        Object data = targetCallBackBean == null ? null : targetCallBackBean.getData();
        if (data instanceof JSONObject) {
            JSONObject params = (JSONObject) data;
            String uid = params.getString("uid");
            String pid = params.getString("pid");
            String child_type = params.getString("child_type");
            homePresenter.refreshPersonHome(uid, pid, child_type);
        } else {
            homePresenter.refreshPersonHome("", "", "");
        }
    }

    /**
     * 气泡点亮成功回调
     */
    @Override
    public void handledBubblePickCall(int position, List<HomeBubbleBean> bubbleBeans) {
        // The room view updates the picked bubble, and the child fragment re-renders its template.
        if (mRoomView != null) {
            mRoomView.pickBubbleSucceed(position, bubbleBeans);
        }
        if (mHomeCircleFragment != null) {
            mHomeCircleFragment.notifyTemplate3013();
        }
    }

    /**
     * 大便--inittrash返回数据
     */
    @Override
    public void handledTrashData(PersonalTrashBean personalTrashBean) {
        // Passes the trash data to the room view; ignored if the view has not been created yet.
        if (mRoomView != null) {
            mRoomView.bindTrashData(personalTrashBean);
        }
    }

    /**
     * 大便--收集大便
     */
    @Override
    public void onClickTrashView(View view) {
        // Called by the room view, which has this fragment as its trash contract, and goes
        // straight to the presenter request.
        homePresenter.httpPostCreateShit();
    }

    /**
     * 大便--createshit返回数据
     */
    @Override
    public void doTrashAnimStart(PersonalTrashBean personalTrashBean) {
        // Hands the returned trash bean to the room view to start the collect animation.
        if (mRoomView != null)
            mRoomView.getShitStart(personalTrashBean);
    }

    /**
     * 大便--页面收集大便结束
     */
    @Override
    public void getTrashCompete(boolean succeed, PersonalTrashBean data) {
        // Tells the room view whether collecting succeeded, along with the resulting data.
        if (mRoomView != null)
            mRoomView.getShitComplete(succeed, data);
    }

    /**
     * 大便--点击大便
     */
    @Override
    public void onClickHungItemView(int position, PersonalTrashItemBean itemData) {
        // Keeps the item's position so the success callback can update the same item.
        homePresenter.httpPostPickUpShit(position, itemData);
    }

    /**
     * 大便--捡起成功的回调
     */
    @Override
    public void pickUpShitSucceed(int position, PersonalTrashItemBean data) {
        // Gives the room view the position and data of the item picked up.
        if (mRoomView != null)
            mRoomView.pickUpShitSucceed(position, data);
    }

    private void onChoosePet(View view) {
        ChoosePetDialog<PHTemplatePetBean> choosePetDialog = new ChoosePetDialog<PHTemplatePetBean>(getContext());
        // The dialog lists the model's pets and is told whether the viewer is the owner; a chosen
        // pet is sent to the presenter as the new main pet.
        choosePetDialog.bindData(homePresenter.isSelf(), homePresenter.mPersonMainTopModel.mPetData);
        choosePetDialog.setOnPetChooseListener(bean -> {
            homePresenter.httpSetMainPet(bean.getPid());
            return true;
        });
        choosePetDialog.show();
    }

    private void onAddCollectionDeviceListener(View view) {
        // A new dialog is built on each click.
        new AddCollectionDeviceDialog(getContext()).show();
    }

    /**
     * Location results need no handling on this page.
     */
    @Override
    public void locationSucceed() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // headerToolBar is only assigned in initViews, so this guard covers a view that was torn
        // down before that ran.
        if (headerToolBar == null){
            return;
        }
        headerToolBar.onDestroy();
    }

}
