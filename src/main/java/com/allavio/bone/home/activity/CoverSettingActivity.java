/*
 * Lets the user pick one album picture, crop it, upload it and save the uploaded url as a cover
 * for either the user or a pet, then closes. The "type" and "id" extras must both be present, or
 * the screen finishes at once. onClickCoverSetting opens the album, selectPictureCallback sends
 * the first path to cropping, cropPictureCallback uploads the crop, and on upload success
 * postSaveCover posts the url to the endpoint chosen by type. A loading overlay with a text title
 * tracks the upload and save, and both exits through finish and onDestroy slide out to the bottom.
 */
package com.allavio.bone.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allavio.bone.home.R;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.util.List;
import java.util.TreeMap;

public class CoverSettingActivity extends BaseUploadActivity {
    /**
     * Filled from the "type" and "id" extras; type picks the save endpoint, and id is sent as pid
     * only for pets.
     */
    private String mCurrentType;
    private String mCurrentId;
    private View loadingLayout;
    private TextView loadingTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_cover_setting_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = super.getIntent();
        if (null != intent) {
            mCurrentType = intent.getStringExtra("type");
            mCurrentId = intent.getStringExtra("id");
        }
        // A null intent or either extra empty ends the activity; in that case the fields stay null
        // or empty.
        if (TextUtils.isEmpty(mCurrentType) || TextUtils.isEmpty(mCurrentId)) {
            super.finish();
        }
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        loadingLayout = findViewById(R.id.personal_setting_cover_loading_layout);
        loadingTitle = findViewById(R.id.personal_setting_cover_loading_title);
    }

    public void onClickCoverSetting(View view) {
        super.openAlbum(1, false, false);
    }

    @Override
    protected void selectPictureCallback(boolean isFromCamera, List<String> paths) {
        super.selectPictureCallback(isFromCamera, paths);
        // Cropping starts only when hasPath accepts the list, and then only the first selected
        // path is used.
        if (super.hasPath(paths)) {
            String standardPath = paths.get(0);
            super.goCropPicture(standardPath, "", 4, 3);
        }
    }

    @Override
    protected void cropPictureCallback(Uri uri, String fileName) {
        super.cropPictureCallback(uri, fileName);
        UploadFileBean uploadFileBean = new UploadFileBean(fileName, "pic");
        uploadFileBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
        // The overlay is shown before the upload starts, so it is visible even before the first
        // progress event.
        loadingLayout.setVisibility(View.VISIBLE);
        uploadFileBean.setOnSingleFileUploadListener(new OnSingleFileUploadListener() {
            @Override
            public void onSingleProgress(String imagPath, String fileKey, long allLength, long currentLength, float progress) {
                loadingLayout.setVisibility(View.VISIBLE);
                // The title changes only at exact multiples of ten, e.g. progress 30.0 shows
                // "30.0/100" while 35.5 keeps the previous text.
                if (progress % 10f == 0) {
                    loadingTitle.setText(String.format("%s/100", String.valueOf(progress)));
                }
            }

            @Override
            public void onSingleSucceed(String imagPath, String fileKey, String url, String json) {
                loadingLayout.setVisibility(View.VISIBLE);
                loadingTitle.setText("正在保存封面图...");
                if ("user".equals(mCurrentType)) { // 用户封面图:member/mydata.html?do=modify , 传item=bg_pic;bg_pic=url
                    TreeMap<String, Object> parameter = new TreeMap<>();
                    parameter.put("item", "bg_pic");
                    parameter.put("bg_pic", url);
                    postSaveCover("member/mydata.html?do=modify", parameter, url);
                } else if ("pet".equals(mCurrentType)) {
                    TreeMap<String, Object> parameter = new TreeMap<>();
                    parameter.put("pid", mCurrentId);
                    parameter.put("bg_pic", url);
                    postSaveCover("member/pet/main.html?do=saveSignature", parameter, url);
                }
            }

            @Override
            public void onSingleFailed(String imagPath, String fileKey, int errorCode, String errorMsg) {
                // The overlay is hidden, so the message is also shown as a toast.
                loadingLayout.setVisibility(View.INVISIBLE);
                loadingTitle.setText("保存失败，请重试~");
                showToast("保存失败，请重试~");
            }
        });
        uploadFileBean.startUpload();
    }

    /**
     * The endpoint url is also used as the request tag, and the posted parameters are those built
     * in onSingleSucceed.
     */
    private void postSaveCover(String url, TreeMap<String, Object> parameter, String coverUrl) {
        new HttpRequest.Builder(getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean bean) {
                loadingLayout.setVisibility(View.INVISIBLE);
                finish();
                return false;
            }

            @Override
            public boolean onError(String tag, ReponseResultBean bean) {
                // On error the overlay is hidden but the screen stays open, so the user can pick a
                // picture again.
                loadingLayout.setVisibility(View.INVISIBLE);
                return super.onError(tag, bean);
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                // Hides the overlay once the request ends, whatever its outcome.
                loadingLayout.setVisibility(View.INVISIBLE);
            }
        }).setRequestTag(url).setParameters(parameter).setUrl(url).builder().httpPost();
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected boolean isCompressImage() {
        return true;
    }

    @Override
    public void uploadComplete(String json, List<UploadFileBean> lists) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The exit animation is set again here, as well as in finish, so it is applied on destroy
        // too.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }
}
