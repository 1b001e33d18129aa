/*
 * Gathers files into a list of UploadFileBean items, uploads every item that has not yet
 * succeeded, and reports progress to an IUploadView. Items are added first from paths or as
 * ready-made beans. start() then makes this presenter the listener of each pending bean and starts
 * it. Each bean's success or failure callback recounts the whole list, reports the running count,
 * and reports completion once succeeded plus failed items equal the list size. The list is the
 * only shared state, and all counts are rebuilt from it on every callback.
 */
package com.allavio.mall.common.upload_news.mvp;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.IUploadView;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter extends BaseFilePresenter implements OnSingleFileUploadListener {
    /**
     * Lint-checked set of the four status ints; source retention means it is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UP_STATUS_PRE, UP_STATUS_ING, UP_STATUS_SUCCEED, UP_STATUS_FAILED})
    public @interface UploadStatus{};
    public static final int UP_STATUS_PRE = 0;//未上传
    public static final int UP_STATUS_ING = 1;//上传中
    public static final int UP_STATUS_SUCCEED = 2;//上传成功
    public static final int UP_STATUS_FAILED = 3;//上传失败

    //上传对象数据集
    private final List<UploadFileBean> uploadBeans;
    /**
     * Required by start(), which throws if it is null.
     */
    private final IUploadView iUploadView;

    public UploadPresenter(IUploadView iUploadView){
        this.iUploadView = iUploadView;
        uploadBeans = new ArrayList<>();
    }

    /**
     * 清空所有文件
     */
    public void clearBeans(){
        uploadBeans.clear();
    }

    /**
     * 添加文件
     * @param imagePaths
     */
    public void addBeans(List<String> imagePaths){
        if(imagePaths == null || imagePaths.isEmpty()){
            return;
        }
        for (String imagePath : imagePaths) {
            addBean(imagePath);
        }
    }

    /**
     * Skips empty or missing paths. Otherwise the upload type is taken from the file: video is
     * checked before picture, and anything else becomes "all".
     */
    public void addBean(String imagePath){
        if(TextUtils.isEmpty(imagePath)){
            log("上传文件路径为空");
            return;
        }
        File file = new File(imagePath);
        if(!file.exists()){
            log("上传文件不存在："+imagePath);
            return;
        }
        UploadFileBean bean = new UploadFileBean(file);

        //设置上传类型
        if(isVideo(file)){
            bean.setType("video");
        }else if(isPicture(file)){
            bean.setType("pic");
        }else{
            bean.setType("all");
        }
        uploadBeans.add(bean);
    }

    /**
     * The given type goes straight into the bean with no check against the file's real kind.
     */
    public void addBean(String imagePath, String type){
        if(TextUtils.isEmpty(imagePath)){
            log("上传文件路径为空");
            return;
        }
        File file = new File(imagePath);
        if(!file.exists()){
            log("上传文件不存在："+imagePath);
            return;
        }
        UploadFileBean bean = new UploadFileBean(file, type);
        uploadBeans.add(bean);
    }

    /**
     * Adds the bean as given, with no path, existence or duplicate check.
     */
    public void addBean(UploadFileBean uploadFileBean){
        uploadBeans.add(uploadFileBean);
    }

    /**
     * Same as the two-argument form, and also sets the bean's UpLoadType.
     */
    public void addBean(String imagePath,String type, HttpMediaRequset.UpLoadType upLoadType){
        if(TextUtils.isEmpty(imagePath)){
            log("上传文件路径为空");
            return;
        }
        File file = new File(imagePath);
        if(!file.exists()){
            log("上传文件不存在："+imagePath);
            return;
        }
        UploadFileBean bean = new UploadFileBean(file, type);
        bean.setUpLoadType(upLoadType);

        uploadBeans.add(bean);
    }

    /**
     * 检测上传数据、启动上传
     */
    public void start(){
        if(iUploadView == null){
            throw new NullPointerException("请先绑定IUploadView！");
        }
        // With no items the view gets a complete call of 0 of 0. The loop below then runs zero
        // times.
        if(uploadBeans.isEmpty()){
            iUploadView.onUploadComplete(0,0);
        }
        //上传总数
        int total = uploadBeans.size();
        UploadFileBean item;
        for (int i=0;i<total;i++) {
            item = uploadBeans.get(i);
            // Items that already succeeded are skipped, so calling start() again re-sends only
            // unfinished or failed items.
            if(item.isUploadSucceed()){
                continue;
            }
            //监听
            item.setOnSingleFileUploadListener(this);
            //上传
            item.startUpload();
            // The position is the index in the full list, so skipped items leave gaps in the
            // positions reported.
            iUploadView.onStartUpload(item.getId(), i, total);
        }
    }

    /**
     * 监听器
     */
    @Override
    public void onSingleSucceed(String id, String originFilePath, String url, String thumb) {
        // Success and failure both lead to the same recount of the whole list.
        callBackUploadProgress(id, originFilePath);
    }

    @Override
    public void onSingleFailed(String id, String originFilePath, int errorCode, String msg) {
        callBackUploadProgress(id, originFilePath);
    }

    @Override
    public void onSingleProgress(String id, String originFilePath, long total, long current, float progress) {
        //暂不处理
    }

    /**
     * Example: with 3 items, 2 succeeded and 1 failed, the view gets onUploadSucceed(id, path, 2,
     * 3) and then onUploadComplete(2, 3). While any item is neither succeeded nor failed the sum
     * stays below total and no completion is sent.
     */
    private void callBackUploadProgress(String id, String originFilePath){
        //上传总数
        int total = uploadBeans.size(),
                complete = 0, failed = 0;
        for (UploadFileBean uploadBean : uploadBeans) {
            if(uploadBean.isUploadSucceed()){
                complete++;
                continue;
            }
            if(uploadBean.isFailed()){//失败
                failed++;
            }
        }
        iUploadView.onUploadSucceed(id, originFilePath, complete, total);
        if(complete + failed == total){//成功+失败 = 总数
            iUploadView.onUploadComplete(complete, total);
        }
    }

    public boolean isEmpty(){
        return uploadBeans.isEmpty();
    }
    public int getSize(){
        return uploadBeans.size();
    }
    //筛选已经上传成功的对象
    public List<UploadFileBean> filterUploadedSucceed(){
        List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        for (UploadFileBean uploadBean : uploadBeans) {
            if(uploadBean.isUploadSucceed()){
                uploadFileBeans.add(uploadBean);
            }
        }
        return uploadFileBeans;
    }
}
