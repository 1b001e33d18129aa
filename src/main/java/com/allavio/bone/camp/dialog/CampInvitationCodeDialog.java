/*
 * Bottom sheet in which the user types an invitation code to look up a camp. The constructor sets
 * slide-up and slide-down animations, bottom gravity and full width, inflates the layout and wires
 * the close and search buttons. Search checks the field and sends the code to
 * camp/main.html?do=FindCamp, showing a loading view on the current activity while the request
 * runs. On success the dialog closes half a second later; the response body is not read here.
 */
package com.allavio.bone.camp.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.chat.R;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetEditText;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.loading.LoadingHelper;

import java.util.TreeMap;

public class CampInvitationCodeDialog extends Dialog {
    /**
     * Code input: the hint is drawn at size 14 in the default face, and typed text at 18 in bold.
     */
    private final EpetEditText editText;
    public CampInvitationCodeDialog(Context context) {
        super(context);
        super.setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        super.setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setGravity(Gravity.BOTTOM);
        super.setFullScreenWidth(true);
        super.setContentView(R.layout.chat_camp_dialog_invitation_code_layout);
        findViewById(R.id.chat_camp_matching_code_dialog_close).setOnClickListener(view -> dismiss());
        findViewById(R.id.chat_camp_matching_code_dialog_btn).setOnClickListener(this::onClickButtonSearch);
        editText = findViewById(R.id.chat_camp_matching_code_dialog_edit);
        editText.setHintTextSize(14);
        editText.setNormalTextSize(18);
        editText.setHintTypeFace(Typeface.DEFAULT);
        editText.setTextTypeFace(Typeface.DEFAULT_BOLD);
    }

    /**
     * 点击查找
     * @param view 按钮控件
     */
    private void onClickButtonSearch(View view) {
        Editable text = editText.getText();
        // Empty input only shows a toast and sends no request.
        if (text == null || TextUtils.isEmpty(text)) {
            EpetToast.getInstance().show("请输入邀正确的请码~");
            return;
        }
        httpRequestStatusData(text.toString());
    }

    /**
     * 按邀请码查找营地
     * @param invite_code 邀请码
     */
    private void httpRequestStatusData(String invite_code) {
        // A TreeMap keeps keys sorted; here it holds invite_code alone.
        TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("invite_code",invite_code);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String tag) {
                        super.onStart(tag);
                        // The loading view covers AppManager's current activity and is hidden
                        // again in onComplete.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String tag) {
                        super.onComplete(tag);
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String tag, ReponseResultBean response) {
                        // A main-looper handler makes dismiss run on the UI thread whatever thread
                        // onSuccess is called on.
                        final Handler handler = new Handler(Looper.getMainLooper());

                        // 使用Runnable对象来执行延迟任务
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 500 ms after a successful lookup and closes the sheet.
                                dismiss();

                                // 执行后移除回调
                                if(handler != null) {
                                    handler.removeCallbacks(this);
                                }
                            }
                        }, 500); // 延迟时间，这里是500毫秒
                        return false;
                    }

                })
                .setRequestTag("camp/main.html?do=FindCamp")
                .setUrl("camp/main.html?do=FindCamp")
                .setParameters(parameters)
                .builder()
                .httpGet();
    }
}
