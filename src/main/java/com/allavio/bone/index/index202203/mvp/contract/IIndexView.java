/*
 * Single view callback that receives the list of top menu entries to show.
 */
package com.allavio.bone.index.index202203.mvp.contract;

import com.allavio.mall.common.android.bean.MenuBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IIndexView extends MvpView {
    public void handledTopMenuView(List<MenuBean> menuList);
}
