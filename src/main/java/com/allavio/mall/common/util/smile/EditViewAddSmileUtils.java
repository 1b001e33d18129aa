/*
 * Converts content into a Spannable with emote images through the shared SmileUtils and inserts it
 * at the input's cursor.
 */
package com.allavio.mall.common.util.smile;

import android.text.Editable;
import android.text.Spannable;

import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.network.utils.Applications;

/**
 * 向编辑框中添加表情图片的工具类
 *
 */

public class EditViewAddSmileUtils {
    public static void setContentToInput(EpetEditText input, String content) {
        Spannable spannable = SmileUtils.getInstance(Applications.context()).getSmiledText(Applications.context(), content, 350);
        // Null means the table has not loaded yet or the content is empty; in either case nothing
        // is inserted.
        if (spannable == null) {
            return;
        }
        int index = input.getSelectionStart(); // 获取光标所在位置
        Editable edit = input.getText();
        edit.insert(index, spannable);


    }


}
