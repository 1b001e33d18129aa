/*
 * Tangram cell that parses a post header from its JSON into a CircleTemplate1000Bean and binds it
 * to CircleTemplateView1000: user, right icon, bubble, time, icons and an optional click target.
 * Long-pressing another user's photo fetches relationship permissions and shows a popup, and each
 * popup choice leads to a confirm dialog that posts a privacy change. Tapping the bubble posts a
 * bubble request and, on success, notifies the view and drops the bubble from the bean. One lazily
 * created CircleModel serves all three requests, and the view reference is cleared on unbind so
 * late callbacks skip it.
 */
package com.allavio.mall.content.circle.bean.template;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.content.circle.bean.LookDataBean;
import com.allavio.mall.content.circle.bean.template.CT1000.CircleTemplate1000Bean;
import com.allavio.mall.content.circle.mvp.CircleModel;
import com.allavio.mall.content.circle.view.CircleTemplateView1000;
import com.allavio.mall.content.widget.dialog.CirclePhotoPermissionDialog;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

public class CircleTemplate1000Cell extends BaseCell<CircleTemplateView1000> {
    private String templateId;
    private String pageName;
    /**
     * Server-supplied request time. On the first bind it is subtracted from the current
     * millisecond clock to get recommendTime.
     */
    private long requestDataTime;
    /**
     * A value of -1 means the elapsed time has not been measured yet. It is set once on the first
     * bind and kept for later rebinds, so the shown time does not shift when the view is recycled.
     * For example, a request_data_time of 5000 and a clock of 8000 give 3000.
     */
    private long recommendTime = -1;
    private CircleTemplate1000Bean template1000Bean;
    private CircleModel circleModel;
    /**
     * The currently bound view, or null after unbindView. Request callbacks check it before
     * touching the UI.
     */
    private CircleTemplateView1000 templateView1000;

    @Override
    public void parseWith(@NonNull org.json.JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateId = data.optString("id");
        pageName = data.optString("page_name");
        requestDataTime = data.optLong("request_data_time");
        template1000Bean = new CircleTemplate1000Bean();
        template1000Bean.parse(data, pageName);
    }

    @Override
    public void bindView(@NonNull CircleTemplateView1000 view) {
        super.bindView(view);
        templateView1000 = view;
        if (recommendTime == -1) {
            recommendTime = System.currentTimeMillis() - requestDataTime;
        }
        view.setPadding(0, 12);
        if (template1000Bean != null) {
            view.setUserBean(template1000Bean.getUserBean());
            view.bindRightIcon(template1000Bean.getRightIcon());
            view.bindBubbleData(template1000Bean.getBubbleStyleType(), template1000Bean.getSmellBubble());
            // The second argument is true only when the show time type is the string "1".
            view.showTime(template1000Bean.getTime(), "1".equals(template1000Bean.getShowTimeType()), recommendTime);
            view.setOnPhotoLongClickListener(longClickPhotoListener);
            view.setOnClickBubbleListener(this::onClickBubble);
            view.bindIcon(template1000Bean.getIcon1Beans(), template1000Bean.getIcon2Beans());
            // The whole view gets a click listener only when the bean carries a non-empty target.
            if (!template1000Bean.isEmptyTarget()) {
                view.setOnClickListener(new TargetOnclickListener(template1000Bean.getTargetBean()));
            }
        }
    }

    @Override
    public void unbindView(@NonNull CircleTemplateView1000 view) {
        super.unbindView(view);
        templateView1000 = null;
    }

    private final View.OnLongClickListener longClickPhotoListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // A long press on the user's own post does nothing and returns false, so the event is
            // not consumed.
            if (!template1000Bean.getUserBean().isSelf()) {
                if (circleModel == null) {
                    circleModel = new CircleModel();
                }
                circleModel.httpRequestCirclePermission(template1000Bean.getUserBean().getUid(), null, new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(String url, ReponseResultBean bean) {
                        JSONObject dataJson = JSON.parseObject(bean.getData());
                        template1000Bean.lookDataBean.parse(dataJson);
                        showCirclePermissionDialog(view.getContext(), view, template1000Bean.lookDataBean);
                        return false;
                    }
                });
                // Returns true at once, before the response arrives, so the long press counts as
                // handled. The dialog appears later from the callback.
                return true;
            }
            return false;
        }
    };

    private void showCirclePermissionDialog(Context context, View target, LookDataBean lookDataBean) {
        // The flags are read once when the popup opens. The confirm dialogs use these captured
        // values even if lookDataBean changes afterwards.
        final boolean talookme = lookDataBean.isCanViewTa();
        final boolean melookta = lookDataBean.isCanViewMe();
        final CirclePhotoPermissionDialog popupWindow = new CirclePhotoPermissionDialog(context);
        popupWindow.setCanViewTa(talookme);
        popupWindow.setCanViewMe(melookta);
        popupWindow.setOnClickTaListener(view -> {
            popupWindow.dismiss();
            EpetDialog.showCirclePermissionDialog(view.getContext(), "TA", talookme, (builder, view1) -> {
                // Confirming the TA choice sends the privacy value not_look for the related user.
                httpSettingPrivacy(lookDataBean.relationUid, "not_look", "TA");
                return true;
            });
        });
        popupWindow.setOnClickMeListener(view-> {
            popupWindow.dismiss();
            EpetDialog.showCirclePermissionDialog(view.getContext(), "ME", melookta, (builder, view1) -> {
                // Confirming the ME choice sends cannot_look for the same related user.
                httpSettingPrivacy(lookDataBean.relationUid, "cannot_look", "ME");
                return true;
            });
        });
        popupWindow.showPopupWindow(target);
    }

    private void httpSettingPrivacy(String uid, String privacy, String type) {
        if (circleModel == null) {
            circleModel = new CircleModel();
        }
        circleModel.httpSettingPrivate(uid, privacy, BaseApplication.getMainRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                if (template1000Bean != null) {
                    // The response data is parsed back into lookDataBean so the stored permissions
                    // match the server's reply.
                    template1000Bean.lookDataBean.parse(bean.getData());
                }
                return false;
            }
        });
    }

    private void onClickBubble(View view) {
        if (circleModel == null) {
            circleModel = new CircleModel();
        }
        JSONObject bubble = template1000Bean.getSmellBubble();
        // The request is sent only when a bubble exists and the clicked view is visible.
        if (bubble != null && view.getVisibility() == View.VISIBLE) {
            circleModel.httpGetBubble(bubble, BaseApplication.getMainRxLifecycle(), new HttpRequestCallBack() {
                @Override
                public boolean onSuccess(String url, ReponseResultBean bean) {
                    if (templateView1000 != null) {
                        templateView1000.bubblePickSucceed();
                    }
                    if (template1000Bean != null) {
                        // Clearing the bubble keeps a later rebind from showing it again.
                        template1000Bean.setSmellBubble(null);
                    }
                    return false;
                }
            });
        }
    }
}
