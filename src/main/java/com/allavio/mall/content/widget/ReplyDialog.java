/*
 * Dialog holding a comment input, an emotion button and a send button, with an emoji fragment from
 * the host activity typing into the input. showDialog sets up panel switching and then posts a
 * delayed task that restores a draft and opens either the emoji panel or the keyboard. dismiss
 * saves the draft, cancels that task, removes the emoji fragment and notifies a listener.
 * Parameters added with addParam supply the draft keys and the choice of initial panel. The dialog
 * is its own text watcher, toggling the send button and forwarding text events to an optional
 * external watcher.
 */
package com.allavio.mall.content.widget;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.effective.android.panel.window.PanelDialog;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.util.smile.SmileDelClickListener;
import com.allavio.mall.common.util.smile.SmileItemClickListener;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.CommentUtils;
import com.allavio.mall.content.comment.utils.CommentPanelSwitchUtils;
import com.allavio.util.util.system.InputMethodUtils;
import com.popup.basepopup.BasePopupWindow;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.TreeMap;

/**
 * 发表留言的弹窗
 */
public class ReplyDialog extends PanelDialog implements DialogInterface.OnKeyListener, TextWatcher, View.OnClickListener {
    private EpetImageView mEmotionBtn;
    private EpetEditText mEditText;
    private EpetImageView mSendView;
    private LinearLayout mRootView;
    /**
     * Keys read in this class are "aid" and "cid", which key the draft in MyRunnable and dismiss,
     * and "clickType", which opens the emoji panel instead of the keyboard when it equals the
     * emotion constant.
     */
    private HashMap<String, String> mParam = new HashMap<>();
    private OnMessageSendListener onMessageSendListener;
    private FragmentActivity activity;
    private SmileFragment smileFragment;
    private FragmentManager fragmentManager;
    private View mEmpty;
    //页面点击按钮的记录-表情
    private static final String PAGE_CLICK_VIEW_EMOTION = "emotion";
    private CommentPanelSwitchUtils mPanelSwitchUtils;
    /**
     * Main-looper handler that runs mMyRunnable after showDialog; dismiss removes any post still
     * pending.
     */
    private Handler mHandler;
    private MyRunnable mMyRunnable;
    private TextWatcher textWatcher;
    private ReplyDialogDismissListener mReplyDialogDismissListener;

    @Override
    public int getDialogLayout() {
        return R.layout.content_reply_input_layout;
    }

    public ReplyDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity, R.style.content_reply_dialog_style);
        this.activity = fragmentActivity;
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.resource_color_translucent)));
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        }
        mHandler = new Handler(Looper.getMainLooper());
        mMyRunnable = new MyRunnable(this);
        initView();
    }

    private void initView() {
        mRootView = (LinearLayout) findViewById(R.id.content_reply_input_root);
        mEmotionBtn = (EpetImageView) findViewById(R.id.content_reply_emotion_btn);
        mEditText = (EpetEditText) findViewById(R.id.content_reply_input_edit_view);
        mSendView = (EpetImageView) findViewById(R.id.content_reply_input_send_view);
        mEmpty = findViewById(R.id.empty);

        fragmentManager = activity.getSupportFragmentManager();
        // The emoji fragment is looked up in the activity's fragment manager rather than in the
        // dialog; initEvent calls it directly, so the activity must already host a fragment with
        // this id.
        smileFragment = (SmileFragment) fragmentManager.findFragmentById(R.id.smile_fragment);
        initEvent();
    }

    private void initEvent() {
        //对edit进行触发
        mEditText.addTextChangedListener(this);
        mSendView.setOnClickListener(this);
        //表情的点击与删除
        smileFragment.setOnSmileDelClickListener(new SmileDelClickListener(mEditText));
        smileFragment.setOnSmileItemClickListener(new SmileItemClickListener(mEditText));
        // onKey returns false, so this listener never consumes key events and the dialog's normal
        // key handling goes on.
        setOnKeyListener(this);
    }

    public void showDialog(CommentPanelSwitchUtils.PanelSwitchListener panelSwitchListener) {
        // A new panel switch helper is built on each call; dismiss calls resetState on it, so
        // showDialog must run before dismiss.
        mPanelSwitchUtils = new CommentPanelSwitchUtils(mRootView, mEmpty, mEmotionBtn);
        mPanelSwitchUtils.initPanelSwitchHelper(activity);
        mPanelSwitchUtils.setPanelSwitchListener(panelSwitchListener);
        // When the helper's popup closes, the dialog is dismissed too, which in turn saves the
        // draft and removes the fragment.
        mPanelSwitchUtils.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ReplyDialog.this.dismiss();
            }
        });
        // Posted before show() and run on the main looper at least 300 ms later, so the draft
        // restore and the panel choice happen after the dialog is shown.
        mHandler.postDelayed(mMyRunnable, 300);
        super.show();
    }

    /**
     * 发送按钮
     *
     * @param v click的view
     */
    @Override
    public void onClick(View v) {
        String message = mEditText.getText().toString();
        // Empty text, or a missing send listener, ends here with nothing sent and the text and
        // keyboard left as they are.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (onMessageSendListener == null) {
            return;
        }
        mEmotionBtn.setSelected(false);
        // The callback gets a new empty TreeMap, not mParam, and the text is not cleared here; the
        // receiver is handed the EditText and can act on it.
        onMessageSendListener.sendMessage(v, mEditText, message, new TreeMap<>());
        //隐藏软键盘
        InputMethodUtils.hideSoftInputFromWindow(mEditText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (textWatcher == null) {
            return;
        }
        textWatcher.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher == null) {
            return;
        }
        textWatcher.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        //根据文字是否为空，显示或隐藏发送按钮
        setSendEnable(!TextUtils.isEmpty(s));
        // The send button is updated before this null check, so it follows the text even with no
        // external watcher. Example: deleting the last character gives an empty Editable and hides
        // the button.
        if (textWatcher == null) {
            return;
        }
        textWatcher.afterTextChanged(s);
    }

    /**
     * 设置提示文案
     *
     * @param hint 本次输入提示的内容
     */
    public void setHint(String hint) {
        // If the field was not found, this guard returns early, so setHint, setText and clear then
        // do nothing.
        if (isEditViewIsNull()) {
            return;
        }
        mEditText.setHint(hint);
    }

    /**
     * 设置文本内容
     *
     * @param content 本次输入添加的内容
     */
    public void setText(String content) {
        if (isEditViewIsNull()) {
            return;
        }
        mEditText.setText(content);
    }

    /**
     * 清空输入框的内容
     */
    public void clear() {
        if (isEditViewIsNull()) {
            return;
        }
        mEditText.setText("");
    }

    /**
     * 判断当前编辑视图是否为空
     *
     * @return 返回true:对象为空，不可进行操作；返回false：对象存在
     */
    private boolean isEditViewIsNull() {
        return mEditText == null;
    }

    /**
     * 设置发送按钮是否显示
     *
     * @param isEnable true:显示；false：隐藏
     */
    public void setSendEnable(boolean isEnable) {
        // Hiding uses GONE, so the button takes no space in the layout while there is no text.
        mSendView.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * 添加需要的array item数据
     * 期望的key：
     * cid：回复的评论id
     * aid：文章id
     *
     * @param key   key
     * @param value value
     */
    public void addParam(String key, String value) {
        // Null or empty keys are ignored, null values are stored, and a later put with the same
        // key replaces the earlier value.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mParam.put(key, value);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //停止固定软件盘的逻辑
        mPanelSwitchUtils.resetState();
        //保存草稿
        CommentUtils.saveDraft(mEditText, mParam.get("aid"), mParam.get("cid"));
        // Removing the pending post means a dismiss within 300 ms of showDialog skips the draft
        // restore and the panel opening.
        if (null != mHandler) {
            mHandler.removeCallbacks(mMyRunnable);
        }
        mMyRunnable = null;
        if (activity != null) {
            // Removes the emoji fragment from the activity with an ordinary commit, which the
            // fragment manager applies asynchronously.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(smileFragment);
            transaction.commit();
        }
        // The dismiss callback runs last, after the draft is saved and the fragment removal is
        // committed.
        if (mReplyDialogDismissListener != null) {
            mReplyDialogDismissListener.dismissCallBack();
        }
    }

    public interface OnMessageSendListener {
        /**
         * 发送消息
         *
         * @param clickView 触发消息点击的view
         * @param input     编辑框
         * @param message   消息
         * @param params    外部调用时使用带入的参数添加参数
         */
        void sendMessage(View clickView, EditText input, String message, TreeMap<String, Object> params);
    }

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        this.onMessageSendListener = listener;
    }

    public interface ReplyDialogDismissListener {
        //弹窗取消监听，用于它的调用者在弹窗被取消之后做一些善后/回调需求
        void dismissCallBack();
    }

    public void setReplyDialogDismissListener(ReplyDialogDismissListener listener) {
        this.mReplyDialogDismissListener = listener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    /**
     * Holds the dialog weakly so a pending post does not keep it reachable; if the dialog has been
     * collected, the run does nothing.
     */
    private static class MyRunnable implements Runnable {
        private WeakReference<ReplyDialog> weakReference;

        private MyRunnable(ReplyDialog obj) {
            weakReference = new WeakReference<>(obj);
        }

        @Override
        public void run() {
            ReplyDialog dialog = weakReference.get();
            if (dialog == null) {
                return;
            }
            //载入草稿(必须放在前面)
            CommentUtils.showDraft(dialog.mEditText, dialog.mParam.get("aid"), dialog.mParam.get("cid"));
            //判断是否点击了表情按钮，如果是，就直接弹出对应的表情按钮
            if (PAGE_CLICK_VIEW_EMOTION.equals(dialog.mParam.get("clickType"))) {
                // Clicking the emotion button hands control to the panel switch helper built in
                // showDialog, which was given that button.
                dialog.mEmotionBtn.performClick();
            } else {
                InputMethodUtils.showSoftInputWindow(dialog.mEditText);
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
