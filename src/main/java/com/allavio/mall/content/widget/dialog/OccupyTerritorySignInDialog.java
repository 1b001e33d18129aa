/*
 * A dialog that loads one area of a plot and collects the user's claim: a chosen flag and a
 * declaration message. initData(pieceId, areaIndex) stores both in param and requests the area
 * info. On success the dialog shows itself, fills the reward list and the flag list, and picks one
 * of two layouts. With flags present the user picks a flag and types a message; with no flags the
 * area is shown as occupied, with the owner's avatar and a read-only message. The button sends the
 * stored area index, the selected flag id and the typed text to the SignInListener; the caller
 * must show the loading indicator beforehand, since onComplete dismisses it.
 */
package com.allavio.mall.content.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.ZLHorizontalRecyclerView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.TerritoryFagItemBean;
import com.allavio.mall.content.circle.bean.TerritoryItemBean;
import com.allavio.mall.content.circle.bean.TerritoryRewardItemBean;
import com.allavio.mall.content.widget.TerritoryFlagItemView;
import com.allavio.mall.content.widget.TerritoryItemView;
import com.allavio.mall.content.widget.TerritoryRewardItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OccupyTerritorySignInDialog extends Dialog {

    private View flagLineView;
    private TerritoryItemView territoryView;

    private View declarationLayout;
    private EditText declarationEditText;

    private TextView singInTitleView;

    private TextView numTipView;

    private TextView buttonView;

    private ZLHorizontalRecyclerView flagListView;

    private ZLHorizontalRecyclerView rewardListView;

    /**
     * Handed to flagListView once in init, so each load refills this same instance and then
     * notifies the view.
     */
    List<TerritoryFagItemBean> itemBeanList = new ArrayList<>();

    List<TerritoryRewardItemBean> itemRewardList = new ArrayList<>();

    /**
     * Reset to the first flag on each load and changed by taps; with no flags it keeps its
     * previous value.
     */
    private String tempFlagId = "";

    /**
     * Holds piece_id and area_index so the no-argument initData can repeat the same request.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();

    public OccupyTerritorySignInDialog(Context context) {
        super(context);
        setContentView(R.layout.content_occupy_territory_sign_in_dialog_layout);
        init();
    }

    private void init(){
        flagLineView = findViewById(R.id.flagLineView);

        territoryView = findViewById(R.id.territoryView);
        territoryView.setHeadClickable(true);
        this.declarationLayout = findViewById(R.id.declarationLayout);
        this.declarationEditText = findViewById(R.id.declarationEditText);


        this.singInTitleView = findViewById(R.id.singInTitleView);

        this.numTipView = findViewById(R.id.numTipView);

        this.buttonView = findViewById(R.id.buttonView);
        this.buttonView.setOnClickListener(v -> signIn());

        this.flagListView = findViewById(R.id.flagListView);
        // Five flag items fit across the screen width.
        this.flagListView.setNumberInScreen(5);
        this.flagListView.addItemType(new TerritoryFlagItemView(0, R.layout.content_territory_flag_item_view_layout));
        this.flagListView.addOnRecyclerViewItemClickListener((adapter, view, position) -> {
            if(position < itemBeanList.size()){
                // Only the id is stored; the check states set at load time are left as they are.
                tempFlagId = itemBeanList.get(position).getFlag_id();
            }
        });

        this.rewardListView = findViewById(R.id.rewardListView);
        this.rewardListView.addItemType(new TerritoryRewardItemView(0, R.layout.content_territory_reward_item_view_layout));

        // The lists are bound once here, and later loads change their contents instead of
        // rebinding them.
        this.flagListView.initData(this.itemBeanList);
        this.rewardListView.initData(this.itemRewardList);

        View closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(v -> dismiss());
    }

    public void initData(String pieceId, String areaIndex){
        this.param.put("piece_id", pieceId);
        this.param.put("area_index", areaIndex);
        // The no-argument form is also called by OccupyTerritoryDialog when a claim response asks
        // for a refresh.
        initData();
    }

    public void initData(){
        new HttpRequest.Builder(null).setParameters(this.param).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onComplete(String msg) {
                LoadingHelper.newInstance().dismiss();
            }

            @Override
            public boolean onSuccess(String msg, ReponseResultBean resultBean) {
                // The dialog is shown before parsing, so it appears even when the data fails to
                // parse.
                show();
                JSONObject dataObject;
                try {
                    dataObject = JSON.parseObject(resultBean.getData());
                    singInTitleView.setText(dataObject.getString("tip"));
                    buttonView.setText(dataObject.getString("button_text"));
                    numTipView.setText(dataObject.getString("dynamic_num_tip"));
                    // Both lists are cleared before refilling so that repeated loads do not add
                    // duplicates.
                    itemRewardList.clear();
                    JSONArray rewardListArray = dataObject.getJSONArray("reward_list");
                    // A missing "reward_list" leaves the reward list empty.
                    for (int i = 0; rewardListArray != null && i < rewardListArray.size(); i++) {
                        JSONObject rewardObject = rewardListArray.getJSONObject(i);
                        TerritoryRewardItemBean rewardItemBean = new TerritoryRewardItemBean();
                        rewardItemBean.setImage(rewardObject.getString("image"));
                        rewardItemBean.setNum_tip(rewardObject.getString("num_tip"));
                        itemRewardList.add(rewardItemBean);
                    }
                    rewardListView.notifyDataSetChanged();

                    itemBeanList.clear();
                    JSONArray jsonArray = dataObject.getJSONArray("image_list");
                    for (int i = 0; jsonArray != null && i < jsonArray.size(); i++) {
                        JSONObject tempObject = jsonArray.getJSONObject(i);
                        TerritoryFagItemBean fagItemBean = new TerritoryFagItemBean();
                        fagItemBean.setSrc(tempObject.getString("src"));
                        fagItemBean.setFlag_id(tempObject.getString("flag_id"));
                        // The first flag is checked and becomes the default; for example, with
                        // flags A, B and C, tempFlagId becomes A's id until the user taps another.
                        fagItemBean.setCheck(i == 0);
                        itemBeanList.add(fagItemBean);
                        tempFlagId = fagItemBean.isCheck() ? fagItemBean.getFlag_id() : tempFlagId;
                    }
                    String leaveMsg = dataObject.getString("leave_msg");
                    // A non-empty flag list means the area can be claimed, and an empty one means
                    // it is already occupied.
                    if(itemBeanList.size() > 0){
                        flagListView.notifyDataSetChanged();
                        flagListView.setVisibility(View.VISIBLE);
                        flagLineView.setVisibility(View.VISIBLE);
                        declarationLayout.setVisibility(View.VISIBLE);
                        declarationEditText.setEnabled(true);
                        // In the editable layout "leave_msg" is only a hint; in the read-only
                        // layout it becomes the text.
                        declarationEditText.setHint(leaveMsg);
                    }else {
                        flagListView.setVisibility(View.GONE);
                        flagLineView.setVisibility(View.GONE);
                        declarationEditText.setBackgroundResource(R.drawable.resource_shape_rectangle_solid_e7e7e7_border_no_corner_15dp);
                        declarationEditText.setText(leaveMsg);
                        declarationEditText.setEnabled(false);
                        // The declaration block is hidden when the occupied area has no message.
                        declarationLayout.setVisibility(TextUtils.isEmpty(leaveMsg) ? View.GONE : View.VISIBLE);
                        TerritoryItemBean itemBean = new TerritoryItemBean();
                        JSONObject ownerInfoObject = dataObject.getJSONObject("owner_info");
                        if(ownerInfoObject != null){
                            JSONObject userInfoObject = ownerInfoObject.getJSONObject("user_info");
                            if(userInfoObject != null){
                                ImageBean userAvatar = new ImageBean();
                                userAvatar.parserJson4(userInfoObject.getJSONObject("user_avatar"));
                                itemBean.setCheck(true);
                                itemBean.setUserAvatar(userAvatar);
                                itemBean.setPetHead(userInfoObject.getString("pet_avatar_src"));
                                // Tapping the area opens the owner's target, if the avatar has
                                // one.
                                territoryView.setOnClickListener(view -> {
                                    if(userAvatar.getTarget() != null) {
                                        userAvatar.getTarget().go(getContext());
                                    }
                                });
                            }
                        }
                        JSONObject areaInfoObject =  dataObject.getJSONObject("area_info");
                        if(areaInfoObject != null){
                            JSONObject areaDataObject = areaInfoObject.getJSONObject("area_data");
                            if(areaDataObject != null){
                                // Without "area_info" or "area_data", the item is shown without a
                                // background or title.
                                itemBean.setBgImage(areaDataObject.getString("bg_image"));
                                itemBean.setTitle(areaDataObject.getString("reward_times"));
                            }
                        }
                        territoryView.setData(itemBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        }).setUrl("member/sign.html?do=getAreaInfo").builder().httpGet();
    }

    private void signIn(){
        if(null != signInListener){
            // area_index is read back from param, so it is the value passed to the last initData;
            // if it was never set, String.valueOf gives "null".
            signInListener.OnSignIn(String.valueOf(param.get("area_index")), tempFlagId, declarationEditText.getText().toString());
        }
    }

    //---------------------------数据回调---------------------------
    SignInListener signInListener;

    public void setSignInListener(SignInListener signInListener) {
        this.signInListener = signInListener;
    }

    public interface SignInListener{
        void OnSignIn(String area_index, String flag_id, String msg);
    }
    //---------------------------数据回调---------------------------
}
