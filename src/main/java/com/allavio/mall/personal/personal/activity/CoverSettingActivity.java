/*
 * Lets the user replace a cover image by picking one photo, cropping it to 4:3, uploading it and
 * then posting the uploaded image URL to a save endpoint chosen by the "type" extra. Control
 * passes through onClickCoverSetting, selectPictureCallback, cropPictureCallback, the upload
 * listener and postSaveCover, which broadcasts the new cover and closes the screen. mCurrentType
 * and mCurrentId are read once in onBeforeCreate and used by the save step. The loading views
 * found in initViews are shown and hidden by both the upload and save callbacks.
 */
package com.allavio.mall.personal.personal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.mall.common.android.broadcast.EditPersonalCoverBroadcastReceiver;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.personal.R;

import java.util.List;
import java.util.TreeMap;

/**
 * 封面编辑页面
 */
public class CoverSettingActivity extends BaseUploadActivity
{
    /**
     * Overlay shown while uploading and saving; it is hidden on upload failure and on save
     * success, error and completion.
     */
    private View loadingLayout;
    private TextView loadingTitle;
    /**
     * "user" or "pet" picks the save endpoint; any other value still uploads but sends no save
     * request.
     */
    private String mCurrentType;
    /**
     * Sent as "pid" when saving a pet cover, and always included in the success broadcast.
     */
    private String mCurrentId;

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_cover_setting_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        final Intent intent = getIntent();
        if(null != intent){
            mCurrentType = intent.getStringExtra("type");
            mCurrentId = intent.getStringExtra("id");
        }
        // Both extras are required; if either is missing or empty the screen closes at once.
        // Calling super.finish here skips the exit transition that the overridden finish adds.
        if(TextUtils.isEmpty(mCurrentType) ||  TextUtils.isEmpty(mCurrentId)){
            super.finish();
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loadingLayout = findViewById(R.id.personal_setting_cover_loading_layout);
        loadingTitle = findViewById(R.id.personal_setting_cover_loading_title);
    }

    /**
     * Asks the base class for one image from the album; the result arrives in
     * selectPictureCallback.
     */
    public void onClickCoverSetting(View view){
        //打开照片选择框
        openAlbum(1, false, false);
    }

    @Override
    protected boolean isCompressImage() {
        return true;
    }

    @Override
    protected void selectPictureCallback(boolean isSystemCamera, List<String> list) {
        super.selectPictureCallback(isSystemCamera, list);
        // A null or empty selection ends the flow with a failure toast and starts no crop.
        if(null == list || list.isEmpty()){
            super.showToast("操作失败！");
            return ;
        }
        //裁剪图片，按照4:3的比例进行裁剪
        EpetGallery.from(this).cropPicture(this, list.get(0),  "", 4, 3);
    }

    @Override
    protected void cropPictureCallback(Uri uri, String imgPath) {
        super.cropPictureCallback(uri, imgPath);
        //开始启动自动上传流程
        UploadFileBean uploadFileBean = new UploadFileBean(imgPath, "pic");
        uploadFileBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
        // The overlay is shown before the upload starts, so it covers the screen for the whole
        // upload.
        loadingLayout.setVisibility(View.VISIBLE);
        uploadFileBean.setOnSingleFileUploadListener(new OnSingleFileUploadListener() {
            @Override
            public void onSingleProgress(String s, String s1, long l, long l1, float v) {
                loadingLayout.setVisibility(View.VISIBLE);
                // The title changes only when progress is an exact multiple of 10; for example
                // 30.0 shows "30.0/100", while 33.3 leaves the previous text.
                if( v % 10 == 0){
                    loadingTitle.setText(String.format("%s/100", String.valueOf(v)));
                }
            }

            @Override
            public void onSingleSucceed(String s, String s1, String imageUrl, String s3) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingTitle.setText("正在保存封面图...");
                //上传成功，保存封面
                if("user".equals(mCurrentType)){
                    // Saves a user cover by sending item "bg_pic" together with the uploaded URL.
                    final TreeMap<String, Object> parameters = new TreeMap<>();
                    parameters.put("item", "bg_pic");
                    parameters.put("bg_pic", imageUrl);
                    postSaveCover("member/mydata.html?do=modify", parameters, imageUrl);
                    return;
                }
                if("pet".equals(mCurrentType)){
                    // Saves a pet cover by sending the pet id as "pid" together with the uploaded
                    // URL.
                    final TreeMap<String, Object> parameters = new TreeMap<>();
                    parameters.put("pid", mCurrentId);
                    parameters.put("bg_pic", imageUrl);
                    postSaveCover("member/pet/main.html?do=saveSignature", parameters, imageUrl);
                    return;
                }
            }

            @Override
            public void onSingleFailed(String s, String s1, int i, String s2) {
                // A failed upload hides the overlay and reports the failure in both the title and
                // a toast.
                loadingLayout.setVisibility(View.INVISIBLE);
                loadingTitle.setText("保存失败，请重试~");
                showToast("保存失败，请重试~");
            }
        });
        uploadFileBean.startUpload();
    }



    @Override
    public void uploadComplete(String url, List<UploadFileBean> filePaths) {

    }

    /**
     * POSTs the parameters to the relative url, which also serves as the request tag, with the
     * request tied to this activity's lifecycle. coverUrl is passed separately because the
     * broadcast on success needs it.
     */
    private void postSaveCover(final String url, final TreeMap<String, Object> parameters, final String coverUrl){
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack(){
            @Override
            public void onStart(String url) {
                super.onStart(url);
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onSuccess(String time, ReponseResultBean result) {
                loadingLayout.setVisibility(View.INVISIBLE);
                // Broadcasts the new cover URL with the id and type before the screen closes.
                sendBroadcast(EditPersonalCoverBroadcastReceiver.sendBroadcast(coverUrl, mCurrentId, mCurrentType));
                finish();
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean result) {
                loadingLayout.setVisibility(View.INVISIBLE);
                return super.onError(url, result);
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        }).setRequestTag(url)
                .setParameters(parameters)
                .setUrl(url)
                .builder().httpPost();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both exit paths apply a slide-out-to-bottom animation with no enter animation.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
