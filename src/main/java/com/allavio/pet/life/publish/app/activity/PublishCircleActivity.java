/*
 * Runs the screen for composing and publishing a post made of text, images or one video, option
 * rows such as address and privacy, and an optional role picker. PublishCirclePresenter owns the
 * state: its manager holds the image list that the photo adapter, the drag callback, the image
 * browser and the upload callbacks all read. The presenter calls back through the IView methods
 * (initData, chooseVideoResult, reMeasureAddressViewMargin, notifyDataSetChanged) to redraw.
 * onBeforeCreate reads the intent extras, initViews wires the views, restores a cached draft,
 * configures the presenter and attaches listeners, and onStart builds the keyboard and emoji panel
 * helper once. A long press drags a floating copy of a photo that dispatchTouchEvent moves, and
 * the header button publishes only while the text is not empty.
 */
package com.allavio.pet.life.publish.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.sytera.android.database.entity.DBCircleBean;
import com.sytera.android.database.helper.CircleHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.effective.android.panel.PanelSwitchHelper;
import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;
import com.effective.android.panel.view.panel.PanelView;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;
import com.allavio.base.library.library.gallery.EpetGallery;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.OnSmileDelClickListener;
import com.allavio.mall.common.android.event.OnSmileItemClickListener;
import com.allavio.mall.common.android.fragment.SmileFragment;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.mall.common.upload.OnImagesUploadListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.EpetService;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.common.util.smile.SmileUtils;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetRecyclerView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.header.IHeadView;
import com.allavio.mall.common.widget.header.RightTextHeadView;
import com.allavio.mall.common.widget.video.LookVideoPopup;
import com.allavio.mall.content.circle.mvp.PublishCacheHelper;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.network.utils.Applications;
import com.allavio.permiss.EasyPermissions;
import com.allavio.pet.life.R;
import com.allavio.pet.life.publish.app.adapter.PublishCircleAdapter;
import com.allavio.pet.life.publish.app.adapter.RoleAdapter;
import com.allavio.pet.life.publish.app.listener.CircleImageBrowser;
import com.allavio.pet.life.publish.app.listener.HeadBackSupport;
import com.allavio.pet.life.publish.app.listener.MyDragCallback;
import com.allavio.pet.life.publish.app.listener.OnRecyclerItemClickListener;
import com.allavio.pet.life.publish.app.listener.PhotoDragStatusSupport;
import com.allavio.pet.life.publish.mvp.bean.PublicCacheItemBean;
import com.allavio.pet.life.publish.mvp.bean.PublicItemBean;
import com.allavio.pet.life.publish.mvp.contract.IPublishCircleContract;
import com.allavio.pet.life.publish.mvp.model.PublicCircleModel;
import com.allavio.pet.life.publish.mvp.presenter.PublishCirclePresenter;
import com.allavio.pet.life.publish.widget.PublicItemView;
import com.allavio.pet.life.publish.widget.SelectWhoLookDialog;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;
import com.allavio.widget.image.transformation.RoundTransformation;
import com.wode369.videocroplibrary.features.trim.VideoTrimmerActivity;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PathUtils;
import com.zhihu.matisse.listener.OnSelectMediaListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the presenter's view contract, it receives per-image upload progress through
 * OnImagesUploadListener and storage permission results through the EasyPermissions callbacks.
 */
public class PublishCircleActivity extends BaseMallActivity implements IPublishCircleContract.IView,OnImagesUploadListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Option rows built in initData, cleared and rebuilt on each call, and searched by tag in
     * getItemView.
     */
    private List<PublicItemView> publicItemViewList = new ArrayList<>();
    /**
     * pid and taskId come from the launching intent and go straight to the presenter's initConfig.
     */
    private String pid = "";
    private String taskId = "";
    private RightTextHeadView mTextHeadView;
    private EpetRecyclerView epetRecyclerView;
    private LinearLayout mLlItemRoot;
    private PublishCirclePresenter mPresenter;
    private PublishCircleAdapter mAdapterPhoto;
    private EpetEditText mEtContent;
    private EpetImageView mVideoFaceView;
    private FrameLayout mVideoRootView;
    private EpetTextView mTvDeletePhoto;
    private EpetRecyclerView mRvRole;
    private EpetImageView mEmotionBtn;
    private ConstraintLayout mRootView;
    private RoleAdapter roleAdapter;

    private EpetImageView fullScreenView;
    /**
     * Created in initEvent around MyDragCallback, and used by the long-press handler to start
     * dragging a cell.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * The "circle" default is replaced by the intent extra in onBeforeCreate. The value picks the
     * cached draft in handleCache, and "skill" adds a confirm step before publishing.
     */
    private String from = "circle";
    /**
     * A cell counts as the add-photo placeholder only when it is a local resource whose path
     * equals this value. Tapping it opens the album.
     */
    private String defaultPath = "default_path";
    private PanelSwitchHelper mHelper;
    private FrameLayout mEmotionBar;
    private SmileFragment smileFragment;
    private SelectWhoLookDialog selectWhoLookDialog;
    /**
     * Width of one photo cell, computed in onBeforeCreate. reMeasureAddressViewMargin uses it as
     * the height of each grid row.
     */
    private int mPhotoWidth = 0;
    /**
     * Adapter position of the cell being dragged. dispatchTouchEvent uses it to find and hide that
     * cell's holder.
     */
    private int longClickPosition = 0;//长按的item的位置
    /**
     * onActivityResult tells camera (32) and address (17) results apart by these codes and treats
     * any other OK result as a gallery result. 546 marks the album permission request.
     */
    private int videoRequestCode = 32;
    private int requestCodeAddress = 17;
    private int applyAlbumPermissionRequestCode = 546;
    /**
     * itemX/itemY hold the pressed cell's screen location. dx/dy are the fixed offsets added to
     * the finger coordinates to place the floating image.
     */
    private float dx = 0, dy = 0, itemX = 0, itemY = 0;
    private float firstX = 0, firstY = 0;
    /**
     * Makes the offsets get computed only on the first touch event after a long press, so the
     * floating image keeps its position relative to the finger.
     */
    private boolean isFirstGet = false;
    /**
     * Set by the long-press handler and cleared on ACTION_UP. While it is true, every dispatched
     * touch event moves the floating image.
     */
    private boolean isLongClickItem = false;
    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_activity_publish_circle_layout;
    }

    /**
     * The presenter is built here so that createPresenter returns the same instance the fields and
     * listeners use.
     */
    public PublishCircleActivity(){
        mPresenter = new PublishCirclePresenter();

    }
    @Override
    public IMvpPresenter<IPublishCircleContract.IView> createPresenter() {
        return mPresenter;
    }
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Ends the page when no account is logged in.
        if(!AccountServiceImpl.getInstance().isLogin()){
            super.finish();
        }
        Intent intent = getIntent();
        // Three cells share the screen width minus 52dp. For example, on a 1080px screen where
        // 52dp is 156px, each cell is (1080 - 156) / 3 = 308px.
        mPhotoWidth = (EpetService.getDeviceService().getScreenWidth() - ScreenUtils.dip2px(getContext(), 52)) / 3;
        // These extras are read without defaults, so a missing one replaces the field's initial
        // value with null.
        from = intent.getStringExtra("from");
        pid = intent.getStringExtra("pid");
        taskId = intent.getStringExtra("taskId");
    }

    /**
     * Builds the floating image shown while dragging. It is added last to the root layout so it
     * draws above the grid, and it stays hidden until a long press.
     */
    private void addView() {
        fullScreenView = new EpetImageView(getContext());
        fullScreenView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fullScreenView.setVisibility(View.GONE);
        mRootView.addView(fullScreenView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mRootView = findViewById(R.id.root_cl);
        mTextHeadView = findViewById(R.id.pet_life_ll_publish_circle_head);
        mTvDeletePhoto = findViewById(R.id.pet_life_tv_publish_circle_delete_photo);
        mEtContent = findViewById(R.id.pet_life_et_publish_content);
        epetRecyclerView = findViewById(R.id.pet_life_rv_publish_circle);
        mVideoRootView = findViewById(R.id.pet_life_publish_video_root);
        mVideoFaceView = findViewById(R.id.pet_life_publish_video_face);
        mLlItemRoot = findViewById(R.id.pet_life_ll_publish_circle_item);
        mEmotionBtn = findViewById(R.id.pet_life_public_emotion_btn);
        mEmotionBar = findViewById(R.id.pet_life_emotion_bar);
        mRvRole = findViewById(R.id.pet_life_rv_theme);
        smileFragment = (SmileFragment) getSupportFragmentManager().findFragmentById(R.id.smile_fragment);
        mRvRole.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        roleAdapter = new RoleAdapter();
        roleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped role's position and its current checked flag to the presenter,
                // which decides how to change the selection.
                mPresenter.setPid(position, roleAdapter.getData().get(position).getIs_checked());
            }
        });
        mRvRole.setAdapter(roleAdapter);
        mTextHeadView.setHeadTitle("");
        // Three columns, which matches the width split in mPhotoWidth and the divide-by-3 row
        // count in reMeasureAddressViewMargin.
        epetRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mAdapterPhoto = new PublishCircleAdapter();
        // initEvent later sets a different child-click listener on this adapter, and that one is
        // the listener in effect.
        mAdapterPhoto.setOnItemChildClickListener(mPresenter);
        epetRecyclerView.setAdapter(mAdapterPhoto);
        // Sets an initial top margin for the option rows from the still-empty grid, so the layout
        // is right before data arrives.
        reMeasureAddressViewMargin();
        // Restores the cached draft text and, for a video draft, the video mode and cover before
        // the presenter is configured.
        handleCache(from);
        mPresenter.initConfig(from, pid, taskId);
        addView();
        // Keeps the delete bar drawn above the floating image that addView has just put on top.
        mTvDeletePhoto.bringToFront();
        initEvent();
        // Resetting the text to itself fires the TextWatcher attached in initEvent, so the header
        // button state matches any restored draft.
        mEtContent.setText(mEtContent.getText());
    }

    private void initEvent() {
        // The publish button starts with no click action. The TextWatcher enables it once text
        // exists.
        mTextHeadView.setHeadRightButtonClickListener(null);
        mTextHeadView.setHeadLeftButtonClickListener(new HeadBackSupport(this));
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text shows the gray button with no listener, so publishing is impossible.
                // Any text switches to the pink button with a publish action.
                if (TextUtils.isEmpty(charSequence)) {
                    mTextHeadView.setHeadRightButton(R.drawable.resource_shape_rectangle_solid_gray_button_border_no_corner_30dp);
                    mTextHeadView.setRightDrawable(R.drawable.resource_icon_v);
                    mTextHeadView.setHeadRightButtonClickListener(null);
                } else {
                    mTextHeadView.setHeadRightButton(R.drawable.resource_shape_rectangle_solid_pink_border_no_corner_30);
                    mTextHeadView.setRightDrawable(R.drawable.permission_icon_v_black);
                    mTextHeadView.setHeadRightButtonClickListener(new IHeadView.OnHeadButtonClickListener() {
                        @Override
                        public void clickHeadButton(View view) {
                            // In "skill" mode, publishing first shows a confirmation dialog
                            // warning that a submission can't be changed. Other modes publish at
                            // once.
                            if ("skill".equals(from)) {
                                EpetDialog.showConfirmDialogIcon(getContext(), "提交就不可修改哦", new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClickButton(DialogBuilderInterface builder, View v) {
                                        onPublish();
                                        return true;
                                    }
                                });

                            } else {
                                onPublish();
                            }
                        }
                    });

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The drag callback reorders the list returned by the presenter's manager, so a drag
        // changes the order that is shown and published.
        MyDragCallback myDragCallback = new MyDragCallback(mAdapterPhoto, mPresenter.getManager().getImages());
        // PhotoDragStatusSupport receives the delete bar so it can react to drag state.
        myDragCallback.setDragListener(new PhotoDragStatusSupport(mTvDeletePhoto, this));
        itemTouchHelper = new ItemTouchHelper(myDragCallback);
        itemTouchHelper.attachToRecyclerView(epetRecyclerView);
        // Handles long presses on grid cells. The tap callback is left empty because taps go
        // through the adapter's child-click listener.
        epetRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(epetRecyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {

            }

            /**
             * 加号不响应拖拽事件
             */
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                // The add-photo placeholder is never dragged.
                EntityChooseImage image = mPresenter.getManager().getImages().get(viewHolder.getLayoutPosition());
                if (image.isLocalResource()) {
                    return;
                }
                isLongClickItem = true;//当前长按的是item
                // Looks at the last item to see whether a placeholder is present. Only cells
                // before the placeholder may be dragged.
                int imgCount = PublishCircleActivity.this.mPresenter.getManager().getImages().size();//所有的图片数
                View itemView = viewHolder.itemView.findViewById(R.id.pet_life_iv_publish_circle_image);
                if (mPresenter.getManager().getImages().get(imgCount - 1).isLocalResource()) {//如果有加号图
                    if (viewHolder.getLayoutPosition() < (imgCount - 1)) {
                        int[] location = new int[2];
                        itemView.getLocationOnScreen(location);//获取当前item的位置
                        itemX = location[0];
                        itemY = location[1];
                        // The floating image gets the cell's size and is scaled to 1.2 times. Its
                        // Y subtracts 60dp and the status bar height from the screen coordinate
                        // before being used as a translation inside the root layout.
                        fullScreenView.setLayoutParams(new ConstraintLayout.LayoutParams(itemView.getWidth(), itemView.getHeight()));
                        fullScreenView.setScaleX(1.2f);
                        fullScreenView.setScaleY(1.2f);
                        fullScreenView.setTranslationX(itemX);
                        fullScreenView.setTranslationY(itemY - ScreenUtils.dip2px(getContext(), 60) - ScreenUtils.getStatusBarHeight(PublishCircleActivity.this));
                        fullScreenView.setVisibility(View.VISIBLE);
                        // The adapter position is stored so the image path is taken from adapter
                        // data and dispatchTouchEvent can hide the matching cell.
                        longClickPosition = viewHolder.getAdapterPosition();
                        fullScreenView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(PublishCircleActivity.this, 2)));
                        fullScreenView.setImagePath(mAdapterPhoto.getData().get(longClickPosition).getPath());
                        itemTouchHelper.startDrag(viewHolder);
                    }
                } else {//没有加号图
                    int[] location = new int[2];
                    itemView.getLocationOnScreen(location);
                    itemX = location[0];
                    itemY = location[1];
                    fullScreenView.setLayoutParams(new ConstraintLayout.LayoutParams(itemView.getWidth(), itemView.getHeight()));
                    longClickPosition = viewHolder.getAdapterPosition();
                    fullScreenView.configTransformations(new CenterCrop(), new RoundTransformation(ScreenUtils.dip2px(PublishCircleActivity.this, 2)));
                    fullScreenView.setImagePath(mAdapterPhoto.getData().get(longClickPosition).getPath());
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        // Replaces the presenter as child-click listener and handles both the delete icon and taps
        // on the image itself.
        mAdapterPhoto.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After removing the cell, notifyDataSetChanged re-adds a placeholder if the new
                // last item is a real image, and the margin is recomputed for the new row count.
                if (view.getId() == R.id.pet_life_delete_picture) {
                    mAdapterPhoto.remove(position);
                    notifyDataSetChanged();
                    reMeasureAddressViewMargin();
                }

                if (view.getId() == R.id.pet_life_iv_publish_circle_image) {
                    EntityChooseImage entityChooseImage = mPresenter.getManager().getImages().get(position);
                    // A tap on the placeholder goes through the storage permission check before
                    // opening the album. A tap on any other cell opens the browser at that
                    // position over the whole list.
                    if (entityChooseImage.isLocalResource()&&defaultPath.equals(entityChooseImage.getPath())) {
                        applyAlbumPermission();
                    } else {
                        new CircleImageBrowser(mPresenter.getManager().getImages()).go(getContext(), position);
                    }
                }
            }
        });
        // Touching the empty area collapses the keyboard or emoji panel. Returning false lets the
        // touch continue to other handlers.
        findViewById(R.id.empty_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mHelper != null && !mHelper.isResetState()) {
                    mHelper.resetState();
                }
                return false;
            }
        });
        //******点击表情，item的回调******//
        smileFragment.setOnSmileItemClickListener(new OnSmileItemClickListener() {
            /**
             * 点击表情回调
             */
            @Override
            public void onItemClick(String kaomojiName, String id) {
                // Inserts the chosen emoji as a span at the cursor position. Empty names are
                // ignored.
                if (!TextUtils.isEmpty(kaomojiName)) {
                    Spannable span = SmileUtils.getInstance(Applications.context()).getSmiledText(Applications.context(), kaomojiName, 350);
                    int selectionStart = mEtContent.getSelectionStart();
                    mEtContent.getText().insert(selectionStart, span);
                }
            }
        });
        smileFragment.setOnSmileDelClickListener(new OnSmileDelClickListener() {
            @Override
            public void onDelBtnClick() {
                // Sends a delete key-down to the edit text, so the emoji delete button removes
                // text just as a hardware backspace would.
                KeyEvent deleteKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, deleteKeyEvent);
            }
        });
        // Registers this activity for upload progress, so the
        // onStart/onLoading/onFailed/onSucceed/allSucceed methods below receive the manager's
        // events.
        mPresenter.getManager().setOnMoreUpListener(PublishCircleActivity.this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the page becomes visible, so the helper is built only on the
        // first run.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .addPanelChangeListener(new OnPanelChangeListener() {

                        @Override
                        public void onKeyboard() {
                            // The emoji bar is visible while the keyboard or a panel is open. The
                            // emoji button is selected only when the open panel is the emoji
                            // panel.
                            mEmotionBar.setVisibility(View.VISIBLE);
                            mEmotionBtn.setSelected(false);
                        }

                        @Override
                        public void onNone() {
                            // With nothing open, the bar hides and the emoji button is deselected.
                            mEmotionBar.setVisibility(View.GONE);
                            mEmotionBtn.setSelected(false);
                        }

                        @Override
                        public void onPanel(IPanelView view) {
                            mEmotionBar.setVisibility(View.VISIBLE);
                            mEmotionBtn.setSelected(((PanelView) view).getId() == R.id.panel_emotion);
                        }

                        @Override
                        public void onPanelSizeChange(IPanelView panelView, boolean portrait,
                                                      int oldWidth, int oldHeight, int width, int height) {
                        }
                    })
                    .addContentScrollMeasurer(new ContentScrollMeasurer() { //返回面板和软键盘偏移（内容区域滚动的距离）
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            // Returning 0 for each of the three listed views keeps them from
                            // scrolling when the keyboard or panel opens.
                            return 0;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.pet_life_content_layout;
                        }

                    })
                    .addContentScrollMeasurer(new ContentScrollMeasurer() { //返回面板和软键盘偏移（内容区域滚动的距离）
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            return 0;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.pet_life_ll_role;
                        }

                    })
                    .addContentScrollMeasurer(new ContentScrollMeasurer() { //返回面板和软键盘偏移（内容区域滚动的距离）
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            return 0;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.pet_life_et_publish_content;
                        }

                    })
                    .logTrack(true)
                    .build();
        }
    }

    @Override
    public void initData(PublicCircleModel model) {
        mTextHeadView.setHeadTitle(model.getTitle());
        mEtContent.setHint(model.getHint());
        mAdapterPhoto.setNewData(mPresenter.getManager().getImages());
        if (model.isShowRole()) {
            findViewById(R.id.pet_life_ll_role).setVisibility(View.VISIBLE);
            EpetImageView imageView = findViewById(R.id.pet_life_iv_user_avatar);
            imageView.configTransformation(new CircleTransformation());
            imageView.setImageBean(model.getUserRole().getAvatar());
            // Up to three roles wrap to their own width. With more than three, the list is fixed
            // at 133dp wide and scrolls sideways.
            if (model.getRoleBeanList().size() <= 3) {
                mRvRole.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                mRvRole.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 133), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            roleAdapter.setNewData(model.getRoleBeanList());
        } else {
            findViewById(R.id.pet_life_ll_role).setVisibility(View.GONE);
        }
        // Clears old rows first, so calling initData again doesn't duplicate them or leave stale
        // views in getItemView.
        publicItemViewList.clear();
        mLlItemRoot.removeAllViews();
        List<PublicItemBean> publicItemList = model.getPublicItemList();
        for (int i = 0, l = publicItemList.size(); i < l; i++) {
            PublicItemView publicItemView = new PublicItemView(getContext());
            PublicItemBean itemBean = publicItemList.get(i);
            // The tag set here is what getItemView matches later to update a row's title or tip.
            publicItemView.setTag(itemBean.getTag());
            publicItemView.setData(itemBean);
            publicItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the "address" and "privacy" rows react to clicks. Rows with any other
                    // tag do nothing.
                    switch (itemBean.getTag()) {
                        case "address":
                            selectAddress();
                            break;
                        case "privacy":
                            selectWhoLook();
                            break;
                    }
                }
            });
            mLlItemRoot.addView(publicItemView);
            publicItemViewList.add(publicItemView);
        }
        mAdapterPhoto.setNewData(mPresenter.getManager().getImages());
        // The option rows are placed under the grid, so their margin is recomputed now that the
        // image list is set.
        reMeasureAddressViewMargin();
        //可见范围
        selectWhoLookDialog = new SelectWhoLookDialog(getContext(), model.getPrivacy());
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return false;
    }

    /**
     * 长按拖动时让浮层图片跟随手指移动，抬起时恢复原item
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event, including moves over other views, goes through here while a long press is
        // active, so the floating image follows the finger across the whole screen.
        if (isLongClickItem) {
            if (!isFirstGet) {//不要每次初始设置
                firstX = ev.getX();
                firstY = ev.getY();
                //填满间隔
                int dip2px = ScreenUtils.dip2px(getContext(), 3);
                // For example, with the cell at itemX=100, the first touch at x=150 and 3dp = 9px,
                // dx = 100 - 150 + 9 = -41. A later x of 200 then places the image at 159, which
                // is the cell position plus 9 plus the 50px of finger travel.
                dx = (itemX - firstX) + dip2px;
                // Uses the same idea as dx, minus the 60dp and the status bar height that the long
                // press subtracted from the Y position.
                dy = (itemY - firstY + dip2px) - ScreenUtils.dip2px(getContext(), 60) - ScreenUtils.getStatusBarHeight(PublishCircleActivity.this);
                //隐藏原始的item
                RecyclerView.ViewHolder viewHolder = epetRecyclerView.findViewHolderForAdapterPosition(longClickPosition);
                if (viewHolder != null) {
                    viewHolder.itemView.setVisibility(View.GONE);
                }
                fullScreenView.setVisibility(View.VISIBLE);
                isFirstGet = true;
            }
            fullScreenView.setTranslationX(ev.getX() + dx);
            fullScreenView.setTranslationY(ev.getY() + dy);
        }
        // Lifting the finger ends the drag on any path. The flags are reset and the overlay
        // hidden, then the first hidden cell among adapter positions 0 to childCount-1 is shown
        // again before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            isLongClickItem = false;
            isFirstGet = false;
            fullScreenView.setVisibility(View.GONE);
            int count = epetRecyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                RecyclerView.ViewHolder viewHolder = epetRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder != null && viewHolder.itemView.getVisibility() == View.GONE) {
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    return super.dispatchTouchEvent(ev);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 处理缓存数据
     */
    private void handleCache(String from) {
        // The stored cache is a JSON array of PublicCacheItemBean. The presenter picks the entry
        // that matches from, and nothing is restored when the cache is empty or has no such entry.
        if (!TextUtils.isEmpty(CircleServiceImpl.getInstance().getCircleCache())) {
            List<PublicCacheItemBean> list = JSON.parseArray(CircleServiceImpl.getInstance().getCircleCache(), PublicCacheItemBean.class);
            PublicCacheItemBean cacheByType = mPresenter.getCache(from, list);
            if (cacheByType != null) {
                mPresenter.setPublicCacheItemBean(cacheByType);
                mEtContent.setText(mPresenter.getPublicCacheItemBean().getContent());
                // A video draft switches the presenter to video mode, shows the cover and hides
                // the photo grid.
                if (mPresenter.getPublicCacheItemBean().getContentType().equals("video")) {
                    mPresenter.setCurrentMode("video");
                    mVideoRootView.setVisibility(View.VISIBLE);
                    epetRecyclerView.setVisibility(View.GONE);
                    mVideoFaceView.setImagePath(mPresenter.getPublicCacheItemBean().getVideoPath());
                }
            }

        }
    }

    public void onPublish() {
        // Text made only of whitespace counts as empty and shows a toast. Otherwise the trimmed
        // text is sent.
        if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            super.showToast("发布内容不能为空！");
        } else {
            mPresenter.httpPublishCircle(mEtContent.getText().toString().trim());
        }

    }

    public void selectAddress() {
        Intent intent = new Intent(this, PublishCircleLocationActivity.class);
        // Sends the presenter's current locationBean as the "address" extra. The result comes back
        // under requestCodeAddress.
        intent.putExtra("address", mPresenter.locationBean);
        startActivityForResult(intent, requestCodeAddress);
    }

    public void selectWhoLook() {
        // The listener is set again each time the dialog opens. A choice updates both the privacy
        // row's tip and the presenter, and only when that row exists.
        selectWhoLookDialog.setOnSelectWhoLookListener((title, state) -> {
            PublicItemView privacy = getItemView("privacy");
            if (privacy != null) {
                privacy.setTip(title);
                mPresenter.setPrivacy(state);
            }
        });
        selectWhoLookDialog.show();
    }

    public void openCamera() {
        // Opens the camera with a mode number from judgeMode. The result returns under
        // videoRequestCode.
        EpetRouter.goCamera(this, judgeMode(mPresenter.getCurrentMode()), videoRequestCode);
    }

    /**
     * Maps "pic" to 1 and "video" to 2. Any other mode, null included, gives 0.
     */
    private int judgeMode(String mode) {
        if ("pic".equals(mode)) {
            return 1;
        } else if ("video".equals(mode)) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * The selection limit is 9 minus the manager's size plus one. For example, a size of 4 allows
     * 6 more picks.
     */
    public void openAlbum() {
        EpetGallery.from(this)
                .chooseAll()
                .maxSelectable(9-mPresenter.getManager().getSize()+1)
                .mediaTypeExclusive(true)
                .showVideoCheck(false)
                .setOnMediaListener(new OnSelectMediaListener() {
                    @Override
                    public void onSelectVideo(Activity activity, boolean isPhoto, Album album, Item item, int currentPosition) {
                        // A video is refused when a photo is chosen with it or the list holds more
                        // than one entry, so photos and a video never mix.
                        if (isPhoto || mPresenter.getManager().getImages().size() > 1) {
                            PublishCircleActivity.super.showToast("视频和图片不能同时选择");
                            return;
                        }
                        String videoPath = PathUtils.getPath(getContext(), item.getContentUri());
                        if (!TextUtils.isEmpty(videoPath)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("video-file-path", videoPath);
                            Intent intent = new Intent(activity, VideoTrimmerActivity.class);
                            intent.putExtras(bundle);
                            // The trimmer is started from the gallery activity with code 0x16, so
                            // its result goes back there. The presenter is set as the crop-video
                            // listener just below.
                            activity.startActivityForResult(intent, 0x16);
                        }
                    }
                })
                .setCropVideoListener(mPresenter)
                .capture(true)
                .captureStrategy(new CaptureStrategy(false, "com.allavio.sheguo.bone.file_provider", "PhotoPicker").setCustomCapture(true))
                .maxOriginalSize(10)
                .spanCount(4)
                .thumbnailScale(0.5f)//缩略图缩放比例
                .start(this, 0x100);
    }


    /**
     * 选择视频后
     */
    @Override
    public void chooseVideoResult(String videoCoverPath) {
        // Shows the video cover in place of the grid and recomputes the margin. The margin is
        // fixed in video mode.
        mVideoRootView.setVisibility(View.VISIBLE);
        epetRecyclerView.setVisibility(View.INVISIBLE);
        mVideoFaceView.setImagePath(videoCoverPath);
        reMeasureAddressViewMargin();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they are OK and carry data. An address result updates the
        // address row's title through the presenter, a camera result goes to onCameraResult, and
        // anything else goes to onGalleryResult.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == requestCodeAddress) {
                PublicItemView address = getItemView("address");
                if (address != null) {
                    address.setTitle(mPresenter.onLocalResult(data));
                }
            } else if (requestCode == videoRequestCode) {
                mPresenter.onCameraResult(data);
            } else {
                mPresenter.onGalleryResult(data);
            }
        } else if (resultCode == 25) {
            openCamera();
        }
    }

    public void lookVideo(View view) {
        // Plays the current video in a popup, and only when a video path exists.
        if (!TextUtils.isEmpty(mPresenter.mVideoAttribute.getVideoPath())) {
            LookVideoPopup lookVideoPopup = new LookVideoPopup(getContext());
            lookVideoPopup.setOnClickDeleteListener(new LookVideoPopup.OnClickDeleteListener() {
                @Override
                public void onClickDelete() {
                    // Deleting clears the path both on the live attribute and on the cache bean,
                    // then returns to text mode with the grid visible again.
                    mPresenter.mVideoAttribute.setVideoPath("");
                    mPresenter.getPublicCacheItemBean().setVideoPath("");
                    mPresenter.setCurrentMode("text");
                    mVideoRootView.setVisibility(View.GONE);
                    epetRecyclerView.setVisibility(View.VISIBLE);
                    reMeasureAddressViewMargin();
                }
            });
            lookVideoPopup.playVideo(mPresenter.mVideoAttribute.getVideoPath());
            lookVideoPopup.show();
        }

    }

    @Override
    public void reMeasureAddressViewMargin() {
        // The option rows sit below the media area. In video mode they get a 10dp top margin.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLlItemRoot.getLayoutParams();
        if (mPresenter.getCurrentMode().equals("video")) {   //视频
            layoutParams.setMargins(0, ScreenUtils.dip2px(getContext(), 10), 0, 0);
        } else {
            // In photo mode the rows are counted by rounding up, and the margin is rows times the
            // cell width plus 50dp. For example, 4 items make 2 rows, giving 2 × 308 + 150 =
            // 766px.
            int size = mAdapterPhoto.getItemCount();
            int num = size / 3;
            if (size % 3 != 0) {
                num = num + 1;
            }
            layoutParams.setMargins(0, mPhotoWidth * num + ScreenUtils.dip2px(getContext(), 50), 0, 0);
        }
        mLlItemRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void notifyDataSetChanged(int position) {
        // Refreshes every cell with a full notify.
        if (mAdapterPhoto != null) {
            mAdapterPhoto.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapterPhoto != null) {
            List<EntityChooseImage> list = mPresenter.getManager().getImages();
            // Re-adds the add-photo placeholder when the list is not empty and its last item is a
            // real image. An empty list gets no placeholder here.
            if (list != null && !list.isEmpty() && !list.get(list.size() - 1).isLocalResource()) {
                mPresenter.addDefaultImage();
            }
            mAdapterPhoto.notifyDataSetChanged();
        }
    }

    /**
     * A linear search over the option rows by tag. It returns null when no row has that tag, and
     * callers check for null.
     */
    private PublicItemView getItemView(String tag) {
        for (int i = 0; i < publicItemViewList.size(); i++) {
            if (publicItemViewList.get(i).getTag().equals(tag)) {
                return publicItemViewList.get(i);
            }
        }
        return null;
    }

    @Override
    public void publishCircleSucceed(final String groupId) {
        EpetToast.getInstance().show("发布成功！");
        DBCircleBean circleBean = new DBCircleBean();
        circleBean.setCircleType("video");
        circleBean.setGroupId(groupId);
        circleBean.setVideoPath(mPresenter.mVideoAttribute.getVideoPath());
        circleBean.setUid(AccountServiceImpl.getInstance().getUid());
        CircleHelper.insert(getContext(), circleBean);
        PublishCacheHelper.savePublishCache(getContext(), groupId, mPresenter.mVideoAttribute.getVideoPath());
        // The broadcast and finish run 800ms later through a Handler on the calling thread's
        // looper.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CircleBroadcastReceiver.sendPublishCircleSucceedReceiver(getContext(), groupId);
                finish();
            }
        }, 800);
    }

    @Override
    public void onStart(String path) {

    }

    @Override
    public void onLoading(String path, long total, long current) {
        Log.d(PublishCircleActivity.class.getSimpleName(),"total:"+total+",current:"+current);
        List<EntityChooseImage> list = mAdapterPhoto.getData();
        for(int index = 0,size = list.size();index<size;index++){
            EntityChooseImage image = list.get(index);
            if(path.equals(image.getPath())){
                mAdapterPhoto.notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    public void onFailed(String path, String msg) {
        // Offers to retry. Confirming restarts the manager's upload rather than only the failed
        // file.
        EpetDialog.showConfirmDialogIcon(getContext(), "当前上传失败!继续上传图吗?", new OnDialogButtonClickListener() {
            @Override
            public boolean onClickButton(DialogBuilderInterface builder, View v) {
                mPresenter.getManager().startUpload();
                return true;
            }
        });
    }

    @Override
    public void onSucceed(String path) {
        // Redraws only the first cell whose path matches the finished file.
        List<EntityChooseImage> list = mAdapterPhoto.getData();
        for(int index = 0,size = list.size();index<size;index++){
            EntityChooseImage image = list.get(index);
            if(path.equals(image.getPath())){
                mAdapterPhoto.notifyItemChanged(index);
                break;
            }
        }
    }

    @Override
    public void allSucceed() {
        // A full refresh once every upload has finished.
        mAdapterPhoto.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsComplete on this
        // activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsComplete(int requestCode, boolean isSuccess, List<String> permissionsSuccess, List<String> permissionsFailed) {
        // Granting the album request opens the album. Any failed permission request closes the
        // page.
        if (isSuccess) {
            if (requestCode == applyAlbumPermissionRequestCode) {
                openAlbum();
            }
        } else {
            finish();
        }
    }


    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    private void applyAlbumPermission() {
        // Both external storage permissions must already be held to open the album directly.
        // Otherwise they are requested under applyAlbumPermissionRequestCode.
        if (EasyPermissions.hasPermissions(getContext(), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            openAlbum();
        } else {
            EasyPermissions.requestPermissions(this, "为了能更好的服务您，请你务必要授权我们一些必要的权限！", applyAlbumPermissionRequestCode, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    private void showCacheDialog() {
        // Asks whether to keep the draft. One button discards the cache and the other saves the
        // current text, and both then finish the page.
        EpetDialog.showConfirmDialogIcon(getContext(), "是否保留本次编辑？", "", new OnDialogButtonClickListener() {
            @Override
            public boolean onClickButton(DialogBuilderInterface builder, View v) {
                mPresenter.cancelCache();
                finish();
                return true;
            }
        }, new OnDialogButtonClickListener() {
            @Override
            public boolean onClickButton(DialogBuilderInterface builder, View v) {
                mPresenter.saveCache(mEtContent.getText().toString());
                finish();
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the header back button go through onClosePage.
        onClosePage();
    }

    @Override
    public void onBackPressed(View view) {
        onClosePage();
    }

    private void onClosePage() {
        // When the panel helper handles back, the open panel is collapsed first, and closing still
        // goes on after that.
        if (mHelper != null && mHelper.hookSystemBackByPanelSwitcher()) {
            mHelper.resetState();
        }
        // Non-blank text triggers the draft dialog. Blank text closes the page at once.
        if (!TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
            showCacheDialog();
        } else {
            finish();
        }
    }
    /**
     * Maps privacy 2 and 3 to their labels. Any other value keeps the default public label.
     */
    private String initText(int privacy) {
        String privacyText = "公开";
        switch (privacy) {
            case 2:
                privacyText = "私密";
                break;
            case 3:
                privacyText = "好友可见";
                break;
        }
        return privacyText;
    }
}
