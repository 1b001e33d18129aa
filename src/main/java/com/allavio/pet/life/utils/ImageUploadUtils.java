/*
 * Starts uploads for the chosen images that need one and keeps the publish adapter's rows in step.
 * Each upload gets a listener that, on progress and on success, finds the adapter row whose path
 * equals the upload's url and asks the adapter to rebind it; the start and failure callbacks do
 * nothing.
 */
package com.allavio.pet.life.utils;

import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.upload.OnImageUploadListener;
import com.allavio.pet.life.publish.app.adapter.PublishImageAdapter;

import java.util.List;

import org.json.JSONObject;

public class ImageUploadUtils {

    public static void startUpload(List<EntityChooseImage> mData, PublishImageAdapter imageAdapter){
        // A null or empty list starts nothing.
        if(mData==null||mData.isEmpty()){
            return;
        }
        for (EntityChooseImage entityChooseImage : mData) {
            if(entityChooseImage.isNeedUpload()){
                entityChooseImage.setPostResult(new OnImageUploadListener() {
                    @Override
                    public void uploadStart(String url) {
                    }
                    @Override
                    public void uploading(String url, long len1, long len2, boolean isResume) {
                        refreshItemProgress(url, imageAdapter);
                    }

                    @Override
                    public void uploadSucceed(String url, JSONObject jsonObject) {
                        refreshItemProgress(url, imageAdapter);
                    }

                    @Override
                    public void uploadFailed(String url, String msg) {

                    }
                });
                entityChooseImage.startUpload();
            }
        }
    }

    private static void refreshItemProgress(String url, PublishImageAdapter imageAdapter){
        // Searches the adapter's own list rather than the list given to startUpload, matching by
        // path; only the first matching row is refreshed, so a duplicate path leaves later rows
        // unrefreshed.
        List<EntityChooseImage> mData = imageAdapter.getData();
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            EntityChooseImage entityChooseImage = mData.get(i);
            if(url.equals(entityChooseImage.getPath())){
                imageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

}
