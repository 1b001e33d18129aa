/*
 * Shows a pet's psychic upgrade screen with a power-add panel, an optional psychic section (charm,
 * progress, attributes and skills) and an optional text of collected-prop attributes. The
 * presenter gets the intent parameters before creation and makes its first request at the end of
 * initViews. Results arrive in handledData. Closing the power-add panel drops member_prop_id from
 * the request parameters and reloads. A target callback can merge JSON parameters into the
 * presenter before it reloads.
 */
package com.allavio.pet.life.charm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.psychic.view.CharmLayout;
import com.allavio.mall.common.android.psychic.view.PsychicInfoLayout;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.pet.life.R;
import com.allavio.pet.life.charm.bean.upgrade.UpgradeBean;
import com.allavio.pet.life.charm.mvp.PetPowerPresenter;
import com.allavio.pet.life.charm.mvp.contract.IPetPowerView;
import com.allavio.pet.life.charm.view.PowerAddLayout;
import com.allavio.util.util.ScreenUtils;

public class PsychicUpgradeActivity extends BaseMallActivity implements IPetPowerView {
    private final PetPowerPresenter mPresenter = new PetPowerPresenter();
    private View questionView;
    private PowerAddLayout powerAddLayout;
    private CharmLayout soulCharmLayout;
    private PsychicInfoLayout psychicInfoLayout;
    private MixTextView mCollectAttrView;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_home_psychic_upgrade_activity_layout;
    }

    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public IMvpPresenter<IPetPowerView> createPresenter() {
        return mPresenter;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        mPresenter.initParams(getIntent());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        questionView   = findViewById(R.id.pl_home_pet_power_question);
        powerAddLayout = findViewById(R.id.pl_home_pet_power_up_layout);
        soulCharmLayout = findViewById(R.id.pl_home_pet_power_soul_group_layout_);
        psychicInfoLayout = findViewById(R.id.pl_home_pet_psychic_message_layout_);
        mCollectAttrView = findViewById(R.id.pl_home_collect_attr_content);
        // Both sizes are given in dp and converted to pixels for the device's screen density.
        soulCharmLayout.setBackColor("#FFFCF5EA", ScreenUtils.dip2px(getContext(), 30), "#FFFFFF", ScreenUtils.dip2px(getContext(), 2));
        initEvent();
        // The request starts only after the views and listeners exist, because handledData writes
        // into them.
        mPresenter.httpRequestData();
    }

    private void initEvent(){
        questionView.setOnClickListener(this::onClickTargetView);
        powerAddLayout.setOnClickCloseListener(view -> {
            // Removing the key makes the next request go out without the selected prop, and the
            // reload redraws the screen without it.
            mPresenter.removeParamByKey("member_prop_id");
            mPresenter.httpRequestData();
        });
    }

    private void onClickTargetView(View v) {
        Object tag = v.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean bean = (EpetTargetBean) tag;
            // A target that is present but empty is ignored, as is a view with no target tag.
            if (!bean.isEmpty()) {
                bean.go(getContext());
            }
        }
    }

    @Override
    public void handlerTargetCallback(TargetCallBackBean bean) {
        super.handlerTargetCallback(bean);
        if(null != bean) {
            String jsonContent = bean.getCallBackParam();
            if (!TextUtils.isEmpty(jsonContent)) {
                try {
                    // The callback text is read as a JSON object and its fields are added to the
                    // presenter's parameters. Malformed text is caught and logged, and the reload
                    // below still runs with the existing parameters.
                    JSONObject jsonObject = JSON.parseObject(jsonContent);
                    if (null != jsonObject) {
                        mPresenter.initParams(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The reload happens whether or not the callback carried any parameters.
        mPresenter.httpRequestData();
    }

    @Override
    public void handledData(UpgradeBean bean) {
        // The description target is kept on the question icon for onClickTargetView.
        questionView.setTag(bean.getDescTarget());
        if(null != powerAddLayout) {
            powerAddLayout.bindData(bean);
        }
        // The whole psychic group is shown only when the response reports psychic attributes, and
        // is hidden otherwise.
        if(bean.isHasPsychicAttr()) {
            findViewById(R.id.pl_home_pet_psychic_message_layout_group).setVisibility(View.VISIBLE);
            soulCharmLayout.bindCharmData(bean.getCharmBean());
            soulCharmLayout.setAddNumber(bean.getProgressBean().getAddLevelText());
            // The last argument is true only when the bean's type is exactly "pet".
            psychicInfoLayout.bindData(bean.getProgressBean() , bean.getHomeWxBeans() , "pet".equals(bean.getType()));
            psychicInfoLayout.bindSkillData(bean.getSkills());
        }else{
            findViewById(R.id.pl_home_pet_psychic_message_layout_group).setVisibility(View.GONE);
        }
        // The collected-attribute group is shown with its text only when the response has prop
        // attributes.
        if(bean.isHasPropAttr()){
            findViewById(R.id.pl_home_collect_attr_group).setVisibility(View.VISIBLE);
            mCollectAttrView.setText(bean.getPropAttr());
        }else{
            findViewById(R.id.pl_home_collect_attr_group).setVisibility(View.GONE);
        }
    }

}
