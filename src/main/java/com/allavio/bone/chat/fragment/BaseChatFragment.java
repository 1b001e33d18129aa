/*
 * Base screen for a chat page that ties a ChatAdapter list, a text input, a send button, a smile
 * panel and an add panel to one BaseChatPresenter. Subclasses supply the list and send URLs.
 * Launch extras become common presenter params, initData loads the first page, and pulling to
 * refresh loads older pages that are prepended. Sent, received, replaced and deleted messages come
 * back through the view callbacks, which edit the adapter and scroll. A Handler-posted MyRunnable
 * decides after the first load whether the list should stack from the end.
 */
package com.allavio.bone.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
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
import com.allavio.mall.common.android.BaseUploadFragment;
import com.allavio.mall.common.android.fragment.PanelAddFragment;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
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

public abstract class BaseChatFragment extends BaseUploadFragment implements IBaseChatContract.View, TextWatcher {

    /**
     * Set after the first page has been shown once. Later first-page results are treated as a
     * refresh: they replace the rows and skip the stack check.
     */
    private boolean isLoadedChatList;
    /**
     * 5 * 60 * 1000 ms is 300,000 ms, that is, five minutes.
     */
    protected static final long TIME_DIFFERENCE = 5 * 60 * 1000;

    /**
     * Created in the private constructor, before any params are added, and also returned by
     * createPresenter, so the fragment and the MVP base share one presenter instance.
     */
    protected BaseChatPresenter mBaseChatPresenter;

    protected EpetTextView mTvTitle;
    protected EpetTextView mShieldView;
    protected SmartRefreshLayout mRefreshLayout;
    protected EpetRecyclerView mRvChat;

    // 底部Control
    protected EpetImageView mEmotionBtn;
    protected EpetEditText mChatEdit;
    protected ChatAdapter mChatAdapter;
    protected EpetImageView mSendBtn;
    protected ChatAddBtnView mAddBtn;
    protected Handler mHandler;
    protected MyRunnable mRunnable;
    protected LinearLayoutManager linearLayoutManager;
    protected PanelAddFragment panelAddFragment;
    protected SmileFragment smileFragment;

    /**
     * Both public constructors chain here, so the presenter exists before addParam copies launch
     * params into it.
     */
    private BaseChatFragment(){
        mBaseChatPresenter =  new BaseChatPresenter();
    }

    public BaseChatFragment(Intent intent){
        this();

        addParam(intent == null ? null : intent.getExtras());
    }

    public BaseChatFragment(Bundle bundle){
        this();
        addParam(bundle);
    }

    /**
     * Copies every bundle entry into the presenter's common params under the same key. A null or
     * empty bundle adds nothing.
     */
    private void addParam(Bundle bundle){
        if(bundle == null || bundle.isEmpty()){
            return;
        }
        for (String key : bundle.keySet()) {
            mBaseChatPresenter.addCommonParam(key, bundle.get(key));
        }
    }

    /**
     * 子类负责提供聊天列表的Url
     * @return String
     */
    protected abstract String getChatListUrl();

    /**
     * 子类负责提供发送消息的Url
     * @return String
     */
    protected abstract String getSendMessageUrl();

    @Override
    public IMvpPresenter<IBaseChatContract.View> createPresenter() {
        return mBaseChatPresenter;
    }

    @Override
    protected void initViews(@NonNull View root, @Nullable Bundle savedInstanceState) {

        // The Handler runs on the main looper because MyRunnable reads the layout manager and
        // adapter.
        mHandler = new Handler(Looper.getMainLooper());
        mRunnable = new MyRunnable(this);
        // The smile and add panels are looked up in the activity's fragment manager, not the child
        // one, so the activity layout must host both fragments before initEvent runs.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        smileFragment = (SmileFragment) fragmentManager.findFragmentById(R.id.smile_fragment);
        panelAddFragment = (PanelAddFragment) fragmentManager.findFragmentById(R.id.panel_fragment);

        linearLayoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
    }

    /**
     * Needs mRefreshLayout, mSendBtn, mChatEdit and mChatAdapter to be assigned by the subclass,
     * and initViews to have run, since the panels are used here.
     */
    protected void initEvent() {

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 下拉刷新事件
            onRefresh();
        });

        // 发送按钮事件
        mSendBtn.setOnClickListener(new SendBtnOnClickListener(getSendMessageUrl(), mChatEdit, mBaseChatPresenter));

        mRefreshLayout.setEnableLoadMore(false);

        smileFragment.setOnSmileItemClickListener(new SmileItemClickListener(mChatEdit));
        smileFragment.setOnSmileDelClickListener(new SmileDelClickListener(mChatEdit));
        mChatEdit.addTextChangedListener(this);

        // 长按事件
        mChatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            // The position is used only to read the row's notify id; the dialog looks the row up
            // again on confirm.
            showMessageDeleteDialog(position);
            return true;
        });

        // Only the "album" and "shot" panel types open the picker or camera; other types are
        // ignored.
        panelAddFragment.setPanelToolsItemClickListener(type -> {
            if ("album".equals(type)) {
                openAlbum();
            } else if ("shot".equals(type)) {
                openCamera();
            }
        });
    }

    /**
     * With no next page the refresh spinner is finished at once, but the older-page request is
     * still sent with firstPage false.
     */
    protected void onRefresh(){
        if(!isHasNextPage()){
            // 没有更多数据时立刻结束刷新
            mRefreshLayout.finishRefresh(true);
        }
        getChatList(getChatListUrl(), false);
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        showLoading();
        getChatList(getChatListUrl(), true);
    }

    protected void onScrollListBottom() {
        // Jumps straight to the last adapter position without animation, unlike
        // onScrollListLastItem, which scrolls smoothly.
        linearLayoutManager.scrollToPositionWithOffset(mChatAdapter.getItemCount()-1, Integer.MIN_VALUE);
    }

    protected void onScrollListLastItem(){
        mRvChat.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    protected void checkRecyclerViewScroller(long delayMillis){
        // Each call posts the same runnable again; MyRunnable removes its own pending posts once
        // it has run.
        mHandler.postDelayed(mRunnable, delayMillis);
    }

    protected boolean isHasNextPage(){
        return mBaseChatPresenter.isHasNextPage();
    }
    protected boolean isFirstPage(){
        return mBaseChatPresenter.isFirstPage();
    }

    @Override
    protected void selectPictureCallback(boolean selected, List<String> paths) {
        super.selectPictureCallback(selected, paths);
        // Each path is queued for a chat upload; the results arrive in uploadComplete and are sent
        // as one image message.
        if(super.hasPath(paths)){
            // 开始发起图片上传
            for (String path : paths) {
                mPresenter.addBean(path, "pic", HttpMediaRequset.UpLoadType.CHAT);
                mPresenter.start();
            }
        }
    }

    @Override
    public void uploadComplete(String bean, List<UploadFileBean> beanList) {
        sendImageMessage(getSendMessageUrl(), beanList);
    }

    protected void sendChat(String url, TreeMap<String, Object> stringObjectTreeMap){
        mBaseChatPresenter.sendChat(url, stringObjectTreeMap);
    }

    protected void sendImageMessage(String url, List<UploadFileBean> beanList){
        // A null or empty upload list sends nothing.
        if(beanList != null && !beanList.isEmpty()){
            mBaseChatPresenter.sendImageMessage(url, beanList);
        }
    }

    protected void delChat(String notifyId, int position){
        mBaseChatPresenter.delChat(notifyId, position);
    }

    @Override
    public void sendChatResult(String url, boolean success, ChatBean chatBean) {
        // On failure the typed text is kept so the user can retry; on success the input is cleared
        // and the returned message appended.
        if(!success){
            return;
        }
        mChatEdit.setText("");
        addChat(chatBean);
    }

    protected void addChat(ChatBean chatBean){
        // Appends at the end of the data and then scrolls smoothly to the last item.
        mChatAdapter.addData(chatBean);
        onScrollListLastItem();
    }

    protected void getChatList(String url, boolean firstPage){
        mBaseChatPresenter.getChatList(url, firstPage);
    }

    protected void chatRead(){
        mBaseChatPresenter.chatRead();
    }

    @Override
    public void onMessageReceive(String message) {
        super.onMessageReceive(message);
        mBaseChatPresenter.onReceiveMessage(message);
    }

    @Override
    public void getChatListResult(ChatDetailBean chatDetailBean) {
        dismissLoading();
        // Read before the adapter is touched, because it decides both where the rows go and
        // whether to scroll to the bottom.
        boolean isFirstPage = isFirstPage();
        mRefreshLayout.finishRefresh(true);
        List<ChatBean> listBeans = chatDetailBean.getChatBeans();
        if (listBeans != null && !listBeans.isEmpty()) {
            // First load: rows go in at index 0 of the empty list. Refresh after a load: the whole
            // list is replaced. Older pages are always prepended at 0 so earlier messages sit
            // above.
            if(isFirstPage){
                if(isLoadedChatList){
                    // 刷新的时候
                    mChatAdapter.replaceData(listBeans);
                }else{
                    mChatAdapter.addData(0, listBeans);
                }
            }else{
                mChatAdapter.addData(0, listBeans);
            }
        }
        // An empty first page still scrolls to the bottom and marks the list as loaded. The stack
        // check is posted 50 ms later, on the first load only.
        if(isFirstPage){
            if(!isLoadedChatList){
                checkRecyclerViewScroller(50);
            }
            onScrollListBottom();
            if(!isLoadedChatList){
                isLoadedChatList = true;
            }
        }
    }

    /**
     * No-op hook called for each received message with a non-empty refresh scene; subclasses
     * override it to react.
     */
    protected void handlerRefreshScene(String refreshScene){

    }

    @Override
    public void onReceiveChatMessageResult(List<ChatBean> beanList) {
        if(beanList == null || beanList.isEmpty()){
            return;
        }
        // First, every notify id listed for replacement is removed from the list if it is present;
        // ids not found are skipped. The new beans are then inserted together after this loop.
        for (ChatBean bean : beanList) {
            ArrayList<String> list = bean.getReplaceNotifyIdsList();
            if(list != null && !list.isEmpty()){
                for (String notifyId : list) {
                    int position = mChatAdapter.getChatPosition(notifyId);
                    if(position == -1){
                        continue;
                    }
                    mChatAdapter.remove(position);
                }
            }
            String refreshScene = bean.getRefreshScene();
            if(!TextUtils.isEmpty(refreshScene)){
                handlerRefreshScene(refreshScene);
            }
        }
        // The insert index is the item count minus the footer count. With 12 items and 1 footer,
        // the batch goes in at 11, just above the footer.
        mChatAdapter.addData(mChatAdapter.getItemCount()-mChatAdapter.getFooterLayoutCount(), beanList);
        onScrollListLastItem();
        // Sent after every non-empty batch.
        chatRead();
    }

    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean){
        if(targetCallBackBean == null){
            return;
        }
        String callBack = targetCallBackBean.getCallBack();
        // "page_refresh" reloads from the first page through initData. Other callbacks need
        // non-empty JSON text in data and either append a row or replace one.
        if("page_refresh".equals(callBack)){
            // 如果是刷新当前页面，就刷新列表
            initData();
        }else{
            Object obj = targetCallBackBean.getData();
            if(obj == null){
                return;
            }
            // The data object is cast to String, so any other type fails here. "[]", "{}" and
            // empty text stop the handler.
            String json = (String) obj;
            // 看看是否是空
            if("[]".equals(json) || TextUtils.isEmpty(json) || "{}".equals(json)){
                return;
            }
            JSONObject jsonObject = JSON.parseObject(json);
            // A wrapping notify_data object is unwrapped, so both wrapped and bare payloads reach
            // createChatBean.
            if(jsonObject.containsKey("notify_data")){
                jsonObject = jsonObject.getJSONObject("notify_data");
            }
            if("notify_template_add".equals(callBack)){
                // 追加数据
                ChatBean chatBean = mBaseChatPresenter.createChatBean(jsonObject);
                addChat(chatBean);
            }else if("notify_template_replace".equals(callBack)){
                // The row to replace is named by the callback param. When that is empty or "{}",
                // the id is read from data.notify_id in the payload.
                String notifyId = targetCallBackBean.getCallBackParam();
                if(TextUtils.isEmpty(notifyId) || "{}".equals(notifyId)){
                    notifyId = jsonObject.getJSONObject("data").getString("notify_id");
                }
                int position = mChatAdapter.getChatPosition(notifyId);
                // If no row matches the id, nothing is replaced.
                if(position == -1){
                    return;
                }
                ChatBean chatBean = mBaseChatPresenter.createChatBean(jsonObject);
                mChatAdapter.setData(position, chatBean);
            }
        }
    }

    /**
     * Builds a blank, full-width 20dp view. Subclasses can add it as the list footer, which the
     * received-message insert index accounts for.
     */
    protected View footerView(){
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 20)));
        return view;
    }

    @Override
    public void delChatResult(int position, String notifyId) {
        ChatBean item = mChatAdapter.getItem(position);
        int itemCount = mChatAdapter.getItemCount();
        // Starts at 2 and drops to 1 when the item's reply content is empty, except at position
        // itemCount - 2, where it is 0. Position 0 follows the same rule as a middle row. The row
        // at position + count is refreshed; a count of 2 also removes the row after position.
        int startRemoveCount = 2;
        if(position == 0){
            if(item.isEmptyReplyContent()){
                startRemoveCount --;
            }
        }else if(position == itemCount - 2){
            startRemoveCount = 0;
        }else{
            if(item.isEmptyReplyContent()){
                startRemoveCount--;
            }
        }
        // Example with 10 items, position 3 and non-empty reply content: row 5 is refreshed, row 4
        // is removed, then row 3. With empty reply content, row 4 is refreshed and only row 3 is
        // removed.
        mChatAdapter.notifyItemChanged(position + startRemoveCount);
        if(startRemoveCount > 1){
            mChatAdapter.remove(position + 1);
        }
        mChatAdapter.remove(position);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the edit's current text instead of s. Any text shows the send button and hides the
        // add button; empty text does the reverse.
        setSendBtnStatus(!TextUtils.isEmpty(Objects.requireNonNull(mChatEdit.getText()).toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void setSendBtnStatus(boolean hasText){
        mSendBtn.setVisibility(hasText ? View.VISIBLE : View.GONE);
        mAddBtn.setVisibility(hasText ? View.GONE : View.VISIBLE);
    }

    private void showMessageDeleteDialog(int position){
        // The id is captured now, so a list change while the dialog is open cannot point the
        // delete at another row.
        final String notifyId = mChatAdapter.getData().get(position).getNotify_id();
        EpetDialog.showConfirmDialog(AppManager.newInstance().currentActivity(),
                "",
                "是否删除该条聊天记录?",
                "",
                false,
                "取消",
                "确定",
                (dialog, which) -> {
                    // Cancel only closes the dialog.
                    dialog.dismiss();
                    return false;
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    // The row's id is captured at long press; its position is looked up again
                    // when the dialog is confirmed.
                    int currentPosition = mChatAdapter.getChatPosition(notifyId);
                    if(currentPosition == -1){
                        return false;
                    }
                    delChat(notifyId, currentPosition);
                    return false;
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending stack check before dropping the runnable, so it cannot run after
        // destroy. The adapter then clears its rows and factory.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        mChatAdapter.onDestroy();
    }

    protected void sendMessageByOther(String url, JSONArray array){
        // Hands a message array sent from elsewhere to the presenter under the given URL.
        mBaseChatPresenter.onHandledSideSendMessageResult(url, array);
    }

    /**
     * Holds the fragment weakly, so a pending post does not keep a destroyed fragment reachable.
     * If the fragment is gone, the check does nothing.
     */
    private static class MyRunnable implements Runnable{

        private final WeakReference<BaseChatFragment> reference;

        public MyRunnable(BaseChatFragment chatFragment) {
            reference = new WeakReference<>(chatFragment);
        }

        @Override
        public void run() {
            BaseChatFragment chatFragment = reference.get();
            if(chatFragment == null){
                return;
            }

            // If the last fully visible position is before the final item, the rows overflow the
            // screen and stackFromEnd is turned on. Otherwise every row fits and it is turned off.
            // With 20 items and position 7 visible last, 7 < 19 gives true.
            final int lastCompletelyVisibleItemPosition = chatFragment.linearLayoutManager.findLastCompletelyVisibleItemPosition();
            final int count = chatFragment.mChatAdapter.getItemCount() - 1;
            final boolean isLast = lastCompletelyVisibleItemPosition < count;
            if(!isLast){
                setStackFormEnd(chatFragment, false);
                return;
            }
            setStackFormEnd(chatFragment, true);
        }

        private void setStackFormEnd(BaseChatFragment chatFragment, boolean stackFormEnd){
            chatFragment.linearLayoutManager.setStackFromEnd(stackFormEnd);
            // Removes its own pending posts, so repeated checkRecyclerViewScroller calls collapse
            // after one run.
            chatFragment.mHandler.removeCallbacks(this);
        }
    }
}
