/*
 * Turns an image-list form item on a publish page into a three-column grid of picked images that
 * ends in an "add" entry, or into one standalone add button when the list holds only that entry.
 * Images enter through setPublishItemValue, which binds the bean's list, and through
 * notifyFormData, which appends URLs or ImageBeans and starts uploads for local files. Tapping the
 * add entry opens the album with the remaining slot count, and tapping an image opens a browser.
 * After every bind, add or delete, setInitAddImageBtnVisibility swaps between grid and button and
 * tells linked form items through the Observerable to show or hide. setPublishItemValue must run
 * before any click, delete or registerObserver, because those read mItemBean.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.common.CirclePublishImageHandlerReceiver;
import com.allavio.mall.content.publish.adapter.PublishImageAdapter;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.CircleImageBrowser;
import com.allavio.mall.content.publish.listener.DataDeleteListener;
import com.allavio.mall.content.publish.listener.ItemTouchHelperImple;
import com.allavio.mall.content.publish.listener.OpenAlbumListener;
import com.allavio.mall.content.publish.widget.IPublishImageItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemImageListBean;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：发布页面图集控件
 */
public class PublishItemImagesView extends FrameLayout implements IPublishImageItemView<PublishItemImageListBean>, Observer {

    /**
     * Upper bound on images in the grid; the album is asked for this many minus the images already
     * present.
     */
    private static final int MAX_SELECT_COUNT_DEFAULT = 9;
    //添加按钮的item类型
    private static final int IMAGE_ADD_TYPE = 0;

    /**
     * Shown in place of the grid whenever the adapter holds exactly one item, the add entry.
     */
    private EpetImageView mInitAddImageBtn;
    private EpetRecyclerView mImageRecyclerView;
    private PublishImageAdapter mPublishImageAdapter;
    /**
     * Assigned only by setPublishItemValue and dereferenced without null checks by clicks,
     * deletes, linkage and registerObserver.
     */
    private PublishItemImageListBean mItemBean;
    /**
     * Stays null until registerObserver; linkage notifications are skipped while it is null.
     */
    private Observerable mObserverable;
    private OpenAlbumListener mOpenAlbumListener;
    private DataDeleteListener mDataDeleteListener;
    public PublishItemImagesView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishItemImagesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemImagesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_images_layout, this, true);

        mImageRecyclerView = findViewById(R.id.image_list);
        mInitAddImageBtn = findViewById(R.id.add_image_init_btn);

        mImageRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        //初始化recycleview属性
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int horizontalOffset = ScreenUtils.dip2px( context, 13);
        layoutParams.setMargins(horizontalOffset, 0, horizontalOffset, 0);
        mImageRecyclerView.setLayoutParams(layoutParams);

        // Three columns per row, so nine images plus the add entry fill four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        mImageRecyclerView.setLayoutManager(layoutManager);

        mPublishImageAdapter = new PublishImageAdapter(context);
        mImageRecyclerView.setAdapter(mPublishImageAdapter);

        //拖拽的回调
        ItemTouchHelperImple itemTouchHelperImple = new ItemTouchHelperImple(context,mPublishImageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperImple);
        itemTouchHelper.attachToRecyclerView(mImageRecyclerView);


        mPublishImageAdapter.setOnItemClickListener((adapter, view, position) -> publishImageOnclick(position));
        mPublishImageAdapter.setOnClickDeleteListener((int position, View view) -> {
            // The removed bean is captured first so its URL can still be broadcast after it leaves
            // the adapter.
            BaseBean baseBean = mPublishImageAdapter.getItem(position);
            mPublishImageAdapter.remove(position);
            int size = mPublishImageAdapter.getItemCount();
            // After a removal the last item is checked, because a full grid has no add entry.
            // Example: nine images with no add entry, delete one, eight images remain with a
            // non-add item last, so a fresh add entry is appended.
            int itemType = mPublishImageAdapter.getItem(size - 1).getItemType();
            if (itemType != IMAGE_ADD_TYPE){
                mPublishImageAdapter.addData(mItemBean.createImageAddItem());
            }
            if (null != mDataDeleteListener){
                mDataDeleteListener.deleteData(mItemBean.getParamName());
            }
            setInitAddImageBtnVisibility();
            // The broadcast is sent only when an activity with this class name is found; otherwise
            // the delete ends after the local updates.
            if (AppManager.newInstance().findActivityByClassName("CircleDetailActiveActivity") == null) return;
            //如果圈子那边正在显示此页面 则发送一个图片发生变化的广播
            if (baseBean instanceof UploadFileBean) {
                UploadFileBean uploadFileBean = (UploadFileBean) baseBean;
                // Only UploadFileBean items carry a URL, so other bean types are removed without a
                // broadcast.
                CirclePublishImageHandlerReceiver.sendPushMessageReceiver(getContext(), "delete", uploadFileBean.getUrl());
            }
        });

        //默认初始化添加图片的点击事件
        mInitAddImageBtn.setOnClickListener(v -> publishImageOnclick(0));
    }

    /**
     * describe：图片的点击事件
     * @param position
    */
    private void publishImageOnclick(int position){
        // The standalone button passes position 0, which is the add entry while it is the only
        // item.
        List<BaseBean> beanList = mPublishImageAdapter.getData();
        int itemType = beanList.get(position).getItemType();
        if (itemType == IMAGE_ADD_TYPE){
            if (null == mOpenAlbumListener){
                return;
            }
            // Only "all", "pic" and "video" open anything. Any other article type makes the add
            // tap do nothing.
            String articleType = mItemBean.getArticleType();
            if ("all".equals(articleType)){
                // The list still contains the add entry, hence the +1. Example: four images plus
                // add entry gives size 5, so 9 - 5 + 1 = 4 more may be picked. "all" passes true
                // as the third flag and "pic" passes false.
                mOpenAlbumListener.openAlbum(mItemBean.getParamName(), MAX_SELECT_COUNT_DEFAULT - beanList.size() + 1, true, false);
            } else if ("pic".equals(articleType)){
                mOpenAlbumListener.openAlbum(mItemBean.getParamName(), MAX_SELECT_COUNT_DEFAULT - beanList.size() + 1, false, false);
            } else if ("video".equals(articleType)){
                //只能选择视频
                mOpenAlbumListener.openAlbumOnlySelectVideo();
            }
        } else {
            //放大查看
            new CircleImageBrowser(beanList).go(getContext(),position);
        }
    }

    @Override
    public void setPublishItemValue(PublishItemImageListBean itemImageListBean) {
        // The bean is stored before the next calls, because setViewVisibility writes into it and
        // the linkage step reads its linked names.
        mItemBean = itemImageListBean;
        setViewVisibility(mItemBean.isShow());
        mPublishImageAdapter.setNewData(itemImageListBean.getImageBeans());
        setInitAddImageBtnVisibility();
    }

    @Override
    public void notifyFormData(String paramName, Object value) {
        // Values that are not a List are ignored.
        if (!(value instanceof List)){
            return;
        }
        List<?> paramList = (List<?>) value;
        // A String is taken as the URL with no size. An ImageBean supplies both its URL and its
        // size.
        for (Object o : paramList) {
            String imageUrl = null;
            String selectImage = null;
            if (o instanceof String) {
                imageUrl = (String) o;
            } else if (o instanceof ImageBean) {
                ImageBean imageBean = (ImageBean) o;
                imageUrl = imageBean.getUrl();
                selectImage = imageBean.getSize();
            }
            addImageItem(imageUrl, selectImage, new OnSingleFileUploadListener() {
                @Override
                public void onSingleProgress(String filePath, String url, long currentLength, long totalLength, float progress) {
                    //每隔10%刷新一次
                    if (progress % 10 == 0) {
                        // The float remainder is zero only at exact multiples of ten. For example,
                        // 30.0 triggers a redraw and 35.5 does not. Each redraw refreshes the
                        // whole grid.
                        mPublishImageAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSingleSucceed(String filePath, String fieldName, String url, String response) {
                    // Success and failure both redraw the grid so the item shows its final upload
                    // state.
                    mPublishImageAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSingleFailed(String filePath, String fieldName, int errCode, String message) {
                    mPublishImageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE notifychange) {
        // SHOW makes the view visible, and any other value hides it. The choice is also written
        // back into the bean.
        setViewVisibility(NOTIFYCHANGE.SHOW == notifychange);
    }

    /**
     * describe：当本控件发生变化的时候，回调给对应的注册者
     * @param notifychange
    */
    private void notifyLinkageItemChange(NOTIFYCHANGE notifychange){
        // Forwards the same change to every param name the bean lists as linked. It does nothing
        // without an observerable or with no linked names.
        if (null == mObserverable){
            return;
        }
        ArrayList<String> linkageItemParamNames = mItemBean.getLinkageItemParamNames();
        if (null == linkageItemParamNames || linkageItemParamNames.isEmpty()){
            return;
        }
        for (String param : linkageItemParamNames){
            mObserverable.notifyViewChange(param, notifychange);
        }
    }

    @Override
    public void checkDataFail(String filedName, Object value) {
        // Expects an ArrayList of names to check. Every UploadFileBean in the grid checks itself
        // against them, then the whole grid is redrawn.
        if (!(value instanceof ArrayList)){
            return;
        }
        ArrayList<String> checkParams = (ArrayList)value;
        if (null == checkParams || checkParams.isEmpty()){
            return;
        }
        for (BaseBean bean : mPublishImageAdapter.getData()){
            if (bean instanceof UploadFileBean){
                ((UploadFileBean) bean).checkImage(checkParams);
            }
        }
        mPublishImageAdapter.notifyDataSetChanged();
    }


    /**
     * describe：添加图片时候的数据绑定
     * @param param
     * @param selectImage 图片尺寸
     * @param onSingleFileUploadListener 单个文件上传的回调
 */
    public void addImageItem(String param ,String selectImage , OnSingleFileUploadListener onSingleFileUploadListener){
        UploadFileBean uploadFileBean;
        // Without a size, the two-argument constructor is used.
        if (TextUtils.isEmpty(selectImage)) {
            uploadFileBean = new UploadFileBean(param, "pic");
        } else {
            uploadFileBean = new UploadFileBean(param, selectImage,"pic");
        }
        uploadFileBean.setViewType(1);
        uploadFileBean.setUpLoadType(HttpMediaRequset.UpLoadType.CIRCLE);
        // Values starting with "http" are treated as already uploaded: they get no listener and no
        // upload. Any other value starts uploading before it is even inserted into the grid.
        if (!param.startsWith("http")){ //本地文件才需要上传
            uploadFileBean.setOnSingleFileUploadListener(onSingleFileUploadListener);
            uploadFileBean.startUpload();
        }
        List<BaseBean> beanList  = mPublishImageAdapter.getData();
        // On an empty list the image is appended. Otherwise it goes before the last item, keeping
        // the add entry at the end.
        if (beanList.isEmpty()){
            mPublishImageAdapter.addData(uploadFileBean);
        } else {
            int position = beanList.size() - 1;
            mPublishImageAdapter.addData(position,uploadFileBean);
            int size = mPublishImageAdapter.getData().size();
            //只有9个图，第10位默认为添加按钮
            if (size > 9){
                mPublishImageAdapter.remove(size - 1);
            }
        }
        setInitAddImageBtnVisibility();
    }

    private void setViewVisibility(boolean show){
        // Storing the flag in the bean keeps the form's record in step with what is on screen.
        mItemBean.setShow(show);
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * describe：设置初始化添加图片的按钮显示
     */
    private void setInitAddImageBtnVisibility(){
        int size = mPublishImageAdapter.getItemCount();
        //只有一个的时候即为添加按钮
        boolean isShowAddBtn = size==1;
        mInitAddImageBtn.setVisibility(isShowAddBtn ? VISIBLE : GONE);
        mImageRecyclerView.setVisibility(isShowAddBtn ? GONE : VISIBLE);
        // Linked items are told to show while the grid holds no images, and to hide once any image
        // is present.
        notifyLinkageItemChange(isShowAddBtn ? NOTIFYCHANGE.SHOW : NOTIFYCHANGE.HIDE);
    }

    @Override
    public void registerObserver(Observerable observerable) {
        mObserverable = observerable;
        // Registers under the bean's param name, so setPublishItemValue must have run first. The
        // observerable is kept for later linkage notifications.
        observerable.registerObserver(mItemBean.getParamName(), this);
    }

    @Override
    public void setOpenAlbumListener(OpenAlbumListener albumListener) {
        mOpenAlbumListener = albumListener;
    }

    @Override
    public void setDataDeleteListener(DataDeleteListener deleteListener) {
        mDataDeleteListener = deleteListener;
    }
}
