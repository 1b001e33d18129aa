/*
 * Target operation that reads title, content and a button list from a JSON parameter. It shows a
 * centred message dialog with zero to three buttons, and each button runs its own nested target
 * when tapped. apply writes the fields title, content and buttonItems, and show then reads them,
 * so these fields carry state from parsing to display and are overwritten on each call. The dialog
 * mode number is set equal to the button count, and one of three button factories is chosen for
 * one, two or three buttons. Nothing is shown when content is empty.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.MessageDialogBuilder;
import com.allavio.android.app.dialog.builder.ActionBuilder;
import com.allavio.android.app.dialog.builder.HeadBuilder;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版的 骨头提示 ，特点为 最多支持3个按钮的弹框
 */
public class OperationAlert425 implements ITargetOperation {
    /**
     * Written by apply and read by show during the same call.
     */
    private String title;
    private String content;
    private final List<ButtonItem> buttonItems = new ArrayList<>();

    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject paramJson = targetBean.getParam();
        if (paramJson != null) {
            title = paramJson.getString("title");
            content = paramJson.getString("content");

            // Clearing before parsing keeps the instance reusable. Without it, a second apply on
            // the same object would append to the first call's buttons.
            buttonItems.clear();
            // 解析按钮列表
            JSONArray buttons = paramJson.getJSONArray("buttons");
            // A missing buttons array counts as zero buttons, which later gives a dialog in mode 0
            // with no button builder.
            int count = buttons == null ? 0 : buttons.size();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    // A null array element still yields a ButtonItem, but it has no title and no
                    // target, so tapping it does nothing.
                    buttonItems.add(new ButtonItem(buttons.getJSONObject(i)));
                }
            }
            // Content is required and title is not. A missing title falls back to a fixed default,
            // while missing content suppresses the dialog even if buttons were parsed.
            if (!TextUtils.isEmpty(content)) {
                if (TextUtils.isEmpty(title)) {
                    title = "骨头提示";
                }
                show(context);
            }
        }
    }

    /**
     * 显示新版的骨头提示，弹框模式与按钮数量一致
     */
    private void show(Context context) {
        final MessageDialogBuilder dialog = MessageDialogBuilder.newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle(title))
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setMessage(content)
                .setSubMessage("");
        // The count chooses both the dialog mode and the factory. For example, two parsed buttons
        // give mode 2, with the first button negative and the second positive. A count above three
        // matches no branch, so neither a mode nor a button builder is set here.
        int btnCount = buttonItems == null ? 0 : buttonItems.size();
        if (btnCount == 0) {
            dialog.setDialogMode(0);
        } else if (btnCount == 1) {
            dialog.setDialogMode(1).setButtonBuilder(createButton1(context, buttonItems.get(0)));
        } else if (btnCount == 2) {
            dialog.setDialogMode(2).setButtonBuilder(createButton2(context, buttonItems.get(0), buttonItems.get(1)));
        } else if (btnCount == 3) {
            dialog.setDialogMode(3)
                    .setButtonBuilder(createButton3(context, buttonItems.get(0), buttonItems.get(1), buttonItems.get(2)));
        }
        // The dialog is created against the given context and shown at once.
        dialog.onCreate(context).show();
    }

    /**
     * A single button goes in the positive slot. Returns null when the item or the context is
     * null.
     */
    private ActionBuilder createButton1(Context context, ButtonItem buttonItem){
        if(buttonItem == null || context == null){
            return null;
        }
        return new ActionBuilder()
                        .setPositiveName(buttonItem.getTitle())
                        .setPositiveButtonListener((dialog, view) -> {
                            // The tap runs the item's own target with the context captured when
                            // the builder was made.
                            buttonItem.go(context);
                            return true;
                        })
                ;
    }

    /**
     * 创建只有【确定】【取消】两个按钮的按钮
     */
    private ActionBuilder createButton2(Context context, ButtonItem item1, ButtonItem item2){
        if(null == item1 || null == item2 || null == context ){
            return null;
        }
        // The first JSON button fills the negative slot and the second fills the positive slot.
        // Returns null if either item or the context is null.
        return new ActionBuilder()
                .setNegativeName(item1.getTitle())
                .setNegativeButtonListener((dialog, view) -> {
                    item1.go(context);
                    return true;
                })
                .setPositiveName(item2.getTitle())
                .setPositiveButtonListener((dialog, view) -> {
                    item2.go(context);
                    return true;
                })
                ;
    }

    /**
     * 创建只有【确定】【返回】【取消】三个按钮的按钮
     */
    private ActionBuilder createButton3(Context context, ButtonItem item1, ButtonItem item2,ButtonItem item3){
        if(null == item1 || null == item2|| null == item3 || null == context ){
            return null;
        }
        // The first, second and third JSON buttons fill the negative, neutral and positive slots
        // in that order.
        return new ActionBuilder()
                .setNegativeName(item1.getTitle())
                .setNegativeButtonListener((dialog, view) -> {
                    item1.go(context);
                    return true;
                })
                .setNeutralName(item2.getTitle())
                .setNeutralButtonListener((dialog, view) -> {
                    item2.go(context);
                    return true;
                })
                .setPositiveName(item3.getTitle())
                .setPositiveButtonListener((dialog, view) -> {
                    item3.go(context);
                    return true;
                })
                ;
    }

    /**
     * One parsed button: a label, two colour strings and a nested target. This class only uses the
     * title and the target; the colours are just stored.
     */
    public static class ButtonItem{
        private String title;
        private String color;
        private String backColor;
        private EpetTargetBean target;

        /**
         * Reads the keys title, title_color, background_color and target. A null json leaves every
         * field null, so go then does nothing.
         */
        public ButtonItem(JSONObject json){
            if(json != null){
                setTitle(json.getString("title"));
                setColor(json.getString("title_color"));
                setBackColor(json.getString("background_color"));
                // A target object is created whenever json is non-null, even if the target key is
                // absent. EpetTargetBean decides how to handle a null object.
                setTarget(new EpetTargetBean(json.getJSONObject("target")));
            }
        }

        public void go(Context context){
            // Skips without error when no target was set.
            if(target!=null){
                target.go(context);
            }
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public void setTarget(EpetTargetBean target) {
            this.target = target;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public String getBackColor() {
            return backColor;
        }

        public EpetTargetBean getTarget() {
            return target;
        }
    }
}
