/*
 * Location chip built on PublishIconTextView and limited to a single line of text. update renders
 * a LocationBean into the IconTextBean held as the view's tag and rebinds it. setText writes a
 * label directly and marks both the icon and the text selected.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.allavio.bone.publish.ui.widget.main.bean.IconTextBean;
import com.allavio.mall.common.util.service.impl.address.LocationBean;

/**
 * 功能描述: 添加地址使用 <br>
 */
public class PublishSelectAddress extends PublishIconTextView {
    public PublishSelectAddress(Context context) {
        super(context);
    }

    public PublishSelectAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishSelectAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(final Context context) {
        super.init(context);
        // 只显示一行
        text.setLines(1);
    }

    /**
     * 根据当前的位置样式并，更新内部的内容
     */
    public void update(LocationBean locationBean){
        if(locationBean == null){
            return;
        }
        // 设置标签
        final Object tag = getTag();
        if(!(tag instanceof IconTextBean)){
            return;
        }
        final IconTextBean tagBean = (IconTextBean) tag;
        String name;
        // 判断文字是否需要隐藏
        boolean needHiddenText = "no_show".equals(locationBean.getUid());
        tagBean.setSelected(!needHiddenText);

        String originStr = locationBean.getName();
        // Names longer than six characters are cut to six and followed by "...", so an
        // eight-character name keeps its first six characters. A name of exactly six characters,
        // or a null or empty name, is used unchanged.
        if(!TextUtils.isEmpty(originStr) && originStr.length() > 6){
            name = originStr.substring(0,6)+"...";
        }else {
            name = originStr;
        }

        tagBean.setText(needHiddenText ? "你在哪里" : name);
        bindData(tagBean);
    }

    /**
     * 设置文字
     * @param address 显示的文字
     */
    public void setText(String address) {
        // Null or empty text is ignored, leaving the current label and selection untouched.
        if(TextUtils.isEmpty(address)){
            return;
        }
        text.setText(address);
        icon.setSelected(true);
        text.setSelected(true);
    }
}
