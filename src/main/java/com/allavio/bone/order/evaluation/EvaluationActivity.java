/*
 * Lets a user rate an order's goods with one to five stars, text, an anonymity switch and up to
 * ten photos, and submits them through EvaluationPresenter. On start it asks the presenter for the
 * goods and any earlier review, which arrive in handlerReplyInit. Picked photos are appended to
 * uploadBeans after the add tile at index 0 and uploaded one at a time. postReply sends only the
 * URLs whose upload succeeded, and a successful post closes the screen.
 */
package com.allavio.bone.order.evaluation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.order.R;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.bone.order.evaluation.bean.GoodReplyBean;
import com.allavio.bone.order.evaluation.mvp.contract.IEvaluationContract;
import com.allavio.bone.order.evaluation.mvp.presenter.EvaluationPresenter;
import com.allavio.bone.order.refund.view.ImageTitleAddItemView;
import com.allavio.bone.order.refund.view.OrderImageUploadItemView;
import com.allavio.bone.order.widget.OrderGoodView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.activity.PublishBaseActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.upload_news.bean.UploadFileBean;
import com.allavio.mall.common.upload_news.listener.OnSingleFileUploadListener;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.widget.ratingstar.RatingStarView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends PublishBaseActivity
        implements IEvaluationContract.View, TextWatcher, OnSingleFileUploadListener, OnItemClickListener {
    /**
     * Shows the typed length as count/100 after each edit.
     */
    private TextView textNumberView;
    /**
     * Created with the field so that createPresenter and the rest of the activity use one
     * instance.
     */
    private EvaluationPresenter mEvaluationPresenter = new EvaluationPresenter();
    private OrderGoodView mGoodView;
    private RatingStarView mStarView;
    private EpetEditText mEvaluationContent;
    private EpetImageView mSwitchIcon;
    private EpetImageView mContentIcon;
    private EpetImageView mSubmitBtn;
    /**
     * Label views under the stars; the star view's tag holds the index into this array of the
     * label currently shown dark.
     */
    private int[] starTextViewId = new int[]{R.id.starTextView_1, R.id.starTextView_2, R.id.starTextView_3, R.id.starTextView_4, R.id.starTextView_5};

    @Override
    public IMvpPresenter<IEvaluationContract.View> createPresenter() {
        return mEvaluationPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_act_evaluation_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        textNumberView = (TextView) findViewById(R.id.textNumberView);
        mGoodView = (OrderGoodView) findViewById(R.id.order_evaluation_good);
        mStarView = (RatingStarView) findViewById(R.id.order_evaluation_star);
        // The tag starts at index 0 so the first rating change has a label to grey out.
        mStarView.setTag(0);
        mEvaluationContent = (EpetEditText) findViewById(R.id.order_evaluation_content);
        mContentIcon = (EpetImageView) findViewById(R.id.order_evaluation_content_icon);
        mSubmitBtn = (EpetImageView) findViewById(R.id.order_evaluation_submit_btn);
        mSwitchIcon = (EpetImageView) findViewById(R.id.switch_icon);

        imageListView = (ZLHorizontalRecyclerView) findViewById(R.id.imageListView);
        // Item type 0 renders photo beans with a delete child view; type 1 renders the add tile.
        imageListView.addItemType(new OrderImageUploadItemView(0, R.layout.order_image_upload_item_layou, R.id.common_view_image_upload_delete));
        imageListView.addItemType(new ImageTitleAddItemView(1, R.layout.order_evaluation_image_item_add_layou));
        // 监听，如果点击+号则添加图片
        imageListView.addOnRecyclerViewItemClickListener(this);
        // A click on a delete child asks for confirmation, then removes the bean at that adapter
        // position and refreshes the count on the add tile.
        imageListView.setOnItemChildClickListener((adapter, view, position) -> {
            EpetDialog.showConfirmDialogIcon(getContext(), "确定要删除该图片吗？", (builder, v) -> {
                deleteDescPhotos(position);
                onUploadComplete(true);
                return true;
            });
        });
        // The add tile must stay at index 0: onUploadComplete casts index 0 to ImageBean, and
        // onItemClick treats position 0 as the add action.
        ImageBean bean = new ImageBean();
        bean.setTitle("0/10");
        bean.setViewType(1);
        uploadBeans.add(bean);
        imageListView.initData(uploadBeans);

        initEvent();
        initData();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // 点击了提交按钮
        mSubmitBtn.setOnClickListener(v -> postReply());

        // 监听点击事件
        mStarView.setOnClickListener(v -> switchSubmitBtnState());
        // 监听打分点击事件，高亮当前分数对应的文字
        mStarView.setOnStarChangeListener(currentRating -> {
            // A rating of zero has no label, and the index currentRating - 1 would be -1.
            if (currentRating == 0) return;
            ((TextView) findViewById(starTextViewId[currentRating - 1])).setTextColor(Color.parseColor("#333333"));
            ((TextView) findViewById(starTextViewId[(int) mStarView.getTag()])).setTextColor(Color.parseColor("#999999"));
            // Remember the new label so the next change greys it. Example: with tag 0, rating 3
            // turns label 2 dark and label 0 grey, then stores 2.
            mStarView.setTag(currentRating - 1);
        });

        // 监听输入框内容变化的时候，更改按钮状态板
        mEvaluationContent.addTextChangedListener(this);

        // 点击匿名评论
        mSwitchIcon.setOnClickListener(v -> {
            // The selected state is the anonymity flag that postReply reads.
            mSwitchIcon.setSelected(!mSwitchIcon.isSelected());
        });

        // 点击匿名评论提示
        findViewById(R.id.anonymousTipIcon).setOnClickListener(v -> {
            EpetDialog.showMessageDialog(this, "选择匿名后，商家或者其他用户将无法看到您的个人信息", "知道了", (builder, v1) -> {
                builder.dismiss();
                return false;
            });
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // The order id comes from the launching intent under the key oid.
        String orderId = intent.getStringExtra("oid");
        // 请求评论初始化数据
        mEvaluationPresenter.replyInit(orderId);
        // 跳入的类型是否是回复详情，如果是，则禁用所有评论内容
        isReplyDetail("order_reply_detail".equals(intent.getStringExtra("target_mode")));
    }

    /**
     * 提交评论
     */
    private void postReply() {
        // Validation is repeated here because the submit button stays clickable; its selected
        // state only changes how it looks.
        if (!isPostEnable()) {
            EpetToast.getInstance().show("请为该服务打分与评价吧！");
            return;
        }
        float star = mStarView.getRating();
        String content = mEvaluationContent.getText().toString();
        // 开始请求网络
        showLoading();
        // The rating goes as float text, so 4.0 becomes "4.0". Anonymity goes as "1" or "0".
        // Images go as a comma list of uploaded URLs, so photos still uploading are left out.
        // handlerPostReply clears the loading indicator.
        mEvaluationPresenter.postReply(String.valueOf(star), content, mSwitchIcon.isSelected() ? "1" : "0", getImageList());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 显示当前输入内容的长度
        textNumberView.setText(String.format("%s/100", s.toString().length()));
        // 输入完成之后更新提交按钮状态
        switchSubmitBtnState();
    }

    @Override
    public void handlerReplyInit(GoodInfoBean bean, GoodReplyBean replyBean, boolean isSuccess) {
        // On failure the screen keeps its empty state.
        if (!isSuccess) return;

        mGoodView.setBean(bean);
        if (null != replyBean) {
            mStarView.setRating(replyBean.getStarNum());
            // Keeps the tag in step with the loaded rating so the next star change greys the right
            // label; a rating of 0 gives -1, which is clamped to 0.
            mStarView.setTag(Math.max(0, (int) replyBean.getStarNum() - 1));
            mEvaluationContent.setText(replyBean.getContent());
        }
    }

    @Override
    public void handlerPostReply(boolean isSuccess) {
        // Loading is dismissed whether or not the post succeeded, but the screen closes only on
        // success.
        dismissLoading();
        if (isSuccess) {
            finish();
        }
    }

    /**
     * 处理提交按钮状态板
     */
    private void switchSubmitBtnState() {
        boolean isEnable = isPostEnable();
        mSubmitBtn.setSelected(isEnable);
    }

    /**
     * 判断提交按钮是否可用
     */
    private boolean isPostEnable() {
        // Needs both a non-zero rating and non-empty text; text made only of spaces still counts
        // as non-empty.
        return mStarView.getRating() != 0f && !TextUtils.isEmpty(mEvaluationContent.getText().toString());
    }

    /**
     * 查看回复详情
     */
    private void isReplyDetail(boolean isDetail) {
        // Detail mode makes the review read-only: no submit button, and no editing of the text or
        // the stars.
        if (isDetail) {
            mSubmitBtn.setVisibility(View.GONE);
            mEvaluationContent.setEnabled(false);
            mContentIcon.setVisibility(View.GONE);
            mStarView.setEnableSelectRating(false);
        }
    }

    private ZLHorizontalRecyclerView imageListView;
    /**
     * Adapter data for imageListView: index 0 is the add tile and later entries are photo beans.
     */
    private List<BaseBean> uploadBeans = new ArrayList<>();

    private void addImageList(List<String> barrage) {
        if (barrage == null || barrage.isEmpty()) {
            return;
        }
        int lenth = barrage.size();
        for (int i = 0; i < lenth; i++) {
            String path = barrage.get(i);
            // Each picked local path becomes a bean queued for upload.
            UploadFileBean bean = new UploadFileBean(path, "pic");
            bean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
            uploadBeans.add(bean);
        }
        // Rebinds the list and refreshes the count, then starts the sequential upload of any bean
        // not yet uploaded.
        imageListView.initData(uploadBeans);
        onUploadComplete(true);
        startUpload(uploadBeans);
    }

    /**
     * 获取评论图片地址列表，逗号分隔
     */
    private String getImageList() {
        StringBuilder stringBuilder = new StringBuilder();
        int lenth = uploadBeans.size();
        for (int i = 0; i < lenth; i++) {
            BaseBean bean = uploadBeans.get(i);
            // Type 0 is a local photo bean and type 2 an image bean that already has a URL; the
            // add tile, type 1, adds nothing.
            if (bean.getItemType() == 0) {
                // Beans still uploading, or whose upload failed, are skipped.
                if (!((UploadFileBean) bean).isUploadSucceed()) continue;
                stringBuilder.append(",");
                stringBuilder.append(((UploadFileBean) bean).getUrl());
            } else if (bean.getItemType() == 2) {
                stringBuilder.append(",");
                stringBuilder.append(((ImageBean) bean).getUrl());
            }
        }
        // Every URL is prefixed with a comma, so dropping the first one turns ",a,b" into "a,b";
        // with no URLs the result is empty.
        return stringBuilder.toString().replaceFirst(",", "");
    }

    /**
     * Starts only the first bean not yet uploaded, then stops. onSingleSucceed calls back in, so
     * files go up one after another until none remain, and then the count is refreshed.
     */
    public void startUpload(List<BaseBean> uploadBeans) {
        if(uploadBeans == null || uploadBeans.isEmpty()){
            onUploadComplete(true);
            return;
        }
        boolean allUpload = true;
        int lenth = uploadBeans.size();
        for (int i = 0; i < lenth; i++) {
            BaseBean bean = uploadBeans.get(i);
            if (bean instanceof UploadFileBean) {
                UploadFileBean fileBean = (UploadFileBean) bean;
                if (!fileBean.isUploadSucceed()) {
                    fileBean.setOnSingleFileUploadListener(this);
                    fileBean.startUpload();
                    allUpload = false;
                    break;
                }
            }
        }
        if (allUpload) {
            onUploadComplete(true);
        }

    }

    /**
     * The count leaves out the add tile, so the tile plus 3 photos shows 3/10. The isSuccess flag
     * is not read.
     */
    public void onUploadComplete(boolean isSuccess) {
        ((ImageBean) uploadBeans.get(0)).setTitle((uploadBeans.size() - 1) + "/10");
        imageListView.notifyDataSetChanged();
    }

    /**
     * 删除图片
     */
    public void deleteDescPhotos(int position) {
        if (uploadBeans.isEmpty()) return;

        // An out-of-range position removes nothing but still refreshes the list.
        if (position >= 0 && position < uploadBeans.size()) {
            uploadBeans.remove(position);
        }
        onUploadComplete(true);
    }

    @Override
    protected void selectPictureCallback(boolean isSheet, List<String> paths) {
        super.selectPictureCallback(isSheet, paths);
        if (super.hasPath(paths)) {
            addImageList(paths);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
        // Only the add tile opens the album, and only while there are fewer than ten photos. It
        // asks for the remaining slots: size 4 (tile plus 3 photos) asks for 7.
        if (0 == pos && uploadBeans.size() < 11) {
            openAlbum(11 - uploadBeans.size());
        }
    }

    @Override
    public void onSingleProgress(String filePath, String id, long currentSize, long totalSize, float progress) {
        // Refreshes only at whole multiples of ten percent to limit redraws; 30.0 refreshes, 33.5
        // does not.
        if (progress % 10f == 0f) {
            onUploadComplete(true);
        }
    }

    @Override
    public void onSingleSucceed(String filePath, String id, String url, String md5) {
        // Moves on to the next pending file.
        startUpload(uploadBeans);
    }

    @Override
    public void onSingleFailed(String filePath, String id, int errorCode, String errorMsg) {
        // Refreshes the list but starts no further upload.
        onUploadComplete(false);
    }

    /**
     * Of the TextWatcher methods, only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean isUseCommonStyle() {
        return true;
    }
}
