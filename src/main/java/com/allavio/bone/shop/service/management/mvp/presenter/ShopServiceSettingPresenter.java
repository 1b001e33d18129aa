/*
 * Backs the shop basic-settings screen: it loads the shop's basic info into one shared
 * ShopServiceBasicBean, turns a picked map point into area and detail text, uploads newly added
 * photos, and posts the edited fields back. bindShopId must run before httpRequestShopBasic,
 * because it puts shop_id into paramMap, and the save request later reuses and extends that same
 * map. Photo uploads form a chain. startUpload begins the first image that has not yet been
 * uploaded, and each success callback calls startUpload again. Photos therefore upload one at a
 * time until none is pending, and then onUploadComplete refreshes the image adapter.
 */
package com.allavio.bone.shop.service.management.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicBean;
import com.allavio.bone.shop.service.management.bean.setting.ShopServiceBasicImageBean;
import com.allavio.bone.shop.service.management.mvp.view.ShopServiceSettingView;
import com.allavio.mall.common.android.adapter.BaseRecyclerAdapter;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.UploadImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopServiceSettingPresenter extends BaseEpetPresenter<ShopServiceSettingView> implements OnSingleFileUploadListener {

    /**
     * Single source of truth for the form; every request and view refresh below reads or writes
     * this bean rather than keeping its own copy.
     */
    public final ShopServiceBasicBean basicBean = new ShopServiceBasicBean();
    /**
     * Only position 0 reacts, and only when the entry there is not an image (the add slot). The
     * album is opened with the remaining capacity out of 9. For example, getImageSize() of 4 gives
     * openAlbum(5), and 9 or more opens nothing.
     */
    public final BaseRecyclerAdapter.OnItemClickListener onItemClickListener = (itemView, pos) -> {
        if(0 == pos){
            //启动相册
            ShopServiceBasicImageBean imageBean = basicBean.getImageBean(pos);
            if(imageBean != null && !imageBean.isImage()){
                //启动添加照片，最多9张
                pos = 9 - basicBean.getImageSize();
                if(pos > 0){
                    getView().openAlbum(pos);
                }
            }
        }
    };
    /**
     * Same logic as onItemClickListener, in the listener form used by BaseQuickAdapter-based
     * lists.
     */
    public final OnItemClickListener onItemClickListener_ = (adapter, itemView, pos) -> {
        if(0 == pos){
            ShopServiceBasicImageBean imageBean = basicBean.getImageBean(pos);
            if(imageBean != null && !imageBean.isImage()){
                //启动添加照片，最多9张
                pos = 9 - basicBean.getImageSize();
                if(pos > 0){
                    getView().openAlbum(pos);
                }
            }
        }
    };
    /**
     * The photo is removed only after the user confirms in the dialog, and the adapter is then
     * refreshed from the bean's updated list.
     */
    public final UploadImageView.OnClickDeleteListener onClickDeleteListener = (pos, view) -> {
        EpetDialog.showConfirmDialogIcon(getView().getContext(), "确定要删除该图片吗？", (epetDialog, view1) -> {
            basicBean.deletePhotos(pos);
            getView().notifyImageAdapter(basicBean.getPhotos_());
            return true;
        });
    };

    public ShopServiceSettingPresenter() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Shared by the load and save requests; TreeMap keeps the keys sorted, and later puts
     * overwrite earlier values for the same key.
     */
    private final TreeMap<String , Object> paramMap = new TreeMap<>();
    public void bindShopId(String shopId){
        basicBean.setShopId(shopId);
        paramMap.put("shop_id", shopId);
    }
    //请求店铺基础信息
    public void httpRequestShopBasic(){
        // Callback parses the data payload into basicBean and hands the filled bean to the view.
        doGet("merchant/shop.html?do=basicEdit", "merchant/shop.html?do=basicEdit", paramMap, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                List<Map.Entry<String , Map<String ,String>>> entryList = new ArrayList<>();
                basicBean.parse(jsonObject);
                getView().handledBasic(basicBean);
                return false;
            }
        });
    }
    /**
     * Reused across calls; each call overwrites lng, lat and address, so no stale keys build up.
     */
    private final TreeMap<String , Object> paramLocationMap = new TreeMap<>();
    public void httpLocationInfo(String lng, String lat, String address){
        paramLocationMap.put("lng", lng);
        paramLocationMap.put("lat", lat);
        paramLocationMap.put("address", address);
        doGet("shop/main.html?do=getLocationInfo", "shop/main.html?do=getLocationInfo", paramLocationMap, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject jsonObject = JSON.parseObject(result.getData());
                JSONArray jsonArray = jsonObject.getJSONArray("params");
                String addressArea = "";
                String addressDetail = "";
                // The null check sits in the loop condition, so a missing "params" array skips the
                // loop and both texts stay empty.
                for(int i=0; jsonArray != null && jsonArray.size() > 0 && i < jsonArray.size(); i++){
                    JSONObject cellJson = jsonArray.getJSONObject(i);
                    String paramName = cellJson.getString("param_name");
                    // Every param's param_value is stored in the bean's location map under its
                    // param_name, for use beyond the two display texts.
                    basicBean.getParamLocationMap().put(paramName, cellJson.getString("param_value"));
                    // The default_value of the "lng_lat" entry becomes the area text, and that of
                    // "address" becomes the detail text; if several match, the last one wins.
                    if("lng_lat".equals(paramName)){
                        addressArea = cellJson.getString("default_value");
                    }
                    if("address".equals(paramName)){
                        addressDetail = cellJson.getString("default_value");
                    }
                }
                // Coordinates are stored joined by an underscore, e.g. lng "104.06" and lat
                // "30.67" give "104.06_30.67".
                basicBean.setLng_lat(lng + "_" + lat);
                basicBean.setAddressArea(addressArea);
                basicBean.setAddressDetail(addressDetail);
                getView().notifyLocation(addressArea, addressDetail);
                return false;
            }
        });
    }
    //提交保存服务内容
    public void httpPostSaveSetting(){
        // Validation runs first; on failure the bean's checkResult message is shown and nothing is
        // sent.
        if(!basicBean.checkAvailable()){
            getView().showToast(basicBean.checkResult);
            return;
        }
        // Written again here because paramMap already holds it from bindShopId; this puts the
        // bean's current value over it.
        paramMap.put("shop_id", basicBean.getShopId());//店铺ID
        paramMap.put("shop_name", basicBean.getShopName());//店铺名称
        paramMap.put("shop_desc", basicBean.getShopDesc());//宠物店简介
        paramMap.put("show_place", basicBean.getAddressArea());//所在区域
        paramMap.put("address", basicBean.getAddressDetail());//详细地址
        paramMap.put("lng_lat", basicBean.getLng_lat());//经纬度
        paramMap.put("photos", basicBean.getDescUrls());//宠物店照片
        paramMap.put("phone", basicBean.getPhone());//联系电话
        paramMap.put("daily_max", basicBean.getDailyMax());//单日最多接待宠物数量
        // On success the screen closes; no other state is changed here.
        doPost("merchant/shop.html?do=basicSave", "merchant/shop.html?do=basicSave", paramMap, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                //保存成功后关闭当前页面
                getView().finishView();
                return false;
            }
        });
    }
    //添加新图片并上传
    public void addPhotos(List<String> urls){
        // The list is shown before uploading so new photos appear at once; the upload chain then
        // walks the same list.
        basicBean.addPhotos(urls);
        getView().notifyImageAdapter(basicBean.getPhotos_());
        startUpload(basicBean.getPhotos_());
    }
    //开始从上到下依次上传
    public void startUpload(List<ShopServiceBasicImageBean> basicImages){
        // An empty or null list counts as a finished, successful upload, so the adapter still gets
        // refreshed.
        if(basicImages == null || basicImages.isEmpty()){
            //如果上传为空才回调更新数据
            onUploadComplete(true);
            return;
        }
        boolean isNothing = true;
        for(int i=0; i<basicImages.size(); i++){
            ShopServiceBasicImageBean cellBean = basicImages.get(i);
            // Non-image entries (such as the add slot) and already uploaded ones are passed over.
            if(!cellBean.isImage()){
                continue;
            }
            if(cellBean.isUploadSucceed()){
                continue;
            }
            isNothing = false;
            // This presenter is registered as the listener, so the callbacks below drive the next
            // step of the chain.
            cellBean.setOnSingleFileUploadListener(this);
            cellBean.startUpload();
            // Stops after starting one upload, which keeps uploads sequential; onSingleSucceed
            // resumes the scan.
            break;
        }
        // Reached with true when every image was already uploaded, which ends the chain.
        if(isNothing){
            onUploadComplete(true);
        }
    }
    /**
     * Called with true when nothing is left to upload and with false on the first failure; in both
     * cases it only logs and refreshes the images.
     */
    public void onUploadComplete(boolean isSucceed){
        MLog.d("上传操作结束，是否全部上传完成=" + isSucceed);
        getView().notifyImageAdapter(basicBean.getPhotos_());
    }
    @Override
    public void onSingleProgress(String path, String url, long uploadSize, long totalSize, float rate) {
        // Float modulo, so the adapter refreshes only at exact multiples of 10. For example, 30.0
        // refreshes and 35.5 does not.
        if(rate % 10 == 0){
            //如果进度是10的倍数更新一次进度
            getView().notifyImageAdapter(basicBean.getPhotos_());
        }
    }
    @Override
    public void onSingleSucceed(String path, String url, String newUrl, String response) {
        //上传完成继续上传下一个
        startUpload(basicBean.getPhotos_());
    }
    @Override
    public void onSingleFailed(String path, String url, int code, String error) {
        // A failure ends the chain, so later pending images are not started until startUpload is
        // called again.
        onUploadComplete(false);
    }
}
