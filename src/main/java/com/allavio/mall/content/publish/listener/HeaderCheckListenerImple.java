/*
 * When a header entry is checked, shows that entry's placeholder as the hint of the circle edit
 * view.
 */
package com.allavio.mall.content.publish.listener;

import android.text.TextUtils;

import com.allavio.mall.content.publish.mvp.bean.HeaderBean;
import com.allavio.mall.content.publish.widget.view.CircleEditView;

/**
 * 更换宠物的提示语
 */
public class HeaderCheckListenerImple implements HeaderCheckListener {

    private CircleEditView mCircleContent;

    public HeaderCheckListenerImple(CircleEditView circleContent) {
        mCircleContent = circleContent;
    }

    @Override
    public void checkedEvent(HeaderBean bean) {
        String placeholder = bean.getPlaceholder();
        // A null or empty placeholder keeps the current hint instead of clearing it.
        if(TextUtils.isEmpty(placeholder)){
            return;
        }
        mCircleContent.setHint(placeholder);
    }
}
