/*
 * Reads the share parameters from the launching Intent into a ShareBean, plus an optional
 * ReportBean, and then offers two buttons that share through WXUtils with way 0 (friends) or way 1
 * (circle). If the default_share_way extra is "0" or "1", the root layout is hidden and that share
 * starts at once, with no user tap. Success and failure show a toast and close the screen. A
 * cancel closes it only when the root layout was hidden. Both finish and onDestroy apply the same
 * slide-out-to-bottom animation.
 */
package com.allavio.mall.common.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ReportBean;
import com.allavio.mall.common.android.mvp.iview.IShareView;
import com.allavio.mall.common.android.mvp.presenter.SharePresenter;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.pay.bean.ShareBean;
import com.allavio.pay.core.wx.WXUtils;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnShareListener;
import com.allavio.util.util.json.JSONUtils;

public class ShareActivity extends BaseMallActivity implements OnShareListener, IShareView {


    /**
     * The "type" extra is compared against these strings and mapped to share type codes: picture
     * to 1, wap to 4, video to 3. Any other or missing value leaves the bean's share type unset.
     */
    public static final String TYPE_PICTURE = "picture";//图片
    public static final String TYPE_WEB = "wap"; //网页
    public static final String TYPE_VIDEO = "video";//视频

    /**
     * createPresenter hands back this same instance.
     */
    private final SharePresenter presenter = new SharePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_share_layout;
    }

    @Override
    public SharePresenter createPresenter() {
        return presenter;
    }

    /**
     * Filled in onBeforeCreate and read by share. Subclasses also read it;
     * ShareContainFriendListActivity takes its dialog title from here.
     */
    protected final ShareBean shareBean = new ShareBean();
    private View mRootView;
    private String fromPage = "";
    /**
     * Stays null unless the "report" extra parses to a JSON object with at least one key.
     * Subclasses check for null before showing the report entry.
     */
    protected ReportBean mReportBean;
    /**
     * Kept as the raw extra and parsed into a number only in initViews, which depends on this
     * method having set it first.
     */
    private String defaultShareWay;
    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no Intent, every field keeps its default: an empty shareBean, fromPage "", no
        // report and no default way.
        if (intent == null) {
            return;
        }
        defaultShareWay = getIntent().getStringExtra("default_share_way");
        String type = intent.getStringExtra("type");
        if (TYPE_PICTURE.equals(type)) {
            shareBean.setShareType(1);
        } else if (TYPE_WEB.equals(type)) {
            shareBean.setShareType(4);
        } else if (TYPE_VIDEO.equals(type)) {
            shareBean.setShareType(3);
        }
        fromPage = intent.getStringExtra("from_page");
        String title = intent.getStringExtra("title");

        shareBean.setTitle(title);
        shareBean.setDialogTitle(intent.getStringExtra("dialog_title"));

        String desc = intent.getStringExtra("desc");
        shareBean.setDesc(desc);

        String url = intent.getStringExtra("url");
        shareBean.setUrl(url);

        String path = intent.getStringExtra("path");
        shareBean.setImagePath(path);
        String iconType = intent.getStringExtra("icon_type");
        // "res" reads an int drawable and falls back to the logo. "path" and "url" both read the
        // "icon" string. Any other non-empty value is stored on the bean with no icon data.
        if (!TextUtils.isEmpty(iconType)) {
            shareBean.setIconType(iconType);
            if ("res".equals(iconType)) {
                shareBean.setIconRes(intent.getIntExtra("icon_res", R.drawable.pay_icon_logo));
            } else if ("path".equals(iconType)) {
                shareBean.setIcon(intent.getStringExtra("icon"));
            } else if ("url".equals(iconType)) {
                shareBean.setIcon(intent.getStringExtra("icon"));
            }
        }

        String reportJson = intent.getStringExtra("report");
        // Parse errors are only logged and leave mReportBean null, so no report entry appears.
        if (JSONUtils.isNotEmptyObject(reportJson)) {
            try {
                JSONObject jsonObject = JSON.parseObject(reportJson);
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    mReportBean = new ReportBean();
                    // Missing keys give null type or relation_id values; the bean is still
                    // created.
                    mReportBean.setType(jsonObject.getString("type"));
                    mReportBean.setRelationId(jsonObject.getString("relation_id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EpetImageView shareFriends = findViewById(R.id.common_share_friends_btn);
        EpetImageView shareCircle = findViewById(R.id.common_share_circle_of_friends_btn);
        // Button clicks pass way 0 for friends and way 1 for the circle of friends.
        shareFriends.setOnClickListener(this::onClickShareFriend);
        shareCircle.setOnClickListener(this::onClickShareCircle);
        mRootView = findViewById(R.id.dialog_root_layout);
        // A tap anywhere on the root layout closes the screen without sharing.
        mRootView.setOnClickListener(v -> {
            finish();
        });
        //数据存在且状态为 "0"或"1"的执行对应的分享动作
        if(!TextUtils.isEmpty(defaultShareWay)){
            try {
                // For example, "1" hides the root and shares to the circle of friends, and "2"
                // keeps the root visible. "abc" throws NumberFormatException, which is caught and
                // logged, and the visibility stays as it was.
                int way = Integer.parseInt(defaultShareWay);
                if(way == 0 || way == 1){
                    mRootView.setVisibility(View.GONE);
                    share(way);
                }else{
                    mRootView.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The way value goes to WXUtils unchanged. This activity is passed as the listener, so the
     * results arrive in onShareSuccess, onShareFail and onShareCancel.
     */
    protected void share(int way){
        WXUtils.getInstance(getContext()).share(this, way, shareBean, this);
    }
    /**
     * 好友分享
     */
    public void onClickShareFriend(View view) {
        share(0);
    }

    /**
     * 朋友圈分享
     */
    public void onClickShareCircle(View view) {
        share(1);
    }



    @Override
    public void onShareSuccess(AppType appType) {
        showToast("分享成功！");
        finish();
    }

    @Override
    public void onShareFail(AppType appType, String code, String msg) {
        showToast("分享失败！");
        finish();
    }

    /**
     * While the root is visible the user can simply pick again, so the screen stays open. After an
     * automatic share with a hidden root there is nothing to show, so it closes.
     */
    @Override
    public void onShareCancel(AppType appType) {
        showToast("分享已取消！");
        if (mRootView != null && mRootView.getVisibility() == View.GONE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is applied right after finish, and onDestroy applies the same exit
        // animation again.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        // Together with isUseCommonStyle returning false, this lets the share panel sit over the
        // previous screen.
        return true;
    }
}
