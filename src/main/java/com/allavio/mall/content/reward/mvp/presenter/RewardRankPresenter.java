/*
 * Loads the reward ranking from the circleV3 rewardRank endpoint and hands a title and the parsed
 * rows to the attached IRewardRankView. getRewardRankList sends a GET with no parameters, bound to
 * the view's lifecycle. On success each element of data.list becomes a RewardRankBean, and a
 * missing or empty list is reported as null. On error the view gets an empty title and a null list
 * before the base error handling runs.
 */
package com.allavio.mall.content.reward.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.reward.bean.RewardRankBean;
import com.allavio.mall.content.reward.mvp.view.IRewardRankView;

import java.util.ArrayList;

public class RewardRankPresenter extends BaseEpetPresenter<IRewardRankView> {
    @Override
    public void destroy() {

    }
    /**
     * Needs an attached view, since getView() is called both while building the request and inside
     * each callback.
     */
    public void getRewardRankList(){
        doGet("circleV3/article.html?do=rewardRank",
                "circleV3/article.html?do=rewardRank",
                null,
                getView().getRxLifecycle(),
                new HttpRequestCallBack(){
                    @Override
                    public boolean onError(String url, ReponseResultBean errorResult) {
                        getView().handlerRewardRank("",null);
                        return super.onError(url, errorResult);
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // The response data must parse to a JSON object, as getString is called on
                        // the result directly.
                        final JSONObject jsonObject = JSON.parseObject(result.getData());
                        String title = jsonObject.getString("title");
                        final JSONArray jsonArray = jsonObject.getJSONArray("list");
                        // The view receives null rather than an empty list here, so it can tell
                        // "no rows" apart from rows.
                        if(jsonArray == null || jsonArray.size() == 0){
                            getView().handlerRewardRank(title,null);
                        }else{
                            final ArrayList<RewardRankBean> entityList = new ArrayList<>();
                            final int len = jsonArray.size();
                            for (int index = 0; index < len; index++) {
                                entityList.add(new RewardRankBean(jsonArray.getJSONObject(index)));
                            }
                           getView().handlerRewardRank(title,entityList);
                        }

                        return false;
                    }
                });
    }

}
