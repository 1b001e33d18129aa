/*
 * Screen for applying for a refund on one order. It loads the order summary for the oid from the
 * intent, lets the user add pictures and a description, and submits the application. The photos
 * list feeds the horizontal image list, with the add button first and UploadFileBean entries for
 * picked images after it. Picked images are uploaded one at a time, driven by the single-file
 * listener callbacks. On submit the URLs of the uploaded images are joined and sent with the
 * reason in the shared mMainParam, and a success opens the refund progress page and closes this
 * screen.
 */
package com.allavio.bone.order.refund;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.order.R;
import com.allavio.bone.order.refund.bean.RefundRecordItemBean;
import com.allavio.bone.order.refund.mvp.model.OrderRefundModel;
import com.allavio.bone.order.refund.view.ImageAddItemView;
import com.allavio.bone.order.refund.view.OrderImageUploadItemView;
import com.allavio.bone.order.widget.OrderGoodView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.util.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款
 */
public class OrderRefundApplyActivity extends PublishBaseActivity implements OnSingleFileUploadListener, OnItemClickListener {
    private ZLHorizontalRecyclerView imageListView;
    /**
     * Beans of the latest picked batch, uploaded in order; the list is replaced on each new pick
     * and again by startUpload.
     */
    private List<UploadFileBean> uploadBeans = new ArrayList<>();
    /**
     * Items shown in imageListView: index 0 is the add button placed in initViews, and picked
     * images are appended after it.
     */
    private List<BaseBean> photos = new ArrayList<>();
    private RefundRecordItemBean recordItemBean;
    private OrderRefundModel model = new OrderRefundModel();
    private TextView serverDescriptionEditView;
    /**
     * Parameters shared by the page load and the submit: oid is set once in initViews, and
     * postData adds the apply fields.
     */
    private TreeMap<String, Object> mMainParam = new TreeMap<>();
    private TextView order_list_item_order_num = null;
    private TextView order_list_item_order_time = null;
    private EpetTextView order_list_item_order_price = null;
    private TextView order_list_item_right_view = null;
    private OrderGoodView goodInfoView = null;


    @Override
    protected int getLayoutId() {
        return R.layout.order_refund_apply_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        serverDescriptionEditView = findViewById(R.id.serverDescriptionEditView);

        goodInfoView = findViewById(R.id.order_list_item_order_good_info);
        order_list_item_order_num = findViewById(R.id.order_list_item_order_num);
        order_list_item_order_time = findViewById(R.id.order_list_item_order_time);
        order_list_item_order_price = findViewById(R.id.order_list_item_order_price);
        order_list_item_right_view = findViewById(R.id.order_list_item_right_view);


        imageListView = findViewById(R.id.imageListView);
        // 0：上传中的图片，1：添加按钮
        imageListView.addItemType(new OrderImageUploadItemView(0, R.layout.order_image_upload_item_layou, R.id.common_view_image_upload_delete));
        imageListView.addItemType(new ImageAddItemView(1, R.layout.order_image_item_add_layout));
        // Child clicks come from the delete icon registered above. After confirmation the item is
        // removed from photos only and the list is redrawn, while uploadBeans keeps its entries.
        imageListView.setOnItemChildClickListener((adapter, view, position) -> EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除该图片吗？", (dbi, view1) -> {
            deleteDescPhotos(position);
            imageListView.notifyDataSetChanged();
            return true;
        }));
        imageListView.addOnRecyclerViewItemClickListener(this);
        // The add button bean goes in before any picked image so that it stays at position 0,
        // which onItemClick relies on to open the album.
        ImageBean imageBean = new ImageBean();
        imageBean.setViewType(1);
        photos.add(imageBean);
        imageListView.initData(photos);


        findViewById(R.id.putButtonView).setOnClickListener(view -> postData());

        // oid has to be in mMainParam before initData runs, because the page request sends this
        // same map.
        mMainParam.put("oid", getIntent().getStringExtra("oid"));
        initData();
    }

    private void initData() {
        model.doGet("refund/apply.html?do=getPage", mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String msg, ReponseResultBean data) {
                try {
                    // The data string holds a title and an order object. A parse error is only
                    // printed, and the header views keep their previous content.
                    JSONObject jsonObject = new JSONObject(data.getData());
                    setTitle(jsonObject.optString("title"));
                    recordItemBean = new RefundRecordItemBean(jsonObject.optJSONObject("order"));
                    setBean(recordItemBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    public void postData() {
        String text = serverDescriptionEditView.getText().toString();
        // An empty description stops the submit with a toast before any parameter is changed.
        if (TextUtils.isEmpty(text)) {
            EpetToast.getInstance().show("请输入描述");
            return;
        }
        mMainParam.put("apply_reason", text);
        mMainParam.put("apply_imgs", getImageList());
        mMainParam.put("is_test_yse", "1");
        showLoading();
        model.doGet("refund/apply.html?do=applySave", mMainParam, getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String msg, ReponseResultBean data) {
                dismissLoading();
                HashMap<String, String> map = new HashMap<>();
                // The progress page is opened with the same oid this screen was started with.
                map.put("oid", String.valueOf(mMainParam.get("oid")));
                EpetRouter.goPage(getContext(), "refund_apply_progress", map);
                finish();
                return false;
            }

            @Override
            public boolean onError(String msg, ReponseResultBean data) {
                dismissLoading();
                return super.onError(msg, data);
            }
        });
    }


    /**
     * Joins the URLs of finished uploads (type 0 with a non-empty URL) and of type 2 image beans,
     * skipping the add button and images still uploading. Each URL gets a leading comma and the
     * first comma is then removed, so URLs a and b give ",a,b" and then "a,b", and no URLs give an
     * empty string.
     */
    private String getImageList() {
        StringBuilder urlsBuilder = new StringBuilder();
        int size = photos.size();
        BaseBean baseBean;
        for (int index = 0; index < size; index++) {
            baseBean = photos.get(index);
            if (baseBean.getItemType() == 0 && !TextUtils.isEmpty(((UploadFileBean) baseBean).getUrl())) {
                urlsBuilder.append(",");
                urlsBuilder.append(((UploadFileBean) baseBean).getUrl());
            } else if (baseBean.getItemType() == 2) {
                urlsBuilder.append(",");
                urlsBuilder.append(((ImageBean) baseBean).getUrl());
            }
        }
        return urlsBuilder.toString().replaceFirst(",", "");
    }

    public void setBean(RefundRecordItemBean bean) {
        order_list_item_order_num.setText(String.format("订单编号：%s", bean.getOid()));
        order_list_item_order_time.setText(bean.getOrder_date());
        order_list_item_order_price.setTextAssSize("¥" + bean.getOrder_price(), StringUtils.getWholeNumber(bean.getOrder_price()), 16);
        goodInfoView.setBean(bean.getService_info());
    }

    @Override
    protected void selectPictureCallback(boolean ok, List<String> result) {
        super.selectPictureCallback(ok, result);
        if (super.hasPath(result)) {
            addImageList(result);
        }
    }

    /**
     * 添加图片显示在列表中.
     *
     * @param list 图片列表
     */
    private void addImageList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the new batch is queued; beans from earlier picks stay in photos but are not
        // uploaded again.
        uploadBeans.clear();
        int count = list.size();
        String path;
        UploadFileBean dataBean;
        for (int i = 0; i < count; i++) {
            path = list.get(i);
            dataBean = new UploadFileBean(path, "pic");
            dataBean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
            photos.add(dataBean);
            uploadBeans.add(dataBean);
        }
        imageListView.initData(photos);
        imageListView.notifyDataSetChanged();
        startUpload(uploadBeans);
    }


    public void onUploadComplete(boolean isSucceed) {
        imageListView.notifyDataSetChanged();
    }

    /**
     * Starts only the first bean that has not yet uploaded and stops scanning, and onSingleSucceed
     * calls back in to move on to the next one. For a batch A, B, C this uploads A, then B, then
     * C, and the call after C finds nothing left and reports completion.
     */
    public void startUpload(List<UploadFileBean> list) {
        // A null or empty batch counts as finished at once.
        if (list == null || list.isEmpty()) {
            onUploadComplete(true);
            return;
        }
        uploadBeans = list;
        UploadFileBean dataBean;
        int count = list.size();
        boolean complete = true;
        for (int index = 0; index < count; index++) {
            dataBean = list.get(index);
            if (!dataBean.isUploadSucceed()) {
                complete = false;
                dataBean.setOnSingleFileUploadListener(this);
                dataBean.startUpload();
                break;
            }
        }
        if (complete) {
            onUploadComplete(true);
        }
    }


    public void deleteDescPhotos(int position) {
        if (photos.isEmpty() || position < 0 || position >= photos.size()) {
            return;
        }
        photos.remove(position);
    }

    @Override
    public void onSingleProgress(String path, String url, long count, long total, float percent) {
        // Progress is redrawn only at whole multiples of 10 percent, so 30.0 refreshes the list
        // and 35.5 does not.
        if (percent % 10 == 0) {
            imageListView.notifyDataSetChanged();
        }
    }

    @Override
    public void onSingleSucceed(String path, String url, String json, String bean) {
        startUpload(uploadBeans);
    }

    @Override
    public void onSingleFailed(String path, String url, int error, String message) {
        // A failure ends the chain: no further bean of the batch starts until a new pick calls
        // startUpload.
        onUploadComplete(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the add button, so only that item opens the album, and taps on pictures do
        // nothing here.
        if (position == 0) {
            openAlbum();
        }
    }


    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
