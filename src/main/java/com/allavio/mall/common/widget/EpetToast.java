/*
 * Shows custom toasts from any thread through one shared instance: a plain message toast, a
 * like-count toast and a bubble toast built from a JSON array. Each call posts its work to the
 * main thread, falls back to the application context when given null, inflates its layout and
 * shows a new Toast. Plain messages replace the previous plain toast, while the other two kinds
 * share a second field that is never cancelled.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.allavio.base.library.android.MainThread;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.util.util.DrawableUtils;
import com.allavio.util.util.ScreenUtils;

public class EpetToast {
    private volatile static EpetToast instances;//单例模式（双重校验锁）
    //保存的toast提示语控件
    private Toast mCommendToast;
    private Toast mToast;

    //获取唯一静态实例对象的方法
    public static EpetToast getInstance() {
        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (instances == null) {
            synchronized (EpetToast.class) {
                if (instances == null) {
                    instances = new EpetToast();
                }
            }
        }
        return instances;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private EpetToast() {
    }


    public void show(String message) {
        show(null, message);
    }

    /**
     * 展示ToastMessage的方法
     *
     * @param context 上下文对象(为了实现可以传入null)
     * @param message 展示的内容
     */
    public void show(Context context, String message) {
        // A short toast at the bottom of the screen, raised by a 300-pixel offset.
        showToast(context, message, Toast.LENGTH_SHORT, Gravity.BOTTOM, 0, 300);
    }

    public void showLong(String message) {
        showLong(null, message);
    }

    public void showLong(Context context, String message) {
        showToast(context, message, Toast.LENGTH_LONG, Gravity.BOTTOM, 0, 300);
    }

    protected final void showToast(final Context context, final String message, final int duration, final int gravity, final int xOffset, final int yOffset) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Toasts are created and shown on the main thread, so callers may be on any thread.
        MainThread.runOnUiThread(() -> {
            Context mContext = context;
            if (mContext == null) {
                mContext = BaseApplication.getContext();
            } else {
                // The application context is used even when one is passed in, so the toast never
                // holds the caller's context.
                mContext = context.getApplicationContext();
            }
            //首先取消最近的显示toast
            if (mCommendToast != null) {
                // Cancelling first means rapid calls show only the latest message instead of
                // queuing them.
                mCommendToast.cancel();
            }
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View commentView = inflater.inflate(R.layout.common_toast_common_layout, null);
            TextView contentView = commentView.findViewById(R.id.common_toast_content_view);
            contentView.setText(message);
            mCommendToast = new Toast(mContext);
            mCommendToast.setView(commentView);
            mCommendToast.setDuration(duration);
            mCommendToast.setGravity(gravity, xOffset, yOffset);
            mCommendToast.show();
        });
    }

    /**
     * 展示点赞的提示语
     */
    public void showLikeMessage(Context context, String addLikeNum, String totalLikeNum) {
        MainThread.runOnUiThread(() -> {
            Context mContext = context;
            if (mContext == null) {
                mContext = BaseApplication.getContext();
            } else {
                mContext = context.getApplicationContext();
            }
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View commentView = inflater.inflate(R.layout.common_toast_like_layout, null);
            commentView.setBackground(DrawableUtils.createDrawable("#FFE3EA", ScreenUtils.dip2px(mContext,50)));
            TextView tvAddLike = commentView.findViewById(R.id.common_toast_like_add_num);
            TextView tvTotalLike = commentView.findViewById(R.id.common_toast_like_total_num);

            // For example, an addLikeNum of 3 is shown as +3 beside the total.
            tvAddLike.setText(String.format("+%s", addLikeNum));
            tvTotalLike.setText(totalLikeNum);

            // Stored in mToast, which no method here cancels, so like and bubble toasts can queue
            // behind each other.
            mToast = new Toast(mContext);
            mToast.setView(commentView);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.BOTTOM, 0, 200);
            mToast.show();
        });
    }

    public void showPickBubbleMessage(final Context context, final JSONArray textArray) {
        MainThread.runOnUiThread(() -> {
            Context mContext = context;
            if (mContext == null) {
                mContext = BaseApplication.getContext();
            } else {
                mContext = context.getApplicationContext();
            }
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View commentView = inflater.inflate(R.layout.common_toast_pick_bubble_layout, null);
            commentView.setBackground(DrawableUtils.createDrawable("#FFF9E5", ScreenUtils.dip2px(mContext,50)));
            MixTextView tvAddLike = commentView.findViewById(R.id.common_toast_pick_bubble_num);
            tvAddLike.setText(textArray);
            mToast = new Toast(mContext);
            mToast.setView(commentView);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.BOTTOM, 0, 200);
            mToast.show();
        });
    }
}
