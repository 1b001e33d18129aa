/*
 * Dialog that shows a reward prompt with a title, content, image and up to three buttons, filled
 * from a RewardDialogBean by bindBean. Buttons without a target just close the dialog; buttons
 * with one navigate to it. When that navigation reports a String JSON result, the dialog
 * broadcasts a reward success with an aid and closes. httpPostHeightLike triggers the last
 * button's target without a click. A "no tips" checkbox toggles a flag stored in CircleServiceImpl
 * that records whether the dialog should open.
 */
package com.allavio.mall.content.reward;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.service.impl.circle.CircleServiceImpl;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.ButtonView;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.mall.content.R;
import com.allavio.mall.content.common.CircleRewardBroadcastReceiver;
import com.allavio.mall.content.reward.bean.RewardDialogBean;

import java.util.List;

public class RewardDialog extends Dialog implements View.OnClickListener {
    private final MixTextView titleView;
    private final MixTextView contentView;
    private final EpetImageView imageView;
    private final EpetImageView mNoTipsCheckBox;
    private final EpetTextView mNoTipsText;
    private final View buttonLayout;
    /**
     * Fixed three slots; bindBean shows one per button and hides the rest, ignoring any buttons
     * past the third.
     */
    private final ButtonView[] buttonView = new ButtonView[3];
    /**
     * Closes the dialog; assigned to buttons that have no target.
     */
    private final View.OnClickListener dismissDialog = view -> super.dismiss();

    private List<ButtonBean> buttons;
    private RewardDialogBean rewardDialogBean;

    public RewardDialog(Context context) {
        super(context);
        setContentView(R.layout.content_reward_dialog_layout);
        titleView       = findViewById(R.id.content_reward_dialog_title);
        contentView     = findViewById(R.id.content_reward_dialog_content);
        imageView       = findViewById(R.id.content_reward_dialog_image);
        mNoTipsCheckBox = findViewById(R.id.content_reward_dialog_no_tips_checkbox);
        mNoTipsText = findViewById(R.id.content_reward_dialog_no_tips_text);
        buttonLayout    = findViewById(R.id.content_reward_dialog_button_layout);
        buttonView[0]   = findViewById(R.id.content_reward_dialog_button_1);
        buttonView[1]   = findViewById(R.id.content_reward_dialog_button_2);
        buttonView[2]   = findViewById(R.id.content_reward_dialog_button_3);

        mNoTipsCheckBox.setOnClickListener(v -> setPromptAgain());
        mNoTipsText.setOnClickListener(v -> setPromptAgain());

        // Selected means do not prompt again, so the box starts as the inverse of the stored open
        // flag.
        mNoTipsCheckBox.setSelected(!CircleServiceImpl.getInstance().isOpenRewordDialog());
        mNoTipsCheckBox.setOnClickListener(v -> setPromptAgain());
        mNoTipsText.setOnClickListener(v -> setPromptAgain());
    }

    private onRewardDialogButtonListener onRewardDialogButtonListener;
    public void setOnRewardDialogButtonListener(onRewardDialogButtonListener onRewardDialogButtonListener) {
        this.onRewardDialogButtonListener = onRewardDialogButtonListener;
    }

    /**
     * Must run before onClick or httpPostHeightLike, which read the stored bean and button list.
     * With no buttons, the whole button row is hidden. Example: two buttons fill slots 0 and 1 and
     * hide slot 2, clearing its listener so an earlier binding cannot fire.
     */
    public void bindBean(RewardDialogBean rewardDialogBean){
        this.rewardDialogBean = rewardDialogBean;
        titleView.setText(rewardDialogBean.getTitle());
        contentView.setText(rewardDialogBean.getContent());

        imageView.setImageBean(rewardDialogBean.getImg());
        buttons = rewardDialogBean.getButtons();

        if (buttons == null || buttons.isEmpty()) {
            buttonLayout.setVisibility(View.GONE);
            return;
        }

        final int buttonCount = buttons.size();
        buttonLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < 3; i++) {
            if (i < buttonCount) {
                buttonView[i].setVisibility(View.VISIBLE);
                buttonView[i].applyStyle(buttons.get(i), false);
                EpetTargetBean target = buttons.get(i).getTarget();
                // An absent or empty target makes the button just close the dialog; otherwise the
                // target rides on the view tag for onClick to recover.
                if (target == null || target.isEmpty()) {
                    buttonView[i].setOnClickListener(dismissDialog);
                } else {
                    buttonView[i].setTag(target);
                    buttonView[i].setOnClickListener(this);
                }
            } else {
                buttonView[i].setVisibility(View.GONE);
                buttonView[i].setOnClickListener(null);
            }
        }
    }

    /**
     * When the clicked target equals the bean's reward target, the registered listener hears of it
     * with fromTarget true before navigation. Either way a callback is attached and the target is
     * followed. Only a String result is handled: it is parsed as JSON for the aid and broadcast
     * with the raw JSON, then the dialog closes.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof EpetTargetBean) {
            EpetTargetBean bean = (EpetTargetBean) tag;
            if (rewardDialogBean.getReWardTarget().equals(bean)){
                if (null!=onRewardDialogButtonListener){
                    onRewardDialogButtonListener.clickDialogButton(view,this,true);
                }
            }
            ((EpetTargetBean) tag).setTargetCallBackListener(result -> {
                      Object data = result.getData();
                if (data instanceof String) {
                    String json = (String) data;
                    String aid = getAid(bean.getParam(),JSON.parseObject(json));
                    CircleRewardBroadcastReceiver.sendRewardSucceedReceiver(getContext(), aid, json);
                    dismiss();
                }
            });
            bean.go(view.getContext());
        }
    }

    /**
     * Acts as if the last button were pressed, following its target from the current foreground
     * activity rather than a view's context. Does nothing when there are no buttons or the target
     * is absent or empty.
     */
    public void httpPostHeightLike(){
        if (buttons==null || buttons.isEmpty()){
            return;
        }
        ButtonBean buttonBean = buttons.get(buttons.size() - 1);
        EpetTargetBean target = buttonBean.getTarget();
        if (target != null && !target.isEmpty()) {
            target.setTargetCallBackListener(result -> {
                Object data = result.getData();
                if (data instanceof String) {
                    String json = (String) data;
                    JSONObject jsonObject = JSON.parseObject(json);

                    String aid = getAid(target.getParam(),jsonObject);
                    CircleRewardBroadcastReceiver.sendRewardSucceedReceiver(getContext(), aid, json);
                    dismiss();
                }
            });
            target.go(AppManager.newInstance().currentActivity());
        }
    }

    /**
     * Prefers the response's aid and falls back to the target param's. Example: data {"aid":""}
     * with param {"aid":"7"} gives "7". If both lack it, the result is empty or null.
     */
    private String getAid(JSONObject param,JSONObject data){
        String aid = "";
        if (null != data) {
            aid = data.getString("aid");
        }
        if(TextUtils.isEmpty(aid) && null != param){
            aid = param.getString("aid");
        }
        return aid;
    }

    /**
     * Flips the checkbox and stores the opposite as the open flag, so ticking it stops future
     * prompts.
     */
    private void setPromptAgain(){
        boolean preSelected = mNoTipsCheckBox.isSelected();
        mNoTipsCheckBox.setSelected(!preSelected);
        //添入缓存中
        CircleServiceImpl.getInstance().setOpenReword(!mNoTipsCheckBox.isSelected());
    }

    public interface onRewardDialogButtonListener{
        /**
         * 点击了奖励按钮
         * @param fromTarget 是否是从 target来的
         */
        void clickDialogButton(View textView,RewardDialog rewardDialog,boolean fromTarget);
    }

}
