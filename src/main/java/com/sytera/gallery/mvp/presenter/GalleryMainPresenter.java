/*
 * Backs the gallery home screen with three tabs: album list, latest photos and latest videos.
 * switchTable records the current tab and clears the other tabs' lists; httpRequestData and
 * httpRequestLoadMore then build a request for that tab. Media requests carry a "type" entry in
 * their extra map, so the success callback can route the response to the matching list and paging.
 * getSpanSize reads the list of the current tab, and no request is sent until bindUid gives a
 * non-empty uid.
 */
package com.sytera.gallery.mvp.presenter;

import android.text.TextUtils;

import com.sytera.gallery.bean.base.BaseGalleryBean;
import com.sytera.gallery.bean.detail.GalleryDetailBean;
import com.sytera.gallery.bean.detail.GalleryDetailMediaBean;
import com.sytera.gallery.bean.gallery.PhotoGalleryBean;
import com.sytera.gallery.mvp.GalleryModel;
import com.sytera.gallery.mvp.base.BaseGalleryPresenter;
import com.sytera.gallery.mvp.contract.IGalleryMainContract;
import com.allavio.mall.common.network.bean.PaginationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册首页的逻辑实现
 */
public class GalleryMainPresenter extends BaseGalleryPresenter<IGalleryMainContract.IGalleryMainView> {

    /**
     * 第一个位置是相册列表
     */
    public static final int POSITION_GALLERY = 0;
    /**
     * 第二个位置是最新的图片列表
     */
    public static final int POSITION_PHOTO = 1;
    /**
     * 第三个位置是最新的视频列表
     */
    public static final int POSITION_VIDEO = 2;

    /**
     * 图片列表的分页参数
     */
    private final PaginationBean pageBeanPhoto;

    /**
     * Paging for the video tab, kept apart from the photo paging.
     */
    private final PaginationBean pageBeanVideo;

    /**
     * One list per tab; after switchTable only the current tab's list keeps its rows.
     */
    private final List<PhotoGalleryBean> mGalleryListBeans;
    private final List<GalleryDetailMediaBean> mPhotoLists;
    private final List<GalleryDetailMediaBean> mVideoLists;

    /**
     * Index of the current tab, compared with the POSITION constants; it starts on the album list.
     */
    private int mCurrentPosition;

    private String uid;

    public GalleryMainPresenter(){
        mCurrentPosition = 0;
        this.pageBeanPhoto = new PaginationBean().simulation();
        this.pageBeanVideo = new PaginationBean().simulation();
        this.mGalleryListBeans = new ArrayList<>();
        this.mPhotoLists = new ArrayList<>();
        this.mVideoLists = new ArrayList<>();
    }

    /**
     * 绑定用户ID
     * @param uid 用户ID
     */
    public void bindUid(String uid){
        this.uid = uid;
    }

    /**
     * 切换选择查看的列表，切换时会清除掉其它列表的数据
     * @param position 切换列表
     */
    public void switchTable(int position){
        // The position is stored even when it matches no constant; then no list is cleared and
        // later requests and load-more calls do nothing.
        mCurrentPosition = position;
        switch (position){
            case POSITION_GALLERY:
                mPhotoLists.clear();
                mVideoLists.clear();
                break;
            case POSITION_PHOTO:
                mGalleryListBeans.clear();
                mVideoLists.clear();
                break;
            case POSITION_VIDEO:
                mGalleryListBeans.clear();
                mPhotoLists.clear();
                break;
            default:
                break;
        }
    }

    /**
     * 加载下一页的数据
     */
    public void httpRequestLoadMore(){
        // The album tab has no paging, so only the photo and video tabs load more, and only while
        // their paging reports a next page.
        switch (mCurrentPosition){
            case POSITION_PHOTO:
                if(pageBeanPhoto.hasNext()){
                    httpRequestData(false);
                }
                break;
            case POSITION_VIDEO:
                if(pageBeanVideo.hasNext()){
                    httpRequestData(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 网络请求图片视频相册的数据
     * @param isFirstPage 是否是第一页
     */
    public void httpRequestData(boolean isFirstPage){
        // A null or empty uid stops every tab's request.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        switch (mCurrentPosition){
            case POSITION_GALLERY://相册列表
                super.httpRequestGalleryList(uid, null, null);
                break;
            case POSITION_PHOTO://图片列表
                GalleryModel.GalleryDetailParam photoParam = new GalleryModel.GalleryDetailParam();
                photoParam.setUid(uid);
                photoParam.setAlbumId("");
                photoParam.setArticleType("pic");
                // The first page is 1; otherwise it is the last copied photo page plus one.
                photoParam.setPage(isFirstPage ? 1 : pageBeanPhoto.getCurrent() + 1);
                // The anonymous map is an initialized HashMap subclass, and its "type" entry comes
                // back as paramMap in the success callback.
                super.httpRequestMediaList(photoParam,new HashMap<String,String>(1){
                    {
                        put("type","pic");
                    }});
                break;
            case POSITION_VIDEO://视频列表
                GalleryModel.GalleryDetailParam videoParam = new GalleryModel.GalleryDetailParam();
                videoParam.setUid(uid);
                videoParam.setAlbumId("");
                videoParam.setArticleType("video");
                videoParam.setPage(isFirstPage ? 1 : pageBeanVideo.getCurrent() + 1);
                super.httpRequestMediaList(videoParam,new HashMap<String,String>(1){
                    {
                        put("type","video");
                    }});
                break;
            default:
                break;
        }
    }

    /**
     * 当前为相册列表时，重新请求相册列表
     */
    public void refreshGalleryList(){
        if(mCurrentPosition != POSITION_GALLERY){
            return;
        }
        // Only the album tab reloads here; the other tabs return early.
        super.httpRequestGalleryList(uid, null, null);
    }

    /**
     * 处理相册列表的网络请求
     * @param action   请求的文件名
     * @param Lists    响应并处理完后的数据
     * @param paramMap 请求是传递的额外附加数据
     */
    @Override
    protected void httpRequestGallerySucceed(String action, List<PhotoGalleryBean> Lists, HashMap<String, String> paramMap) {
        super.httpRequestGallerySucceed(action, Lists, paramMap);

        // The stored list is replaced, and a null response becomes an empty list.
        mGalleryListBeans.clear();
        mGalleryListBeans.addAll(Lists == null ? new ArrayList<PhotoGalleryBean>():Lists);

        getView().handledGalleryList(mGalleryListBeans,"您还没有新建相册！",null);
    }

    /**
     * 处理图片视频的网路请求
     * @param action 请求的文件名
     * @param pagination 分页数据
     * @param gallery 相册数据
     * @param Lists 图片视频数据
     */
    @Override
    protected void httpRequestGalleryDetailSucceed(String action, PaginationBean pagination, BaseGalleryBean gallery, List<GalleryDetailBean> Lists, HashMap<String, String> paramMap) {
        super.httpRequestGalleryDetailSucceed(action, pagination, gallery, Lists, paramMap);
        // The type comes from the map given at request time; a response with neither value changes
        // no state.
        String type = paramMap.get("type");
        if("pic".equals(type)) {
            pageBeanPhoto.copy(pagination);
            // A first page replaces the list and later pages append, and the view always receives
            // the whole accumulated list with its paging.
            if (pageBeanPhoto.isFirstPage()) {
                mPhotoLists.clear();
            }
            mPhotoLists.addAll(GalleryDetailBean.reverseGrouping(Lists));
            getView().handledMediaList(type,mPhotoLists,pageBeanPhoto);
        }else if("video".equals(type)){
            pageBeanVideo.copy(pagination);
            if (pageBeanVideo.isFirstPage()) {
                mVideoLists.clear();
            }
            mVideoLists.addAll(GalleryDetailBean.reverseGrouping(Lists));
            getView().handledMediaList(type,mVideoLists,pageBeanVideo);
        }
    }

    /**
     * 处理一个条目占据的列数问题，非媒体对象的将占据全部列，媒体对象的占据1列
     * @param position 当前的条目位置
     * @return 当前条目的列数
     */
    public final int getSpanSize(int position) {
        // On the album tab no list is chosen, so every position spans one column.
        List<GalleryDetailMediaBean> Lists = null;
        switch (mCurrentPosition){
            case POSITION_PHOTO://图片列表
                Lists = mPhotoLists;
                break;
            case POSITION_VIDEO://视频列表
                Lists = mVideoLists;
                break;
            default:
                break;
        }

        int dataSize = Lists == null?0:Lists.size();
        if (dataSize == 0) {
            return 1;
        }
        //条目类型为0时占据全部3列
        if (position < dataSize && Lists.get(position).getItemType() == 0) {
            return 3;
        }
        return 1;
    }

    @Override
    public void destroy() {

    }
}
