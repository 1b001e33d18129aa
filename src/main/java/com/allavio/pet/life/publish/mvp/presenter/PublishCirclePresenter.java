/*
 * Drives a screen for composing and publishing a post that holds text plus either images or one
 * video, with optional location and selected pets. initConfig loads the form options into the
 * model, and the gallery, camera and crop callbacks fill the shared image upload manager or the
 * video attribute bean. Publishing first asks for video upload credentials when in video mode,
 * then posts the assembled parameter map and starts the video upload once the post succeeds. A
 * per-tag draft list is kept in memory and saved through CircleServiceImpl on saveCache, and the
 * current tag's draft is dropped after a successful post.
 */
package com.allavio.pet.life.publish.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.android.BaseApplication;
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
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;
import com.allavio.pet.life.publish.mvp.bean.RoleBean;
import com.allavio.pet.life.publish.mvp.contract.IPublishCircleContract;
import com.allavio.pet.life.publish.mvp.model.PublicCircleModel;
import com.allavio.util.util.file.FileUtils;
import com.zhihu.matisse.listener.OnCropVideoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.OnCompressListener;

public class PublishCirclePresenter extends BaseEpetPresenter<IPublishCircleContract.IView> implements OnItemChildClickListener, OnCropVideoListener {
    public static final String MODE_IMAGE = "pic";
    public static final String MODE_VIDEO = "video";
    public static final String MODE_TEXT = "text";
    /**
     * Upload manager capacity, and the entry count (plus one for the placeholder) at which
     * onGalleryResult trims the newest entry.
     */
    public final int MAX_SELECT_MEDIA = 9;
    private PublicCircleModel model;
    public LocationBean locationBean;
    /**
     * Shared across video auth, publish and draft saving: holds the local path, the returned video
     * id and the upload address and auth.
     */
    public VideoAttributeBean mVideoAttribute;
    private BasicUploadManager mImageManager;
    private EntityChooseImage defaultImage;
    /**
     * Reset and recomputed from the actual content by handleType before every publish and save, so
     * values set here only last until then.
     */
    private String mCurrentMode = MODE_TEXT;     //文本text、图片pic或视频video
    /**
     * Also the tag that picks this screen's draft in getCache, setCache and cancelCache.
     */
    private String from = "circle";
    private String pid = "0";//带入的宠物ID


    /**
     * Parameters for the config GET; mPublishCircleParam persists across calls, so keys such as
     * privacy_id set earlier are sent with the post.
     */
    private TreeMap<String, Object> mInitParam;
    private TreeMap<String, Object> mPublishCircleParam;
    private TreeMap<String, Object> mVideoAuthParam;

    /**
     * 是否编辑缓存
     */
    private PublicCacheItemBean publicCacheItemBean;
    /**
     * 缓存载体
     */
    private List<PublicCacheItemBean> publicCacheItemBeanList;

    public PublishCirclePresenter() {
        model = new PublicCircleModel();
        mVideoAttribute = new VideoAttributeBean();
        mInitParam = new TreeMap<>();
        mPublishCircleParam = new TreeMap<>();
        mVideoAuthParam = new TreeMap<>();
        locationBean = new LocationBean();
        mImageManager = new BasicUploadManager();
        // The placeholder entry is added right after clear(), and addImages/addDefaultImage locate
        // it again by its "default_path" path.
        mImageManager.setImgSize(MAX_SELECT_MEDIA);
        mImageManager.clear();
        defaultImage = new EntityChooseImage(R.drawable.pet_life_bg_add_image);
        defaultImage.setPath("default_path");
        mImageManager.addImage(defaultImage);
        mImageManager.setHasDefault(false);
    }

    public BasicUploadManager getManager() {
        return mImageManager;
    }

    public void setCurrentMode(String currentMode) {
        this.mCurrentMode = currentMode;
        // Requires publicCacheItemBean to be set, either by setPublicCacheItemBean or by the
        // initConfig success callback.
        publicCacheItemBean.setContentType(currentMode);
    }

    public String getCurrentMode() {
        return mCurrentMode;
    }

    /**
     * 初始化请求发布配置参数
     *
     * @param from:  circle(圈子)、skill(技能)
     * @param pid    宠物ID，从前一个页面带过来的
     * @param taskId 任务ID
     */
    public void initConfig(String from, String pid, String taskId) {
        this.from = from;
        this.pid = pid;
        // from and task_id go into both maps so the later post carries them; pid is only sent with
        // the config request.
        mInitParam.put("from", from);
        mInitParam.put("pid", pid);
        mInitParam.put("task_id", taskId);
        mPublishCircleParam.put("from", from);
        mPublishCircleParam.put("task_id", taskId);
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mInitParam)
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
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        model.parseJson(responseResultBean.getData());
                        //设置之前预选过的数据
                        if (null != publicCacheItemBean) {
                            // Pet ids from a restored draft are applied before initData so the
                            // view shows them already checked; this only takes effect if
                            // setPublicCacheItemBean ran before the response arrived.
                            model.setCheckPid(publicCacheItemBean.getPetIds());
                        }
                        // Role selection is hidden only for the "skill" source; every other value
                        // shows it.
                        model.setShowRole(!"skill".equals(from));
                        getView().initData(model);
                        //如果缓存Item数据为空，则做一初始化，存储初始化数据
                        if (publicCacheItemBean == null) {
                            // Creates the draft item tagged with from, so later setCurrentMode and
                            // saveCache calls have an item to write into.
                            publicCacheItemBean = new PublicCacheItemBean(from);
                        }
                        return false;
                    }
                })
                .setUrl("circleV3/article.html?do=getPostItems")
                .builder()
                .httpGet();
    }

    /**
     * 发布圈子
     *
     * @param content:发布内容
     */
    public void httpPublishCircle(String content) {
        //先获取视频上传凭证
        if (mCurrentMode.equals(MODE_VIDEO)) {
            mVideoAuthParam.put("filename", mVideoAttribute.mVideoFileName);
            mVideoAuthParam.put("filesize", mVideoAttribute.mVideoFileSize);
            new HttpRequest.Builder(getView().getRxLifecycle())
                    .setParameters(mVideoAuthParam)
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
                        public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                            JSONObject videoAuthJson = JSON.parseObject(responseResultBean.getData());
                            // The credentials are stored before publishCircle is called, so the
                            // post and the later upload in its success callback see them.
                            mVideoAttribute.setVideoUploadAddress(videoAuthJson.getString("UploadAddress"));
                            mVideoAttribute.setVideoId(videoAuthJson.getString("VideoId"));
                            mVideoAttribute.setVideoUploadAuth(videoAuthJson.getString("UploadAuth"));
                            videoAuthJson.getString("RequestId");
                            publishCircle(content);
                            return false;
                        }
                    })
                    .setUrl("upload/main.html?do=getVideoAuth")
                    .builder()
                    .httpGet();
        } else {
            publishCircle(content);
        }
    }

    /**
     * 请求发布圈子
     *
     * @param content：发布内容
     */
    private void publishCircle(String content) {
        // Recomputes mCurrentMode and the pics parameter first, so the type sent matches the
        // content: images win over video, and no media gives text.
        handleType();
        mPublishCircleParam.put("type", mCurrentMode);
        mPublishCircleParam.put("content", content);
        mPublishCircleParam.put("lng", locationBean.getLongitude());
        mPublishCircleParam.put("lat", locationBean.getLatitude());
        mPublishCircleParam.put("address", locationBean.getAddress());
        // video_id is still empty for non-video posts and is sent as whatever the bean holds.
        mPublishCircleParam.put("video_id", mVideoAttribute.mVideoId);
        mPublishCircleParam.put("pids", getPids());
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mPublishCircleParam)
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
                    public boolean onSuccess(String url, ReponseResultBean responseResultBean) {
                        // The response data is read as a JSON array and only its first object
                        // supplies groupId.
                        JSONObject resultObject = JSON.parseArray(responseResultBean.getData()).getJSONObject(0);
                        if (getCurrentMode().equals(MODE_VIDEO)) {
                            // The video file is uploaded only after the post succeeds, using the
                            // auth and address from httpPublishCircle.
                            CircleServiceImpl.getInstance().uploadVideo(mVideoAttribute.getVideoPath(), mVideoAttribute.gemVideoUploadAuth(), mVideoAttribute.getVideoUploadAddress());
                        }
                        String groupId = resultObject.getString("groupId");
                        getView().publishCircleSucceed(groupId);
                        // A successful post removes this tag's draft and rewrites the saved list.
                        cancelCache();
                        return false;
                    }
                })
                .setUrl("circleV3/article.html?do=postV3")
                .builder()
                .httpPost();
    }

    /**
     * 设置隐私设置
     *
     * @param privacyId：隐私设置保存的ID
     */
    public void setPrivacy(int privacyId) {
        mPublishCircleParam.put("privacy_id", privacyId);
        // Stored both in the outgoing parameters and in the model so the view and the request
        // agree.
        model.setPrivacy(privacyId);
    }

    /**
     * 设置角色选中状态
     *
     * @param index：角色下标
     */
    public void setPid(int index, int is_check) {
        // index is a position in the model's role list; a value of 1 is what getPids and
        // getPidList treat as checked.
        model.getRoleBeanList().get(index).setIs_checked(is_check);
    }

    /**
     * 加载本地地址返回参数
     *
     * @param data ：返回的数据
     * @return:返回地址名称
     */
    public String onLocalResult(Intent data) {
        // Replaces the whole location bean, so lng, lat and address in the next post all come from
        // this result.
        locationBean = data.getParcelableExtra("address");
        return locationBean.getName();
    }

    /**
     * 加载相机返回参数
     *
     * @param data可以是视频也可以是图片
     */
    public void onCameraResult(Intent data) {
        String type = data.getStringExtra("type");
        // Only "photo" takes the image branch; any other value, null included, is treated as a
        // video under the "video" extra.
        if ("photo".equals(type)) {
            setCurrentMode(MODE_IMAGE);
            String photoPath = data.getStringExtra("photo");
            addImage(new EntityChooseImage(photoPath));
            // Each new image starts uploading right away, so its success info is ready when
            // handleType builds pics.
            mImageManager.startUpload();
            getView().notifyDataSetChanged();
            getView().reMeasureAddressViewMargin();
        } else {
            setCurrentMode(MODE_VIDEO);
            mVideoAttribute.setVideoPath(data.getStringExtra("video"));
            getView().chooseVideoResult(mVideoAttribute.getVideoPath());
        }
    }

    /**
     * 选择图片回写参数
     *
     * @param data ：返回的data
     */
    public void onGalleryResult(Intent data) {
        setCurrentMode(MODE_IMAGE);
        List<String> list = EpetGallery.obtainGalleryPathResult(data);
        // A null or empty selection leaves the images untouched, though the mode has already been
        // set to image.
        if (list != null && list.size() > 0) {
            //图片路径
            final String compressPicturePath = String.format("%s/picture", FileUtils.getCacheDirPath(BaseApplication.getContext()));
            FileUtils.mkdirs(compressPicturePath);
            EpetGallery.compressPicture(BaseApplication.getContext(), list, compressPicturePath,
                    new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Runs once for each file the compressor reports, so images arrive and
                            // are appended one at a time.
                            if (file != null) {
                                addImage(new EntityChooseImage(file.getPath()));
                                mImageManager.startUpload();
                                // Notifies the position of the entry just appended; the zero check
                                // keeps the index from becoming -1 on an empty list.
                                getView().notifyDataSetChanged(mImageManager.getSize() == 0 ? 0 : mImageManager.getSize() - 1);
                                int size = mImageManager.getSize();
                                // With 9 images plus the placeholder the list holds 10 entries,
                                // the limit of MAX_SELECT_MEDIA + 1, so the entry at index 9 is
                                // removed and that row refreshed.
                                if (size >= MAX_SELECT_MEDIA + 1) {
                                    mImageManager.getImages().remove(size - 1);
                                    getView().notifyDataSetChanged(size - 1);
                                }
                                getView().reMeasureAddressViewMargin();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            Toast.makeText(BaseApplication.getContext(), "图片压缩失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onVideoCropSuccess(String videoPath) {
        // Same video handling as the camera result, used when the cropper returns a trimmed video.
        setCurrentMode(MODE_VIDEO);
        mVideoAttribute.setVideoPath(videoPath);
        getView().chooseVideoResult(mVideoAttribute.getVideoPath());
    }

    private void addImage(EntityChooseImage block) {
        mImageManager.addImage(block);
    }

    private void addImages(List<EntityChooseImage> images) {
        //删除末尾预设图
        mImageManager.deleteImage(defaultImage.getPath());
        for (EntityChooseImage blocks : images) {
            mImageManager.addImage(blocks);
        }
        addDefaultImage();
    }

    public void addDefaultImage() {
        //添加末尾预设图
        if (mImageManager.getSize() < MAX_SELECT_MEDIA) {
            mImageManager.addImage(mImageManager.getSize(), defaultImage);
        }
    }

    /**
     * 缓存数据
     */
    public void saveCache(String content) {
        // Recomputes the mode from the current content, so the draft's contentType reflects images
        // or video rather than the last mode set.
        handleType();
        //初始化Item数据
        if (publicCacheItemBean == null) {
            publicCacheItemBean = new PublicCacheItemBean(from);
        }
        //插入文本
        publicCacheItemBean.setContent(content);
        //插入数据类型
        publicCacheItemBean.setContentType(mCurrentMode);
        //插入视频地址
        publicCacheItemBean.setVideoPath(mVideoAttribute.mVideoPath);
        //插入图片地址
        List<String> onlinePic = new ArrayList<>();
        for (int i = 0; i < mImageManager.getImages().size(); i++) {
            // Only non-local entries are kept, so the draft stores their paths and drops locally
            // built entries such as the placeholder.
            if (!mImageManager.getImages().get(i).isLocalResource()) {
                onlinePic.add(mImageManager.getImages().get(i).getPath());
            }
        }
        publicCacheItemBean.setPics(onlinePic);
        //插入角色信息
        publicCacheItemBean.setPetIds(getPidList());
        //插入数据
        setCache(from, publicCacheItemBean);
        //插入缓存数据
        EpetLogger.json("发布缓存", JSON.toJSONString(publicCacheItemBeanList));
        CircleServiceImpl.getInstance().saveCircleCache(JSON.toJSONString(publicCacheItemBeanList));
    }

    /**
     * 已上传图片信息的JSON串，由handleType生成
     */
    private String pics;

    /**
     * 按内容判断发布类型，并生成pics参数
     */
    private void handleType() {
        // Starts from text; a video id or path switches to video, and more than one manager entry
        // then overrides that with image.
        mCurrentMode = MODE_TEXT;
        // 检查视频状态
        if (!TextUtils.isEmpty(mVideoAttribute.mVideoId) || !TextUtils.isEmpty(mVideoAttribute.mVideoPath)) {
            mCurrentMode = MODE_VIDEO;
        }
        int size = mImageManager.getImages().size();
        // 检查图片状态,最后会放置一个加号。所以加号不能计数其中
        if (size > 1) {
            pics = "";
            mCurrentMode = MODE_IMAGE;
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                if (mImageManager.getImages().get(i).isLocalResource()) {
                    continue;
                }
                // getSuccessInfo holds what the upload returned, so images whose upload has not
                // finished contribute whatever that field holds at this moment.
                jsonArray.add(mImageManager.getImages().get(i).getSuccessInfo());//添加一个新的上传了的数据
            }
            pics = jsonArray.toJSONString();
            mPublishCircleParam.put("pics", pics);
        }
    }

    public PublicCacheItemBean getPublicCacheItemBean() {
        return publicCacheItemBean;
    }

    /**
     * Expects a non-null item with a non-null pics list; each cached path becomes a new manager
     * entry and uploading is restarted for them.
     */
    public void setPublicCacheItemBean(PublicCacheItemBean publicCacheItemBean) {
        this.publicCacheItemBean = publicCacheItemBean;
        for (int i = 0; i < this.publicCacheItemBean.getPics().size(); i++) {
            addImage(new EntityChooseImage(this.publicCacheItemBean.getPics().get(i)));
        }
        mImageManager.startUpload();
        // An empty cached video path leaves the current video attribute untouched.
        if (!TextUtils.isEmpty(this.publicCacheItemBean.getVideoPath())) {
            mVideoAttribute.setVideoPath(this.publicCacheItemBean.getVideoPath());
        }
    }

    /**
     * 获取缓存
     *
     * @param from     缓存标签
     * @param dataList 缓存列表
     * @return 标签对应的缓存，没有则为null
     */
    public PublicCacheItemBean getCache(String from, List<PublicCacheItemBean> dataList) {
        // Keeps this exact list object, so later setCache and cancelCache edit and save the same
        // list the caller passed in.
        publicCacheItemBeanList = dataList;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                // Null slots are skipped, and the first item whose tag equals from is returned.
                if (dataList.get(i).getTag().equals(from)) {
                    return dataList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 设置缓存
     *
     * @param from  缓存标签
     * @param cache 缓存数据
     */
    public void setCache(String from, PublicCacheItemBean cache) {
        if (publicCacheItemBeanList == null) {
            publicCacheItemBeanList = new ArrayList<>();
        }
        boolean replaced = false;
        // Every item with a matching tag is replaced, not only the first; the item is appended
        // only when none matched.
        for (int i = 0; i < publicCacheItemBeanList.size(); i++) {
            if (publicCacheItemBeanList.get(i) != null) {
                if (publicCacheItemBeanList.get(i).getTag().equals(from)) {
                    publicCacheItemBeanList.set(i, cache);
                    replaced = true;
                }
            }
        }
        if (!replaced) {
            publicCacheItemBeanList.add(cache);
        }
    }

    /**
     * 取消缓存，主要是缓存中去除缓存
     */
    public void cancelCache() {
        if (publicCacheItemBeanList != null) {
            for (int i = 0; i < publicCacheItemBeanList.size(); i++) {
                // Null slots are also dropped while removing this tag's items, so nulls do not
                // reach the saved JSON.
                if (publicCacheItemBeanList.get(i) == null) {
                    publicCacheItemBeanList.remove(publicCacheItemBeanList.get(i));
                    // Stepping back after a removal re-checks the element that shifted into slot
                    // i. Example: [circle item, null, skill item] with from "circle" removes the
                    // first two and keeps the skill item.
                    i--;
                } else {
                    if (publicCacheItemBeanList.get(i).getTag().equals(from)) {
                        publicCacheItemBeanList.remove(publicCacheItemBeanList.get(i));
                        i--;
                    }
                }
            }
            EpetLogger.json("发布缓存", JSON.toJSONString(publicCacheItemBeanList));
            // The remaining list is saved even when nothing was removed; a null list skips both
            // logging and saving.
            CircleServiceImpl.getInstance().saveCircleCache(JSON.toJSONString(publicCacheItemBeanList));
        }
    }

    private String getPids() {
        StringBuilder pids = new StringBuilder();
        List<RoleBean> mRoleList = model.getRoleBeanList();
        // Without role data the pid passed to initConfig is used, which is "0" unless initConfig
        // set it.
        if (mRoleList == null || mRoleList.isEmpty()) {
            //如果角色数据是空，则返回带入的pid
            return pid;
        }
        for (int i = 0; i < mRoleList.size(); i++) {
            if (mRoleList.get(i).getIs_checked() == 1) {
                pids.append(mRoleList.get(i).getPid());
                pids.append(",");
            }
        }
        // Example: checked pids 3 and 7 build "3,7," and the trailing comma is cut to give "3,7";
        // with none checked the builder is empty and "0" is returned.
        if (pids.length() > 1) {
            pids.deleteCharAt(pids.length() - 1);
        } else {
            pids.append("0");
        }
        return pids.toString();
    }

    /**
     * Same checked-role rule as getPids but as integers for the draft; a null role list gives an
     * empty list rather than the fallback pid.
     */
    private List<Integer> getPidList() {
        List<RoleBean> mRoleList = model.getRoleBeanList();
        List<Integer> list = new ArrayList<>();
        if (mRoleList == null) {
            return list;
        }
        for (int i = 0; i < mRoleList.size(); i++) {
            if (mRoleList.get(i).getIs_checked() == 1) {
                list.add(Integer.valueOf(mRoleList.get(i).getPid()));
            }
        }
        return list;
    }
}
