package com.allavio.bone.publish.ui.widget.dialog.Listener;

import com.allavio.mall.common.android.bean.AtUserBean;

import java.util.ArrayList;

/**
 * 用户选择之后回调操作
 */
public interface OnUserListener {
    /**
     * 多选回调
     *
     * @param userBeans ：被选中的用户对象列表
     */
    void onSelectedUser(ArrayList<AtUserBean> userBeans);
}
