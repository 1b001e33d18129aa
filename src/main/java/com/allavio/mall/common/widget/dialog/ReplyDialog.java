/*
 * Comment input dialog that switches between the soft keyboard and an emoji panel through
 * PanelSwitchHelper. Typed text passes through the dialog's own TextWatcher, which toggles the
 * send button and forwards to an optional outside watcher; a send tap hands the text to
 * OnMessageSendListener. show builds the helper once, then focuses the input and opens the
 * keyboard after 200 ms, and dismiss cancels that pending step. When the helper reports that
 * neither keyboard nor panel is open, the dialog dismisses itself, and the back key goes to the
 * helper first.
 */
package com.allavio.mall.common.widget.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.effective.android.panel.window.PanelDialog;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.util.smile.EditViewAddSmileUtils;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.util.util.system.InputMethodUtils;

/**
 * Description: 通用评论框
 **/
public class ReplyDialog extends PanelDialog implements DialogInterface.OnKeyListener, TextWatcher, View.OnClickListener{
    /**
     * Host activity: it supplies the window the panel helper watches and the fragment manager that
     * holds the emoji fragment.
     */
    private AppCompatActivity activity;
    /**
     * Optional outside watcher that receives each text callback after the dialog's own handling.
     */
    private TextWatcher textWatcher;
    private LinearLayout mRootView;
    /**
     * 表情按钮
     */
    private EpetImageView mEmotionBtn;
    /**
     * 输入框
     */
    private EpetEditText mEditText;
    /**
     * 发送按钮
     */
    private EpetImageView mSendView;
    /**
     * 表情fragment
     */
    private SmileFragment smileFragment;
    /**
     * 表情输入框切换帮助类
     */
    private PanelSwitchHelper mHelper;
    /**
     * Runs the delayed focus-and-keyboard task; dismiss removes that task again.
     */
    private Handler mHandler;//主线程handler
    /**
     * Recomputed on each scroll, and it keeps its last value while the list has no children.
     */
    private int unfilledHeight = 0; //RecyclerView未被填满的高度
    private OnMessageSendListener onMessageSendListener;

    /**
     * The activity must be stored before initView, which looks up the emoji fragment through it.
     * The runnable must exist before show can post it.
     */
    public ReplyDialog(AppCompatActivity activity) {
        super(activity, R.style.common_reply_dialog_style);
        this.activity = activity;
        mHandler = new Handler(Looper.getMainLooper());
        mMyRunnable = new MyRunnable();
        initView();
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.resource_color_translucent)));
        }
        setOnKeyListener(this);
    }

    @Override
    public int getDialogLayout() {
        return R.layout.common_reply_input_layout;
    }

    private void initView(){
        mRootView = findViewById(R.id.content_reply_input_root);
        mEmotionBtn = findViewById(R.id.content_reply_emotion_btn);
        mEditText = findViewById(R.id.content_reply_input_edit_view);
        RecyclerView rv = findViewById(R.id.content_reply_rv);
        mEditText.addTextChangedListener(this);
        mSendView = findViewById(R.id.content_reply_input_send_view);
        // The activity's layout must host a SmileFragment with id smile_fragment, because the
        // listeners registered just below dereference it.
        smileFragment = (SmileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.smile_fragment);
        mSendView.setOnClickListener(this);

        smileFragment.setOnSmileDelClickListener(()->{
            // Sending a DEL key-down to the edit text makes the emoji panel's delete button act
            // like the keyboard's backspace at the cursor.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            mEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        });

        smileFragment.setOnSmileItemClickListener((name, url) -> {
            // Empty emoji names are ignored.
            if (TextUtils.isEmpty(name)) return;
            EditViewAddSmileUtils.setContentToInput(mEditText, name);
        });
        //在RecyclerView添加OnScrollListener，用于手动调整聊天界面的滚动。
        //计算出未被填满的控件剩余的高度，用于实现RecyclerView底部空出输入框的高度。
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // getChildCount counts only attached child views, so the last of them is the
                    // lowest laid-out row.
                    int lastItemIndex = recyclerView.getChildCount();
                    if(lastItemIndex > 0){
                        View lastView = recyclerView.getChildAt(lastItemIndex - 1);
                        int lastChildBottom = lastView.getBottom();
                        int recyclerBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                        // Example: a height of 1000, bottom padding of 40 and a last child bottom
                        // of 600 give 360 px of empty space below the content. A negative value
                        // means the content runs past the bottom.
                        unfilledHeight = recyclerBottom - lastChildBottom;
                    }
                }
            }
        });
        rv.setOnTouchListener((view, motionEvent) -> {
            // Touching the list resets the keyboard or panel. Returning false leaves the touch to
            // the RecyclerView, so it still scrolls.
            resetState();
            return false;
        });
    }

    /**
     * The helper is built lazily on the first show and reused afterwards.
     */
    @Override
    public void show() {
        if(mHelper == null){
            mHelper = new PanelSwitchHelper.Builder(activity.getWindow(), mRootView)
                    .addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollDistance(int defaultScrollDistance) {
                            // Subtracts the empty space below the list so content moves only as
                            // far as needed. With a default of 800 and 360 unfilled, the list
                            // moves 440.
                            return defaultScrollDistance-unfilledHeight;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.content_reply_rv;
                        }
                    })
                    .addPanelChangeListener(new OnPanelChangeListener() {
                        @Override
                        public void onKeyboard() {
                            mEmotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            mEmotionBtn.setSelected(false);
                            // Once neither the keyboard nor the panel is open, the dialog closes
                            // as well.
                            dismiss();
                        }

                        @Override
                        public void onPanel(IPanelView peakingPanel) {
                            if(peakingPanel instanceof PanelView){
                                // The emotion button shows as selected only while the emoji panel
                                // is the open one.
                                mEmotionBtn.setSelected(((PanelView) peakingPanel).getId() == R.id.panel_emotion);
                            }
                        }

                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait, int oldWidth, int oldHeight, int width, int height) {

                        }
                    }).logTrack(true)//输出日志
                    .build();
        }
        super.show();
        // The 200 ms delay gives the dialog window time to appear before focus and the keyboard
        // are requested.
        mHandler.postDelayed(mMyRunnable, 200);
    }

    /**
     * Created in the constructor and removed from the handler in dismiss. A show followed by a
     * dismiss within 200 ms therefore never opens the keyboard.
     */
    private MyRunnable mMyRunnable;
    /*设置一个内部类实现Runnable用于输入法的弹出：*/
    private class MyRunnable implements Runnable {
        @Override
        public void run() {//让输入框能够获得焦点
            // Focusability is enabled explicitly before requestFocus, so the request can take
            // effect.
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            //弹出输入法
            InputMethodUtils.showSoftInputWindow(mEditText);
        }
    }

    /**
     * Callers implement this to act on a send tap. The edit text is passed along so the caller can
     * clear or keep the input.
     */
    public interface OnMessageSendListener{

        /**
         * 发送内容监听
         * @param view 发送按钮view
         * @param edittext 输入框
         * @param content 内容
         */
        void sendMessage(View view,EditText edittext,String content);
    }

    public void setOnMessageSendListener(OnMessageSendListener listener) {
        this.onMessageSendListener = listener;
    }

    /**
     * Only one outside watcher is kept; a later call replaces the earlier one.
     */
    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setHint(String hint) {
        if(mEditText != null){
            mEditText.setHint(hint);
        }
    }

    public void setText(String text) {
        if(mEditText != null){
            mEditText.setText(text);
        }
    }

    public void clear() {
        if(mEditText != null){
            mEditText.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        String content = null;
        // Empty input returns without notifying anyone. With no listener set, a non-empty tap does
        // nothing either.
        if(!TextUtils.isEmpty(mEditText.getText())){
            content = mEditText.getText().toString();
        }else{
            return ;
        }
        if(onMessageSendListener != null){
            // The emotion button is shown unselected before the message is handed off.
            mEmotionBtn.setSelected(false);
            onMessageSendListener.sendMessage(view, mEditText, content);
        }
    }

    /**
     * 设置发送按钮是否可见
     * @param enable
     */
    public void setSendEnable(boolean enable){
        mSendView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(textWatcher != null){
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(textWatcher != null){
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button is gone whenever the input is empty and visible otherwise. The outside
        // watcher is called after this toggle.
        if(TextUtils.isEmpty(s)){
            setSendEnable(false);
        }else{
            setSendEnable(true);
        }
        if(textWatcher != null){
            textWatcher.afterTextChanged(s);
        }
    }

    public void resetState() {
        // Skips the call before the first show, when the helper is not yet built, and when the
        // helper is already in its reset state.
        if (mHelper != null && !mHelper.isResetState()) {
            mHelper.resetState();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release of the back key is handled, and the helper's result is returned so it
        // can consume back itself. Key-down events and all other keys return false.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHelper != null) {
                return mHelper.hookSystemBackByPanelSwitcher();
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending task stops a late focus request from opening the keyboard after the
        // dialog is gone.
        mHandler.removeCallbacks(mMyRunnable);
    }
}
