/*
 * One wall slot. The top image comes from the prop icon, and the bottom image comes from the cross
 * slab or, if that is missing, a default image. bindData stores the bean and, when a Handler is
 * given, schedules showFixDialog2 500ms later; that method either shows the fixed tip inside a
 * ConstraintLayout parent or dismisses it. Taps on the view or the top image go to doClick. On the
 * viewer's own wall, doClick navigates. Otherwise it shows the first dialog's content in a popup,
 * or navigates when that content is empty.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.home.R;
import com.allavio.bone.home.bean.decoration.HomeWallItemBean;
import com.allavio.bone.home.dialog.HomeWallTipDialog;
import com.allavio.bone.home.dialog.HomeWallTipFixedDialog;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;

import java.util.List;

public class HomeWallItemView extends ConstraintLayout {
    private EpetImageView imageView1;
    private EpetImageView imageView2;
    // 绑定数据后延时展示的固定提示框
    private HomeWallTipFixedDialog mWallFixedDialog;

    /**
     * Read by the delayed callback and by clicks, so both act on the most recently bound bean.
     */
    private HomeWallItemBean mData;

    public HomeWallItemView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeWallItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeWallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_main_head_wall_item_layout, this, true);
        imageView1 = findViewById(R.id.home_head_gallery_image_top);
        imageView2 = findViewById(R.id.home_head_gallery_image_bottom);
        mWallFixedDialog = new HomeWallTipFixedDialog();

        super.setOnClickListener(this::doClick);
        imageView1.setOnClickListener(this::doClick);
    }

    /**
     * A null or empty bean clears both images and returns before scheduling, so no delayed tip is
     * posted for it. The stored mData is still replaced.
     */
    public void bindData(Handler handler, HomeWallItemBean bean, ImageBean defImage) {
        this.mData = bean;

        if (null == bean || bean.isEmpty()) {
            imageView1.setImageDrawable(null);
            imageView2.setImageDrawable(null);
            return;
        }
        imageView1.setImageBean(bean.getPropIcon());
        ImageBean secondImage = bean.getCrossSlab();
        if (null != secondImage && !secondImage.isEmpty()) {
            imageView2.setImageBean(secondImage);
        } else {
            imageView2.setImageBean(defImage);
        }

        if (handler != null) {
            handler.postDelayed(this::showFixDialog2, 500);
        }
    }

    /**
     * Runs 500ms after bindData. It dismisses the fixed tip when there is no second dialog content
     * or when isShowAfterBindData is false.
     */
    private void showFixDialog2() {
        List<JSONArray> data = mData == null ? null : mData.getDialogContent2();
        if (data == null || data.isEmpty()) {
            dismissFixDialog();
            return;
        }
        if (!mData.isShowAfterBindData()) {
            dismissFixDialog();
            return;
        }
        // The tip is shown only when the parent is a ConstraintLayout; with any other parent
        // nothing happens.
        ViewParent parent = super.getParent();
        if (parent instanceof ConstraintLayout) {
            mWallFixedDialog.showFixDialog(getContext(), data, (ConstraintLayout) parent, this);
        }
    }

    private void dismissFixDialog() {
        if (mWallFixedDialog != null) {
            mWallFixedDialog.dismissFixDialog(super.getParent());
        }
    }

    /**
     * Own wall: navigates directly to the target. Another user's wall: shows a popup anchored on
     * the top image when the first dialog content is non-empty, and navigates otherwise. Does
     * nothing before any data has been bound.
     */
    public void doClick(View view) {
        if (null == mData) {
            return;
        }
        if (mData.isIsSelf()) {
            ViewClickUtils.goTarget(mData.getTarget(), getContext());
            return;
        }
        JSONArray data = mData.getDialogContent1();
        if (JSONHelper.isEmpty(data)) {
            ViewClickUtils.goTarget(mData.getTarget(), getContext());
            return;
        }
        HomeWallTipDialog dialog = new HomeWallTipDialog(getContext());
        dialog.bindData(data);
        dialog.showPopupWindow(imageView1);
    }
}
