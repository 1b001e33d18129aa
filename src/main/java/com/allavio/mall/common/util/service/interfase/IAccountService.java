package com.allavio.mall.common.util.service.interfase;

import android.content.Context;

import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.android.bean.UserBean;

import java.util.List;

/**
 * Contract for the signed-in user's identity and per-user flags. Only checkLogin and the pet
 * queries take a Context; the other getters and flags take none. isFeedingExplainTips answers per
 * tipKey, so each key has its own state.
 */
public interface IAccountService {

    /**
     * 检验登录
     * @param activity
     * @return
     */
    boolean checkLogin(Context activity);

    /**
     * 判断是否登录
     * @return
     */
    boolean isLogin();

    /**
     * 获取用户id
     * @return
     */
    String getUid();

    /**
     * 获取用户身份id
     * @return
     */
    String getAcId();

    /**
     * 获取用户昵称
     * @return
     */
    String getUserName();
    /**
     * 获取用户类型
     * @return
     */
    String getUserType();

    /**
     * 获取用户头像
     * @return
     */
    String getUserPhoto();

    /**
     * 退出登录
     */
    void loginOut();

    /**
     * 设置用户类型
     * @param userType
     */
    void setUserType(String userType);

    /**
     * 是否阅读过《隐私政策》
     * @return
     */
    boolean isAgreePrivacy();

    /**
     * 是否超级管理员
     * @return
     */
    boolean isAdmin();

    boolean isLandingIsLand();

    boolean isInviteCodePage();

    boolean isJoinActivity();

    /**
     * 判断是否需要展示盲盒提示弹窗之后的展示
     * @return
     */
    boolean isOpenBoxTips();

    /**
     * 判断是否需要展示喂养解说提示弹窗
     * @param tipKey 标识
     * @return
     */
    boolean isFeedingExplainTips(String tipKey);

    /**
     * 根据用户ID查询用户信息
     * @param uid
     * @return
     */
    UserBean queryUserDataByUid(String uid);

    /**
     * 根据用户ID查询其所有宠物
     * @param uid
     * @return
     */
    List<PetBean> queryPetsByUid(Context context, String uid);

    /**
     * 判断用户是否有宠物
     * @param context
     * @return
     */
    boolean isHasPet(Context context);
}
