package com.allavio.bone.home.mvp.contract;

import android.view.View;

import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.decoration.PersonalTrashItemBean;

/**
 * Callbacks from the home trash feature to its view. Unlike the other contracts here, it does not
 * extend MvpView.
 */
public interface IHomeTrashContract {
    /**
     * 拾起垃圾的行为
     * @param isDoSuccess
     * @param bean
     */
    void getTrashCompete(boolean isDoSuccess, PersonalTrashBean bean);
    /**
     * 拾起某个位置的垃圾
     * @param position
     * @param removeBean
     */
    void pickUpShitSucceed(int position, PersonalTrashItemBean removeBean);
    /**
     * 其他垃圾实时播报到图标动画开始执行回调
     * @param bean
     */
    void doTrashAnimStart(PersonalTrashBean bean);

    /**
     * 点击了播报框,需要弹框
     * @param view
     */
    void onClickTrashView(View view);
    /**
     * 点击托起的某个垃圾
     * @param position
     * @param bean
     */
    void onClickHungItemView(int position, PersonalTrashItemBean bean);
}
