/*
 * Builds the table the chat list uses to pick a renderer for each row. The constructor registers
 * one IAdapterItemOperation per integer view type, getOperation returns the entry for a row's
 * type, and addOperation can add or replace entries later. CommonSenderOperation,
 * Template1010Operation, Template1011Operation and Template1012Operation read the current activity
 * in their constructors, so building the factory captures whichever activity is current at that
 * moment. setChatTimeColor passes a color on to the time separator entry, and clearData empties
 * the whole table.
 */
package com.allavio.bone.base.operation;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.allavio.bone.base.operation.child.CommonSenderOperation;
import com.allavio.bone.base.operation.child.CommonTimeOperation;
import com.allavio.bone.base.operation.child.Template1007Operation;
import com.allavio.bone.base.operation.child.Template1008Operation;
import com.allavio.bone.base.operation.child.Template1009Operation;
import com.allavio.bone.base.operation.child.Template1010Operation;
import com.allavio.bone.base.operation.child.Template1011Operation;
import com.allavio.bone.base.operation.child.Template1012Operation;
import com.allavio.bone.base.operation.child.TemplateCenterTextOperation;
import com.allavio.bone.base.operation.child.TemplateCircleOperation;
import com.allavio.bone.base.operation.child.TemplateLeftImageOperation;
import com.allavio.bone.base.operation.child.TemplateLeftTextOperation;
import com.allavio.bone.base.operation.child.TemplateMixOperation;
import com.allavio.bone.base.operation.child.TemplateQuoteImageOperation;
import com.allavio.bone.base.operation.child.TemplateQuoteTextOperation;
import com.allavio.bone.base.operation.child.TemplateRightImageOperation;
import com.allavio.bone.base.operation.child.TemplateRightTextOperation;
import com.allavio.bone.base.operation.child.base.BaseAdapterItemOperation;
import com.allavio.bone.chat.adapter.ChatAdapter;
import com.allavio.bone.common.ChatTemplateConfig;

import java.util.HashMap;

public class AdapterItemFactory {
    /**
     * Keyed by item view type. Several keys point to one shared instance, so any state held inside
     * that instance is common to all of its keys.
     */
    private HashMap<Integer, IAdapterItemOperation> operationMap = new HashMap<>();

    /**
     * The adapter is used only by Template1007Operation and the page name only by
     * Template1010Operation; the factory itself keeps neither.
     */
    public AdapterItemFactory(ChatAdapter adapter, String pageName) {
        // 分隔栏
        operationMap.put(ChatTemplateConfig.COMMON_TIME, new CommonTimeOperation());
        // 昵称与头像
        operationMap.put(ChatTemplateConfig.COMMON_SENDER, new CommonSenderOperation());
        // 气泡文本左
        operationMap.put(100101, new TemplateLeftTextOperation());
        // 气泡文本右
        operationMap.put(100102, new TemplateRightTextOperation());
        // 提示居中文本
        operationMap.put(100301, new TemplateCenterTextOperation());
        // 图片左
        operationMap.put(100401, new TemplateLeftImageOperation());
        // 图片右
        operationMap.put(100402, new TemplateRightImageOperation());
        // 聊天用户
        TemplateCircleOperation operation = new TemplateCircleOperation();
        // Both ids resolve to the same object. The paired registrations below follow the same
        // pattern.
        operationMap.put(100501, operation);
        operationMap.put(100502, operation);
        // 文本混合的item
        operationMap.put(1006, new TemplateMixOperation());
        // 礼包信息的item
        Template1007Operation template1007Operation = new Template1007Operation(adapter);
        // The adapter lets this operation replace the row's data in place when its image callback
        // delivers new template data.
        operationMap.put(100701, template1007Operation);
        operationMap.put(100702, template1007Operation);
        // 链接的item
        Template1008Operation template1008Operation = new Template1008Operation();
        operationMap.put(100801, template1008Operation);
        operationMap.put(100802, template1008Operation);
        // 话题的item
        Template1009Operation template1009Operation = new Template1009Operation();
        operationMap.put(100901, template1009Operation);
        operationMap.put(100902, template1009Operation);
        // 系统提示的item
        operationMap.put(1010, new Template1010Operation(pageName));
        // 订单通知item
        Template1011Operation template1011Operation = new Template1011Operation();
        operationMap.put(101101, template1011Operation);
        operationMap.put(101102, template1011Operation);
        // 入营/出营提醒item
        Template1012Operation template1012Operation = new Template1012Operation();
        operationMap.put(101201, template1012Operation);
        operationMap.put(101202, template1012Operation);

        // 纯文字引用
        TemplateQuoteTextOperation quoteTextOperation = new TemplateQuoteTextOperation();
        operationMap.put(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_LEFT, quoteTextOperation);
        operationMap.put(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_RIGHT, quoteTextOperation);
        // 图片引用
        TemplateQuoteImageOperation quoteImageOperation = new TemplateQuoteImageOperation();
        operationMap.put(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_LEFT, quoteImageOperation);
        operationMap.put(ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_RIGHT, quoteImageOperation);
    }

    /**
     * 设置聊天时间颜色
     *
     * @param chatTimeColor 聊天时间颜色
     */
    public void setChatTimeColor(@NonNull String chatTimeColor) {
        // TextUtils.isEmpty is true for both null and "", so either one leaves the current time
        // color unchanged.
        if (TextUtils.isEmpty(chatTimeColor)) {
            return;
        }
        // COMMON_TIME is the time separator registered in the constructor. The cast below relies on
        // that entry being a CommonTimeOperation; registering another type under COMMON_TIME through
        // addOperation would break it.
        IAdapterItemOperation itemOperation = operationMap.get(ChatTemplateConfig.COMMON_TIME);
        // Reached after clearData, when the time separator entry is gone.
        if (itemOperation == null) {
            return;
        }
        CommonTimeOperation operation = (CommonTimeOperation) itemOperation;
        operation.setChatTimeColor(chatTimeColor);
    }

    /**
     * After this call, every getOperation lookup falls back to a new BaseAdapterItemOperation and
     * setChatTimeColor does nothing, until addOperation registers entries again.
     */
    public void clearData() {
        operationMap.clear();
    }

    /**
     * An unknown type gets a newly created BaseAdapterItemOperation on every call. Because
     * containsKey is checked first, a key that addOperation mapped to null returns null rather
     * than the fallback.
     */
    public IAdapterItemOperation getOperation(int type) {
        if (operationMap.containsKey(type)) {
            return operationMap.get(type);
        }
        return new BaseAdapterItemOperation();
    }

    /**
     * Replaces any operation already registered for the type, including those set in the
     * constructor.
     */
    public void addOperation(int type, IAdapterItemOperation operation) {
        operationMap.put(type, operation);
    }
}
