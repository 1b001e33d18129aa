/*
 * Stores comment drafts per post and comment in EpetPrePreferences, with a key built the same way
 * in all four methods. The key is "aid_" plus aid, followed by "cid_" plus cid only when cid is
 * non-empty. So aid "12" with cid "34" gives "aid_12cid_34", and aid "12" with an empty cid gives
 * "aid_12". saveDraft and showDraft move text between an EditText and that key, getDraft reads it
 * and clearDraft removes it.
 */
package com.allavio.mall.content.comment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.smile.SmileUtils;

public class CommentUtils {

    /**
     * 保存评论
     * @param editText 输入框
     * @param aid 动态id
     * @param cid 评论id
     */
    public static void saveDraft(EditText editText, String aid, String cid){
        String content = editText.getText().toString();
        // Empty input removes any stored draft instead of saving an empty string.
        if(!TextUtils.isEmpty(content)){
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append("aid_");
            // A null aid appends the text "null", giving the key "aid_null".
            keyBuilder.append(aid);
            if(!TextUtils.isEmpty(cid)){
                keyBuilder.append("cid_");
                keyBuilder.append(cid);
            }

            EpetPrePreferences.newInstance().putStringDate(keyBuilder.toString(), content);
        }else{
            clearDraft(aid, cid);
        }
    }

    /**
     * 显示评论
     * @param editText 输入框
     * @param aid 动态id
     * @param cid 评论id
     */
    public static void showDraft(EditText editText, String aid, String cid){
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("aid_");
        keyBuilder.append(aid);
        if(!TextUtils.isEmpty(cid)){
            keyBuilder.append("cid_");
            keyBuilder.append(cid);
        }

        String content = EpetPrePreferences.newInstance().getStringDate(keyBuilder.toString());

        // With no stored draft the box is left unchanged. Otherwise the text goes through
        // SmileUtils and is set as spannable text, and the cursor is placed at the raw draft's
        // length.
        if(!TextUtils.isEmpty(content)){
            Context context = editText.getContext();
            editText.setText(SmileUtils.getInstance(context).getSmiledText(context, content, 350), TextView.BufferType.SPANNABLE);
            editText.setSelection(content.length());
        }
    }

    public static String getDraft(String aid, String cid){
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("aid_");
        keyBuilder.append(aid);
        if(!TextUtils.isEmpty(cid)){
            keyBuilder.append("cid_");
            keyBuilder.append(cid);
        }

        return EpetPrePreferences.newInstance().getStringDate(keyBuilder.toString());
    }

    /**
     * 删除评论
     * @param aid 动态id
     * @param cid 评论id
     */
    public static void clearDraft(String aid, String cid) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("aid_");
        keyBuilder.append(aid);
        if (!TextUtils.isEmpty(cid)) {
            keyBuilder.append("cid_");
            keyBuilder.append(cid);
        }
        EpetPrePreferences.newInstance().clearDateKey(keyBuilder.toString());
    }
}
