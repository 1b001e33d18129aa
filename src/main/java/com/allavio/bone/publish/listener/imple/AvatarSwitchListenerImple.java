/*
 * When an avatar is checked, copies its placeholder into the publish edit field as the hint text.
 */
package com.allavio.bone.publish.listener.imple;

import android.text.TextUtils;

import com.allavio.bone.publish.listener.AvatarSwitchListener;
import com.allavio.bone.publish.ui.widget.main.bean.AvatarBean;
import com.allavio.mall.common.widget.EpetEditText;

public class AvatarSwitchListenerImple implements AvatarSwitchListener {
    private EpetEditText mPublishEdit;

    public AvatarSwitchListenerImple(EpetEditText publishEdit) {
        mPublishEdit = publishEdit;
    }

    @Override
    public void checkedEvent(AvatarBean bean) {
        String placeholder = bean.getPlaceholder();
        // A null or empty placeholder returns early, so the previous hint stays rather than being
        // cleared.
        if (TextUtils.isEmpty(placeholder)) {
            return;
        }
        mPublishEdit.setHint(placeholder);
    }
}
