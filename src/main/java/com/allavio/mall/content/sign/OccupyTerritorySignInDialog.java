/*
 * Shows one territory area's sign-in details from a server lookup and passes the user's sign-in
 * choice back to a listener. A caller creates the dialog, sets the listener, then calls initData,
 * which stores the piece id and area index in the shared param map and fires the GET request. The
 * dialog appears only once that request succeeds. The success callback fills the tip text, the
 * sign-in button, the signed-user list and the territory tile, and remembers a flag id. Clicking
 * the button hands the stored area index, that flag id and the typed declaration to the listener.
 */
package com.allavio.mall.content.sign;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.content.R;
import com.allavio.mall.content.sign.adapter.SignInUserAdapter;
import com.allavio.mall.content.sign.bean.TerritoryFagItemBean;
import com.allavio.mall.content.sign.bean.TerritoryItemBean;
import com.allavio.mall.content.sign.bean.TerritoryUserItemBean;
import com.allavio.mall.content.sign.interfase.OnSignInListener;
import com.allavio.mall.content.sign.view.TerritoryItemView;
import com.allavio.widget.recyclerview.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class OccupyTerritorySignInDialog extends Dialog {
    private final TerritoryItemView territoryView;
    private final TextView singInTitleView;
    private final MaxHeightRecyclerView bottomListView;
    private final View flagLineView;
    private final TextView buttonView;
    private final SignInUserAdapter signInUserAdapter;
    private OnSignInListener signInListener;
    /**
     * Flag id reported on sign-in; it stays empty until a response carries a non-empty image_list,
     * and keeps its last value when a later response has none.
     */
    private String tempFlagId = "";
    /**
     * Request parameters shared by initData and httpInitData, and read again by onClickSignIn for
     * area_index; as a TreeMap it keeps its keys in sorted order.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();
    public OccupyTerritorySignInDialog(Context context) {
        super(context);
        setContentView(R.layout.content_occupy_territory_sign_in_dialog_layout);
        findViewById(R.id.occupy_territory_sign_in_close_btn).setOnClickListener(v -> dismiss());

        territoryView = findViewById(R.id.occupy_territory_sign_in_territoryView);
        territoryView.setHasQy(true);
        singInTitleView = findViewById(R.id.occupy_territory_sign_in_singInTitleView);
        flagLineView = findViewById(R.id.occupy_territory_sign_in_flagLineView);
        signInUserAdapter = new SignInUserAdapter();
        bottomListView = findViewById(R.id.occupy_territory_sign_in_bottomListView);
        bottomListView.setLayoutManager(new LinearLayoutManager(context));
        bottomListView.setAdapter(signInUserAdapter);
        buttonView = findViewById(R.id.occupy_territory_sign_in_buttonView);
        buttonView.setOnClickListener(this::onClickSignIn);
    }

    public void setOnSignInListener(OnSignInListener signInListener) {
        this.signInListener = signInListener;
    }

    /**
     * Later calls overwrite both keys and reload; until the first call, onClickSignIn has no area
     * index to report.
     */
    public void initData(String pieceId, String areaIndex) {
        param.put("piece_id", pieceId);
        param.put("area_index", areaIndex);
        httpInitData();
    }

    /**
     * Can be called again to reload with the same parameters; calling it before initData sends an
     * empty parameter map.
     */
    public void httpInitData(){
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean response) {
                        // The dialog becomes visible only after a successful response, so a failed
                        // request leaves it hidden unless it is shown elsewhere.
                        show();
                        JSONObject obj = JSON.parseObject(response.getData());
                        singInTitleView.setText(obj.getString("tip"));
                        // A missing is_signed key reads as false, which leaves the button enabled.
                        handledButtonStatus(obj.getString("button_text"), obj.getBooleanValue("is_signed"));
                        handledSignUser(obj.getJSONArray("signed_user_list"));

                        // Starts from the bean's defaults; values the response lacks keep their
                        // defaults, while keys read below replace them even when they come back
                        // null.
                        TerritoryItemBean territoryItemBean = new TerritoryItemBean();
                        // Clears the handler left by a previous load, so a tile without an
                        // occupant is not clickable with a stale avatar target.
                        territoryView.setOnClickListener(null);
                        JSONObject areaInfo = obj.getJSONObject("area_info");
                        if(areaInfo != null){
                            JSONObject tempObj = areaInfo.getJSONObject("area_data");
                            if(tempObj != null){
                                JSONObject userInfo = tempObj.getJSONObject("user_info");
                                if(userInfo != null){
                                    // The occupant sits two levels deep, under user_info inside
                                    // user_info; only then is the tile marked checked and made
                                    // clickable.
                                    JSONObject tempUserInfo = userInfo.getJSONObject("user_info");
                                    if(tempUserInfo != null){
                                        ImageBean userAvatar = new ImageBean().parserJson4(tempUserInfo.getJSONObject("user_avatar"));

                                        territoryItemBean.setCheck(true);
                                        territoryItemBean.setUserAvatar(userAvatar);
                                        territoryItemBean.setPetHead(tempUserInfo.getString("pet_avatar_src"));
                                        territoryView.setOnClickListener(v -> {
                                            // The avatar may have no target, in which case a tap
                                            // does nothing.
                                            if(userAvatar.getTarget() != null){
                                                userAvatar.getTarget().go(getContext());
                                            }
                                        });
                                    }
                                }
                                // These run whenever area_data exists, with or without an
                                // occupant; because dynamicNumTip stays empty on this bean,
                                // getTitle returns this reward_times text.
                                territoryItemBean.setBgImage(tempObj.getString("bg_image"));
                                territoryItemBean.setTitle(tempObj.getString("reward_times"));
                            }
                        }
                        territoryView.setData(territoryItemBean);

                        // Example: with three flags, only the first is built as checked, so
                        // tempFlagId ends up as the first flag's id and the other two leave it
                        // unchanged.
                        JSONArray flagList = obj.getJSONArray("image_list");
                        int flagNum = flagList == null? 0 : flagList.size();
                        if(flagNum > 0){
                            for(int i = 0; i < flagNum; i++){
                                TerritoryFagItemBean itemBean = new TerritoryFagItemBean(flagList.getJSONObject(i), i == 0);
                                tempFlagId = itemBean.isCheck()? itemBean.getFlagId() : tempFlagId;
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onComplete(String url) {
                        // Dismisses the shared loading indicator once the request finishes.
                        LoadingHelper.newInstance().dismiss();
                    }
                })
                .setUrl("member/sign.html?do=getAreaInfo")
                .setRequestTag("member/sign.html?do=getAreaInfo")
                .builder()
                .httpGet();
    }

    /**
     * The first user is built with the checked flag, which SignInUserAdapter uses to show the tip
     * icon. replaceData runs even for an empty list so rows from an earlier load are cleared, and
     * the list and its divider line are shown only when there is at least one user.
     */
    private void handledSignUser(JSONArray signedUserList) {
        List<TerritoryUserItemBean> userItemBeanList = new ArrayList<>();
        int userNum = signedUserList == null ? 0 : signedUserList.size();
        if(userNum > 0){
            for(int i = 0; i < userNum; i++){
                userItemBeanList.add(new TerritoryUserItemBean(signedUserList.getJSONObject(i), i == 0));
            }
        }
        signInUserAdapter.replaceData(userItemBeanList);
        if(userNum > 0){
            flagLineView.setVisibility(View.VISIBLE);
            bottomListView.setVisibility(View.VISIBLE);
        }else{
            bottomListView.setVisibility(View.GONE);
            flagLineView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null label hides the button; otherwise it is shown, and it is disabled once the
     * user has already signed in.
     */
    private void handledButtonStatus(String text, boolean isSigned) {
        if(TextUtils.isEmpty(text)){
            // Clearing the text means a hidden button keeps no stale label if it is shown again.
            buttonView.setText("");
            buttonView.setVisibility(View.GONE);
        }else{
            buttonView.setVisibility(View.VISIBLE);
            buttonView.setEnabled(!isSigned);
            buttonView.setText(text);
        }
    }

    private void onClickSignIn(View v) {
        if(signInListener != null){
            // If initData was never called, String.valueOf turns the missing value into the text
            // "null". The third argument is the declaration as typed, and may be empty.
            signInListener.onClickSignIn(String.valueOf(param.get("area_index")), tempFlagId, ((TextView) findViewById(R.id.declarationEditText)).getText().toString());
        }
    }
}
