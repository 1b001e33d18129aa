/*
 * Runs a pre-selection gallery screen: a grid list with pull-to-refresh and load-more, where the
 * user picks photos to upload or to hand back to the caller, and deletes them in an edit mode. The
 * activity only handles views and user input. Fetching, adding, deleting and batch uploading go
 * through the presenter, which answers through the IPreselectGalleryView callbacks further down.
 * Intent extras are parsed in onBeforeCreate before initViews starts the first load. Each first
 * page gets two fixed entries, add-picture and cloud album, at positions 0 and 1, and the
 * edit-mode toggle relies on them being there.
 */
package com.sytera.gallery.preselection;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sytera.gallery.R;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryBean;
import com.sytera.gallery.preselection.mvp.bean.PreselectGalleryItemBean;
import com.sytera.gallery.preselection.mvp.contract.IPreselectGalleryContract;
import com.sytera.gallery.preselection.mvp.presenter.PreselectGalleryPresenter;
import com.sytera.gallery.utils.GalleryPreviewDataUtils;
import com.sytera.gallery.widget.DeleteButtonView;
import com.sytera.gallery.widget.bean.GalleryItemBean;
import com.sytera.gallery.widget.dialog.DeletePreSelectedImagesDialog;
import com.sytera.gallery.widget.recycler.GalleryRecyclerView;
import com.allavio.mall.common.upload_news.BaseUploadActivity;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.header.HeadHelper;
import com.allavio.mall.common.widget.status.CommonPageStatusView;
import com.allavio.mall.common.widget.status.IPageStatusView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.recyclerview.LoadMoreEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预选图库页面
 */
public class PreselectionGalleryActivity extends BaseUploadActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreEvent.OnPreLoadMoreListener, IPreselectGalleryContract.IPreselectGalleryView {
    /**
     * Created when the field is initialised so that createPresenter hands the base class the same
     * instance this activity calls directly.
     */
    private final PreselectGalleryPresenter mPreselectGalleryPresenter = new PreselectGalleryPresenter();
    /**
     * 多状态布局
     */
    private CommonPageStatusView mPageStatusView;
    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * 瀑布流布局
     */
    private GalleryRecyclerView mGalleryList;
    /**
     * 预览（底部左侧）
     */
    private EpetTextView mPreNum;
    /**
     * 删除控件（底部中间）
     */
    private DeleteButtonView mDeleteButton;
    /**
     * 按顺序上传（底部右侧）
     */
    private EpetTextView mOrderUploadBtn;

    /**
     * Added as a scroll listener in initEvent, and reset by loadDataComplete in
     * preSelectGalleryListComplete so that the next load-more can fire.
     */
    private LoadMoreEvent mLoadMoreEvent;
    /**
     * 最多选择的个数
     */
    private int maxSelectCount = 9;
    /**
     * 默认最大值
     */
    private static final int MAX_SELECT_COUNT_DEFAULT = 9;

    /**
     * 完全预览时的已选数量
     */
    private int mSelectNum = 0;

    /**
     * True only when the "isReplace" extra is exactly "1". The upload button then returns the
     * selected photos as a JSON result instead of asking the presenter to upload them.
     */
    private boolean isReplace = false;

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_act_preselect_gallery_layout;
    }

    @Override
    public IMvpPresenter createPresenter() {
        return mPreselectGalleryPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // The presenter reads its own intent parameters here, before initViews asks it for the
        // first page.
        mPreselectGalleryPresenter.parseIntentParam(getIntent());
        isReplace = "1".equals(getIntent().getStringExtra("isReplace"));
        try {
            // Integer.parseInt throws NumberFormatException on a missing extra as well as a
            // malformed one. A missing extra keeps the default of 9, a malformed one limits
            // selection to 1.
            maxSelectCount = Integer.parseInt(getIntent().getStringExtra("maxCount"));

        } catch (NumberFormatException e) {
            maxSelectCount = getIntent().getStringExtra("maxCount") == null ? MAX_SELECT_COUNT_DEFAULT : 1;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mPageStatusView = findViewById(R.id.page_states);
        mRefreshLayout = findViewById(R.id.list_refresh);
        mRefreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        mGalleryList = findViewById(R.id.gallery_list);

        mPreNum = findViewById(R.id.pre_num);
        mDeleteButton = findViewById(R.id.delete_btn);
        mOrderUploadBtn = findViewById(R.id.order_upload_btn);
        mPageStatusView.setPageStatus(IPageStatusView.PAGE_STATUS_DEFAULT);

        // Must exist before initEvent, which registers it on the list, and it reports back to
        // loadMoreData on this activity.
        mLoadMoreEvent = new LoadMoreEvent(this);

        // Listeners are attached before the first page is requested, so refresh and item clicks
        // work as soon as data arrives.
        initEvent();
        initData(true);
    }

    private void setTopButton(String text) {
        HeadHelper headHelper = getHeadHelper();
        headHelper.setHeadRightButton(text);
        headHelper.setHeadRightButtonTextColor(Color.parseColor("#FFA800"));
    }

    /**
     * 页面模式（完全预览模式与编辑模式）切换
     */
    private void switchPageMode() {
        // Each toggle resets the screen: both bottom buttons go unselected, the left text returns
        // to zero and the list selection is cleared, so no selection carries over between modes.
        isPageEditMode = !isPageEditMode;
        setHeaderButtonStyle();
        setUploadButtonStyle(false);
        setDeleteButtonStyle(false);
        setBottomText();
        mGalleryList.clearSelectedItems();
    }

    /**
     * 默认的是否为编辑模式，为否
     */
    private boolean isPageEditMode = false;

    /**
     * 头部右边按钮：根据是否编辑模式设置文案
     */
    private void setHeaderButtonStyle() {
        HeadHelper headHelper = getHeadHelper();
        if (!isPageEditMode) {
            headHelper.setHeadRightButton("编辑");
        } else {
            headHelper.setHeadRightButton("x 退出编辑");
        }
        headHelper.setHeadLeftButtonVisible(!isPageEditMode);

        // Only positions 0 and 1 get the edit flag and a redraw. On a loaded first page these are
        // the two fixed entries prepended by addDefaultItems.
        mGalleryList.getItem(0).setEditModel(isPageEditMode);
        mGalleryList.getItem(1).setEditModel(isPageEditMode);

        mGalleryList.notifyDataSetChanged(0);
        mGalleryList.notifyDataSetChanged(1);
    }

    //点击删除时，底部按钮间的状态
    private void setDeleteButtonStyle(boolean selected) {
        //当前排序模式为编辑模式，则显示
        mDeleteButton.setVisibility(isPageEditMode ? View.VISIBLE : View.GONE);
        // The selected state marks the delete button as active. Callers pass true only while at
        // least one item is selected.
        mDeleteButton.setSelected(selected);
    }

    //点击完成时，底部按钮间的状态
    private void setUploadButtonStyle(boolean selected) {
        // The visibility is the opposite of the delete button's, so only one of the two shows at a
        // time.
        mOrderUploadBtn.setVisibility(isPageEditMode ? View.GONE : View.VISIBLE);
        mOrderUploadBtn.setSelected(selected);
    }

    //底部
    private void setBottomText() {
        if (isPageEditMode) {
            //底部左侧，删除图片数量
            setDeleteNum("0");
        } else {
            //底部左侧，预览数量
            setPreNumData("0");
        }
    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(this);
        mGalleryList.addOnScrollListener(mLoadMoreEvent);

        mOrderUploadBtn.setOnClickListener(this::uploadBtnClickEvent);
        //点击事件
        mGalleryList.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // The displayed count is mSelectNum plus the list's selected count. mSelectNum stays 0
            // in this class, so three selected items give "3".
            int selectCount = mGalleryList.getCountSelectCount();
            String resultPreviewCount = "" + (mSelectNum + selectCount);

            if (isPageEditMode) {
                //编辑模式时的底部删除数量
                setDeleteNum(resultPreviewCount);

                // The delete button becomes active only when something is selected.
                setDeleteButtonStyle(mGalleryList.getCountSelectCount() > 0);
            } else {
                //更新预览数量
                setPreNumData(resultPreviewCount);

                //更新底部按钮文本
                setUploadBtnData();
            }
        });

        //图片点击事件
        mGalleryList.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (isPageEditMode) { //编辑模式
                return;
            }

            GalleryItemBean itemBean = mGalleryList.getItem(position);
            // Type 0 opens the local album with a limit of 9. Type 1 routes to the cloud album
            // with request code 1, which onActivityResult matches.
            if (itemBean.getItemType() == 0) {//添加图片
                openAlbum(9, false, false);
            } else if (itemBean.getItemType() == 1) { //云相册
                EpetRouter.goPage(this, "cloud_album", 1, new HashMap<String, String>());
            }
        });


        //图片头部右侧点击事件
        getHeadHelper().setOnRightButtonClickListener(v -> switchPageMode());

        //图片删除
        mDeleteButton.setOnClickListener(view -> {
            DeletePreSelectedImagesDialog dialog = new DeletePreSelectedImagesDialog(this);
            dialog.setDeleteBtnClickListener(deleteButtonView -> {
                // On success the presenter calls deletePrimaryPhotoResult, which removes the
                // selected items from the list.
                mPreselectGalleryPresenter.deletePrimaryPhoto(mGalleryList.getSelectItemPhotoIds());
                dialog.dismiss();
            });
            // The dialog shows how many items would be deleted.
            dialog.show("" + mGalleryList.getCountSelectCount());
        });
    }

    /**
     * 获取图库数据
     *
     * @param isFirst 是否为第一页
     */
    private void initData(boolean isFirst) {
        // Whether the request was for the first page is read back from the presenter when the
        // result arrives, not passed along with it.
        mPreselectGalleryPresenter.getGalleryList(isFirst);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 下拉刷新
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onRefresh() {
        initData(true);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 上拉加载
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void loadMoreData() {
        initData(false);
    }

    /**
     * 选择完相册回调
     *
     * @param isCrop 是否裁剪过
     * @param photos 图片文件
     */
    @Override
    protected void selectPictureCallback(boolean isCrop, List<String> photos) {
        // The chosen local file paths go to the presenter, which adds them to the gallery.
        super.selectPictureCallback(isCrop, photos);
        //添加本地最新数据
        mPreselectGalleryPresenter.addLocationGallery(photos);
    }

    /**
     * 预选图库列表数据
     *
     * @param bean 预选图库列表
     */
    @Override
    public void preSelectGalleryListResult(PreselectGalleryBean bean) {

        // The presenter records which kind of request produced this result, so the result can
        // replace the list or append to it.
        boolean isFirst = mPreselectGalleryPresenter.isFirst();
        ArrayList<PreselectGalleryItemBean> list = bean.getList();

        if (isFirst) {//加载第一页
            // Checked before the two fixed items are prepended to the same list.
            boolean isListEmpty = bean.isListEmpty();
            // The selection limit is applied again on every first-page load, including each
            // pull-to-refresh.
            mGalleryList.setMaxSelectCount(maxSelectCount);

            // With the defaults this shows "预览(0/9)".
            setPreNumData("" + mSelectNum);

            //添加默认资源
            list.addAll(0, addDefaultItems());

            //判断是否有数据，有数据设置上编辑模式
            setTopButton(isListEmpty ? "" : "编辑");
            // A first page replaces the whole list, dropping earlier pages and any selection.
            mGalleryList.replaceData(list);
        } else {//加载后续页面数据
            //如果没有数据了，则忽略加载更多事件
            if (bean.isListEmpty()) {
                // An empty later page appends nothing. Stopping the load-more spinner is left to
                // preSelectGalleryListComplete.
                return;
            }
            mGalleryList.addData(list);
        }
    }

    /**
     * 确定按钮逻辑
     *
     * @param view 当前按钮视图
     */
    public void uploadBtnClickEvent(View view) {
        // Does nothing when no item is selected.
        if (!isUploadBtnEnable()) {
            return;
        }

        if (isReplace) {
            ArrayList<GalleryItemBean> selected = mGalleryList.getSelectedList();
            JSONArray array = new JSONArray();
            if (selected.size() > 0) {
                for (GalleryItemBean itemBean : selected) {
                    PreselectGalleryItemBean preselectGalleryItemBean = (PreselectGalleryItemBean) itemBean;
                    // If any selected item still lacks its URL, width or height, the whole return
                    // is abandoned with a toast and nothing is sent back.
                    if (TextUtils.isEmpty(preselectGalleryItemBean.getUrl())
                            || TextUtils.isEmpty(preselectGalleryItemBean.getW())
                            || TextUtils.isEmpty(preselectGalleryItemBean.getH())) {
                        EpetToast.getInstance().show("正在上传，请稍等...");
                        return;
                    }
                    JSONObject object = new JSONObject();
                    object.put("photo", preselectGalleryItemBean.getUrl());
                    object.put("w", preselectGalleryItemBean.getW());
                    object.put("h", preselectGalleryItemBean.getH());

                    array.add(object);
                }
                // The caller receives "data" as a JSON array in selection order, one
                // {"photo","w","h"} object per pick. For example, two picks give an array of two
                // objects.
                Intent intent = new Intent();
                intent.putExtra("data", array.toString());
                setResult(RESULT_OK, intent);
                // Closes the screen so that the result set above reaches the caller.
                onBackPressed();
            }
        } else {
            //确定时图库图集上传
            mPreselectGalleryPresenter.addPhotosBatch();
        }


    }

    ///////////////////////////////////////////////////////////////////////////
    //  IPreselectGalleryView 接口数据
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 预选图库数据处理完成
     */
    @Override
    public void preSelectGalleryListComplete() {
        // Stops the refresh spinner and re-arms load-more, whether the load was a first page or a
        // later one.
        mRefreshLayout.setRefreshing(false);
        mLoadMoreEvent.loadDataComplete();
    }

    /**
     * 添加单张图片
     *
     * @param bean 图片
     */
    @Override
    public void addPrimaryPhotoResult(PreselectGalleryItemBean bean) {
    }

    /**
     * 批量添加结果
     */
    @Override
    public void addPrimaryPhotoBatchResult() {
        //直接重新加载数据
        initData(true);

    }

    /**
     * 图库图集上传返回结果
     */
    @Override
    public void addPhotosBatchResult() {
        // The screen closes once the presenter reports that the batch upload has finished.
        finish();
    }

    /**
     * 删除图片成功
     *
     * @param result 当前结果(未使用的参数)
     */
    @Override
    public void deletePrimaryPhotoResult(String result) {
        //数据删除逻辑处理
        mGalleryList.deleteSelectItem();
        //删除文案再处理
        setDeleteButtonStyle(false);
        // An empty count makes setDeleteNum show "选择项目".
        setDeleteNum("");
    }


    ///////////////////////////////////////////////////////////////////////////
    //  数据通用处理
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 添加首页的固有元素
     *
     * @return 首页普遍存在的元素
     */
    private ArrayList<PreselectGalleryItemBean> addDefaultItems() {
        // Two blank beans. Only the second gets view type 1, and together they form the
        // add-picture and cloud-album entries at the head of each first page.
        ArrayList<PreselectGalleryItemBean> items = new ArrayList<>();

        PreselectGalleryItemBean defaultItem = new PreselectGalleryItemBean();
        PreselectGalleryItemBean viewTypeItem = new PreselectGalleryItemBean();
        viewTypeItem.setViewType(1);

        items.add(defaultItem);
        items.add(viewTypeItem);
        return items;
    }


    //底部左侧预览(已选数量/最大值)
    private void setPreNumData(String num) {
        // For example, num "2" with a limit of 9 shows "预览(2/9)".
        mPreNum.setText(String.format("预览(%s/%s)", num, "" + maxSelectCount));
    }

    //编辑模式下的底部左侧删除数量文案
    private void setDeleteNum(String num) {
        //未选择时显示“选择项目”
        boolean noSelection = TextUtils.isEmpty(num) || "0".equals(num);
        // The count is put into "已选择%s项", so "3" gives "已选择3项". The second argument to format is
        // unused, and "选择项目" has no placeholder, so both arguments are ignored there.
        String preText = noSelection ? "选择项目" : "已选择%s项";
        mPreNum.setText(String.format(preText, num, "" + maxSelectCount));

    }

    //底部上传按钮文案（上传or按顺序上传）
    private void setUploadBtnData() {
        int countSelectCount = mGalleryList.getCountSelectCount();
        // More than one selection switches the label to "按顺序上传". Zero or one shows "上传".
        mOrderUploadBtn.setText(countSelectCount > 1 ? "按顺序上传" : "上传");
        mOrderUploadBtn.setSelected(isUploadBtnEnable());
    }


    /**
     * 是否允许点击上传按钮
     *
     * @return true表示可点击、false表示不可点击
     */
    private boolean isUploadBtnEnable() {
        // The button is usable once at least one item is selected, and this check drives both the
        // click guard and the button's selected look.
        return mGalleryList.getCountSelectCount() > 0;
    }

    /**
     * 获取当前图库列表
     *
     * @return 图库列表
     */
    @Override
    public GalleryRecyclerView getGalleryRecycler() {
        // Gives the presenter access to the list through the view contract.
        return mGalleryList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored.
        if (resultCode != RESULT_OK) {//无数据返回
            return;
        }

        //新增云相册图片，批量添加
        if (requestCode == 1) {
            // Request code 1 matches the cloud-album route. Its "photos" JSON is parsed and added
            // in one batch, and the presenter's batch callback then reloads the first page.
            String tempJson = data.getStringExtra("photos");
            if (TextUtils.isEmpty(tempJson)) {
                return;
            }
            JSONArray photoArray = JSON.parseArray(tempJson);
            mPreselectGalleryPresenter.addPrimaryPhotoBatch(photoArray);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the preview data held by the shared GalleryPreviewDataUtils instance when the
        // screen is destroyed.
        GalleryPreviewDataUtils.getInstance().onDestroy();
    }


    @Override
    public boolean isUseCommonStyle() {
        return true;
    }

    @Override
    protected boolean isCompressImage() {
        return false;
    }

    /**
     * 数据统一上传完成的回调结果
     *
     * @param completePathList 完整服务器图片地址
     * @param tempPathList     上传的文件
     */
    @Override
    public void uploadComplete(String completePathList, List<UploadFileBean> tempPathList) {
    }
}
