/*
 * Shows picked images in a three-column grid that can be reordered by dragging, starts uploading
 * local files, and reports uploaded URLs and sizes for the publish request. The adapter list holds
 * image items (UploadFileBean) plus an "add" item, a plain BaseBean whose item type 0 marks it,
 * kept at the end while there is room. addImageItem inserts just before that last slot, and
 * removeAddImageItem drops the add item once the list exceeds nine entries. Tapping the add item
 * broadcasts a request to open the album, tapping an image opens the image browser, and the delete
 * button removes an item, restores the add item and tells the ContentDeleteListener.
 */
package com.allavio.bone.publish.ui.widget.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.publish.R;
import com.allavio.bone.publish.listener.ContentDeleteListener;
import com.allavio.bone.publish.listener.imple.ImageItemTouchHelperImple;
import com.allavio.bone.publish.ui.interfase.IContentView;
import com.allavio.bone.publish.ui.widget.adapter.PublishContentImageAdapter;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.broadcast.PublishImageHandlerReceiver;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片的动态内容，用于写动态内容部分的内容展示
 */
public class PublishContentImagesView extends FrameLayout implements IContentView {
    /**
     * With the add item at the end, nine images plus it make ten entries, which is when
     * removeAddImageItem drops the add item.
     */
    private static final int MAX_SELECT_COUNT_DEFAULT = 9;
    private PublishContentImageAdapter mImageAdapter;
    private EpetRecyclerView mImageRecyclerView;
    private ContentDeleteListener mContentDeleteListener;


    public PublishContentImagesView(Context context) {
        super(context);
        init(context);
    }
    public PublishContentImagesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public PublishContentImagesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.publish_view_content_images_layout, this, true);
        mImageRecyclerView = findViewById(R.id.images_recycler);
        // 设置布局展示方式
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mImageRecyclerView.setLayoutManager(layoutManager);
        // 设置数据填充
        mImageAdapter = new PublishContentImageAdapter(context);
        mImageRecyclerView.setAdapter(mImageAdapter);
        // 加载添加的按钮
        createImageAddItem();

        initEvent(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initEvent(Context context) {
        // 初始化拖动事件
        ImageItemTouchHelperImple itemTouchHelperImple = new ImageItemTouchHelperImple(context, mImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperImple);
        itemTouchHelper.attachToRecyclerView(mImageRecyclerView);
        // 设置点击事件方式
        mImageAdapter.setOnItemClickListener((adapter, view, position) -> imageOnclick(position));
        // 按钮删除对应的View数据
        mImageAdapter.setOnClickDeleteListener((position, checkData) -> {
            // The bean is read before removal so its URL is still available for the broadcast
            // below.
            BaseBean baseBean = mImageAdapter.getItem(position);
            mImageAdapter.remove(position);
            // 加载添加的按钮
            int imageSize = mImageAdapter.getItemCount();
            // imageSize is counted after removal; if the last entry is not the add item the list
            // was full, so it is appended again. For example, deleting one of nine images leaves
            // eight images, and the add item returns as the ninth entry.
            if(mImageAdapter.getItem(imageSize - 1).getItemType() != 0){
                createImageAddItem();
            }

            // A single remaining entry here is the add item, so deleting the last image also
            // removes it, leaving an empty list and a count of zero below.
            if(imageSize == 1){
                mImageAdapter.remove(0);
            }

            // The broadcast and the callbacks below happen only while AppManager finds an activity
            // named CircleDetailActiveActivity; otherwise the deletion stays local.
            if(null == AppManager.newInstance().findActivityByClassName("CircleDetailActiveActivity")){
                return ;
            }
            if(baseBean instanceof UploadFileBean){
                UploadFileBean imageItem = (UploadFileBean) baseBean;
                // 通知删除对应图片
                PublishImageHandlerReceiver.sendPushMessageReceiver(getContext(),"delete", imageItem.getUrl());
            }
            if(null == mContentDeleteListener){
                return;
            }
            // 通知外部删除
            int count = mImageAdapter.getItemCount();
            if(count == 0){
                mContentDeleteListener.deleteAll("album");
            }else{
                mContentDeleteListener.deleteOne("album",count - 1);
            }
        });
    }

    @Override
    public void notifyFormData(Object data) {
        // Anything that is not a List is ignored.
        if(!(data instanceof List)){
            return ;
        }
        List<Object> extra = (List)data;
        String itemUrl;
        String itemSize;
        for (Object item : extra) {
            itemUrl = null;
            itemSize = null;
            // Strings supply only a path or URL, while an ImageBean also supplies its size.
            if (item instanceof String) {
                itemUrl = (String) item;
            }else if(item instanceof ImageBean){
                ImageBean imageBean = (ImageBean) item;
                itemUrl = imageBean.getUrl();
                itemSize = imageBean.getSize();
            }
            addImageItem(itemUrl, itemSize, new OnSingleFileUploadListener() {
                @Override
                public void onSingleProgress(String filePath, String fileName, long currentLength, long totalLength, float progress) {
                    // Redraws only at whole multiples of ten percent, so 30.0 refreshes the grid
                    // and 35.0 does not.
                    if(progress % 10.0f == 0.0f){
                        mImageAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onSingleSucceed(String filePath, String fileName, String fileUrl, String fileState) {
                    mImageAdapter.notifyDataSetChanged();
                }
                @Override
                public void onSingleFailed(String filePath, String fileName, int errorCode, String errorMsg) {
                    mImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 创建展示出来的图片item
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addImageItem(String imagePath, String imageSize, OnSingleFileUploadListener listener){
        // The size is used only when it is non-empty.
        UploadFileBean uploadFileBean = TextUtils.isEmpty(imageSize)
                ? new UploadFileBean(imagePath, "pic")
                : new UploadFileBean(imagePath, imageSize, "pic");
        uploadFileBean.setViewType(1);
        uploadFileBean.setUpLoadType(HttpMediaRequset.UpLoadType.CIRCLE);
        // Paths starting with "http" are treated as already uploaded; every other path gets the
        // listener and starts uploading.
        if(!imagePath.startsWith("http")){
            uploadFileBean.setOnSingleFileUploadListener(listener);
            uploadFileBean.startUpload();
        }
        int position = mImageAdapter.getData().size();
        // The insert goes one before the end, for example a list of image, image, add item (size
        // 3) gets the new image at index 2.
        mImageAdapter.addData(position - 1, uploadFileBean);
        // 如果大于9张去掉添加按钮
        removeAddImageItem();
    }

    /**
     * 图片点击事件
     * @param position
     */
    private void imageOnclick(int position){
        BaseBean baseBean = mImageAdapter.getItem(position);
        // Item type 0 is the add item.
        if(baseBean.getItemType() == 0){
            // 打开选择器
            PublishImageHandlerReceiver.sendPushMessageReceiver(getContext(),"album");
        }else{
            // 打开大图
            imageBrowser(position);
        }
    }

    private void imageBrowser(int position){
        List<BaseBean> baseBeans = mImageAdapter.getData();
        if(null == baseBeans || baseBeans.isEmpty()){
            return ;
        }
        ArrayList<ImageBrowserBean> browserBeans = new ArrayList<>();
        for(BaseBean item : baseBeans){
            // Only type 1 items are shown; since the add item sits at the end, the adapter
            // position of an image matches its index here.
            if(item.getItemType() != 1){
                continue;
            }
            UploadFileBean baseImageBean = (UploadFileBean) item;
            ImageBrowserBean imageBrowserBean = new ImageBrowserBean();
            // Without a local path the browser loads the URL (mode 3), otherwise the local path
            // (mode 2).
            if(TextUtils.isEmpty(baseImageBean.getPath())){
                imageBrowserBean.setImageMode(3);
                imageBrowserBean.setUrl(baseImageBean.getUrl());
            }else{
                imageBrowserBean.setImageMode(2);
                imageBrowserBean.setPath(baseImageBean.getPath());
            }
            browserBeans.add(imageBrowserBean);
        }
        ImageBrowserHelper.startImageBrowser(getContext(),browserBeans,position);
    }

    @Override
    public JSONArray requestValue() {
        JSONArray images = new JSONArray();
        List<BaseBean> baseBeans = mImageAdapter.getData();
        if(null == baseBeans || baseBeans.isEmpty()){
            return images;
        }
        // Non-image entries are skipped, so a list holding only the add item yields an empty
        // array.
        for(BaseBean item : baseBeans){
            if(item.getItemType() != 1){
                continue;
            }
            JSONObject imageObj = new JSONObject();
            UploadFileBean baseImageBean = (UploadFileBean) item;
            imageObj.put("src", baseImageBean.getUrl());
            imageObj.put("size", baseImageBean.getImageSize());
            images.add(imageObj);
        }
        return images;
    }

    /**
     * 创建添加头
     */
    public void createImageAddItem(){
        mImageAdapter.addData(new BaseBean());
    }

    /**
     * 删除 添加展示部分的数据
     */
    public void removeAddImageItem(){
        int imageItemSize = mImageAdapter.getData().size();
        // Up to nine entries are kept; at ten the last one, the add item, is removed, leaving nine
        // images.
        if(imageItemSize <= MAX_SELECT_COUNT_DEFAULT){
            return ;
        }
        mImageAdapter.remove(imageItemSize - 1);
    }

    public void verificationImageFail(Object extra){
        // Only an ArrayList is accepted; each upload item checks itself against the failed list,
        // then the grid is redrawn.
        if(!(extra instanceof ArrayList)){
            return ;
        }
        ArrayList failImages = (ArrayList) extra;
        if(null == failImages || failImages.isEmpty()){
            return;
        }
        List<BaseBean> baseBeans = mImageAdapter.getData();
        for(BaseBean item : baseBeans){
            if(!(item instanceof UploadFileBean)){
                continue;
            }
            UploadFileBean baseImageBean = (UploadFileBean) item;
            baseImageBean.checkImage(failImages);
        }
        mImageAdapter.notifyDataSetChanged();
    }

    public void setContentDeleteListener(ContentDeleteListener contentDeleteListener) {
        this.mContentDeleteListener = contentDeleteListener;
    }

    @Override
    public String getContentType() {
        return "pic";
    }

    @Override
    public Object getContent() {
        // Returns the adapter's list, including the add item when present.
        return mImageAdapter.getData();
    }
}
