/*
 * Runs the screen for writing and publishing a circle post: text, up to nine images in a
 * three-column grid with an add slot, and option rows such as location, privacy, related service
 * and time. PublishPresenter holds the shared PublishPostBean, and the activity copies each edit
 * into it: text changes, finished uploads, picker results and the mode switch. Option-row clicks
 * record the row position in pubItemTypeMap before opening a picker, and onActivityResult later
 * uses that position to update the row. After each change changeTopBarRightButtonStates re-decides
 * whether the publish button works, and publishing reports back through handlerPublishComplete or
 * handlerPublishCheckImageFail.
 */
package com.allavio.mall.content.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.common.util.smile.SmileDelClickListener;
import com.allavio.mall.common.util.smile.SmileItemClickListener;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.header.RightTextHeadView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.publish.adapter.PublishImageAdapter;
import com.allavio.mall.content.publish.adapter.PublishItemAdapter;
import com.allavio.mall.content.publish.listener.CircleImageBrowser;
import com.allavio.mall.content.publish.listener.EmptyViewOnTouchListener;
import com.allavio.mall.content.publish.listener.ItemTouchHelperImple;
import com.allavio.mall.content.publish.mvp.bean.PublishItemBean;
import com.allavio.mall.content.publish.mvp.bean.PublishPageBean;
import com.allavio.mall.content.publish.mvp.bean.PublishPostBean;
import com.allavio.mall.content.publish.mvp.contract.IPublishContract;
import com.allavio.mall.content.publish.mvp.presenter.PublishPresenter;
import com.allavio.mall.content.publish.utils.PanelSwitchUtils;
import com.allavio.mall.content.widget.PublishModeSwitchView;
import com.allavio.mvp.root.IMvpPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own TextWatcher, so the content editor registers this in initEvent and every
 * edit reaches afterTextChanged.
 */
public class PublishCircleActivity extends PublishBaseActivity implements IPublishContract.View, TextWatcher {
    //*************************************    Presenter    **************************************//
    private PublishPresenter mPublishPresenter              = new PublishPresenter();
    //**************************************    常量    *****************************************//
    /**
        位置选择的请求code
     */
    private static final int REQUEST_CODE_ADDRESS           = 17;
    /**
        服务关联的请求code
     */
    private static final int REQUEST_CODE_SERVICE           = 18;
    /**
        隐私设置的请求code
     */
    private static final int REQUEST_CODE_PRIVACY           = 19;
    /**
        选择时间的请求code
     */
    private static final int REQUEST_CODE_TIME              = 20;

    /**
        选择位置item的标识
     */
    private static final String PUBLISH_ITEM_LOCATION_KEY       = "address";
    /**
        关联服务item的标识
     */
    private static final String PUBLISH_ITEM_RELATION_SERVICE_KEY    = "relation_service";
    /**
        隐私设置item的标识
     */
    private static final String PUBLISH_ITEM_PRIVACY_KEY        = "privacy";
    /**
        选择时间item的标识
     */
    private static final String PUBLISH_ITEM_SELECT_TIME_KEY    = "select_time";


    //**************************************    布局View    *****************************************//
    /**
        模式选择器
     */
    private PublishModeSwitchView mModeSwitchView;
    /**
        头部栏右侧箭头
     */
    private EpetImageView mRightIcon;
    /**
        发布按钮
     */
    private View mRightButton;
    /**
     * Editor for the post body; its full text is copied into the post bean after every change.
     */
    private EpetEditText mCircleContent;
    private FrameLayout mVideoLayout;
    private EpetImageView mVideoFace;
    private EpetImageView mVideoStarBtn;
    private EpetRecyclerView mImageRecyclerView;
    private EpetRecyclerView mContentOptionItemListView;
    private FrameLayout mEmotionBar;
    private EpetImageView mEmotionBtn;
    private SmileFragment mEmotionFragment;
    private View mEmpty;
    /**
     * Created lazily in onStart rather than in initViews and released in onDestroy; it stays null
     * until the first onStart.
     */
    private PanelSwitchUtils mPanelSwitchUtils;
    private PanelSwitchLayout mPanelSwitchLayout;
    private RightTextHeadView mTopHeaderBar;
    /**
        条目List的适配器
     */
    private PublishItemAdapter mPublishItemAdapter;
    /**
        图片拖动实现类
     */
    private ItemTouchHelperImple mItemTouchHelperImple;
    /**
        图片拖动辅助类
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
        图片展示的适配器
     */
    private PublishImageAdapter mPublishImageAdapter;
    /**
        管理条目类型的标识符
     */
    private HashMap<String, Integer> pubItemTypeMap         = new HashMap<>();
    /**
         表情框弹出的点击事件
     */
    private EmptyViewOnTouchListener                        mOnTouchListener;


    @Override
    protected int getLayoutId() {
        return R.layout.content_activity_publish_circle_layout;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    /**
     * Returns the instance created with the field, so the base class and this activity's direct
     * calls use one presenter and one post bean.
     */
    @Override
    public IMvpPresenter<IPublishContract.View> createPresenter() {
        return mPublishPresenter;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    /**
     * The null check builds the panel helper only on the first start, and later restarts reuse it.
     * It needs mEmotionBar, mEmotionBtn and mOnTouchListener already set by initViews, or
     * setPanelSwitchUtils would be called on null.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(null == mPanelSwitchUtils){
            mPanelSwitchUtils = new PanelSwitchUtils(mEmotionBar, mEmotionBtn);
            mPanelSwitchUtils.initPanelSwitchHelper(this);
            mOnTouchListener.setPanelSwitchUtils(mPanelSwitchUtils);
        }
    }

    /**
     * Order matters: both adapters and mOnTouchListener must exist before initEvent registers
     * listeners on them and attaches the touch listener to mEmpty.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mModeSwitchView = findViewById(R.id.content_publish_circle_model_switch);
        mRightIcon = findViewById(R.id.content_head_right_text_right_icon);
        mRightButton = findViewById(R.id.content_head_right_text_right_button);
        mPanelSwitchLayout = findViewById(R.id.content_publish_panel_switch_layout);
        mCircleContent = findViewById(R.id.content_publish_circle_content);
        mVideoLayout = findViewById(R.id.content_publish_circle_video_root);
        mVideoFace = findViewById(R.id.content_publish_circle_video_face);
        mVideoStarBtn = findViewById(R.id.content_publish_circle_video_start_btn);
        mImageRecyclerView = findViewById(R.id.content_publish_circle_image_list);
        mContentOptionItemListView = findViewById(R.id.content_publish_circle_option_item);
        mEmotionBar = findViewById(R.id.content_publish_circle_emotion_bar);
        mEmotionBtn = findViewById(R.id.content_publish_circle_emotion_btn);
        mEmpty = findViewById(R.id.empty_view);
        mEmotionFragment = (SmileFragment) getSupportFragmentManager().findFragmentById(R.id.smile_fragment);
        mPublishItemAdapter = new PublishItemAdapter(this);
        mPublishImageAdapter = new PublishImageAdapter(this);
        // Three columns, so the nine-image limit fills three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mImageRecyclerView.setLayoutManager(gridLayoutManager);
        mImageRecyclerView.setAdapter(mPublishImageAdapter);
        mContentOptionItemListView.setLayoutManager(new LinearLayoutManager(this));
        mContentOptionItemListView.setAdapter(mPublishItemAdapter);
        mPublishPresenter.changePublishImage();
        mOnTouchListener = new EmptyViewOnTouchListener();

        // Starts the page request; the loading shown in initData is dismissed in handlerInitPage.
        initData();
        initEvent();
    }

    private void initData(){
        // 初始化页面数据
        showLoading();
        mPublishPresenter.initPage();
    }

    private void initEvent(){
        // Long-press drag reordering of the image grid is handled by ItemTouchHelperImple acting
        // on the image adapter.
        mItemTouchHelperImple = new ItemTouchHelperImple(this, mPublishImageAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperImple);
        mItemTouchHelper.attachToRecyclerView(mImageRecyclerView);
        //初始化事件
        /*返回*/
        findViewById(R.id.content_head_right_text_left_button).setOnClickListener(this::onBackPressed);
        //内容部分的条目点击【例如：添加位置、隐私、服务关联】
        mPublishItemAdapter.setOnItemClickListener((adapter, view, position) -> publishItemOnclick(position));
        // Selected pids from an option row are passed straight to the presenter.
        mPublishItemAdapter.setImageCheckListener(pids -> mPublishPresenter.setPids(pids));
        // Child clicks come from the time row. Its position is stored under the select_time key so
        // refreshPublishItemTimeItem can find the row when the picker returns.
        mPublishItemAdapter.setOnItemChildClickListener((adapter, view, position) ->{
            pubItemTypeMap.put(PUBLISH_ITEM_SELECT_TIME_KEY, position);
            goSelectTime(mPublishItemAdapter.getItem(position));
        });
        //图片的点击【例如：添加图片、浏览图片】
        mPublishImageAdapter.setOnItemClickListener((adapter, view, position) -> publishImageOnclick(position));
        //图片删除的点击事件
        mPublishImageAdapter.setOnClickDeleteListener((position, view) -> deletePublishImageEvent(position));
        mCircleContent.addTextChangedListener(this);
        //按钮部分输入框弹出和隐藏
        mEmpty.setOnTouchListener(mOnTouchListener);
        //表情弹窗点击
        mEmotionFragment.setOnSmileItemClickListener(new SmileItemClickListener(mCircleContent));
        mEmotionFragment.setOnSmileDelClickListener(new SmileDelClickListener(mCircleContent));
        // Mode changes rebuild the option list and store the mode on the post bean through
        // switchCircleMode.
        mModeSwitchView.setSwitchListener(mode -> switchCircleMode(mode));
    }

    /**
     * Mode 1 restores the presenter's hint and removes the first row of type 2, the time row. Mode
     * 2 sets a fixed hint and inserts the presenter's time row at index 0. Any other mode leaves
     * the list alone, but every mode is still stored on the post bean.
     */
    private void switchCircleMode(int mode){
        List<PublishItemBean> publishItemBeans = mPublishItemAdapter.getData();
        int index = 0;
        if(1 == mode){
            mCircleContent.setHint(mPublishPresenter.getPageHint());
            if(!publishItemBeans.isEmpty()){
                // index tracks the adapter position of bean. Leaving the loop right after remove
                // keeps the for-each iterator from stepping over the changed list.
                for(PublishItemBean bean : publishItemBeans){
                    // 移除选择时间的条目
                    if(bean.getItemType() == 2){
                        mPublishItemAdapter.remove(index);
                        break;
                    }
                    index++;
                }
            }
        }else if(2 == mode){
            mCircleContent.setHint("那天有啥趣事么...");
            mPublishItemAdapter.addData(0, mPublishPresenter.getUploadImageTimeItem());
        }
        PublishPostBean publishPostBean = mPublishPresenter.getPostBean();
        publishPostBean.setMode(mode);
    }

    /**
        选择时间
     * @param publishItemBean 选择时间条目的实体
     */
    private void goSelectTime(PublishItemBean publishItemBean){
        // Only rows of type 2 carry a time value, so other rows are ignored.
        if(publishItemBean.getItemType() != 2) return;
        String content = publishItemBean.getTime().getText();
        HashMap<String, String> params = new HashMap<>();
        // The previous date is sent only when the row already shows text, so the picker can start
        // from it; an empty row sends no date parameter.
        if(!TextUtils.isEmpty(content)) params.put("date", content);
        // The chosen date returns through onActivityResult with REQUEST_CODE_TIME.
        EpetRouter.goPage(this, "circle_publish_select_time", REQUEST_CODE_TIME, params);
    }

    /**
     * b is the caller's verdict on the post bean, and any image of type 1 that is not yet examined
     * overrides it. For example, with isPost true and three images of which one is unexamined,
     * isIng becomes true and the button turns gray.
     */
    private void changeTopBarRightButtonStates(boolean b){
        boolean isIng = false;
        for(BaseBean bean : mPublishImageAdapter.getData()){
            if(bean.getItemType() == 1){
                UploadFileBean imageBean = (UploadFileBean)bean;
                if(!imageBean.isExamined()){
                    isIng = true;
                    break;
                }
            }
        }
        // The button is enabled only when the caller says the post is ready and no image is still
        // pending.
        b = b && !isIng;
        mRightButton.setBackgroundResource(b ? R.drawable.resource_shape_rectangle_solid_pink_border_no_corner_30 : R.drawable.resource_shape_rectangle_solid_gray_button_border_no_corner_30dp);
        mRightIcon.setImageRes(b ? R.drawable.permission_icon_v_black : R.drawable.resource_icon_v);
        // Disabling works by removing the click listener, so a gray button does nothing when
        // tapped.
        mRightButton.setOnClickListener(b ? view -> publishContent() : null);
    }

    /**
        将内容发送到页面接口
     */
    private void publishContent(){
        // This loading is dismissed in handlerPublishComplete or in handlerPublishCheckImageFail.
        showLoading();
        mPublishPresenter.publishContent(mPublishImageAdapter.getData());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Keeps the post bean's content equal to the editor's text, then re-decides the publish button
     * from the bean.
     */
    @Override
    public void afterTextChanged(Editable s) {
        PublishPostBean postBean = mPublishPresenter.getPostBean();
        postBean.setContent(s.toString());
        changeTopBarRightButtonStates(postBean.isPost());
    }

    /**
     * getOriginImage and getThumbnailImage have opposite isCompressImage guards. For any one
     * setting only one of them forwards an image, so an image delivered both ways is uploaded
     * once.
     */
    @Override
    protected void getOriginImage(String img) {
        if(isCompressImage()) return;
        showSelectImage(img);
    }

    @Override
    protected void getThumbnailImage(String img) {
        if(!isCompressImage()) return;
        showSelectImage(img);
    }

    /**
        选择图片之后调用上传接口并显示到页面
     * @param img 图片
     */
    private void showSelectImage(String img){
        // 开始上传图片
        mPublishPresenter.addImageItem(img, new OnSingleFileUploadListener() {
            // progress is a float, so the grid redraws only on exact multiples of 10. For example,
            // 30.0 triggers a redraw and 33.5 does not, which limits full refreshes while an
            // upload runs.
            @Override
            public void onSingleProgress(String path, String showUrl, long total, long current, float progress) {
                // 图片进度回调
                if(progress % 10 == 0) mPublishImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSingleSucceed(String path, String showUrl, String serverUrl, String responseBody) {
                // 图片上传成功
                PublishPostBean postBean = mPublishPresenter.getPostBean();
                // The show URL, not the server URL, is what the post bean collects as an image.
                postBean.getImages().add(showUrl);
                mPublishImageAdapter.notifyDataSetChanged();
                changeTopBarRightButtonStates(postBean.isPost());
            }

            // A failure only redraws the grid. The post bean's image list and the publish button
            // state are left as they were.
            @Override
            public void onSingleFailed(String path, String showUrl, int reason, String message) {
                // 图片上传失败
                mPublishImageAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void handlerInitPage(PublishPageBean bean) {
        // Loading is dismissed before the null check, so the spinner clears even when the page
        // data is missing.
        dismissLoading();
        if(null == bean) return;
        String hint = bean.getPlaceholder();
        // Falls back to a fixed hint when the server placeholder is null or empty.
        mCircleContent.setHint(TextUtils.isEmpty(hint) ? "想和朋友们分享点什么" : hint);
        mPublishItemAdapter.setNewData(bean.getItems());
    }

    /**
     * The new entry goes to the front of the grid, and the list is cut back to nine by dropping
     * whatever sits last. For example, nine entries become ten after the insert, and the entry at
     * index 9 is removed. An empty grid just receives the entry.
     */
    @Override
    public void handlerChangeImages(BaseBean copyBean) {
        List<BaseBean> datas = mPublishImageAdapter.getData();
        if(null == datas || datas.isEmpty()){
            mPublishImageAdapter.addData(copyBean);
        }else{
            mPublishImageAdapter.addData(0, copyBean);
            int size = mPublishImageAdapter.getData().size();
            if (size > 9) mPublishImageAdapter.remove(size - 1);
        }
    }

    /**
     * On success the toast shows first, and one second later, on the main looper, the publish
     * broadcast is sent and the screen finishes. A false result only clears the loading.
     */
    @Override
    public void handlerPublishComplete(boolean b) {
        dismissLoading();
        if(b){
            EpetToast.getInstance().showSucceed("发布成功！");
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){
                @Override
                public void run(){
                    CircleBroadcastReceiver.sendPublishCircleSucceedReceiver(getContext(), "");
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    public void handlerPublishCheckImageFail(ArrayList<String> checkImageErrors) {
        dismissLoading();
        // A null or empty error list returns after clearing the loading and leaves the images and
        // the button untouched.
        if(null == checkImageErrors || checkImageErrors.isEmpty()) return;
        for(BaseBean bean : mPublishImageAdapter.getData()){
            // Each uploaded image checks itself against the error list, then the grid is redrawn
            // and the button is forced into its disabled state.
            if(bean instanceof UploadFileBean) ((UploadFileBean)bean).checkImage(checkImageErrors);
        }
        mPublishImageAdapter.notifyDataSetChanged();
        changeTopBarRightButtonStates(false);
    }

    /**
        内容选择的条目的点击事件
     * @param position 处理的条目的下标！
     */
    private void publishItemOnclick(int position){
        // The tag-to-position entry is recorded before jumping, because updatePublishItem later
        // needs it to find the row. Tags that jumpPage does not handle are still recorded.
        PublishItemBean itemBean = mPublishItemAdapter.getData().get(position);
        String tag = itemBean.getTag();
        pubItemTypeMap.put(tag, position);
        jumpPage(tag);
    }

    /**
        发布图片添加的点击事件！
     * @param position 处理的条目下标！
     */
    private void publishImageOnclick(int position){
        List<BaseBean> uploadFileBeans = mPublishImageAdapter.getData();
        //点击的是添加图片
        if(uploadFileBeans.get(position).getItemType() == 0){
            // Remaining slots count the add slot as free. For example, four entries (three images
            // plus the add slot) give 9 - 4 + 1 = 6 more images.
            openAlbum(9 - uploadFileBeans.size() + 1);
        }else{
            // Image entries open a browser over the whole list, starting at the tapped position.
            new CircleImageBrowser(uploadFileBeans).go(getContext(), position);
        }
    }

    /**
        删除图片列表中的图片，并且删除需要提交的列表
     * @param position 图片下标
     */
    private void deletePublishImageEvent(int position){
        // The path is read before removal, because after remove the position points at a different
        // entry. The cast assumes delete is offered only on uploaded-image entries.
        String imgPath = ((UploadFileBean) mPublishImageAdapter.getData().get(position)).getPath();
        mPublishImageAdapter.remove(position);
        int size = mPublishImageAdapter.getItemCount();
        // When the grid was full there was no add slot; after a removal the last entry is an
        // image, so a new add slot is appended.
        if(mPublishImageAdapter.getItem(size - 1).getItemType() != 0){
            mPublishImageAdapter.addData(mPublishPresenter.createImageAddItem());
        }
        PublishPostBean postBean = mPublishPresenter.getPostBean();
        ArrayList<String> imgs = postBean.getImages();
        // Both branches recompute the button. The branch with images first drops the first entry
        // equal to the deleted path.
        if(imgs.isEmpty()){
            changeTopBarRightButtonStates(postBean.isPost());
        }else{
            for(String path : imgs){
                if(imgPath.equals(path)){
                    // Leaving straight after remove keeps the for-each iterator from continuing
                    // over the changed list.
                    imgs.remove(path);
                    break;
                }
            }
            changeTopBarRightButtonStates(postBean.isPost());
        }
    }

    /**
        页面跳转的时候统一处理
     * @param tag 处理的业务标识符
     */
    private void jumpPage(String tag){
        // Tags other than location, privacy and related service do nothing here; the time row is
        // reached through the child-click path instead.
        if(PUBLISH_ITEM_LOCATION_KEY.equals(tag)){
            selectLocation();
        }else if(PUBLISH_ITEM_PRIVACY_KEY.equals(tag)){
            switchPrivacy();
        }else if(PUBLISH_ITEM_RELATION_SERVICE_KEY.equals(tag)){
            selectService();
        }
    }

    /**
        选择位置
     */
    private void selectLocation(){
        Intent intent = new Intent(this, PublishLocationActivity.class);
        // The current location goes under the same key the picker uses for its result, so it can
        // be preselected.
        intent.putExtra(PUBLISH_ITEM_LOCATION_KEY, mPublishPresenter.getPostBean().getLocationBean());
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
        切换隐私设置
     */
    private void switchPrivacy(){
        Intent intent = new Intent(this, PublishPrivacyActivity.class);
        // The current privacy id goes under "id"; the picker returns "id" and "title" on success.
        intent.putExtra("id", mPublishPresenter.getPostBean().getPrivacy());
        startActivityForResult(intent, REQUEST_CODE_PRIVACY);
    }

    /**
        关联服务
     */
    private void selectService(){
        HashMap<String, String> params = new HashMap<>();
        String serviceId = mPublishPresenter.getPostBean().getServiceId();
        if(!TextUtils.isEmpty(serviceId)) params.put("service_id", serviceId);// 处理之前选择服务是否选择过
        // The router page name is the same string as the service item's tag.
        EpetRouter.goPage(this, PUBLISH_ITEM_RELATION_SERVICE_KEY, REQUEST_CODE_SERVICE, params);
    }

    /**
        刷新条目选择时间的item
     * @param data 返回的intent
     */
    private void refreshPublishItemTimeItem(Intent data){
        String time = data.getStringExtra("date");
        // Needs an earlier child click on the time row. Without a stored entry, get returns null
        // and unboxing to int throws.
        int position = pubItemTypeMap.get(PUBLISH_ITEM_SELECT_TIME_KEY);
        PublishItemBean oldBean = mPublishItemAdapter.getItem(position);
        // The row's time text, the adapter row and the post bean are all updated, then the publish
        // button is re-decided, since time can affect isPost.
        oldBean.getTime().setText(time);
        mPublishItemAdapter.notifyItemChanged(position);
        PublishPostBean postBean = mPublishPresenter.getPostBean();
        postBean.setTime(time);
        changeTopBarRightButtonStates(postBean.isPost());
    }

    /**
        刷新位置选择的item
     */
    private void refreshPublishItemLocationItem(Intent data){
        LocationBean locationBean = data.getParcelableExtra(PUBLISH_ITEM_LOCATION_KEY);
        // The location name becomes the row title. Empty tips leave the existing tips unchanged.
        updatePublishItem(PUBLISH_ITEM_LOCATION_KEY, locationBean.getName(), "", true);
        PublishPostBean postBean = mPublishPresenter.getPostBean();
        postBean.setLocationBean(locationBean);
    }

    /**
        刷新隐私设置
     */
    private void refreshPublishItemPrivacyItem(Intent data){
        String id = data.getStringExtra("id");
        String title = data.getStringExtra("title");
        // The privacy title goes into the row's tips, and the empty title leaves the row title
        // unchanged.
        updatePublishItem(PUBLISH_ITEM_PRIVACY_KEY, "", title, true);
        PublishPostBean postBean = mPublishPresenter.getPostBean();
        postBean.setPrivacy(id);
    }

    /**
        刷新服务选择
     * @param data 要识别的intent
     */
    private void refreshPublishItemServiceItem(Intent data){
        // A successful return with no data means the service was cleared. The row goes back to the
        // default title, is unchecked, and the post bean's service id is emptied.
        if(null == data){
            updatePublishItem(PUBLISH_ITEM_RELATION_SERVICE_KEY, "关联服务", "", false);
            PublishPostBean postBean = mPublishPresenter.getPostBean();
            postBean.setServiceId("");
        }else{
            String serviceId = data.getStringExtra("serviceId");
            String serviceName = data.getStringExtra("serviceName");
            updatePublishItem(PUBLISH_ITEM_RELATION_SERVICE_KEY, serviceName, "", true);
            PublishPostBean postBean = mPublishPresenter.getPostBean();
            postBean.setServiceId(serviceId);
        }
    }

    /**
     * Empty title or tips leave those fields as they are, so callers pass "" to keep a value. The
     * tag must already be in pubItemTypeMap from a click, or unboxing the missing position throws.
     */
    private void updatePublishItem(String tag, String title, String tips, boolean isCheck){
        int position = pubItemTypeMap.get(tag);
        PublishItemBean bean = mPublishItemAdapter.getData().get(position);
        bean.setCheck(isCheck);
        if(!TextUtils.isEmpty(title)) bean.setTitle(title);
        if(!TextUtils.isEmpty(tips)) bean.setTips(tips);
        mPublishItemAdapter.notifyItemChanged(position);
    }

    /**
     * Only RESULT_OK results are applied. Service results are handled even with null data, which
     * counts as clearing, while the other pickers need data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            if(requestCode == REQUEST_CODE_ADDRESS){
                if(null != data) refreshPublishItemLocationItem(data);
            }else if(requestCode == REQUEST_CODE_PRIVACY){
                if(null != data) refreshPublishItemPrivacyItem(data);
            }else if(requestCode == REQUEST_CODE_SERVICE){
                refreshPublishItemServiceItem(data);
            }else if(requestCode == REQUEST_CODE_TIME){
                if(null != data) refreshPublishItemTimeItem(data);
            }
        }
        // super runs for every result, handled or not, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The panel helper is released only if onStart ever created it.
        if(null != mPanelSwitchUtils) mPanelSwitchUtils.onDestroy();
    }
}
