/*
 * Screen for creating or editing a foster service. The presenter takes the launch intent before
 * creation, loads its data on the first resume and pushes it back through the
 * ShopServiceFosterView callbacks, while text watchers on the inputs report each edit to it.
 * Photos go through the inherited album picker: a choose mode of 1 or 2 is set before the album
 * opens and read again in selectPictureCallback, which sends the result either to the main photo
 * upload or to the description photo list, capped at 9. Posting shows a loading state that
 * postFosterServiceSucceed clears before it finishes the screen.
 */
package com.allavio.bone.shop.service.newservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.activity.BaseShopNewServiceActivity;
import com.allavio.bone.shop.service.newservice.adapter.ShopNewServiceImagesAdapter;
import com.allavio.bone.shop.service.newservice.bean.BaseNewServiceBean;
import com.allavio.bone.shop.service.newservice.bean.FosterDataBean;
import com.allavio.bone.shop.service.newservice.bean.ServiceExtendItemBean;
import com.allavio.bone.shop.service.newservice.mvp.presenter.ShopServiceFosterPresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.ShopServiceFosterView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.UploadImageView;

import java.util.List;

/**
 * 寄养服务
 */
public class ShopNewServiceFosterActivity extends BaseShopNewServiceActivity implements ShopServiceFosterView
        , UploadImageView.OnClickDeleteListener {
    /**
     * Counts resumes so that initData runs only on the first one. Later resumes, such as coming
     * back from the album picker, keep what is already on screen.
     */
    private int onResumeCount = 0;
    /**
     * Built when the field is initialised, so createPresenter, onBeforeCreate and the watchers
     * bound in initViews all use this one instance.
     */
    private ShopServiceFosterPresenter mPresenter = new ShopServiceFosterPresenter();
    private EpetEditText serviceNameView;
    private EpetEditText descriptionEditView;
    private TextView descriptionEditViewHint;
    private EpetImageView descriptionImageView;
    private RecyclerView descriptionImageViews;
    private EpetEditText priceView;
    private TextView tipView;
    private EpetImageView postButtonView;
    private View serviceFosterNumLayout;
    private TextView serviceFosterNumTitleView;
    private TextView serviceFosterNumUnitView;
    private EpetImageView serviceFosterNumTipView;
    private EpetEditText serviceFosterNumView;
    private TextView serviceFosterNumSpaceView;
    private View serviceFosterPriceLayout;
    private TextView serviceFosterPriceTitleView;
    private TextView serviceFosterPriceUnitView;
    private EpetImageView serviceFosterPriceTipView;
    private TextView serviceFosterPriceSpaceView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_new_service_foster_activity_layout;
    }

    @Override
    public BaseEpetPresenter<ShopServiceFosterView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        // Runs before the views exist, so the presenter holds the intent's parameters before
        // initData is called on the first resume.
        mPresenter.setParam(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onResumeCount == 0) {
            onResumeCount++;
            mPresenter.initData();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        serviceNameView = findViewById(R.id.serviceNameView);
        // Name edits are fed to the presenter through its watcher, and the description, price and
        // count inputs below are wired the same way.
        serviceNameView.addTextChangedListener(mPresenter.serviceNameTextWatcher);

        // mainPhotoView is inherited. It starts with the delete badge hidden and the add icon
        // centred, which is the same scale updateMainPhoto falls back to for an empty photo.
        mainPhotoView = findViewById(R.id.serviceImageView);
        mainPhotoView.setOnClickListener(this::clickServiceImageView);
        mainPhotoView.setHideDelete(true);
        mainPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        mainPhotoView.setRes(R.drawable.shop_add_image_3x_icon);

        descriptionEditViewHint = findViewById(R.id.serverDescriptionEditViewHint);
        descriptionEditView = findViewById(R.id.serverDescriptionEditView);
        descriptionEditView.addTextChangedListener(mPresenter.serviceDescTextWatcher);

        descriptionImageView = findViewById(R.id.descriptionImageView);
        descriptionImageView.setOnClickListener(this::clickDescImageView);
        descriptionImageViews = findViewById(R.id.descriptionImageViews);
        // Horizontal strip for the description photos; its adapter is attached later, in
        // updateDescPhotos.
        descriptionImageViews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        priceView = findViewById(R.id.serviceFosterPriceView);
        priceView.addTextChangedListener(mPresenter.servicePriceTextWatcher);

        tipView = findViewById(R.id.serviceFosterTipView);
        postButtonView = findViewById(R.id.serviceFosterPostButtonView);
        postButtonView.setOnClickListener(this::postService);

        serviceFosterNumLayout = findViewById(R.id.serviceFosterNumLayout);
        serviceFosterNumUnitView = findViewById(R.id.serviceFosterNumUnitView);
        serviceFosterNumTitleView = findViewById(R.id.serviceFosterNumTitleView);
        serviceFosterNumTipView = findViewById(R.id.serviceFosterNumTipView);
        serviceFosterNumView = findViewById(R.id.serviceFosterNumView);
        serviceFosterNumSpaceView = findViewById(R.id.serviceFosterNumSpaceView);
        serviceFosterNumView.addTextChangedListener(mPresenter.serviceNumTextWatcher);

        serviceFosterPriceLayout = findViewById(R.id.serviceFosterPriceLayout);
        serviceFosterPriceUnitView = findViewById(R.id.serviceFosterPriceUnitView);
        serviceFosterPriceTipView = findViewById(R.id.serviceFosterPriceTipView);
        serviceFosterPriceTitleView = findViewById(R.id.serviceFosterPriceTitleView);

        serviceFosterPriceSpaceView = findViewById(R.id.serviceFosterPriceSpaceView);
    }

    @Override
    public void updatePostButtonStatus(boolean available) {
        // Only the selected state changes here; the click listener stays set, so taps still reach
        // postService.
        postButtonView.setSelected(available);
    }

    @Override
    public void showInitData(FosterDataBean dataBean) {
        serviceNameView.setText(dataBean.getService_name());
        updateMainPhoto(dataBean.getMainPhoto());
        descriptionEditView.setText(dataBean.getText_content());
        updateDescPhotos(dataBean.getPhotos_());
        priceView.setText(dataBean.getPrice());
        // The check runs once name, main photo, description, photos and base price are filled in,
        // before the price item below may overwrite the price field.
        mPresenter.checkPostAvailable();
        tipView.setText(dataBean.getFooterTip());
        serviceFosterPriceSpaceView.setHint(dataBean.getPriceSpace());
        serviceFosterNumSpaceView.setHint(dataBean.getNumSpace());
        ServiceExtendItemBean servicePrice = dataBean.getServicePrice();
        // A price item with a non-empty value replaces the price from getPrice set above, and an
        // empty value keeps it. The hint, label, unit and tip always come from the item.
        if(servicePrice != null){
            if(!TextUtils.isEmpty(servicePrice.getParamValue())){
                priceView.setText(servicePrice.getParamValue());
            }
            priceView.setHint(servicePrice.getTip());
            serviceFosterPriceTitleView.setText(servicePrice.getLabel());
            serviceFosterPriceUnitView.setText(servicePrice.getUnit());
            serviceFosterPriceTipView.setImageBean(servicePrice.getAlertTip());
        }
        // Each extra row is shown only when its item exists, so a null item both skips the filling
        // and hides the whole row.
        serviceFosterPriceLayout.setVisibility(dataBean.getServicePrice() != null ? View.VISIBLE : View.GONE);
        ServiceExtendItemBean limitNum = dataBean.getLimitNum();
        if(limitNum != null){
            // Unlike the price, the count is written even when its value is empty.
            serviceFosterNumView.setText(limitNum.getParamValue());
            serviceFosterNumTitleView.setText(limitNum.getLabel());
            serviceFosterNumUnitView.setText(limitNum.getUnit());
            serviceFosterNumView.setHint(limitNum.getTip());
            serviceFosterNumTipView.setImageBean(limitNum.getAlertTip());
        }
        serviceFosterNumLayout.setVisibility(dataBean.getLimitNum() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPageTitle(String title) {
        setTitle(title);
    }

    @Override
    public void postFosterServiceSucceed() {
        // Closes the loading state opened in postService.
        dismissLoading();
        super.finishView();
    }

    public void clickServiceImageView(View v) {
        // Mode 1 tells selectPictureCallback that the pick is for the main photo, and the album
        // allows one picture.
        super.setChooseMode(1);
        super.openAlbum(1);
    }

    public void clickDescImageView(View v) {
        super.setChooseMode(2);
        // Only the free slots out of 9 are offered: with 4 description photos the album opens for
        // 5, and at 9 a toast is shown instead. The mode is set first, even when the album does
        // not open.
        if (mPresenter.dataBean.getDescPhotoSize() >= 9) {
            showToast("服务图片最多只能上传" + 9 + "张!");
            return;
        }
        super.openAlbum(9 - mPresenter.dataBean.getDescPhotoSize());
    }

    public void postService(View v) {
        // The loading state stays until postFosterServiceSucceed dismisses it.
        showLoading();
        mPresenter.putNewService();
    }

    @Override
    public void updateMainPhoto(UploadFileBean fileBean) {
        // Null leaves the view as it is, and a bean with neither path nor URL only switches back
        // to centred scaling. A local path wins over a URL when both are set.
        if (fileBean == null) {
            return;
        }
        if (TextUtils.isEmpty(fileBean.getPath()) && TextUtils.isEmpty(fileBean.getUrl())) {
            mainPhotoView.setScaleType(ImageView.ScaleType.CENTER);
            return;
        }
        mainPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(fileBean.getPath())) {
            mainPhotoView.setPath(fileBean.getPath());
        } else if (!TextUtils.isEmpty(fileBean.getUrl())) {
            mainPhotoView.setUrl(fileBean.getUrl());
        }
    }

    @Override
    public void updateDescPhotos(List<UploadFileBean> fileBeans) {
        // The adapter is built once and afterwards only given the new list, with the delete
        // listener set again.
        if (newServiceImagesAdapter == null) {
            newServiceImagesAdapter = new ShopNewServiceImagesAdapter(fileBeans);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            descriptionImageViews.setAdapter(newServiceImagesAdapter);
        } else {
            newServiceImagesAdapter.setBeans(fileBeans);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            newServiceImagesAdapter.notifyDataSetChanged();
        }
        // The add button hides at 9 or more photos: 9 hides it, 8 shows it.
        if (fileBeans.size() >= 9) {
            descriptionImageView.setVisibility(View.GONE);
        } else {
            descriptionImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void notifyDescPhotos(List<UploadFileBean> fileBeans) {
        // Refreshes the list only after updateDescPhotos has created the adapter, and leaves the
        // add button's visibility alone.
        if (newServiceImagesAdapter != null) {
            newServiceImagesAdapter.setBeans(fileBeans);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            newServiceImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickDelete(int viewType, View view) {
        // The first argument is used as the photo's list position. It is copied into a local so
        // the dialog callback deletes that entry only after the user confirms.
        int position = viewType;
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除该图片吗？", (dialog, tag) -> {
            mPresenter.deleteDescPhoto(position);
            return true;
        });
    }


    @Override
    public void notifyDescText(String text) {
        // The hint overlay is visible only while the description is empty.
        if (TextUtils.isEmpty(text)) {
            descriptionEditViewHint.setVisibility(View.VISIBLE);
        } else {
            descriptionEditViewHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void selectPictureCallback(boolean status, List<String> paths) {
        // The base class handles the result first, and nothing more happens when no path came
        // back.
        super.selectPictureCallback(status, paths);
        if (!this.hasPath(paths)) {
            return;
        }
        // The mode set by the click handlers picks the target: mode 2 hands every path to the
        // presenter, mode 1 uploads only the first.
        if (getCurrentChooseMode() == 2) {
            mPresenter.chooseDescPhotos(paths);
        } else if (getCurrentChooseMode() == 1) {
            mPresenter.chooseMainPhoto(paths.get(0), new OnSingleFileUploadListener() {
                @Override
                public void onSingleProgress(String id, String filePath, long uploadedSize, long fileTotalSize, float percent) {
                    // Progress is forwarded only at exact multiples of 10: 30.0 updates the view,
                    // 33.5 does not.
                    if (percent % 10 == 0) {
                        mainPhotoView.notifyProgressStatus(1, (int) percent);
                    }
                }

                @Override
                public void onSingleSucceed(String id, String filePath, String url, String params) {
                    mainPhotoView.notifyProgressStatus(2, 100);
                    // Post availability is checked again after success and after failure, so the
                    // button follows the upload result.
                    mPresenter.checkPostAvailable();
                }

                @Override
                public void onSingleFailed(String id, String filePath, int code, String msg) {
                    mainPhotoView.notifyProgressStatus(3, 0);
                    mPresenter.checkPostAvailable();
                }
            });
        }
    }

    @Override
    protected BaseNewServiceBean getServiceBean() {
        // Gives the base class the presenter's own bean, the same object the presenter fills.
        return mPresenter.dataBean;
    }

    @Override
    public void uploadComplete(String code, List<UploadFileBean> fileBeans) {

    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
