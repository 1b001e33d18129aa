/*
 * Base activity for a presenter-driven chat screen. Intent extras become common presenter
 * parameters, the first page loads with a loading dialog, and pull-to-refresh fetches further
 * pages that are inserted at the top. Sent, uploaded and pushed messages are appended and scrolled
 * into view. Presenter callbacks update the adapter, and target callbacks can reload the page,
 * append a message or replace one by notify id. The view fields and mChatAdapter are never
 * assigned here, so they must be set before initEvent and initData run; subclasses also supply the
 * list and send URLs.
 */
package com.allavio.bone.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.base.mvp.bean.ChatDetailBean;
import com.allavio.bone.base.mvp.contract.IBaseChatContract;
import com.allavio.bone.base.mvp.present.BaseChatPresenter;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.adapter.ChatAdapter;
import com.allavio.bone.chat.listeners.SendBtnOnClickListener;
import com.allavio.bone.chat.listeners.SmileDelClickListener;
import com.allavio.bone.chat.listeners.SmileItemClickListener;
import com.allavio.bone.widget.ChatAddBtnView;
import com.allavio.mall.common.android.fragment.PanelAddFragment;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

public abstract class BaseChatActivity extends BaseUploadActivity implements IBaseChatContract.View, TextWatcher {

    /**
     * Five minutes in milliseconds: 60 × 5 × 1000 = 300000, protected for subclass use.
     */
    protected static final long TIME_DIFFERENCE = 60 * 5 * 1000;

    protected Handler mHandler;
    protected MyRunnable mRunnable;
    protected LinearLayoutManager linearLayoutManager;

    protected ChatAddBtnView mAddBtn;
    protected EpetImageView mSendBtn, mEmotionBtn;
    protected EpetRecyclerView mRvChat;
    protected SmartRefreshLayout mRefreshLayout;
    protected EpetEditText mChatEdit;
    protected EpetTextView mTvTitle, mShieldView;
    protected SmileFragment smileFragment;
    protected PanelAddFragment panelAddFragment;
    protected ChatAdapter mChatAdapter;
    /**
     * Created at field initialisation so onBeforeCreate can add parameters to it before any view
     * exists.
     */
    protected BaseChatPresenter mBaseChatPresenter = new BaseChatPresenter();

    /**
     * False until the first first-page result arrives. It chooses between replacing and inserting,
     * and it gates the one-time stacking check.
     */
    protected boolean isLoadedChatList;

    @Override
    public IMvpPresenter<IBaseChatContract.View> createPresenter() {
        return mBaseChatPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);

        // 设置common参数
        Intent intent = getIntent();
        // Each extra is handed to the presenter as a common parameter under its own key; a missing
        // intent or empty extras adds nothing.
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            for (String key : bundle.keySet()) {
                mBaseChatPresenter.addCommonParam(key, bundle.get(key));
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        // The runnable holds the activity weakly, so a delayed post does not keep a destroyed
        // activity reachable.
        mRunnable = new MyRunnable(this);

        FragmentManager fm = getSupportFragmentManager();
        // Both panels are fragments from the layout, looked up by id. initEvent dereferences both
        // of them, so the layout must contain both.
        smileFragment = (SmileFragment) fm.findFragmentById(R.id.smile_fragment);
        panelAddFragment = (PanelAddFragment) fm.findFragmentById(R.id.panel_fragment);
        linearLayoutManager = new LinearLayoutManager(BaseChatActivity.this, LinearLayoutManager.VERTICAL, false);
    }

    protected void initEvent() {
        mRefreshLayout.setOnRefreshListener(refreshlayout -> onRefresh());

        // The send URL is read once, when initEvent runs, so getSendMessageUrl must already return
        // its final value by then.
        mSendBtn.setOnClickListener(new SendBtnOnClickListener(getSendMessageUrl(), mChatEdit, mBaseChatPresenter));

        //上拉加载不可用
        mRefreshLayout.setEnableLoadMore(false);

        //表情点击
        smileFragment.setOnSmileItemClickListener(new SmileItemClickListener(mChatEdit));
        //表情删除键
        smileFragment.setOnSmileDelClickListener(new SmileDelClickListener(mChatEdit));
        //editText输入监听
        mChatEdit.addTextChangedListener(this);

        mChatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            showMessageDeleteDialog(position);
            return true;// 消息长按只处理删除消息
        });

        panelAddFragment.setPanelToolsItemClickListener(tools -> {
            if ("album".equals(tools)) {
                //打开相册
                openAlbum();
            } else if ("shot".equals(tools)) {
                //打开相机
                openCamera();
            }
        });
    }

    protected void initData() {
        showLoading();
        // needCache is true only for this initial load; refreshes pass false.
        getChatList(getChatListUrl(), true);
    }

    protected void onRefresh() {
        // With no further page the spinner is finished at once, but the request is still sent, and
        // getChatListResult finishes the refresh again.
        if (!isHasNextPage()) {
            mRefreshLayout.finishRefresh(true);
        }
        getChatList(getChatListUrl(), false);
    }

    // 消息列表滚动到底部
    protected void onScrollListBottom() {
        // Jumps without animation and is used after first-page loads; onScrollListLastItem
        // animates instead.
        linearLayoutManager.scrollToPositionWithOffset(mChatAdapter.getItemCount() - 1, Integer.MIN_VALUE);
    }

    // 消息列表平滑滚动到最后项
    protected void onScrollListLastItem() {
        mRvChat.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    // 延迟检查列表是否需要从底部堆叠
    protected void checkRecyclerViewScroller(long delayMillis) {
        // Posts the shared runnable; once it runs, the runnable removes any other pending posts of
        // itself.
        mHandler.postDelayed(mRunnable, delayMillis);
    }

    @Override
    protected void selectPictureCallback(boolean isHasSelect, List<String> paths) {
        super.selectPictureCallback(isHasSelect, paths);
        // Each selected path is queued as a chat picture, with start called after each add.
        // uploadComplete later sends the results as an image message.
        if (super.hasPath(paths)) {
            for (String path : paths) {
                mPresenter.addBean(path, "pic", HttpMediaRequset.UpLoadType.CHAT);
                mPresenter.start();
            }
        }
    }

    // 上传完成
    @Override
    public void uploadComplete(String values, List<UploadFileBean> upload_data) {
        // Upload results are sent to the send URL; null or empty upload data is dropped in
        // sendImageMessage.
        sendImageMessage(getSendMessageUrl(), upload_data);
    }

    @Override
    public void sendChatResult(String sendingId, boolean isSuccess, ChatBean chatBean) {
        // On failure the typed text stays. On success the box is cleared and the returned message
        // is appended and scrolled to.
        if (!isSuccess) return;
        mChatEdit.setText("");
        addChat(chatBean);
    }

    // 添加消息
    protected void addChat(ChatBean chatBean) {
        mChatAdapter.addData(chatBean);
        onScrollListLastItem();
    }

    // 拉取聊天列表
    protected void getChatList(String toChatId, boolean needCache) {
        mBaseChatPresenter.getChatList(toChatId, needCache);
    }

    // 文字编辑监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the edit box rather than s. The send button shows only while there is text;
        // otherwise the add button takes its place.
        setSendBtnStatus(!TextUtils.isEmpty(Objects.requireNonNull(mChatEdit.getText()).toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    // 设置发送按钮状态
    private void setSendBtnStatus(boolean isShow) {
        mSendBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mAddBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    // 发送文字消息
    protected void sendChat(String toChatId, TreeMap<String, Object> requestParams) {
        mBaseChatPresenter.sendChat(toChatId, requestParams);
    }

    //发送图片消息
    protected void sendImageMessage(String toChatId, List<UploadFileBean> upload_data) {
        if (upload_data == null || upload_data.isEmpty()) {
            return;
        }

        mBaseChatPresenter.sendImageMessage(toChatId, upload_data);
    }

    // 删除聊天消息
    protected void delChat(String chat_id, int position) {
        mBaseChatPresenter.delChat(chat_id, position);
    }

    protected void chatRead() {
        mBaseChatPresenter.chatRead();
    }

    @Override
    public void onMessageReceive(String messageBody) {
        super.onMessageReceive(messageBody);
        // Every pushed body is handed to the presenter; received chat messages come back through
        // onReceiveChatMessageResult.
        mBaseChatPresenter.onReceiveMessage(messageBody);
    }

    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        return true;
    }

    @Override
    public void getChatListResult(ChatDetailBean body) {
        dismissLoading();

        // Read before the adapter changes, from the presenter's paging state.
        boolean isFirstPage = isFirstPage();

        // 刷新完成
        mRefreshLayout.finishRefresh(true);
        //获取列表数据
        List<ChatBean> chatBeanList = body.getChatBeans();
        //判断为空的情况
        if (chatBeanList != null && !chatBeanList.isEmpty()) {//非空
            // 第一页 -> 覆盖刷新
            if (isFirstPage && isLoadedChatList) {
                // Replacing happens only once a first page has already been shown, for example
                // after a page_refresh callback. The very first load and any later page are
                // inserted at index 0, which on an empty adapter is the same as appending.
                mChatAdapter.replaceData(chatBeanList);
            } else {
                mChatAdapter.addData(0, chatBeanList);
            }
        }

        // 第一页时需要判断滚动位置
        if (isFirstPage) {
            // Only the first first-page load schedules the stacking check, 50 ms later; every
            // first-page load then jumps to the bottom.
            if (!isLoadedChatList) {
                // 首次加载时延迟检查堆叠方式
                checkRecyclerViewScroller(50);
            }
            onScrollListBottom();

            // This is set even when the first page came back empty, so any later first page
            // replaces the list instead of inserting.
            if (!isLoadedChatList) {
                // 标记第一次成功拉取数据
                isLoadedChatList = true;
            }
        }
    }

    @Override
    public void onReceiveChatMessageResult(List<ChatBean> receiveChatBeans) {
        if (receiveChatBeans == null || receiveChatBeans.isEmpty())
            return;

        // For each incoming message, rows whose notify ids appear in its replace list are removed
        // first, and ids not found are skipped. A non-empty refresh scene is then passed to
        // handlerRefreshScene.
        for (ChatBean receiveChatBean : receiveChatBeans) {
            // 移除对应的重复发送id
            ArrayList<String> replaceNotifyIds = receiveChatBean.getReplaceNotifyIdsList();
            if (replaceNotifyIds != null && !replaceNotifyIds.isEmpty()) {
                for (String replaceNotifyId : replaceNotifyIds) {
                    int replacePosition = mChatAdapter.getChatPosition(replaceNotifyId);
                    if (replacePosition == -1) continue;
                    mChatAdapter.remove(replacePosition);
                }
            }

            // 处理与业务相关的刷新行为
            String refreshScene = receiveChatBean.getRefreshScene();
            if (!TextUtils.isEmpty(refreshScene)) {
                handlerRefreshScene(refreshScene);
            }
        }

        // 在 footer 之前追加消息
        int addPosition = mChatAdapter.getItemCount() - mChatAdapter.getFooterLayoutCount();
        mChatAdapter.addData(addPosition, receiveChatBeans);
        // 滚动到底部
        onScrollListLastItem();

        // 主动发起已读
        chatRead();
    }

    protected boolean isHasNextPage() {
        return mBaseChatPresenter.isHasNextPage();
    }

    protected boolean isFirstPage() {
        return mBaseChatPresenter.isFirstPage();
    }

    @Override
    public void delChatResult(int position, String notify_id) {
        //当前被删除的item
        ChatBean data = mChatAdapter.getItem(position);
        //原列表长度
        int count = mChatAdapter.getItemCount();
        // nextCount picks the neighbour to refresh and whether the following row is removed too.
        // At position 0 or a middle position it is 2, or 1 when the deleted message has empty
        // reply content; at count - 2 it is 0.
        int nextCount = 2;
        if (position == 0) {
            //第一条
            if (data.isEmptyReplyContent()) {
                nextCount = 1;
            }
        } else if (position == count - 2) {
            //最后一条
            nextCount = 0;
        } else {
            //中间一条
            if (data.isEmptyReplyContent()) {
                nextCount = 1;
            }
        }
        mChatAdapter.notifyItemChanged(position + nextCount);
        // Removals go from the higher index down, so position still points at the deleted message
        // when it is removed. For example, position 3 with nextCount 2 notifies row 5, removes row
        // 4, then removes row 3.
        if (nextCount > 1) {
            // 同时删除后面一条数据
            mChatAdapter.remove(position + 1);
        }
        //移除数据
        mChatAdapter.remove(position);
    }

    // 处理目标请求回调
    @Override
    public void handlerTargetCallback(TargetCallBackBean callBackBean) {
        super.handlerTargetCallback(callBackBean);

        if (callBackBean == null) return;

        String callBack = callBackBean.getCallBack();
        if ("page_refresh".equals(callBack)) {
            // 页面刷新
            initData();
            return;
        }

        // 处理的数据
        Object data = callBackBean.getData();
        if (data == null) return;

        // The payload is cast to String, so a non-string payload throws ClassCastException here.
        String dataJson = (String) data;
        // Empty text, an empty JSON array or an empty JSON object ends handling before parsing.
        if ("[]".equals(dataJson) || TextUtils.isEmpty(dataJson) || "{}".equals(dataJson)) return;

        JSONObject dataJsonObject = JSONObject.parseObject(dataJson);

        // When the payload is wrapped, the inner notify_data object is used for both add and
        // replace.
        if (dataJsonObject.containsKey("notify_data")) {
            // 取 notify_data 作为消息数据
            dataJsonObject = dataJsonObject.getJSONObject("notify_data");
        }

        if ("notify_template_add".equals(callBack)) {
            // 直接在列表尾部追加消息
            addChat(mBaseChatPresenter.createChatBean(dataJsonObject));
        } else if ("notify_template_replace".equals(callBack)) {
            // 替换列表中对应 notify_id 的消息
            String callBackParam = callBackBean.getCallBackParam();
            String notifyId;
            // 未传入回调参数时 -> 从数据中取 notify_id
            if (TextUtils.isEmpty(callBackParam) || "{}".equals(callBackParam)) {
                JSONObject dataJsonObjectData = dataJsonObject.getJSONObject("data");
                notifyId = dataJsonObjectData.getString("notify_id");
            } else {
                notifyId = callBackParam;
            }
            int chatPosition = mChatAdapter.getChatPosition(notifyId);
            if (chatPosition == -1) {
                // notify_id不可在列表中找到，则不修改。返回
                return;
            }
            // 替换当前位置消息
            ChatBean newChatBean = mBaseChatPresenter.createChatBean(dataJsonObject);
            // The found row is overwritten in place, so its position in the list stays the same.
            mChatAdapter.setData(chatPosition, newChatBean);
        }
    }

    protected View footerView() {
        View footerView = new View(getContext());
        // Returns a new blank full-width view, 20 dp tall, on every call.
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 20f)));
        return footerView;
    }

    protected abstract String getChatListUrl();

    protected abstract String getSendMessageUrl();

    /**
     * Called once for each incoming message that carries a non-empty refresh scene; it does
     * nothing in this class.
     */
    protected void handlerRefreshScene(String refreshScene) {
        // 根据消息中刷新页面的场景码刷新页面，由子类实现
    }

    private void showMessageDeleteDialog(int position) {
        final String notifyId = mChatAdapter.getData().get(position).getNotify_id();
        EpetDialog.showConfirmDialog(this, "", "是否删除该条聊天记录?", "",
                false,
                "取消", "确定",
                (dialogInterface, view) -> {
                    dialogInterface.dismiss();
                    return false;
                }, (dialogInterface, view) -> {
                    dialogInterface.dismiss();
                    // The row's id is captured when the dialog opens; its position is looked up
                    // again on confirm.
                    int currentPosition = mChatAdapter.getChatPosition(notifyId);
                    if (currentPosition == -1) {
                        return false;
                    }
                    // Passes the position found at confirm time; delChatResult then uses it to
                    // edit the adapter.
                    delChat(notifyId, currentPosition);
                    return false;
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除mHandler
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;

        // 调用适配器的对应方法
        mChatAdapter.onDestroy();
    }

    /**
     * Decides stack-from-end a single time, reading the layout manager and adapter through the
     * weak reference.
     */
    private static class MyRunnable implements Runnable {

        private final WeakReference<BaseChatActivity> reference;

        public MyRunnable(BaseChatActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            BaseChatActivity activity = reference.get();
            if (activity == null) {
                return;
            }
            // 最后一项未完全可见时从底部堆叠
            boolean isDataScroll = activity
                    .linearLayoutManager
                    .findLastCompletelyVisibleItemPosition() < activity
                    .mChatAdapter
                    .getItemCount() - 1;

            // With 10 items, a last fully visible index of 9 gives false and the list stacks from
            // the top, while index 6 gives true. An empty adapter compares -1 < -1 and gives
            // false.
            if (!isDataScroll)
                setStackFormEnd(activity, false);
            else
                setStackFormEnd(activity, true);
        }

        private void setStackFormEnd(BaseChatActivity activity, boolean isStack) {
            activity.linearLayoutManager.setStackFromEnd(isStack);
            // Removes any further pending posts of this runnable, so a check that was posted twice
            // runs only once.
            activity.mHandler.removeCallbacks(this);
        }
    }

}
