/*
 * Watches a keyword input and toggles the search button. Non-empty text shows the button and calls
 * searchContent; empty text hides it and calls reClearKeyWord. Subclasses override those two
 * hooks, and the latest text and its non-empty state stay readable through getKeyWord and
 * isHasKeyWord.
 */
package com.allavio.bone.follow.invite.support;

import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetTextView;

public class SearchEditInputSupport extends TextWatcherImpl {
    /**
     * 关键字
     */
    private String keyWord;
    /**
     * 是否包含关键字
     */
    private boolean hasKeyWord = false;
    /**
     * 搜索按钮
     */
    private final EpetTextView mSearchButton;

    private final EpetEditText mEditPhone;

    public SearchEditInputSupport(EpetEditText editPhone, EpetTextView searchButton) {
        super();
        this.mSearchButton = searchButton;
        this.mEditPhone = editPhone;
    }

    @Override
    public void afterTextChanged(String s) {
        this.keyWord = s;
        // TextUtils.isEmpty treats null and "" alike, so both hide the button.
        if (TextUtils.isEmpty(keyWord)) {
            mSearchButton.setVisibility(View.GONE);
            hasKeyWord = false;
            reClearKeyWord();
        }else{
            mSearchButton.setVisibility(View.VISIBLE);
            hasKeyWord = true;
            searchContent(keyWord);
        }
    }

    /**
     * 收到了新的文字 触发搜索动作
     */
    protected void searchContent(String keyWord){

    }

    protected void reClearKeyWord(){

    }

    public boolean isHasKeyWord() {
        return hasKeyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Returns true for "", because the loop never runs, and false for "138a" once it reaches 'a'.
     * str must not be null.
     */
    public boolean isNumeric(String str) {
        final int size = str.length();
        for (int i = 0; i < size; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
