/*
 * Drives the pet-life post editor: it loads the posting options and any saved draft, builds the
 * request for a picture, text or video post, and keeps per-source drafts in the circle cache.
 * initData must run first, since it records the source tag, pet id and task id and fills
 * mPublicBean with the role list that the pid helpers read. setPublishContentItemBean must also be
 * called before publishing, because getCommonParams reads its privacy option directly. A video
 * post first asks the server for upload credentials and only then sends the shared post request; a
 * successful post removes the draft for the current source.
 */
package com.allavio.pet.life.publish.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload.BasicUploadManager;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.common.util.service.impl.circle.VideoAttributeBean;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.mvp.bean.PublicBean;
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;
import com.allavio.pet.life.publish.mvp.bean.PublishContentItemBean;
import com.allavio.pet.life.publish.mvp.bean.RelationServiceBean;
import com.allavio.pet.life.publish.mvp.bean.RoleBean;
import com.allavio.pet.life.publish.mvp.contract.IPublishContract;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Each HTTP callback here shows the view's loading state on start and dismisses it on complete,
 * and every request is tied to the view's Rx lifecycle.
 */
public class PublishPresenter extends BaseEpetPresenter<IPublishContract.IPublishView> {
    //图片管理器
    private BasicUploadManager mImageManager = new BasicUploadManager();
    //发布类型
    private String mFrom;
    //宠物id
    private String mPid;
    //任务id
    private String mTaskId;
    //多宠物id
    private String mWalkDogPids;
    //步遛id
    private String mWalkId;

    //videoAttributeBean
    private VideoAttributeBean mVideoBean;
    //发布选项
    private PublishContentItemBean mPublishContentItemBean;
    //草稿缓存列表
    private List<PublicCacheItemBean> mPublicCacheItemBeanList;
    /**
     * Starts as an empty bean so getPids and getPidList can run before initData succeeds; initData
     * replaces it with the parsed server data.
     */
    private PublicBean mPublicBean = new PublicBean();

    /**
     * Puts the add-picture tile first in the image list, so a size above 1 is read elsewhere as
     * the user having picked at least one picture.
     */
    public PublishPresenter() {
        getImageManager().addImage(getAddItem());
    }

    /**
     * The three values are stored before the request goes out, so mFrom is already set as the
     * draft tag even if the request fails.
     */
    public void initData(String from, String pid, String taskId) {
        setFrom(from);
        setTaskId(taskId);
        setPid(pid);
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("from", from);
        param.put("pid", pid);
        param.put("task_id", taskId);
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        mPublicBean = new PublicBean();
                        mPublicBean.parseJson(result.getData());
                        // Posts from the "skill" source hide the role picker; every other source
                        // shows it.
                        mPublicBean.setShowRole(!from.equals("skill"));
                        String circleCacheStr = CircleServiceImpl.getInstance().getCircleCache();
                        // An empty cache string or an empty JSON array or object counts as no
                        // draft, so the view gets the plain server data.
                        if (TextUtils.isEmpty(CircleServiceImpl.getInstance().getCircleCache()) || "[]".equals(circleCacheStr) || "{}".equals(circleCacheStr)) {
                            getView().showInitData(mPublicBean);
                        } else {
                            // getCache also keeps the parsed list as the in-memory draft list, so
                            // later saves and removals write back the drafts of other sources too.
                            PublicCacheItemBean cacheItemBean = getCache(from, JSON.parseArray(CircleServiceImpl.getInstance().getCircleCache(), PublicCacheItemBean.class));
                            if (cacheItemBean != null) {
                                getView().showCacheData(cacheItemBean, mPublicBean);
                            } else {
                                getView().showInitData(mPublicBean);
                            }
                        }
                        return false;
                    }
                })
                .setUrl("circleV3/article.html?do=getPostItems")
                .builder()
                .httpGet();
    }


    //发布图文
    public void publishImageOrText(String content) {
        // Stays an empty string when only the add tile is present; for example, two entries give a
        // JSON array holding the upload result of the one picked picture.
        String pics = "";
        int size = mImageManager.getImages().size();
        if (size > 1) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < size; i++) {
                // Entries that are local resources, such as the add tile, are left out; only the
                // upload results of real pictures are sent.
                if (!mImageManager.getImages().get(i).isLocalResource())
                    array.add(mImageManager.getImages().get(i).getSuccessInfo());
            }
            pics = array.toJSONString();
        }
        TreeMap<String, Object> params = getCommonParams(content);
        // Uses the manager's getSize, while the pics step above uses the size of getImages.
        params.put("type", getImageManager().getSize() > 1 ? "pic" : "text");
        params.put("pics", pics + "");
        publishContent(params);
    }


    //发布视频
    public void publishVideo(VideoAttributeBean videoBean,String content) {
        // Stores the bean so the success callback can fill in the upload address, video id and
        // upload auth returned by the credentials request.
        setVideoBean(videoBean);
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("filename", videoBean.mVideoFileName);
        param.put("filesize", videoBean.mVideoFileSize);
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        // The returned data is parsed as an object with the keys UploadAddress,
                        // VideoId and UploadAuth; only VideoId goes into the post request.
                        JSONObject authData = JSON.parseObject(result.getData());
                        mVideoBean.setVideoUploadAddress(authData.getString("UploadAddress"));
                        mVideoBean.setVideoId(authData.getString("VideoId"));
                        mVideoBean.setVideoUploadAuth(authData.getString("UploadAuth"));
                        TreeMap<String, Object> params = getCommonParams(content);
                        params.put("type", "video");
                        params.put("video_id", mVideoBean.mVideoId);
                        // The post goes out only after the credentials request succeeds, so a
                        // failed credentials call sends no post.
                        publishContent(params);
                        return false;
                    }
                })
                .setUrl("upload/main.html?do=getVideoAuth")
                .builder()
                .httpGet();

    }


    //公共参数
    private TreeMap<String, Object> getCommonParams(String content) {
        // A null or empty task id is sent as an empty string, so the key is always present.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("task_id", TextUtils.isEmpty(mTaskId) ? "" : mTaskId);
        params.put("content", content);
        params.put("pids", getPids());
        // Needs mPublishContentItemBean and its privacy bean to be non-null; there is no null
        // check here.
        params.put("privacy_id", mPublishContentItemBean.getPrivacyBean().getPrivacyId());
        LocationBean locationBean = mPublishContentItemBean.getLocationBean();
        RelationServiceBean serviceBean = mPublishContentItemBean.getServiceBean();
        if (serviceBean != null) {
            // The service key is added only when a service is chosen; a chosen service with an
            // empty id sends an empty string.
            params.put("service_id", !TextUtils.isEmpty(serviceBean.getServiceId()) ? serviceBean.getServiceId() : "");
        }
        // Longitude, latitude and address are sent together, and only when the location has a
        // non-empty name.
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getName())) {
            params.put("lng", locationBean.getLongitude());
            params.put("lat", locationBean.getLatitude());
            params.put("address", locationBean.getName());
        }
        if (!TextUtils.isEmpty(mWalkId)) {
            params.put("walk_id", mWalkId);
        }
        return params;
    }

    /**
     * Shared final step for both post types; on success it tells the view and then drops the draft
     * for the current source so it is not offered again.
     */
    private void publishContent(TreeMap<String, Object> params) {
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean result) {
                        getView().publishSucceed("");
                        cancelCache();
                        return false;
                    }
                })
                .setUrl("circleV3/article.html?do=postV3")
                .builder()
                .httpPost();
    }


    /**
     * Builds the add-picture tile from a drawable and gives it the fixed path "default_path".
     */
    public EntityChooseImage getAddItem() {
        EntityChooseImage image = new EntityChooseImage(R.drawable.pet_life_bg_add_image);
        image.setPath("default_path");
        return image;
    }


    /**
     * Empty or null paths are ignored, so no blank picture is added to the list.
     */
    public void addSelectImage(String path) {
        if (TextUtils.isEmpty(path)) return;
        EntityChooseImage image = new EntityChooseImage(path);
        getImageManager().addImage(image);
    }

    /**
     * Joins the pids of checked roles with commas; for example, roles 3 (checked), 5 (unchecked)
     * and 7 (checked) give "3,7," and then "3,7". With no checked role the result is "0", and with
     * no role list at all it falls back to the pid from initData.
     */
    private String getPids() {
        StringBuilder builder = new StringBuilder();
        List<RoleBean> roleList = mPublicBean.getRoleBeanList();
        if (roleList == null || roleList.isEmpty()) {
            return mPid;
        }
        for (int i = 0, size = roleList.size(); i < size; i++) {
            RoleBean bean = roleList.get(i);
            if (bean.getIs_checked() == 1) {
                builder.append(bean.getPid());
                builder.append(",");
            }
        }
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        } else {
            builder.append("0");
        }
        return builder.toString();
    }

    /**
     * The draft is tagged with the current source; a set video bean makes it a video draft, and
     * otherwise the picture count picks pic or text.
     */
    public void saveCache(String content) {
        PublicCacheItemBean cacheItemBean = new PublicCacheItemBean(mFrom);
        cacheItemBean.setContent(content);
        if (mVideoBean != null) {
            cacheItemBean.setContentType("video");
            cacheItemBean.setVideoPath(mVideoBean.mVideoPath);
        } else {
            cacheItemBean.setContentType(getImageManager().getImages().size() > 1 ? "pic" : "text");
        }
        cacheItemBean.setPublishContentItemBean(mPublishContentItemBean);
        List<String> pics = new ArrayList<>();
        // Stores local paths here, not the upload results that publishImageOrText sends, so a
        // restored draft can show the pictures again.
        for (int i = 0, size = mImageManager.getImages().size(); i < size; i++) {
            EntityChooseImage image = mImageManager.getImages().get(i);
            if(!image.isLocalResource()){
                pics.add(image.getPath());
            }
        }
        cacheItemBean.setPics(pics);
        cacheItemBean.setPetIds(getPidList());
        // The whole list, with drafts of every source, is written back as one JSON string.
        setCache(mFrom, cacheItemBean);
        EpetLogger.json("发布缓存", JSON.toJSONString(mPublicCacheItemBeanList));
        CircleServiceImpl.getInstance().saveCircleCache(JSON.toJSONString(mPublicCacheItemBeanList));
    }

    /**
     * Replaces every non-null entry whose tag matches the flag; the new draft is appended only
     * when no entry matches, so each source normally keeps one draft.
     */
    public void setCache(String flag, PublicCacheItemBean cacheItemBean) {
        if (mPublicCacheItemBeanList == null) {
            mPublicCacheItemBeanList = new ArrayList<>();
        }
        int j = 0;
        for (int i = 0, size = mPublicCacheItemBeanList.size(); i < size; i++) {
            PublicCacheItemBean bean = mPublicCacheItemBeanList.get(i);
            if (bean == null)
                continue;
            if (bean.getTag().equals(flag)) {
                mPublicCacheItemBeanList.set(i, cacheItemBean);
                j = 1;
            }
        }
        if (j == 0) {
            mPublicCacheItemBeanList.add(cacheItemBean);
        }
    }

    /**
     * Does nothing, and writes nothing to the cache, when no draft list has been loaded or saved
     * yet.
     */
    public void cancelCache() {
        if (mPublicCacheItemBeanList == null)
            return;
        // 倒序遍历，删除元素时不影响未遍历的下标
        for (int i = mPublicCacheItemBeanList.size() - 1; i >= 0; i--) {
            // Null entries are dropped as well as the current source's draft, so the saved JSON
            // has no null slots.
            PublicCacheItemBean bean = mPublicCacheItemBeanList.get(i);
            if (bean == null)
                mPublicCacheItemBeanList.remove(i);
            else if (bean.getTag().equals(mFrom))
                mPublicCacheItemBeanList.remove(i);
        }
        EpetLogger.json("发布缓存", JSON.toJSONString(mPublicCacheItemBeanList));
        CircleServiceImpl.getInstance().saveCircleCache(JSON.toJSONString(mPublicCacheItemBeanList));
    }

    /**
     * Adopts the given list as the presenter's draft list and returns the first non-null entry
     * whose tag equals the source, or null when none match.
     */
    public PublicCacheItemBean getCache(String from, List<PublicCacheItemBean> list) {
        mPublicCacheItemBeanList = list;
        for (int i = 0, size = mPublicCacheItemBeanList.size(); i < size; i++) {
            PublicCacheItemBean bean = mPublicCacheItemBeanList.get(i);
            if (bean == null)
                continue;
            if (bean.getTag().equals(from)) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void destroy() {

    }

    public BasicUploadManager getImageManager() {
        return mImageManager;
    }

    public void setFrom(String from) {
        this.mFrom = from;
    }

    public void setTaskId(String taskId) {
        this.mTaskId = taskId;
    }

    public void setPid(String pid) {
        this.mPid = pid;
    }

    public String getWalkDogPids() {
        return mWalkDogPids;
    }

    public void setWalkDogPids(String walkDogPids) {
        this.mWalkDogPids = walkDogPids;
    }

    public String getWalkId() {
        return mWalkId;
    }

    public void setWalkId(String walkId) {
        this.mWalkId = walkId;
    }

    public void setVideoBean(VideoAttributeBean videoBean) {
        this.mVideoBean = videoBean;
    }

    public void setPublishContentItemBean(PublishContentItemBean publishContentItemBean) {
        this.mPublishContentItemBean = publishContentItemBean;
    }

    /**
     * Returns the checked role pids as integers for the draft, and an empty list when there are no
     * roles.
     */
    private List<Integer> getPidList() {
        List<Integer> integers = new ArrayList<>();
        List<RoleBean> roles = mPublicBean.getRoleBeanList();
        if (roles != null) {
            for (int i = 0, size = roles.size(); i < size; i++) {
                if (roles.get(i).getIs_checked() == 1) {
                    integers.add(Integer.valueOf(roles.get(i).getPid()));
                }
            }
        }
        return integers;
    }


}
