/*
 * Header for a level page. It inflates its layout and, in bindData, fills the background,
 * description and level progress from a CampLevelDetail. bindData also stores the click data as
 * view tags and scrolls the progress strip toward the completed level. The button opens a
 * contribution dialog built from its tag, and bindData dismisses any such dialog still showing.
 */
package com.allavio.bone.camp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allavio.bone.camp.bean.level.CLDialogBean;
import com.allavio.bone.camp.bean.level.CampLevelDetail;
import com.allavio.bone.camp.dialog.ClContributionPropDialog;
import com.allavio.bone.camp.view.level.ProgressLevelView;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.util.util.ScreenUtils;

public class CLHeaderView extends ConstraintLayout {
    private EpetImageView bgView;
    private EpetTextView fireValueView;
    private EpetTextView levelDescView;
    private HorizontalScrollView scrollView;
    private ProgressLevelView progressLevelView;
    private EpetTextView buttonView;

    private ClContributionPropDialog propDialog;

    public CLHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CLHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CLHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_camp_level_activity_header_view, this, true);
        bgView = findViewById(R.id.chat_camp_level_header_bg);
        fireValueView = findViewById(R.id.chat_camp_level_header_fire_value);
        levelDescView = findViewById(R.id.chat_camp_level_desc);
        scrollView = findViewById(R.id.chat_camp_level_progress_scroll);
        progressLevelView = findViewById(R.id.chat_camp_level_progress);
        fireValueView.setOnClickListener(ViewClickUtils::viewClickEvent);
        buttonView = findViewById(R.id.chat_camp_level_header_button);
        // A fresh dialog is built on each tap from the tag set by bindData. With no CLDialogBean
        // tag, the tap does nothing.
        buttonView.setOnClickListener(view -> {
            if (view.getTag() instanceof CLDialogBean) {
                propDialog = new ClContributionPropDialog(getContext());
                propDialog.bindData(((CLDialogBean) view.getTag()));
                propDialog.show();
            }
        });
    }

    public void bindData(CampLevelDetail detailBean, boolean needScroll) {
        //在绑定的时候关闭弹窗
        if (propDialog != null && propDialog.isShowing()) {
            propDialog.dismiss();
        }
        bgView.setImageUrl(detailBean.bgImage);
        fireValueView.setTag(detailBean.auraTarget);
        levelDescView.setText(detailBean.levelDescription);
        progressLevelView.bindLevelData(detailBean.levelBeans);
        buttonView.setTag(detailBean.dialogBean);
        int currPageIndex = progressLevelView.getCompleteLevel();
        // A completed level of 1 or less leaves the scroll position unchanged.
        if (currPageIndex <= 1) return;
        int[] location = new int[2];
        scrollView.getLocationInWindow(location);
        // Example: with a level width of 100px and completed level 4, targetX is (4 - 1) * 100 =
        // 300.
        int targetX = (currPageIndex - 1) * progressLevelView.levelWidth();
        // The scroll runs 200 ms later on the main looper, after the new level data has been
        // bound.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int offset = ScreenUtils.dip2px(getContext(), 50);
            // A 50dp margin is kept before the target. At density 3 the offset is 150px, so
            // targetX 300 scrolls to 150, while a targetX of 150 or less scrolls to targetX
            // itself.
            if (targetX > offset) {
                scrollView.smoothScrollTo(targetX - offset, location[1]);
            } else {
                scrollView.smoothScrollTo(targetX, location[1]);
            }
        }, 200);

    }
}
