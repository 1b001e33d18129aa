/*
 * Shows a mood signature either as real text or as a fallback, and separately toggles an external
 * edit icon. showSignText clears both text and hint first and then fills only one of them.
 * showEditIconView acts only on the view passed in, never on this text view itself.
 */
package com.allavio.mall.personal.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 心情签名的控件，还需要展示一个编辑的按钮
 */
public class MixTextViewSign extends AppCompatTextView {
    public MixTextViewSign(@NonNull Context context) {
        super(context);
    }

    public MixTextViewSign(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MixTextViewSign(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否显示编辑图标
     * @param flag 是否显示
     * @param view 对应的View对象
     */
    public void  showEditIconView(boolean flag, View view){
        // The icon is hidden with GONE rather than INVISIBLE, so it takes no layout space while
        // hidden.
        if(flag){
            view.setVisibility(VISIBLE);
        }else {
            view.setVisibility(GONE);
        }
    }

    /**
     * 实现签名的显示
     * @param flag 是否是本人
     * @param content 显示的文本
     * @param text 默认提示文本
     */
    public void showSignText(boolean flag, String content, String text){
        // Both are cleared first because each branch below sets only one of them, so an earlier
        // call's text or hint would otherwise remain.
        super.setText("");
        super.setHint("");
        // For the owner with empty content the default becomes a grey hint; for anyone else it
        // becomes real text. TextUtils.isEmpty treats null and "" alike.
        if(flag){
            if(TextUtils.isEmpty(content)){
                //显示默认，你的
                super.setHint(text);
            }else {
                super.setText(content);
            }
        }else {
            if(TextUtils.isEmpty(content)){
                //显示默认，他的
                super.setText(text);
            }else {
                super.setText(content);
            }
        }
    }
}
