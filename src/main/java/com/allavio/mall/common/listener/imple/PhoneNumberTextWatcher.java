/*
 * Formats an EditText as a phone number in 3-4-4 groups as the user types, and passes every
 * TextWatcher event unchanged to an optional TextWatcherListener. onTextChanged compares the new
 * length with the one it stored last time to tell typing from deleting. When a space must be added
 * or removed, it rewrites the field through setContent.
 */
package com.allavio.mall.common.listener.imple;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberTextWatcher implements TextWatcher {
    private EditText editText;
    private TextWatcherListener mTextWatcherListener;

    public PhoneNumberTextWatcher(EditText editText, TextWatcherListener textWatcherListener) {
        this.editText = editText;
        this.mTextWatcherListener = textWatcherListener;
    }

    public interface TextWatcherListener{
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }
    private int lastContentLength = 0;
    private boolean isDelete = false;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       if(mTextWatcherListener == null){
           return;
       }
        mTextWatcherListener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        StringBuffer stringBuffer = new StringBuffer(s);
        // A replacement that keeps the same length also counts as a delete.
        isDelete = s.length() <= lastContentLength;
        if(!isDelete) {
            // At length 4 a space goes in at index 3, so "1381" becomes "138 1"; at length 9 it
            // goes in at index 8, so "138 12345" becomes "138 1234 5".
            if(s.length() == 4 || s.length() == 9){
                if(s.length() == 4){
                    stringBuffer.insert(3, " ");
                }else {
                    stringBuffer.insert(8, " ");
                }
                setContent(stringBuffer);
            }
        }
        if(isDelete) {
            // Backspacing "138 1" leaves "138 ", and the trailing space is dropped so the user
            // need not delete it separately.
            if((s.length() == 4 || s.length() == 9) && stringBuffer.charAt(stringBuffer.length() - 1) == ' ') {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                setContent(stringBuffer);
            }
        }
        lastContentLength = stringBuffer.length();

        if(mTextWatcherListener == null){
            return;
        }
        mTextWatcherListener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mTextWatcherListener == null){
            return;
        }
        mTextWatcherListener.afterTextChanged(s);
    }


    private void setContent(StringBuffer stringBuffer){
        // setText calls onTextChanged again, but the new lengths (5, 10, 3 or 8) match no trigger,
        // so the nested call changes nothing. The cursor then moves to the end.
        editText.setText(stringBuffer.toString());
        editText.setSelection(stringBuffer.length());
    }
}
