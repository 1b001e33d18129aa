/*
 * Loads the leaderboard tab menu and the row list through two POST requests, builds beans from the
 * JSON and hands them to the view. Both requests write into one shared parameter map, so each call
 * replaces the rank_type and rank_param of the call before it. The menu result goes to
 * getView().initTable and the list result to getView().initListData. Only rows whose template_id
 * is "1000" are kept, each followed by a divider row when its show_line is set.
 */
package com.allavio.bone.index.leaderboard.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.bone.index.leaderboard.bean.LeaderboardUniversalItemBean;
import com.allavio.bone.index.leaderboard.bean.TableItemBean;
import com.allavio.bone.index.leaderboard.view.LeaderboardUniversalView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class LeaderboardUniversalPresenter extends BaseEpetPresenter<LeaderboardUniversalView> {
    /**
     * Shared by both request methods and never cleared. Both put the same two keys, so the latest
     * call's values are the ones sent. TreeMap keeps the keys sorted.
     */
    TreeMap<String, Object> parameter = new TreeMap<>();

    //请求榜单类型
    public void httpRequestMenus(String rankType, String rankParam) {
        parameter.put("rank_type", rankType);
        parameter.put("rank_param", rankParam);

        doPost("rank/main.html?do=topMenu", "rank/main.html?do=topMenu", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                List<BaseTabItemBean> tabItemList = new ArrayList<>();
                // Stays 0 when no tab is checked. If several are checked, the last one wins: with
                // tabs 1 and 3 checked, the index is 3.
                int selectedIndex = 0;
                JSONObject rootObject = JSON.parseObject(reponseResultBean.getData());
                if (rootObject != null) {
                    JSONArray topMenuArray = rootObject.getJSONArray("top_menu");
                    for (int i = 0; topMenuArray != null && i < topMenuArray.size(); i++) {
                        TableItemBean item = new TableItemBean().parse(topMenuArray.getJSONObject(i));
                        if (item.isCheck()) {
                            selectedIndex = i;//设置默认显示的选项卡
                        }
                        tabItemList.add(item);
                    }
                }
                // Called even when the data fails to parse, in which case it gets an empty list
                // and index 0.
                getView().initTable(tabItemList, selectedIndex);
                return false;
            }
        });

    }


    //请求数据
    public void httpListData(String rankType, String rankParam) {
        parameter.put("rank_type", rankType);
        parameter.put("rank_param", rankParam);
        doPost("rank/main.html", "rank/main.html", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                // Unlike the menu request, initListData is not called at all when the root fails
                // to parse.
                JSONObject rootObject = JSON.parseObject(reponseResultBean.getData());
                if (rootObject != null) {
                    List<BaseBean> list = new ArrayList<>();
                    JSONArray itemsArray = rootObject.getJSONArray("list");
                    for (int i = 0; itemsArray != null && i < itemsArray.size(); i++) {
                        JSONObject item = itemsArray.getJSONObject(i);
                        // String.valueOf turns a missing template_id into "null", which matches no
                        // case, so that row is dropped. Any template other than "1000" is dropped
                        // too.
                        switch (String.valueOf(item.getString("template_id"))) {
                            case "1000":
                                LeaderboardUniversalItemBean letterBean = new LeaderboardUniversalItemBean().parse(item);
                                list.add(letterBean);
                                if(letterBean.isShowLine()){
                                    // A view type 2 row placed right after its parent row;
                                    // LeaderboardLineItemView is registered for type 2.
                                    list.add(new LeaderboardUniversalItemBean().test(2,"",""));
                                }
                                break;


                        }
                    }
                    getView().initListData(list);
                }
                return false;
            }
        });
    }


    @Override
    public void destroy() {

    }


}
