/*
 * Loads the leaderboard's top menu and its ranking template data for one child screen and hands
 * the results to LBChildFragmentView. initParam copies a JSON string's entries into parameter,
 * which is posted with the menu request, while the template request posts parameter2, filled from
 * the param object passed to httpRequestTemplateData. Parsed menu items are kept in mTableData so
 * getTable1Data can look them up by position once the menu has loaded.
 */
package com.allavio.bone.index.leaderboard.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.bone.index.leaderboard.bean.TableItemBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.rank.RankJSONHelper;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class LBChildFragmentPresenter  extends BaseEpetPresenter<LBChildFragmentView> {
    private final TreeMap<String, Object> parameter = new TreeMap<>();
    private final TreeMap<String, Object> parameter2 = new TreeMap<>();

    /**
     * 初始化传递过来的参数
     * @param param
     */
    public void initParam(String param){
        if(TextUtils.isEmpty(param)){
            return;
        }
        JSONObject jsonParam=JSON.parseObject(param);
        if(jsonParam==null || jsonParam.isEmpty()){
            return;
        }
        Set<String> keySet = jsonParam.keySet();
        for(String key:keySet){
            // Each value is stored in its string form, so numbers or nested objects are sent as
            // text.
            this.parameter.put(key, jsonParam.getString(key));
        }
    }

    private final List<BaseTabItemBean> mTableData=new ArrayList<>();
    public TableItemBean getTable1Data(int position){
        // Returns null only before any menu has loaded, so position must lie within the count last
        // passed to handledTableData.
        return mTableData.isEmpty()?null:(TableItemBean)mTableData.get(position);
    }

    public void httpRequestMenus(){
        this.doPost("rank/main.html?do=topMenu", "rank/main.html?do=topMenu", parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean result) {
                final JSONObject data=JSON.parseObject(result.getData());
                // A missing data object or top_menu array gives count 0, so the view still
                // receives the cleared, empty list with selected 0.
                final JSONArray topMenu = data==null?null:data.getJSONArray("top_menu");
                int count=topMenu==null?0:topMenu.size();
                mTableData.clear();
                int selected=0;
                if(count>0){
                    for(int i=0; i<count; i++){
                        final TableItemBean tableItemBean=new TableItemBean();
                        tableItemBean.parse(topMenu.getJSONObject(i));
                        // The last checked menu item decides selected; with none checked it stays
                        // 0.
                        if(tableItemBean.isCheck()){
                            selected=i;
                        }
                        mTableData.add(tableItemBean);
                    }
                }else{
                    selected=0;
                }
                getView().handledTableData(mTableData, count, selected);
                return false;
            }
        });
    }

    public void httpRequestTemplateData(JSONObject param){
        JSONHelper.putParamByJson(parameter2, param);
        this.doPost("rank/main.html", "rank/main.html", parameter2, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String rawData, ReponseResultBean result) {
                final JSONObject data=JSON.parseObject(result.getData());
                // A missing data object is replaced by an empty array before parsing.
                List<BaseRTBean> baseRTBeans = RankJSONHelper.parseRankTemplate(data==null?new JSONArray():data.getJSONArray("list"));
                getView().handledTemplateData(baseRTBeans);
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
