/*
 * Non-cancellable matching dialog that spins a front image over a WebP background and shows a
 * title, a subtitle and, after a delay, random labels from a JSON object. show(data) ignores empty
 * data, then shows the dialog, starts an endless two-second rotation, fills the texts and parses
 * tags into strings, binding them half a second later on the main thread. dismiss undoes this: it
 * destroys the label view, cancels the rotation and drops pending handler posts. Back presses and
 * outside touches do not close it, so the caller closes it, for example from the button listener.
 */
package com.allavio.bone.camp.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.RandomLabelView;

import java.util.List;

public class CampMatchingDialog extends Dialog {
    public final EpetTextView titleView;
    public final EpetTextView subTitleView;
    public final EpetImageView loadingBgView;
    public final EpetImageView loadingFrontView;
    public final EpetTextView buttonView;
    public final RandomLabelView mMatchingView;
    /**
     * Kept between calls: when a later data object has no tags, the labels from the previous show
     * are bound again.
     */
    private List<String> mLabels;
    /**
     * Created anew on each show that has labels and set to null by dismiss.
     */
    private Handler mHandler;
    private ObjectAnimator mAnimator;

    public CampMatchingDialog(Context context) {
        super(context);
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        super.setContentView(R.layout.chat_camp_dialog_matching_layout);
        titleView = findViewById(R.id.chat_camp_dialog_matching_title);
        subTitleView = findViewById(R.id.chat_camp_dialog_matching_sub_title);
        loadingBgView = findViewById(R.id.chat_camp_dialog_matching__bg);
        loadingFrontView = findViewById(R.id.chat_camp_dialog_matching__front);
        buttonView = findViewById(R.id.chat_camp_dialog_matching_button);
        mMatchingView = findViewById(R.id.chat_camp_dialog_matching_random_match);
        // Labels are drawn in an opaque grey given as ARGB hex.
        mMatchingView.setItemTextColor(Color.parseColor("#FF666666"));
    }

    public void setOnClickCancelListener(View.OnClickListener listener) {
        if (null != buttonView) {
            buttonView.setOnClickListener(listener);
        }
    }

    public void show(JSONObject data) {
        // Empty or null data returns before super.show, so the dialog does not appear at all.
        if (JSONHelper.isEmpty(data)) {
            return;
        }
        super.show();
        loadingBgView.loadWebpRes(R.drawable.chat_camp_loading_background, null);
        final ObjectAnimator animator = EpetAnimator.rotate(loadingFrontView, 0, 360f, 2000, ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        mAnimator = animator;
        titleView.setText(data.getString("title"));
        subTitleView.setText(data.getString("sub_title"));
        JSONArray tags = data.getJSONArray("tags");
        if (!JSONHelper.isEmpty(tags)) {
            // tags goes back to a JSON string and is parsed as a String list, e.g. ["a","b"] gives
            // two labels.
            mLabels = JSON.parseArray(tags.toJSONString(), String.class);
        }

        if (mLabels == null || mLabels.isEmpty()) {
            return;
        }
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(() -> {
            mMatchingView.bindData(mLabels);
        }, 500);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every step is null-checked; removeCallbacksAndMessages(null) drops the label binding if
        // dismiss comes within the 500 ms.
        if (null != mMatchingView)
            mMatchingView.onDestroy();
        if (null != loadingFrontView) {
            loadingFrontView.clearAnimation();
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }
}
