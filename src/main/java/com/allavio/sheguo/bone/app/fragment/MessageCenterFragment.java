/*
 * Hosts a four-tab message centre (messages, friends, likes, visitors) in which each tab title in
 * mTitles lines up by index with a child fragment in mFragmentList and with the position
 * constants. initViews builds the tabs and pages, then asks the presenter for menu counts tagged
 * "init_date"; onMResume asks again tagged "resume_date". The presenter answers through
 * handledMenuDataResult, which fills tab subtitles and the visitor badge. The message page reports
 * its unread count back through callBackUnReadNum. switchTab may be called before the views exist
 * and then retries on the main thread until they do.
 */
package com.allavio.sheguo.bone.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.MessageMainImpl;
import com.allavio.bone.follow.ui.bean.FollowMenuBean;
import com.allavio.bone.follow.ui.bean.MessageTabBean;
import com.allavio.bone.follow.ui.fragment.FollowFriendFragmentImpl;
import com.allavio.bone.follow.ui.fragment.FollowSeenFragmentImpl;
import com.allavio.bone.follow.ui.fragment.LikeFragmentImpl;
import com.allavio.bone.follow.ui.mvp.main.FollowMainPresenter;
import com.allavio.bone.follow.ui.mvp.main.IFollowMainView;
import com.allavio.bone.listener.MessageListLoadCompleteListener;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.adapter.FragmentPagerAdapter;
import com.allavio.mall.common.sensors.SensorsUtils;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.system.AppBroadcatUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.tab.EpetTabLayout_;
import com.allavio.sheguo.bone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageCenterFragment extends BaseMallFragment implements IFollowMainView, MessageListLoadCompleteListener {
    private ViewPager mViewPagerContent;
    private EpetTabLayout_<MessageTabBean> centerTableView;
    private LinearLayout mBroadCastBar;
    private TextView mOpenBroadCast;
    private EpetImageView mInviteFriendBtn;
    private Handler  mHandler;
    // 消息
    private final int positionMessage = 0;
    // 朋友界面
    private final int positionFriend = 1;
    // 喜欢界面
    private final int positionLike = 2;
    // 看过我界面
    private final int positionVisit = 3;
    // 默认选中消息tab
    private int mDefaultPosition = positionMessage;
    // likes默认选中我喜欢tab
    private int likePositionDefault = 0;
    /**
     * Type values accepted by switchTab; likeMe opens the likes page on its second sub-tab, myLike
     * on its first.
     */
    public final String likeMe = "like_my";
    public final String myLike = "my_like";
    /**
     * Order must match the fragments added in initViews and the position constants, since tab
     * index, page index and badge target are all the same number.
     */
    private final String[] mTitles = {
            "消息",
            "朋友",
            "喜欢",
            "看过我"};
    /**
     * Shared by createPresenter and every menu request, so results always come back to this
     * fragment's IFollowMainView methods.
     */
    private final FollowMainPresenter presenter = new FollowMainPresenter();
    @Override
    public FollowMainPresenter createPresenter() {
        return presenter;
    }

    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }

    /**
     * 切换tab
     */
    public void switchTab(HashMap<String, Object> param) {
        // Any type not matched below, including null, falls back to the message tab.
        String type = (String) param.get("type");
        if ("friend".equals(type)) {//好友
            mDefaultPosition = positionFriend;
        } else if (likeMe.equals(type) || myLike.equals(type)) {//喜欢
            mDefaultPosition = positionLike;
            // 默认选中我喜欢看我喜欢的分帖
            likePositionDefault = likeMe.equals(type) ? 1 : 0;
        } else if ("visit".equals(type)) {//看过我
            mDefaultPosition = positionVisit;
        } else {
            mDefaultPosition = positionMessage;
        }
        // Before initViews runs, centerTableView is null, so the call is re-posted every 400 ms on
        // the main looper until the page is built.
        if (!isPageLoaded()) {
            mHandler = new Handler(Looper.getMainLooper());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchTab(param);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(this);
                    }
                }
            }, 400);
            return;
        }
        // Once built, the tab layout moves the bound ViewPager to the chosen page.
        centerTableView.setViewPagerIndex(mDefaultPosition);
    }

    /**
     * 初始化View
     *
     * @param root               fragment的根节点的View对象
     * @param savedInstanceState 保存的信息
     */
    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        List<MessageTabBean> list = new ArrayList<>();
        for (String s : mTitles) {
            list.add(new MessageTabBean(s));
        }
        mBroadCastBar=root.findViewById(R.id.app_message_friend_main_app_boradcat);
        mOpenBroadCast=root.findViewById(R.id.app_message_friend_main_app_boradcat_btn);
        mInviteFriendBtn=root.findViewById(R.id.follow_main_top_invite_friend);
        mViewPagerContent = root.findViewById(R.id.follow_main_head_view_pager);
        // With four pages this keeps all of them alive, so switching tabs never rebuilds a page
        // and loses its state.
        mViewPagerContent.setOffscreenPageLimit(mTitles.length + 1);
        centerTableView = root.findViewById(R.id.follow_main_head_table_new);
        centerTableView.bindViewPager(mViewPagerContent);
        centerTableView.bindData(list);

        // Cleared first so that rebuilding the view does not append a second set of four pages.
        mFragmentList.clear();
        // The last flag tells the message page whether it is the tab opened first.
        MessageMainImpl messageMain = MessageMainImpl.newInstance(true, false, mDefaultPosition == positionMessage);
        messageMain.setMessageListLoadCompleteListener(this);
        mFragmentList.add(messageMain);
        mFragmentList.add(FollowFriendFragmentImpl.newInstance(true, false));
        mFragmentList.add(LikeFragmentImpl.newInstance(likePositionDefault));
        mFragmentList.add(FollowSeenFragmentImpl.newInstance(true, false));
        mViewPagerContent.setAdapter(new FragmentPagerAdapter<>(getChildFragmentManager(), mFragmentList));

        initEvent();

        // The tag comes back as handledMenuDataResult's second argument and selects the first-load
        // badge rules.
        presenter.httpGetMenuData("init_date");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBroadCastBar!=null) {
            // The bar prompting the user to turn on notifications shows only while notifications
            // are disabled for the app.
            mBroadCastBar.setVisibility(AppBroadcatUtils.isNotificationEnable(getContext()) ? View.GONE : View.VISIBLE);
        }
        // Analytics page title is "朋友_" plus the title of the tab on screen.
        SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().currentActivity(),"朋友_"+centerTableView.getTitle(mViewPagerContent.getCurrentItem()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_message_center_layout;
    }

    @Override
    protected void onMResume() {
        super.onMResume();
        // Re-fetches counts on each return so subtitles and the visitor badge stay current.
        getMenuData();
    }


    /**
     * 获取菜单数据
     */
    private void getMenuData() {
        presenter.httpGetMenuData("resume_date");
    }

    private void initEvent() {
        mOpenBroadCast.setOnClickListener(v -> EpetRouter.goNotification(getContext()));
        mInviteFriendBtn.setOnClickListener(v -> EpetRouter.goSearchFriend(getContext()));
        mViewPagerContent.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(mFragmentList) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any tab change clears the presenter's pending new-visitor count.
                presenter.menuBean.setNewVisitTip(0);
                // 点击tab时,如果tab中有小红点,设置为true

                MessageTabBean bean = centerTableView.getData(position);
                if (bean == null) {
                    return;
                }
                boolean isRedTip = bean.redDot() != 0;
                // The message tab's badge is left alone because it follows the unread count from
                // callBackUnReadNum, not a tap.
                if (position != 0 && isRedTip) {
                    bean.setBadgeNumber(0);
                }
                centerTableView.notifyDataChanged();
                BaseMallFragment currentFragment = mFragmentList.get(position);
                SensorsUtils.sharedInstance().setPageTitle(AppManager.newInstance().currentActivity(),"朋友_"+bean.title());
                if (null == currentFragment) {
                    return;
                }
                // A page whose tab showed a red dot reloads, so the new items behind the badge
                // appear.
                if (isRedTip) {
                    currentFragment.refreshData();
                }
            }
        });
    }

    @Override
    public void handledMenuDataResult(FollowMenuBean bean, String resumeDate) {
        // Subtitles come from the server counts; setTabTitle turns "0" into an empty subtitle.
        setTabTitle(positionFriend, bean.friendNum);
        setTabTitle(positionLike, bean.likesMemberNum);
        setTabTitle(positionVisit, bean.visitMemberNum);
        // On resume, if the visitor tab is on screen, its badge is cleared and the page reloads
        // when new visits exist; otherwise the badge shows the count, e.g. newVisitTip 3 while on
        // the friend tab gives a badge of 3.
        if ("resume_date".equals(resumeDate)) {
            int currentItem = mViewPagerContent.getCurrentItem();
            if (currentItem == positionVisit) {
                //代表当前正在展示
                setBadge(currentItem, 0);
                if (bean.newVisitTip > 0) {
                    //需要刷新
                    mFragmentList.get(positionVisit).refreshData();
                }
            } else {
                setBadge(positionVisit, bean.newVisitTip);
            }
        } else {
            // On first load the visitor badge is suppressed only when switchTab chose the visitor
            // tab as the opening page.
            if (mDefaultPosition == positionVisit) {
                setBadge(positionVisit, 0);
            } else {
                setBadge(positionVisit, bean.newVisitTip);
            }
        }

        // Badges and subtitles are changed on the beans in place; this redraw makes them visible.
        centerTableView.notifyDataChanged();
        // The type check keeps this off any other fragment.
        if (mFragmentList.size()>1) {
            BaseMallFragment fragment = mFragmentList.get(positionFriend);
            if (fragment instanceof FollowFriendFragmentImpl) {
                ((FollowFriendFragmentImpl) fragment).updateInviteButton(bean.petName);
            }
        }
    }

    /**
     * 给某个tab设置小红点
     *
     * @param position 要设置的角标
     * @param num      角标数量
     */
    private void setBadge(int position, int num) {
        // getData may return null for a position without a tab, in which case nothing is set.
        MessageTabBean bean = centerTableView.getData(position);
        if (bean != null) {
            bean.setBadgeNumber(num);
        }
    }

    @Override
    public void callBackUnReadNum(int unReadNum) {
        // Unread count reported by the message page becomes the message tab's badge number.
        setBadge(positionMessage, unReadNum);
        centerTableView.notifyDataChanged();
    }

    /**
     * 设置TAB的 标题
     *
     * @param position 要设置的索引位置
     */
    private void setTabTitle(int position, String num) {
        MessageTabBean bean = centerTableView.getData(position);
        if (bean != null) {
            // For example "12" shows as "12" and "0" shows no subtitle at all.
            bean.setSubTitle(("0".equals(num) ? "" : num));
        }
    }

    @Override
    public void onMessageReceive(String messageType) {
        super.onMessageReceive(messageType);
        // Forwards to the message page, only once the page list has been filled.
        if (mFragmentList.size() > 1) {
            BaseMallFragment fragment = mFragmentList.get(positionMessage);
            fragment.onMessageReceive(messageType);
        }
    }

    /**
     * 回调响应
     */
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean){
        // Calls the message page's onResume directly so it reloads its list after a target
        // callback.
        if (mFragmentList.size()>1) {
            BaseMallFragment fragment= mFragmentList.get(positionMessage);
            if (fragment instanceof MessageMainImpl) {
                ((MessageMainImpl) fragment).onResume();
            }
        }
    }

    public boolean isPageLoaded(){
        // Views count as ready once initViews has assigned the tab layout.
        return centerTableView != null;
    }

}
