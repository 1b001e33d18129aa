/*
 * Snapshots the text and selection before each edit and the text right after it. afterTextChanged
 * then compares the two to spot a typed @ (calling notifyAt) and passes both to AtUserHelper for
 * removed mentions. Last, it sets the submit button style from the editor and the form. The three
 * callbacks share the snapshot fields, so they rely on TextWatcher's order of before, on, after.
 */
package com.allavio.mall.content.publish.listener;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.allavio.mall.content.publish.utils.AtUserHelper;
import com.allavio.mall.content.publish.widget.view.CircleEditView;
import com.allavio.mall.content.publish.widget.view.PublishFormView;
import com.allavio.mall.content.publish.widget.view.PublishSubmitButton;

/**
 * 发布内容输入框的监听：输入 @ 时选择好友，删除时整体删掉被删了一部分的 @用户，
 * 然后按内容和表单刷新发布按钮的样式。
 */
public class CircleEditViewTextWatchListener implements TextWatcher {
    private final PublishSubmitButton mSubmitButton;
    private final PublishFormView mFormView;
    private final CircleEditView mEditView;
    private SpannableStringBuilder mBeforeText;
    private SpannableStringBuilder mAfterText;
    private int mBeforeEditStart;
    private int mBeforeEditEnd;

    public CircleEditViewTextWatchListener(PublishSubmitButton submitButton, PublishFormView formView, CircleEditView editView) {
        mSubmitButton = submitButton;
        mFormView = formView;
        mEditView = editView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The text is copied because the CharSequence passed in is the live text, which changes
        // right after this call.
        mBeforeText = new SpannableStringBuilder(s);
        // The selection is read before the edit and handed to isRemoveAt, which so sees where the
        // cursor or selection stood before the change.
        mBeforeEditStart = mEditView.getSelectionStart();
        mBeforeEditEnd = mEditView.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mAfterText = new SpannableStringBuilder(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (AtUserHelper.isInputAt(mBeforeText.toString(), mAfterText.toString(), mEditView.getSelectionEnd())) {
            mEditView.notifyAt();
        }
        // This runs after the @ check and before the button update, so the button style is judged
        // on the text as the helper leaves it.
        AtUserHelper.isRemoveAt(mEditView, this, mBeforeText, mAfterText, s, mBeforeEditStart, mBeforeEditEnd);
        // The style turns on if either the editor has content or the form alone allows submitting;
        // for example, an empty text with a filled form still counts.
        mSubmitButton.changeButtonStyle(!mEditView.isEmpty() || mFormView.isCanSubmit());
    }
}
