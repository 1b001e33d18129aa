/*
 * Runs the post composer. initViews finds the content form, option list, avatar switcher, topic
 * and user panels and emoji fragment, then has PublishPresenter parse the launching Intent and
 * load the page; the reply in handlerInitPage fills the views. Form edits call
 * triggerVerification, which restyles the submit button and, for body text edits, asks for topic
 * matches that come back in handlerMatchTopics. Submitting either hands a video post to an upload
 * window and finishes at once, or sends the post through the presenter and waits for
 * handlerPublishComplete. Picked images, camera videos and child-screen results are routed into
 * the content form by a type key or request code.
 */
package com.allavio.bone.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.publish.common.PublishConstant;
import com.allavio.bone.publish.handler.PublishCompleteHandler;
import com.allavio.bone.publish.listener.FormVerificationListener;
import com.allavio.bone.publish.listener.imple.AvatarSwitchListenerImple;
import com.allavio.bone.publish.listener.imple.OnTopicListenerImple;
import com.allavio.bone.publish.listener.imple.OnUserListenerImple;
import com.allavio.bone.publish.mvp.bean.PublishPageBean;
import com.allavio.bone.publish.mvp.contract.IPublishContract;
import com.allavio.bone.publish.mvp.presenter.PublishPresenter;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;
import com.allavio.bone.publish.ui.widget.main.PublishContentFormView;
import com.allavio.bone.publish.ui.widget.main.PublishEditView;
import com.allavio.bone.publish.ui.widget.main.PublishMainSwitchAvatarView;
import com.allavio.bone.publish.ui.widget.main.PublishMainTopNavigationBar;
import com.allavio.bone.publish.ui.widget.main.PublishOptionListView;
import com.allavio.bone.publish.ui.widget.main.PublishSubsidiaryView;
import com.allavio.bone.publish.ui.widget.main.bean.option.OptionsListBean;
import com.allavio.bone.publish.utils.PublishPanelSwitchUtils;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.TopicTagBean;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.broadcast.PublishImageHandlerReceiver;
import com.allavio.mall.common.manager.circle.SynchroCircleManager;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.bean.VideoBean;
import com.allavio.mall.common.upload_news.window.IUploadWindowOperation;
import com.allavio.mall.common.upload_news.window.UploadWindowFactory;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.smile.SmileDelClickListener;
import com.allavio.mall.common.util.smile.SmileItemClickListener;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mvp.root.IMvpPresenter;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布主界面
 */
public class PublishMainActivity extends BaseUploadActivity implements IPublishContract.View
        , FormVerificationListener
        , PublishImageHandlerReceiver.OnPublishImageHandlerReceivedListener {
    /**
     * Created with the activity and returned from createPresenter; the same instance is also given
     * to PublishCompleteHandler, so view callbacks and the delayed post-publish step share one
     * presenter state.
     */
    private final PublishPresenter mPublishPresenter = new PublishPresenter();
    /**
     * 来源$piont字段-圈子
     */
    private static final String FROM_TYPE_CIRCLE = "circle";
    private PublishContentFormView mContentForm;
    private PublishSubsidiaryView mSubsidiaryView;
    private PublishOptionListView mOptionListView;
    private EpetImageView mTopBgImage;
    private PublishMainTopNavigationBar mTopBar;
    private PublishMainSwitchAvatarView mSwitchAvatar;
    /**
     * Built lazily in onStart rather than in initViews, so it stays null until then; this is why
     * onDestroy checks it before use.
     */
    private PublishPanelSwitchUtils mPanelSwitchUtils;
    private PublishCompleteHandler mPublishHandler;
    /**
     * Registered in initEvent and unregistered in onDestroy; it delivers image-panel events to
     * receivedHandlerImageEvent.
     */
    private PublishImageHandlerReceiver mPublishImageHandlerReceiver;
    private SmileFragment mEmotionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_act_main_layout;
    }

    @Override
    public IMvpPresenter<IPublishContract.View> createPresenter() {
        return mPublishPresenter;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again; the null check makes the panel
        // helper setup and the first keyboard show happen only once. It relies on mOptionListView,
        // which initViews has already assigned.
        if(mPanelSwitchUtils==null){
            mPanelSwitchUtils = new PublishPanelSwitchUtils(mOptionListView.getEmotionOption());
            mPanelSwitchUtils.initPanelSwitchHelper(this);
            showInputKeyboard();
        }
    }

    /**
     * 非特殊来源进入时才显示键盘
     */
    private void showInputKeyboard(){
        if(mPublishPresenter.isSpecialFrom()){
            return;
        }
        mPanelSwitchUtils.getPanelSwitchHelper().toKeyboardState();
    }

    /**
     * 初始化视图控件
     *
     * @param savedInstanceState 状态数据
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mContentForm = findViewById(R.id.content_form);
        mOptionListView = findViewById(R.id.option_list);
        mTopBgImage = findViewById(R.id.theme_image);
        mTopBar = findViewById(R.id.top_bar);
        mSwitchAvatar = findViewById(R.id.switch_avatars);
        mSubsidiaryView = findViewById(R.id.subsidiary);

        // Linked before initEvent and initData run, so the link exists when handlerInitPage later
        // feeds both views.
        mContentForm.bindOptionListView(mOptionListView);
        // Posts on the main looper; handlerPublishComplete uses it to run the post-publish step
        // 200 ms after a successful submit.
        mPublishHandler = new PublishCompleteHandler(getMainLooper(),mPublishPresenter);
        // The emoji panel is a fragment declared in the layout, so it is looked up by id rather
        // than added here; initEvent needs it to be non-null.
        mEmotionFragment = (SmileFragment) getSupportFragmentManager().findFragmentById(R.id.smile_fragment);
        // Listeners are attached before initData starts the page load, so the views are wired by
        // the time handlerInitPage fills them.
        initEvent();
        initData();
    }

    /**
     * 事件处理
     */
    private void initEvent() {
        PublishEditView contentEditView = mContentForm.getContentEditView();
        // Avatar switching, emoji insertion and emoji deletion all act on the same content edit
        // view taken from the form.
        mSwitchAvatar.setAvatarSwitchListener(new AvatarSwitchListenerImple(contentEditView));
        mSubsidiaryView.setTopicListener(new OnTopicListenerImple(mContentForm,mSubsidiaryView));
        mSubsidiaryView.setUserListener(new OnUserListenerImple(mContentForm));
        mEmotionFragment.setOnSmileItemClickListener(new SmileItemClickListener(contentEditView));
        mEmotionFragment.setOnSmileDelClickListener(new SmileDelClickListener(contentEditView));
        mContentForm.setVerificationListener(this);
        mPublishImageHandlerReceiver = new PublishImageHandlerReceiver();
        mPublishImageHandlerReceiver.setOnPublishImageHandlerReceivedListener(this);
        // Paired with unRegisterReceiver in onDestroy.
        PublishImageHandlerReceiver.registerReceiver(this,mPublishImageHandlerReceiver);
        // The top bar's right button acts as the submit button.
        mTopBar.setRightButtonClickEvent(this::submitEvent);
    }

    /**
     * 初始化页面数据
     */
    private void initData() {
        // The loading shown here is dismissed in handlerInitPage, even when the page bean is null.
        showLoading();
        parsePageParam();
        mPublishPresenter.initPage();
    }

    /**
     * 解析请求页面参数
     */
    private void parsePageParam() {
        mPublishPresenter.initParam(getIntent());
    }

    /**
     * 初始化页面完成
     *
     * @param publishPageBean 页面数据
     */
    @Override
    public void handlerInitPage(PublishPageBean publishPageBean) {
        dismissLoading();
        // A null bean leaves the views unfilled; only the loading indicator is removed.
        if (publishPageBean == null) {
            return;
        }
        ImageBean themeImage = publishPageBean.getThemeImage();
        // The header keeps its default background when the page supplies an empty theme image.
        if (!themeImage.isEmpty()) {
            mTopBgImage.setImageBean(themeImage);
        }
        mTopBar.bindData(publishPageBean);
        mSwitchAvatar.setData(publishPageBean.getAvatarBean());
        mContentForm.setContentEdit(publishPageBean.getPlaceholder(), publishPageBean.getDefaultContent());
        mContentForm.setTopicData(publishPageBean.getTopicTags());
        // The option list gets a fresh options bean carrying only the article type from the page
        // data.
        OptionsListBean optionsBean = new OptionsListBean();
        optionsBean.setArticleType(publishPageBean.getArticleType());
        mOptionListView.initData(optionsBean);
        mSubsidiaryView.bindData(publishPageBean);
        // Images queued in SynchroCircleManager are inserted once the form is set up, and only
        // then does the option list adjust to the launch source.
        showSynchroCircleImages();
        mOptionListView.parseFrom(mPublishPresenter.getFrom());
    }

    /**
     * 选择图片回调
     * @param status true/false
     * @param data 选择结果集
     */
    @Override
    protected void selectPictureCallback(boolean status, List<String> data) {
        super.selectPictureCallback(status, data);
        // Only non-empty path lists reach the form; the base class has already handled the
        // callback.
        if(hasPath(data)) {
            addImagesContent(data);
        }
    }

    /**
     * 显示同步圈子图片
     */
    private void showSynchroCircleImages() {
        ArrayList<ImageBean> images = SynchroCircleManager.getInstance().getImages();
        // The images are cleared from the shared manager once consumed, so a later publish screen
        // does not receive them again; onDestroy clears it too.
        if(images!=null&&!images.isEmpty()){
            addImagesContent(images);
            SynchroCircleManager.getInstance().clearData();
        }
    }
    /**
     * 添加图片类型内容
     *
     * @param data 图片数据
     */
    private void addImagesContent(Object data) {
        // Image path lists, ImageBean lists and camera videos all go to the form item keyed
        // "album", passed as Object.
        mContentForm.notifyItemChanged("album", data);
    }

    /**
     * 从系统控件中返回视频地址
     *
     * @param activity    上下文
     * @param isCancel    是否取消
     * @param album       相册配置
     * @param item        返回item数据
     * @param selectedNum 已选数量
     */
    @Override
    public void onSelectVideo(Activity activity, boolean isCancel, Album album, Item item, int selectedNum) {
        // A cancelled pick only shows an error toast and never reaches the base class; otherwise
        // the base handles it with isCancel forced to false.
        if (isCancel) {
            EpetToast.getInstance().show("视频选择出现错误!");
            return;
        }
        super.onSelectVideo(activity, false, album, item, selectedNum);
    }

    /**
     * 从拍照界面返回视频地址
     *
     * @param data 视频数据
     */
    @Override
    protected void getCameraVideo(String data) {
        super.getCameraVideo(data);
        // The camera path is wrapped in a VideoBean and sent to the same "album" item as picked
        // images.
        VideoBean videoBean = new VideoBean(data);
        mContentForm.notifyItemChanged("album",videoBean);
    }

    /**
     *  事件监听
     * @param clickEvent 事件标识
     * @param params     参数
     */
    @Override
    public void receivedHandlerImageEvent(String clickEvent, String params) {
         // Only the "album" event is acted on, and params is ignored; it replays the album option
         // click as if the user had tapped it.
         if("album".equals(clickEvent)){
             mOptionListView.handlerOptionOnclickEvent(clickEvent);
         }
    }

    /**
     * 提交按钮点击事件
     * @param view 事件源
     */
    public void submitEvent(View view) {
        // This is the same check that drives the submit button style, so a click on the greyed
        // button does nothing.
        if(!mContentForm.isCanSubmit()){
            return;
        }
        // Video posts are not submitted from this screen: the request parameters are built and
        // handed with the video path to the video upload window operation, and the activity
        // finishes right away without showing loading.
        if(mContentForm.isVideoContent()){
            addRequestParam();
            IUploadWindowOperation operation= UploadWindowFactory.getWindowOperation("video");
            operation.bindData(videoPresenter.getVideoPath(),mPublishPresenter.getSubmitParam());
            // The floating upload window attaches to the activity below this one, since this one
            // is about to finish; launches whose source is the circle value skip it.
            if(!FROM_TYPE_CIRCLE.equals(mPublishPresenter.getFrom())){
                operation.showFloatWindow(AppManager.newInstance().findSecondLastActivity());
            }
            finish();
        }else{
            // Text and image posts show loading until handlerPublishComplete dismisses it.
            showLoading();
            submitContent();
        }
    }

    /**
     * 添加请求参数
     */
    private void addRequestParam() {
        // Parameters are rebuilt from scratch on each submit, in this order: form values, then
        // subsidiary values, then the avatar switcher's pids under "pids".
        mPublishPresenter.resetRequestParam();
        mPublishPresenter.addRequestParam(mContentForm.getFormRequestValue());
        mPublishPresenter.addRequestParam(mSubsidiaryView.getRequestValue());
        mPublishPresenter.addRequestParam("pids",mSwitchAvatar.getPid());
    }

    /**
     * 提交版块内容
     */
    public void submitContent() {
        addRequestParam();
        mPublishPresenter.submitData();
    }

    /**
     * 添加图片检测失败
     * @param data 检测失败图片
     */
    @Override
    public void checkImageFail(ArrayList<String> data) {
        // Images that failed the check are passed to the form's verification for the "album" item.
        super.checkImageFail(data);
        mContentForm.verificationData("album",data);
    }

    /**
     * 文章发布完成
     */
    @Override
    public void handlerPublishComplete(boolean result, String msg) {
        dismissLoading();
        // On failure only the loading is dismissed and the user stays on the page; on success the
        // handler runs its step after a 200 ms delay.
        if(!result){
            return;
        }
        mPublishHandler.postDelayed(200);
    }

    /**
     * 智能匹配话题数据处理
     * @param data 匹配话题数据
     */
    @Override
    public void handlerMatchTopics(ArrayList<TopicTagBean> data) {
        mSubsidiaryView.addTopics(data);
    }

    /**
     * 页面回调
     * @param data 回调数据
     */
    @Override
    public void handlerTargetCallback(TargetCallBackBean data) {
        super.handlerTargetCallback(data);
        // A callback with no data is ignored; otherwise its data is cast to String and parsed by
        // the presenter as publish-success data.
        if(data==null){
            return;
        }
        mPublishPresenter.parsePublishSuccessData((String) data.getData());
    }

    /**
     * 表单触发验证事件
     * @param method 触发来源标识
     */
    @Override
    public void triggerVerification(String method) {
        //改变按钮样式
        changeSubmitBtnStyle();
        //智能匹配话题
        if("circle_text_edit".equals(method)){
            requestMatchTopic();
        }
    }
    /**
     * 改变提交按钮样式
     */
    private void changeSubmitBtnStyle() {
        // The button's enabled style follows the same isCanSubmit rule that submitEvent enforces.
        mTopBar.changeButtonStyle(isCanSubmit());
    }
    /**
     * 智能匹配话题
     */
    private void requestMatchTopic() {
        String circleText = mContentForm.getContentEditView().getCircleText();
        // No request is sent for empty body text or when the topic list is already full.
        if(TextUtils.isEmpty(circleText)){
            return;
        }
        if(mSubsidiaryView.isFullTopics()){
            return;
        }
        // Sends the text along with the topic ids already chosen and the ids the user deleted,
        // under the exist and exclude keys.
        mPublishPresenter.addMatchParam("content",circleText);
        mPublishPresenter.addMatchParam("exist_topic_ids",mSubsidiaryView.getTopics());
        mPublishPresenter.addMatchParam("exclude_topic_ids",mSubsidiaryView.getDeleteTopics());
        mPublishPresenter.matchTopic();
    }

    /**
     * 判断是否可以提交
     * @return true/false
     */
    private boolean isCanSubmit() {
        return mContentForm.isCanSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens that return anything other than RESULT_OK change nothing.
        if(resultCode!=RESULT_OK){
            return;
        }
        // Address and privacy results update the subsidiary view and stop there.
        if(PublishConstant.INTENT_REQUEST_CODE_ADDRESS==requestCode){
            mSubsidiaryView.updateAddressItem(data.<LocationBean>getParcelableExtra("address"));
            return;
        }
        if(PublishConstant.INTENT_REQUEST_CODE_PRIVACY==requestCode){
            mSubsidiaryView.updatePrivacy(data.<LabelCheckBean>getParcelableExtra("privacy"));
            return;
        }
        // 3、4 时权限切换为仅自己可见
        if(PublishConstant.INTENT_REQUEST_CODE_ADD_TIP==requestCode||PublishConstant.INTENT_REQUEST_CODE_ADD_BOOKING==requestCode){
            mSubsidiaryView.switchPrivacyToMe();
        }
        // Every other OK result, including tip and booking after the privacy switch, is forwarded
        // to the content form keyed by its request code.
        mContentForm.notifyItemChanged(requestCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any images left in the shared manager, then releases the receiver, form, handler
        // and panel helper; the panel helper may still be null if onStart never ran.
        SynchroCircleManager.getInstance().clearData();
        PublishImageHandlerReceiver.unRegisterReceiver(this,mPublishImageHandlerReceiver);
        mContentForm.onDestroy();
        mPublishHandler.onDestroy();
        if(mPanelSwitchUtils!=null){
           mPanelSwitchUtils.onDestroy();
        }
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    /**
     * 是否选择完成立马上传
     *
     * @return true立马上传，false数据回调
     */
    @Override
    protected boolean isUploadAfterSelected() {
        // Picked images therefore arrive through selectPictureCallback, and uploadComplete has no
        // body here.
        return false;
    }

    /**
     * 上传成功或失败回调
     *
     * @param type 上传类型
     * @param data 上传文件数据
     */
    @Override
    public void uploadComplete(String type, List<UploadFileBean> data) {
    }

    /**
     * 是否使用默认状态栏黑字
     *
     * @return true使用
     */
    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
