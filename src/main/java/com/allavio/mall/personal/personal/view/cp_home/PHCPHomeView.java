/*
 * Hosts the CP section of the home header as a FrameLayout whose single child layout is swapped to
 * match the status name of the item's status bean. loadCPHomeByItemBean first calls loadStatusUI
 * to inflate the layout for that name. It then wires the views found by id in that layout, and
 * only afterwards records the bean in mStatusBean, so a later load with the same name reuses the
 * inflated children. For the two stage-2 statuses it keeps the embedded PHCPHomeStatus2View, which
 * loadCPHomeStatus2Data refreshes without re-inflating. resumeDefaultStatus clears the children
 * and both fields, forcing a fresh inflate on the next load.
 */
package com.allavio.mall.personal.personal.view.cp_home;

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
import com.allavio.mall.personal.personal.bean.template.PersonMainHeadPcBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe0Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe1Bean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa1Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * @description: 小窝头部CP
 **/
public class PHCPHomeView extends FrameLayout {

    /**
     * Assigned by the two stage-2 loaders and cleared only by resumeDefaultStatus;
     * loadCPHomeStatus2Data relies on it being non-null.
     */
    private PHCPHomeStatus2View phcpHomeStatus2View;
    /**
     * Status bean of the last finished load; its status name is what loadStatusUI compares to
     * decide whether to keep the current children.
     */
    private ICPStatusBean mStatusBean;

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

    /**
     * 初始化UI
     * @param context
     */
    private void initView(Context context){
        // Starting with no children and no cached status means the first loadStatusUI call never
        // takes the early return and always inflates.
        resumeDefaultStatus();
    }

    /**
     * 重置成默认状态
     */
    public void resumeDefaultStatus() {
        super.removeAllViews();
        // With mStatusBean null, the next loadStatusUI cannot match a previous name, so the layout
        // is rebuilt even for the same status.
        mStatusBean = null;
        phcpHomeStatus2View = null;
    }

    /**
     * 加载CP首页数据
     * @param itemBean
     */
    public void loadCPHomeByItemBean(PersonMainHeadPcBean itemBean) {
        ICPStatusBean statusBean = itemBean.statusBean;
        // A missing status bean leaves the current layout, listeners and cached status untouched.
        if (statusBean == null) return;
        String statusName = statusBean.getStatusName();
        //构建状态布局
        loadStatusUI(statusName);
        // Each branch casts itemBean.statusBean to the class for that name, so the bean's class
        // has to agree with its status name for the cast to succeed. An unrecognised name inflates
        // nothing and binds nothing, but still becomes mStatusBean.
        if ("cp_status_me_0".equals(statusName)) {
            //我的 0
            loadStatusMe0(getContext(),itemBean, (CPStatusMe0Bean) itemBean.statusBean);
        } else if ("cp_status_me_1".equals(statusName)) {
            //我的 1
            loadStatusMe1(getContext(),itemBean, (CPStatusMe1Bean) itemBean.statusBean);
        } else if ("cp_status_me_2".equals(statusName)) {
            //我的 2
            loadStatusMe2(itemBean);
        } else if ("cp_status_ta_1".equals(statusName)) {
            //TA的 1
            loadStatusTa1(getContext(),itemBean, (CPStatusTa1Bean) itemBean.statusBean);
        } else if ("cp_status_ta_2".equals(statusName)) {
            //TA的 2
            loadStatusTa2(itemBean);
        }
        // Stored only after binding, so the loadStatusUI call above compared the new name against
        // the previous load's status.
        mStatusBean = statusBean;
    }

    /**
     * 加载 CP Status 2 数据
     * @param itemBean
     */
    public void loadCPHomeStatus2Data(PersonMainHeadPcBean itemBean){
        // Ignored until a cp_status_me_2 or cp_status_ta_2 load has located the embedded view, and
        // again after resumeDefaultStatus.
        if(phcpHomeStatus2View != null){
            phcpHomeStatus2View.loadCPHomeStatus2(itemBean);
        }
    }


    /**
     * 加载CP 首页状态布局
     * @param statusName
     */
    private void loadStatusUI(String statusName) {
        // Example: loading cp_status_me_1 twice keeps the first inflate and only rebinds the
        // listeners and photo. Switching to cp_status_ta_1 removes those children and inflates the
        // new layout. Because names are compared, going from me_2 to ta_2 re-inflates even though
        // both use the same layout.
        if (mStatusBean != null && mStatusBean.getStatusName().equals(statusName)) {
            return;
        }
        super.removeAllViews();
        // Both stage-2 names inflate the same layout, which must contain the PHCPHomeStatus2View
        // that loadStatusMe2 and loadStatusTa2 look up by id.
        if ("cp_status_me_0".equals(statusName)) {
            //我的 0
            LayoutInflater.from(getContext()).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_me_0, this, true);
        } else if ("cp_status_me_1".equals(statusName)) {
            //我的 1
            LayoutInflater.from(getContext()).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_me_1, this, true);
        } else if ("cp_status_me_2".equals(statusName)) {
            //我的 2
            LayoutInflater.from(getContext()).inflate(R.layout.personal_home_cp_home_vp_item_template_2_view_me_2_, this, true);
        } else if ("cp_status_ta_1".equals(statusName)) {
            //TA的 1
            LayoutInflater.from(getContext()).inflate(R.layout.pet_life_cp_home_vp_item_template_2_view_ta_1, this, true);
        } else if ("cp_status_ta_2".equals(statusName)) {
            //TA的 2
            LayoutInflater.from(getContext()).inflate(R.layout.personal_home_cp_home_vp_item_template_2_view_me_2_, this, true);
        }
    }

    /**
     * 加载状态我的 0
     * @param itemBean
     * @param statusBean
     */
    private void loadStatusMe0(Context context, PersonMainHeadPcBean itemBean, CPStatusMe0Bean statusBean){
        EpetImageView imageTipView = findViewById(R.id.pet_life_cp_home_status_me_0_tip);
        EpetImageView petPhotoView = findViewById(R.id.pet_life_cp_home_status_me_0_photo);
        EpetTextView buttonView = findViewById(R.id.pet_life_cp_home_status_me_0_button);
        EpetImageView settingView = findViewById(R.id.pet_life_cp_home_status_me_0_setting);

        // The settings icon and the button both open the CP step-one page with this parameter set,
        // passed as its toString form. Save is false here, whereas the stage-1 variant passes
        // true.
        CPParamBean paramBean = new CPParamBean()
                .setActive(true)
                .setSave(false)
                .setMyUid(itemBean.masterUid)
                .setMyPid(itemBean.masterPid);

        // The avatar is center-cropped, then given a circle transformation with 2dp converted to
        // pixels for this screen and white.
        petPhotoView.configTransformations(new CenterCrop(),new CircleTransformation(ScreenUtils.dip2px(context,2),Color.WHITE));
        petPhotoView.setImageUrl(itemBean.masterAvatar);
        imageTipView.setOnClickListener(new TargetOnclickListener(itemBean.cpIntroduceTarget));
        settingView.setOnClickListener(v -> EpetRouter.goCpActionStep1(getContext(), paramBean.toString()));
        buttonView.setOnClickListener(v -> EpetRouter.goCpActionStep1(getContext(), paramBean.toString()));
    }

    /**
     * 加载状态我的 1
     * @param itemBean
     * @param statusBean
     */
    private void loadStatusMe1(Context context, PersonMainHeadPcBean itemBean, CPStatusMe1Bean statusBean){
        // The tip opens the CP introduction target, as it does in the me-0 and ta-1 layouts.
        findViewById(R.id.pet_life_cp_home_status_me_1_tip).setOnClickListener(new TargetOnclickListener(itemBean.cpIntroduceTarget));
        // Same parameters as stage 0 except save is true; in this layout only the settings view
        // launches the step-one page.
        CPParamBean paramBean = new CPParamBean()
                .setActive(true)
                .setSave(true)
                .setMyUid(itemBean.masterUid)
                .setMyPid(itemBean.masterPid);

        View settingView = findViewById(R.id.pet_life_cp_home_status_me_1_setting);
        settingView.setOnClickListener(v->
                EpetRouter.goCpActionStep1(getContext(),paramBean.toString())
        );
        EpetImageView photoView = findViewById(R.id.pet_life_cp_home_status_me_1_photo);
        photoView.configTransformations(new CenterCrop(),new CircleTransformation(ScreenUtils.dip2px(context,2),Color.WHITE));
        photoView.setImageUrl(itemBean.masterAvatar);
    }


    /**
     * 加载状态 我的 2
     */
    private void loadStatusMe2(PersonMainHeadPcBean itemBean){
        // Found in the children just inflated by loadStatusUI; the reference is kept for later
        // loadCPHomeStatus2Data calls.
        phcpHomeStatus2View = findViewById(R.id.personal_home_cp_home_vp_item_template_2_status_2);
        phcpHomeStatus2View.loadCPHomeStatus2(itemBean);
    }


    /**
     * 加载状态 TA的 1
     * @param itemBean
     * @param statusBean
     */
    private void loadStatusTa1(Context context, PersonMainHeadPcBean itemBean, CPStatusTa1Bean statusBean){
        // This status shows only the master avatar and the introduction tip; no step-one action is
        // wired here.
        EpetImageView photoView = findViewById(R.id.pet_life_cp_home_status_ta_1_photo);
        photoView.configTransformations(new CenterCrop(),new CircleTransformation(ScreenUtils.dip2px(context,2),Color.WHITE));
        photoView.setImageUrl(itemBean.masterAvatar);
        findViewById(R.id.pet_life_cp_home_status_ta_1_tip).setOnClickListener(new TargetOnclickListener(itemBean.cpIntroduceTarget));
    }

    /**
     * 加载状态 TA的 2
     */
    private void loadStatusTa2(PersonMainHeadPcBean itemBean){
        // Shares the lookup with loadStatusMe2; the embedded view chooses the Ta branch from the
        // status bean's class.
        phcpHomeStatus2View = findViewById(R.id.personal_home_cp_home_vp_item_template_2_status_2);
        phcpHomeStatus2View.loadCPHomeStatus2(itemBean);
    }


}
