/*
 * Lets the user pick a welcome message for a camp and save it. initViews copies the intent extras
 * into a shared parameter map, then loads the message list with a GET. The adapter tracks which
 * row is selected. The save button posts the selected words_id with the same parameters and closes
 * the screen on success, and CampSettingActivity reloads on resume.
 */
package com.allavio.bone.camp;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.adapter.CampWelcomeAdapter;
import com.allavio.bone.camp.bean.setting.CampWelcomeBean;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CampSettingWelcomeActivity extends BaseMallActivity {

    /**
     * One map serves both requests: it is filled from intent extras, such as camp_id, and save
     * adds words_id to it.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();


    private CampWelcomeAdapter campWelcomeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_camp_setting_welcome_activity_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        JSONHelper.putParamsByIntent(param,this.getIntent());

        campWelcomeAdapter = new CampWelcomeAdapter();

        RecyclerView recyclerView = findViewById(R.id.chat_camp_setting_welcome_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(campWelcomeAdapter);
        // The adapter keeps the selection state itself; the activity only passes the tapped
        // position on.
        campWelcomeAdapter.setOnItemClickListener((adapter, view, position) -> campWelcomeAdapter.onClickItemView(position));

        findViewById(R.id.chat_camp_setting_welcome_button).setOnClickListener(v -> httpPostSaveData());

        // Called after the adapter is attached, because the success callback binds data into it.
        this.httpRequestWelcomeData();
    }

    /**
     * 请求获取营地的欢迎语列表数据
     */
    private void httpRequestWelcomeData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean response) {
                        final JSONObject data = JSON.parseObject(response.getData());
                        // An empty response leaves the list unbound and empty.
                        if(JSONHelper.isEmpty(data)){
                            return false;
                        }
                        final List<CampWelcomeBean> items = new ArrayList<>();
                        // The rows come from the "list" array of the data object.
                        JSONHelper.parseArray(items,data.getJSONArray("list"),CampWelcomeBean.class);
                        campWelcomeAdapter.bindData(items);
                        return false;
                    }
                })
                .setParameters(param)
                .setUrl("camp/setting.html?do=WelcomeWordsList")
                .setRequestTag("camp/setting.html?do=WelcomeWordsList")
                .builder()
                .httpGet();
    }

    private void httpPostSaveData() {
        final CampWelcomeBean campWelcomeBean = campWelcomeAdapter.findSelectedData();
        // Nothing selected means a toast and no request.
        if(null==campWelcomeBean){
            super.showToast("请选择迎新语");
            return;
        }

        // Overwrites any earlier words_id in the shared map, so a repeated save sends the latest
        // choice.
        param.put("words_id", campWelcomeBean.getWordsId());

        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        showLoading();
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean response) {

                        // Closes on success; the settings screen shows the change because it
                        // reloads on resume.
                        finish();

                        return false;
                    }
                })
                .setParameters(param)
                .setUrl("camp/setting.html?do=SaveWelcomeWords")
                .setRequestTag("camp/setting.html?do=SaveWelcomeWords")
                .builder()
                .httpPost();
    }
}
