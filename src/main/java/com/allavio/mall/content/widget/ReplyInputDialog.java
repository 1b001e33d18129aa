/*
 * A full-width dialog at the bottom of the screen with a text field and a send button. The dialog
 * is the field's own TextWatcher: after each edit it enables or disables the send button according
 * to whether the text is empty, and it passes all three callbacks on to an optional outside
 * watcher. Tapping send hands the button, the field and the current text to OnMessageSendListener
 * but leaves the field as it is, so callers use clear() to empty it. show() focuses the field and
 * opens the soft keyboard 300 ms later, and dismiss() hides the keyboard before closing.
 */
package com.allavio.mall.content.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.util.util.system.InputMethodUtils;

/**
 * Description:  即时通信窗口  文本输入框
 */
public class ReplyInputDialog extends Dialog implements TextWatcher,View.OnClickListener {
    private EpetTextView mSendView;
    private EditText mEditText;
    private OnMessageSendListener onMessageSendListener;
    /**
     * Optional extra watcher; in afterTextChanged it runs after the dialog has updated the send
     * button.
     */
    private TextWatcher textWatcher;

    public ReplyInputDialog(@NonNull Context context) {
        super(context,R.style.content_reply_dialog_style);
        // The content view has to be set before the findViewById calls below, which look up views
        // inside it.
        super.setContentView(R.layout.content_reply_input_layout);
        super.setFullScreenWidth(true);
        super.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        mEditText = findViewById(R.id.content_reply_input_edit_view);
        // The send button keeps whatever state the layout gives it until the first text change.
        mEditText.addTextChangedListener(this);

        mSendView = findViewById(R.id.content_reply_input_send_view);
        mSendView.setOnClickListener(this);
    }

    public void setOnMessageSendListener(OnMessageSendListener onMessageSendListener) {
        this.onMessageSendListener = onMessageSendListener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setHint(String text){
        if(mEditText!=null){
            mEditText.setHint(text);
        }
    }

    public void setText(String text){
        if(mEditText!=null){
            // EditText.setText fires the TextWatchers, so this also updates the send button's
            // state.
            mEditText.setText(text);
        }
    }

    public void setButton(String text){
        if(mSendView!=null){
            mSendView.setText(text);
        }
    }

    @Override
    public void show() {
        super.show();
        //300毫秒后自动显示键盘
        new Handler().postDelayed(() -> {
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            mEditText.requestFocus();
            InputMethodUtils.showSoftInputWindow(mEditText);
        }, 300);
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the field is still attached, before the dialog closes.
        InputMethodUtils.hideSoftInputFromWindow(mEditText);
        super.dismiss();
    }

    public void clear() {
        if(mEditText!=null){
            // Setting empty text triggers afterTextChanged, which disables the send button.
            mEditText.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        // With empty text the listener is not called.
        if(TextUtils.isEmpty(mEditText.getText())){
            return;
        }
        String   message = mEditText.getText().toString();
        if(onMessageSendListener!=null){
            onMessageSendListener.sendMessage(view,mEditText,message);
        }
    }

    /**
     * 发送控件可用状态
     * @param sendEnable  是否可用
     */
    public void setSendEnable(boolean sendEnable){
        // Besides setEnabled, sets the text color and background so the button looks active or
        // inactive.
        mSendView.setEnabled(sendEnable);
        if(sendEnable){
            mSendView.setTextColor(Color.WHITE);
            mSendView.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_theme_border_no_corner_10dp);
        }else{
            mSendView.setTextColor(ContextCompat.getColor(getContext(),R.color.resource_color_text_dark_gray));
            mSendView.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_white_border_no_corner_10);
        }
    }

    /**
     * 发送消息监听
     */
    public interface OnMessageSendListener{
        //发送消息
        void sendMessage(View sendView,EditText editText,String message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(textWatcher!=null){
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(textWatcher!=null){
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces,
        // such as " ", still enables send.
        if(TextUtils.isEmpty(s)){
            setSendEnable(false);
        }else{
            setSendEnable(true);
        }
        if(textWatcher!=null){
            textWatcher.afterTextChanged(s);
        }
    }
}
