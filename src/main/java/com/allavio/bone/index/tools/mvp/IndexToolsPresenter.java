/*
 * Fetches the tools list with a GET request bound to the fragment lifecycle up to DESTROY_VIEW. It
 * flattens the nested category-and-tool JSON into one list of beans in display order and passes
 * that list to the view. The loading indicator is shown only until the first successful load,
 * which mLoadDataCount tracks. onComplete dismisses loading and calls handledComplete.
 */
package com.allavio.bone.index.tools.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.tools.bean.IndexToolsBean;
import com.allavio.bone.index.tools.bean.IndexToolsTitleBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

public class IndexToolsPresenter extends BaseEpetPresenter<IndexToolsView> {
    /**
     * Counts responses that had non-empty data; while it is zero each request shows the loading
     * indicator, so later refreshes run without it.
     */
    private int mLoadDataCount = 0;

    @Override
    public void destroy() {

    }

    public void httpRequestData(){
        String url = "member/prop/utensil.html?do=List";
        doGet(url, url, null,
                getView().getRxLifecycle(),
                FragmentEvent.DESTROY_VIEW,
                new HttpRequestCallBack(){
                    @Override
                    public void onStart(String beanUrl) {
                        super.onStart(beanUrl);
                        if(mLoadDataCount == 0){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onComplete(String beanUrl) {
                        super.onComplete(beanUrl);
                        getView().dismissLoading();
                        getView().handledComplete();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        JSONObject data = JSON.parseObject(reponseResultBean.getData());
                        // Empty data returns early, so neither the count nor the view's list
                        // changes.
                        if(JSONHelper.isEmpty(data)){
                            return false;
                        }
                        mLoadDataCount ++;
                        EpetTargetBean addTarget = null;
                        // When the key is absent addTarget stays null, so no title gets a target
                        // and the add-device button stays hidden.
                        if(data.containsKey("add_target")){
                            addTarget = new EpetTargetBean(data.getJSONObject("add_target"));
                        }
                        List<BaseBean> resultList = new ArrayList<>();
                        // The response must contain a list array, because size is called on it
                        // directly.
                        JSONArray list = data.getJSONArray("list");
                        int size = list.size();
                        JSONObject item;
                        IndexToolsTitleBean titleBean;
                        // Each category adds its title and then its tools; for example, two
                        // categories with 3 and 2 tools give title, 3 tools, title, 2 tools, which
                        // is 7 entries.
                        for(int index = 0; index < size; index++){
                            item = list.getJSONObject(index);
                            titleBean = new IndexToolsTitleBean();
                            titleBean.parse(item);
                            // Only the category whose id is "1" gets the add target; equals is
                            // called on the id, so every category needs a cate_id.
                            if(titleBean.getCateId().equals("1")){
                                titleBean.setTarget(addTarget);
                            }
                            resultList.add(titleBean);
                            List<IndexToolsBean> currList = new ArrayList<>();
                            // JSONHelper parses each tool into an IndexToolsBean, whose own parse
                            // sets its view type to 0 or 1.
                            JSONHelper.parseArray(currList, item.getJSONArray("list"), IndexToolsBean.class);
                            resultList.addAll(currList);
                        }
                        getView().handledTools(resultList);
                        return false;
                    }
                });
    }

}
