/*
 * Screen for creating a PK game. initViews finds the views, attaches listeners and starts the
 * presenter, which delivers a CircleCreateBean through initData to fill the form. Edits to the
 * title, dates, player count and prize count are written into presenter.getCreateBean(), the state
 * every handler shares. Each edit then calls changeSubmitBtnStyle, so the save button's selected
 * look follows isPost. Tapping the save view shows loading and calls saveGame; handlerSavePk
 * dismisses loading and opens the target from the response.
 */
package com.allavio.mall.content.pk.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.ValueLabelBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.DateDialog;
import com.allavio.mall.content.R;
import com.allavio.mall.content.pk.bean.CircleCreateArticleBean;
import com.allavio.mall.content.pk.bean.CircleCreateBean;
import com.allavio.mall.content.pk.bean.CircleCreateGameTimeBean;
import com.allavio.mall.content.pk.bean.CircleCreateGameTitleBean;
import com.allavio.mall.content.pk.bean.CircleCreateRewardBean;
import com.allavio.mall.content.pk.create.mvp.persenter.CircleCreatePresenter;
import com.allavio.mall.content.pk.create.mvp.view.CircleCreateView;
import com.allavio.mall.content.pk.create.view.WorksTypeView;

import java.util.List;

/**
 * The activity is its own TextWatcher for the title field.
 */
public class CircleCreateConfrontationActivity extends BaseMallActivity implements CircleCreateView, TextWatcher {

    /**
     * A single presenter instance is created here and returned by createPresenter, so the base
     * class and this activity share it and its create bean.
     */
    private final CircleCreatePresenter presenter = new CircleCreatePresenter();
    FrameLayout rightView;
    EpetImageView rightViewIcon;
    CircleCreateConfrontationStepOne stepOneFragment;
    CircleCreateConfrontationStepTwo stepTowFragment;
    // 作品类型布局
    WorksTypeView worksTypeView;

    // 提示相关
    EpetImageView titleTipView;
    EpetImageView timeTipView;
    EpetImageView ruleTipView;

    EpetTextView personNumView;
    EpetTextView prizeNumView;
    TextView sumView;
    //输入相关视图
    EpetEditText titleView;
    EpetTextView startTimeView;
    EpetTextView endTimeView;
    // 作品说明提示
    EpetImageView worksTipView;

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
        return R.layout.content_activity_circle_create_confrontation_layout;
    }

    @Override
    public CircleCreatePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(Bundle savedInstance) {
        super.initViews(savedInstance);
        rightView = findViewById(R.id.rightView);
        rightViewIcon = findViewById(R.id.rightView_icon);
        stepOneFragment = CircleCreateConfrontationStepOne.newInstance();
        stepTowFragment = CircleCreateConfrontationStepTwo.newInstance();

        stepTowFragment.setAllowEnterTransitionOverlap(true);
        stepTowFragment.setAllowReturnTransitionOverlap(true);
        // 更多提示相关
        titleTipView = findViewById(R.id.titleTipView);
        timeTipView = findViewById(R.id.timeTipView);
        ruleTipView = findViewById(R.id.ruleTipView);

        titleView = findViewById(R.id.titleHeadView);
        startTimeView = findViewById(R.id.startTimeView);
        endTimeView = findViewById(R.id.endTimeView);

        personNumView = findViewById(R.id.personNumView);
        prizeNumView = findViewById(R.id.prizeNumView);
        sumView = findViewById(R.id.sumView);
        // 作品说明提示
        worksTipView = findViewById(R.id.worksTipView);
        worksTypeView = findViewById(R.id.worksType);

        // Only afterTextChanged does any work for this listener.
        titleView.addTextChangedListener(this);
        // Changing the work type can change whether the form may be posted, so the button style is
        // refreshed.
        worksTypeView.setOnItemClickEvent(this::changeSubmitBtnStyle);
        rightView.setOnClickListener(this::savePkData);
        // Called last, so that every view and listener is ready before the presenter fills the
        // form through initData.
        presenter.init();
    }

    @Override
    public void initData(CircleCreateBean createBean) {
        // 标题
        CircleCreateGameTitleBean gameTitle = createBean.getGameTitle();
        titleView.setHint(gameTitle.getTip());
        // The title listener is already attached, so this setText runs afterTextChanged. That
        // writes the shown value into the title's param value and refreshes the button.
        titleView.setText(gameTitle.getShowValue());

        // 时间
        CircleCreateGameTimeBean gameTime = createBean.getGameTime();
        startTimeView.setText(gameTime.getBeginTimeShowValue());
        endTimeView.setText(gameTime.getEndTimeShowValue());

        // 奖励配置相关信息
        CircleCreateRewardBean rewardBean = createBean.getRewardBean();
        List<ValueLabelBean> peopleNumOptions = rewardBean.getPeopleNumOptions();
        // The first option is shown by default, then replaced by the first checked option. For
        // example, options 2, 4 and 8 with 4 checked show "4". An empty list leaves the view's
        // text unchanged.
        if (peopleNumOptions.size() > 0) {
            personNumView.setText(peopleNumOptions.get(0).getValue());
            for (ValueLabelBean item : peopleNumOptions) {
                if (item.isCheck()) {
                    personNumView.setText(item.getValue());
                    break;
                }
            }
        }
        List<ValueLabelBean> rewardNumOptions = rewardBean.getRewardNumOptions();
        if (rewardNumOptions.size() > 0) {
            prizeNumView.setText(rewardNumOptions.get(0).getValue());
            for (ValueLabelBean item : rewardNumOptions) {
                if (item.isCheck()) {
                    prizeNumView.setText(item.getValue());
                    break;
                }
            }
        }
        // The server's reward tip is shown first; setPeopleRewardNum later replaces it with a
        // locally computed total.
        sumView.setText(rewardBean.getRewardTip());
        // 更多提示
        ImageBean titleAlertTip = gameTitle.getAlertTip();
        ImageBean timeAlertTip = gameTime.getAlertTip();
        ImageBean rewardAlertTip = rewardBean.getAlertTip();
        // Each tip icon is filled only when its ImageBean is non-null and non-empty; otherwise the
        // icon is hidden.
        if(null != titleAlertTip && !titleAlertTip.isEmpty()){
            titleTipView.setImageBean(titleAlertTip);
        }else{
            titleTipView.setVisibility(View.GONE);
        }
        if(null != timeAlertTip && !timeAlertTip.isEmpty()){
            timeTipView.setImageBean(timeAlertTip);
        }else{
            timeTipView.setVisibility(View.GONE);
        }
        if(null != rewardAlertTip && !rewardAlertTip.isEmpty()){
            ruleTipView.setImageBean(rewardAlertTip);
        }else{
            ruleTipView.setVisibility(View.GONE);
        }

        // 作品说明提示
        CircleCreateArticleBean articleBean = createBean.getArticleBean();
        ImageBean worksAlertTip = articleBean.getAlertTip();
        if (null != worksAlertTip && !worksAlertTip.isEmpty()) {
            worksTipView.setImageBean(worksAlertTip);
        } else {
            worksTipView.setVisibility(View.GONE);
        }

        worksTypeView.bindData(articleBean);
        // One refresh of the button state after every field has been loaded.
        changeSubmitBtnStyle();
    }

    @Override
    public void handlerSavePk(boolean isSave, String res) {
        // isSave is not read. An empty or "{}" response only dismisses loading; any other response
        // is parsed and its "target" object is opened.
        dismissLoading();
        if(TextUtils.isEmpty(res) || "{}".equals(res)){
            return;
        }
        JSONObject jsonObject = JSON.parseObject(res).getJSONObject("target");
        EpetTargetBean mainTargetBean = new EpetTargetBean();
        mainTargetBean.parse(jsonObject);
        mainTargetBean.go(this);
    }

    private void savePkData(View view) {
        // The click is not blocked by the isPost selected state, which only sets the look. The
        // loading shown here is dismissed in handlerSavePk.
        showLoading();
        presenter.saveGame();
    }

    public void endTimeClick(View view){
        CircleCreateGameTimeBean gameTime = presenter.getCreateBean().getGameTime();
        // The picker opens on the stored end value. On a pick, the view shows the dialog's
        // dateText while the bean stores the zero-padded form from getDateStr.
        DateDialog dateDialog = new DateDialog(this,gameTime.getEndTimeParamValue());
        dateDialog.setOnDatePickedListener((year, month, day,dateText) -> {
            endTimeView.setText(dateText);
            gameTime.setEndTimeParamValue(getDateStr(year, month, day));
            // A start later than the end only raises a warning toast; the picked value stays
            // stored.
            if (!gameTime.checkDate()) {
                EpetToast.getInstance().show("开始日期不能大于结束日期");
            }
            changeSubmitBtnStyle();
        });
        dateDialog.show();
    }

    public void startTimeClick(View view){
        CircleCreateGameTimeBean gameTime = presenter.getCreateBean().getGameTime();
        // Works like endTimeClick, but for the begin date.
        DateDialog dateDialog = new DateDialog(this,gameTime.getBeginTimeParamValue());
        dateDialog.setOnDatePickedListener((year, month, day,dateText) -> {
            startTimeView.setText(dateText);
            gameTime.setBeginTimeParamValue(getDateStr(year, month, day));
            if (!gameTime.checkDate()) {
                EpetToast.getInstance().show("开始日期不能大于结束日期");
            }
            changeSubmitBtnStyle();
        });
        dateDialog.show();
    }

    public void personNumClick(View view){
        CircleCreateRewardBean rewardBean = presenter.getCreateBean().getRewardBean();
        List<ValueLabelBean> data = rewardBean.getPeopleNumOptions();
        // The picked option is handed to setPeopleRewardNum with isPeopleNum true, so it sets the
        // player count.
        EpetDialog.showBottomListDialog(this, data, (dialog, itemView, position) -> {
            ValueLabelBean pkNum = data.get(position);
            setPeopleRewardNum(true,dialog, rewardBean, pkNum, prizeNumView, personNumView);
        });
    }

    public void prizeNumClick(View view){
        CircleCreateRewardBean rewardBean = presenter.getCreateBean().getRewardBean();
        List<ValueLabelBean> data = rewardBean.getRewardNumOptions();
        // The same path as personNumClick, but isPeopleNum is false, so the pick sets the prize
        // count.
        EpetDialog.showBottomListDialog(this, data, (dialog, itemView, position) -> {
            ValueLabelBean prizeNum = data.get(position);
            setPeopleRewardNum(false,dialog, rewardBean, prizeNum, prizeNumView, personNumView);
        });
    }

    /**
     * Updates the chosen view, recomputes the total bones, stores the picked value in the bean,
     * checks it against the user's balance, refreshes the button and closes the dialog.
     */
    private void setPeopleRewardNum(boolean isPeopleNum, Dialog dialog, CircleCreateRewardBean rewardBean, ValueLabelBean numBean, EpetTextView prizeNumView, EpetTextView peopleNumView) {
        String numStr = numBean.getValue();
        if(isPeopleNum){
            peopleNumView.setText(numStr);
        }else{
            prizeNumView.setText(numStr);
        }
        // The total is prize times players, read from the two views, so it pairs the value just
        // set with the one still shown. For example, prize 5 and players 4 give 20. Both views
        // must hold plain integers for parseInt.
        rewardBean.setRewardTip(String.format("（共需银骨头：%s）", Integer.parseInt(prizeNumView.getText().toString()) * Integer.parseInt(peopleNumView.getText().toString())));
        sumView.setText(rewardBean.getRewardTip());
        if(isPeopleNum){
            rewardBean.setPeopleNumParamValue(numStr);
        }else{
            rewardBean.setRewardNumParamValue(numStr);
        }
        // A failed checkNum only shows a toast; the value stays stored and the dialog still
        // closes.
        if(!rewardBean.checkNum()){
            EpetToast.getInstance().show("奖励的银骨头不能超过你所拥有的银骨头数");
        }
        changeSubmitBtnStyle();
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // Only request code 0 is handled: its "tip" extra becomes the start time text. A null
        // Intent is ignored.
        if (requestCode == 0) {
            startTimeView.setText(data.getStringExtra("tip"));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit writes the whole title text into the bean, so its param value always matches
        // the field.
        presenter.getCreateBean().getGameTitle().setParamValue(s.toString());
        changeSubmitBtnStyle();
    }

    private void changeSubmitBtnStyle() {
         // The save view and its icon share one selected state, taken from the bean's isPost.
         boolean isPost = presenter.getCreateBean().isPost();
         rightView.setSelected(isPost);
         rightViewIcon.setSelected(isPost);
    }
    /**
     * Zero-pads month and day below 10 and joins them as year-month-day: month 3 and day 7 become
     * "03" and "07", while 12 stays "12". The year is not padded, and the month is used as given.
     */
    private String getDateStr(int year, int month, int day){
        String mon = month < 10 ? "0" + month : month + "";
        String dayStr = day < 10 ? "0" + day : day + "";
        return String.format("%s-%s-%s",
                year,
                String.format("%s", mon),
                String.format("%s", dayStr));
    }
}
