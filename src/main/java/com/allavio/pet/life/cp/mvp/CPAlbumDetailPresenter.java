/*
 * Loads a CP album's details with a GET request, turns the JSON into an AlbumDetailBean of month
 * entries and recent-upload logs, and hands it to the view. It also posts an uploaded picture back
 * for a given month, and passes per-file upload progress to the view by list position. Request
 * parameters come from the Intent extras through initParam and can be extended with addParam, and
 * albumUpload reads "pid" from them. For image uploads, the caller sets the position with
 * setUploadImagePosition before calling startUploadImage, which maps the file path to that
 * position. The upload callbacks then look up the position by their tag and ignore any tag that is
 * not in the map.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumDetailBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumLogDataBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumMonthBean;
import com.allavio.pet.life.cp.bean.albumdetail.AlbumMonthImageBean;
import com.allavio.pet.life.cp.mvp.iview.ICPAlbumDetailView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * CP相册详情的数据处理类
 */
public class CPAlbumDetailPresenter extends BaseEpetPresenter<ICPAlbumDetailView> implements OnSingleFileUploadListener {

    public static final String LOAD_DATA_TYPE_INIT = "init";
    public static final String LOAD_DATA_TYPE_FRONT = "front";
    public static final String LOAD_DATA_TYPE_NEXT = "next";
    /**
     * Query parameters shared by getAlbumDetail and albumUpload. They are filled from the Intent
     * extras and from addParam, and a later put with the same key replaces the earlier value.
     */
    private final TreeMap<String, Object> mParam = new TreeMap<>();
    /**
     * Maps an upload path to its position in the album list. An entry is added in startUploadImage
     * and removed on success or failure, so a path stays mapped only while its upload is pending.
     */
    private final HashMap<String, Integer> mUploadImagePositionMap = new HashMap<>();

    /**
     * Index into the album list that the next startUploadImage call reads; only
     * setUploadImagePosition changes it.
     */
    private int mUploadImagePosition;

    @Override
    public void destroy() {

    }

    public void initParam(Intent intent){
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()){
                for(String key : bundle.keySet()){
                    // Every extra is read as a string. Bundle.getString returns null when a key's
                    // value is not a String, so such a key is stored with a null value.
                    mParam.put(key, bundle.getString(key));
                }
            }
        }
    }

    /**
     * 获取CP相册的详情
     * @param type 请求类型
     */
    public void getAlbumDetail(String type){
        String url_path = "cp/interact.html?do=AlbumDetail";
        // The request type ("init", "front" or "next") is doGet's first argument, and the
        // callback's type is forwarded unchanged to handlerAlbumDetail so the view can tell the
        // responses apart.
        doGet(type, url_path, mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String type, ReponseResultBean bean) {

                AlbumDetailBean albumDetailBean = new AlbumDetailBean();

                String json = bean.getData();
                // When the data is empty or "{}", nothing is parsed and the view gets no
                // handlerAlbumDetail call for this success.
                if(!TextUtils.isEmpty(json) && !"{}".equals(json)){

                    //解析返回的数据
                    JSONObject jsonObject = JSON.parseObject(json);

                    //设置CP值的文本
                    albumDetailBean.setCp_value(jsonObject.getString("cp_value"));

                    //设置 共同成长月余的文本
                    albumDetailBean.setTotal_month(jsonObject.getString("total_month"));

                    //设置 相册的年份集合数据
                    ArrayList<String> years = (ArrayList<String>) JSON.parseArray(jsonObject.getString("years"),String.class);
                    albumDetailBean.setYears(years);

                    //解析 相册数据部分，并设置给实体bean
                    JSONArray albums = jsonObject.getJSONArray("album_data");
                    ArrayList<AlbumMonthBean> monthBeans = new ArrayList<>();
                    // A missing or empty album_data still gives the bean an empty list rather than
                    // null.
                    if(albums != null && albums.size() > 0){
                        int len = albums.size();
                        for (int i = 0; i < len; i++) {
                            AlbumMonthBean monthBean = new AlbumMonthBean(albums.getJSONObject(i));
                            // Records each month's index in album_data; for example, the third
                            // entry gets position 2.
                            monthBean.setPosition(i);
                            monthBeans.add(monthBean);
                        }
                    }
                    albumDetailBean.setMonthBeans(monthBeans);

                    //解析 最近上传图片的数据，并设置给实体bean
                    JSONArray last_album_list = jsonObject.getJSONArray("last_album_list");
                    ArrayList<AlbumLogDataBean> logDataBeans = new ArrayList<>();
                    // As with album_data, a missing or empty last_album_list leaves an empty list
                    // on the bean.
                    if(last_album_list != null && !last_album_list.isEmpty()){
                        int len = last_album_list.size();
                        for (int i = 0; i < len; i++) {
                            logDataBeans.add(new AlbumLogDataBean(last_album_list.getJSONObject(i)));
                        }
                    }
                    albumDetailBean.setLogDataBeans(logDataBeans);

                    //解析后，刷新界面
                    getView().handlerAlbumDetail(type, albumDetailBean);
                }
                return false;
            }

            @Override
            public boolean onError(String type, ReponseResultBean bean) {
                // On failure the view still gets a handlerAlbumDetail call for the same type, with
                // null in place of a parsed bean.
                getView().handlerAlbumDetail(type, null);
                return super.onError(type, bean);
            }
        });

    }

    /**
     * 相册上传图片
     * @param month 上传图片对应的月份
     * @param pic 图片路径
     */
    public void albumUpload(String month, String pic){
        // If the month or the picture is empty, no request is sent.
        if(TextUtils.isEmpty(month) || TextUtils.isEmpty(pic)){
            return;
        }
        String url = "cp/interact.html?do=AlbumUpload";
        // Expects pid to have been stored as a String, either from the Intent extras or through
        // addParam; it is null if never set.
        String pid = (String) mParam.get("pid");

        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pid", pid);
        params.put("pic", pic);
        params.put("month", month);

        // The URL is passed both as the request tag and as the path. On success the view is told
        // only that the image was sent, with no response data.
        doPost(url, url, params, getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String type, ReponseResultBean bean) {
                //请求成功，去通知界面
                getView().sendImageCallBack();
                return false;
            }

            @Override
            public boolean onError(String type, ReponseResultBean bean) {
                return super.onError(type, bean);
            }
        });

    }

    /**
     * Adds or replaces a parameter used by later getAlbumDetail requests and read by albumUpload.
     */
    public void addParam(String key, Object value){
        mParam.put(key, value);
    }

    @Override
    public void onSingleProgress(String type, String tag, long progress, long maxProgress, float percent) {
        // Progress for a tag not in the map is ignored, so only uploads started through
        // startUploadImage reach the view.
        if(!mUploadImagePositionMap.containsKey(tag)){
            return;
        }
        int position = mUploadImagePositionMap.get(tag);
        // Only exact multiples of 10 pass this test; for example, 30.0 is forwarded and 35.5 is
        // not. This thins the view updates to about eleven steps, from 0 to 100.
        if((percent % 10) == 0){
            getView().uploadImageNotifyData(position, percent, false, null);
        }


    }

    @Override
    public void onSingleSucceed(String type, String tag, String path, String netUrl) {
        if(!mUploadImagePositionMap.containsKey(tag)){
            return;
        }
        int position = mUploadImagePositionMap.get(tag);
        // Success reports 100 percent, finished true and the local path, then drops the mapping so
        // later callbacks for this tag are ignored.
        getView().uploadImageNotifyData(position, 100,true, path);
        mUploadImagePositionMap.remove(tag);
    }

    @Override
    public void onSingleFailed(String type, String tag, int code, String errorMsg) {
        if(!mUploadImagePositionMap.containsKey(tag)){
            return;
        }
        int position = mUploadImagePositionMap.get(tag);
        // Failure reports 0 percent and not finished, then drops the mapping as success does.
        getView().uploadImageNotifyData(position, 0,false, null);
        mUploadImagePositionMap.remove(tag);
    }

    /**
     * Precondition: setUploadImagePosition must already hold a valid index into albumDataBeanList.
     * The photo bean at that index gets the path and starts uploading with this presenter as its
     * listener, which routes its callbacks to the methods above. Uploading the same path twice
     * overwrites the earlier position.
     */
    public void startUploadImage(List<AlbumDataBean> albumDataBeanList, String path) {
        mUploadImagePositionMap.put(path, mUploadImagePosition);
        AlbumMonthImageBean albumMonthImageBean = albumDataBeanList.get(mUploadImagePosition).getMyPhoto();
        albumMonthImageBean.setUploadPath(path);
        albumMonthImageBean.startUpload(this);
    }

    public void setUploadImagePosition(int uploadImagePosition) {
        mUploadImagePosition = uploadImagePosition;
    }

    public int getUploadImagePosition() {
        return mUploadImagePosition;
    }
}
