/*
 * Lays out up to six avatar views (HomeBeastView) in a centred horizontal row and adds floating
 * HomeBeastFixedDialog bubbles over the parent ConstraintLayout. bindData numbers every bean by
 * list position, builds views for the first six with a precomputed offset each, then recreates the
 * fixed bubbles. A single HomeBeastClickSupport is every avatar's click listener. When it reports
 * a dialog shown, the fixed bubbles are dismissed and the arrow appears on the avatar at the
 * bean's position; when it reports a hide, arrows are cleared on every avatar. mLevelDialogs
 * tracks the bubbles so they can be removed from the parent.
 */
package com.allavio.bone.home.view.head;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.home.bean.HomeOffsetBean;
import com.allavio.bone.home.bean.decoration.HomeBeastBean;
import com.allavio.bone.home.dialog.HomeBeastFixedDialog;
import com.allavio.bone.home.support.HomeBeastClickSupport;
import com.allavio.bone.home.support.HomeOffsetHelper;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 骨头界面头部以视图方式呈现的头像气泡展示
 */
public class HomeBeastGroupView extends LinearLayout {
    //头部最多显示的个数
    private final int maxBeastSize = 6;
    /**
     * Bubbles currently added to the parent; emptied by dismissFixDialog.
     */
    private List<HomeBeastFixedDialog> mLevelDialogs;
    private final List<HomeOffsetBean> offsets = new ArrayList<>();
    private final List<HomeBeastView> mBeastView;
    /**
     * These pixel defaults are replaced in initViews with 60 by 80 dp converted to pixels.
     */
    private int mBeastViewWidth = 180;
    private int mBeastViewHeight = 240;
    private HomeBeastClickSupport mClickSupport;

    public HomeBeastGroupView(Context context) {
        super(context);
        mBeastView = new ArrayList<>();
        initViews(context);
    }


    public HomeBeastGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBeastView = new ArrayList<>();
        initViews(context);
    }

    public HomeBeastGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBeastView = new ArrayList<>();
        initViews(context);
    }

    /**
     * Only child views are removed; mBeastView and the tracked bubbles are left as they are.
     */
    public void onDestroy() {
        super.removeAllViews();
    }

    private void initViews(Context context) {
        super.setOrientation(LinearLayout.HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        mLevelDialogs = new ArrayList<>();
        mBeastViewWidth = ScreenUtils.dip2px(context, 60);
        mBeastViewHeight = ScreenUtils.dip2px(context, 80);
        // One offset per slot: the first two come from createBeastOffset(context), the other four
        // from createBeastOffset(context, 0). Slot i is paired with view i in bindData.
        for (int i = 0; i < maxBeastSize; i++) {
            if (i < 2) {
                offsets.add(HomeOffsetHelper.createBeastOffset(context));
            } else {
                offsets.add(HomeOffsetHelper.createBeastOffset(context, 0));
            }
        }
        //初始化事件
        mClickSupport = new HomeBeastClickSupport();
        mClickSupport.setOnBeastDialogShowListener((bean, show, location) -> {
            if (show) {
                dismissFixDialog();
                // Positions are set in bindData starting at 0, and views exist only for the first
                // six beans, so mBeastView has an entry only for positions below six.
                HomeBeastView beastView = mBeastView.get(bean.getPosition());
                beastView.setArrowShow(true, location);
            } else {
                for (HomeBeastView beastView1 : mBeastView) {
                    beastView1.setArrowShow(false, location);
                }
            }
        });
    }

    //填充数据
    public void bindData(Handler handler, List<HomeBeastBean> beasts) {
        // Old views are dropped before rebinding; empty or null input also closes any bubbles and
        // leaves the row empty.
        mBeastView.clear();
        removeAllViews();
        final int size = null == beasts ? 0 : beasts.size();
        if (0 == size) {
            dismissFixDialog();
            return;
        }
        // Every bean gets its index, including those beyond the six that get views.
        for (int i = 0; i < size; i++) {
            final HomeBeastBean beastBean = beasts.get(i);
            beastBean.setPosition(i);
        }
        for (int i = 0, count = Math.min(size, maxBeastSize); i < count; i++) {
            final HomeBeastView contentView = new HomeBeastView(getContext());
            bindViewData(contentView, beasts.get(i), mClickSupport, offsets.get(i));
            mBeastView.add(contentView);
            addView(contentView, new LayoutParams(mBeastViewWidth, mBeastViewHeight));
        }
        // Bubbles are created after the views are added because each is placed against this view
        // using its avatar's offset.
        handledFixDialogs();
    }

    private void bindViewData(HomeBeastView view, HomeBeastBean beast, HomeBeastClickSupport clickSupport, HomeOffsetBean offset) {
        view.setClipChildren(false);
        view.bindData(beast, offset);
        view.setTag(beast);
        view.setOnClickListener(clickSupport);
    }

    private void handledFixDialogs() {
        //关闭所有动态气泡
        dismissFixDialog();
        if(null != mBeastView && !mBeastView.isEmpty()){
            for (HomeBeastView beastView : mBeastView) {
                if(beastView.getTag() instanceof HomeBeastBean) {
                    // bindViewData sets the bean as the tag, and the instanceof check skips any
                    // view without one.
                    showBreastFixDialog((HomeBeastBean) beastView.getTag(), beastView.getOffsetData());
                }
            }
        }
    }

    /**
     * A bubble is added only when the bean has non-empty bubble JSON and the parent is a
     * ConstraintLayout; clicking any bubble dismisses all of them.
     */
    private void showBreastFixDialog(HomeBeastBean bean, HomeOffsetBean offset) {
        if (null != bean && !JSONHelper.isEmpty(bean.getBubbleDialog())) {
            ViewParent viewGroup = super.getParent();
            if (viewGroup instanceof ConstraintLayout) {
                HomeBeastFixedDialog levelDialog = new HomeBeastFixedDialog();
                levelDialog.onSetOnClickListener(view -> dismissFixDialog());
                levelDialog.showFixDialog(getContext(), bean, (ConstraintLayout) viewGroup, this, offset);
                mLevelDialogs.add(levelDialog);
            }
        }
    }

    /**
     * Each bubble removes itself from the parent, and the list is then cleared so a second call
     * does nothing.
     */
    private void dismissFixDialog() {
        if (null != mLevelDialogs && !mLevelDialogs.isEmpty()) {
            for (HomeBeastFixedDialog levelDialog : mLevelDialogs) {
                levelDialog.dismissFixDialog(super.getParent());
            }
            mLevelDialogs.clear();
        }
    }

}
