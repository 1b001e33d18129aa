/*
 * Hosts one of several CP status layouts, chosen by the status name of the bean from
 * getCpStatusBean. loadCPHomeByItemBean first lets loadStatusUI swap the children only when the
 * name differs from the last bound bean's, then binds the typed bean field for that name, and
 * records the bean afterwards for the next comparison. "cp_status_me_2" and "cp_status_ta_2" share
 * a layout that embeds a PHCPHomeStatus2View. That child is cached when bound so
 * loadCPHomeStatus2Data can refresh it without re-inflating. resumeDefaultStatus clears the
 * children and both fields, so the next load inflates from scratch.
 */
package com.allavio.mall.personal.personal.view.template;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.personal.bean.template.CPStatusMe0Bean;
import com.allavio.mall.personal.personal.bean.template.CPStatusMe1Bean;
import com.allavio.mall.personal.personal.bean.template.CPStatusTa1Bean;
import com.allavio.mall.personal.personal.bean.template.ICPStatusBean;
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * 个人首页的CP分了各种类型的View
 */
public class PHCPHomeView extends FrameLayout {
    /**
     * The last bound status bean. loadStatusUI compares only its status name to decide whether the
     * current children can be reused.
     */
    private ICPStatusBean mStatusBean;
    /**
     * Set only when a state-2 status is bound. It is cleared only by resumeDefaultStatus.
     */
    private PHCPHomeStatus2View phcpHomeStatus2View;

    public PHCPHomeView(Context context) {
        super(context);

        initView(context);
    }

    public PHCPHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public PHCPHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // The view starts with no children until the first load.
        resumeDefaultStatus();
    }

    public void resumeDefaultStatus() {
        super.removeAllViews();
        mStatusBean = null;
        phcpHomeStatus2View = null;
    }

    /**
     * 加载CP的Item这个数据对象
     */
    public void loadCPHomeByItemBean(final PersonMainHeadPcBean headPcBean) {
        // A null status bean returns before anything changes, so both the children and mStatusBean
        // stay as they were.
        final ICPStatusBean headAdapterBean = headPcBean.getCpStatusBean();
        if (headAdapterBean == null) {
            return;
        }
        final String statusName = headAdapterBean.getStatusName();
        //先根据这个数据对象的类型加改View
        loadStatusUI(statusName);
        //再根据状态填充数据
        if ("cp_status_me_0".equals(statusName)) {
            // Each state-1 or state-0 binder looks up views by ids that exist only in the layout
            // loadStatusUI just inflated or kept for the same name.
            loadStatusMe0(getContext(), headPcBean, headPcBean.statusMe0Bean);
        } else if ("cp_status_me_1".equals(statusName)) {
            loadStatusMe1(getContext(), headPcBean, headPcBean.statusMe1Bean);
        } else if ("cp_status_me_2".equals(statusName)) {
            loadStatusMe2(headPcBean);
        } else if ("cp_status_ta_1".equals(statusName)) {
            loadStatusTa1(getContext(), headPcBean, headPcBean.statusTa1Bean);
        } else if ("cp_status_ta_2".equals(statusName)) {
            loadStatusTa2(headPcBean);
        }

        // Recorded after binding so the next call compares against this status. For an
        // unrecognised name, loadStatusUI removed the children without inflating anything and no
        // binder ran, yet the name is still stored, so a repeat of that name leaves the view
        // empty.
        mStatusBean = headAdapterBean;
    }

    /**
     * 刷新状态2的首页数据
     */
    public void loadCPHomeStatus2Data(final PersonMainHeadPcBean headPcBean) {
        // Does nothing until a state-2 status has been bound, which refreshes only the embedded
        // view, not the rest of the layout.
        if (null != phcpHomeStatus2View) {
            phcpHomeStatus2View.loadCPHomeStatus2(headPcBean);
        }
    }

    /**
     * 根据状态切换显示不同的View布局复用
     *
     * @param statusName 状态的名称
     */
    private void loadStatusUI(final String statusName) {
        // For example, going from "cp_status_me_2" to "cp_status_ta_2" still re-inflates, because
        // the names differ even though the layout is the same. Loading the same name again keeps
        // the existing views and only rebinds data.
        if (mStatusBean == null || !mStatusBean.getStatusName().equals(statusName)) {
            super.removeAllViews();
            if ("cp_status_me_0".equals(statusName)) {
                LayoutInflater.from(getContext()).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_me_0, this, true);
            } else if ("cp_status_me_1".equals(statusName)) {
                LayoutInflater.from(getContext()).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_me_1, this, true);
            } else if ("cp_status_me_2".equals(statusName)) {
                LayoutInflater.from(getContext()).inflate(R.layout.personal_home_cp_home_vp_item_template_2_view_me_2_, this, true);
            } else if ("cp_status_ta_1".equals(statusName)) {
                LayoutInflater.from(getContext()).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_ta_1, this, true);
            } else if ("cp_status_ta_2".equals(statusName)) {
                //和自己的状态2使用相同的布局
                LayoutInflater.from(getContext()).inflate(R.layout.personal_home_cp_home_vp_item_template_2_view_me_2_, this, true);
            }
        }
    }

    /**
     * The setting icon is shown only when showSetting is true. Otherwise it is made INVISIBLE,
     * keeping its space, and its listener is cleared.
     */
    private void loadStatusMe0(Context context, PersonMainHeadPcBean headPcBean, final CPStatusMe0Bean me0Bean) {
        final EpetImageView tip = findViewById(R.id.pet_life_cp_home_status_me_0_tip);
        final EpetImageView avatar = findViewById(R.id.pet_life_cp_home_status_me_0_photo);
        final EpetTextView button = findViewById(R.id.pet_life_cp_home_status_me_0_button);
        final EpetImageView setting = findViewById(R.id.pet_life_cp_home_status_me_0_setting);
        //组装CP的活动对象参数
        final CPParamBean cpParamBean = new CPParamBean().setActive(true).setSave(false).setMyUid(headPcBean.masterUid).setMyPid(headPcBean.masterPid);
        //外圈的白色的圆边入参
        final CircleTransformation circleTransformation = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        //指定view添加圆形剪裁的构造函数
        avatar.configTransformations(new CenterCrop(), circleTransformation);
        // 设置头像
        avatar.setImageUrl(headPcBean.masterAvatar);
        //IKU图标的点击进入
        tip.setOnClickListener(new TargetOnclickListener(headPcBean.cpIntroduceTarget));
        //设置按钮的显示、隐藏和点击
        if (me0Bean.showSetting) {
            setting.setVisibility(View.VISIBLE);
            setting.setOnClickListener(v -> EpetRouter.goCpActionStep1(getContext(), cpParamBean.toString()));
        } else {
            setting.setVisibility(View.INVISIBLE);
            setting.setOnClickListener(null);
        }
        // A null or empty target makes the button open the first CP action step with the same
        // parameters as the setting icon.
        if (me0Bean.target == null || me0Bean.target.isEmpty()) {
            //没有指定跳转时进入CP操作的第一步
            button.setOnClickListener(v -> EpetRouter.goCpActionStep1(getContext(), cpParamBean.toString()));
        } else {
            button.setOnClickListener(new TargetOnclickListener(me0Bean.target));
        }
    }

    private void loadStatusMe1(Context context, PersonMainHeadPcBean headPcBean, final CPStatusMe1Bean me1Bean) {
        //IKU图标的点击进入
        findViewById(R.id.pet_life_cp_home_status_me_1_tip).setOnClickListener(new TargetOnclickListener(headPcBean.cpIntroduceTarget));
        // Unlike state 0, save is true here, and the setting icon is always clickable.
        final CPParamBean cpParamBean = new CPParamBean().setActive(true).setSave(true).setMyUid(headPcBean.masterUid).setMyPid(headPcBean.masterPid);
        //设置按钮的点击
        findViewById(R.id.pet_life_cp_home_status_me_1_setting).setOnClickListener(v -> EpetRouter.goCpActionStep1(getContext(), cpParamBean.toString()));
        //按钮的点击跳转
        findViewById(R.id.pet_life_cp_home_status_me_1_button).setOnClickListener(new TargetOnclickListener(me1Bean.target));
        final EpetImageView avatar = findViewById(R.id.pet_life_cp_home_status_me_1_photo);
        //外圈的白色的圆边入参
        final CircleTransformation circleTransformationTa = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        //指定view添加圆形剪裁的构造函数
        avatar.configTransformations(new CenterCrop(), circleTransformationTa);
        // 设置头像
        avatar.setImageUrl(headPcBean.masterAvatar);
    }

    /**
     * Works because loadStatusUI inflated or kept the shared state-2 layout. The found child is
     * cached for later refreshes.
     */
    private void loadStatusMe2(PersonMainHeadPcBean headPcBean) {
        phcpHomeStatus2View = findViewById(R.id.personal_home_cp_home_vp_item_template_2_status_2);
        phcpHomeStatus2View.loadCPHomeStatus2(headPcBean);
    }

    /**
     * The button's action is decided at click time from ta1Bean.targetBean, not when the view is
     * bound.
     */
    private void loadStatusTa1(Context context, PersonMainHeadPcBean headPcBean, final CPStatusTa1Bean ta1Bean) {
        final EpetImageView avatar = findViewById(R.id.pet_life_cp_home_status_ta_1_photo);
        //外圈的白色的圆边入参
        final CircleTransformation circleTransformationTa = new CircleTransformation(ScreenUtils.dip2px(context, 2), Color.WHITE);
        //指定view添加圆形剪裁的构造函数
        avatar.configTransformations(new CenterCrop(), circleTransformationTa);
        // 设置头像
        avatar.setImageUrl(headPcBean.masterAvatar);
        //IKU图标的点击进入
        findViewById(R.id.pet_life_cp_home_status_ta_1_tip).setOnClickListener(new TargetOnclickListener(headPcBean.cpIntroduceTarget));
        //添加Cp的那部分按钮
        findViewById(R.id.pet_life_cp_home_status_ta_1_button).setOnClickListener(v -> {
            //申请的cp选择页面的跳转
            if (ta1Bean.targetBean == null || ta1Bean.targetBean.isEmpty()) {
                // The profile owner's uid and pid are set as the other party (Ta), and active is
                // false, before the router opens pet selection.
                final CPParamBean cpParamBean = new CPParamBean().setActive(false).setTaUid(headPcBean.masterUid).setTaPid(headPcBean.masterPid);
                EpetRouter.goCpSelectPet(getContext(), cpParamBean.toString());
            } else {
                // Uses the Context passed to this binder, not getContext().
                ta1Bean.targetBean.go(context);
            }
        });
    }

    /**
     * Same lookup as loadStatusMe2. PHCPHomeStatus2View then picks the Ta2 loader from the bean's
     * runtime type.
     */
    private void loadStatusTa2(PersonMainHeadPcBean headPcBean) {
        phcpHomeStatus2View = findViewById(R.id.personal_home_cp_home_vp_item_template_2_status_2);
        phcpHomeStatus2View.loadCPHomeStatus2(headPcBean);
    }

}
