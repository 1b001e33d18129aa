/*
 * Renders a 56dp form row with a left icon, a label, an optional tip icon, a value text and a
 * right arrow, all filled from a PublishItemRightArrowBean by setPublishItemValue. Tapping the row
 * passes the param name and bean to the LabelArrowItemClickListener, but only if the bean allows
 * clicks. Tapping the tip icon opens a tip dialog only for the "pic_date" item, and closing that
 * dialog may hide the icon for good. Form data sent to this row is routed by param name through
 * ItemRefreshOperationFactory, and the chosen operation updates this view and its bean. The bean
 * must be set before any tap or registerObserver.
 */
package com.allavio.mall.content.publish.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.publish.dataevent.NOTIFYCHANGE;
import com.allavio.mall.content.publish.dataevent.Observer;
import com.allavio.mall.content.publish.dataevent.Observerable;
import com.allavio.mall.content.publish.listener.LabelArrowItemClickListener;
import com.allavio.mall.content.publish.operation.refresh.IPublishItemRefreshOperation;
import com.allavio.mall.content.publish.operation.refresh.ItemRefreshOperationFactory;
import com.allavio.mall.content.publish.widget.IPublishArrowItemView;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowBean;
import com.allavio.mall.content.widget.dialog.TimeAxisTipDialog;
import com.allavio.util.util.ScreenUtils;

/**
 * describe：左侧带字，右侧可文字可点击的view
 */
public class PublishItemLabelRightArrowView extends FrameLayout implements IPublishArrowItemView<PublishItemRightArrowBean>, Observer {

    private EpetTextView mLabelView;
    private EpetImageView mTipIconView;
    private EpetTextView mShowValueView;
    private EpetImageView mRightArrowView;
    /**
     * Read by both click handlers and registerObserver, so it must be bound first.
     */
    private PublishItemRightArrowBean mArrowItemBean;
    /**
     * The row click calls this without a null check, so it must be set before a clickable bean can
     * be tapped.
     */
    private LabelArrowItemClickListener mLabelArrowItemClickListener;
    private EpetImageView mLeftIconView;

    public PublishItemLabelRightArrowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishItemLabelRightArrowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishItemLabelRightArrowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.content_view_publish_right_arrow_layout, this, true);

        // Fixed 56dp height with 15dp left and 16dp right padding. The last two views in this
        // document use the same row metrics.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(context, 56));
        setLayoutParams(layoutParams);

        int horizontalLayoutOffset = ScreenUtils.dip2px(context, 15);
        setPadding(horizontalLayoutOffset, 0, ScreenUtils.dip2px(context, 16), 0);

        mLeftIconView = findViewById(R.id.left_icon);
        mLabelView = findViewById(R.id.label);
        mTipIconView = findViewById(R.id.tip_icon);
        mShowValueView = findViewById(R.id.show_value);
        mRightArrowView = findViewById(R.id.right_icon);

        setOnClickListener(v -> {
            // Rows whose bean is not clickable swallow taps.
            if (!mArrowItemBean.isCanClick()){
                return;
            }
            mLabelArrowItemClickListener.arrowOnClickEvent(mArrowItemBean.getParamName(), mArrowItemBean);
        });
        mTipIconView.setOnClickListener(v -> {
            // Only the "pic_date" row reacts to its tip icon. For every other row the icon tap
            // does nothing.
            if ("pic_date".equals(mArrowItemBean.getParamName())){
                showDateTipDialog();
            }
        });

    }



    @Override
    public void setPublishItemValue(PublishItemRightArrowBean itemBean) {
        mArrowItemBean = itemBean;
        setLeftIcon(mArrowItemBean.getLeftIcon());
        setLabelValue(mArrowItemBean.getLabel());
        // With no tip image in the bean, the icon keeps its current image. Its visibility is set
        // separately from isShowTipIcon.
        if(itemBean.getTipIcon() != null){
            mTipIconView.setImageBean(itemBean.getTipIcon());
        }
        setShowTipIcon(mArrowItemBean.isShowTipIcon());
        setShowValue(mArrowItemBean.getShowValue());
        mRightArrowView.setImageBean(itemBean.getRightArrowIcon());
        // The label switches to the selected color only when a default value was found and the
        // shown value replaces the label.
        if (mArrowItemBean.isFindDefaultValue() && mArrowItemBean.isShowValueReplaceLabel()){
            setLabelColor(mArrowItemBean.getSelectedLabelColor());
        }
    }

    @Override
    public void notifyFormData(String paramName, Object paramValue) {
        // The operation is chosen by the param name being notified, not by this row's own name.
        // Names with no operation are ignored.
        IPublishItemRefreshOperation operation = ItemRefreshOperationFactory.getOperation(paramName);
        if (null == operation){
            return;
        }
        operation.apply(PublishItemLabelRightArrowView.this, mArrowItemBean, paramValue);
    }

    @Override
    public void notifyViewChange(NOTIFYCHANGE notifychange) {
        //do nothing
    }


    /**
     * describe：感叹号tip弹窗
     */
    private void showDateTipDialog(){
        TimeAxisTipDialog timeAxisTipDialog = new TimeAxisTipDialog(getContext());
        timeAxisTipDialog.setDialogDismissListener(() -> {
            // When the service reports the dialog should no longer be shown, that false value is
            // copied into the bean and the icon is hidden.
            if (!CircleServiceImpl.getInstance().isShowTimeAxisTipDialog()){
                mArrowItemBean.setShowTipIcon(CircleServiceImpl.getInstance().isShowTimeAxisTipDialog());
                setShowTipIcon(mArrowItemBean.isShowTipIcon());
            }
        });
        timeAxisTipDialog.show();
    }

    @Override
    public void registerObserver(Observerable observerableImpl){
        observerableImpl.registerObserver(mArrowItemBean.getParamName(), this);
    }

    @Override
    public void setArrowItemOnclickListener(LabelArrowItemClickListener itemClickListener) {
        mLabelArrowItemClickListener = itemClickListener;
    }

    /**
     * describe：更改文字
     * @param label
     */
    public void setLabelValue(String label){
        // An empty or null label keeps the previous text.
        if (TextUtils.isEmpty(label)){
            return;
        }
        mLabelView.setText(label);
    }

    /**
     * describe：更改文字颜色
     * @param labelColor
     */
    public void setLabelColor(String labelColor){
        // An empty or null color keeps the previous color.
        if (TextUtils.isEmpty(labelColor)){
            return;
        }
        mLabelView.setTextColor(labelColor);
    }


    /**
     * describe：更改最左侧图标
     * @param imageBean
     */
    public void setLeftIcon(ImageBean imageBean){
        mLeftIconView.setImageBean(imageBean);
    }


    /**
     * describe：设置右侧显示的文字
     * @param descrs
     */
    public void setShowValue(String descrs){
        // Null or empty clears the value text rather than leaving the old one.
        mShowValueView.setText(TextUtils.isEmpty(descrs) ? "" : descrs);
    }

    /**
     * describe：设置感叹号图标显示
     * @param show
     */
    public void setShowTipIcon(boolean show){
        mTipIconView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void checkDataFail(String filedName, Object value) {
        //do nothing
    }
}
