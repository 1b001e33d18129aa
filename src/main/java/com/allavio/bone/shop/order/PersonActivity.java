/*
 * Lists the order contacts passed in the "data" intent extra, with an add row at the top, and lets
 * the user pick or edit contacts. Each onStart rebuilds the list from that JSON and takes
 * contact_type and request_api from it. If the JSON holds no contacts on the first successful
 * parse, the screen jumps straight to the add-contact screen and closes. Tapping a row's child
 * view opens the add/edit screen with that contact's details. The enter button posts the ids of
 * checked contacts, with service_id, to request_api through PersonModel and goes back on success.
 */
package com.allavio.bone.shop.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.order.mvp.bean.PersonItemBean;
import com.allavio.bone.shop.order.mvp.model.PersonModel;
import com.allavio.bone.shop.order.view.PersonAddView;
import com.allavio.bone.shop.order.view.PersonItemView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单联系人选择
 */
public class PersonActivity extends BaseMallActivity implements OnItemChildClickListener, View.OnClickListener, OnItemClickListener {
    private ZLVerticalListView listView;
    private PersonModel personModel = new PersonModel();
    private List<BaseBean> dataPerson = new ArrayList<>();
    private String serviceId = "";
    private String contactType = "", request_api = "";
    /**
     * Allows the automatic jump to the add screen only on the first successful parse. After that,
     * later onStart calls just rebuild the list.
     */
    private boolean canAdd = true;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_order_person_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        serviceId = getIntent().getStringExtra("service_id");
        contactType = getIntent().getStringExtra("contact_type");
        listView = findViewById(R.id.shop_create_order_select_personal_list);
        // The add-row bean gets view type 1 in initData to match this second registration.
        listView.addItemType(new PersonItemView(0, R.layout.shop_item_shop_order_person_layout, contactType, R.id.editView));
        listView.addItemType(new PersonAddView(1, R.layout.shop_act_shop_order_add_layout, this));
        listView.setOnItemChildClickListener(this);
        findViewById(R.id.shop_create_order_select_personal_enter_btn).setOnClickListener(this);
        findViewById(R.id.shop_create_order_select_personal_close_btn).setOnClickListener(this);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the list is rebuilt each time the screen becomes visible
        // again.
        initData();

    }

    private void initData() {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("service_id", serviceId);
        map.put("contact_type", contactType);
        String name = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(name)) {
            try {
                JSONObject json = new JSONObject(name).getJSONObject("data");
                PersonItemBean personItemBean;
                // Clearing first keeps repeated onStart calls from duplicating entries. The add
                // row always goes in at index 0.
                dataPerson.clear();
                personItemBean = new PersonItemBean(null);
                personItemBean.setViewType(1);
                personItemBean.setContactType(contactType);
                dataPerson.add(personItemBean);
                listView.initData(dataPerson);
                // Contacts are appended after the add row, so list positions equal dataPerson
                // indexes, with contacts starting at 1.
                JSONArray list = json.optJSONArray("contact_list");

                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        personItemBean = new PersonItemBean(list.optJSONObject(i));
                        dataPerson.add(personItemBean);
                    }
                }
                // The JSON's contact_type replaces the one from the intent. From here on,
                // setPerson and the add/edit screen use this value.
                contactType = json.optString("contact_type");
                request_api = json.optString("request_api");
                // A size below 2 means only the add row exists, so the JSON had no contacts. The
                // add screen opens with empty fields and this screen closes.
                if (dataPerson.size() < 2&&canAdd) {//缺省置添加
                    EpetRouter.goShopAddPerson(getContext(), contactType, "", "", "", "");
                    finish();
                }
                canAdd = false;

            } catch (JSONException e) {
                // If parsing the extra or its data object fails, the list is not cleared and
                // canAdd stays true.
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataPerson directly, matching the order built in initData. The chosen
        // contact's id, name, card and phone prefill the add screen, and this screen then closes.
        PersonItemBean personItemBean = (PersonItemBean) dataPerson.get(position);
        EpetRouter.goShopAddPerson(view.getContext(), contactType, personItemBean.getContact_id(), personItemBean.getName(), personItemBean.getCard_id(), personItemBean.getPhone());
        finish();


    }

    private void setPerson(String contact_ids) {
        TreeMap<String, Object> map = new TreeMap<>();
        // Contact type 2 sends the ids under contact_ids, other types under contact_id. The value
        // is the comma-joined string built in onClick.
        if ("2".equals(contactType)) {
            map.put("contact_ids", contact_ids);
        } else {
            map.put("contact_id", contact_ids);
        }
        map.put("service_id", serviceId);
        // request_api is the path read from the JSON in initData and stays empty if no JSON was
        // parsed.
        personModel.iniData(request_api, map, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean resultBean) {
                resultBean.getData();
                onBackPressed();
                return false;
            }

            @Override
            public boolean onError(String message, ReponseResultBean resultBean) {
                return super.onError(message, resultBean);
            }
        });
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void onClick(View view) {


        int id = view.getId();
        if (id == R.id.shop_create_order_select_personal_close_btn) {//点击关闭按钮
            onBackPressed(view);
        } else if (id == R.id.shop_create_order_select_personal_enter_btn) {//点击确定
            // Each checked contact id is followed by a comma, so checked ids 7 and 9 give "7,9,".
            // With nothing checked, an empty string is posted.
            StringBuilder sb = new StringBuilder();
            for (BaseBean bean : dataPerson) {
                if (bean.isCheck()) {
                    sb.append(((PersonItemBean) bean).getContact_id());
                    sb.append(",");
                }
            }
            setPerson(sb.toString());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        finish();

    }
}
