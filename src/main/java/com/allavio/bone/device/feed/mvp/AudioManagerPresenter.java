/*
 * Drives the feeder's audio list screen by asking BaseFeedModel to list, save, select or delete
 * clips and passing each reply to the IAudioManagerView. Listing sends the shared mParams, while
 * save, select and delete send a cloneParams() copy, so keys the model adds never reach mParams.
 * Those three writes show loading in onStart and hide it in onComplete.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.bean.audio.AudioBean;
import com.allavio.bone.device.feed.mvp.contract.IAudioManagerView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;

public class AudioManagerPresenter extends BaseDevicePresenter<BaseFeedModel, IAudioManagerView> {

    public AudioManagerPresenter() {
        super(new BaseFeedModel());
    }

    /**
     * AudioHttpRequest
     */
    public void httpRequestAudioData(){
        mModel.httpAudioList(mParams, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {
                JSONObject jsonObject = JSON.parseObject(obj.getData());
                // An empty data object stops here, so the view gets neither the edit flag nor a
                // list; when present, a missing can_operate reads as false through
                // getBooleanValue.
                if(JSONHelper.isEmpty(jsonObject)){
                    return false;
                }

                //展示编辑按钮
                getView().handledAddAudio(jsonObject.getBooleanValue("can_operate"));
                //1.获取分页数据
                PaginationBean page = obj.getPagination();
                //2.生成集合对象
                final ArrayList<AudioBean> listBean = new ArrayList<>();
                // The "list" array is parsed into AudioBean items in listBean, which then reaches
                // the view together with the server's pagination.
                JSONHelper.parseArray(listBean, true, jsonObject.getJSONArray("list"), AudioBean.class);

                //处理结果
                getView().handledItemData(listBean, page);
                return false;
            }
        });
    }

    /**
     * path is never sent to the server. It is only passed back to handledSaveSucceed on both
     * success and error. The length goes as text, e.g. 3200 becomes "3200".
     */
    public void httpPostAudioSave(String path, String audioSrc, long audioLength){
        mModel.httpAudioSave(audioSrc, String.valueOf(audioLength), cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {
                getView().handledSaveSucceed(true, path);
                return false;
            }

            @Override
            public boolean onError(String type, ReponseResultBean obj) {
                // Failure reaches the view first, and the method then still returns whatever the
                // base onError decides.
                getView().handledSaveSucceed(false, path);
                return super.onError(type, obj);
            }
        });
    }

    /**
     * On success the reply is not applied to the list. It is parsed into a BaseLoadingBean of type
     * feed_audio_save and shown as a synchronization dialog.
     */
    public void httpPostAudioCheck(String id){
        mModel.httpAudioSelect(id, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {

                //读取同步动画消息
                final BaseLoadingBean params = new BaseLoadingBean("feed_audio_save");
                params.parse(obj.getData());
                params.setTitle("正在保存");
                getView().showSynchronizationDataDialog(params);
                return false;
            }
        });
    }

    public void httpDeleteAudioById(String audioIds){
        mModel.httpAudioDelete(audioIds, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String type) {
                super.onStart(type);
                getView().showLoading();
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean obj) {
                // The view gets the response's own isSuccess flag rather than a fixed true.
                getView().showToast(obj.getMessage());
                getView().handledDeleteSucceed(obj.isSuccess());
                return false;
            }
        });
    }
}
