/*
 * Shows a city picker made of a four-column grid of hot cities and a list of cities grouped under
 * pinned headers, both filled from one GET request to the getCities endpoint. initViews gives both
 * lists empty adapters, then initData sends the request and initEvent attaches the click handlers.
 * When the response arrives, onSuccess parses it into beans and setBean fills the current-city
 * label and both adapters. Tapping a city in either list calls returnValue, which sends its label
 * and value back to the caller with RESULT_OK and finishes with a slide-out-to-bottom animation.
 */
package com.allavio.mall.common.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.adapter.ChooseHotCityAdapter;
import com.allavio.mall.common.android.adapter.CityAdapter;
import com.allavio.mall.common.android.bean.city.CityBean;
import com.allavio.mall.common.android.bean.city.CityGroupBean;
import com.allavio.mall.common.android.bean.city.CityListBean;
import com.allavio.mall.common.android.bean.city.DefaultBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.recyclerview.GridViewDivider;
import com.allavio.widget.recyclerview.pinnedheader.PinnedHeaderRecyclerView;

import java.util.ArrayList;

public class ChooseCityActivity extends BaseMallActivity {
    private EpetTextView mCurrentCity;
    private EpetRecyclerView mHotCityList;
    private PinnedHeaderRecyclerView mCityList;
    private ChooseHotCityAdapter mChooseHotCityAdapter;
    private CityAdapter mCityAdapter;

    /**
     * Flattened data behind mCityAdapter: a CityGroupBean header, then that group's cities,
     * repeated for each group. The same list instance goes to CityAdapter's constructor and later
     * to addNewData.
     */
    private ArrayList<BaseBean> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_choose_city_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mCurrentCity = findViewById(R.id.choose_city_current_city);
        mHotCityList = findViewById(R.id.choose_city_hot_city_list);
        mCityList = findViewById(R.id.choose_city_city_list);
        // Four hot cities per row.
        mHotCityList.setLayoutManager(new GridLayoutManager(this, 4));
        mHotCityList.addItemDecoration(new GridViewDivider(this));
        mChooseHotCityAdapter = new ChooseHotCityAdapter();
        mHotCityList.setAdapter(mChooseHotCityAdapter);

        mCityList.setLayoutManager(new LinearLayoutManager(this));
        mCityAdapter = new CityAdapter(this, items);
        mCityList.setAdapter(mCityAdapter);

        // Runs after both adapters exist, because setBean writes into them.
        initData();
        initEvent();
    }

    private void initEvent() {
        // The close button and the empty area both go through onBackPressed(View), so neither sets
        // a city result here.
        findViewById(R.id.choose_city_close_btn).setOnClickListener(this::onBackPressed);
        findViewById(R.id.choose_city_empty).setOnClickListener(this::onBackPressed);
        // A tap in the grouped list returns the tapped bean's label and value.
        mCityAdapter.setCityOnclickListener((position, bean) -> returnValue(bean.getLabel(), bean.getValue()));
        mChooseHotCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Looks up the tapped hot city by its position in the adapter's current data.
            CityBean bean = mChooseHotCityAdapter.getData().get(position);
            returnValue(bean.getLabel(), bean.getValue());
        });
    }

    /**
     * The caller reads the display label from the "city" extra and the city's value from the
     * "value" extra.
     */
    private void returnValue(String city, String value) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("value", value);
        setResult(RESULT_OK, intent);
        // Goes through the finish override below, so the exit animation plays.
        ChooseCityActivity.this.finish();
    }

    private void initData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean responseResultBean) {
                        String data = responseResultBean.getData();
                        // If the data is empty, nothing is parsed and both lists stay empty.
                        if (!TextUtils.isEmpty(data)) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            // The "default" object only feeds the current-city label in setBean.
                            DefaultBean defaultBean = new DefaultBean(jsonObject.getJSONObject("default"));

                            ArrayList<CityBean> hotBeanList = new ArrayList<>();
                            JSONArray hotArray = jsonObject.getJSONArray("hot_city");
                            // A missing or empty hot_city array gives an empty list, which still
                            // replaces the grid's data in setBean.
                            if (null != hotArray && !hotArray.isEmpty()) {
                                int size = hotArray.size();
                                for (int index = 0; index < size; index++) {
                                    hotBeanList.add(new CityBean(hotArray.getJSONObject(index)));
                                }
                            }

                            ArrayList<CityListBean> cityListBeans = new ArrayList<>();
                            // Each element of "list" becomes one CityListBean, which holds a group
                            // key and that group's cities.
                            JSONArray cityArray = jsonObject.getJSONArray("list");
                            if (null != cityArray && !cityArray.isEmpty()) {
                                int size = cityArray.size();
                                for (int index = 0; index < size; index++) {
                                    cityListBeans.add(new CityListBean(cityArray.getJSONObject(index)));
                                }
                            }
                            setBean(defaultBean, hotBeanList, cityListBeans);
                        }
                        return false;
                    }

                    @Override
                    public boolean onError(String tag, ReponseResultBean responseResultBean) {
                        // Falls back to the callback's default error handling, and the lists stay
                        // empty.
                        return super.onError(tag, responseResultBean);
                    }
                })
                .setRequestTag("shop/main.html?do=getCities")
                .setParameters(null)
                .setUrl("shop/main.html?do=getCities")
                .builder()
                .httpGet();
    }

    private void setBean(DefaultBean defaultBean, ArrayList<CityBean> hotBeanList, ArrayList<CityListBean> cityListBeans) {
        // The label reads "current located city", then two spaces, then the default place text.
        mCurrentCity.setTextGone(String.format("当前定位城市  %s", defaultBean.getDefaultPlaceShow()));

        mChooseHotCityAdapter.setNewData(hotBeanList);

        // For example, groups A [Anqing, Anshan] and B [Beijing] become items = [header A, Anqing,
        // Anshan, header B, Beijing]. items is appended to and never cleared, so a second response
        // would add the groups again.
        if (null != cityListBeans && !cityListBeans.isEmpty()) {
            for (CityListBean listBean : cityListBeans) {
                CityGroupBean groupBean = new CityGroupBean();
                groupBean.setTitle(listBean.getKey());
                items.add(groupBean);
                items.addAll(listBean.getList());
            }
        }
        mCityAdapter.addNewData(items);
    }

    @Override
    public void finish() {
        super.finish();
        // Enter animation 0 means no incoming animation, and this activity slides out to the
        // bottom. It applies to every call that goes through this finish, including returnValue.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
