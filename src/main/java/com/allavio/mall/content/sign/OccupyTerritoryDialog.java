/*
 * Runs a sign-in dialog for a plot of land. httpInitData loads plot data into one shared
 * SignInitData, refills every view from it, and then shows this dialog. Tapping a plot piece opens
 * an OccupyTerritorySignInDialog, which reports back through onClickSignIn; sign then sends the
 * request with the area id saved at tap time. A successful sign either asks the child dialog to
 * reload, or closes it, refreshes the host screens and reloads this dialog. The reward button
 * either follows its target or sends a receive request and then reloads.
 */
package com.allavio.mall.content.sign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.activity.IMainActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.content.R;
import com.allavio.mall.content.sign.adapter.SignInRewardAdapter;
import com.allavio.mall.content.sign.bean.SignInitData;
import com.allavio.mall.content.sign.bean.TerritoryItemBean;
import com.allavio.mall.content.sign.interfase.OnSignInListener;
import com.allavio.mall.content.sign.view.TerritoryView;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.image.transformation.RadiusBorderTransformation;

import java.util.List;
import java.util.TreeMap;

/**
 * 领地签到弹窗：展示地块、签到奖励以及已签到用户的头像
 */
public class OccupyTerritoryDialog extends Dialog implements AdapterView.OnItemClickListener, OnSignInListener {
    /**
     * Collects parameters across calls: httpInitData adds its argument's entries, sign adds its
     * four keys, and nothing here removes any of them.
     */
    private final TreeMap<String,Object> param=new TreeMap<>();
    private TargetCallBackListener mTargetCallBackListener;
    /**
     * Created once and reparsed on each successful load; onItemClick, the tip icon and the reward
     * button all read whatever the last parse left.
     */
    private final SignInitData signInitData=new SignInitData();
    private final EpetImageView[] avatarViews=new EpetImageView[3];
    private final AppCompatTextView totalDayView;
    private final SignInRewardAdapter signInRewardAdapter;
    private final EpetImageView receiveAward;
    private final TerritoryView territoryView;
    /**
     * Area id of the most recently tapped piece, read later by onClickSignIn.
     */
    private String areaId;
    /**
     * A new child dialog is created on each piece tap; sign's success handler reloads or dismisses
     * the latest one.
     */
    private OccupyTerritorySignInDialog signInDialog;
    private final EpetTextView topTipTextView,topTextView,tipTextView;

    public OccupyTerritoryDialog(Context context){
        super(context);
        super.setContentView(R.layout.content_occupy_territory_dialog_layout);
        // Not cancelable until a sign fully succeeds, which switches it to cancelable.
        super.setCancelable(false);
        // These ids pair by index with the three avatarViews slots, so their counts must match.
        final int[] avatarIds={
            R.id.content_occupy_territory_1_avatar_1,
                R.id.content_occupy_territory_1_avatar_2,
                R.id.content_occupy_territory_1_avatar_3,
        };
        findViewById(R.id.content_occupy_territory_1_closeIconView).setOnClickListener(v -> dismiss());
        findViewById(R.id.content_occupy_territory_1_tipIconView).setOnClickListener(view -> {
            if(null!=signInitData&&null!= signInitData.getFaqTarget()){
                signInitData.getFaqTarget().go(getContext());
            }
        });
        totalDayView=findViewById(R.id.content_occupy_territory_1_total_day);
        topTextView=findViewById(R.id.content_occupy_territory_1_topTextView);
        final CenterCrop centerCrop=new CenterCrop();
        // All avatars share one center crop and one rounded, white-bordered transformation, built
        // from 6 dp and 1 dp converted to pixels for this screen.
        final RadiusBorderTransformation radius=new RadiusBorderTransformation(ScreenUtils.dip2px(getContext(), 6),ScreenUtils.dip2px(getContext(), 1), Color.WHITE);
        for (int i = 0; i < avatarViews.length; i++) {
            avatarViews[i]= findViewById(avatarIds[i]);
            avatarViews[i].configTransformations(centerCrop,radius);
        }
        signInRewardAdapter=new SignInRewardAdapter();
        final RecyclerView recyclerView=findViewById(R.id.content_occupy_territory_1_reward_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(signInRewardAdapter);

        topTipTextView=findViewById(R.id.content_occupy_territory_1_topTipTextView);
        receiveAward=findViewById(R.id.content_occupy_territory_1_receiveAward);
        receiveAward.setOnClickListener(this::onClickReceiveReward);
        territoryView=findViewById(R.id.content_occupy_territory_1_territoryView);
        // This dialog handles piece taps itself, acting as an AdapterView item listener.
        territoryView.setOnItemClickListener(this);
        tipTextView=findViewById(R.id.content_occupy_territory_1_bottom_tip);
    }

    public void setTargetCallBackListener(TargetCallBackListener targetCallBackListener){
        mTargetCallBackListener =targetCallBackListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0 to pieceSize-1 are ignored; with 4 pieces, for example, only 0 to 3
        // go on.
        if(position<0||position>=signInitData.getPieceSize()){
            return;
        }
        final TerritoryItemBean item = signInitData.getPiece(position);
        // The loading indicator is shown here and not dismissed in this method. The child dialog's
        // initData gets the plot's piece id and the tapped area index.
        LoadingHelper.newInstance().show(getContext());
        // Saved so that onClickSignIn can pair it with the area index the child dialog reports.
        areaId=item.getAreaId();
        signInDialog = new OccupyTerritorySignInDialog(getContext());
        signInDialog.setOnSignInListener(this);
        signInDialog.initData(signInitData.getPieceId(),item.getAreaIndex());
    }
    /**
     * 领取奖励的点击事件
     */
    private void onClickReceiveReward(final View v){
        //判断是否有跳转链接，没有，直接走接口
        //领取奖励
        final EpetTargetBean bean=signInitData.getRewardButtonTarget();
        // A non-empty target on the reward button takes priority: it navigates and no request is
        // sent.
        if(null!=bean&&!bean.isEmpty()){
            bean.go(getContext());
            return;
        }
        // On success this reloads the dialog with no new parameters, asks the current activity to
        // refresh, and has the main activity update its sign icon.
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String flag, @NonNull ReponseResultBean response) {
                        //刷新界面数据
                        httpInitData(new TreeMap<>());
                        refreshPage();
                        Activity activity=AppManager.newInstance().getMainActivity();
                        if(activity instanceof IMainActivity){
                            ((IMainActivity) activity).handledSignIcon(null);
                        }
                        return false;
                    }
                })
                .setUrl("member/sign.html?do=receiveReward")
                .setRequestTag("member/sign.html?do=receiveReward")
                .builder()
                .httpGet();
    }

    public void httpInitData(TreeMap<String, Object> initParams){
        // putAll merges into the shared map, so passing an empty map reloads with the keys already
        // there, including the area and flag keys from any earlier sign.
        param.putAll(initParams);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(@NonNull String flag) {
                        super.onStart(flag);
                        // The loading indicator is shown when the request starts and dismissed on
                        // completion.
                        LoadingHelper.newInstance().show(OccupyTerritoryDialog.this.getContext());
                    }

                    @Override
                    public void onComplete(@NonNull String flag) {
                        super.onComplete(flag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(@NonNull String flag, @NonNull ReponseResultBean response) {
                        // Parses into the same SignInitData object, and every view below is
                        // refilled from it.
                        signInitData.parse(JSON.parseObject(response.getData()));

                        totalDayView.setText(signInitData.getSignDays());
                        topTipTextView.setText(signInitData.getTip());
                        //根据返回的数据，刷新界面
                        topTextView.setText(signInitData.getSignedNumText());
                        // Builds two lines: the plot code, then the creation time.
                        tipTextView.setText(String.format("地块编号：%s \n生成时间：%s",signInitData.getPieceCode(),signInitData.getCreateTime()));

                        territoryView.setDta(signInitData.getItemBeanList());

                        signInRewardAdapter.replaceData(signInitData.getRewardList());
                        receiveAward.setImageBean(signInitData.getRewardButtonImg());
                        //已经签到的人数小于3，直接显示，大于3的话，显示前三个
                        bindAvatars(signInitData.getSignedUserAvatar(),avatarViews);
                        //重新显示自己的弹窗
                        OccupyTerritoryDialog.this.show();
                        return false;
                    }
                })
                .setUrl("member/sign.html?do=getPieceInfo")
                .setRequestTag("member/sign.html?do=getPieceInfo")
                .builder()
                .httpGet();
    }

    /**
     * Shows the first min(size, 3) avatars and hides the rest with GONE. For example, 2 avatars
     * fill slots 0 and 1 and hide slot 2, while a null or empty list hides all three.
     */
    private void bindAvatars(List<ImageBean> avatars, EpetImageView[] avatarViews) {
        int size;
        if(null==avatars){
            size=0;
        }else{
            size=avatars.size();
        }
        if(size==0){
            //所有的隐藏
            for (EpetImageView imageView:avatarViews) {
                imageView.setVisibility(View.GONE);
            }
        }else{
            for (int i = 0; i < avatarViews.length; i++) {
                if(i<size){
                    avatarViews[i].setVisibility(View.VISIBLE);
                    avatarViews[i].setImageBean(avatars.get(i));
                }else{
                    avatarViews[i].setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onClickSignIn(String areaIndex, String flagId,String msg) {
        // Uses the area id saved by the last piece tap, not a value from the child dialog.
        sign(this.areaId,areaIndex,flagId,msg);
    }
    private void sign(String areaId,String areaIndex,String flagId,String msg){
        // Writes four keys into the shared map, so they stay there and go along on every later
        // httpInitData request too.
        param.put("area_id",areaId);
        param.put("area_index",areaIndex);
        param.put("flag_id",flagId);
        param.put("leave_msg",msg);
        new HttpRequest.Builder(BaseApplication.getMainRxLifecycle())
                .setParameters(param)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String flag, @NonNull ReponseResultBean response) {
                        JSONObject data=JSON.parseObject(response.getData());
                        // When the response data has is_refresh equal to "1", only the child
                        // dialog reloads and stays open, and this dialog and the host screen are
                        // left unchanged.
                        if(!JSONHelper.isEmpty(data)&&"1".equals(data.getString("is_refresh"))){
                            signInDialog.httpInitData();
                            return false;
                        }
                        // With a target callback set, it receives null and the page refresh is
                        // skipped; without one, the current activity is refreshed.
                        if(mTargetCallBackListener !=null){
                            mTargetCallBackListener.targetCallBack(null);
                        }else{
                            //刷新页面
                            refreshPage();
                        }
                        Activity activity=AppManager.newInstance().getMainActivity();
                        if(activity instanceof IMainActivity){
                            ((IMainActivity) activity).handledSignIcon(null);
                        }
                        // After a full success this dialog becomes cancelable, the child dialog
                        // closes, and this dialog reloads, which shows it again.
                        OccupyTerritoryDialog.this.setCancelable(true);
                        signInDialog.dismiss();
                        httpInitData(new TreeMap<>());
                        return false;
                    }
                })
                .setUrl("member/sign.html?do=sign")
                .setRequestTag("member/sign.html?do=sign")
                .builder()
                .httpGet();
    }
    private void refreshPage() {
        // Acts only when the activity AppManager reports as current is a BaseMallActivity;
        // otherwise nothing is refreshed.
        final Activity activity=AppManager.newInstance().currentActivity();
        if(activity instanceof BaseMallActivity){
            ((BaseMallActivity) activity).handlerTargetCallback(null);
        }
    }
}
