/*
 * Screen for creating or editing a travel service. The service id from the launch intent goes to
 * the presenter before creation. The presenter loads data on the first resume and answers through
 * the ShopServiceTravelView callbacks, which fill the name, photos, description and a horizontal
 * list of travel-way options whose item clicks go back to the presenter. Album picks are routed by
 * a choose mode set before the album opens, with description photos capped at 9. A successful post
 * opens the stock screen for the returned service id instead of closing this one.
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
import com.allavio.bone.shop.service.newservice.adapter.ShopNewTravelServiceWaysAdapter;
import com.allavio.bone.shop.service.newservice.bean.BaseNewServiceBean;
import com.allavio.bone.shop.service.newservice.bean.TravelDataBean;
import com.allavio.bone.shop.service.newservice.mvp.presenter.ShopServiceTravelPresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.ShopServiceTravelView;
import com.allavio.mall.common.android.bean.ValueLabelBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.UploadImageView;

import java.util.List;

/**
 * 旅行服务
 */
public class ShopNewServiceTravelActivity extends BaseShopNewServiceActivity implements ShopServiceTravelView
        , UploadImageView.OnClickDeleteListener {
    /**
     * Limits initData to the first resume, so returning from the album picker does not reload the
     * form.
     */
    private int onResumeCount = 0;
    /**
     * Created with the field, so createPresenter, onBeforeCreate and the watchers and item
     * listener bound below share one instance.
     */
    private ShopServiceTravelPresenter mPresenter = new ShopServiceTravelPresenter();
    private EpetEditText serviceNameView;
    private EpetEditText descriptionEditView;
    private TextView descriptionEditViewHint;
    private EpetImageView descriptionImageView;
    private RecyclerView descriptionImageViews;
    private RecyclerView travelWayListView;
    private EpetImageView postButtonView;
    private ShopNewTravelServiceWaysAdapter travelServiceWaysAdapter;
    private TextView tipView;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_new_service_travel_activity_layou;
    }

    @Override
    public BaseEpetPresenter<ShopServiceTravelView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so the presenter can receive a
        // null id.
        String serviceId = intent.getStringExtra("service_id");
        mPresenter.setServiceId(serviceId);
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
        // Name and description edits reach the presenter through its watchers.
        serviceNameView.addTextChangedListener(mPresenter.serviceNameTextWatcher);

        // mainPhotoView is inherited. It starts with the delete badge hidden and the add icon
        // centred.
        mainPhotoView = findViewById(R.id.serviceImageView);
        mainPhotoView.setOnClickListener(this::clickServiceImageView);
        mainPhotoView.setHideDelete(true);
        mainPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        mainPhotoView.setRes(R.drawable.shop_add_image_3x_icon);

        tipView = findViewById(R.id.serviceTravelTipView);
        descriptionEditViewHint = findViewById(R.id.serverDescriptionEditViewHint);
        descriptionEditView = findViewById(R.id.serverDescriptionEditView);
        descriptionEditView.addTextChangedListener(mPresenter.serviceDescTextWatcher);

        descriptionImageView = findViewById(R.id.descriptionImageView);
        descriptionImageView.setOnClickListener(this::clickDescImageView);

        descriptionImageViews = findViewById(R.id.descriptionImageViews);
        descriptionImageViews.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        travelWayListView = findViewById(R.id.shop_new_service_travel_way_config_list);
        // Horizontal list of travel ways; its adapter is attached in updateTravelWays.
        travelWayListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        postButtonView = findViewById(R.id.putTravelButtonView);
        postButtonView.setOnClickListener(this::postService);
    }

    @Override
    public void updatePostButtonStatus(boolean available) {
        // Only the selected state changes, and the click listener stays set.
        postButtonView.setSelected(available);
    }

    @Override
    public void showInitData(TravelDataBean dataBean) {
        serviceNameView.setText(dataBean.getService_name());
        updateMainPhoto(dataBean.getMainPhoto());
        descriptionEditView.setText(dataBean.getText_content());
        updateDescPhotos(dataBean.getPhotos_());
        updateTravelWays(dataBean.getTrafficModeOption());
        // The check runs after every field, including the travel ways, has been filled in.
        mPresenter.checkPostAvailable();
        tipView.setText(dataBean.getFooterTip());
    }

    @Override
    public void postTravelServiceSucceed(String serviceId) {
        dismissLoading();
        // Success closes the loading state from postService and then routes to the stock screen
        // with the returned id.
        EpetRouter.goShopServiceNewsTravelStocks(getContext(), serviceId);
    }

    public void clickServiceImageView(View v) {
        // Mode 1 marks the pick as the main photo, and the album allows one picture.
        super.setChooseMode(1);
        super.openAlbum(1);
    }

    public void clickDescImageView(View v) {
        super.setChooseMode(2);
        // Offers only the free slots out of 9: with 6 photos the album opens for 3, and at 9 a
        // toast is shown. The mode is set even when the album stays closed.
        if (mPresenter.dataBean.getDescPhotoSize() >= 9) {
            showToast("服务图片最多只能上传" + 9 + "张!");
            return;
        }
        super.openAlbum(9 - mPresenter.dataBean.getDescPhotoSize());
    }

    public void postService(View v) {
        showLoading();
        // The loading state stays until postTravelServiceSucceed dismisses it.
        mPresenter.putNewService();
    }

    @Override
    public void updateMainPhoto(UploadFileBean fileBean) {
        // Null changes nothing, and a bean with neither path nor URL only restores centred
        // scaling. A path takes priority over a URL.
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
        // Built once and then given each new list. The add button hides at 9 or more photos.
        if (newServiceImagesAdapter == null) {
            newServiceImagesAdapter = new ShopNewServiceImagesAdapter(fileBeans);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            descriptionImageViews.setAdapter(newServiceImagesAdapter);
        } else {
            newServiceImagesAdapter.setBeans(fileBeans);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            newServiceImagesAdapter.notifyDataSetChanged();
        }
        if (fileBeans.size() >= 9) {
            descriptionImageView.setVisibility(View.GONE);
        } else {
            descriptionImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTravelWays(List<ValueLabelBean> beans) {
        // The adapter is reused after the first call, and the presenter's click listener is
        // attached again with each new list.
        if (travelServiceWaysAdapter == null) {
            travelServiceWaysAdapter = new ShopNewTravelServiceWaysAdapter(beans);
            travelServiceWaysAdapter.setOnItemClickListener(mPresenter.onTravelWayItemClickListener);
            travelWayListView.setAdapter(travelServiceWaysAdapter);
        } else {
            travelServiceWaysAdapter.setBeans(beans);
            travelServiceWaysAdapter.setOnItemClickListener(mPresenter.onTravelWayItemClickListener);
            travelServiceWaysAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDescPhotos(List<UploadFileBean> fileBeans) {
        // Does nothing until updateDescPhotos has created the adapter, and does not touch the add
        // button.
        if (newServiceImagesAdapter != null) {
            newServiceImagesAdapter.setBeans(fileBeans);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            newServiceImagesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickDelete(int viewType, View view) {
        // The first argument is taken as the photo's position and deleted only after the user
        // confirms.
        int position = viewType;
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除该图片吗？", (dialog, tag) -> {
            mPresenter.deleteDescPhoto(position);
            return true;
        });
    }


    @Override
    public void notifyDescText(String text) {
        // The hint shows only while the description is empty.
        if (TextUtils.isEmpty(text)) {
            descriptionEditViewHint.setVisibility(View.VISIBLE);
        } else {
            descriptionEditViewHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void selectPictureCallback(boolean status, List<String> paths) {
        // The base class sees the result first, and an empty pick stops here.
        super.selectPictureCallback(status, paths);
        if (!this.hasPath(paths)) {
            return;
        }
        // Mode 2 passes every path to the presenter, while mode 1 uploads just the first.
        if (getCurrentChooseMode() == 2) {
            mPresenter.chooseDescPhotos(paths);
        } else if (getCurrentChooseMode() == 1) {
            mPresenter.chooseMainPhoto(paths.get(0), new OnSingleFileUploadListener() {
                @Override
                public void onSingleProgress(String id, String filePath, long uploadedSize, long fileTotalSize, float percent) {
                    // Only exact multiples of 10 reach the view: 50.0 does, 52.5 does not.
                    if (percent % 10 == 0) {
                        mainPhotoView.notifyProgressStatus(1, (int) percent);
                    }
                }

                @Override
                public void onSingleSucceed(String id, String filePath, String url, String params) {
                    mainPhotoView.notifyProgressStatus(2, 100);
                    // Both success and failure recheck post availability.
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
        // Hands the base class the presenter's bean rather than a separate one.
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
