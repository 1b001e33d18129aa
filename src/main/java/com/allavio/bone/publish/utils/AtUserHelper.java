/*
 * Keeps @-user mentions in an edit field behaving as single units. isInputAt tells a text watcher
 * when the user has just typed "@". The isRemoveAt methods turn a partial deletion of a mention
 * span into removal of the whole mention. The selection listener widens any selection edge that
 * falls inside a mention to that mention's bounds.
 */
package com.allavio.bone.publish.utils;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.allavio.bone.publish.ui.widget.main.PublishEditView;
import com.allavio.mall.common.widget.rich.AtUserForegroundColorSpan;

public class AtUserHelper {

    /**
     * Returns true only when the text grew or was empty before, and the character just before the
     * cursor is "@"; for example, "hi" becoming "hi@" with the cursor at 3 checks index 2 and
     * returns true.
     */
    public static boolean isInputAt(String preInput, String nowInput, int selection) {
        if (TextUtils.isEmpty(nowInput)) {
            return false;
        }

        //非删除字符
        if (!(TextUtils.isEmpty(preInput) || nowInput.length() > preInput.length())) {
            return false;
        }

        //取当前位置index的前一位
        int lastSelectionIndex = selection - 1;
        // A cursor at 0 has no character before it, so it cannot follow a freshly typed "@".
        if (nowInput.length() < 1 || lastSelectionIndex < 0) {
            return false;
        }

        return nowInput.subSequence(lastSelectionIndex, selection).equals("@");
    }

    public static boolean isRemoveAt(EditText contentEt,
                                     TextWatcher textWatcher,
                                     CharSequence last,
                                     CharSequence now,
                                     Editable editable,
                                     int selectStart,
                                     int selectEnd) {
        // The watcher is detached while the editable is changed here, so those deletions do not
        // trigger it again, and it is reattached before returning.
        contentEt.removeTextChangedListener(textWatcher);
        boolean result = false;
        result = isRemoveAt(last, now, editable, selectStart, selectEnd);
        contentEt.addTextChangedListener(textWatcher);
        return result;
    }

    /**
     * Works only on a deletion: now must be shorter than last, and both must be
     * SpannableStringBuilder instances. Mention spans are read from last, the text before the
     * deletion, so their positions share coordinates with selectStart and selectEnd. Any leftover
     * part of an affected mention is deleted from editable. Returns true if at least one mention
     * was cut this way.
     */
    public static boolean isRemoveAt(CharSequence last,
                                     CharSequence now,
                                     Editable editable,
                                     int selectStart,
                                     int selectEnd) {
        //非删除字符
        if (TextUtils.isEmpty(now) || TextUtils.isEmpty(last)) {
            return false;
        }

        // Spans can be queried only on spannable text, so plain strings are treated as containing
        // no mentions.
        if (!(now instanceof SpannableStringBuilder && last instanceof SpannableStringBuilder)) {
            return false;
        }

        //没有长度变化，说明不是删除逻辑
        if (now.length() >= last.length()) {
            return false;
        }

        //序列化Span
        SpannableStringBuilder spannable = (SpannableStringBuilder) last;
        // Each mention span is checked against the deleted range, and one of four cases applies.
        AtUserForegroundColorSpan[] est = spannable.getSpans(0, spannable.length(), AtUserForegroundColorSpan.class);
        boolean isRemoveAt = false;
        for (AtUserForegroundColorSpan span : est) {
            int spanStart = spannable.getSpanStart(span);
            int spanEnd = spannable.getSpanEnd(span);

            boolean isRemoved = false;

            //光标位于Span末尾时的逻辑
            if (selectStart == selectEnd && selectEnd == spanEnd) {
                isRemoved = true;
                editable.delete(spanStart, spanEnd - 1);
            }

            //选区完全包含Span
            else if (selectStart <= spanStart && selectEnd >= spanEnd) {
                continue;
            }

            //选区前一部分与Span相交
            else if (selectStart <= spanStart && selectEnd > spanStart) {
                isRemoved = true;
                editable.delete(selectStart, selectStart + spanEnd - selectEnd);
            }

            //选区后一部分与Span相交
            else if (selectStart < spanEnd && selectEnd >= spanEnd) {
                isRemoved = true;
                editable.delete(spanStart, selectStart);
            }

            if (isRemoved) {
                // The span is dropped from the old text so the same mention is not handled again.
                spannable.removeSpan(span);
                isRemoveAt = true;
            }
        }
        return isRemoveAt;
    }

    /**
     * 增加光标移动监听
     * 解决的问题：
     * 1. 选区边界落在Span内部时，自动扩展到整个Span
     */
    public static void addSelectionChangeListener(PublishEditView textContent) {
        // Reassigning selStart and selEnd carries each widened edge into the checks for later
        // spans. Strict comparisons leave an edge that sits exactly on a span boundary as it is.
        // For span [4,9) and a cursor at 6, both edges move, and the selection becomes 4 to 9.
        textContent.addOnSelectionChangeListener((selStart, selEnd) -> {

            //序列化
            CharSequence text = textContent.getText();
            if (!(text instanceof SpannableStringBuilder)) {
                return;
            }
            SpannableStringBuilder spannable = (SpannableStringBuilder) text;

            //获取全部Span
            AtUserForegroundColorSpan[] est = spannable.getSpans(0, spannable.length(), AtUserForegroundColorSpan.class);
            for (AtUserForegroundColorSpan span : est) {
                int spanStart = spannable.getSpanStart(span);
                int spanEnd = spannable.getSpanEnd(span);

                boolean isChange = false;

                //选区前一部分与Span相交
                if (selStart > spanStart && selStart < spanEnd) {
                    isChange = true;
                    selStart = spanStart;
                }

                //选区后一部分与Span相交
                if (selEnd < spanEnd && selEnd > spanStart) {
                    isChange = true;
                    selEnd = spanEnd;
                }

                if (isChange) {
                    textContent.setSelection(selStart, selEnd);
                }
            }
        });
    }
}
