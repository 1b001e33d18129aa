/*
 * Builds the toolbar header for the activity screen: it inflates a fixed layout, caches its child
 * views, and exposes setters that fill the bag and power counters and wire their click targets
 * from bean data. Each bind method returns early on a null bean and otherwise overwrites what the
 * bean carries, so calling it again refreshes the text and replaces the previous click listener.
 * The authorize strip is toggled separately through showAuthorize, and its button always routes
 * via EpetRouter.goNotification.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.allavio.activity.R;
import com.allavio.activity.dung.bean.main.HungBarrelBagBean;
import com.allavio.activity.dung.bean.main.HungBarrelPowerBean;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.helper.statusbar.StatusBarGroupView;

public class ActivityToolbarView extends StatusBarGroupView {
    private EpetImageView backView;
    private EpetImageView playIconView;
    private EpetImageView packIconView;
    private TextView packNumView;
    private View packageLayoutView;
    private View packageAddView;
    private EpetImageView powerIconView;
    private TextView powerNumView;
    private View powerLayoutView;
    private View powerAddView;
    private View authorizeLayout;
    private MixTextView mPowerDescView;

    public ActivityToolbarView(Context context) {
        super(context);
        initView(context);
    }

    public ActivityToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActivityToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Orientation is fixed before inflation so the inflated children stack vertically;
        // attachToRoot true adds them straight to this view, which lets the findViewById calls
        // below resolve.
        super.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.activity_dung_barrel_activity_toolbar_view_layout,this,true);
        playIconView = findViewById(R.id.activity_dung_toolbar_play_icon);
        backView = findViewById(R.id.activity_dung_toolbar_back);
        // 背包
        packageLayoutView = findViewById(R.id.activity_dung_toolbar_pack_layout);
        packIconView = findViewById(R.id.activity_dung_toolbar_pack_icon);
        packNumView = findViewById(R.id.activity_dung_toolbar_pack_num);
        packageAddView = findViewById(R.id.activity_dung_toolbar_pack_add);
        // 电力
        powerLayoutView = findViewById(R.id.activity_dung_toolbar_power_layout);
        powerIconView = findViewById(R.id.activity_dung_toolbar_power_icon);
        powerNumView = findViewById(R.id.activity_dung_toolbar_power_num);
        powerAddView = findViewById(R.id.activity_dung_toolbar_power_add);
        mPowerDescView = findViewById(R.id.activity_hung_power_desc);

        authorizeLayout = findViewById(R.id.activity_dung_toolbar_authorizeLayout);
        findViewById(R.id.activity_dung_toolbar_authorizeButton).setOnClickListener(v -> EpetRouter.goNotification(getContext()));
    }

    /**
     * 设置玩法图标的点击事件
     */
    public void setOnClickPlayListener(OnClickListener listener){
        if(null != this.playIconView){
            this.playIconView.setOnClickListener(listener);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden strip frees its height in the vertical stack; this
     * relies on initView having already resolved authorizeLayout.
     */
    public void showAuthorize(boolean isShow){
        authorizeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 绑定背包信息
     */
    public void bindBagData(HungBarrelBagBean bean){
        // A null bean leaves the previous icon, count and click target in place rather than
        // clearing them.
        if(null == bean){
            return;
        }
        packIconView.setImageBean(bean.getBagImg());
        packNumView.setText(bean.getBagNum());
        // Each bind installs a new TargetOnclickListener on the whole bag area, replacing the one
        // from the previous bind.
        packageLayoutView.setOnClickListener(new TargetOnclickListener(bean.getBuyTarget()));
    }

    /**
     * 绑定电量信息
     */
    public void bindPowerData(HungBarrelPowerBean bean){
        if(null == bean){
            return;
        }
        powerIconView.setImageBean(bean.getPowerImg());
        // Shows current over maximum; for example, member power 3 and max 10 give "3 / 10", and %s
        // prints a null value as the word null.
        powerNumView.setText(String.format("%s / %s",bean.getMemberPower(),bean.getMaxPower()));
        powerLayoutView.setOnClickListener(new TargetOnclickListener(bean.getRestorePowerTarget()));
    }

    /**
     * 设置电量补充描述信息
     */
    public void setPowerDesc(JSONArray array){
        if(null != mPowerDescView){
            mPowerDescView.setText(array);
        }
    }
}
