/*
 * Drill-down region picker that loads one level of places at a time from the place endpoint, keyed
 * by parent id, and shows each level pinyin-sorted in a SortView. A tap stores the chosen id and
 * label for the current level and requests the next level. When a response has no places, the
 * names and ids collected so far are joined with commas and sent back as the activity result. Back
 * returns to the cached previous level instead of closing, and a default location from the latest
 * response can be returned directly by tapping its view.
 */
package com.allavio.mall.common.widget.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.address.adapter.AddressAdapter;
import com.allavio.mall.common.widget.address.bean.AddressBean;
import com.allavio.mall.common.widget.address.bean.AddressLocationBean;
import com.allavio.widget.sort.PinyinComparator;
import com.allavio.widget.sort.SortView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class AddressActivity extends BaseMallActivity implements AdapterView.OnItemClickListener {

    public static final String PARAM_ADDRESS_NAME = "param_address_name";
    public static final String PARAM_ADDRESS_IDS = "param_address_ids";
    /**
     * 1-based level on screen; it moves forward only after a response for the next level actually
     * contains places.
     */
    private int mCurrentLevel = 1;
    private SortView<AddressBean, AddressAdapter> mSortView;
    private AddressAdapter addressAdapter;
    /**
     * Loaded list per level, kept so back can show a previous level again without a new request.
     */
    private HashMap<Integer, List<AddressBean>> mData;
    /**
     * Chosen id per level; together with mAddressNames it is trimmed above the current level on
     * each tap.
     */
    private HashMap<Integer, String> mAddressIds;
    private HashMap<Integer, String> mAddressNames;
    private EpetTextView mLocalView;
    private AddressLocationBean mLocationBean;

    /**
     * Only an Activity context can receive the result, so for any other context nothing is
     * started.
     */
    public static void goAddressSelect(Context context, int requestCode){
        Intent intent = new Intent(context, AddressActivity.class);
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_address_activity_layout;
    }

    /**
     * Puts the name and id strings into RESULT_OK extras under the PARAM_ keys and closes the
     * picker.
     */
    public void setResult(String addressName, String addressIds){
        Intent intent = new Intent();
        intent.putExtra(PARAM_ADDRESS_NAME, addressName);
        intent.putExtra(PARAM_ADDRESS_IDS, addressIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mData = new HashMap<>(6);
        mAddressIds = new HashMap<>(6);
        mAddressNames = new HashMap<>(6);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setTitle("选择地区");
        mLocalView = findViewById(R.id.common_address_select_local);
        // Taps do nothing until a response has filled mLocationBean; the view's text is returned
        // as the name and the bean's address as the ids.
        mLocalView.setOnClickListener(v -> {
            if (mLocationBean != null) {
                setResult(mLocalView.getText().toString(), mLocationBean.getAddress());
            }
        });
        mSortView = findViewById(R.id.common_address_select_sort_view);
        mSortView.setOnItemClickListener(this);
        // An empty parent id asks for the top level, which is stored as level 1.
        httpRequestAddressData("", 1);
    }

    @Override
    public void onBackPressed() {
        // At level 3, back moves to level 2 and shows its cached list again; if that cache is null
        // or empty the activity closes instead.
        if(mCurrentLevel > 1){
            int level = mCurrentLevel - 1;
            mCurrentLevel = level;
            List<AddressBean> list = mData.get(level);
            if(list == null || list.isEmpty()){
                super.finish();
            }else{
                Collections.sort(list, new PinyinComparator());
                addressAdapter = new AddressAdapter(getContext(), list);
                mSortView.setAdapter(addressAdapter);
            }
        }else{
            super.finish();
        }
    }

    @Override
    public void onBackPressed(View view){
        onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the current level has no list; position indexes the same sorted
        // list object the adapter was built from.
        List<AddressBean> list = mData.get(mCurrentLevel);
        if(list == null || list.isEmpty()){
            return;
        }
        // Keys are copied first so they can be removed while looping. Example: with choices at
        // levels 1, 2 and 3, going back to level 2 and tapping drops key 3 and overwrites key 2.
        for (Integer key : new ArrayList<>(mAddressIds.keySet())) {
            if (key > mCurrentLevel) {
                mAddressIds.remove(key);
                mAddressNames.remove(key);
            }
        }
        mAddressIds.put(mCurrentLevel, list.get(position).getValue());
        mAddressNames.put(mCurrentLevel, list.get(position).getLabel());
        // The tapped item's value becomes the parent id, and its level plus one becomes the level
        // requested next.
        httpRequestAddressData(list.get(position).getValue(), list.get(position).getLevel() + 1);
    }

    /**
     * Sends a GET with the given parent id and shows loading from start to completion. On success
     * it updates the default location, then either finishes with the collected choices or caches,
     * sorts and shows the new level.
     */
    private void httpRequestAddressData(String faid, int level){
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("faid", faid);
        new HttpRequest.Builder(this).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                AddressActivity.this.showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                AddressActivity.this.dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean resultBean) {
                JSONObject jsonObject = JSONObject.parseObject(resultBean.getData());
                // Every response replaces the default location and its label, whatever level was
                // asked for.
                mLocationBean = JSON.parseObject(jsonObject.getString("default_place_ids"), AddressLocationBean.class);
                mLocalView.setText(jsonObject.getString("default_place_show"));
                JSONArray addressArray = jsonObject.getJSONArray("places");
                // No children means the last tapped place is a leaf, so the picker finishes; if
                // nothing has been chosen, both result strings are null.
                if(addressArray == null || addressArray.isEmpty()){
                    setResult(parse(mAddressNames), parse(mAddressIds));
                }else{
                    List<AddressBean> data = parseAddressList(jsonObject.getJSONArray("places"), level);
                    // The list is cached before sorting, but because the same object is sorted in
                    // place, the cache holds the sorted order too.
                    mData.put(level, data);
                    Collections.sort(data, new PinyinComparator());
                    addressAdapter = new AddressAdapter(getContext(), data);
                    mSortView.setAdapter(addressAdapter);
                    mCurrentLevel = level;
                }
                return false;
            }
        }).setParameters(parameters).setUrl("member/place.html?do=GetPlaceSplitByFirstChar").builder().httpGet();
    }

    /**
     * Flattens groups of the form key plus list into one list, giving each bean the level and its
     * group's key; a null array or a group without a list adds nothing.
     */
    private List<AddressBean> parseAddressList(JSONArray array, int level){
        List<AddressBean> data = new ArrayList<>();
        int count = array == null ? 0 : array.size();
        if(count > 0){
            for(int i = 0; i < count; i++){
                JSONObject jsonObject = array.getJSONObject(i);
                String keyWorld = jsonObject.getString("key");
                JSONArray itemArray =  jsonObject.getJSONArray("list");
                int childCount = itemArray == null ? 0 : itemArray.size();
                if(childCount > 0){
                    for(int j = 0; j < childCount; j++){
                        AddressBean bean = new AddressBean();
                        bean.setLevel(level);
                        bean.parse(itemArray.getJSONObject(j), keyWorld);
                        data.add(bean);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Joins the non-empty values with commas in the map's key iteration order, and returns null
     * for a null or empty map. Example: values "A", "" and "C" give "A,C,", and the trailing comma
     * is then cut to "A,C".
     */
    private String parse(HashMap<Integer, String> data){
        if(data == null || data.isEmpty()){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(Integer index : data.keySet()){
            if(!TextUtils.isEmpty(data.get(index))){
                stringBuilder.append(data.get(index));
                stringBuilder.append(",");
            }
        }
        String value = stringBuilder.toString().trim();
        if(value.endsWith(",")){
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
