/*
 * Drives the checkout screen for a service order. The service id and order id come from the
 * launching intent and go into the presenter's model. Each onResume asks the presenter to load the
 * page, and its callback initData feeds the returned JSON to a Tangram engine whose cell types
 * "101" to "111" are registered here, then fills the price bar and the submit button. Clicks
 * inside cells reach this activity through the view interface and mostly go on to routed pages or
 * to presenter.operateApi. Submitting is gated by the static isCanCreate flag, which follows the
 * agreement checkbox.
 */
package com.allavio.bone.shop.service.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.bean.BillPostButtonBean;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem106Bean;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem101Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem102Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem103Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem104Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem105Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem106Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem107Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem108Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem109Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem110Cell;
import com.allavio.bone.shop.service.create.bean.template.ShopServiceMainItem111Cell;
import com.allavio.bone.shop.service.create.event.ShopServiceBusSupport;
import com.allavio.bone.shop.service.create.mvp.model.ShopServiceMainModel;
import com.allavio.bone.shop.service.create.mvp.presenter.ShopServiceMainPresenter;
import com.allavio.bone.shop.service.create.mvp.view.ShopServiceMainView;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView101;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView102;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView103;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView104;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView105;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView106;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView107;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView108;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView109;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView110;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView111;
import com.allavio.bone.shop.widget.dialog.BillDetailsDialog;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.android.bean.address.AddressBean;
import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.util.StringUtils;
import com.popup.basepopup.BasePopupWindow;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.eventbus.BusSupport;
import com.tmall.wireless.tangram.structure.BaseCell;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class ShopServiceMainActivity extends PublishBaseActivity implements ShopServiceMainView, View.OnClickListener {

    /**
     * Static, so every instance shares it. onBeforeCreate resets it to false; after that it
     * changes only through changeCanCreate.
     */
    public static boolean isCanCreate = false;
    protected EpetRecyclerView mRecyclerView;
    protected TangramEngine mTangramEngine;

    private BillDetailsDialog billDetailsDialog = null;
    /**
     * Built during construction, so it is already there when onBeforeCreate writes the intent ids
     * into its model.
     */
    private final ShopServiceMainPresenter mainPresenter = new ShopServiceMainPresenter(this);
    protected View bottomView;
    protected View pinkView;
    private EpetTextView priceView;//现价格
    private EpetTextView depositView;//定金
    private EpetTextView postTextView;//提交
    private ShopServiceMainItemTemplateView106 agreementView;
    private View putOrderView;

    /**
     * keyId and position hold the cell id and slot from click107AddPhoto until
     * selectPictureCallback uses them to place the picked image.
     */
    private String keyId = "";
    private String position = "";
    /**
     * Static flag that lets one onResume skip the reload. It is set to false before the album
     * opens and set back to true after every onResume.
     */
    private static boolean needRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_service_activity_layout;
    }


    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // The ids are stored before any load, so later calls to getServiceId and getOid return
        // them; a missing extra yields null.
        mainPresenter.getModel().setServiceId(getIntent().getStringExtra("service_id"));
        mainPresenter.getModel().setOid(getIntent().getStringExtra("oid"));
        isCanCreate = false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getHeadHelper() != null) {
            getHeadHelper().setTitle("结算");
        }

        mRecyclerView = findViewById(R.id.recyclerView);
        bottomView = findViewById(R.id.bottomView);
        pinkView = findViewById(R.id.pinkView);
        priceView = findViewById(R.id.priceView);
        depositView = findViewById(R.id.depositView);
        postTextView = findViewById(R.id.postTextView);
        agreementView = findViewById(R.id.agreementView);
        agreementView.setOnClickListener(this);
        putOrderView = findViewById(R.id.putOrderView);
        putOrderView.setOnClickListener(this);
        findViewById(R.id.showBillView).setOnClickListener(this);

        // Cells are registered on the builder before build, and the event bus support is attached
        // before the engine is bound to the list.
        final TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        registerCell(builder);
        mTangramEngine = builder.build();
        mTangramEngine.register(BusSupport.class, new ShopServiceBusSupport(this));
        mTangramEngine.bindView(mRecyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen unless an album pick has just cleared the flag.
        // The reset below limits the skip to a single resume.
        if(needRefresh){
            mainPresenter.initData(mainPresenter.getModel().getServiceId(), mainPresenter.getModel().getOid());
        }
        needRefresh = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, before onResume. When the model asks for it, the presenter checks
        // the order, and handlerDetectOrder may then close the screen.
        if (mainPresenter.getModel().needDetect()) {
            mainPresenter.detectOrder();
        }
        hideSoftKeyboard(mRecyclerView);
    }

    @Override
    public IMvpPresenter<ShopServiceMainView> createPresenter() {
        return mainPresenter;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    /**
     * Maps each type string in the JSON to its cell class and view class. A type with no entry
     * here has no registered view.
     */
    protected void registerCell(TangramBuilder.InnerBuilder builder) {
        builder.registerCell("101", ShopServiceMainItem101Cell.class, ShopServiceMainItemTemplateView101.class);
        builder.registerCell("102", ShopServiceMainItem102Cell.class, ShopServiceMainItemTemplateView102.class);
        builder.registerCell("103", ShopServiceMainItem103Cell.class, ShopServiceMainItemTemplateView103.class);
        builder.registerCell("104", ShopServiceMainItem104Cell.class, ShopServiceMainItemTemplateView104.class);
        builder.registerCell("105", ShopServiceMainItem105Cell.class, ShopServiceMainItemTemplateView105.class);
        builder.registerCell("106", ShopServiceMainItem106Cell.class, ShopServiceMainItemTemplateView106.class);
        builder.registerCell("107", ShopServiceMainItem107Cell.class, ShopServiceMainItemTemplateView107.class);
        builder.registerCell("108", ShopServiceMainItem108Cell.class, ShopServiceMainItemTemplateView108.class);
        builder.registerCell("109", ShopServiceMainItem109Cell.class, ShopServiceMainItemTemplateView109.class);
        builder.registerCell("110", ShopServiceMainItem110Cell.class, ShopServiceMainItemTemplateView110.class);
        builder.registerCell("111", ShopServiceMainItem111Cell.class, ShopServiceMainItemTemplateView111.class);
    }

    @Override
    public void initData(ShopServiceMainModel model, JSONArray jsonArray) {
        setTitle(model.getTitle());
        // The engine rebuilds the list from the array, and each item's type picks one of the
        // registrations in registerCell.
        mTangramEngine.setData(jsonArray);

        priceView.setText(model.getBillDetailsBean().getTotal());
        // The text is replaced by "¥" plus the total. The whole-number part from StringUtils and
        // the value 25 are passed along with it.
        priceView.setTextAssSize("¥" + model.getBillDetailsBean().getTotal(), StringUtils.getWholeNumber(model.getBillDetailsBean().getTotal()), 25);
        agreementView.setAgreement(model.getBillDetailsBean().getAgreement());

        BillPostButtonBean postButton = model.getBillDetailsBean().getPostButton();
        // Button type "2" gives white text, the a98dff background and a deposit line. Any other
        // type gives the default text colour and the ffd600 background.
        postTextView.setTextColor(ContextCompat.getColor(this, "2".equals(postButton.getType()) ? R.color.white : R.color.resource_color_text));
        postTextView.setText(postButton.getText());
        depositView.setText(postButton.getMoney());
        // The deposit shows only when the type is "2" and the money is not empty; for example,
        // type "2" with money "" keeps it hidden.
        depositView.setVisibility(("2".equals(postButton.getType()) && !TextUtils.isEmpty(postButton.getMoney())) ? View.VISIBLE : View.GONE);
        putOrderView.setBackgroundResource("2".equals(postButton.getType()) ? R.drawable.shop_bg_fang_btn_r20_a98dff : R.drawable.shop_bg_fang_btn_r20_ffd600);
    }

    @Override
    public void alert102(String contactType, String price, String startDate, String endDate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service_id", mainPresenter.getModel().getServiceId());
        map.put("contactType", contactType);
        if ("2".equals(contactType)) {
            EpetRouter.goPage(getContext(), "shop_travel_calendar", map);
        } else if ("1".equals(contactType)) {
            //寄养
            EpetRouter.goPage(getContext(), "shop_foster_pet_calendar", map);
        } else if ("3".equals(contactType)) {
            //需要预约时间
            map.put("date", startDate);
            EpetRouter.goPage(getContext(), "shot_time", map);
        } else if ("4".equals(contactType)) {
            //上门上门时间
            EpetRouter.goPage(getContext(), "shop_the_door_calendar", map);
        }
    }

    @Override
    public void click103Add(String contactType, String oid) {
        // The pet picker gets the service id, a fixed "2" and the cell's oid.
        EpetRouter.goShopSelectSelectPet(this, mainPresenter.getModel().getServiceId(), "2", oid);
    }

    /**
     * Delete from a 103 cell: the cell supplies the API path, and the presenter calls it with the
     * oid.
     */
    @Override
    public void clickOperateApi(String api, String oid) {
        //103删除
        mainPresenter.operateApi(api, oid);
    }

    @Override
    public void click104Add(String contactType, String oid, String maxNumber) {
        EpetRouter.goShopSelectPerson(getContext(), mainPresenter.getModel().getServiceId(), oid, maxNumber);
    }

    @Override
    public void click104Delete(String contactType, String api, String id) {
        mainPresenter.operateApi(api, id);
    }

    @Override
    public void click107Add(String oid) {
        // Unlike click103Add, this passes an empty oid to the pet picker.
        EpetRouter.goShopSelectSelectPet(this, mainPresenter.getModel().getServiceId(), "2", "");
    }

    @Override
    public void click107Delete(String contactType, String api, String id) {
        mainPresenter.operateApi(api, id);
    }

    @Override
    public void click107AddPhoto(String uniqueId, String photoId, String position) {
        // Remembers which photo slot asked, suppresses the next reload so returning from the album
        // does not call initData, then opens the album for one picture.
        this.keyId = photoId;
        this.position = position;
        needRefresh = false;
        openAlbum(1);
    }

    @Override
    public void uploadPetImageSucceed(String photoId, String imageUrl) {
        // Passes the uploaded image's url to the presenter together with the photo id it belongs
        // to.
        mainPresenter.uploadPetImage(photoId, imageUrl);
    }

    /**
     * After a successful order, the new id is saved under "foster_oid", a toast is shown, and the
     * given target decides the next page.
     */
    @Override
    public void createOrder(String orderIId, EpetTargetBean epetTargetBean) {
        //下单成功
        EpetPrePreferences.newInstance().putStringDate("foster_oid", orderIId);
        EpetToast.getInstance().show("提交成功");
        epetTargetBean.go(getContext());
    }

    @Override
    public void handlerDetectOrder(boolean isFinish) {
        // Only true closes the screen; false leaves it open.
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void changeCanCreate(boolean canCreate) {
        isCanCreate = canCreate;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.showBillView) {
            //展示弹窗
            if (billDetailsDialog == null) {
                // The dialog is built on first use and then kept. Its dismiss listener turns the
                // arrow back from 180 to 0 degrees over 300 ms.
                billDetailsDialog = new BillDetailsDialog(this, new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        EpetAnimator.rotate(pinkView, 180f, 0f, 300, 0).start();
                    }
                });
            }
            // The dialog is shown anchored to the bottom bar and then given the current bill list,
            // so each opening shows the latest loaded model.
            billDetailsDialog.showPopupWindow(bottomView);
            billDetailsDialog.setBean(mainPresenter.getModel().getBillDetailsBean().getList());
            EpetAnimator.rotate180(pinkView);
        } else if (v.getId() == R.id.putOrderView) {
            // When the flag is false, the agreement view is marked with point, and the list
            // scrolls to its end and rebinds its last item. For example, with 8 items it scrolls
            // toward position 8 and rebinds item 7.
            if (isCanCreate) {
                mainPresenter.createOrder();
            } else {
                agreementView.point();

                // The adapter may not exist yet, so it is checked before use.
                if(null != mRecyclerView.getAdapter()){
                    mRecyclerView.smoothScrollToPosition(mRecyclerView.getAdapter().getItemCount());
                    mRecyclerView.getAdapter().notifyItemChanged(mRecyclerView.getAdapter().getItemCount() - 1);
                }
            }
        } else if (v.getId() == R.id.agreementView) {
            ShopServiceMainItem106Bean bean = mainPresenter.getModel().getBillDetailsBean().getAgreement();
            // Toggles the agreement bean, copies its new state into isCanCreate and redraws the
            // checkbox, so checking it is what allows submitting.
            bean.setAutoCheck();
            changeCanCreate(bean.isCheck());
            agreementView.setImageBean(bean);
        }
    }

    @Override
    protected void selectPictureCallback(boolean isSucceed, List<String> pathList) {
        super.selectPictureCallback(isSucceed, pathList);
        // Only the first picked path is used; nothing happens when the list holds no path.
        if(super.hasPath(pathList)){
            String path = pathList.get(0);
            String keyId = this.keyId;

            //通过ID查找到单元并赋值
            BaseCell<?> cell = mTangramEngine.findCellById(keyId);
            // The id saved in click107AddPhoto finds the cell. Any other kind of cell, or no cell,
            // is ignored. A match stores the path in its slot and raises the presenter's count of
            // images waiting to upload.
            if (cell instanceof ShopServiceMainItem107Cell) {
                ((ShopServiceMainItem107Cell) cell).setImageUrl(path, position);
                mainPresenter.needUploadImage++;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only for this request code with RESULT_OK: the chosen address id and the service id are
        // sent as JSON to the set-address API through operateApi.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            AddressBean bean = data.getParcelableExtra("address");
            JSONObject object = new JSONObject();
            object.put("user_address_id", bean.getUserAddressId());
            object.put("service_id", mainPresenter.getServiceId());
            mainPresenter.operateApi("/order/account.html?do=SetAddress", object.toJSONString());
        }
    }
}
