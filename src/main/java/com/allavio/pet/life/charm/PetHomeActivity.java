/*
 * Shows a pet's home screen with three parts: a profile header, a psychic (soul) section with a
 * progress bar and an attribute grid, and a charm section with aura props, equipped props and an
 * optional skill button. The presenter gets the launching intent before any view exists. It
 * fetches data on every resume, on pull-to-refresh and after a target callback, and the results
 * arrive through the handledPetInfo, handledPsychicInfo, handledCharmInfo and handledComplete
 * callbacks. Click handlers read their navigation targets and the avatar URL from view tags that
 * those callbacks set, so clicks made before the first load do nothing. The screen closes when a
 * delete-pet broadcast names the pet it shows.
 */
package com.allavio.pet.life.charm;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.psychic.adapter.PsychicMessageAdapter;
import com.allavio.mall.common.android.psychic.bean.CharmProgressBean;
import com.allavio.mall.common.android.psychic.view.CharmLayout;
import com.allavio.mall.common.android.psychic.view.ProgressView;
import com.allavio.mall.common.imagebrowser.ImageBrowserHelper;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.adapter.AuraPropsAdapter;
import com.allavio.pet.life.charm.adapter.PetHomeCollectionAdapter;
import com.allavio.pet.life.charm.bean.PHCharmInfoBean;
import com.allavio.pet.life.charm.bean.PHCharmPropBean;
import com.allavio.pet.life.charm.bean.PHPetInfoBean;
import com.allavio.pet.life.charm.bean.PHPsychicInfoBean;
import com.allavio.pet.life.charm.mvp.PetHomePresenter;
import com.allavio.pet.life.charm.mvp.contract.IPetHomeView;
import com.allavio.pet.life.charm.support.PHAuraPropItemCliclSupport;
import com.allavio.widget.image.transformation.CircleTransformation;

public class PetHomeActivity extends BaseMallActivity implements IPetHomeView {
    /**
     * Created along with the activity and returned from createPresenter, so initParams, the data
     * requests and the view callbacks all go through this one instance.
     */
    private final PetHomePresenter mPresenter = new PetHomePresenter();
    private EpetImageView petAvatarView;
    private EpetTextView petNickName;
    private EpetImageView petSexView;
    private EpetTextView petAgeName;
    private EpetTextView petTypeName;
    private EpetTextView petIsLandView;
    private EpetImageView  petNameEdit;
    private ButtonView     skillButtonView;
    private ProgressView soulProgressBar;
    private ButtonView    soulProgressBtn;
    private ProgressView charmProgressBar;
    private ButtonView    charmProgressBtn;
    private CharmLayout soulCharmLayout;
    private CharmLayout charmCharmLayout;
    private PsychicMessageAdapter psychicMessageAdapter;
    private AuraPropsAdapter auraPropsAdapter;
    private PetHomeCollectionAdapter homeCollectionAdapter;
    private EpetImageView bookView;
    private SwipeRefreshLayout refreshLayout;
    private View mRankBtn;

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_home_activity_layout;
    }

    @Override
    public IMvpPresenter<IPetHomeView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Intent parameters reach the presenter before initViews, so the first request, started in
        // onResume, already carries them.
        mPresenter.initParams(getIntent());
    }

    @Override
    public boolean isNeedRegisterPetBroadcast() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        refreshLayout = findViewById(R.id.pl_home_info_center_refresh);
        refreshLayout.setColorSchemeResources(R.color.resource_colorPrimary);
        // A swipe starts a reload, and the spinner stays on until handledComplete turns it off.
        refreshLayout.setOnRefreshListener(mPresenter::httpRequestData);
        mRankBtn = findViewById(R.id.pl_home_rank_btn);
        petAvatarView = findViewById(R.id.pl_home_info_pet_avatar);
        // The image is center-cropped first and then clipped to a circle, so the avatar fills the
        // round frame without distortion.
        petAvatarView.configTransformations(new CenterCrop(), new CircleTransformation());
        petNameEdit = findViewById(R.id.pl_home_info_pet_edit);
        petNickName = findViewById(R.id.pl_home_info_pet_name);
        petAgeName = findViewById(R.id.pl_home_info_pet_age);
        petSexView = findViewById(R.id.pl_home_info_pet_sex);
        petTypeName = findViewById(R.id.pl_home_info_pet_type);
        petIsLandView = findViewById(R.id.pl_home_info_pet_island);

        soulProgressBar = findViewById(R.id.pl_home_soul_progress);
        soulProgressBar.setProgressDrawable(R.drawable.common_psychic_progress_psychic_style);
        soulProgressBar.setTextColorPercent("#FFFFA800");
        soulProgressBtn = findViewById(R.id.pl_home_soul_progress_button);
        soulCharmLayout = findViewById(R.id.pl_home_soul_group_layout_);
        psychicMessageAdapter = new PsychicMessageAdapter();
        RecyclerView homeWxListRv = findViewById(R.id.pl_home_soul_wx_list);
        // Psychic attributes are laid out three per row.
        homeWxListRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        homeWxListRv.setAdapter(psychicMessageAdapter);


        charmProgressBar = findViewById(R.id.pl_home_charm_progress);
        charmProgressBar.setProgressDrawable(R.drawable.common_psychic_progress_charm_style);
        charmProgressBar.setTextColorPercent("#FFFF659B");
        charmProgressBtn = findViewById(R.id.pl_home_charm_progress_button);
        charmCharmLayout = findViewById(R.id.pl_home_charm_group_layout_);
        bookView        = findViewById(R.id.pl_home_charm_prop_book);
        skillButtonView = findViewById(R.id.pl_home_charm_prop_skill_button);
        auraPropsAdapter = new AuraPropsAdapter();
        // Aura prop clicks go to a separate support listener, not to this activity.
        auraPropsAdapter.setOnItemClickListener(new PHAuraPropItemCliclSupport());
        RecyclerView homeAuraListRv = findViewById(R.id.pl_home_charm_prop_list);
        homeAuraListRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        homeAuraListRv.setAdapter(auraPropsAdapter);
        homeCollectionAdapter = new PetHomeCollectionAdapter();
        RecyclerView homeCollectionRv = findViewById(R.id.pl_home_charm_collect_list);
        // Equipped props are shown four per row.
        homeCollectionRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        homeCollectionRv.setAdapter(homeCollectionAdapter);
        // This must run after every view and adapter above is assigned, because initEvent
        // registers listeners on them.
        initEvent();
    }

    private void initEvent() {
        mRankBtn.setOnClickListener(this::onClickTargetView);
        petNameEdit.setOnClickListener(this::onClickTargetView);
        petAvatarView.setOnClickListener(this::onClickAvatar);

        homeCollectionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Row clicks only open something after handledCharmInfo has filled the adapter and set
            // the charm button's tag.
            PHCharmPropBean item = homeCollectionAdapter.getItem(position);

            // Items without their own target behave like the charm progress button
            if(null == item.getTarget() || item.getTarget().isEmpty()){
                ViewClickUtils.viewClickEvent(charmProgressBtn);
            }else{
                item.getTarget().go(getContext());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(null!=mPresenter){
            // This also runs on the first resume, so it is the initial load, and it reloads
            // whenever the user comes back from another screen.
            mPresenter.httpRequestData();
        }
    }

    @Override
    public void onReceiveDeletePetBroadcast(String param) {
        super.onReceiveDeletePetBroadcast(param);
        // The broadcast parameter is compared with the presenter's pet id, so the screen finishes
        // only when the shown pet is the one deleted.
        if(param.equals(mPresenter.getPid())){
            finish();
        }
    }

    /**
     * This serves the rank button and the edit button. Their tags hold the targets from
     * handledPetInfo, and any other tag, including no tag before the first load, is ignored.
     */
    private void onClickTargetView(View v) {
        if (v.getTag() instanceof EpetTargetBean) {
            ((EpetTargetBean) v.getTag()).go(getContext());
        }
    }

    /**
     * The avatar's tag is the image URL stored by handledPetInfo, and it opens that image full
     * screen.
     */
    private void onClickAvatar(View view){
        Object tag = view.getTag();
        if (tag instanceof String) {
            ImageBrowserHelper.startImageBrowser(getContext() ,(String)tag);
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean targetCallBackBean) {
        super.handlerTargetCallback(targetCallBackBean);
        if(null!=mPresenter){
            // After a target flow reports back, the whole page is fetched again to show any
            // changes it made.
            mPresenter.httpRequestData();
        }
    }

    @Override
    public void handledPetInfo(PHPetInfoBean info) {
        if (null == info) return;
        // The tags set here are read later by onClickTargetView and onClickAvatar.
        mRankBtn.setTag(info.getRankTarget());
        petAvatarView.setImageUrl(info.getPetAvatar());
        petAvatarView.setTag(info.getPetAvatar());
        petNameEdit.setTag(info.getPetEditTarget());
        boolean mine = info.isSelf();
        // INVISIBLE hides the edit icon for other users' pets but keeps its space, so the header
        // layout does not shift.
        petNameEdit.setVisibility(mine ? View.VISIBLE : View.INVISIBLE);
        petNickName.setText(info.getPetName());
        petAgeName.setText(info.getPetAge());
        petSexView.setImageBean(info.getPetSexIcon());
        petTypeName.setText(info.getPetTypeName());
        petIsLandView.setText(info.getIslandName());
    }

    @Override
    public void handledPsychicInfo(PHPsychicInfoBean info) {
        if (null == info) return;
        soulCharmLayout.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.common_pet_home_icon_soul));
        soulCharmLayout.bindCharmData(info.getCharmBean());
        CharmProgressBean progressBean = info.getProgressBean();
        // A missing progress bean shows an empty add-level text, while the progress bar below is
        // still bound with the null bean.
        soulCharmLayout.setAddNumber(null==progressBean?"":progressBean.getAddLevelText());
        soulProgressBar.bindData(progressBean);
        psychicMessageAdapter.replaceData(info.getAttrList());
        soulProgressBtn.applyStyle(info.getButton(), true);
    }

    @Override
    public void handledCharmInfo(PHCharmInfoBean info) {
        if (null == info) return;
        charmCharmLayout.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.common_pet_home_icon_charm));
        charmCharmLayout.bindCharmData(info.getCharmBean());
        CharmProgressBean progressBean = info.getProgressBean();
        charmCharmLayout.setAddNumber(null==progressBean?"":progressBean.getAddLevelText());
        // This is the same bean read into progressBean above.
        charmProgressBar.bindData(info.getProgressBean());
        ButtonBean button = info.getButton();
        // The button's target is stored as a tag on the charm progress button. Collection rows
        // that have no target of their own fall back to clicking this button.
        charmProgressBtn.setTag(button.getTarget());
        charmProgressBtn.applyStyle(button, true);
        bookView.setImageBean(info.getPropMapTarget());
        auraPropsAdapter.replaceData(info.getAuraProps());
        // The self flag is set before the new rows are supplied.
        homeCollectionAdapter.setSelf(info.isSelf());
        homeCollectionAdapter.replaceData(info.getEquipProps());
        ButtonBean skillButton = info.getSkillButton();
        // GONE removes the skill button and its space when the response has no skill button.
        if(null==skillButton){
            skillButtonView.setVisibility(View.GONE);
        }else {
            skillButtonView.setVisibility(View.VISIBLE);
            skillButtonView.applyStyle(skillButton, true);
        }
    }

    @Override
    public void handledComplete() {
        // Ends the pull-to-refresh spinner once a load has finished.
        refreshLayout.setRefreshing(false);
    }

}
