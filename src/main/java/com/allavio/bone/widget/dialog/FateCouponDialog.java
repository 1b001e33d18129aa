/*
 * A dialog for giving and claiming a fate coupon, built from a JSON object passed to bindData.
 * When the state is waiting, a covering webp "mantle" is shown over the coupon. Tapping it sends a
 * GET request with the stored notify id. A successful, non-empty reply updates the intimacy text,
 * plays the mantle animation once (the mantle hides itself when the animation ends) and passes the
 * raw reply to the current activity as a target callback. The loaded WebpDrawable is shared state
 * between the image-load listener and the reply handler.
 */
package com.allavio.bone.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;

import java.util.TreeMap;

/**
 * 给和领取缘分券
 */
public class FateCouponDialog extends Dialog {
    private FrameLayout mCloseBtn;
    private EpetImageView mBgImage;
    private EpetTextView mFateValue;
    private EpetImageView mMantleView;
    private EpetTextView mWaitReceive;

    /**
     * Comes from bindData and is sent with the claim request. It is also echoed back as the
     * callback parameter.
     */
    private String mNotifyId;
    /**
     * Set only once the mantle webp has loaded, and reset to null on every bind. Until it loads, a
     * claim reply does not animate the mantle.
     */
    private WebpDrawable mWebpDrawable;
    private Handler mHandler;

    public FateCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.chat_dialog_fate_coupon_layout);
        mCloseBtn = findViewById(R.id.close_btn);
        mBgImage = findViewById(R.id.fate_coupon_bg);
        mFateValue = findViewById(R.id.fate_value);
        mMantleView = findViewById(R.id.mantle);
        mWaitReceive = findViewById(R.id.wait_receive);

        mHandler = new Handler(Looper.getMainLooper());

        mCloseBtn.setOnClickListener(v -> dismiss());
        mMantleView.setOnClickListener(v -> getFateTicket());
    }

    /**
     * A state of 1 means waiting to be claimed: the mantle and fate value are shown and the "wait
     * receive" label is INVISIBLE. Any other state shows the label and removes the mantle and fate
     * value with GONE.
     */
    public void bindData(final JSONObject initData) {
        mWebpDrawable = null;
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(initData.getJSONObject("img"));
        mBgImage.setImageBean(imageBean);

        int state = initData.getIntValue("state");

        boolean isWait = (1 == state);
        mWaitReceive.setVisibility(isWait ? View.INVISIBLE : View.VISIBLE);
        mMantleView.setVisibility(isWait ? View.VISIBLE : View.GONE);
        mFateValue.setVisibility(isWait ? View.VISIBLE : View.GONE);

        mNotifyId = initData.getString("notify_id");

        // The mantle animation is loaded again on every bind, because the stored drawable was just
        // cleared.
        loadWebp();
    }

    //领取缘分券
    public void getFateTicket() {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("notify_id", mNotifyId);
        HttpRequest httpRequest = new HttpRequest.Builder(null).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String requestUrl, ReponseResultBean result) {
                String data = result.getData();
                // A reply whose data is empty or exactly "{}" changes nothing, so the mantle stays
                // up and can be tapped again.
                if (!TextUtils.isEmpty(data) && !"{}".equals(data)) {
                    parseTicketResult(data);
                }
                return false;
            }
        }).setRequestTag("member/notify/operate.html?do=getFateTicket")
                .setParameters(treeMap).setUrl("member/notify/operate.html?do=getFateTicket")
                .builder();
        httpRequest.httpGet();
    }

    /**
     * For example, a cp_value of "5" is shown as "+5亲密度". The callback is delivered only if the
     * current activity is a BaseMallActivity; otherwise it is dropped.
     */
    private void parseTicketResult(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String cpValue = jsonObject.getString("cp_value");
        mFateValue.setText(String.format("+%s亲密度", cpValue));

        if (mWebpDrawable != null) {
            // The drawable's loop count was set to 1 when it loaded, so this plays the mantle
            // once, after which the end callback hides it.
            mWebpDrawable.start();
        }

        final TargetCallBackBean targetCallBackBean = new TargetCallBackBean();
        targetCallBackBean.setCallBack("notify_template_replace");
        targetCallBackBean.setData(data);
        targetCallBackBean.setCallBackParam(mNotifyId);
        Activity activity = AppManager.newInstance().currentActivity();
        if (activity instanceof BaseMallActivity) {
            ((BaseMallActivity) activity).handlerTargetCallback(targetCallBackBean);
        }
    }

    private void loadWebp() {
        mMantleView.loadWebpRes(R.drawable.chat_dialog_coupon_mantle, new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, DataSource dataSource, boolean isFirstResource) {
                mWebpDrawable = resource;
                resource.setLoopCount(1);
                resource.startFromFirstFrame();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resource.stop();
                        mHandler.removeCallbacks(this);
                    }
                });
                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);

                        mMantleView.setVisibility(View.GONE);
                    }
                });

                return false;
            }
        });
    }

    @Override
    public void dismiss() {
        // Clearing the mantle drawable on dismiss releases the animated resource held by the view.
        super.dismiss();
        mMantleView.setDrawable(null);
    }
}
