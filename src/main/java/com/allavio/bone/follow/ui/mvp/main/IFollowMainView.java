package com.allavio.bone.follow.ui.mvp.main;

import com.allavio.bone.follow.ui.bean.FollowMenuBean;
import com.allavio.mvp.MvpView;

/**
 * View notified when the top menu data has loaded.
 */
public interface IFollowMainView extends MvpView {

    /**
     * 当菜单数据加载完之后，触发该接口
     * @param menuBean 当前的菜单实体
     * @param handledType 当前的菜单请求方式
     */
    void handledMenuDataResult(FollowMenuBean menuBean, String handledType);
}
