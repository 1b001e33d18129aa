/*
 * A translucent activity, styled as a bottom dialog, where the user types a friend's pairing code
 * and searches for it on the server. It reads the extras cp_code, share_object and match_cp_code,
 * which CPInvitationDialog sets when it opens this screen. When match_cp_code is present, the code
 * is filled in and the search runs by itself 300 ms later through a main-looper Handler. onStop
 * and onDestroy clear that handler. The search sends the typed code with httpGet and shows the
 * loading overlay while the request runs.
 */
package com.allavio.pet.life.cp.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.R;

import java.util.TreeMap;

public class CPInvitationByCodeDialog extends BaseMallActivity {
    private EditText friendCodeView;

    @Override
    protected int getLayoutId() {
        return R.layout.pet_life_cp_invitation_by_code_dialog_layout;
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving slides the screen down over the shared 300 ms exit animation, with no enter
        // animation for the screen underneath.
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mHandler is cleared here and in onDestroy; the delayed runnable checks it for null
        // before calling removeCallbacks.
        mHandler = null;
    }

    @Override
    protected void onDestroy() {
        overridePendingTransition(0, R.anim.resource_translate_out_to_bottom_duration_300);
        super.onDestroy();
        mHandler = null;
    }

    private Handler mHandler;

    @Override
    protected void initViews(Bundle res) {
        super.initViews(res);

        final String invitationCode = getIntent().getStringExtra("cp_code");
        final String mShareObject = getIntent().getStringExtra("share_object");
        final String mMatchCode = getIntent().getStringExtra("match_cp_code");

        // friendCodeView is the single source of the code that onClickSearchCode sends, whether it
        // was typed or filled in.
        friendCodeView = findViewById(R.id.pet_life_cp_invitation_code_edit);
        //关闭
        findViewById(R.id.pet_life_cp_invitation_code_dialog_close).setOnClickListener(view -> finish());
        //查询
        findViewById(R.id.pet_life_cp_invitation_code_btn).setOnClickListener(this::onClickSearchCode);

        // 自动输入并查询好友CODE
        if (!TextUtils.isEmpty(mMatchCode)) {
            // A matched code from the caller is prefilled, so the user sees which code is being
            // searched.
            friendCodeView.setText(mMatchCode);

            mHandler = new Handler(Looper.getMainLooper());
            // The automatic search runs 300 ms after initViews and uses the same path as a button
            // tap.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onClickSearchCode(friendCodeView);
                    if (null != mHandler) {
                        // After it fires, the runnable removes itself only if the handler has not
                        // been cleared by onStop or onDestroy.
                        mHandler.removeCallbacks(this);
                    }

                }
            }, 300);
        }
    }


    private void onClickSearchCode(View view) {
        String friendCode = friendCodeView.getText().toString();
        // An empty field shows a toast and sends no request, which also covers an automatic search
        // when the field was cleared.
        if (TextUtils.isEmpty(friendCode)) {
            super.showToast("请输入好友的伴侣码！");
            return;
        }
        //查询好友
        final TreeMap<String, Object> map = new TreeMap<>();
        // The only parameter is cp_code, taken from the text field and not from the cp_code intent
        // extra.
        map.put("cp_code", friendCode);
        new HttpRequest.Builder(getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String res) {
                        super.onStart(res);
                        CPInvitationByCodeDialog.super.showLoading();
                    }

                    @Override
                    public void onComplete(String res) {
                        super.onComplete(res);
                        CPInvitationByCodeDialog.super.dismissLoading();
                    }

                    // onSuccess does no work of its own here.
                    @Override
                    public boolean onSuccess(String res, ReponseResultBean result) {
                        return false;
                    }
                })
                .setRequestTag("cp/main.html?do=SearchCp")
                .setParameters(map)
                .setUrl("cp/main.html?do=SearchCp")
                .builder()
                .httpGet();
    }


    @Override
    public boolean isTranslucentBackGround() {
        // The background is translucent so the calling screen shows through behind this
        // dialog-styled activity.
        return true;
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
