/*
 * Drives the profile settings screen. It loads the member's data, saves single edited fields, and
 * handles picking and uploading an avatar or background image. The loaded UserDataBean is kept in
 * a field. An image upload writes the returned path into it and then saves that path through the
 * same single-field update used for text edits. The two photo listeners are public so the screen
 * can hand them to SelectPhotoHelper.
 */
package com.allavio.mall.personal.app.mvp.presenter.setting;

import android.Manifest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.HttpUploadCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.pet.SelectPhotoHelper;
import com.allavio.mall.personal.app.mvp.bean.setting.UserDataBean;
import com.allavio.mall.personal.app.mvp.contract.ISettingContract;
import com.allavio.permiss.helper.Android13Helper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class SettingPresenter  extends BaseEpetPresenter<ISettingContract.View> {
    //头像
    public final String keyPhoto="avatar";
    //背景
    public final String keyFace="bg_pic";
    //昵称
    public final String keyNickName="nickname";
    //个性签名
    public final String keySign="signature";
    //性别
    public final String keySex="gender";
    //生日
    public final String keyBirthday="birth";
    //常居住地
    public final String keyAddress="area";



    /**
     * Null until the user data request succeeds and parses. The upload callback checks for null
     * before writing into it.
     */
    private UserDataBean mUserDataBean;

    public String[] getPermission() {
        // Copies the array into an ArrayList so CAMERA can be added to whatever storage
        // permissions Android13Helper returns, then turns it back into an array.
        List<String> listPermissions=new ArrayList<>(Arrays.asList(Android13Helper.getExternalPermission()));
        listPermissions.add(Manifest.permission.CAMERA);
        return listPermissions.toArray(new String[0]);
    }

    public UserDataBean getUserDataBean() {
        return mUserDataBean;
    }

    /**
     * 初始化接口获取请求数据
     */
    public void httpRequestUserData(){
       final String url="member/mydata.html";
        doGet(url, url, null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject dataJson = JSON.parseObject(bean.getData());
                // The member data sits under mydata and is mapped onto UserDataBean. If it is
                // absent, the field becomes null and initUserData is not called.
                mUserDataBean = JSON.parseObject(dataJson.getString("mydata"), UserDataBean.class);
                if (null!=mUserDataBean){
                    getView().initUserData(mUserDataBean);
                }
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }


    /**
     * 更新数据
     * @param updateKey
     * @param updateValue
     */
    public void httpPostUpdateMessage(final String updateKey,final String updateValue){
        final String url="member/mydata.html?do=modify";
        // Each request updates one field. item names the field, and the same key carries the new
        // value. For example, key nickname with value Tom sends item=nickname and nickname=Tom.
        TreeMap<String,Object> treeMapData=new TreeMap<>();
        treeMapData.put("item",updateKey);
        treeMapData.put(updateKey,updateValue);
        doPost(url, url, treeMapData, getView().getRxLifecycle(),
                new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The view receives the key that was saved, not a server message, so it can tell
                // which field changed.
                getView().updateSucceed(updateKey);
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    /**
     * Shows the local avatar at once, before the upload finishes, then uploads it with mode
     * avatar. The compression, crop and failure callbacks are left empty.
     */
    public SelectPhotoHelper.OnSelectPhotoListener onSelectPhotoListener=new SelectPhotoHelper.OnSelectPhotoListener() {
        @Override
        public void selectSucceed(String localImage) {
            String type="avatar";
            getView().selectedPhoto(localImage);
            httpUploadPhoto(localImage,type);
        }

        @Override
        public void startCompress() {

        }

        @Override
        public void startCorp() {

        }

        @Override
        public void selectFailed(int selectStatus) {

        }
    };

    /**
     * Follows the same flow as the avatar listener, but for the background: it uses
     * selectedFaceImage and mode bg_pic.
     */
    public SelectPhotoHelper.OnSelectPhotoListener onSelectFaceListener=new SelectPhotoHelper.OnSelectPhotoListener() {
        @Override
        public void selectSucceed(String localImage) {
            String type="bg_pic";
            getView().selectedFaceImage(localImage);
            httpUploadPhoto(localImage,type);
        }

        @Override
        public void startCompress() {

        }

        @Override
        public void startCorp() {

        }

        @Override
        public void selectFailed(int selectStatus) {

        }
    };

    /**
     * Uploads the file under the form key file. mode is never sent to the server; it only decides
     * which field the returned path is saved to.
     */
    private void httpUploadPhoto(final String localImage,final String mode){
       String url="upload/main.html";
        final String uploadKey="file";
        TreeMap<String,File> fileHashMap=new TreeMap<String,File>(){
            {
                put(uploadKey,new File(localImage));
            }
        };
        TreeMap<String,Object> parameters=new TreeMap<String,Object>(){
            {
                put("type","");
            }
        };
        new HttpRequest.Builder(getView().getRxLifecycle()).setUrl(url).setFileMap(fileHashMap).setParameters(parameters)
                .setUploadCallback(new HttpUploadCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        JSONObject dataJson = JSON.parseObject(bean.getData());
                        // The server returns the stored path under src. It is written into the
                        // cached bean when one exists, then saved with httpPostUpdateMessage. That
                        // is a second request, which calls updateSucceed with the field key.
                        String imagePath=dataJson.getString("src");
                        // Any mode other than avatar or bg_pic uploads the file but saves nothing.
                        if ("avatar".equals(mode)){
                            if (null!=mUserDataBean)
                                mUserDataBean.setAvatar(imagePath);
                            httpPostUpdateMessage("avatar",imagePath);
                        }else if ("bg_pic".equals(mode)){
                            if (null!=mUserDataBean){
                                mUserDataBean.setBg_pic(imagePath);
                            }
                            httpPostUpdateMessage("bg_pic",imagePath);
                        }
                        return false;
                    }

                    @Override
                    public void onProgress(File file, long current, long total, float percent, int current_file, int total_file) {

                    }

                    @Override
                    public void onCancel(String url) {

                    }

                    // Upload errors cause no view update here.
                    @Override
                    public boolean onError(String url, ReponseResultBean bean) {
                        return false;
                    }
                }).builder().upload();
    }



    @Override
    public void destroy() {

    }
}
