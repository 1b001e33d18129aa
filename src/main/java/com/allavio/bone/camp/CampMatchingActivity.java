/*
 * Displays the state of an ongoing camp match by polling camp/match.html?do=MatchingDialogInfo:
 * once at start, then on every third tick of the global one-second listener while the activity is
 * not stopped. Request and cancel parameters come from JSON strings in the launching intent and
 * are read before the views are built. Each response either follows the camp main target and
 * closes, or refreshes the mask view and records dialogType and inviteTarget. clickButton then
 * uses those to choose between confirming a cancel POST and following the invite target.
 */
package com.allavio.bone.camp;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.bone.widget.camp.CampMatchingMaskView;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.util.target.ViewClickUtils;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 描述：阵营匹配页面，该页面仅做轮询数据结果结果展示
 */
public class CampMatchingActivity extends BaseMallActivity implements OnGlobalSecondListener {
    /**
     * 页面初始化请求参数
     */
    private final TreeMap<String, Object> initParam = new TreeMap<>();
    /**
     * Filled from the "cancel_param" extra and sent only with the cancel POST.
     */
    private final TreeMap<String, Object> cancelParam = new TreeMap<>();

    //显示的内容
    private CampMatchingMaskView mMaskView;
    //疑问图标
    private EpetImageView mQuestionMark;
    /**
     * 弹框类型，如果是匹配中则展示取消按钮，否则展示去邀请按钮
     */
    private int dialogType;
    /**
     * 如果页面展示邀请按钮，则存储邀请信息
     */
    private EpetTargetBean inviteTarget;

    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity_camp_matching_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);

        // Without extras both maps stay empty and the requests go out with no parameters.
        Bundle bundle = getIntent().getExtras();
        if(null != bundle && !bundle.isEmpty()){
            //初始化数据请求参数
            String requestDataStr = bundle.getString("request_param");
            // Each extra is parsed only when this check passes, so an absent or empty string
            // leaves its map empty; the two extras are independent.
            if (JSONUtils.isNotEmptyObject(requestDataStr)) {
                JSONHelper.putParamByJson(initParam, JSON.parseObject(requestDataStr));
            }
            //取消请求参数
            String cancelDataStr = bundle.getString("cancel_param");
            if(JSONUtils.isNotEmptyObject(cancelDataStr)) {
                JSONHelper.putParamByJson(cancelParam, JSON.parseObject(cancelDataStr));
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mMaskView = findViewById(R.id.chat_camp_matching_masking_layout);
        mQuestionMark = findViewById(R.id.chat_camp_matching_question_mark);
        mQuestionMark.setOnClickListener(ViewClickUtils::viewClickEvent);
        // Button taps are routed to clickButton, whose choice depends on the last dialogType
        // received.
        mMaskView.setButtonClickEvent(this::clickButton);

        // onStop removes this listener and onRestart adds it back; onDestroy does not touch it.
        BaseApplication.addOnSecondListener(this);
        // Fetches once right away instead of waiting for tick 3.
        httpFreshData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling stops once the page is stopped and resumes in onRestart.
        BaseApplication.removeOnSecondListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mPageShowTime is not reset, so counting resumes where it stopped: stopped after tick 4,
        // the next tick is 5 and the next request comes at 6.
        BaseApplication.addOnSecondListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != mMaskView) {//页面销毁时通知遮罩视图
            // Lets the mask view clean up whatever it holds.
            mMaskView.onDestroy();
        }
    }

    //当前页面展示的时间
    private int mPageShowTime = 0;

    @Override
    public void globalSecondChanged() {
        // Requests fire on ticks 3, 6, 9 and so on across the page's whole lifetime.
        mPageShowTime++;
        //3秒请求一次匹配结果
        if(mPageShowTime >= 3 && (mPageShowTime % 3 == 0)){
            httpFreshData();
        }
    }

    /**
     * Polling GET with initParam and no loading indicator; every response is passed to showData
     * whatever its content.
     */
    private void httpFreshData() {
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        JSONObject object = JSON.parseObject(result.getData());
                        // showData returns early for a null or empty object.
                        showData(object);
                        return false;
                    }
                })
                .setRequestTag("camp/match.html?do=MatchingDialogInfo")
                .setUrl("camp/match.html?do=MatchingDialogInfo")
                .setParameters(initParam)
                .builder()
                .httpGet();
    }

    /**
     * 绑定数据
     * @param userData
     */
    private void showData(JSONObject userData) {
        // An empty response leaves the view, dialogType and inviteTarget as they were.
        if(null == userData || userData.isEmpty()) {
            return;
        }
        //返回了阵营主页跳转信息时直接跳转并关闭页面
        JSONObject targetData = userData.getJSONObject("camp_main_target");
        // A usable main target wins: it navigates and finishes before any field or view is
        // updated.
        if(!JSONHelper.isEmpty(targetData)) {
            EpetTargetBean target = new EpetTargetBean(targetData);
            if(!target.isEmpty()) {
                target.go(getContext());
                finish();
                return;
            }
        }
        //配置弹框类型
        dialogType = userData.getIntValue("dialog_type");
        //-- 问号
        EpetTargetBean helpTarget = new EpetTargetBean();
        // Parsed even when help_target is absent, so the help icon always gets a target object as
        // its tag.
        helpTarget.parse(userData.getJSONObject("help_target"));
        //-- 标题
        String title = userData.getString("title");
        //-- 子标题
        String subTitle = userData.getString("sub_title");
        //-- 邀请小伙伴
        if(userData.containsKey("share_target")) {
            inviteTarget = new EpetTargetBean(userData.getJSONObject("share_target"));
        }
        //-- 数据解析
        ArrayList<String> tags = new ArrayList<>();
        int tagLength;
        JSONArray tagArray = userData.getJSONArray("tags");
        // A missing tags array counts as length 0 and yields an empty list.
        tagLength = null == tagArray ? 0 : tagArray.size();
        if(tagLength > 0) {
            for(int i = 0; i < tagLength; i++) {
                tags.add(tagArray.getString(i));
            }
        }
        mQuestionMark.setTag(helpTarget);
        // title and subTitle may be null when their keys are absent.
        mMaskView.bindData(title, subTitle, tags, dialogType);
    }

    /**
     * 底部按钮点击
     * @param view
     */
    public boolean clickButton(View view) {
        // dialogType 1 shows a confirmation on whatever activity is on top, and its confirm action
        // sends the cancel request. Any other value follows inviteTarget and closes the page. The
        // method returns false on every path.
        if(dialogType == 1) {//取消
            EpetDialog.showConfirmDialog(
                    AppManager.newInstance().currentActivity(),
                    "",
                    "确定要取消吗？",
                    "",
                    "再等等看~",
                    "确定",
                    null,
                    (dbi, v) -> {//确定取消匹配
                        httpRequestData();
                        return true;
                    });
        }else {
            // Null only if no response so far has carried share_target; the tap is then ignored.
            if(null == inviteTarget) {//出现意外的情况
                return false;
            }
            inviteTarget.go(this);
            finish();
        }
        return false;
    }
    private void httpRequestData() {
        // Bound to BaseApplication's lifecycle, not this activity's getRxLifecycle used by the
        // polling request, and the loading overlay goes on the current top activity.
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack(){
                    @Override
                    public void onStart(String requestTag) {
                        super.onStart(requestTag);
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String requestTag) {
                        super.onComplete(requestTag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String requestTag, ReponseResultBean result) {
                        // The page closes only on success; a failed cancel leaves it open and
                        // polling goes on.
                        finish();
                        return false;
                    }
                })
                .setRequestTag("camp/match.html?do=cancel")
                .setUrl("camp/match.html?do=cancel")
                .setParameters(cancelParam)
                .builder()
                .httpPost();
    }

    @Override
    public void finish() {
        super.finish();
        // Same fade-out exit as the match page, applied to every finish, including the redirect
        // and invite paths.
        overridePendingTransition(0, R.anim.resource_fade_out_duration_300);
    }
    /**
     * 返回是否设置沉浸式状态栏
     *
     * @return 返回false则不设置
     */
    @Override
    public boolean isEnableImmerseStatusBar() {
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
    /**
     * 返回是否开启滑动返回
     *
     * @return 返回false则不开启
     */
    @Override
    public boolean isEnableSwipeBack() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }
}
