/*
 * Chat screen for one conversation, whose id arrives as the chat_id intent extra; the activity
 * implements the chat view contract and returns its own ChatPresent from createPresenter. Page
 * loads put older messages at the top of ChatAdapter, while sent, received and uploaded-image
 * messages are added at the bottom and scrolled into view. Taps and long presses on message rows
 * are routed by child view id to target navigation, image preview, copying or deletion. Typing
 * switches between the send and add buttons, and PanelSwitchUtils handles the emoji and tools
 * panels: it is created once in onStart and reset on back press and on destroy.
 */
package com.allavio.bone.chat.app.message.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.bone.chat.app.message.adapter.ChatAdapter;
import com.allavio.bone.chat.app.message.listeners.SendBtnOnClickListener;
import com.allavio.bone.chat.app.message.listeners.SmileDelClickListener;
import com.allavio.bone.chat.app.message.listeners.SmileItemClickListener;
import com.allavio.bone.chat.app.message.mvp.bean.CanReplyBean;
import com.allavio.bone.chat.app.message.mvp.bean.ChatBean;
import com.allavio.bone.chat.app.message.mvp.bean.CircleLinkBean;
import com.allavio.bone.chat.app.message.mvp.bean.MessageMixBean;
import com.allavio.bone.chat.app.message.mvp.bean.TargetListItemBean;
import com.allavio.bone.chat.app.message.mvp.contract.IChatContract;
import com.allavio.bone.chat.app.message.mvp.present.ChatPresent;
import com.allavio.bone.utils.PanelSwitchUtils;
import com.allavio.mall.common.android.activity.ShareImageActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.fragment.PanelAddFragment;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面
 */
public class ChatActivity extends BaseUploadActivity implements IChatContract.View, TextWatcher {
    private EpetEditText mChatEdit;
    private SmartRefreshLayout mRefreshLayout;
    private EpetRecyclerView mRvChat;
    private ChatAdapter mChatAdapter;
    //当前聊天列表的id
    private String mChatId;
    /**
     * This single presenter is handed to the base class and is also called directly to load, send,
     * read and delete messages.
     */
    private final ChatPresent mChatPresent = new ChatPresent();
    private EpetImageView mSendBtn;
    private EpetImageView mEmotionBtn;
    private EpetImageView mAddBtn;
    private EpetImageView mOnlineImage;
    private EpetTextView mShieldView;
    private EpetImageView mMoreBtn;
    private EpetTextView mTvTitle;
    private SmileFragment smileFragment;
    private PanelAddFragment panelAddFragment;

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_chat;
    }

    @Override
    public IMvpPresenter<IChatContract.View> createPresenter() {
        return mChatPresent;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Every presenter call and the send listener use this id, and SendBtnOnClickListener takes
        // it as a constructor argument, so it has to be set before initEvent runs.
        mChatId = getIntent().getStringExtra("chat_id");
    }

    @Override
    protected void selectPictureCallback(boolean isFromCamera, List<String> files) {
        super.selectPictureCallback(isFromCamera, files);
        // Each picked path is queued as a chat picture upload and start is called once per path;
        // hasPath guards the loop against an unusable selection.
        if (hasPath(files)) {
            for (String path : files) {
                mPresenter.addBean(path, "pic", HttpMediaRequset.UpLoadType.CHAT);
                mPresenter.start();
            }
        }
    }

    @Override
    public void uploadComplete(String fileName, List<UploadFileBean> files) {
        // The uploaded file list is sent as an image message to the current chat.
        mChatPresent.sendImageMessage(mChatId, files);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The helper is built from the list, adapter and emoji button set in initViews; the null
        // check stops it being rebuilt each time the activity comes back to the foreground.
        if (mPanelSwitchUtils == null) {
            mPanelSwitchUtils = new PanelSwitchUtils(mRvChat, mChatAdapter, mEmotionBtn);
            mPanelSwitchUtils.initPanelSwitchHelper(this);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTvTitle = findViewById(R.id.common_head_right_text_title);
        mRvChat = findViewById(R.id.chat_rv);
        mRefreshLayout = findViewById(R.id.chat_refresh);
        mSendBtn = findViewById(R.id.chat_send);
        mChatEdit = findViewById(R.id.chat_edit_text);
        mEmotionBtn = findViewById(R.id.chat_emotion_btn);
        mAddBtn = findViewById(R.id.chat_add_btn);
        mOnlineImage = findViewById(R.id.common_head_online_icon);
        mShieldView = findViewById(R.id.chat_shield_view);
        mMoreBtn = findViewById(R.id.more_btn);
        FragmentManager fragmentManager = getSupportFragmentManager();
        smileFragment = (SmileFragment) fragmentManager.findFragmentById(R.id.smile_fragment);
        panelAddFragment = (PanelAddFragment) fragmentManager.findFragmentById(R.id.panel_fragment);
        // Only pull-down refresh is used, to page in older history; load-more at the bottom is
        // off.
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRvChat.setLayoutManager(layoutManager);
        mChatAdapter = new ChatAdapter(this);
        mRvChat.setAdapter(mChatAdapter);
        // initEvent needs the adapter and both fragments assigned above, and initData then starts
        // the first page load.
        initEvent();
        initData();
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When no older page remains, the refresh spinner is closed at once; getChatList is
            // still called, with false where initData passes true.
            if (!mChatPresent.isHasNextPage()) {
                mRefreshLayout.finishRefresh(true);
            }
            mChatPresent.getChatList(mChatId, false);
        });
        // The send listener captures the edit text, presenter and chat id at this point.
        mSendBtn.setOnClickListener(new SendBtnOnClickListener(mChatEdit, mChatPresent, mChatId));
        smileFragment.setOnSmileItemClickListener(new SmileItemClickListener(mChatEdit));
        smileFragment.setOnSmileDelClickListener(new SmileDelClickListener(mChatEdit));
        mChatEdit.addTextChangedListener(this);
        // A long press on a message child view opens the delete confirmation for that row, and
        // returning true consumes the event.
        mChatAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            showMessageDeleteDialog(position);
            return true;
        });
        mChatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks are dispatched by the id of the tapped child view; an id that matches no
            // branch is ignored.
            int id = view.getId();
            if (id == R.id.circle_layout || id == R.id.chat_tv_right_user_content) {
                circleContentClickEvent(view, position);
            } else if (id == R.id.chat_tv_right_user_image || id == R.id.chat_tv_left_user_image) {
                imageContentClickEvent(view, position);
            } else if (id == R.id.content) {
                mixContentClickEvent(view, position);
            } else if (id == R.id.copy_btn) {
                linkCopyClickEvent(view, position);
            } else if (id == R.id.link_left_layout || id == R.id.link_right_layout) {
                linkContentClickEvent(view, position);
            } else if (id == R.id.link_url) {
                linkUrlClickEvent(view, position);
            }
        });
        // The tools panel reports a tag: album opens the picture picker and shot opens the camera.
        panelAddFragment.setPanelToolsItemClickListener((tag) -> {
            if ("album".equals(tag)) {
                openAlbum();
            } else if ("shot".equals(tag)) {
                openCamera();
            }
        });
        mMoreBtn.setOnClickListener((v) -> {
            // The more button opens the accusation dialog, passing the private_msg type and this
            // chat id.
            EpetDialog.showAccusationDialog(this, "private_msg", mChatId);
        });
    }

    private void initData() {
        // The loading view stays up until getChatListResult dismisses it.
        showLoading();
        mChatPresent.getChatList(mChatId, true);
    }

    @Override
    public void sendChatResult(String chatId, boolean isSuccess, ChatBean chatBean) {
        // A failed send returns early, so the typed text stays in the box.
        if (!isSuccess) {
            return;
        }
        // Clearing the input fires onTextChanged, which hides the send button and shows the add
        // button again.
        mChatEdit.setText("");
        mChatAdapter.addData(chatBean);
        onScrollBottom();
    }

    @Override
    public void getChatListResult(List<ChatBean> chatBeans, String title, ImageBean image, CanReplyBean canReply) {
        dismissLoading();
        mRefreshLayout.finishRefresh(true);
        // canReply decides whether the shield bar covers the input; when replying is blocked, the
        // bar shows its text.
        if (canReply.isCanReply()) {
            mShieldView.setVisibility(View.GONE);
        } else {
            mShieldView.setVisibility(View.VISIBLE);
            mShieldView.setTextGone(canReply.getCanReplyText());
        }
        mTvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        if (image != null) {
            mOnlineImage.setImageBean(image);
        }
        // Each page holds older messages, so it is inserted at index 0 above the rows already
        // shown. Only the first page scrolls to the newest message at the bottom; later pages
        // leave the scroll position alone.
        if (chatBeans != null && !chatBeans.isEmpty()) {
            mChatAdapter.addData(0, chatBeans);
            if (mChatPresent.isFirstPage()) {
                onScrollBottom();
            }
        }
    }

    @Override
    public void chatReadResult() {

    }

    /**
     * Five minutes in milliseconds: 1000 * 60 * 5 = 300000.
     */
    private static final long TIME_DIFFERENCE = 1000 * 60 * 5;

    @Override
    public void delChatResult(int position, String status) {
        // the following message only exists when the deleted one is not the last
        if (position + 1 < mChatAdapter.getData().size()) {
            // Deleting the first row makes the next row the new first one, so that row is always
            // given a time label built from its own timestamp.
            if (position == 0) {
                ChatBean bean = (ChatBean) mChatAdapter.getData().get(position + 1);
                bean.setNotify_time(TimeUtils.getTimeStringAutoShort(TimeUtils.millis2Date(bean.getTimestamp()), true));
            } else if (!TextUtils.isEmpty(((ChatBean) (mChatAdapter.getData().get(position))).getNotify_time())) {
                ChatBean bean = (ChatBean) mChatAdapter.getData().get(position + 1);
                long preTime = ((ChatBean) mChatAdapter.getData().get(position - 1)).getTimestamp();
                long currentTime = bean.getTimestamp();
                if (currentTime - preTime > TIME_DIFFERENCE) {
                    bean.setNotify_time(TimeUtils.getTimeStringAutoShort(TimeUtils.millis2Date(currentTime), true));
                    mChatAdapter.notifyItemChanged(position - 1);
                }
            }
        }
        // Indices still refer to the list before removal, so position + 1 is the following row
        // whose label may have changed; only after that is the deleted row dropped and its removal
        // animated.
        mChatAdapter.notifyItemChanged(position + 1);
        mChatAdapter.getData().remove(position);
        mChatAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onMessageReceive(String message) {
        super.onMessageReceive(message);
        Log.d(ChatActivity.class.getSimpleName(), String.format("message=%s", message));
        // The presenter parses the raw broadcast text and calls back onReceiveChatMessageResult.
        mChatPresent.onReceiveMessage(message);
    }

    @Override
    public boolean isNeedRegisterMessageBroadcast() {
        // Returning true subscribes the activity to message broadcasts, which arrive in
        // onMessageReceive.
        return true;
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
    }

    @Override
    public void onReceiveChatMessageResult(List<ChatBean> chatBeans) {
        // A null or empty batch is ignored.
        if (chatBeans == null || chatBeans.isEmpty()) {
            return;
        }
        for (ChatBean bean : chatBeans) {
            // A batch may hold messages from other chats; only those with this chat id are added
            // at the bottom. Each one is scrolled into view and marked as read.
            if (bean.getChatId().equals(mChatId)) {
                mChatAdapter.addData(mChatAdapter.getItemCount(), bean);
                onScrollBottom();
                mChatPresent.chatRead(mChatId);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The edit field's current text, not the changed span s, decides which button is shown.
        setSendBtnStatus(!TextUtils.isEmpty(mChatEdit.getText().toString()));
    }

    private void share(View view, int position, ArrayList<String> images) {
        // The preview is launched from the activity that AppManager reports as current, with a
        // shared-element transition named share on the tapped view.
        Activity activity = AppManager.newInstance().currentActivity();
        Intent intent = new Intent(activity, ShareImageActivity.class);
        intent.putStringArrayListExtra("images", images);
        intent.putExtra("image_position", position);
        activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, "share")
                .toBundle());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void setSendBtnStatus(boolean show) {
        // Exactly one of the send and add buttons is visible at any time.
        mSendBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        mAddBtn.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void onScrollBottom() {
        // The target is the last adapter index, size - 1.
        mRvChat.scrollToPosition(mChatAdapter.getData().size() - 1);
    }

    /**
     * 混合内容点击事件
     *
     * @param view         view
     * @param itemPosition item索引
     */
    private void mixContentClickEvent(View view, int itemPosition) {
        // Only MessageMixBean rows navigate, and only to the first non-null target in their target
        // list; any other row type is ignored.
        ChatBean item = (ChatBean) mChatAdapter.getItem(itemPosition);
        if (item instanceof MessageMixBean) {
            ArrayList<TargetListItemBean> targetList = ((MessageMixBean) item).getTargetList();
            if (targetList != null && !targetList.isEmpty()) {
                TargetListItemBean targetListItemBean = targetList.get(0);
                if (targetListItemBean != null && targetListItemBean.getTargetBean() != null) {
                    targetListItemBean.getTargetBean().go(view.getContext());
                }
            }
        }
    }

    /**
     * 圈子消息内容点击事件
     *
     * @param view         view
     * @param itemPosition item索引
     */
    private void circleContentClickEvent(View view, int itemPosition) {
        ChatBean item = (ChatBean) mChatAdapter.getItem(itemPosition);
        // Rows without a target do nothing when tapped.
        EpetTargetBean targetBean = item.getTarget();
        if (targetBean == null) {
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 点击图片事件
     *
     * @param view         view
     * @param itemPosition item索引
     */
    private void imageContentClickEvent(View view, int itemPosition) {
        ChatBean item = (ChatBean) mChatAdapter.getItem(itemPosition);
        ArrayList<String> images = new ArrayList<>();
        // The preview gets a one-element list holding the message thumbnail URL.
        images.add(item.getThumbnail().getUrl());
        share(view, itemPosition, images);
    }

    /**
     * 点击复制链接
     *
     * @param view         view
     * @param itemPosition item索引
     */
    private void linkCopyClickEvent(View view, int itemPosition) {
        // The tapped row is cast to CircleLinkBean, and nothing happens if it has no copy target.
        CircleLinkBean item = (CircleLinkBean) mChatAdapter.getItem(itemPosition);
        EpetTargetBean textCopyTarget = item.getTextCopyTarget();
        if (textCopyTarget == null) {
            return;
        }
        textCopyTarget.go(view.getContext());
    }

    /**
     * 链接内容点击事件
     *
     * @param view         view
     * @param itemPosition item索引
     */
    private void linkContentClickEvent(View view, int itemPosition) {
        CircleLinkBean item = (CircleLinkBean) mChatAdapter.getItem(itemPosition);
        // The whole link card opens the row's target, just as tapping the URL does.
        EpetTargetBean targetBean = item.getTarget();
        if (targetBean == null) {
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 链接url事件
     *
     * @param view         view
     * @param itemPosition item索引
     */
    private void linkUrlClickEvent(View view, int itemPosition) {
        CircleLinkBean item = (CircleLinkBean) mChatAdapter.getItem(itemPosition);
        // The URL text uses the same target as the link card.
        EpetTargetBean targetBean = item.getTarget();
        if (targetBean == null) {
            return;
        }
        targetBean.go(view.getContext());
    }

    /**
     * 聊天记录删除提示
     *
     * @param delPosition 删除的聊天索引
     */
    private void showMessageDeleteDialog(final int delPosition) {
        // The bean, not its index, is captured here, because rows can be inserted above it before
        // the user confirms.
        final ChatBean chatBean = (ChatBean) mChatAdapter.getData().get(delPosition);
        EpetDialog.showConfirmDialogIcon(this, "是否删除该条聊天记录?", "",
                (dialog, newValue) -> {
                    // Cancel only dismisses the dialog.
                    dialog.dismiss();
                    return false;
                }, (dialog, newValue) -> {
                    dialog.dismiss();
                    // The item is captured at long press; its position is looked up again when the
                    // user confirms and goes to delChat so that delChatResult removes the same row.
                    int position = mChatAdapter.getData().indexOf(chatBean);
                    if (position == -1) {
                        return false;
                    }
                    mChatPresent.delChat(chatBean.getChatId(), chatBean.getNotify_id(), position);
                    return false;
                });
    }

    @Override
    public void onBackPressed() {
        // The panels are reset before the default back handling finishes the activity.
        mPanelSwitchUtils.resetState();
        super.onBackPressed();
    }

    /**
     * This is created lazily in onStart and is shared by onBackPressed and onDestroy.
     */
    private PanelSwitchUtils mPanelSwitchUtils;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The panel helper is released after the base class finishes its own teardown.
        mPanelSwitchUtils.onDestroy();
    }
}
