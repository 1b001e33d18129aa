package com.allavio.bone;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.mvp.contract.IMessageContract;
import com.allavio.bone.chat.mvp.present.MessagePresent;
import com.allavio.bone.message.adapter.MyMessageAdapter;
import com.allavio.bone.message.bean.main.MessageBean;
import com.allavio.bone.message.bean.MessageHeadBean;
import com.allavio.bone.message.view.MessageHeaderView;
import com.allavio.bone.widget.SlideRecyclerView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.android.broadcast.IndexBroadcastReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.header.CommonHeadView;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.helper.statusbar.StatusBarGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list screen. The presenter reports back through the MessageView callbacks below.
 */
public class MessageMainFragmentImpl extends BaseMallFragment implements  OnItemChildClickListener, IMessageContract.MessageView{
    private SwipeRefreshLayout mRefreshLayout;
    private SlideRecyclerView recyclerView;
    private MyMessageAdapter mAdapter;
    private CommonPageStatusView mPageStatusView;
    private MessageHeaderView mMessageHeaderView;
    /**
     * This is created at field init so that createPresenter and the refresh listener in initViews
     * use the same presenter instance.
     */
    private MessagePresent mMessagePresent = new MessagePresent();

    /**
     * An empty list is handed to the adapter before the first load, so the list starts with no
     * rows.
     */
    private List<MessageBean> messageBeans = new ArrayList<>();

    private boolean isFromActivity = false;
    private boolean isImmerseStatusBar = false;
    private View bottomSpaceView;

    /**
     * The keys "activity" and "immerse" must match the ones read in onCreate.
     */
    public static MessageMainFragmentImpl newInstance(boolean isFromActivity, boolean isImmerseStatusBar) {
        Bundle args = new Bundle();
        MessageMainFragmentImpl fragment = new MessageMainFragmentImpl();
        args.putBoolean("activity", isFromActivity);
        args.putBoolean("immerse", isImmerseStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public IMvpPresenter<IMessageContract.MessageView> createPresenter() {
        return mMessagePresent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_message_main_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFromActivity = getArguments().getBoolean("activity", false);
            // With no arguments bundle both flags stay false. A bundle that lacks "immerse" gives
            // true instead.
            isImmerseStatusBar = getArguments().getBoolean("immerse", true);
        }
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {

        StatusBarGroupView statusBarView = root.findViewById(R.id.chat_message_main_status_bar_view);
        statusBarView.setEnableImmerseStatusBar(isImmerseStatusBar);
        CommonHeadView headView = root.findViewById(R.id.chat_message_main_header);
        headView.setHeadTitle(getString(R.string.chat_app_name));
        headView.setHeadRightButton(R.drawable.chat_3x_icon_friend_book);
        headView.setHeadRightButtonClickListener(this::onClickRightView);
        headView.setHeadLeftButton(true);
        headView.setHeadLeftButtonClickListener(this::onBackPressed);

        bottomSpaceView = root.findViewById(R.id.chat_message_main_recycler_bottom_space);

        mPageStatusView = root.findViewById(R.id.chat_message_main_status);
        // 加载中状态
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);
        mMessageHeaderView = root.findViewById(R.id.chat_message_main_item_header);

        mRefreshLayout = root.findViewById(R.id.chat_message_main_list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.chat_color_theme);
        /*刷新按钮*/
        mRefreshLayout.setOnRefreshListener(mMessagePresent);

        recyclerView = root.findViewById(R.id.chat_message_main_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        mAdapter = new MyMessageAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setNewData(messageBeans);

        recyclerView.setAdapter(mAdapter);

        //设置底部留白是否显示
        if(isFromActivity){
            bottomSpaceView.setVisibility(View.GONE);
        }else{
            bottomSpaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, so changes made on other screens appear when the user
        // returns.
        httpInitData();
    }

    @Override
    public void handledBadgeNumber(int badgeNumber) {
        //发送广播
        IndexBroadcastReceiver.sendMessageBadgeNumberReceiver(getContext(), badgeNumber);
    }

    /* 点击私信右边按钮 */
    public void onClickRightView(View view) {
        if (AccountServiceImpl.getInstance().checkLogin(getContext())) {
            EpetRouter.goFollowMain(getContext(),"");
        }
    }

    public void handledHeadViews(List<MessageHeadBean> messageHeadBeans) {
        mMessageHeaderView.handledByHeadBean(messageHeadBeans);
    }

    /**
     * 初始化数据
     */
    private void httpInitData(){
        mMessagePresent.httpRequestMessageData();
    }

    /**
     * 删除消息
     */
    private void deleteChat(String id){
        mMessagePresent.delMessage(0,id);
    }

    /**
     * 点击item
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.chat_normal_message){
            mAdapter.getData().get(position).getTarget().go(getContext());
        }else if(view.getId() == R.id.chat_cl_chat){
            //点击消息
            mAdapter.getData().get(position).getTarget().go(getContext());
        }
        else if(view.getId() == R.id.chat_tv_delete_chat){
            // This only asks the presenter to delete. The row is removed later in
            // delMessageResult, matched by chat id.
            deleteChat(mAdapter.getData().get(position).getChatId());
        }
    }

    @Override
    public void getMessageListResult(List<MessageBean> messageBeans) {
        mAdapter.replaceData(messageBeans);
        setPageStatusView(messageBeans);
        // The null check covers a result that arrives before initViews has set up the refresh
        // layout.
        if(mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void delMessageResult(String chatId, boolean result) {
        // This is the adapter's own list, so after the removal setPageStatusView sees the new
        // size. The result flag is not consulted, and only the first row with a matching chat id
        // is removed.
        List<MessageBean> messageBeans = mAdapter.getData();
        if(messageBeans != null && !messageBeans.isEmpty()){
            int index = 0;
            for(MessageBean bean : messageBeans){
                if(chatId.equals(bean.getChatId())){
                    // remove changes the list being iterated, so the break must follow
                    // immediately. Iterating on would throw ConcurrentModificationException.
                    mAdapter.remove(index);
                    break;
                }
                index++;
            }
        }
        setPageStatusView(messageBeans);
    }

    @Override
    public void onMessageReceive(String message) {
        super.onMessageReceive(message);
        // 处理IM信息
        mMessagePresent.onReceiveMessage(message);
    }

    @Override
    public void onReceiveChatMessageResult(MessageBean model) {
        // The adapter's live list. Every row must have a non-null chat id, because equals is
        // called on it.
        List<MessageBean> messageBeans = mAdapter.getData();
        if(model != null){
            boolean isAdd = true;
            int index = 0;
            for(MessageBean bean : messageBeans){
                if(bean.getChatId().equals(model.getChatId())){
                    //当前有消息
                    isAdd = false;
                    bean.setTimeStamp(model.getTimeStamp());
                    bean.setNotifyTime(model.getNotifyTime());
                    bean.setContentText(model.getContentText());
                    // Each received message raises the unread count by one. A chat not in the list
                    // starts at 1.
                    bean.setUnreadNum(bean.getUnreadNum() + 1);
                    // A chat that gets a message moves to the top. If it is already first, only
                    // that row is redrawn.
                    if(index != 0){
                        //需要交换位置
                        mAdapter.remove(index);
                        mAdapter.addData(0, bean);
                    }else{
                        mAdapter.notifyItemChanged(index);
                    }
                    // The list was just modified by remove and addData, so the loop must stop
                    // here.
                    break;
                }
                index++;
            }
            if(isAdd){
                model.setUnreadNum(1);
                mAdapter.addData(0, model);
            }
        }
        // This is the same list the adapter holds, so a newly added row hides the empty state.
        setPageStatusView(messageBeans);
    }

    private void setPageStatusView(List<MessageBean> beans){
        // A null or empty list shows the empty-state view. Any row hides it.
        if(beans == null || beans.isEmpty()){
            mPageStatusView.setVisibility(View.VISIBLE);
            // 无消息状态
            mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_NO_MESSAGE);
        }else{
            mPageStatusView.setVisibility(View.GONE);
        }
    }
}
