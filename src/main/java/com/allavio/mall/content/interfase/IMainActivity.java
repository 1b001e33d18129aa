/*
 * Callback through which a chosen bottom menu item is handed to the implementor.
 */
package com.allavio.mall.content.interfase;

import com.allavio.mall.content.circle.bean.BottomMenuBean;

public interface IMainActivity {
    public void menuCallBack(BottomMenuBean bottomMenuBean);
}
