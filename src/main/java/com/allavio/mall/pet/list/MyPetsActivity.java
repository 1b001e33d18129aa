/*
 * Shows the member's pets as a vertical list. initViews wires a RecyclerView to a MyPetAdapter,
 * and every onResume sends a GET to "member/pet/main.html", so the list is rebuilt each time the
 * screen comes back to the foreground. The success callback turns each entry of the response's
 * pet_list array into a type-1 MyPetBean, appends one type-0 bean for the add-pet row, and
 * replaces the adapter's data in a single call.
 */
package com.allavio.mall.pet.list;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.pet.R;
import com.allavio.mall.pet.list.adapter.MyPetAdapter;
import com.allavio.mall.pet.list.bean.MyPetBean;

import java.util.ArrayList;
import java.util.List;

public class MyPetsActivity extends BaseMallActivity {
    /**
     * Null until initViews assigns it, and the request callback dereferences it.
     */
    private MyPetAdapter myPetAdapter;
    @Override
    public boolean isUseCommonStyle() {
        return super.isUseCommonStyle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_mypet_activity_list_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.pet_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        myPetAdapter = new MyPetAdapter();
        recyclerView.setAdapter(myPetAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, including each time the user returns from another
        // screen.
        httpRequestPetData();
    }

    public void httpRequestPetData(){
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String data) {
                        super.onComplete(data);
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean response) {
                        JSONObject data = JSON.parseObject(response.getData());
                        JSONArray petList = data.getJSONArray("pet_list");
                        // A missing pet_list gives a count of 0, so the list then holds only the
                        // add row.
                        int count = petList == null ? 0 : petList.size();
                        List<MyPetBean> pets = new ArrayList<>(count);
                        if(count > 0){
                            for (int i = 0; i < count; i++) {
                                // item type 1: pet entry
                                MyPetBean bean = new MyPetBean(1);
                                bean.parseCircle(petList.getJSONObject(i));
                                pets.add(bean);
                            }
                        }
                        // item type 0: trailing "add pet" entry
                        pets.add(new MyPetBean(0));
                        myPetAdapter.setNewData(pets);
                        return false;
                    }
                })
                .setRequestTag("member/pet/main.html")
                .setUrl("member/pet/main.html")
                .builder()
                .httpGet();
    }
}
