/*
 * Shows and edits a shop's service settings: name, introduction, address, phone, daily pet maximum
 * and a horizontal strip of photos. One presenter instance is shared with the base class. The
 * screen writes field values into presenter.basicBean. The presenter's callbacks (handledBasic,
 * notifyImageAdapter, notifyLocation, checkImageFail) push data back into the views. The edited
 * introduction and the chosen map location come back through onActivityResult, and picked pictures
 * come back through selectPictureCallback.
 */
package com.allavio.bone.shop.service.management;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.management.adapter.ShopServiceSettingImagesAdapter_;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicBean;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicImageBean;
import com.allavio.bone.shop.service.management.listener.DraggableModuleImpl;
import com.allavio.bone.shop.service.management.mvp.presenter.ShopServiceSettingPresenter;
import com.allavio.bone.shop.service.management.mvp.view.ShopServiceSettingView;
import com.allavio.mall.common.android.activity.MapLocationActivity;
import com.allavio.mall.common.android.event.TextWatcherImpl;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.widget.EpetEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopServiceSettingActivity extends BaseUploadActivity implements ShopServiceSettingView {

    /**
     * Request code for the map picker; onActivityResult matches it to route the returned location,
     * while the introduction page uses the separate code 10.
     */
    private static final int REQUEST_CODE_ADDRESS = 17;
    /**
     * Intent extra key used both to send the current location to the map picker and to read the
     * chosen one back.
     */
    private static final String PUBLISH_ITEM_LOCATION_KEY = "address";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_support_setting_activity_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void uploadComplete(String type, List<UploadFileBean> beans) {

    }

    public void onUploadComplete(boolean isSuccess) {

    }

    private TextView shopNameView;
    private TextView shopNameViewCount;
    private TextView introductionView;
    private TextView addressAreaView;
    private TextView addressDetailView;
    private RecyclerView imageListView;
    private View maxPetLayout;
    private EpetEditText petMaxNumView;
    private TextView photoNum;
    private TextView phoneView;

    /**
     * Created once and returned from createPresenter, so the base class and this screen talk to
     * the same presenter and share its basicBean.
     */
    private final ShopServiceSettingPresenter presenter = new ShopServiceSettingPresenter();

    @Override
    public ShopServiceSettingPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Hands the "shop_id" intent extra to the presenter so its later requests carry the shop
        // they are for.
        presenter.bindShopId(getIntent().getStringExtra("shop_id"));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        shopNameView = findViewById(R.id.shop_service_setting_shop_name);
        shopNameViewCount = findViewById(R.id.shop_service_setting_shop_name_count);
        introductionView = findViewById(R.id.shop_service_setting_shop_desc);
        addressAreaView = findViewById(R.id.shop_service_setting_shop_address_area);
        addressDetailView = findViewById(R.id.shop_service_setting_shop_address_detail);
        imageListView = findViewById(R.id.shop_service_setting_shop_photo);
        // Photos scroll in one horizontal row.
        imageListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        maxPetLayout = findViewById(R.id.shop_service_setting_shop_max_layout);
        petMaxNumView = findViewById(R.id.shop_service_setting_shop_max_edit);
        photoNum = findViewById(R.id.shop_service_setting_shop_photo_num);
        phoneView = findViewById(R.id.shop_service_setting_phone);
        // Listeners and the image adapter are set up before the request below, because
        // handledBasic writes into these views and calls the adapter without a null check.
        initEvent();
        presenter.httpRequestShopBasic();
    }

    private DraggableModuleImpl draggableModule;

    private void initEvent() {
        addressAreaView.setOnClickListener(this::selectLocation);
        // Save copies each text field into the presenter's bean just before posting; the
        // introduction and location are not read here because they are written into the bean when
        // they come back from their own pages.
        findViewById(R.id.shop_service_setting_shop_button).setOnClickListener(v -> {
            presenter.basicBean.setShopName(shopNameView.getText().toString());
            presenter.basicBean.setAddressArea(addressAreaView.getText().toString());
            presenter.basicBean.setAddressDetail(addressDetailView.getText().toString());
            presenter.basicBean.setPhone(phoneView.getText().toString());
            // An empty count is saved as 0; any other text is parsed as a whole number.
            presenter.basicBean.setDailyMax(TextUtils.isEmpty(petMaxNumView.getText()) ? 0 : Integer.parseInt(petMaxNumView.getText().toString()));
            presenter.httpPostSaveSetting();
        });
        introductionView.setOnClickListener(v -> {
            HashMap<String, String> params = new HashMap<>(1);
            params.put("introduction", presenter.basicBean.getShopDesc());
            // Opens the introduction page with the current text; request code 10 is the one
            // onActivityResult checks to take the edited text back.
            EpetRouter.goPage(getContext(), "shop_introduction", 10, params);
        });
        shopNameView.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(String editable) {
                int size = TextUtils.isEmpty(editable) ? 0 : editable.length();
                // Shows the name length against 15, for example seven characters gives "7/15".
                shopNameViewCount.setText(String.format("%s/15", String.valueOf(size)));
            }
        });
        // The adapter starts on the presenter's photos_ list, so changes the presenter makes to
        // that list appear once the adapter is refreshed.
        imagesAdapter = new ShopServiceSettingImagesAdapter_(getContext(), presenter.basicBean.photos_);
        draggableModule = new DraggableModuleImpl(imagesAdapter, imageListView);
        //设置adapter的监听器
        imagesAdapter.setOnItemClickListener(presenter.onItemClickListener_);
        imagesAdapter.setOnClickDeleteListener(presenter.onClickDeleteListener);
        // Long presses are passed to the drag module built over this adapter and list view.
        imagesAdapter.setOnItemLongClickListener((adapter, view, position) -> draggableModule.onItemLongClick(adapter, view, position));
        imageListView.setAdapter(imagesAdapter);
    }

    @Override
    public void handledBasic(ShopServiceBasicBean basicBean) {
        shopNameView.setText(basicBean.getShopName());
        introductionView.setText(basicBean.getShopDesc());
        // The pet maximum is always shown as a number, so a stored 0 appears as "0" rather than an
        // empty field.
        petMaxNumView.setText(String.valueOf(basicBean.getDailyMax()));
        addressAreaView.setText(basicBean.getAddressArea());
        addressDetailView.setText(basicBean.getAddressDetail());
        phoneView.setText(basicBean.getPhone());
        imagesAdapter.replaceData(basicBean.photos_);
        // The count leaves out one list entry, so a list of four entries shows "(3/10)".
        photoNum.setText(String.format("(%d/10)", basicBean.photos_.size() - 1));
    }

    private ShopServiceSettingImagesAdapter_ imagesAdapter;

    @Override
    protected void selectPictureCallback(boolean isSuccess, List<String> paths) {
        super.selectPictureCallback(isSuccess, paths);
        // Photos are only handed to the presenter when hasPath accepts the returned paths.
        if (super.hasPath(paths)) {
            presenter.addPhotos(paths);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and each request code is checked together with its own
        // null check on the returned intent.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == 10) {
                String introduction = data.getStringExtra("introduction");
                introductionView.setText(introduction);
                // The text is also kept in the bean so the next save and the next visit to the
                // introduction page use it.
                presenter.basicBean.setShopDesc(introduction);
            }
            if (requestCode == REQUEST_CODE_ADDRESS && data != null) {
                refreshPublishItemLocationItem(data);
            }
        }
    }

    private void refreshPublishItemLocationItem(Intent data) {
        // The chosen location is stored on the bean so the map picker reopens on it. Its longitude
        // and latitude, turned into strings by concatenation, and its full address then go to the
        // presenter.
        LocationBean locationBean = data.getParcelableExtra(PUBLISH_ITEM_LOCATION_KEY);
        presenter.basicBean.setLocationBean(locationBean);
        presenter.httpLocationInfo("" + locationBean.getLongitude(), "" + locationBean.getLatitude(), locationBean.getCompleteAddress());
    }

    @Override
    public void notifyImageAdapter(List<ShopServiceBasicImageBean> images) {
        // The adapter is checked before use; the count below uses the same minus-one rule as
        // handledBasic.
        if (imagesAdapter != null) {
            imagesAdapter.replaceData(images);
        }
        photoNum.setText(String.format("(%d/10)", images.size() - 1));
    }

    @Override
    public void notifyLocation(String area, String detail) {
        addressAreaView.setText(area);
        addressDetailView.setText(detail);
    }

    private void selectLocation(View v) {
        Intent intent = new Intent(this, MapLocationActivity.class);
        // "is_no_show" is sent as the string "0", along with the stored location so the map starts
        // from it.
        intent.putExtra("is_no_show", "0");
        intent.putExtra(PUBLISH_ITEM_LOCATION_KEY, presenter.basicBean.getLocationBean());
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    public void checkImageFail(ArrayList<String> fails) {
        super.checkImageFail(fails);
        // Each image bean receives the full list of failed images and applies it to itself, then
        // the whole list is redrawn since any row may have changed.
        for (ShopServiceBasicImageBean image : imagesAdapter.getData()) {
            image.checkImage(fails);
        }
        imagesAdapter.notifyDataSetChanged();
    }
}
