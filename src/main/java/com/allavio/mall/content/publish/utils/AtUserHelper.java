/*
 * Keeps @-mentions in an edit field behaving as single units, with each mention marked by an
 * AtUserForegroundColorSpan. Text-change handlers call isInputAt to spot a newly typed @, and
 * isRemoveAt to delete a partly erased mention whole and drop its span. The selection listener
 * pushes a cursor or selection edge out of any mention's interior.
 */
package com.allavio.mall.content.publish.utils;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.allavio.mall.common.widget.rich.AtUserForegroundColorSpan;
import com.allavio.mall.content.publish.widget.view.CircleEditView;

public class AtUserHelper {

    /**
     * 判断用户输入的是否是 @
     */
    public static boolean isInputAt(String preStr, String afterStr, int index) {
        // Returns false when the text did not grow (checked only when preStr is non-empty) or when
        // index is 0; index is the position just after the typed character, e.g. "hi" to "hi@"
        // with index 3 tests character 2.
        if (TextUtils.isEmpty(afterStr) || (!TextUtils.isEmpty(preStr) && afterStr.length() <= preStr.length())
                || afterStr.length() < 1 || index - 1 < 0) {
            return false;
        }

        CharSequence subSequence = afterStr.subSequence(index - 1, index);
        // subSequence of a String is a String, so equals compares the text itself.
        return subSequence.equals("@");
    }


    /**
     * 暂时移除监听后执行 {@link #isRemoveAt(CharSequence, CharSequence, Editable, int, int)}
     */
    public static boolean isRemoveAt(EditText editText, TextWatcher textWatcher, CharSequence preStr,
                                     CharSequence afterStr, Editable editable, int start, int before) {
        // The watcher is detached while the editable is changed, so the deletions made here do not
        // trigger it again, and is then reattached.
        editText.removeTextChangedListener(textWatcher);
        boolean isRemoveAt = isRemoveAt(preStr, afterStr, editable, start, before);
        editText.addTextChangedListener(textWatcher);
        return isRemoveAt;
    }


    /**
     * 删除文字时，把被部分删除的 @用户 整体删除并移除其 span
     */
    public static boolean isRemoveAt(CharSequence preStr, CharSequence afterStr,
                                     Editable editable, int start, int before) {
        // Only a shrink between two SpannableStringBuilder snapshots is handled; equal or greater
        // length returns false.
        if (TextUtils.isEmpty(afterStr) || TextUtils.isEmpty(preStr))
            return false;

        if (!(afterStr instanceof SpannableStringBuilder))
            return false;

        if (!(preStr instanceof SpannableStringBuilder))
            return false;

        if (afterStr.length() >= preStr.length())
            return false;

        SpannableStringBuilder ssb = (SpannableStringBuilder) preStr;
        // Span positions are read from the before-edit snapshot, while the deletions are applied
        // to the live editable.
        AtUserForegroundColorSpan[] atUserForegroundColorSpans = ssb.getSpans(0, ssb.length(), AtUserForegroundColorSpan.class);

        boolean isRemoveAt = false;
        for (AtUserForegroundColorSpan atUserForegroundColorSpan : atUserForegroundColorSpans) {
            int spanStart = ssb.getSpanStart(atUserForegroundColorSpan);
            int spanEnd = ssb.getSpanEnd(atUserForegroundColorSpan);
            boolean isDelAt = false;
            // When start and before both equal the mention end, the range from the mention start
            // to one short of its end is deleted, e.g. a mention at 0..4 with start 4 and before 4
            // gives delete(0, 3).
            if (start == before && before == spanEnd) {// 退格，删除@用户
                editable.delete(spanStart, spanEnd - 1);
                isDelAt = true;
            } else if (start <= spanStart && before >= spanEnd) {
                // If the edit covers the whole mention, nothing more is deleted for it and later
                // spans are still checked.
                continue;
            } else if (start <= spanStart && before > spanStart) {
                // The edit starts at or before the mention and before reaches into it, so spanEnd
                // - before chars are removed from start, e.g. span 2..6, start 1, before 4 gives
                // delete(1, 3).
                editable.delete(start, start + spanEnd - before);
                isDelAt = true;
            } else if (start < spanEnd && before >= spanEnd) {
                // The edit starts inside the mention and before reaches its end, so the mention's
                // leading part from spanStart to start is removed.
                editable.delete(spanStart, start);
                isDelAt = true;
            }
            if (isDelAt) {
                // The span is dropped from the snapshot, so the mention stops being treated as a
                // mention.
                ssb.removeSpan(atUserForegroundColorSpan);
                isRemoveAt = true;
            }
        }
        return isRemoveAt;
    }


    /**
     * Registers a selection listener that snaps any cursor or selection edge lying strictly inside
     * a mention out to that mention's boundary.
     */
    public static void addSelectionChangeListener(CircleEditView editView) {
        editView.addOnSelectionChangeListener((selStart, selEnd) -> {
            Editable editable = editView.getText();
            if (!(editable instanceof SpannableStringBuilder))
                return;

            SpannableStringBuilder ssb = (SpannableStringBuilder) editable;
            AtUserForegroundColorSpan[] atUserForegroundColorSpans = ssb.getSpans(0, ssb.length(), AtUserForegroundColorSpan.class);
            for (AtUserForegroundColorSpan atUserForegroundColorSpan : atUserForegroundColorSpans) {
                int spanStart = ssb.getSpanStart(atUserForegroundColorSpan);
                int spanEnd = ssb.getSpanEnd(atUserForegroundColorSpan);
                boolean needSetSelection = false;
                // A start edge moves to the mention start and an end edge to the mention end, e.g.
                // with a mention at 3..8 the cursor 5..5 becomes the selection 3..8.
                if (selStart > spanStart && selStart < spanEnd) {//光标落在@用户范围内
                    selStart = spanStart;
                    needSetSelection = true;
                }
                if (selEnd < spanEnd && selEnd > spanStart) {
                    selEnd = spanEnd;
                    needSetSelection = true;
                }
                // If setSelection re-enters this listener, the new edges sit on boundaries, which
                // the strict comparisons skip.
                if (needSetSelection)
                    editView.setSelection(selStart, selEnd);
            }
        });
    }

}
