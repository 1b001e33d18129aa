/*
 * Hosts four tabs (messages, friends, likes and visitors) in a ViewPager, with a tab strip whose
 * entries take a subtitle count and a badge. onBeforeCreate reads the "type" extra to choose the
 * starting tab and builds the fragment list. initViews then binds the pager and tabs to that list,
 * so it depends on onBeforeCreate having run first. The presenter fetches menu counts in initViews
 * and again in onResume, and returns them through handledMenuDataResult, which fills tab subtitles
 * and the visitor badge. Broadcast messages and target callbacks are passed on to the message
 * fragment at index 0.
 */
package com.allavio.sheguo.bone.app;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allavio.bone.MessageMainImpl;
import com.allavio.bone.follow.ui.bean.FollowMenuBean;
import com.allavio.bone.follow.ui.bean.MessageTabBean;
import com.allavio.bone.follow.ui.fragment.FollowFriendFragmentImpl;
import com.allavio.bone.follow.ui.fragment.FollowSeenFragmentImpl;
import com.allavio.bone.follow.ui.fragment.LikeFragmentImpl;
import com.allavio.bone.follow.ui.mvp.main.FollowMainPresenter;
import com.allavio.bone.follow.ui.mvp.main.IFollowMainView;
import com.allavio.mall.common.android.BaseMallActivity;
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
import java.util.List;

/**
 * 消息+朋友聚合页
 * <p>包含朋友：包含通知的展示和朋友的属性</p>
 *
 * @deprecated
 */
@Deprecated
public class MessageFriendActivity extends BaseMallActivity implements IFollowMainView {


    /**
     * 加关注信息
     */
    private final FollowMainPresenter presenter = new FollowMainPresenter();
    //通知广播条
    private LinearLayout mBroadCastBar;
    private TextView mOpenBroadCast;
    /**邀请用户按钮*/
    private EpetImageView mInviteFriendBtn;
    //Fragment内容
    private ViewPager mViewPagerContent;
    private EpetTabLayout_<MessageTabBean> mTabContent;

    /**
     * These indexes must match both the order of titles and the order in which onBeforeCreate adds
     * fragments, because each one is used to look up tab data, a title and a fragment.
     */
    private  final int positionMessage = 0;
    private  final int positionFriend = 1;
    private  final int positionLike = 2;
    private  final int positionVisit = 3;
    /**
     * mDefaultPosition picks the starting tab and is never changed after onBeforeCreate;
     * mDefault2Position picks the starting inner page of the likes fragment.
     */
    private int mDefaultPosition = 0;
    private int mDefault2Position = 0;
    public final String myLike ="my_like";
    public final String likeMe ="like_my";
    private final String[] titles = new String[]{
            "消息",
            "朋友",
            "喜欢",
            "看过我"
    };
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();

    @Override
    public FollowMainPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        String defaultTitle = getIntent().getStringExtra("type");
        // Maps the "type" extra to a tab, for example "visit" gives 3. Null or any unknown value
        // falls through to the message tab.
        if("friend".equals(defaultTitle)){
            //跳转朋友
            mDefaultPosition = positionFriend;
        }else if("like_my".equals(defaultTitle) || "my_like".equals(defaultTitle)){
            //跳转喜欢
            mDefaultPosition = positionLike;
            // "like_my" gives inner page 1 and "my_like" gives 0; this value reaches
            // LikeFragmentImpl.newInstance in the list built below.
            mDefault2Position = "like_my".equals(defaultTitle) ? 1 : 0;
        }else if("visit".equals(defaultTitle)){
            //跳转看过我
            mDefaultPosition = positionVisit;
        } else {
            mDefaultPosition = positionMessage;
        }

        //清除
        mFragmentList.clear();
        // Adding in this order puts each fragment at its matching position constant.
        mFragmentList.add( MessageMainImpl.newInstance(true,false,true));
        mFragmentList.add(FollowFriendFragmentImpl.newInstance(true,false));
        mFragmentList.add(LikeFragmentImpl.newInstance(mDefault2Position));
        mFragmentList.add(FollowSeenFragmentImpl.newInstance(true,false));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBroadCastBar = findViewById(R.id.app_message_friend_main_app_boradcat);
        mOpenBroadCast = findViewById(R.id.app_message_friend_main_app_boradcat_btn);
        mInviteFriendBtn = findViewById(R.id.follow_main_top_invite_friend);

        mViewPagerContent = findViewById(R.id.follow_main_head_view_pager);
        // A limit of 5 is at least as large as the four pages, so the pager keeps every fragment
        // alive instead of destroying the ones off screen.
        mViewPagerContent.setOffscreenPageLimit(5);
        //将Fragment显示在Viewpager中
        mViewPagerContent.setAdapter(new FragmentPagerAdapter<>(getSupportFragmentManager(),mFragmentList));

        List<MessageTabBean> list = new ArrayList<>();
        for(String title:titles){
            list.add(new MessageTabBean(title));
        }
        mTabContent = findViewById(R.id.follow_main_head_table);
        mTabContent.bindViewPager(mViewPagerContent);
        mTabContent.bindData(list);

        // Index 0 is already the pager's first page, so only other in-range indexes need to move
        // the tab strip.
        if(mDefaultPosition != 0 && mDefaultPosition < titles.length){
            mTabContent.setViewPagerIndex(mDefaultPosition);
        }
        initEvent();
        // The first menu request, tagged "init_date"; results come back through
        // handledMenuDataResult.
        presenter.httpGetMenuData("init_date");
    }
    @Override
    protected void onResume() {
        super.onResume();

        if(mBroadCastBar != null) {
            // The notification bar shows only while system notifications are disabled, and this is
            // checked again on each resume so it reflects a change made in settings.
            mBroadCastBar.setVisibility(AppBroadcatUtils.isNotificationEnable(getContext())?View.GONE:View.VISIBLE);
        }
        // The request is repeated with "resume_date" only while the presenter's loadMenuData flag
        // is true.
        if(presenter.loadMenuData){
            //已经加载过加和信息
            presenter.httpGetMenuData("resume_date");
        }
        // Sets the analytics page title from the current page, for example page 2 gives "朋友_喜欢".
        SensorsUtils.sharedInstance().setPageTitle(this, "朋友_" + titles[mViewPagerContent.getCurrentItem()]);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.follow_message_friend_activity_main;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }

    private void initEvent(){
        mOpenBroadCast.setOnClickListener(view -> EpetRouter.goNotification(getContext()));

        mInviteFriendBtn.setOnClickListener(view -> EpetRouter.goSearchFriend(getContext()));
        //Viewpager 切换
        mViewPagerContent.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(mFragmentList){

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Any page switch clears the presenter's stored new-visit count and the selected
                // tab's badge. The tab strip is redrawn only when tab data exists.
                presenter.menuBean.setNewVisitTip(0);
                MessageTabBean messageTabBean = mTabContent.getData(position);
                if(messageTabBean != null){
                    messageTabBean.setBadgeNumber(0);
                    mTabContent.notifyDataChanged();
                }
                SensorsUtils.sharedInstance().setPageTitle(MessageFriendActivity.this, "朋友_" + titles[position]);

            }

        });

    }

    @Override
    public void handledMenuDataResult(FollowMenuBean menuBean,String source) {
        // Counts arrive as strings and become tab subtitles. For example friendNum "12" shows
        // "12", while "0" becomes an empty subtitle.
        setTabTitle(positionFriend,menuBean.friendNum);
        setTabTitle(positionLike,menuBean.likesMemberNum);
        setTabTitle(positionVisit,menuBean.visitMemberNum);

        // When the page was opened directly on the visitor tab, its badge stays at 0 for every
        // result, because mDefaultPosition does not change when the user swipes.
        if(mDefaultPosition == positionVisit ){
            setBadge(positionVisit,0);
        }else {
            setBadge(positionVisit,menuBean.newVisitTip);
        }
        // One redraw covers the three subtitle changes and the badge change made above.
        mTabContent.notifyDataChanged();
        //设置数据
        if(mFragmentList.size() > 1){
            BaseMallFragment fragment = mFragmentList.get(positionFriend);
            if(fragment instanceof FollowFriendFragmentImpl){
                ((FollowFriendFragmentImpl)fragment).updateInviteButton(menuBean.petName);
            }
        }

    }
    /**
     * Skips silently when there is no tab data at the index. The caller must call
     * notifyDataChanged for the badge to appear.
     */
    private void setBadge(int index,int badgeNumber){
        MessageTabBean messageTabBean = mTabContent.getData(index);
        if(messageTabBean != null){
            messageTabBean.setBadgeNumber(badgeNumber);
        }
    }
    /**
     * Turns a "0" count into an empty subtitle, so zero counts show nothing.
     */
    private void setTabTitle(int index,String title){
        MessageTabBean messageTabBean = mTabContent.getData(index);
        if(messageTabBean != null){
            if("0".equals(title)){
                title = "";
            }
            messageTabBean.setSubTitle(title);
        }
    }

    @Override
    public void onMessageReceive(String data) {
        super.onMessageReceive(data);
        // Received messages go only to the fragment at positionMessage; the other tabs do not get
        // them.
        if(mFragmentList.size() > 1){
            mFragmentList.get(positionMessage).onMessageReceive(data);
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        // A target callback makes the message fragment refresh by calling its onResume directly.
        if(mFragmentList.size() > 1){
            BaseMallFragment fragment = mFragmentList.get(positionMessage);
            if(fragment instanceof  MessageMainImpl){
                ((MessageMainImpl)fragment).onResume();
            }
        }
    }
}
