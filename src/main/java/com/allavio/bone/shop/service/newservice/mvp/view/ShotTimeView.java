/*
 * View callbacks that deliver a list of shot times tagged with a type string, and the success flag
 * of setting a time.
 */
package com.allavio.bone.shop.service.newservice.mvp.view;

import com.allavio.bone.shop.service.newservice.bean.ShotTimeBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;

public interface ShotTimeView extends MvpView {

    void handlerTimeList(String type, ArrayList<ShotTimeBean> dataList);

    void handlerSetTime(boolean success);

}
