/*
 * Shows the result of one service order. It reads the "oid" intent extra, asks
 * ServiceResultPresenter for data, and fills a header and a four-column photo grid when
 * handlerViewPhoto is called back. Each photo keeps a check flag in its PhotoBean, which the
 * photo's checkbox or the select-all view flips; the sync and download buttons act only on checked
 * photos. Sync loads the checked photos into SynchroCircleManager's shared list and opens the
 * circle publish page only when there are one to nine. Download first checks storage permissions
 * and asks for them if needed, carrying on in onPermissionsComplete.
 */
package com.allavio.bone.shop.service.result;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.base.library.library.net.bean.DownloadBean;
import com.allavio.bone.shop.R;
import com.allavio.bone.shop.service.result.adapter.ImageAdapter;
import com.allavio.bone.shop.service.result.bean.LabelBean;
import com.allavio.bone.shop.service.result.bean.PhotoBean;
import com.allavio.bone.shop.service.result.bean.ServiceInfo;
import com.allavio.bone.shop.service.result.bean.ServiceResultBean;
import com.allavio.bone.shop.service.result.mvp.ServiceResultPresenter;
import com.allavio.bone.shop.service.result.mvp.ServiceResultView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.manager.circle.SynchroCircleManager;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.network.HttpDownLoad;
import com.allavio.permiss.helper.Android13Helper;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RoundTransformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceResultActivity extends BaseMallActivity implements ServiceResultView {
    /**
     * Created with the field, so createPresenter returns this same instance that initData later
     * uses.
     */
    private ServiceResultPresenter mServiceResultPresenter = new ServiceResultPresenter();
    private EpetTextView mPageTitle, mServiceName, mServiceDes, mServiceOrderNum, mServiceOrderTime, mServiceOrderPrice, mSyncBtn;
    private EpetImageView mLeftImage, mCheckAllImage;
    private EpetRecyclerView mRecyclerView;
    private ImageAdapter mImageAdapter;
    private LinearLayout mDownloadBtn;
    /**
     * Filled once, on the first photo tap, with every photo's circle URL, then reused for later
     * taps.
     */
    private ArrayList<ImageBean> mImages;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_act_shop_service_result_layout;
    }

    @Override
    public IMvpPresenter<ServiceResultView> createPresenter() {
        return mServiceResultPresenter;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mPageTitle = findViewById(R.id.shop_service_result_title);
        mLeftImage = findViewById(R.id.shop_service_result_service_left_image);
        mServiceName = findViewById(R.id.shop_service_result_service_name);
        mServiceDes = findViewById(R.id.shop_service_result_service_des);
        mServiceOrderNum = findViewById(R.id.shop_service_result_service_order_num);
        mServiceOrderTime = findViewById(R.id.shop_service_result_service_order_time);
        mServiceOrderPrice = findViewById(R.id.shop_service_result_service_order_price);
        mCheckAllImage = findViewById(R.id.shop_service_result_service_image_check_all);
        mRecyclerView = findViewById(R.id.shop_service_result_service_images);
        mDownloadBtn = findViewById(R.id.shop_service_result_service_download);
        mSyncBtn = findViewById(R.id.shop_service_result_service_sync);
        // Four photos per grid row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mImageAdapter = new ImageAdapter(this);
        mRecyclerView.setAdapter(mImageAdapter);

        // CenterCrop runs before the 5 dp rounding, which is turned into pixels first, so the
        // corners are rounded on the cropped image.
        mLeftImage.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(this, 5)));

        initEvent();
        initData();
    }

    private void initEvent(){
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // Only the child view with id checkbox flips a photo's flag. The select-all image is
            // not updated here.
            if(id == R.id.checkbox){
                PhotoBean photoBean = mImageAdapter.getItem(position);
                photoBean.setCheck(!photoBean.isCheck());
                mImageAdapter.notifyItemChanged(position);
            }
        });
        mSyncBtn.setOnClickListener(v -> {
            int size = mImageAdapter.getItemCount();
            // The shared list is cleared first, so each press starts from the current selection
            // only. A press turned down for too many images still leaves them in the list.
            SynchroCircleManager.getInstance().getImages().clear();
            for(int i = 0; i < size; i++){
                PhotoBean photoBean = mImageAdapter.getItem(i);
                if(!photoBean.isCheck()){
                    continue;
                }
                ImageBean imageBean = new ImageBean();
                imageBean.setUrl(photoBean.getCirclePhoto());
                imageBean.setSize(photoBean.getCirclePhotoSize());
                SynchroCircleManager.getInstance().addImage(imageBean);
            }
            // The count is read back from the manager. For example, 10 checked photos give 10,
            // which shows the nine-image toast and opens nothing.
            int imageCount = SynchroCircleManager.getInstance().imageCount();
            if(imageCount == 0){
                EpetToast.getInstance().show("请选择你要同步的图片！");
                return;
            }
            if(imageCount > 9){
                EpetToast.getInstance().show("最多只能选择9张图片哟！");
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            // The images are not put in params. They were left in SynchroCircleManager just above.
            params.put("from", "order_circle");
            EpetRouter.goPublishCircle(ServiceResultActivity.this, params);
        });
        mDownloadBtn.setOnClickListener(v -> {
            // Downloading starts at once only when every permission is already held. Otherwise
            // request code 1 is raised and the flow resumes in onPermissionsComplete.
            String[] permissions = Android13Helper.getExternalPermission();
            if(hasPermissions(ServiceResultActivity.this, permissions)){
                downLoadImage();
            }else {
                applyPermission("申请存储权限", 1, permissions);
            }
        });

        mImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(null == mImages){
                mImages = new ArrayList<>();
            }
            // Because the list is built only while empty, later taps reuse the URLs from the first
            // tap.
            if(mImages.isEmpty()){
                List<PhotoBean> photoBeans = mImageAdapter.getData();
                for(PhotoBean photoBean : photoBeans){
                    ImageBean imageBean = new ImageBean();
                    imageBean.setUrl(photoBean.getCirclePhoto());
                    mImages.add(imageBean);
                }
            }
            // position indexes both the grid and mImages. They line up because mImages copies
            // getData in the same order.
            EpetRouter.goImageBrowser(this, mImages, position);
        });
    }

    private void initData(){
        showLoading();
        // The extra may be null; it goes to the presenter as is.
        String oid = getIntent().getStringExtra("oid");
        mServiceResultPresenter.getData(oid);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Takes a View so it can serve as a click handler. It flips the select-all image's own state,
     * not the photos' state. For example, if every photo was checked one by one while the image
     * was unselected, one press keeps them all checked and marks the image selected.
     */
    public void handlerSelectedAll(View view){
        boolean selected = !mCheckAllImage.isSelected();
        int size = mImageAdapter.getItemCount();
        for(int i = 0; i < size; i++){
            mImageAdapter.getItem(i).setCheck(selected);
        }
        mCheckAllImage.setSelected(selected);
        // Every row's flag changed, so the whole grid is redrawn.
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void handlerViewPhoto(ServiceResultBean data) {
        dismissLoading();
        // Null data only hides the loading view and leaves the page empty.
        if(null == data){
            return;
        }
        mPageTitle.setTextGone(data.getPageTitle());
        // Requires getOrderInfo() and its getServiceInfo() to be non-null.
        ServiceInfo serviceInfo = data.getOrderInfo().getServiceInfo();
        mLeftImage.setImageBean(serviceInfo.getMainPhoto());
        mServiceName.setText(serviceInfo.getServiceName());
        mServiceDes.setText(serviceInfo.getDescription());
        ArrayList<LabelBean> labelBeans = data.getLabels();
        // Labels fill the order fields by position: the first fills the number, the second the
        // time, the third the price. For example, two labels set number and time and leave the
        // price view untouched.
        if(null != labelBeans && !labelBeans.isEmpty()){
            int size = labelBeans.size();
            if(size == 1){
                mServiceOrderNum.setText(labelBeans.get(0).getRightText());
            }else if(size == 2){
                mServiceOrderNum.setText(labelBeans.get(0).getRightText());
                mServiceOrderTime.setText(labelBeans.get(1).getRightText());
            }else if(size == 3){
                mServiceOrderNum.setText(labelBeans.get(0).getRightText());
                mServiceOrderTime.setText(labelBeans.get(1).getRightText());
                mServiceOrderPrice.setText(labelBeans.get(2).getRightText());
            }
        }
        // Replaces the grid's data. Check flags come from the beans exactly as delivered.
        mImageAdapter.setNewData(data.getPhotoBeans());
    }

    private void downLoadImage(){
        int size = mImageAdapter.getItemCount();
        // Counts checked photos, only to decide whether the toast below is needed.
        int deadly = 0;
        for(int i = 0; i < size; i++){
            PhotoBean photoBean = mImageAdapter.getItem(i);
            if(!photoBean.isCheck()){
                continue;
            }
            deadly++;
            DownloadBean downloadBean = photoBean.getDownloadBean();
            HttpDownLoad.get().startDownload(downloadBean);
            // Only a photo whose download state reads 5 right after startDownload gets its row
            // redrawn here.
            if(downloadBean.getState() == 5){
                mImageAdapter.notifyItemChanged(i);
            }
        }

        if(deadly == 0){
            EpetToast.getInstance().show("请选择你要下载的图片！");
        }
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean allGranted, List<String> rejectedList, List<String> aAlwaysDenied) {
        super.onPermissionsComplete(requestCode, allGranted, rejectedList, aAlwaysDenied);
        if(allGranted){
            downLoadImage();
        }else if(somePermissionPermanentlyDenied(aAlwaysDenied)){
           jumpSettingPermission();
        }
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        super.onRationaleAccepted(requestCode);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        super.onRationaleDenied(requestCode);
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }
}
