/*
 * A modal dialog that loads one plot of land and its areas from the server, shows them in a
 * TerritoryView grid, and lets the user claim an area or collect a reward. initData merges the
 * caller's parameters into the shared param map, requests the plot info and fills itemBeanList,
 * isSigned and pieceId. Tapping an area either opens its owner's target or builds an
 * OccupyTerritorySignInDialog, which loads the area and calls OnSignIn back here. OnSignIn sends
 * the claim with the areaId saved at tap time, then refreshes the listener or the current activity
 * and reloads the plot. The same param map is reused by every plot and claim request, so keys
 * written by one request are sent again by later ones.
 */
package com.allavio.mall.content.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.TerritoryItemBean;
import com.allavio.mall.content.widget.TerritoryView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OccupyTerritoryDialog extends Dialog implements AdapterView.OnItemClickListener, OccupyTerritorySignInDialog.SignInListener {

    private View tipIconView;
    private EpetTextView tipTextView;
    private EpetTextView topTipTextView;
    private TerritoryView territoryView;

    private View receiveAward;

    private EpetImageView topHeadImageView;

    private TargetCallBackListener mTargetCallBackListener;

    /**
     * Set from "is_signed" on each load; while true, tapping a checked area opens its owner
     * instead of the sign-in dialog.
     */
    private boolean isSigned = false;

    /**
     * Filled by parse on each load; the tip icon navigates with whatever it holds, so before the
     * first response it is still the empty bean.
     */
    private EpetTargetBean faqTarget = new EpetTargetBean();

    /**
     * Replaced on every area tap; the claim callback dismisses or reloads whichever dialog was
     * created last.
     */
    private OccupyTerritorySignInDialog signInDialog;

    /**
     * Taken from the last plot response and passed to the sign-in dialog; null until the first
     * load succeeds.
     */
    private String pieceId;

    /**
     * Saved on tap because the OnSignIn callback carries only the index, flag and message, not the
     * area id.
     */
    private String areaId;

    /**
     * The same list instance is handed to territoryView, and it is cleared and refilled in place
     * on each load.
     */
    List<TerritoryItemBean> itemBeanList = new ArrayList<>();

    //------领地私有属性
    private TreeMap<String, Object> param = new TreeMap<>();

    public OccupyTerritoryDialog(Context context) {
        super(context);
        setContentView(R.layout.content_occupy_territory_dialog_layout);
        init();
    }

    private void init(){
        // Back press and outside taps do not close the dialog, so the close icon is the way out
        // for the user.
        setCancelable(false);

        this.topTipTextView = findViewById(R.id.topTipTextView);

        this.tipIconView = findViewById(R.id.tipIconView);
        this.tipIconView.setOnClickListener(v -> faqTarget.go(getContext()));

        this.territoryView = findViewById(R.id.territoryView);
        this.territoryView.setOnItemClickListener(this);

        this.receiveAward = findViewById(R.id.receiveAward);
        this.receiveAward.setOnClickListener(v -> receiveReward());

        this.tipTextView = findViewById(R.id.tipTextView);

        this.topHeadImageView = findViewById(R.id.topHeadImageView);
        // The radius and border widths are given in dp and converted to pixels for the current
        // screen density.
        this.topHeadImageView.configTransformations(new CenterCrop(), new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 9), ScreenUtils.dip2px(getContext(), 1), Color.WHITE));

        View closeIconView = findViewById(R.id.closeIconView);
        closeIconView.setOnClickListener(v -> dismiss());
    }

    /**
     * 子项item单击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions beyond the loaded list are ignored.
        if(position < itemBeanList.size()){
            TerritoryItemBean bean = itemBeanList.get(position);
            // Unclaimed areas, and every area while the user has not signed, go to the sign-in
            // branch.
            if(isSigned && bean.isCheck()){
                if(bean.getUserAvatar() != null && bean.getUserAvatar().getTarget() != null) {
                    bean.getUserAvatar().getTarget().go(getContext());
                }
            }else{
                // The sign-in dialog's request hides this loading indicator when it completes.
                LoadingHelper.newInstance().show(getContext());
                areaId =  bean.getAreaId();
                signInDialog = new OccupyTerritorySignInDialog(getContext());
                signInDialog.setSignInListener(this);
                // The sign-in dialog is not shown here; its own request calls show() on success.
                signInDialog.initData(pieceId, bean.getAreaIndex());
            }
        }
    }

    /**
     * 领取奖励
     */
    private void receiveReward(){
        // On success the reward button is hidden and the current activity is asked to refresh; the
        // plot itself is not reloaded.
        new HttpRequest.Builder(null).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                receiveAward.setVisibility(View.GONE);
                refreshPage();
                return false;
            }
        }).setUrl("member/sign.html?do=receiveReward").builder().httpGet();
    }

    public void initData(TreeMap<String, Object> oldParam){
        // Existing keys are overwritten and other keys are kept, so area_id and flag_id from an
        // earlier claim are still sent with later plot requests.
        if(oldParam != null && !oldParam.isEmpty()){
            for(String key : oldParam.keySet()){
                this.param.put(key, oldParam.get(key));
            }
        }
        new HttpRequest.Builder(null)
                .setParameters(this.param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                        JSONObject dataObject;
                        try {
                            // A JSONException is caught below, and any views set before the
                            // failing line keep their new values.
                            dataObject = JSON.parseObject(resultBean.getData());
                            //当前状态（1是已探索过，0未探索过）
                            isSigned = "1".equals(dataObject.getString("is_signed"));
                            faqTarget.parse(dataObject.getJSONObject("faq_target"));
                            topTipTextView.setText(dataObject.getString("tip"));
                            tipTextView.setText(String.format("地块编号：%s \n生成时间：%s", dataObject.getString("piece_code"), dataObject.getString("create_time")));
                            JSONArray jsonArray = dataObject.getJSONArray("area_list");
                            pieceId = dataObject.getString("piece_id");
                            // The list is cleared before refilling so that repeated loads do not
                            // add duplicate areas.
                            itemBeanList.clear();
                            // A missing "area_list" leaves the list empty instead of throwing.
                            for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                                TerritoryItemBean itemBean = new TerritoryItemBean();
                                itemBean.parse(jsonArray.getJSONObject(i));
                                itemBeanList.add(itemBean);
                            }
                            territoryView.setDta(itemBeanList);

                            ImageBean topHeadImageBean = new ImageBean();
                            topHeadImageBean.parserJson4(dataObject.getJSONObject("user_avatar"));
                            topHeadImageView.setImageBean(topHeadImageBean);
                            // The avatar is hidden when the parsed image has an empty URL.
                            topHeadImageView.setVisibility(TextUtils.isEmpty(topHeadImageBean.getUrl())? View.GONE : View.VISIBLE);
                            // The claim button shows only when "has_reward" is exactly "1".
                            receiveAward.setVisibility("1".equals(dataObject.getString("has_reward")) ? View.VISIBLE : View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                })
                .setUrl("member/sign.html?do=getPieceInfo")
                .builder().httpGet();
    }

    /**
     * Writes the four claim fields into the shared map and sends the whole map, including keys
     * merged earlier by initData.
     */
    private void sign(String areaId, String areaIndex, String flagId, String msg){
        this.param.put("area_id", areaId);
        this.param.put("area_index", areaIndex);
        this.param.put("flag_id", flagId);
        this.param.put("leave_msg", msg);
        new HttpRequest.Builder(null)
                .setParameters(this.param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                        JSONObject dataObject = JSON.parseObject(resultBean.getData());
                        // When the server answers "is_refresh" = "1", only the sign-in dialog
                        // reloads its area and stays open, and this dialog is left unchanged.
                        if(dataObject != null && "1".equals(dataObject.getString("is_refresh"))){
                            //重新初始化
                            signInDialog.initData();
                            return false;
                        }
                        // A registered listener takes the place of refreshing the current
                        // activity.
                        if(mTargetCallBackListener != null) {
                            mTargetCallBackListener.targetCallBack(null);
                        }else{
                            refreshPage();
                        }
                        signInDialog.dismiss();
                        // An empty map adds no new keys, so the reload reuses the accumulated
                        // parameters.
                        initData(new TreeMap<>());
                        return false;
                    }
                })
                .setUrl("member/sign.html?do=sign")
                .builder().httpGet();
    }

    private void refreshPage() {
        // Nothing happens unless the foreground activity is a BaseMallActivity.
        Activity activity = AppManager.newInstance().currentActivity();
        if (activity instanceof BaseMallActivity) {
            ((BaseMallActivity) activity).handlerTargetCallback(null);
        }
    }

    @Override
    public void OnSignIn(String areaIndex, String flagId, String msg) {
        // Pairs the area index from the sign-in dialog with the areaId saved at tap time.
        sign(areaId, areaIndex, flagId, msg);
    }

    public void setTargetCallBackListener(TargetCallBackListener listener){
        this.mTargetCallBackListener = listener;
    }
}
