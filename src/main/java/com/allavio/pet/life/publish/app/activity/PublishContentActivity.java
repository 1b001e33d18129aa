/*
 * Runs the screen for composing and publishing a post made of text plus either up to nine images
 * or one video, along with location, related-service and role options. The presenter owns the
 * image list, which the three-column grid adapter displays, the drag helpers reorder or delete,
 * and the upload utilities send. Intent extras go to the presenter in initViews; the title, hint
 * and option data, and any saved draft, come back through showInitData and showCacheData. The
 * top-right button runs rightBtnOnClick, which publishes according to mCurrentMode. Leaving with
 * text typed asks whether to keep the draft.
 */
package com.allavio.pet.life.publish.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.service.impl.circle.VideoAttributeBean;
import com.allavio.mall.common.util.smile.EditViewAddSmileUtils;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.header.RightTextHeadView;
import com.allavio.mall.common.widget.video.LookVideoPopup;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.app.adapter.PublishImageAdapter;
import com.allavio.pet.life.publish.app.listener.CircleImageBrowser;
import com.allavio.pet.life.publish.app.listener.ContentChangeListener;
import com.allavio.pet.life.publish.app.listener.DeleteImageCallBack;
import com.allavio.pet.life.publish.app.listener.EmptyViewOnTouchListener;
import com.allavio.pet.life.publish.app.listener.HeadBackSupport;
import com.allavio.pet.life.publish.app.listener.ImageDragListener;
import com.allavio.pet.life.publish.app.listener.ImageRecyclerViewItemTouchListener;
import com.allavio.pet.life.publish.app.listener.PublicPhotoDragCallBack;
import com.allavio.mall.common.util.smile.SmileDelClickListener;
import com.allavio.mall.common.util.smile.SmileItemClickListener;
import com.allavio.pet.life.publish.app.listener.TopActionBarRightBtnOnClickListener;
import com.allavio.pet.life.publish.mvp.bean.PublicBean;
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;
import com.allavio.pet.life.publish.mvp.contract.IPublishContract;
import com.allavio.pet.life.publish.mvp.presenter.PublishPresenter;
import com.allavio.pet.life.publish.widget.PublicItemLayout;
import com.allavio.pet.life.publish.widget.PublishDynamicRoleView;
import com.allavio.pet.life.utils.ImageMoveUtils;
import com.allavio.pet.life.utils.ImageUploadUtils;
import com.allavio.pet.life.utils.PanelSwitchUtils;
import com.allavio.util.util.ScreenUtils;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

/**
 * 发布圈子
 */
public class PublishContentActivity extends PublishBaseActivity implements IPublishContract.IPublishView, DeleteImageCallBack,
        TopActionBarRightBtnOnClickListener {
    /**
     * Created with the field so that createPresenter and every later call use this same presenter
     * and its image manager.
     */
    private PublishPresenter mPublishPresenter = new PublishPresenter();
    private EpetRecyclerView mImageRecyclerView;
    private PublishImageAdapter mImageAdapter;
    private EpetImageView mMoveItemView;
    private ConstraintLayout mRootView;
    private ImageRecyclerViewItemTouchListener mImageItemTouchListener;
    private EpetTextView mDeletePhotoBar;
    private SmileFragment mEmotionFragment;
    private EmptyViewOnTouchListener mOnTouchListener;
    private PanelSwitchUtils mPanelSwitchUtils;
    private EpetImageView mEmotionBtn;
    private FrameLayout mEmotionBar;
    private EpetEditText mContentInput;
    private PublicItemLayout mPublicItemLayout;
    private ItemTouchHelper mItemTouchHelper;
    private FrameLayout mVideoRootView;
    private EpetImageView mVideoFaceView;
    private LinearLayout mCircleOptionLayout;
    private PublishDynamicRoleView mDynamicRoleLayout;
    /**
     * Pixel width of one grid tile, set in onBeforeCreate before the adapter is built with it.
     */
    private int mPhotoWidth = 0;
    private RightTextHeadView mTopActionBar;

    @Override
    public IMvpPresenter<IPublishContract.IPublishView> createPresenter() {
        return mPublishPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_activity_publish_content_layout;
    }

    @Override
    protected void onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // When no account is logged in, the activity is finished at once.
        if (!AccountServiceImpl.getInstance().isLogin()) {
            super.finish();
        }
        // Screen width minus 34dp of spacing, split across three columns; e.g. a 1080px screen at
        // density 3 gives (1080 - 102) / 3 = 326px per tile.
        mPhotoWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(getContext(), 34)) / 3;
    }


    @Override
    protected void onStart() {
        super.onStart();
        //初始化面板切换工具类
        if (mPanelSwitchUtils == null) {
            mPanelSwitchUtils = new PanelSwitchUtils(mEmotionBar, mEmotionBtn);
            mPanelSwitchUtils.initPanelSwitchHelper(this);
            mOnTouchListener.setPanelSwitchUtils(mPanelSwitchUtils);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRootView = findViewById(R.id.root_cl);
        mImageRecyclerView = findViewById(R.id.pet_life_rv_publish_circle);
        mContentInput = findViewById(R.id.pet_life_et_publish_content);
        mTopActionBar = findViewById(R.id.pet_life_ll_publish_circle_head);
        mDynamicRoleLayout = findViewById(R.id.pet_life_ll_role);
        mPublicItemLayout = findViewById(R.id.pet_life_ll_publish_circle_item);
        mEmotionBtn = findViewById(R.id.pet_life_public_emotion_btn);
        mEmotionBar = findViewById(R.id.pet_life_emotion_bar);
        mDeletePhotoBar = findViewById(R.id.pet_life_tv_publish_circle_delete_photo);
        mVideoRootView = findViewById(R.id.pet_life_publish_video_root);
        mVideoFaceView = findViewById(R.id.pet_life_publish_video_face);
        mCircleOptionLayout = findViewById(R.id.pet_life_publish_circle_option_layout);
        mEmotionFragment = (SmileFragment) getSupportFragmentManager().findFragmentById(R.id.smile_fragment);

        //设置图片列表布局
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mImageRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mImageAdapter = new PublishImageAdapter(mPhotoWidth);
        // The adapter is given the presenter's image list, and later changes are shown with
        // notifyDataSetChanged rather than by setting new data.
        mImageAdapter.setNewData(mPublishPresenter.getImageManager().getImages());
        mImageRecyclerView.setAdapter(mImageAdapter);
        //设置PublicItemLayout的MarginTop
        setPublicItemLayoutMarginTop();
        // addMoveView must run before initEvent, because the item touch listener built there is
        // given mMoveItemView.
        addMoveView();
        initData();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        String pId = intent.getStringExtra("pid");
        String taskId = intent.getStringExtra("taskId");
        // The presenter gets all three extras, which may be null when the caller did not set them.
        mPublishPresenter.initData(from, pId,taskId);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        // The header's own right-button listener is cleared; publishing goes through
        // rightBtnOnClick, since this activity is passed to ContentChangeListener as the
        // right-button listener.
        mTopActionBar.setHeadRightButtonClickListener(null);
        mTopActionBar.setHeadLeftButtonClickListener(new HeadBackSupport(this));

        mImageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.pet_life_iv_publish_circle_image) {
                    List<EntityChooseImage> images = mPublishPresenter.getImageManager().getImages();
                    EntityChooseImage chooseImage = images.get(position);
                    // The local-resource entry is the add tile, so getSize counts it too; the
                    // album limit is 9 minus the photos already present. With 3 photos (size 4)
                    // the limit is 9 - 4 + 1 = 6; with only the add tile it is 9.
                    if (chooseImage.isLocalResource()) {
                        //添加按钮
                        //如果是本地图片 就是加号按钮，响应
                        //如果用户点击加号，进入相册挑选图片,最少一个，最多九个
                        openAlbum(9 - mPublishPresenter.getImageManager().getSize() + 1);
                        return;
                    }
                    //其余情况就是查看大图
                    CircleImageBrowser lookOriginImageListener = new CircleImageBrowser(images);
                    lookOriginImageListener.go(getContext(), position);
                }

            }
        });
        // The touch listener on the blank area gets its PanelSwitchUtils later, in onStart.
        mOnTouchListener = new EmptyViewOnTouchListener();
        findViewById(R.id.empty_view).setOnTouchListener(mOnTouchListener);

        mContentInput.addTextChangedListener(new ContentChangeListener(mTopActionBar, this));
        //添加表情回调
        mEmotionFragment.setOnSmileItemClickListener(new SmileItemClickListener(mContentInput));
        mEmotionFragment.setOnSmileDelClickListener(new SmileDelClickListener(mContentInput));

        List<EntityChooseImage> images = mPublishPresenter.getImageManager().getImages();
        // The same image list is passed as both list arguments, so reordering works on the
        // presenter's images.
        PublicPhotoDragCallBack callback = new PublicPhotoDragCallBack(mImageAdapter, images, images);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mImageRecyclerView);
        //设置ImageRecyclerView的触摸事件
        mImageItemTouchListener = new ImageRecyclerViewItemTouchListener(mImageRecyclerView,
                mItemTouchHelper,
                mPublishPresenter.getImageManager().getSize() - 1,
                mMoveItemView);
        mImageRecyclerView.addOnItemTouchListener(mImageItemTouchListener);
        // The drag listener gets this activity as its DeleteImageCallBack, so a tile deleted by
        // dragging onto the delete bar ends in deleteImage.
        callback.setDragListener(new ImageDragListener(mDeletePhotoBar, this));
    }

    private void addMoveView() {
        //设置可移动的view
        mMoveItemView = new EpetImageView(getContext());
        mMoveItemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mMoveItemView.setVisibility(View.GONE);
        mRootView.addView(mMoveItemView);
        //设置删除条
        mDeletePhotoBar.bringToFront();
    }

    @Override
    public void onSelectVideo(Activity activity, boolean isCacheData, Album album, Item item, int adapterPosition) {
        //只有在未选择图片时才允许选择视频
        if (!isCacheData && mPublishPresenter.getImageManager().getSize() <= 1) {
            super.onSelectVideo(activity, isCacheData, album, item, adapterPosition);
            return;
        }
        showToast("视频和图片不能同时选择！");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled here. An address needs data; a service result with
        // no data clears the relation. The address and cleared-service cases return before the
        // base class sees the result, while a chosen service and every other result reach super.
        if (resultCode == RESULT_OK) {
            if (requestCode == PublicItemLayout.REQUEST_CODE_ADDRESS && data != null) {
                //选择地址
                LocationBean addressBean = data.getParcelableExtra("address");
                mPublicItemLayout.setLocationItem(addressBean);
                return;
            } else if (requestCode == PublicItemLayout.REQUEST_CODE_SERVICE) {
                //服务关联
                if (data == null) {
                    //点击取消关联
                    mPublicItemLayout.setRelationServiceItem(null, null);
                    return;
                } else {
                    String id = data.getStringExtra("serviceId");
                    String name = data.getStringExtra("serviceName");
                    mPublicItemLayout.setRelationServiceItem(id, name);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void selectPictureCallback(boolean isCompress, List<String> files) {
        // The base activity hands the picks back as a list; each goes to the original and the
        // thumbnail callbacks below, which choose between them by isCompressImage.
        for (String file : files) {
            getOriginImage(file);
            getThumbnailImage(file);
        }
    }

    protected void getOriginImage(String selectImagePath) {
        // Paired with getThumbnailImage: exactly one of the two calls showSelectImage for a file,
        // depending on isCompressImage.
        if (!isCompressImage()) {
            //显示选择的图片
            showSelectImage(selectImagePath);
            return;
        }
    }

    protected void getThumbnailImage(String selectImagePath) {
        //压缩模式下显示压缩后的图片
        if (isCompressImage()) {
            showSelectImage(selectImagePath);
        }
    }

    @Override
    protected void getCameraVideo(String videoPath) {
        // Video mode hides the image grid and shows the video cover instead.
        mVideoRootView.setVisibility(View.VISIBLE);
        mImageRecyclerView.setVisibility(View.GONE);
        mVideoFaceView.setImagePath(videoPath);
        //设置PublicItemLayout的MarginTop
        setPublicItemLayoutMarginTop();
    }

    private void showSelectImage(String selectImagePath) {
        mPublishPresenter.addSelectImage(selectImagePath);
        // Read after the add, so position - 1 is the index of the last tile, which becomes the new
        // drag limit.
        int position = mPublishPresenter.getImageManager().getSize();
        mImageAdapter.notifyDataSetChanged();
        //设置PublicItemLayout的MarginTop
        setPublicItemLayoutMarginTop();
        //设置移动位置
        mImageItemTouchListener.setPosition(position - 1);
        //开始上传
        ImageUploadUtils.startUpload(mPublishPresenter.getImageManager().getImages(), mImageAdapter);

    }

    /**
     * 查看视频
     *
     * @param v view
     */
    public void lookVideo(View v) {
        // Does nothing when no video path is set. Deleting from the popup clears the path and the
        // presenter's video, returns to text mode, shows the grid again and recomputes the margin.
        if (!TextUtils.isEmpty(mVideoAttribute.getVideoPath())) {
            LookVideoPopup popup = new LookVideoPopup(getContext());
            popup.setOnClickDeleteListener(() -> {
                mVideoAttribute.setVideoPath("");
                mPublishPresenter.setVideoBean(null);
                setCurrentMode("text");
                mVideoRootView.setVisibility(View.GONE);
                mImageRecyclerView.setVisibility(View.VISIBLE);
                setPublicItemLayoutMarginTop();
            });
            popup.playVideo(mVideoAttribute.getVideoPath());
            popup.show();
        }
    }

    @Override
    public void showInitData(PublicBean data) {
        String headTitle = data.getTitle();
        // The server's title and hint are used when present, with fixed defaults otherwise.
        mTopActionBar.setHeadTitle(TextUtils.isEmpty(headTitle) ? "发布动态" : headTitle);
        String inputHint = data.getHint();
        mContentInput.setHint(TextUtils.isEmpty(inputHint) ? "想和朋友们分享点什么..." : inputHint);
        mDynamicRoleLayout.setData(data);
        mPublicItemLayout.setPublicItemData(data);
    }

    @Override
    public void showCacheData(PublicCacheItemBean cacheData, PublicBean data) {
        mTopActionBar.setHeadTitle(data.getTitle());
        EditViewAddSmileUtils.setContentToInput(mContentInput, cacheData.getContent());
        // The mode is set to video before getCameraVideo, so the margin step inside it takes the
        // fixed video branch.
        if ("video".equals(cacheData.getContentType())) {
            if (mVideoAttribute == null) {
                mVideoAttribute = new VideoAttributeBean();
            }
            setCurrentMode("video");
            String videoPath = cacheData.getVideoPath();
            mVideoAttribute.setVideoPath(videoPath);
            getCameraVideo(videoPath);
        } else {
            List<String> pics = cacheData.getPics();
            if (pics == null || pics.isEmpty()) {
                setCurrentMode("text");
            } else {
                setCurrentMode("pic");
                // Images are added one by one without refreshing, then the adapter is refreshed
                // once. The touch listener is null-checked in case this runs before initEvent, and
                // the upload is started through the image manager.
                for (String path : pics) {
                    mPublishPresenter.addSelectImage(path);
                }
                mImageAdapter.notifyDataSetChanged();
                //设置PublicItemLayout的MarginTop
                setPublicItemLayoutMarginTop();
                //设置移动位置
                if (mImageItemTouchListener != null) {
                    mImageItemTouchListener.setPosition(mPublishPresenter.getImageManager().getSize() - 1);
                }
                mPublishPresenter.getImageManager().startUpload();
            }
        }
        mDynamicRoleLayout.setCacheData(data, cacheData);
        mPublicItemLayout.setPublicItemData(data);
        mPublicItemLayout.setCacheData(cacheData);

    }

    private void setPublicItemLayoutMarginTop() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCircleOptionLayout.getLayoutParams();
        // Video mode uses a fixed 180dp top margin (540px at density 3); the picture and text
        // modes let PublicItemLayout compute the margin from the mode, the tile width and the tile
        // count, so the option block sits below the grid.
        if (mCurrentMode == "video") {
            params.setMargins(0, ScreenUtils.dip2px(getContext(), 180), 0, 0);
            mCircleOptionLayout.setLayoutParams(params);
        } else {
            params.setMargins(0, mPublicItemLayout.measurePublicItemLayoutViewMargin(mCurrentMode, mPhotoWidth, mImageAdapter.getItemCount()), 0, 0);
            mCircleOptionLayout.setLayoutParams(params);
        }
    }

    /**
     * Reached through DeleteImageCallBack after a tile is removed by dragging, so the option block
     * moves up to follow the shorter grid.
     */
    @Override
    public void deleteImage() {
        //设置PublicItemLayout的MarginTop
        setPublicItemLayoutMarginTop();
    }

    /**
     * 右上角
     */
    @Override
    public void rightBtnOnClick() {
        // Posts started from "skill" must first be confirmed in a dialog saying the submission
        // can't be edited later; every other source publishes at once.
        if ("skill".equals(getIntent().getStringExtra("from"))) {
            EpetDialog.showConfirmDialogIcon(AppManager.newInstance().currentActivity(), "提交就不可修改哦", new OnDialogButtonClickListener() {
                @Override
                public boolean onClickButton(DialogBuilderInterface dbi, View clickView) {
                    onPublishContent();
                    return true;
                }
            });
            return;
        }
        onPublishContent();
    }


    public void onPublishContent() {
        // Text is required in every mode: a post with images or a video but only blank text is
        // refused.
        if (TextUtils.isEmpty(mContentInput.getText().toString().trim())) {
            super.showToast("发布内容不能为空！");
            return;
        }
        String content = mContentInput.getText().toString().trim();
        // The location, service and similar choices are copied into the presenter before either
        // publish call. A mode other than video, pic or text publishes nothing.
        mPublishPresenter.setPublishContentItemBean(mPublicItemLayout.getPublishContentItemBean());
        if (mCurrentMode == "video") {
            mPublishPresenter.publishVideo(mVideoAttribute, content);
        } else if (mCurrentMode == "pic" || mCurrentMode == "text") {
            mPublishPresenter.publishImageOrText(content);
        }
    }

    /**
     * 发布成功回调
     */
    @Override
    public void publishSucceed(String groupId) {
        EpetToast.getInstance().show("发布成功！");
        Intent intent = getIntent();
        String from = intent.getStringExtra("from");
        // The broadcast and finish wait one second, so the success toast shows while the page is
        // still open. The Handler posts to the looper of the thread that calls this method.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //发送广播通知发布成功，刷新相应的界面
                CircleBroadcastReceiver.sendPublishCircleSucceedReceiver(getContext(), groupId);
                finish();
            }
        }, 1000L);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to ImageMoveUtils first, so it can move the floating drag image, and is
        // then dispatched normally; the normal result is always returned.
        ImageMoveUtils.dispatchTouchEvent(mImageRecyclerView, mMoveItemView, mImageItemTouchListener, ev);
        return super.dispatchTouchEvent(ev);
    }

    private void showCacheDialog() {
        // The first listener drops the saved draft and closes. The second saves the option
        // choices, the video if one exists and the untrimmed text as a draft, then closes.
        EpetDialog.showConfirmDialogIcon(getContext(), "是否保留本次编辑？", "", new OnDialogButtonClickListener() {
            @Override
            public boolean onClickButton(DialogBuilderInterface dbi, View clickView) {
                mPublishPresenter.cancelCache();
                finish();
                return true;
            }
        }, new OnDialogButtonClickListener() {
            @Override
            public boolean onClickButton(DialogBuilderInterface dbi, View clickView) {
                mPublishPresenter.setPublishContentItemBean(mPublicItemLayout.getPublishContentItemBean());
                if (mVideoAttribute != null) {
                    mPublishPresenter.setVideoBean(mVideoAttribute);
                }
                mPublishPresenter.saveCache(mContentInput.getText().toString());
                finish();
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key and the header's back button both go through onClosePage.
        onClosePage();
    }

    @Override
    public void onBackPressed(View view) {
        onClosePage();

    }

    private void onClosePage() {
        String content = mContentInput.getText().toString().trim();
        // Only non-blank text triggers the keep-draft prompt; with images or a video but no text
        // the page closes without asking.
        if (!TextUtils.isEmpty(content)) {
            showCacheDialog();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onStart never ran, so the panel helper is released only if it was created.
        if (mPanelSwitchUtils != null) {
            mPanelSwitchUtils.onDestroy();
        }
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
