/*
 * Keeps a service item's id and type, passes name and description edits from text fields to
 * overridable hooks, and uploads a list of files one at a time. startUpload finds the first file
 * not yet uploaded, registers this presenter as its listener and starts it. onSingleSucceed calls
 * startUpload again with the stored list, so files go up in sequence until none are left, and then
 * onUploadComplete(true) fires. A single failure ends the chain with onUploadComplete(false). The
 * hook methods do nothing here; subclasses override them to store values and refresh the view.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.allavio.bone.shop.service.newservice.mvp.view.IBaseShopServiceView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.MLog;

import java.util.List;

/**
 * 用来处理服务商品编辑相关接口的公共部分
 */
public abstract class BaseShopServicePresenter<V extends IBaseShopServiceView> extends BaseEpetPresenter<V>
        implements OnSingleFileUploadListener{
    //添加图片最多的数量
    public final int maxDescPhotoSize = 9;
    //服务商品的ID
    protected String mServiceId;
    //服务商品的类型
    protected String type;
    //正在上传的文件集合
    private List<UploadFileBean> uploadBeans;
    //服务商品名称的输入监听
    public final TextWatcher serviceNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The value is stored before the check runs, so checkPostAvailable sees the text just
            // typed.
            setServiceName(editable.toString());
            checkPostAvailable();
        }
    };

    /**
     * 服务商品说明的输入监听
     */
    public final TextWatcher serviceDescTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same order as the name watcher: store the description first, then re-check whether
            // the form can be submitted.
            setServiceDesc(editable.toString());
            checkPostAvailable();
        }
    };


    /**
     * 设置服务商品的ID
     * @param serviceId 服务商品的ID
     */
    public void setServiceId(String serviceId){
        mServiceId = serviceId;
    }

    /**
     * 获取服务商品的ID
     * @return 服务商品的ID
     */
    public String getServiceId(){
        return mServiceId;
    }

    /**
     * 设置服务商品类型
     * @param type 服务商品类型
     */
    public void setType(String type){
        this.type = type;
    }

    /**
     * 获取服务商品类型
     * @return 服务商品类型
     */
    public String getType(){
        return this.type;
    }

    /**
     * 开始处理文件上传任务
     * @param allBeans 需要上传的所有文件的集合
     */
    public void startUpload(List<UploadFileBean> allBeans){
        // A null or empty list still reports success, so the caller gets one completion callback
        // even when there is nothing to upload.
        if(null == allBeans || allBeans.isEmpty()){
            //没有需要上传的文件
            onUploadComplete(true);
            return;
        }
        //将要上传的文件集合交给管理变量
        uploadBeans = allBeans;
        int size = allBeans.size();
        boolean isCompleted = true;
        UploadFileBean bean;
        // The loop stops at the first bean that has not succeeded. For example, with [uploaded,
        // pending, pending] only the second one starts. The third waits until onSingleSucceed
        // calls this method again and the scan skips both finished beans.
        for (int i = 0; i < size; i++) {
            bean = allBeans.get(i);
            if(bean.isUploadSucceed()){
                //文件已经上传成功，跳过
                continue;
            }
            //找到一个未上传的文件，设置回调监听，并开始上传
            //必须所有文件上传成功，才能接着下一步
            isCompleted = false;
            // The listener must be set before startUpload so this presenter's onSingleSucceed and
            // onSingleFailed receive this bean's events.
            bean.setOnSingleFileUploadListener(this);
            bean.startUpload();
            break;
        }
        //上传完毕后，修改回调信息，通知调用方
        if(isCompleted){
            //所有的文件都被上传成功了
            onUploadComplete(true);
        }
    }

    /**
     * 文件上传的进度
     * @param filePath 上传的本地文件的路径
     * @param fileName 上传的文件的文件名
     * @param currentSize 当前上传的文件大小
     * @param totalSize 总的上传的文件大小
     * @param percent  上传进度百分比
     */
    @Override
    public void onSingleProgress(String filePath, String fileName, long currentSize, long totalSize, float percent) {
        //处理上传进度百分比
        if(percent % 10 == 0){
            // percent is a float, so the view refreshes only when it is an exact multiple of 10.
            // For example, 30.0 triggers a refresh and 35.5 does not.
            notifyDescPhotosAdapter();
        }
    }

    /**
     * 某个文件上传成功后的回调
     * @param filePath 上传的本地文件的路径
     * @param fileName 上次的文件的文件名
     * @param key      文件服务器中的文件名
     * @param response 请求结果描述
     */
    @Override
    public void onSingleSucceed(String filePath, String fileName, String key, String response) {
        //继续上传下一个未上传的文件
        startUpload(uploadBeans);
    }

    /**
     * 某个文件上传失败
     * @param filePath 上传的本地文件路径
     * @param fileName 上传的文件的文件名
     * @param code     上传错误代号
     * @param message  错误信息
     */
    @Override
    public void onSingleFailed(String filePath, String fileName, int code, String message) {
        // A failure does not call startUpload again, so beans after the failed one are not
        // started.
        onUploadComplete(false);
    }

    /**
     * 所有的文件上传操作都结束了的回调
     * @param isSucceed 是否所有的文件都上传成功了，true-全部成功或者没有文件需要上传，false-有文件上传失败
     */
    public void onUploadComplete(boolean isSucceed){
        // The base version only logs the result; subclasses override it to update the view.
        MLog.d("上传操作结束："+isSucceed);
    }

    //去执行刷新描述刷新界面的时候调用（传递数据，然后调用doAdapter.notify函数或者其他处理界面刷新）
    public void notifyDescPhotosAdapter(){

    }

    //设置服务名称改变后
    public void setServiceName(String name){

    }

    //服务说明改变了
    public void setServiceDesc(String desc){

    }

    //检测是否能够请求提交数据
    public void checkPostAvailable(){

    }
}
