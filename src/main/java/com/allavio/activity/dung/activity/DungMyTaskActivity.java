/*
 * Shows the list of bag tasks fetched from the server. Every time the activity resumes, the held
 * list is cleared and a GET request is sent. On success, each entry of the response's "list" array
 * becomes a DungBagTaskItemBean, and the whole list is handed to the vertical list view. A loading
 * indicator shows from the start of the request until it completes.
 */
package com.allavio.activity.dung.activity;

import android.os.Bundle;

import com.allavio.activity.R;
import com.allavio.activity.dung.bean.DungBagTaskItemBean;
import com.allavio.activity.view.DungBagTaskItemView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 背包任务列表
 */
public class DungMyTaskActivity extends BaseMallActivity {
    /**
     * Request parameters; nothing is put into this map here, so the request sends only what its
     * URL carries.
     */
    private TreeMap<String, Object> param = new TreeMap<>();
    /**
     * Backing list shared by onResume, which clears it, and the success callback, which appends to
     * it and passes it to the list view.
     */
    private List<DungBagTaskItemBean> itemBeanList = new ArrayList<>();
    private ZLVerticalListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dung_bag_my_task_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        listView = findViewById(R.id.listView);
        // Only item type 0 is registered, so every task bean is rendered with this one item
        // layout.
        listView.addItemType(new DungBagTaskItemView(0, R.layout.activity_dung_bag_task_item_layout));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each request keeps a second resume from appending another copy of the
        // tasks already loaded.
        itemBeanList.clear();
        initData();
    }

    private void initData(){
        new HttpRequest.Builder(getRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack(){

                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        try {
                            JSONObject data = new JSONObject(reponseResultBean.getData());
                            JSONArray list = data.optJSONArray("list");
                            // A missing or empty "list" still reaches initData below, so the view
                            // is refreshed with an empty list.
                            if(list!=null && list.length()>0){
                                for(int i=0; i<list.length(); i++){
                                    DungBagTaskItemBean itemBean = new DungBagTaskItemBean(list.optJSONObject(i));
                                    itemBeanList.add(itemBean);
                                }
                            }
                            listView.initData(itemBeanList);

                        } catch (JSONException e) {
                            // When the data string is not valid JSON, initData is skipped and the
                            // view keeps whatever it showed before.
                            e.printStackTrace();
                        }

                        return false;
                    }
                })
                .setUrl("activity/dung/bag.html?do=MoreBag")
                .builder()
                .httpGet();
    }
}
