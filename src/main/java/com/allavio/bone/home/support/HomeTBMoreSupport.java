/*
 * Builds the "more" popup menu of a personal home page from a PersonMainTopModel. onClick picks
 * the owner's menu or the visitor's menu by isSelf. Each menu's listener maps the item string the
 * dialog reports to publishing, adding a pet, sharing, privacy switches, blacklisting or
 * reporting. The visitor menu needs lookDataBean for its initial switch states, and sharing and
 * reporting read userBean from the same model.
 */
package com.allavio.bone.home.support;

import android.text.TextUtils;
import android.view.View;

import com.allavio.base.library.android.AppManager;
import com.allavio.bone.home.dialog.PHMoreMenuMeDialog;
import com.allavio.bone.home.dialog.PHMoreMenuTaDialog;
import com.allavio.bone.home.mvp.PersonMainTopModel;
import com.allavio.mall.common.android.bean.ReportBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.dialog.ReportDialog;
import com.popup.basepopup.BasePopupWindow;

/**
 * 思路：点击更多时的处理
 */
public class HomeTBMoreSupport {
    private final PersonMainTopModel personMainTopModel;

    public HomeTBMoreSupport(PersonMainTopModel personMainTopModel) {
        this.personMainTopModel = personMainTopModel;
    }

    public void onClick(View view) {
        // Without a model, no menu is shown.
        if (null == personMainTopModel) return;
        if (personMainTopModel.isSelf) {
            showMoreMenuMe(view);
        } else {
            showMoreMenuTA(view);
        }
    }

    public final void showMoreMenuMe(View view) {
        PHMoreMenuMeDialog dialog = new PHMoreMenuMeDialog(view.getContext());
        // The strings must match those the dialog reports; any unmatched string does nothing.
        dialog.setOnPHMoreMenuListener((basePopupWindow, popupView, itemData) -> {
            if ("publish".equals(itemData)) {
                onClickPublish(basePopupWindow, view);
            } else if ("add_pet".equals(itemData)) {
                EpetRouter.goAddPet(view.getContext(),"");

            } else if ("share".equals(itemData)) {
                // The owner's share uses the same method as the visitor's, so it is also sent with
                // the "ta_person_home" source.
                onClickMoreMenuTAShare(basePopupWindow, view);
            }
        });
        dialog.showPopupWindow(view);
    }

    public final void showMoreMenuTA(View view) {
        // Without lookDataBean the visitor menu is not shown at all.
        if (personMainTopModel.lookDataBean == null) return;
        PHMoreMenuTaDialog dialog = new PHMoreMenuTaDialog(view.getContext());
        // The switch states are set before the listener is attached and the popup is shown.
        dialog.setCanViewTa(personMainTopModel.lookDataBean.isCanViewTa());
        dialog.setCanViewMe(personMainTopModel.lookDataBean.isCanViewMe());
        dialog.setBackListNameView(personMainTopModel.lookDataBean.isBackList());
        dialog.setOnPHMoreMenuListener((basePopupWindow, popupView, itemData) -> {
            if ("share".equals(itemData)) {
                onClickMoreMenuTAShare(basePopupWindow, view);
            } else if ("not_look".equals(itemData)) {//我不看他
                onClickMoreMenuPrivacy(basePopupWindow, view, "not_look");
            } else if ("cannot_look".equals(itemData)) {// 他不看我
                onClickMoreMenuPrivacy(basePopupWindow, view, "cannot_look");
            } else if ("black_list".equals(itemData)) {// 拉黑TA
                // If the user is already blacklisted, the request goes straight through. Adding to
                // the blacklist first opens a confirm dialog whose callback makes the same call.
                if (personMainTopModel.lookDataBean.isBackList()) {
                    onClickMoreMenuPrivacy(basePopupWindow, view, "black_list");
                } else {
                    EpetDialog.showConfirmDialog(view.getContext(), "","拉黑后你将不会再收到TA的私聊消息，确定拉黑TA吗？","","取消", "确定", null, (builderInterface, dialogView) -> {
                        onClickMoreMenuPrivacy(basePopupWindow, view, "black_list");
                        return true;
                    });
                }
            } else if ("report".equals(itemData)) {
                // Reporting needs userBean, and showReportDialog also drops an empty uid.
                if (null != personMainTopModel && null != personMainTopModel.userBean) {
                    showReportDialog(personMainTopModel.userBean.getUid());
                }
            }
        });
        dialog.showPopupWindow(view);
    }


    /**
     * 给TA的分享
     *
     * @param basePopupWindow
     * @param view
     */
    public final void onClickMoreMenuTAShare(BasePopupWindow basePopupWindow, View view) {
        // userBean must be non-null here; the share object string is passed on as it is.
        final String shareObject = personMainTopModel.userBean.getShareObject();
        EpetRouter.goShareByShareObject(view.getContext(), shareObject, "ta_person_home");
    }


    public void onClickMoreMenuPrivacy(BasePopupWindow basePopupWindow, View view, String itemData) {

    }

    public void onClickPublish(BasePopupWindow basePopupWindow, View view) {
        // Users without a pet get a toast and the add-pet page instead of the publish page.
        if (!AccountServiceImpl.getInstance().isHasPet(view.getContext())) {
            EpetToast.getInstance().show("请先创建宝贝档案 ~");
            EpetRouter.goAddPet(view.getContext(),"");
        } else {
            EpetRouter.goPublishCircle(view.getContext(),"circle");
        }
    }


    private void showReportDialog(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        ReportBean reportBean = new ReportBean();
        reportBean.setType("member");
        reportBean.setRelationId(uid);
        // The dialog is built on AppManager's current activity, not on the view's context, and
        // reports type "member" with the uid as relation id.
        ReportDialog reportDialog = new ReportDialog(AppManager.newInstance().currentActivity());
        reportDialog.bindBean(reportBean);
        reportDialog.show();
    }
}
