/*
 * Runs a publish screen that combines a text editor with an emoji panel, a header image picker and
 * a form of media, link and label fields. initViews hands the intent to the presenter and asks it
 * to load the page, and the presenter answers through handlerInitPage, which binds the page data
 * into each view. Pickers and child pages are opened per form field; mParamName records which
 * field asked, so that results arriving in selectPictureCallback and onActivityResult go back to
 * it. On submit, video content is first authorized and uploaded, with progress and completion
 * passed through a main-looper handler, before submitContent copies every field into the presenter
 * and sends the request. After a successful publish, MyRunnable tells the presenter 800 ms later.
 */
package com.allavio.mall.content.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.manager.circle.SynchroCircleManager;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.util.smile.SmileDelClickListener;
import com.allavio.mall.common.util.smile.SmileItemClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.listener.CircleEditViewTextWatchListener;
import com.allavio.mall.content.publish.listener.EmptyViewOnTouchListener;
import com.allavio.mall.content.publish.listener.HeaderCheckListenerImple;
import com.allavio.mall.content.publish.listener.LinkListener;
import com.allavio.mall.content.publish.listener.OpenAlbumListener;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.allavio.mall.content.publish.mvp.presenter.PublishFromPresenter;
import com.allavio.mall.content.publish.operation.click.IPublishItemClickOperation;
import com.allavio.mall.content.publish.operation.click.ItemClickOperationFactory;
import com.allavio.mall.content.publish.utils.PanelSwitchUtils;
import com.allavio.mall.content.publish.widget.view.CircleEditView;
import com.allavio.mall.content.publish.widget.view.HeaderCheckImagesView;
import com.allavio.mall.content.publish.widget.view.PublishFormView;
import com.allavio.mall.content.publish.widget.view.PublishSubmitButton;
import com.allavio.mall.content.publish.widget.view.PublishTipView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.helper.statusbar.StatusBarGroupView;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * 发布页面，带多媒体表单的页面
 */
public class PublishFromActivity extends BaseUploadActivity implements IPublishContract.View {
    /**
     * Message codes for mUpLoadVideoHandler: an uploading message carries the percentage in arg1,
     * and a complete message starts the submission.
     */
    private static final int MESSAGE_WHAT_UPLOADING = 1;
    private static final int MESSAGE_WHAT_UPLOAD_COMPLETE = 2;
    /**
     * Fixed form field names, used where images or a video arrive without a picker having set
     * mParamName.
     */
    private static final String PARAM_NAME_IMAGES = "images";

    private static final String PARAM_NAME_VIDEO = "video";
    /**
     * Created with the field so that createPresenter and MyRunnable both refer to this same
     * instance.
     */
    private final PublishFromPresenter mPublishPresenter = new PublishFromPresenter();
    /**
     * Main-looper handler used only for the delayed post after a successful publish; onDestroy
     * nulls it together with mMyRunnable.
     */
    private Handler mHandler;
    private MyRunnable mMyRunnable;

    /**
     * 上传视频的Handler
     */
    private final Handler mUpLoadVideoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_WHAT_UPLOADING:
                    // The bar stays hidden until the first progress message and is then shown for
                    // the rest of the upload.
                    if (mProgressBar.getVisibility() == View.INVISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(msg.arg1);
                    break;
                case MESSAGE_WHAT_UPLOAD_COMPLETE:
                    // Submission starts only once the upload has finished, so the request is built
                    // after the video field has been updated.
                    submitContent();
                    break;
                default:
                    break;
            }
        }
    };

    private StatusBarGroupView mLoadingLayout;
    private EpetImageView mTopBgImage;
    private EpetTextView mHeaderTitle;
    private HeaderCheckImagesView mHeaderCheckImageView;
    private PublishTipView mTipView;
    private ProgressBar mProgressBar;
    private CircleEditView mCircleContent;
    private FrameLayout mEmotionBar;
    private EpetImageView mEmotionBtn;
    private SmileFragment mEmotionFragment;
    private PublishFormView mPublishFormView;
    private PublishSubmitButton mRightButton;
    /**
     * Name of the form field that last opened a picker, a label page or the link page; results are
     * delivered to this field.
     */
    private String mParamName;
    /**
     * Built once, on the first onStart, and it relies on mEmotionBar, mEmotionBtn and
     * mOnTouchListener already being assigned by initViews.
     */
    private PanelSwitchUtils mPanelSwitchUtils;
    private EmptyViewOnTouchListener mOnTouchListener;

    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_publish_from_layout;
    }

    @Override
    protected boolean isUploadAfterSelected() {
        return false;
    }

    @Override
    public IMvpPresenter<IPublishContract.View> createPresenter() {
        return mPublishPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
        // MyRunnable is created here and posted only from handlerPublishComplete.
        mMyRunnable = new MyRunnable(mPublishPresenter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the null check keeps a single panel
        // helper and wires the touch listener only once.
        if (mPanelSwitchUtils == null) {
            mPanelSwitchUtils = new PanelSwitchUtils(mEmotionBar, mEmotionBtn);
            mPanelSwitchUtils.initPanelSwitchHelper(this);
            mOnTouchListener.setPanelSwitchUtils(mPanelSwitchUtils);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();

        mOnTouchListener = new EmptyViewOnTouchListener();
        // The emoji panel is a fragment declared in the layout, so it is looked up by id rather
        // than added.
        mEmotionFragment = (SmileFragment) fragmentManager.findFragmentById(R.id.smile_fragment);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mTopBgImage = findViewById(R.id.theme_image);
        mHeaderTitle = findViewById(R.id.content_head_title);
        mHeaderCheckImageView = findViewById(R.id.header_check_image);
        mRightButton = findViewById(R.id.content_head_right_text_right_button);
        mTipView = findViewById(R.id.content_head_reward_view);
        mProgressBar = findViewById(R.id.video_upload_progress_bar);
        mCircleContent = findViewById(R.id.content_publish_circle_content);
        mPublishFormView = findViewById(R.id.publish_form);
        mEmotionBar = findViewById(R.id.content_publish_circle_emotion_bar);
        mEmotionBtn = findViewById(R.id.content_publish_circle_emotion_btn);
        // initData shows loading and asks the presenter for the page; loading ends in
        // handlerInitPage.
        initData();
        initEvent();
    }

    private void initData() {
        showLoading();
        parsePageParam();
        mPublishPresenter.initPage();
    }

    private void parsePageParam() {
        // Intent parameters are stored in the presenter before initPage is called.
        mPublishPresenter.initParam(getIntent());
    }

    private void initEvent() {
        mHeaderCheckImageView.setHeaderCheckListener(new HeaderCheckListenerImple(mCircleContent));
        // Re-evaluates the submit button style from the text and the form as the user types.
        CircleEditViewTextWatchListener circleEditViewTextWatchListener = new CircleEditViewTextWatchListener(mRightButton, mPublishFormView, mCircleContent);
        mCircleContent.addTextChangedListener(circleEditViewTextWatchListener);
        mPublishFormView.setOpenAlbumListener(new OpenAlbumListener() {
            @Override
            public void openAlbum(String paramName, int maxCount, boolean canCrop, boolean canConfirm) {
                // Recorded before the album opens so that selectPictureCallback can route the
                // chosen files to this field.
                mParamName = paramName;
                PublishFromActivity.this.openAlbum(maxCount, canCrop, canConfirm);
            }

            @Override
            public void openAlbumOnlySelectVideo() {
                PublishFromActivity.this.openAlbumOnlySelectVideo();
            }
        });
        // The factory picks an operation by field name; for an unknown name nothing happens and
        // mParamName keeps its old value.
        mPublishFormView.setLabelArrowItemClickListener((paramName, item) -> {
            IPublishItemClickOperation operation = ItemClickOperationFactory.getOperation(paramName);
            if (operation == null) {
                return;
            }
            //记住传递的参数的名称
            mParamName = paramName;
            // Any result that comes back through onActivityResult is delivered to the field
            // recorded above.
            operation.apply(PublishFromActivity.this, item);
        });
        // Deleting data can change whether the form is submittable, so the button style is
        // recomputed.
        mPublishFormView.setDataDeleteListener(paramName -> changeSubmitBtnStyle());
        mPublishFormView.setAddLinkListener(new LinkListener() {
            @Override
            public void addLinkEvent(String paramName) {
                // The link page returns through onActivityResult, which uses this name to find the
                // link field.
                mParamName = paramName;
            }

            @Override
            public void onRefreshLink(boolean link) {
                changeSubmitBtnStyle();
            }
        });
        mPublishFormView.setTopicFriendListener(paramName -> {
            IPublishItemClickOperation operation = ItemClickOperationFactory.getOperation(paramName);
            if (operation == null) {
                return;
            }
            // Unlike a label click, this does not update mParamName, and the activity is passed
            // both as the context and as the second argument.
            operation.apply(PublishFromActivity.this, PublishFromActivity.this);
        });
        // Emoji taps insert into mCircleContent, and the delete key removes from it.
        mEmotionFragment.setOnSmileItemClickListener(new SmileItemClickListener(mCircleContent));
        mEmotionFragment.setOnSmileDelClickListener(new SmileDelClickListener(mCircleContent));
        mRightButton.setOnClickListener(this::submitEvent);
    }

    @Override
    protected void selectPictureCallback(boolean isNetwork, List<String> filePathList) {
        super.selectPictureCallback(isNetwork, filePathList);
        // Only a non-empty path list is passed on, and it goes to the field named by mParamName.
        if (super.hasPath(filePathList)) {
            mPublishFormView.notifyItemChanged(mParamName, filePathList);
            changeSubmitBtnStyle();
        }
    }

    @Override
    public void onSelectVideo(Activity activity, boolean isCancel, Album album, Item item, int position) {
        //先不判断是否有路径
        if (isCancel) {
            //有错误 ，直接放回
            EpetToast.getInstance().show("视频选择出现错误!");
            return;
        }
        // Images and a video are mutually exclusive: when the form already holds images, the video
        // is rejected before the base class sees it.
        if (mPublishFormView.isExistImageData()) {
            showToast("视频和图片不能同时选择!");
            return;
        }
        // The cancel case has already returned, so false is passed on as the cancel flag.
        super.onSelectVideo(activity, false, album, item, position);
    }

    @Override
    protected void getCameraVideo(String filePath) {
        super.getCameraVideo(filePath);
        // A camera recording always goes into the fixed video field, not the field named by
        // mParamName.
        VideoBean videoBean = new VideoBean(filePath);
        mPublishFormView.notifyItemChanged(PARAM_NAME_VIDEO, videoBean);
        changeSubmitBtnStyle();
    }

    private void submitEvent(View view) {
        // This is the same rule that styles the button, so a tap with nothing to publish does
        // nothing.
        if (!isCanSubmit()) {
            return;
        }
        // This loading state is cleared by onVideoUploadFailed or handlerPublishComplete.
        showLoading();
        // For video, the sequence is authorization, upload, then MESSAGE_WHAT_UPLOAD_COMPLETE,
        // which leads to submitContent; all other content is submitted at once.
        if (mPublishFormView.isVideoContent()) {
            //如果是视频开始认证上传
            videoPresenter.startAuth(true);
        } else {
            submitContent();
        }
    }

    private void submitContent() {
        addSubmitParam();
        mPublishPresenter.submitData();
    }

    private void addSubmitParam() {
        // The form parameters come in a TreeMap, so they are added after content, pids and the
        // at-list, in sorted key order.
        TreeMap<String, Object> requestParams = mPublishFormView.getRequestParams();
        Set<String> paramNameSet = requestParams.keySet();
        //添加circleView中的数据
        mPublishPresenter.addRequestParam("content", mCircleContent.getCircleText());
        //添加头部的数据
        mPublishPresenter.addRequestParam("pids", mHeaderCheckImageView.getPid());
        String atJson = mCircleContent.getAtJson();
        // at_friend_list is sent only when the editor produced a non-empty JSON string.
        if (!TextUtils.isEmpty(atJson)) {
            mPublishPresenter.addRequestParam("at_friend_list", atJson);
        }
        for (String paramName : paramNameSet) {
            mPublishPresenter.addRequestParam(paramName, requestParams.get(paramName));
        }

    }

    private void changeSubmitBtnStyle() {
        mRightButton.changeButtonStyle(isCanSubmit());
    }

    private boolean isCanSubmit() {
        //有输入内容吗，没有其他的表单可以输入吗？如果当前没有内容和其他的表单，才不能提交
        return !mCircleContent.isEmpty() || mPublishFormView.isCanSubmit();
    }


    @Override
    public void handlerInitPage(PublishPageBean pageBean) {
        // Loading is dismissed even for a null bean; in that case the loading layout stays visible
        // and nothing is bound.
        dismissLoading();
        if (pageBean == null) {
            return;
        }
        mLoadingLayout.setVisibility(View.GONE);
        ImageBean themeImage = pageBean.getThemeImage();
        // The theme image is applied only when it is non-empty, so the layout default stays
        // otherwise.
        if (!themeImage.isEmpty()) {
            mTopBgImage.setImageBean(themeImage);
        }
        mHeaderTitle.setTextGone(pageBean.getTitle());
        mHeaderCheckImageView.setData(pageBean.getHeaderImageBean());
        mCircleContent.bindData(pageBean.getPlaceholder(), pageBean.getDefaultContent());
        mPublishFormView.initForm(pageBean);
        mPublishFormView.setEmptyTouchListener(mOnTouchListener);
        mRightButton.bindData(pageBean.getSubmitButtonBean());
        mTipView.bindData(pageBean.getTip());
        //判断是否需要选择其他页面已经保存的图片
        showSynchroCircleImages();
    }

    /**
     * Images handed over from another page through SynchroCircleManager fill the images field once
     * and are then cleared, so a later page load does not apply them again.
     */
    private void showSynchroCircleImages() {
        ArrayList<ImageBean> images = SynchroCircleManager.getInstance().getImages();
        if (images != null && !images.isEmpty()) {
            mPublishFormView.notifyItemChanged(PARAM_NAME_IMAGES, images);
            SynchroCircleManager.getInstance().clearData();
            changeSubmitBtnStyle();
        }
    }

    @Override
    public void onVideoAuthSucceed(VideoBean bean) {
        super.onVideoAuthSucceed(bean);
        // The authorized video bean replaces the form's video field.
        mPublishFormView.notifyItemChanged(PARAM_NAME_VIDEO, bean);
    }

    @Override
    public void onVideoUploadProgress(VideoBean videoBean, UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
        super.onVideoUploadProgress(videoBean, uploadFileInfo, uploadedSize, totalSize);
        Message msg = new Message();
        msg.what = MESSAGE_WHAT_UPLOADING;
        // Float division avoids integer truncation; for example, 512 of 2048 bytes gives 0.25 *
        // 100 = 25.
        msg.arg1 = (int) (uploadedSize * 1.0f / totalSize * 100);
        // The progress is sent to the main-looper handler rather than applied directly to the bar.
        mUpLoadVideoHandler.sendMessage(msg);
    }

    @Override
    public void onVideoUploadSucceed(VideoBean videoBean, UploadFileInfo uploadFileInfo) {
        super.onVideoUploadSucceed(videoBean, uploadFileInfo);
        Message msg = new Message();
        msg.what = MESSAGE_WHAT_UPLOAD_COMPLETE;
        mUpLoadVideoHandler.sendMessage(msg);
    }

    @Override
    public void onVideoUploadFailed(VideoBean videoBean, UploadFileInfo uploadFileInfo, String code, String message) {
        super.onVideoUploadFailed(videoBean, uploadFileInfo, code, message);
        // A failed upload ends loading and shows the SDK message; submitContent is never reached.
        dismissLoading();
        EpetToast.getInstance().show(message);
    }

    @Override
    public void handlerPublishComplete(boolean success, String errorMessage) {
        // On failure, dismissing the loading is the only step taken here.
        dismissLoading();
        if (success) {
            //成功
            if (mPublishFormView.isVideoContent()) {
                //有视频时把视频存入相册
                mPublishPresenter.saveVideoToLocation(this, errorMessage, mPublishFormView.getVideoPath());
            }
            // After 800 ms MyRunnable calls the presenter's handlerPublishComplete, unless
            // onDestroy has already removed it.
            mHandler.postDelayed(mMyRunnable, 800);
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public void uploadComplete(String paramName, List<UploadFileBean> fileUrlList) {

    }

    @Override
    public void checkImageFail(ArrayList<String> imagePathList) {
        super.checkImageFail(imagePathList);
        // Paths whose check failed are reported to the images field.
        mPublishFormView.notifyCheckDataFail(PARAM_NAME_IMAGES, imagePathList);
    }

    @Override
    public View getFormView() {
        return mPublishFormView;
    }

    @Override
    public View getEditView() {
        return mCircleContent;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        if (bean == null) {
            return;
        }
        // The callback data is read as a String and handed to the presenter for parsing.
        String targetAndParams = (String) bean.getData();
        mPublishPresenter.parsePublishSuccessData(targetAndParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK are ignored; every OK result is sent to the field in mParamName,
        // whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mPublishFormView.notifyItemChangedActivityResult(mParamName, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyRunnable != null && mHandler != null) {
            // Removing the pending post means the presenter's completion step does not run after
            // the activity is destroyed.
            mHandler.removeCallbacks(mMyRunnable);
            mMyRunnable = null;
            mHandler = null;
        }
        if (mPanelSwitchUtils != null) {
            mPanelSwitchUtils.onDestroy();
        }
        // The form view is destroyed in every case, after the handler and panel helper are
        // released.
        mPublishFormView.onDestroy();
    }

    /**
     * A static nested class holds no reference to the activity, and the presenter is held only
     * weakly.
     */
    private static class MyRunnable implements Runnable {
        private final WeakReference<PublishFromPresenter> weakReference;

        public MyRunnable(PublishFromPresenter presenter) {
            weakReference = new WeakReference<>(presenter);
        }

        @Override
        public void run() {
            PublishFromPresenter publishPresenter = weakReference.get();
            // If the presenter has already been collected, the delayed completion is dropped.
            if (publishPresenter == null) {
                return;
            }
            publishPresenter.handlerPublishComplete();
        }
    }
}
