/*
 * Share step for a circle: a translucent activity that fetches share data for the aid in its
 * intent, hands the share object to the router's share flow and then closes itself. The request
 * runs on the first onResume only; any later resume, a failed request, or a missing aid ends the
 * activity. A successful response goes through CircleShareBean to onClickShareButton, which
 * launches sharing and finishes 200 ms later.
 */
package com.allavio.mall.content.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.share.bean.CircleShareBean;

public class ShareCircle2MiniProgramActivity extends BaseMallActivity {
    private String aid;
    /**
     * Counts resumes: the first starts the request, and any later one (such as coming back from
     * the share screen) finishes the activity.
     */
    private int resumeCount = 0;
    private final CircleModel circleModel = new CircleModel();

    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        aid = getIntent().getStringExtra("aid");
        // Without an aid there is nothing to request, so the activity is closed before it is
        // shown.
        if(TextUtils.isEmpty(aid)){
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(resumeCount == 0){
            resumeCount++;
            httpGetShareData();
        }else{
            finish();
        }
    }

    private void httpGetShareData(){
        showLoading();
        circleModel.httpRequestCircleShare(aid, getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public void onComplete(String function) {
                super.onComplete(function);
                // Clears the loading dialog after both success and error.
                dismissLoading();
            }

            @Override
            public boolean onSuccess(String function, ReponseResultBean result) {
                JSONObject object = JSON.parseObject(result.getData());
                CircleShareBean circleShareBean = new CircleShareBean();
                circleShareBean.parse(object);
                onClickShareButton(circleShareBean.getShareObject());
                return false;
            }

            @Override
            public boolean onError(String function, ReponseResultBean result) {
                // Closes the activity on error so the transparent screen does not stay open over
                // the previous one.
                finish();
                return super.onError(function, result);
            }
        });
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }

    @Override
    public boolean isTranslucentBackGround() {
        return true;
    }

    public void onClickShareButton(String shareObject) {
        // The "share_home_circle" tag is passed with the share object to the router.
        EpetRouter.goShareByShareObject(getContext(), shareObject, "share_home_circle");
        final Handler handler = new Handler(Looper.getMainLooper());
        // The finish is posted to the main looper 200 ms after the share is started rather than
        // called at once.
        handler.postDelayed(this::finish, 200);
    }
}
