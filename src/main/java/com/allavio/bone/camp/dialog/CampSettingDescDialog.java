/*
 * Popup placed below its anchor and centred horizontally that explains a camp setting in two text
 * views. onCreateContentView inflates the layout and keeps both views, and bindType then fills
 * them according to the setting type.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.allavio.bone.chat.R;
import com.allavio.mall.common.widget.EpetTextView;
import com.popup.basepopup.BasePopupWindow;

public class CampSettingDescDialog extends BasePopupWindow {
    private EpetTextView textView1;
    private EpetTextView textView2;
    public CampSettingDescDialog(Context context) {
        super(context);
        setBackPressEnable(true);
        setBackgroundColor(Color.TRANSPARENT);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.chat_dialog_camp_desc_layout);
        textView1 = view.findViewById(R.id.chat_camp_setting_dialog_desc_1);
        textView2 = view.findViewById(R.id.chat_camp_setting_dialog_desc_2);
        return view;
    }

    /**
     * Needs the two views that onCreateContentView stored. Only camp_auto_match and camp_welcome
     * change the texts, and any other type keeps the previous ones; the welcome case passes an
     * empty second text.
     */
    public void bindType(String type) {
        if ("camp_auto_match".equals(type)) {
            textView1.setTextGone("开关打开后：\n1、系统会帮营地自动匹配并加入合适的新成员；\n2、其他岛民发现营地后也可以直接主动申请加入。");
            textView2.setTextGone("开关关闭后：\n仅可以通过营地成员主动邀请的方式加入新成员。");
        } else if ("camp_welcome".equals(type)){
            textView1.setTextGone("设置的迎新语会在营地加入新成员时用您的身份自动发出。");
            textView2.setTextGone("");
        }
    }
}
