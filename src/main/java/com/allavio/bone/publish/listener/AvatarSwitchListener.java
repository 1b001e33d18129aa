/*
 * Callback notified with the AvatarBean the user has checked.
 */
package com.allavio.bone.publish.listener;

import com.allavio.bone.publish.ui.widget.main.bean.AvatarBean;

public interface AvatarSwitchListener {
    void checkedEvent(AvatarBean bean);
}
