/*
 * Shows the outcome of a CP match and lets the user confirm forming the CP. The presenter reads
 * its parameters from the launching intent before the views exist. initViews then binds the views
 * and starts the data request, and handledResult fills them from the returned CPResultBean. The
 * bottom button reads the presenter's resultBean to open either a confirm dialog, whose sure
 * button calls presenter.httpPostCP, or a notice dialog. handledCpResult then broadcasts a
 * personal-home refresh and navigates home.
 */
package com.allavio.pet.life.cp.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.pet.life.R;
import com.allavio.pet.life.cp.adapter.CPTagAdapter;
import com.allavio.pet.life.cp.adapter.CPTeamItemAdapter;
import com.allavio.pet.life.cp.bean.CPDialogBean;
import com.allavio.pet.life.cp.bean.CPParamBean;
import com.allavio.pet.life.cp.bean.team.CPResultBean;
import com.allavio.pet.life.cp.dialog.CPCommonDialog;
import com.allavio.pet.life.cp.mvp.CPTeamResultPresenter;
import com.allavio.pet.life.cp.mvp.iview.ICPTeamResultView;
import com.allavio.widget.image.transformation.CircleTransformation;

/**
 * 组CP的结果页面
 */
public class CPTeamResultActivity extends BaseMallActivity implements ICPTeamResultView {
    /**
     * One presenter instance is created with the activity and returned by createPresenter, so the
     * activity and its base class work with the same object.
     */
    private final CPTeamResultPresenter presenter = new CPTeamResultPresenter();

    /**
     * 头像的时间的View
     */
    private EpetTextView topTimeView;
    /**
     * 头像下面的动效的View
     */
    private EpetImageView topAnimView;
    /**
     * 头像的View
     */
    private EpetImageView topPhotoView;

    /**
     * 匹配度的图标
     */
    private EpetImageView percentIconView;
    /**
     * 匹配度的百分比
     */
    private EpetTextView percentValueView;
    /**
     * 宠物的名称
     */
    private EpetTextView petNameView;
    /**
     * 宠物的标签
     */
    private RecyclerView petTagListView;
    /**
     * 人物的标签容器
     */
    private RecyclerView personTagListView;

    /**
     * 匹配结果的View
     */
    private RecyclerView recyclerView;
    /**
     * Main action button; a click opens the CP dialog built from the loaded result.
     */
    private EpetTextView buttonView;
    /**
     * 下面的提示的View
     */
    private EpetTextView bottomTipView;

    /**
     * Back simply closes the page through the plain finish.
     */
    @Override
    public void onBackPressed(View view) {
        super.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_team_cp_result_activity_layout;
    }

    @Override
    public CPTeamResultPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onBeforeCreate(final Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // This runs before initViews, so the presenter already has its intent parameters when
        // httpRequestData is called there.
        presenter.initParam(getIntent());
    }

    @Override
    protected void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        topTimeView = findViewById(R.id.pet_life_cp_team_result_top_time);
        topAnimView = findViewById(R.id.pet_life_cp_team_result_top_anim);
        topPhotoView = findViewById(R.id.pet_life_cp_team_result_top_photo);
        // The avatar is center-cropped and then clipped to a circle.
        topPhotoView.configTransformations(new CenterCrop(), new CircleTransformation());

        percentIconView = findViewById(R.id.pet_life_cp_team_result_top_percent_icon);
        percentValueView = findViewById(R.id.pet_life_cp_team_result_top_percent);
        petNameView = findViewById(R.id.pet_life_cp_team_result_ta_pet_name); // 宠物的名称
        petTagListView = findViewById(R.id.pet_life_cp_team_result_ta_pet_tag); // 宠物的标签
        // Pet and person tags each scroll horizontally in a single row.
        petTagListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        personTagListView = findViewById(R.id.pet_life_cp_team_result_ta_person_tag); // 人物的标签容器
        personTagListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView = findViewById(R.id.pet_life_cp_team_result_item_list);
        // Match tags are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        buttonView = findViewById(R.id.pet_life_cp_team_result_button);
        bottomTipView = findViewById(R.id.pet_life_cp_team_result_button_tip);
        // Views and the click listener are set up before the request so that a response can fill
        // them.
        initEvent();
        presenter.httpRequestData();
    }

    private void initEvent() {
        buttonView.setOnClickListener(view -> {
            // Taps while presenter.resultBean is null open nothing.
            if (null != presenter.resultBean) {
                handledSaveMessageGoActive(presenter.resultBean.canCp, presenter.resultBean.dialogBean);
            }
        });
    }

    /**
     * 处理结果的数据展示
     *
     * @param bean 结果的javaBean
     */
    @Override
    public void handledResult(final CPResultBean bean) {
        // A null bean leaves every view as it was.
        if (null == bean) {
            return;
        }
        topTimeView.setText(bean.getOnlineText());
        topAnimView.loadWebpRes(R.mipmap.pet_life_cp_result_anim, null);
        topPhotoView.setImageUrl(bean.taPetBean.petAvatar);
        // The match degree is shown with a trailing space after it.
        percentValueView.setText(String.format("%s ", bean.getMatchDegree()));
        percentIconView.setImageBean(bean.matchDegreeLevelIcon);
        petNameView.setText(bean.taPetBean.petName);
        petTagListView.setAdapter(new CPTagAdapter(bean.taPetBean.petTags));

        personTagListView.setAdapter(new CPTagAdapter(bean.getPersonTags()));
        // 匹配的标签
        final CPTeamItemAdapter teamItemAdapter = new CPTeamItemAdapter(bean.getMatchTags());
        teamItemAdapter.setMyPetAvatar(bean.myPetBean.petAvatar);
        teamItemAdapter.setTaPetAvatar(bean.taPetBean.petAvatar);
        recyclerView.setAdapter(teamItemAdapter);
        bottomTipView.setText(bean.getMatchText());
    }

    /**
     * canCp chooses the layout: a confirm dialog with cancel and 立即组CP buttons, or a single 知道了
     * notice when bindBean succeeds; the dialog is shown in both cases.
     */
    public void handledSaveMessageGoActive(boolean isCanActive, CPDialogBean dialogBean) {
        CPCommonDialog commonDialog = new CPCommonDialog(getContext());
        if (isCanActive) {
            commonDialog.bindBean(dialogBean, "confirm");
            commonDialog.setButtonCancel("我再想想");
            commonDialog.setButtonSure("立即组CP");
            commonDialog.setOnSureClickListener((dialog, which) -> {
                presenter.httpPostCP();
                return false;
            });
        } else {
            if (commonDialog.bindBean(dialogBean, "know")) {
                commonDialog.setButtonNone("知道了");
                commonDialog.setOnNoneClickListener((dialog, which) -> {
                    return false;
                });
            }
        }
        commonDialog.show();
    }

    /**
     * Uses the bean's own uid and pid for the refresh broadcast, then leaves for the home page.
     */
    @Override
    public void handledCpResult(final CPParamBean bean) {
        // 发送全局的个人中心的广播
        PersonHomeBroadcastReceiver.sendRefreshPersonHomeReceiver(getContext(), bean.getMyUid(), bean.getMyPid());
        // 跳转到首页
        EpetRouter.goHome(null);
    }

    /**
     * Requests a translucent window background and, below, opts out of the shared common style.
     */
    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
