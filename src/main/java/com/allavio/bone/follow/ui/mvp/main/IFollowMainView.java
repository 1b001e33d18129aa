package com.allavio.bone.follow.ui.mvp.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mvp.MvpView;

/**
 * View notified when the top menu data has loaded.
 */
public interface IFollowMainView extends MvpView {

    /**
     * 当菜单数据加载完之后，触发该接口
     * @param jsonObject 当前的菜单数据
     */
    void initMenuDataResult(JSONObject jsonObject);

    /**
     * 关注状态改变之后，刷新菜单数据
     * @param index 当前的页面位置
     * @param title 当前的关注状态
     */
    void uploadMenu(int index, String title);
}
