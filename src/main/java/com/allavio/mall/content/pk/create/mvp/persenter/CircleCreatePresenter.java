/*
 * Loads the settings for creating a PK game and later submits the filled-in game. init sends a GET
 * to the edit-init endpoint, parses the response into the one CircleCreateBean held for the
 * presenter's lifetime, and hands that bean to the view. saveGame reads the same bean, so what it
 * posts is init's data plus any edits made through getCreateBean. Both requests are tied to the
 * view's lifecycle through getRxLifecycle.
 */
package com.allavio.mall.content.pk.create.mvp.persenter;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.pk.bean.CircleCreateBean;
import com.allavio.mall.content.pk.create.mvp.view.CircleCreateView;

import java.util.TreeMap;

public class CircleCreatePresenter extends BaseEpetPresenter<CircleCreateView> {
    CircleCreateBean  createBean = new CircleCreateBean();
    TreeMap<String,Object> parameter = new TreeMap<>();
    @Override
    public void destroy() {

    }
    public void init(){


        // The shared parameter map is never filled, so this request carries no extra parameters.
        doGet("circleV3/pk.html?do=editGameInit", "circleV3/pk.html?do=editGameInit", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String uniqueMark, ReponseResultBean result) {
                createBean.parse(JSONObject.parseObject(result.getData()));
                getView().initData(createBean);
                return false;
            }
        });

    }

    public void saveGame(){
        // Submission is skipped silently when the bean reports it is not ready to post, and the
        // view gets no callback in that case.
        if(!createBean.isPost()){
            return;
        }
        TreeMap<String,Object> parameter = new TreeMap<>();
        // Hash marks are stripped from the title, e.g. "#Cats vs Dogs#" is sent as "Cats vs Dogs".
        parameter.put("title",createBean.pkTitle().replace("#",""));
        parameter.put("begin_date",createBean.beginDate());
        parameter.put("end_date",createBean.endDate());
        parameter.put("people_num",createBean.peopleNum());
        parameter.put("reward_num",createBean.rewardNum());
        parameter.put("article_types",createBean.articleType());

        doPost("circleV3/pk.html?do=saveGame", "circleV3/pk.html?do=saveGame", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String uniqueMark, ReponseResultBean result) {
                getView().handlerSavePk(true,result.getData());
                return false;
            }

            @Override
            public boolean onError(String uniqueMark, ReponseResultBean result) {
                // Tells the view the save failed before falling back to the default error
                // handling.
                getView().handlerSavePk(false,null);
                return super.onError(uniqueMark, result);
            }
        });
    }
    public CircleCreateBean getCreateBean() {
        return createBean;
    }
}
