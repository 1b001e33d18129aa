/*
 * Loads a paged list of CP records, with a row of pet filters above it. Parameters come from the
 * Intent extras. Each request sets "page" from the last pagination, and onPetItemSelected sets
 * "pid" for the next load. The join flag picks one of two endpoints. The pet list is built once,
 * from the first response carrying cp_pets, with an added "全部" entry whose pid is "0".
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;
import com.allavio.pet.life.cp.bean.record.CPRecordPetBean;
import com.allavio.pet.life.cp.mvp.iview.ICPRecordListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * CP记录-列表
 */
public class CPRecordListPresenter extends BaseEpetPresenter<ICPRecordListView> {

    /**
     * Parameters sent with every request; "page" and "pid" are rewritten between loads.
     */
    private final TreeMap<String,Object> parameter = new TreeMap<>();

    /**
     * Holds the server's pagination. It is copied from each successful response and read for the
     * next page number.
     */
    public final PaginationBean paginationBean = new PaginationBean().simulation();

    /**
     * Public so the view can use the same entries; onPetItemSelected changes their checked state
     * in place.
     */
    public final List<CPRecordPetBean> petBeans = new ArrayList<>();

    @Override
    public void destroy() {

    }

    public void initParams(Intent intent) {

        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()){
                for(String key : bundle.keySet()){
                    parameter.put(key,bundle.getString(key));
                }
            }
        }

    }

    public void httpRequestData(boolean init, boolean join) {

        // An initial load always asks for page "1"; otherwise the next page is taken from the last
        // copied pagination.
        String page = init ? "1" : String.valueOf(paginationBean.getNextPage());

        parameter.put("page",page);

        // The two endpoints differ in controller and in the case of the do value.
        String path = join ? "cp/main.html?do=CpLogs" : "cp/interact.html?do=cpLogs";

        doGet(path, path, parameter, getView().getRxLifecycle(), new HttpRequestCallBack(){

            // Only onComplete is overridden, so the loading indicator is dismissed here but never
            // shown by this request.
            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                //结束刷新视图
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean bean) {

                //使用分页数据
                paginationBean.copy(bean.getPagination());

                JSONObject object = JSON.parseObject(bean.getData());
                if(object == null){
                    // Null data becomes an empty object, so the lookups below find nothing and the
                    // view gets an empty list instead of an error.
                    object = new JSONObject();
                }
                // The pet list is filled only while empty, so a pull-to-refresh with cp_pets does
                // not add the pets twice, and it is never reloaded from later responses.
                if(object.containsKey("cp_pets") && petBeans.isEmpty()){ //兼容下拉刷新的判断，防止重复添加

                    //在第一位添加全部这一条，pid为"0"
                    CPRecordPetBean cpRecordPetBean = new CPRecordPetBean();
                    cpRecordPetBean.setPet_name("全部");
                    cpRecordPetBean.setPid("0");

                    //默认加入全部
                    petBeans.add(cpRecordPetBean);

                    //解析宠物的数据
                    List<CPRecordPetBean> cpRecordPetBeans = JSON.parseArray(object.getString("cp_pets"), CPRecordPetBean.class);
                    // If parseArray gives null, the list falls back to empty and holds only the
                    // "全部" entry.
                    if(cpRecordPetBeans == null){
                        cpRecordPetBeans = new ArrayList<>();
                    }
                    petBeans.addAll(cpRecordPetBeans);

                    //更新宠物对应的视图
                    getView().handledPetList(petBeans);
                }

                //初始化加入到列表
                List<CPRecordBean> cpRecordBeans = new ArrayList<>();

                JSONArray lists = object.getJSONArray("lists");
                int size = lists == null ? 0 : lists.size();
                if(size > 0){
                    for (int i = 0; i < size; i++) {
                        cpRecordBeans.add(new CPRecordBean(lists.getJSONObject(i)));
                    }
                }

                //初始化记录
                getView().handledListBeans(cpRecordBeans,paginationBean);

                return false;
            }

        });


    }

    /**
     * Returns null when there are no pets or the position is past the end; otherwise it checks
     * only the chosen entry and clears all the others.
     */
    public CPRecordPetBean onPetItemSelected(int position) {

        int len = petBeans.size();
        if(len == 0 || position >= len){
            return null;
        }
        //只有所选的一项为选中状态
        for(int i=0; i<len; i++){
            if(i == position){
                petBeans.get(i).setCheck(true);
            }else {
                petBeans.get(i).setCheck(false);
            }
        }

        CPRecordPetBean cpRecordPetBean = petBeans.get(position);

        //设置参数，以供下次加载时使用
        parameter.put("pid",cpRecordPetBean.getPid());

        return cpRecordPetBean;

    }
}
