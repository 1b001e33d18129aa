/*
 * Edit screen for creating or changing a shop service, acting as the view side of a presenter
 * pair. The presenter gets the launch intent before the views exist and loads the initial data on
 * the first resume. It then pushes that data back through showInitData and the photo update
 * methods. Text fields report edits through text watchers owned by the presenter, which drives the
 * submit button's look through updatePostButtonStatus. A photo click records a choose mode (1 or
 * 2) in the base class, and selectPictureCallback later reads that mode to route the picked paths.
 */
package com.allavio.bone.shop.service.newservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.newservice.activity.BaseShopNewServiceActivity;
import com.allavio.bone.shop.service.newservice.adapter.ShopNewServiceImagesAdapter;
import com.allavio.bone.shop.service.newservice.bean.BaseNewServiceBean;
import com.allavio.bone.shop.service.newservice.bean.NewServiceDataBean;
import com.allavio.bone.shop.service.newservice.bean.ServiceExtendItemBean;
import com.allavio.bone.shop.service.newservice.mvp.presenter.ShopNewServicePresenter;
import com.allavio.bone.shop.service.newservice.mvp.view.ShopNewServiceView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.UploadImageView;

import java.util.List;

/**
 * 创建或修改服务的Activity
 *
 */
public class ShopNewServiceActivity extends BaseShopNewServiceActivity implements ShopNewServiceView, UploadImageView.OnClickDeleteListener {

    // 服务名称编辑
    private EpetEditText serviceNameView;
    // 服务描述编辑框提示信息
    private TextView descriptionEditViewHint;
    // 服务描述编辑框
    private EpetEditText descriptionEditView;
    // 选择服务描述图片按钮
    private EpetImageView descriptionImageView;
    // 服务描述图片
    private RecyclerView descriptionImageViews;

    // 服务售价输入框
    private EpetEditText priceView;
    // 提示
    private TextView tipView;
    // 提交按钮
    private EpetImageView postButtonView;

    // 限服务件数控件
    private View serviceNumLayout;
    /**
     * Title, tip icon, value input and unit of the limit-count row, filled from the limitNum item
     * in showInitData.
     */
    private TextView serviceNumTitleView;
    private EpetImageView serviceNumTipView;
    private EpetEditText serviceNumView;
    private TextView serviceNumUnitView;
    //图片左间距
    private TextView serviceNumSpaceView;

    // 服务售价
    private View servicePriceLayout;
    /**
     * Title, tip icon and unit of the price row; the price value itself is typed into priceView.
     */
    private TextView servicePriceTitleView;
    private EpetImageView servicePriceTipView;
    private TextView servicePriceUnitView;
    //图片左间距
    private TextView servicePriceSpaceView;

    /**
     * Counts resumes so that initData runs only on the first onResume.
     */
    private int onResumeCount = 0;


    /**
     * 服务页的所有操作由此对象提供实现
     */
    private ShopNewServicePresenter mPresenter = new ShopNewServicePresenter();


    @Override
    protected int getLayoutId() {
        return R.layout.shop_new_service_activity_layout;
    }

    @Override
    public BaseEpetPresenter<ShopNewServiceView> createPresenter() {
        // Returns the same instance held in mPresenter, so calls made through the field and
        // through the base class reach one presenter.
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        // Runs before initViews, so the presenter already holds the launch parameters when
        // initData runs in onResume.
        super.onBeforeCreate(savedInstanceState);
        // 保存上个页面传递结果到Presenter
        mPresenter.setParam(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from the album picker, skip loading and leave the
        // fields as the user edited them.
        if (onResumeCount == 0) {
            onResumeCount++;
            // 页面实例化完成后, 加载初始数据
            mPresenter.initData();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Adds a delete button on the right of the title bar; presses on it arrive in
        // onRightPressed.
        super.addOnRightButtonListener("删除");

        // 服务名称编辑框
        serviceNameView = findViewById(R.id.serviceNameView);
        // Each field's watcher belongs to the presenter, which keeps the typed values.
        serviceNameView.addTextChangedListener(mPresenter.serviceNameTextWatcher);

        // 服务图片展示
        mainPhotoView = findViewById(R.id.serviceImageView);
        // mainPhotoView is inherited from the base class. It starts as a centred add icon with no
        // delete button, and updateMainPhoto switches it to a cropped photo.
        mainPhotoView.setOnClickListener(this::clickServiceImageView);
        mainPhotoView.setHideDelete(true);
        mainPhotoView.setScaleType(ImageView.ScaleType.CENTER);
        mainPhotoView.setRes(R.drawable.shop_add_image_3x_icon);

        // 服务描述编辑框提示
        descriptionEditViewHint = findViewById(R.id.serverDescriptionEditViewHint);
        //服务描述编辑框
        descriptionEditView = findViewById(R.id.serverDescriptionEditView);
        descriptionEditView.addTextChangedListener(mPresenter.serviceDescTextWatcher);

        descriptionImageView = findViewById(R.id.descriptionImageView);
        descriptionImageView.setOnClickListener(this::clickDescImageView);

        descriptionImageViews = findViewById(R.id.descriptionImageViews);
        // Description photos scroll sideways in a single row.
        descriptionImageViews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        // 服务售价
        priceView = findViewById(R.id.servicePriceView);
        priceView.addTextChangedListener(mPresenter.servicePriceTextWatcher);

        // 提示
        tipView = findViewById(R.id.serviceTipView);

        // 提交按钮
        postButtonView = findViewById(R.id.servicePostButtonView);
        postButtonView.setOnClickListener(this::postService);

        //限服务件数
        serviceNumLayout = findViewById(R.id.serviceNumLayout);
        serviceNumUnitView=findViewById(R.id.serviceNumUnitView);
        serviceNumTitleView=findViewById(R.id.serviceNumTitleView);
        serviceNumTipView=findViewById(R.id.serviceNumTipView);
        serviceNumView=findViewById(R.id.serviceNumView);
        serviceNumSpaceView=findViewById(R.id.serviceNumSpaceView);
        // Only the count field in this row gets a watcher.
        serviceNumView.addTextChangedListener(mPresenter.serviceNumTextWatcher);

        //服务价格
        servicePriceLayout = findViewById(R.id.servicePriceLayout);
        // The price row only looks up its title, unit, tip and spacer here, because its input is
        // priceView, which already has a watcher.
        servicePriceUnitView=findViewById(R.id.servicePriceUnitView);
        servicePriceTipView=findViewById(R.id.servicePriceTipView);
        servicePriceTitleView=findViewById(R.id.servicePriceTitleView);
        servicePriceSpaceView=findViewById(R.id.servicePriceSpaceView);
    }

    @Override
    public void onRightPressed(View v) {
        // 删除服务
        EpetDialog.showConfirmDialogIcon(getContext(), "确认删除该服务吗", "", R.drawable.resource_3x_icon_check_checked_yellow_80, null, new OnDialogButtonClickListener() {
            @Override
            public boolean onClickButton(DialogBuilderInterface dbi, View dialogView) {
                // The dialog is dismissed before the presenter is asked to delete the service.
                dbi.dismiss();
                mPresenter.deleteItem();
                return false;
            }
        });
    }

    @Override
    public void updatePostButtonStatus(boolean isEnable) {
        // Only the selected state changes, and the click listener stays attached either way.
        postButtonView.setSelected(isEnable);
    }

    @Override
    public void showInitData(NewServiceDataBean data) {
        // 给服务标题和描述数据赋值
        serviceNameView.setText(data.getService_name());
        // The loaded photos go through the same methods used after picking, so the first load and
        // later changes render the same way.
        updateMainPhoto(data.getMainPhoto());
        descriptionEditView.setText(data.getText_content());
        updateDescPhotos(data.getPhotos_());
        // The bean's price may be replaced below by the servicePrice item. For example, price "10"
        // with paramValue "" keeps "10", while paramValue "12" shows "12".
        priceView.setText(data.getPrice());
        // 检查提交按钮是否可用状态
        mPresenter.checkPostAvailable();

        tipView.setText(data.getFooterTip());

        //设置hint的预留空间
        servicePriceSpaceView.setHint(data.getPriceSpace());
        serviceNumSpaceView.setHint(data.getNumSpace());

        //服务价格
        ServiceExtendItemBean servicePrice = data.getServicePrice();
        if (null != servicePrice) {
            if (!TextUtils.isEmpty(servicePrice.getParamValue())) {
                priceView.setText(servicePrice.getParamValue());
            }
            priceView.setHint(servicePrice.getTip());
            servicePriceTitleView.setText(servicePrice.getLabel());
            servicePriceUnitView.setText(servicePrice.getUnit());
            servicePriceTipView.setImageBean(servicePrice.getAlertTip());
        }
        // The price row shows whenever the servicePrice item exists, even if its label is empty.
        servicePriceLayout.setVisibility(null != data.getServicePrice() ? View.VISIBLE : View.GONE);

        //限服务件数
        ServiceExtendItemBean limitNum = data.getLimitNum();
        if (null != limitNum) {
            // Unlike the price, the count is written even when paramValue is empty, which replaces
            // any earlier text.
            serviceNumView.setText(limitNum.getParamValue());
            serviceNumTitleView.setText(limitNum.getLabel());
            serviceNumUnitView.setText(limitNum.getUnit());
            serviceNumTipView.setImageBean(limitNum.getAlertTip());
            serviceNumView.setHint(limitNum.getTip());
        }
        // The count row needs both the item and a non-empty label, so an item with an empty label
        // stays hidden.
        serviceNumLayout.setVisibility(data.getLimitNum()!= null && !TextUtils.isEmpty(data.getLimitNum().getLabel()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPageTitle(String isOwnerText) {
        setTitle(isOwnerText);
    }

    @Override
    public void postServiceSucceed() {
        dismissLoading();
        // Closes the loading indicator shown by postService before leaving the screen.
        finishView();
    }

    @Override
    public void deleteSuccess() {
        dismissLoading();
        // The delete path ends the same way as a successful post.
        finishView();
    }

    /*********************************************************** 以下为页面中各个控件的交互部分代码 **********************************************************/

    /**
     * 点击 服务图片
     */
    public void clickServiceImageView(View view) {
        // 直接打开相册
        super.setChooseMode(1);
        // Mode 1 marks a single main-photo pick, which selectPictureCallback reads back.
        openAlbum(1);
    }

    /**
     * 点击 服务描述里的图片
     */
    public void clickDescImageView(View view) {
        // The mode is set before the count check, so a refused click still leaves the mode at 2.
        super.setChooseMode(2);
        // 打开相册, 最多可选9张
        if (mPresenter.dataBean.getDescPhotoSize() >= 9) {
            showToast("服务图片最多只能上传" + 9 + "张!");
        } else {
            // The album limit is the number of free slots. With 3 description photos already held,
            // 9 - 3 = 6 more may be picked.
            super.openAlbum(9 -mPresenter.dataBean.getDescPhotoSize());
        }

    }

    /**
     * 点击提交服务按钮
     */
    public void postService(View view) {
        showLoading();
        // 用户创建或是修改服务
        mPresenter.putNewService();
    }


    /********************************************************* 以下为图片选择后的视图更新部分代码 **********************************************************/
    /**
     * 刷新服务图片
     *
     * @param filePath 新上传的图片
     */
    @Override
    public void updateMainPhoto(UploadFileBean filePath) {
        // A null bean leaves the view unchanged.
        if(filePath==null){
            return;
        }
        if (TextUtils.isEmpty(filePath.getPath()) && TextUtils.isEmpty(filePath.getUrl())) {
            // With neither a local path nor a URL, the view keeps the centred scaling used for the
            // add icon.
            mainPhotoView.setScaleType(ImageView.ScaleType.CENTER);

        } else {
            mainPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A local path is preferred over a URL when both are present.
            if(!TextUtils.isEmpty(filePath.getPath())){
                mainPhotoView.setPath(filePath.getPath());
            }else if(!TextUtils.isEmpty(filePath.getUrl())){
                mainPhotoView.setUrl(filePath.getUrl());
            }
        }
    }

    /**
     * 刷新服务描述图片
     */
    @Override
    public void updateDescPhotos(List<UploadFileBean> newPhotos) {
        // The adapter is inherited and created on the first call; later calls swap the list and
        // refresh the whole row.
        if(newServiceImagesAdapter==null){
            newServiceImagesAdapter = new ShopNewServiceImagesAdapter(newPhotos);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            descriptionImageViews.setAdapter(newServiceImagesAdapter);
        }else{
            newServiceImagesAdapter.setBeans(newPhotos);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            newServiceImagesAdapter.notifyDataSetChanged();
        }
        // The add-photo button hides at 9 or more, matching the cap in clickDescImageView.
        // newPhotos must not be null, because its size is read here.
        if(newPhotos.size()>=9){
            descriptionImageView.setVisibility(View.GONE);
        }else{
            descriptionImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新服务描述图片
     */
    @Override
    public void notifyDescPhotos(List<UploadFileBean> newPhotos) {
        // Does nothing before updateDescPhotos has created the adapter. Unlike updateDescPhotos,
        // it leaves the add button's visibility unchanged.
        if(newServiceImagesAdapter!=null){
            newServiceImagesAdapter.setBeans(newPhotos);
            newServiceImagesAdapter.setOnClickDeleteListener(this);
            newServiceImagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新服务描述文本的提示文案是否展示
     */
    @Override
    public void notifyDescText(String text) {
        // The hint shows only when the text is null or empty.
        if(TextUtils.isEmpty(text)){
            descriptionEditViewHint.setVisibility(View.VISIBLE);
        }else{
            descriptionEditViewHint.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片回调
     *
     * @param isOrigin true 是否选择的原图
     * @param picPaths 选择的图片路径
     */
    @Override
    protected void selectPictureCallback(boolean isOrigin, List<String> picPaths) {
        super.selectPictureCallback(isOrigin, picPaths);
        // Nothing happens when the inherited hasPath check finds no usable path.
        if (hasPath(picPaths)) {
            // The mode set by the last click decides the route: mode 2 passes the whole list, and
            // mode 1 uploads only the first path.
            if (getCurrentChooseMode() == 2) {
                // 多选模式使用
                mPresenter.chooseDescPhotos(picPaths);
            } else if (getCurrentChooseMode() == 1) {
                // 单选模式使用
                mPresenter.chooseMainPhoto(picPaths.get(0), new OnSingleFileUploadListener() {
                    @Override
                    public void onSingleProgress(String tag, String path, long current, long max, float progress) {
                        // Progress is forwarded only at exact multiples of 10. For example, 30.0
                        // is shown but 35.5 is skipped, which limits redraws.
                        if ((progress % 10) == 0) {
                            mainPhotoView.notifyProgressStatus(1, (int) progress);
                        }
                    }

                    @Override
                    public void onSingleSucceed(String tag, String path, String localPath, String url) {
                        // Success sets the bar to 100 and failure to 0, and both then recheck
                        // whether posting is available.
                        mainPhotoView.notifyProgressStatus(2, 100);
                        mPresenter.checkPostAvailable();
                    }

                    @Override
                    public void onSingleFailed(String tag, String path, int code, String desc) {
                        mainPhotoView.notifyProgressStatus(3, 0);
                        mPresenter.checkPostAvailable();
                    }
                });
            }
        }
    }

    @Override
    public void clickDelete(int position, View view) {
        EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除该图片吗？", (dbi,dialogView)->{
           // position comes from the adapter's delete click and tells the presenter which
           // description photo to remove.
           mPresenter.deleteDescPhoto(position);
            return true;
        });
    }

    @Override
    protected BaseNewServiceBean getServiceBean() {
        // The base class reads the same dataBean that the presenter fills, so both work on one set
        // of service data.
        return mPresenter.dataBean;
    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    public void uploadComplete(String tag, List<UploadFileBean> files) {

    }
}
