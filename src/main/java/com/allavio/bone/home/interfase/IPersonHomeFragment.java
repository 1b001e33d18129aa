package com.allavio.bone.home.interfase;

import com.allavio.mall.common.target.bean.TargetCallBackBean;

/**
 * 从其他页面回到首页，首页的回调
 */
public interface IPersonHomeFragment {
    /**
     * 默认刷新
     */
    void refreshPersonHome();

    /**
     * 更新喂和宠的动作
     * @param petXID 宠物的ID
     * @param action 宠物的动作，支持feed和pet
     */
    void refreshPersonHome(String action, String petXID, String userId);

    /**
     * 直接刷新页面
     *
     * @param targetBean 刷新时的回调
     */
    void refreshPersonHome(TargetCallBackBean targetBean);
}
