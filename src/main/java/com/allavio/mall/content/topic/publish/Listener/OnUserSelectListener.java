/*
 * Callback that hands a caller the list of AtUserBean entries the user selected.
 */
package com.allavio.mall.content.topic.publish.Listener;

import com.allavio.mall.common.android.bean.AtUserBean;

import java.util.ArrayList;

public interface OnUserSelectListener{
    void onSelectedUser(ArrayList<AtUserBean> list);

}
