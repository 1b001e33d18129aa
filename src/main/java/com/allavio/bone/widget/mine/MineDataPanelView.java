/*
 * A panel with two parts: a physical-strength readout and a fertilizer counter. Each bind method
 * writes display values and stores a click target in a view's tag. The strength and helper views
 * pass their clicks to ViewClickUtils.viewClickEvent. A click on the fertilizer group opens
 * CampAddFertilizerDialog with the bean that bindFertilizerData stored there. The two bind methods
 * are independent and may be called in either order.
 */
package com.allavio.bone.widget.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.camp.bean.fertilizer.CampFertilizerBean;
import com.allavio.bone.camp.bean.mine.MemberPowerBean;
import com.allavio.bone.camp.dialog.CampAddFertilizerDialog;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * 数据面板
 */
public class MineDataPanelView extends FrameLayout {
    /**
     * Its tag holds the restore-power target set in bindData, which travels with the click to
     * ViewClickUtils.viewClickEvent.
     */
    private View mPhysicalStrengthLayout;
    private EpetTextView mPhysicalStrengthValue;
    private EpetImageView mPhysicalStrengthPowerIcon;
    private MixTextView mPhysicalStrengthRecovery;
    /**
     * Its tag holds the last bound CampFertilizerBean, which showAddFertilizerDialog reads back on
     * click.
     */
    private View mFertilizerGroupView;
    private EpetTextView mFertilizerProgress;
    private EpetTextView mFertilizerNumView;
    private AppCompatImageView mFertilizerBgView;
    /**
     * Its tag holds the help target taken from the fertilizer bean.
     */
    private View mFertilizerHelperView;

    public MineDataPanelView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MineDataPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MineDataPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chat_view_mine_data_panel_layout, this, true);

        mPhysicalStrengthLayout = findViewById(R.id.camp_mine_physical_strength_layout);
        mPhysicalStrengthValue = findViewById(R.id.camp_mine_physical_strength_value);
        mPhysicalStrengthPowerIcon = findViewById(R.id.camp_mine_physical_strength_power_icon);
        mPhysicalStrengthRecovery = findViewById(R.id.camp_mine_physical_strength_recovery);
        mPhysicalStrengthLayout.setOnClickListener(ViewClickUtils::viewClickEvent);

        mFertilizerGroupView = findViewById(R.id.camp_mine_fertilizer_group);
        mFertilizerBgView = findViewById(R.id.camp_mine_fertilizer_bg);
        mFertilizerProgress = findViewById(R.id.camp_mine_fertilizer_progress);
        mFertilizerNumView = findViewById(R.id.camp_mine_fertilizer_num);
        mFertilizerHelperView = findViewById(R.id.camp_mine_fertilizer_helper);
        mFertilizerGroupView.setOnClickListener(this::showAddFertilizerDialog);
        mFertilizerHelperView.setOnClickListener(ViewClickUtils::viewClickEvent);
    }

    /**
     * 绑定体力值
     *
     * @param powerBean 体力数据
     */
    public void bindData(MemberPowerBean powerBean) {
        // A null bean returns early and keeps whatever the panel showed before.
        if (null == powerBean) return;

        mPhysicalStrengthPowerIcon.setImageBean(powerBean.getPowerImg());
        mPhysicalStrengthValue.setText(powerBean.getMemberPower());
        mPhysicalStrengthLayout.setTag(powerBean.getRestorePowerTarget());
        JSONArray recovery = powerBean.getRestoreContent();
        // The recovery line is hidden when the restore content is missing or empty; otherwise the
        // whole JSON array is handed to the mixed-text view.
        if (null == recovery || recovery.isEmpty()) {
            mPhysicalStrengthRecovery.setVisibility(GONE);
        } else {
            mPhysicalStrengthRecovery.setVisibility(VISIBLE);
            mPhysicalStrengthRecovery.setText(recovery);
        }
    }

    /**
     * 绑定肥料数据
     *
     * @param fertilizerBean 肥料数据
     */
    public void bindFertilizerData(CampFertilizerBean fertilizerBean) {
        // A null bean changes nothing, so a group shown earlier keeps its old values and tag.
        if (fertilizerBean == null) return;
        mFertilizerGroupView.setVisibility(VISIBLE);
        mFertilizerGroupView.setTag(fertilizerBean);

        mFertilizerProgress.setText(fertilizerBean.getFertilePercent());

        mFertilizerHelperView.setTag(fertilizerBean.getHelpTarget());
        // An empty count blanks the number and uses the bg_0 background; otherwise the manure
        // count is shown over bg_1.
        if (fertilizerBean.isEmptyNum()) {
            mFertilizerNumView.setText("");
            mFertilizerBgView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chat_camp_fertilizer_bg_0));
        } else {
            mFertilizerNumView.setText(fertilizerBean.getManureNum());
            mFertilizerBgView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chat_camp_fertilizer_bg_1));
        }
    }

    /**
     * 显示加肥的弹窗
     *
     * @param view 视图
     */
    private void showAddFertilizerDialog(View view) {
        // The instanceof check makes a click before any bindFertilizerData do nothing, because the
        // tag is still unset.
        if (mFertilizerGroupView.getTag() instanceof CampFertilizerBean) {
            CampFertilizerBean fertilizerBean = (CampFertilizerBean) mFertilizerGroupView.getTag();
            CampAddFertilizerDialog dialog = new CampAddFertilizerDialog(getContext());
            dialog.show(fertilizerBean.getInitParams());
        }
    }

    /**
     * 获取加肥弹窗锚定视图的view
     *
     * @return 锚定视图对象
     */
    public View getDialogAnchorView() {
        // This is the same fertilizer group view whose click opens the add-fertilizer dialog.
        return mFertilizerGroupView;
    }
}
