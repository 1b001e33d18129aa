/*
 * A bottom-sliding dialog that asks the user to end a CP pairing. bindBean fills two round avatars
 * and the rich-text content, and it stores the two pet ids that the request needs. The sure button
 * sends those ids to the removeCp endpoint. Only a successful reply dismisses the dialog and then
 * calls the sure listener. The cancel button just closes the dialog, and the listener is not
 * called. bindBean must run before the sure button is tapped, or mPetId and mCPPetId are still
 * null when the request is built.
 */
package com.allavio.pet.life.cp.dialog;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.mall.common.widget.mixtxt.MixTextView;
import com.allavio.pet.life.R;
import com.allavio.widget.image.transformation.CircleTransformation;

import java.util.TreeMap;

public class CPBreakUpDialog extends Dialog {
    private final EpetImageView photoView1;
    private final EpetImageView photoView2;
    private final MixTextView contentView;
    private final EpetTextView buttonSure;

    public CPBreakUpDialog(Context context) {
        super(context);
        // The dialog slides up from the bottom on show and slides back down on dismiss.
        setShowAnimation(AnimHelper.getAnimationBottomSlideUp());
        setDismissAnimation(AnimHelper.getAnimationUpSlideBottom());
        super.setContentView(R.layout.pet_life_cp_break_up_dialog_layout);
        final EpetTextView titleView = findViewById(R.id.pet_life_cp_break_up_dialog_title);

        photoView1 = findViewById(R.id.pet_life_cp_break_up_dialog_photo_1);
        // CenterCrop runs first so the picture fills the square, and the circle transformation
        // then clips it to a round avatar.
        photoView1.configTransformations(new CenterCrop(), new CircleTransformation());

        photoView2 = findViewById(R.id.pet_life_cp_break_up_dialog_photo_2);
        photoView2.configTransformations(new CenterCrop(), new CircleTransformation());

        contentView = findViewById(R.id.pet_life_cp_break_up_dialog_center);
        buttonSure = findViewById(R.id.pet_life_cp_break_up_dialog_button_sure);

        //取消
        findViewById(R.id.pet_life_cp_break_up_dialog_button_cancel).setOnClickListener(view -> super.dismiss());
        //确认
        buttonSure.setOnClickListener(view -> httpPostBreakUp());
    }

    /**
     * This listener is called only after the server reports success, and it receives buttonSure as
     * the clicked view.
     */
    private OnButtonClickListener onSureClickListener;

    public void setOnSureClickListener(OnButtonClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    private String mPetId;
    private String mCPPetId;

    /**
     * Caches pid and cp_pid for httpPostBreakUp and pushes the avatars and the JSONArray content
     * straight into the views.
     */
    public void bindBean(IBreakUpBean bean) {
        this.mPetId = bean.getPid();
        this.mCPPetId = bean.getCpPid();
        photoView1.setImageUrl(bean.getAvatar1());
        photoView2.setImageUrl(bean.getAvatar2());
        contentView.setText(bean.getContent());
    }


    /**
     * Sends pid and cp_pid through HttpRequest.httpGet to cp/main.html?do=removeCp, tied to the
     * application-wide RxLifecycle rather than an activity's.
     */
    public void httpPostBreakUp() {
        final TreeMap<String, Object> map = new TreeMap<>();
        map.put("pid", mPetId);
        map.put("cp_pid", mCPPetId);
        new HttpRequest.Builder(BaseApplication.getRxLifecycle())
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String res) {
                        super.onStart(res);
                        // The dialog holds no activity of its own, so the loading overlay is shown
                        // on whatever activity AppManager reports as current.
                        LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
                    }

                    @Override
                    public void onComplete(String res) {
                        super.onComplete(res);
                        // onComplete hides the loading overlay that onStart showed.
                        LoadingHelper.newInstance().dismiss();
                    }

                    @Override
                    public boolean onSuccess(String res, ReponseResultBean result) {
                        // A success reply is the only path that closes the dialog after sure is
                        // tapped.
                        handledBreakUpSucceed();
                        return false;
                    }
                })
                .setRequestTag("cp/main.html?do=removeCp")
                .setParameters(map)
                .setUrl("cp/main.html?do=removeCp")
                .builder()
                .httpGet();
    }


    private void handledBreakUpSucceed() {
        // The dialog is dismissed before the listener runs, so the listener sees an already-closed
        // dialog.
        super.dismiss();

        if (this.onSureClickListener != null) {
            this.onSureClickListener.clickButton(this, buttonSure);
        }
    }

    /**
     * IBreakUpBean is the data contract for bindBean: two avatar URLs, MixTextView content as a
     * JSONArray, and the two pet ids sent to the server.
     */
    public interface IBreakUpBean {
        String getAvatar1();

        String getAvatar2();

        JSONArray getContent();

        String getPid();

        String getCpPid();
    }
}
