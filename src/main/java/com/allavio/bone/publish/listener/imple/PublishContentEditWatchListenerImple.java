/*
 * Watches edits to the publish content field to detect a newly typed "@" and to handle removal of
 * mention text. After that it asks the form to re-verify the content field. beforeTextChanged
 * snapshots the text and selection, and onTextChanged snapshots the changed text. afterTextChanged
 * then compares the two through AtUserHelper. It depends on the usual TextWatcher call order so
 * that both snapshots exist.
 */
package com.allavio.bone.publish.listener.imple;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.allavio.bone.publish.common.PublishConstant;
import com.allavio.bone.publish.listener.FormVerificationListener;
import com.allavio.bone.publish.utils.AtUserHelper;
import com.allavio.mall.common.listener.OnEditTextUtilJumpListener;
import com.allavio.mall.common.widget.EpetEditText;

public class PublishContentEditWatchListenerImple implements TextWatcher {
    private EpetEditText mEditText;
    private SpannableStringBuilder mBeforeText;
    private SpannableStringBuilder mAfterText;
    private OnEditTextUtilJumpListener mJumpListener;
    private FormVerificationListener mVerificationListener;
    private int mBeforeEditStart;
    private int mBeforeEditEnd;

    public PublishContentEditWatchListenerImple(EpetEditText editText, OnEditTextUtilJumpListener listener,
                                                FormVerificationListener verificationListener) {
        mEditText = editText;
        mJumpListener = listener;
        mVerificationListener = verificationListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mBeforeText = new SpannableStringBuilder(s);
        // The selection from before the edit is saved so isRemoveAt knows which range was being
        // edited.
        mBeforeEditStart = mEditText.getSelectionStart();
        mBeforeEditEnd = mEditText.getSelectionEnd();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mAfterText = new SpannableStringBuilder(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // The "@" search starts one character before the cursor. With the cursor at 5, indexOf
        // searches from index 4, so it finds an "@" at or after the character just entered.
        if (AtUserHelper.isInputAt(mBeforeText.toString(), mAfterText.toString(), mEditText.getSelectionEnd())
                && str.indexOf("@", mEditText.getSelectionEnd() - 1) != -1) {
            // With no jump listener, the early return also skips the mention-removal handling and
            // the verification below for this edit.
            if (mJumpListener == null) {
                return;
            }
            mJumpListener.notifyAt();
        }
        // The helper gets this watcher, both snapshots, the live Editable and the selection from
        // before the edit.
        AtUserHelper.isRemoveAt(mEditText, this, mBeforeText, mAfterText, s, mBeforeEditStart, mBeforeEditEnd);
        if (mVerificationListener == null) {
            return;
        }
        // Every edit that reaches this point triggers verification, tagged with the content edit
        // view type.
        mVerificationListener.triggerVerification(PublishConstant.CONTENT_VERIFICATION_VIEW_TYPE_CIRCLE_TEXT_EDIT);
    }
}
