/*
 * Lets the user pick a province and city for a bank account, then the bank itself. The left wheel
 * loads provinces with an empty parent_code; that response automatically requests the first
 * province's cities, and each later left-wheel selection requests the chosen province's cities.
 * Confirming records "province-city" and opens ApplyShopSearchBankTypeActivity with the city code.
 * When that screen returns OK, this one builds a BankResultBean from the place, bank type and bank
 * name, returns it as "bankData" and closes. mRightParentCode drops city responses for provinces
 * that are no longer selected.
 */
package com.allavio.bone.shop.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.apply.mvp.bean.apply.BankResultBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.wheel.WheelBean;

import java.util.ArrayList;
import java.util.TreeMap;

public class WheelCityActivity extends BaseMallActivity {
    private WheelPicker mWheelLeft, mWheelRight;
    private EpetTextView mEnterBtn;
    /**
     * Parallel to the wheels' text lists: lefData index i holds the code of left item i, and
     * rightData does the same for the right wheel. This is why positions from the wheels index
     * straight into these lists.
     */
    private ArrayList<WheelBean> lefData = new ArrayList<>();
    private ArrayList<WheelBean> rightData = new ArrayList<>();
    /**
     * Written by the confirm button and read in onActivityResult when the bank-type screen
     * returns.
     */
    private String mProvinceCity;
    /**
     * Parent code of the most recent city request; a city response for any other code is ignored.
     */
    private String mRightParentCode;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_activity_wheel_city_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mWheelLeft = findViewById(R.id.wheel_left);
        mWheelRight = findViewById(R.id.wheel_right);
        mEnterBtn = findViewById(R.id.enter_btn);
        initEvent();
        // An empty parent code makes isRight false, so this request loads the province list.
        initData("");
    }

    private void initEvent() {
        mWheelLeft.setOnItemSelectedListener((picker, data, position) ->
                initData(lefData.get(position).getId()));
        mEnterBtn.setOnClickListener(v -> {
            //获取左右选择的文本
            String proviceName = (String) mWheelLeft.getData().get(mWheelLeft.getCurrentItemPosition());
            String cityName = (String) mWheelRight.getData().get(mWheelRight.getCurrentItemPosition());
            String cityCode = rightData.get(mWheelRight.getCurrentItemPosition()).getId();
            // For example, "Hubei" on the left and "Wuhan" on the right give "Hubei-Wuhan".
            mProvinceCity = String.format("%s-%s", proviceName, cityName);
            Intent intent = new Intent(WheelCityActivity.this, ApplyShopSearchBankTypeActivity.class);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("type", "bankType");
            // onActivityResult checks only the result code and data, not this request code.
            startActivityForResult(intent, 17);
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    private void initData(String parentCode) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("parent_code", parentCode);
        boolean isRight = !TextUtils.isEmpty(parentCode);
        if (isRight) {
            // Only the latest province's response fills the right wheel. rightData is replaced
            // when that response arrives, so it stays in step with the wheel.
            mRightParentCode = parentCode;
        }
        HttpRequest.Builder builder = new HttpRequest.Builder(getRxLifecycle());

        builder.setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String request_url, ReponseResultBean reponse) {
                        String data = reponse.getData();
                        if (TextUtils.isEmpty(data)) {
                            return false;
                        }
                        // For example, if the user moves from province A to B before A's cities
                        // arrive, mRightParentCode is B, so A's late response is dropped and
                        // cannot overwrite B's list.
                        if (isRight && !parentCode.equals(mRightParentCode)) {
                            return false;
                        }
                        JSONObject jsonObject = JSON.parseObject(data);
                        JSONArray array = jsonObject.getJSONArray("list");
                        // A missing or empty "list" leaves both wheels and their data lists
                        // unchanged.
                        if (null != array && array.size() != 0) {
                            int length = array.size();
                            ArrayList<String> textList = new ArrayList<>();
                            if (isRight) {
                                // rightData is replaced only once a non-empty list arrives, so it
                                // always matches what the right wheel shows.
                                rightData.clear();
                            }
                            JSONObject json;
                            for (int i = 0; i < length; i++) {
                                json = array.getJSONObject(i);
                                WheelBean wheel = new WheelBean();
                                wheel.setText(json.getString("place_name"));
                                wheel.setId(json.getString("place_code"));
                                textList.add(wheel.getText());
                                if (!isRight) {
                                    lefData.add(wheel);
                                } else {
                                    rightData.add(wheel);
                                }
                            }
                            if (!isRight) {
                                mWheelLeft.setData(textList);
                                // Requests the first province's cities so the right wheel is
                                // filled before the user selects anything.
                                initData(lefData.get(0).getId());
                            } else {
                                mWheelRight.setData(textList);
                            }
                        }
                        return false;
                    }
                }).setUrl("shop/apply.html?do=getBankCityList")
                .builder().httpGet();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bank search keeps this picker open so the user can choose again.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }
        String bankName = data.getStringExtra("bankName");
        String typeName = data.getStringExtra("bankTypeName");

        StringBuffer buffer = new StringBuffer();
        // For example, the result is "Hubei-Wuhan,typeName,bankName"; StringBuffer appends a
        // missing extra as the text "null".
        buffer.append(mProvinceCity).append(",").append(typeName).append(",").append(bankName);
        BankResultBean resultBean = new BankResultBean();
        resultBean.setParamValue(buffer.toString());
        resultBean.setDefaultValue(bankName);

        Intent intent = new Intent();
        intent.putExtra("bankData", resultBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition: the screen below gets no enter animation and this
        // one slides out toward the bottom.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
