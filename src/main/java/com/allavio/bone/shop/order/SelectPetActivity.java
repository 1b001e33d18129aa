/*
 * Shows the pets the user can choose for an order and sends the chosen pet ids back to the server.
 * Each time the screen starts, onStart parses the JSON passed in the "data" extra into dataPet.
 * dataPet always begins with an add-pet row and is followed by one PetItemBean per entry of
 * "pet_list". The same parse stores the submit endpoint in request_api, which the confirm button
 * later uses. The confirm button joins the checked pet ids and posts them with serviceId. The
 * server response then closes the screen.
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
import com.allavio.bone.shop.order.mvp.bean.PetItemBean;
import com.allavio.bone.shop.order.mvp.model.PersonModel;
import com.allavio.bone.shop.order.view.PetAddView;
import com.allavio.bone.shop.order.view.PetItemView;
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
 * 创建订单的宠物选择
 */
public class SelectPetActivity
        extends BaseMallActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * List shown to the user; it holds row type 0 for pets and type 1 for the add-pet row.
     */
    private ZLVerticalListView listView;
    private PersonModel personModel = new PersonModel();
    /**
     * Backing rows shared by the list and the click handlers; index 0 is always the add-pet row
     * after initData runs, so list positions match indexes here.
     */
    private List<BaseBean> dataPet = new ArrayList<>();
    /**
     * Endpoint for submitting the selection; empty until initData reads "request_api" from the
     * passed data.
     */
    private String request_api = "";
    private String serviceId = "";
    private String contactType = "";
    /**
     * Lets initData open the add-pet screen automatically only once per activity instance, even
     * though initData runs on every onStart.
     */
    private boolean canAdd = true;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_order_pet_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        serviceId = getIntent().getStringExtra("service_id");
        contactType = getIntent().getStringExtra("contactType");
        //初始化listView

        listView = findViewById(R.id.shop_create_order_select_pet_list);

        // Pet rows expose their editView child, whose clicks reach onItemChildClick.
        listView.addItemType(new PetItemView(0, R.layout.shop_item_shop_order_pet_layout, R.id.editView));

        listView.addItemType(new PetAddView(1, R.layout.shop_act_shop_order_add_layout, this));

        listView.setOnItemChildClickListener(this);
        findViewById(R.id.shop_create_order_select_pet_enter_btn).setOnClickListener(this);
        findViewById(R.id.shop_create_order_select_pet_close_btn).setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        //初始界面数据
        initData();

    }

    /**
     * Opens the edit screen for the pet in the clicked row and leaves this one.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only pet rows register a child click, so the cast holds as long as position indexes
        // dataPet.
        PetItemBean item = (PetItemBean) dataPet.get(position);
        EpetRouter.goEditPet(view.getContext(), item.getPid(), "0");
        finish();
    }

    /**
     * 初始界面数据
     */
    private void initData() {
        //字符串类型的数据
        String strData = this.getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(strData)) {
            try {
                JSONObject okData = new JSONObject(strData);
                JSONObject dataObj = okData.getJSONObject("data");
                //清空数据
                dataPet.clear();
                // The add-pet row carries no JSON and is forced to view type 1 so it uses
                // PetAddView.
                PersonItemBean personItemBean = new PersonItemBean(null);
                personItemBean.setViewType(1);
                dataPet.add(personItemBean);

                //初始化
                listView.initData(dataPet);
                JSONArray petList = dataObj.optJSONArray("pet_list");
                if (petList != null) {
                    for (int i = 0; i < petList.length(); i++) {
                        PetItemBean item = new PetItemBean(petList.optJSONObject(i));
                        dataPet.add(item);
                    }
                }
                //联系方式
                contactType = dataObj.optString("contact_type");
                //提交
                request_api = dataObj.optString("request_api");

                // A size below 2 means only the add-pet row is present, i.e. the user has no pets
                // yet, so the add-pet screen opens; this happens only on the first start.
                if(dataPet.size()<2&&canAdd){
                    EpetRouter.goAddPet(getContext(),"");
                }

                canAdd=false;

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Posts the comma-joined ids to request_api under "service_id" and "pids"; the TreeMap sends
     * the keys in sorted order.
     */
    private void setPet(String pids) {

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("service_id", serviceId);
        params.put("pids", pids);


        personModel.iniData(request_api, params, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean data) {
                data.getData();
                // Success closes the screen through the back path instead of finish().
                SelectPetActivity.this.onBackPressed();
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean data) {
                return super.onError(url, data);
            }
        });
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
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.shop_create_order_select_pet_enter_btn == id) {//确认按钮
            StringBuilder pets = new StringBuilder();
            //确定按钮
            for (BaseBean baseBean : dataPet) {
                if (baseBean.isCheck()) {
                    pets.append(  ((PetItemBean)baseBean).getPid() );
                    pets.append(",");
                }
            }
            setPet(pets.toString());

        } else if (R.id.shop_create_order_select_pet_close_btn == id) {//关闭按钮
            finish();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Closes with no enter animation and slides the screen out to the bottom.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    /**
     * Any plain item click closes the screen without submitting.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        finish();
    }
}
