/*
 * View callbacks for the personal home screen, each taking one already-parsed result: a follow
 * result for a template user, a pick number with a bubble list, sign icon and init JSON objects,
 * the top header model, trash data, and a completion call that carries a HomeRefreshBean.
 */
package com.allavio.bone.home.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.HomeBubbleBean;
import com.allavio.bone.home.bean.HomeRefreshBean;
import com.allavio.bone.home.bean.decoration.PersonalTrashBean;
import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IPersonalHomeContract extends MvpView {
    void followCallBack(PHTemplateUserBean bean);
    void handledBubblePickCall(int pickNumber, List<HomeBubbleBean> bubbles);
    void handledSignIcon(JSONObject object);
    void handledInitInfo(JSONObject object);
    void handledHeadMessage(PersonMainTopModel model);
    void handledTrashData(PersonalTrashBean bean);
    void handledHeaderDataComplete(HomeRefreshBean headBean);
}
