/*
 * Collects the app's dialog entry points as static methods, so a caller can show a loading
 * indicator, message, confirm, list, input, address or custom dialog with one call. Most methods
 * chain a library builder from newInstance(): they set title, mode, gravity, width, buttons and
 * content, then call onCreate(context) and show() last. Others construct a dialog class, bind a
 * bean and show it, and a few pass the work to EpetRouter instead of building a dialog. Shorter
 * overloads fill in defaults from string resources or fixed values and delegate to fuller ones.
 * EpetDialog itself keeps no fields.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.allavio.android.app.dialog.ConfirmDialogIconBuilder;
import com.allavio.android.app.dialog.ConfirmDialogStyleMessageIconBuilder;
import com.allavio.android.app.dialog.InputDialogBuilder;
import com.allavio.android.app.dialog.InputIconOnlyLineDialogBuilder;
import com.allavio.android.app.dialog.ListDialogBuilder;
import com.allavio.android.app.dialog.MessageDialogBuilder;
import com.allavio.android.app.dialog.builder.ActionBuilder;
import com.allavio.android.app.dialog.builder.HeadBuilder;
import com.allavio.android.app.dialog.core.interfase.OnButtonClickListener;
import com.allavio.android.app.dialog.core.interfase.OnDialogButtonClickListener;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.base.resources.R;
import com.allavio.mall.common.android.adapter.AddFriendsAdapter;
import com.allavio.mall.common.android.bean.AddFriendsItemBean;
import com.allavio.mall.common.android.bean.ChatMoreBean;
import com.allavio.mall.common.android.bean.MediaMenuBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.addressdialog.AddressDialogBuilder;
import com.allavio.mall.common.widget.customer.MasterBean;
import com.allavio.mall.common.widget.customer.PetMasterDialog;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.widget.dialog.AccusationDialog;
import com.allavio.mall.common.widget.dialog.ApplyPermissionTipsDialog;
import com.allavio.mall.common.widget.dialog.BottomListDialog;
import com.allavio.mall.common.widget.dialog.DungBagParticipateCompetitionDialog;
import com.allavio.mall.common.widget.dialog.EpetPriceMessageDialog;
import com.allavio.mall.common.widget.dialog.ImageTextDialog;
import com.allavio.mall.common.widget.dialog.ImageTextMixDialog;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * describe : 通用弹窗类
 */
public class EpetDialog {
    /**
     * loading dialog
     */
    public static void showLoading(Context context, String message) {
        // Both showLoading overloads and dismissLoading go through LoadingHelper.newInstance();
        // this overload also passes the caller's message text.
        LoadingHelper.newInstance().show(context, message);
    }
    public static void showLoading(Context context) {
        LoadingHelper.newInstance().show(context);
    }
    public static void dismissLoading() {
        LoadingHelper.newInstance().dismiss();
    }
    /**
     * message dialog
     */
    public static void showMessageDialog(Context context, String title, String message, String subMessage, OnDialogButtonClickListener positiveListener) {
        // Uses the resource_sure string as the only button label and forwards to the overload that
        // takes an explicit positive text.
        showMessageDialog(context, title, message, subMessage, context.getResources().getString(R.string.resource_sure), positiveListener);
    }
    public static void showMessageDialog(Context context, String title, CharSequence message, CharSequence subMessage,String positiveText, OnDialogButtonClickListener positiveListener) {
        // Mode 1 is paired here with a positive button only; the title comes from a HeadBuilder,
        // and the dialog is centred and not stretched to full screen width.
        MessageDialogBuilder
                .newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle(title))
                .setDialogMode(1)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setPositiveName(positiveText).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .setSubMessage(subMessage)
                .onCreate(context)
                .show();
    }

    /**
     * Differs from the previous overload in three ways: the title is a CharSequence, the caller
     * chooses the text gravity, and the sub-title line height is fixed at 17.
     */
    public static void showMessageDialog(Context context, CharSequence title, CharSequence message, CharSequence subMessage, int textGravity, String positiveText, OnDialogButtonClickListener positiveListener) {
        MessageDialogBuilder
                .newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle(title))
                .setDialogMode(1)
                .setGravity(Gravity.CENTER)
                .setTextGravity(textGravity)
                .setSubTitleLineHeight(17)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setPositiveName(positiveText).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .setSubMessage(subMessage)
                .onCreate(context)
                .show();
    }

    /**
     * Has no title, because the title builder is null, and no sub message; only the message and a
     * single positive button are shown.
     */
    public static void showMessageDialog(Context context, String message, String positiveText, OnDialogButtonClickListener positiveListener) {
        MessageDialogBuilder
                .newInstance()
                .setTitleBuilder(null)
                .setDialogMode(1)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setPositiveName(positiveText).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .onCreate(context)
                .show();
    }

    /**
     * confirm dialog
     */
    public static void showConfirmDialog(Context context,String title, String message, String subMessage, String negativeText, String positiveText, OnDialogButtonClickListener negativeListener, OnDialogButtonClickListener positiveListener) {
        // Passes false for textMessageLayerLeft, so the message text is centred.
        showConfirmDialog(context,title,message,subMessage,false,negativeText,positiveText,negativeListener,positiveListener);
    }

    public static void showConfirmDialog(Context context,String title, String message, String subMessage, boolean textMessageLayerLeft, String negativeText, String positiveText, OnDialogButtonClickListener negativeListener, OnDialogButtonClickListener positiveListener) {
        // Mode 2 is paired with both a negative and a positive button; the title's separator line
        // is hidden, and a true textMessageLayerLeft makes the text gravity LEFT instead of
        // CENTER.
        MessageDialogBuilder
                .newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle(title).setVisibilityLine(false))
                .setDialogMode(2)
                .setGravity(Gravity.CENTER)
                .setTextGravity(textMessageLayerLeft?Gravity.LEFT:Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setNegativeName(negativeText).setNegativeButtonListener(negativeListener).setPositiveName(positiveText).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .setSubMessage(subMessage)
                .onCreate(context)
                .show();
    }

    public static void showConfirmDialogIcon(Context context,String message, OnDialogButtonClickListener positiveListener) {
        // Sends an empty sub message and a null negative listener, so only the positive click
        // reaches caller code.
        showConfirmDialogIcon(context,message,"",null,positiveListener);
    }

    public static void showConfirmDialogIcon(Context context,String message, String subMessage, OnDialogButtonClickListener negativeListener, OnDialogButtonClickListener positiveListener) {
        // Delegates with centred text, because textMessageLayerLeft is false.
        showConfirmMessageDialogIcon(context,message,subMessage,false,negativeListener,positiveListener);
    }

    public static void showConfirmMessageDialogIcon(Context context, String message, String subMessage, boolean textMessageLayerLeft, OnDialogButtonClickListener negativeListener, OnDialogButtonClickListener positiveListener) {
        // No button names are set on the ActionBuilder, so the labels are whatever
        // ConfirmDialogIconBuilder gives by default; only the listeners come from the caller.
        ConfirmDialogIconBuilder
                .newInstance()
                .setTitleBuilder(null)
                .setDialogMode(2)
                .setGravity(Gravity.CENTER)
                .setTextGravity(textMessageLayerLeft?Gravity.LEFT:Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setNegativeButtonListener(negativeListener).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .setSubMessage(subMessage)
                .onCreate(context)
                .show();
    }
    /**
     * Same icon confirm layout with a caller-supplied tip icon resource; text gravity is not set,
     * so it stays at the builder's default.
     */
    public static void showConfirmDialogIcon(Context context,String message, String subMessage, int imageResourceId, OnDialogButtonClickListener negativeListener, OnDialogButtonClickListener positiveListener){
                ConfirmDialogIconBuilder
                .newInstance()
                .setTitleBuilder(null)
                .setDialogMode(2)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setTipIcon(imageResourceId)
                .setButtonBuilder(new ActionBuilder().setNegativeButtonListener(negativeListener).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .setSubMessage(subMessage)
                .onCreate(context)
                .show();
    }
    public static void showImageTextDialog(Context context, ImageTextDialog.Bean bean) {
        // Returns without showing anything when the bean is null or its image is null or empty.
        if(null == bean || null == bean.getImage() || bean.getImage().isEmpty()) {
            return ;
        }
        ImageTextDialog dialog = new ImageTextDialog(context);
        dialog.bindBean(bean);
        dialog.show();
    }
    public static void showImageTextMixDialog(Context context, ImageTextMixDialog.Bean bean) {
        // There is no null check here, so bean must be non-null; its theme is read first to
        // construct the dialog, and the bean is bound afterwards.
        ImageTextMixDialog dialog = new ImageTextMixDialog(context,bean.getTheme());
        dialog.bindBean(bean);
        dialog.show();
    }
    public static void showPriceMessageDialog(Context context, String title, String price, String message, OnButtonClickListener clickListener) {
        // Title, price and message are bound before the click listener is attached and the dialog
        // is shown.
        EpetPriceMessageDialog dialog = new EpetPriceMessageDialog(context);
        dialog.bindBean(title,price,message);
        dialog.setOnClickButtonListener(clickListener);
        dialog.show();
    }
    public static void showListDialog(Context context, String title, int dialogMode, BaseAdapter adapter, ListDialogBuilder.OnItemClickListener itemClickListener, ActionBuilder buttonBuilder) {
        // The caller chooses the dialog mode and supplies the whole ActionBuilder, so the buttons
        // are entirely theirs.
        ListDialogBuilder
                .newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle(title))
                .setDialogMode(dialogMode)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(buttonBuilder)
                .setAdapter(adapter)
                .setOnItemClickListener(itemClickListener)
                .onCreate(context)
                .show();
    }


    public static void showListDialog(Context context, int dialogMode, BaseAdapter adapter,int padding, ListDialogBuilder.OnItemClickListener itemClickListener) {
        // The padding value is converted from dp to pixels only for the first argument, and
        // setPaddingBottom receives it unconverted; the other three sides are 1. The list divider
        // is turned off and there is no title.
        ListDialogBuilder
                .newInstance()
                .setPadding(ScreenUtils.dip2px(context,padding),1,1,1)
                .setPaddingBottom(padding)
                .setDialogMode(dialogMode)
                .setDivider(false)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setAdapter(adapter)
                .setOnItemClickListener(itemClickListener)
                .onCreate(context)
                .show();
    }
    /**
     * B is bound to BottomListDialog.IBean, so any list of beans that implement it can be passed;
     * the items and click listener are bound together before show.
     */
    public static <B extends BottomListDialog.IBean> void showBottomListDialog(Context context, List<B> dataCollection, BottomListDialog.OnDialogItemClickListener itemClickListener) {
        BottomListDialog dialog = new BottomListDialog(context);
        dialog.bindData(dataCollection,itemClickListener);
        dialog.show();
    }
    /**
     * input dialog
     */
    public static void showInputDialog(Context context,String title, String defaultText, String hint, int editInputType, OnDialogButtonClickListener negativeListener,OnDialogButtonClickListener positiveListener){
        // Fills the cancel and confirm labels from the resource_cancel and resource_sure strings,
        // then delegates.
        showInputDialog(context,title,defaultText,hint,editInputType,context.getResources().getString(R.string.resource_cancel),context.getResources().getString(R.string.resource_sure),negativeListener,positiveListener);
    }

    public static void showInputDialog(Context context,String title, String defaultText, String hint, int editInputType, String cancelText, String sureText, OnDialogButtonClickListener negativeListener,OnDialogButtonClickListener positiveListener) {
        // editInputType is passed straight to the builder; defaultText pre-fills the field and
        // hint shows when the field is empty.
        InputDialogBuilder
                .newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle(title))
                .setDialogMode(2)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setNegativeName(cancelText).setNegativeButtonListener(negativeListener).setPositiveName(sureText).setPositiveButtonListener(positiveListener))
                .setHint(hint)
                .setDefaultText(defaultText)
                .setEditInputType(editInputType)
                .onCreate(context)
                .show();
    }
    public static void showInputIconDialog(Context context,int paddingTop, String defaultText, String hint, int iconId,int editInputBackgroundResourceId, int editInputType, String cancelText, String sureText, OnDialogButtonClickListener negativeListener,OnDialogButtonClickListener positiveListener) {
        // Uses mode 1, yet still sets both negative and positive names and listeners; paddingTop,
        // the input background resource and the icon id are passed through unchanged.
        InputIconOnlyLineDialogBuilder
                .newInstance()
                .setPaddingTop(paddingTop)
                .setInputBackgroundResource(editInputBackgroundResourceId)
                .setIcon(iconId)
                .setDialogMode(1)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setButtonBuilder(new ActionBuilder().setNegativeName(cancelText).setNegativeButtonListener(negativeListener).setPositiveName(sureText).setPositiveButtonListener(positiveListener))
                .setHint(hint)
                .setDefaultText(defaultText)
                .setEditInputType(editInputType)
                .onCreate(context)
                .show();
    }


    public static void showAddressDialog(Context context, AddressDialogBuilder.OnAddressSelectViewListener selectViewListener){
        // Bottom-aligned and full screen width, with a slide-up animation on enter and a
        // slide-down animation on exit; the selection is reported through selectViewListener.
        AddressDialogBuilder
                .newInstance()
                .setTitleBuilder(null)
                .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
                .setFullScreenWidth(true)
                .setAnimation(AnimHelper.getAnimationBottomSlideUp(),AnimHelper.getAnimationUpSlideBottom())
                .setAddressResult(selectViewListener)
                .onCreate(context)
                .show();
    }


    /**
     * 显示宠主达人dialog
     * @param context context
     * @param bean bean
     */
    public static void showMasterDialog(Context context, MasterBean bean) {
        PetMasterDialog dialog = new PetMasterDialog(context);
        dialog.setBean(bean);
        dialog.show();
    }
    /**
     * 显示参与活动的弹窗，点击参与后提交参与请求
     */
    public static void showJoinActivity(Context context, String uid, HttpRequestCallBack httpRequestCallBack) {
        // uid and the callback go to the dialog's constructor, which owns the request; this method
        // only shows it.
        new DungBagParticipateCompetitionDialog(context, uid, httpRequestCallBack).show();
    }
    public static void showDownAppDialog(Context context,String tipsContent,ApplyPermissionTipsDialog.ActionButtonListener actionButtonListener){
        // The enter and cancel labels are fixed Chinese strings, not string resources; only the
        // tip text and the listener come from the caller.
        new ApplyPermissionTipsDialog
                .Builder()
                .setTipsContent(tipsContent)
                .setEnterText("立刻下载")
                .setCancelText("暂时不了")
                .setActionButtonListener(actionButtonListener)
                .builder(context)
                .show();
    }

    public static void showConfirmDialogStyleTextIcon(Context context, String message, String subMessage, int tipIcon, ArrayList<ConfirmDialogStyleMessageIconBuilder.TextStyleBuilder> textStyleBuilder, OnDialogButtonClickListener negativeListener, OnDialogButtonClickListener positiveListener){
        // Always left-aligns the text and applies the caller's list of text styles together with
        // the tip icon.
        ConfirmDialogStyleMessageIconBuilder
                .newInstance()
                .setTitleBuilder(null)
                .setDialogMode(2)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setTipIcon(tipIcon)
                .setTextGravity(Gravity.LEFT)
                .setTextStyles(textStyleBuilder)
                .setButtonBuilder(new ActionBuilder().setNegativeButtonListener(negativeListener).setPositiveButtonListener(positiveListener))
                .setMessage(message)
                .setSubMessage(subMessage)
                .onCreate(context)
                .show();
    }

    /**
     * 添加好友弹窗
     * @param context context
     * @param shareObject shareObject
     */
    public static void showAddFriendDialog(Context context, String shareObject) {
        // The menu order built by initAddFriendMenuData fixes which dataPosition each row reports
        // to the click listener below.
        ArrayList<AddFriendsItemBean> menuDatas = initAddFriendMenuData();
        // 20dp is converted to pixels once and passed as both the second and third padding
        // arguments.
        int paddingRight = ScreenUtils.dip2px(context,20);
        ListDialogBuilder.newInstance()
                .setDialogMode(0)
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setAnimation(AnimHelper.getAnimationAlpha(true),AnimHelper.getAnimationAlpha(false))
                .setAdapter(new AddFriendsAdapter<>(LayoutInflater.from(context),menuDatas))
                .setPadding(0,paddingRight,paddingRight,0)
                .setPaddingBottom(0)
                .setOnItemClickListener((dialog, view, command, dataPosition, tempPosition) -> {
                    // The dialog is dismissed before any branch runs, so it closes even when the
                    // pet check below stops the share.
                    dialog.dismiss();
                    switch (dataPosition){
                        // Position 0 is the first row, the phone-number entry, which opens friend
                        // search.
                        case 0:
                            EpetRouter.goSearchFriend(context);
                            break;
                        case 1:
                            // Sharing a profile card requires the account to have a pet; without
                            // one, a toast is shown and no share page opens.
                            if(!AccountServiceImpl.getInstance().isHasPet(context)) {
                                EpetToast.getInstance().show("档案卡分享，必须先添加自己的宠物哦~");
                                return false;
                            }
                            EpetRouter.goShareByShareObject(context, shareObject, "");
                            break;
                        default:break;
                    }
                    // Every path returns false.
                    return false;
                })
                .onCreate(context)
                .show();
    }

    /**
     * Builds two rows in a fixed order: index 0 for adding by phone number and index 1 for the
     * profile card; showAddFriendDialog's switch depends on this order.
     */
    private static ArrayList<AddFriendsItemBean> initAddFriendMenuData() {
        ArrayList<AddFriendsItemBean> menuDatas = new ArrayList<>();
        AddFriendsItemBean bannerMenu = new AddFriendsItemBean();
        bannerMenu.setTitle("通过手机号");
        bannerMenu.setSubTitle("输入好友注册手机号");
        bannerMenu.setIcon(com.allavio.mall.common.R.drawable.common_add_friend_menu_mobeil_icon);

        AddFriendsItemBean bannerMenu2 = new AddFriendsItemBean();
        bannerMenu2.setTitle("通过档案卡");
        bannerMenu2.setSubTitle("分享宝贝档案邀请");
        bannerMenu2.setIcon(com.allavio.mall.common.R.drawable.common_add_friend_menu_dzk_icon);
        menuDatas.add(bannerMenu);
        menuDatas.add(bannerMenu2);
        return menuDatas;
    }

    public static void showSaveImageDialog(Context context, String imageUrl) {
        // Shows no dialog itself; it routes to the media menu with the URL and the type "picture".
        EpetRouter.goMediaMenu(context,new MediaMenuBean().setUrl(imageUrl).setType("picture"));
    }
    public static void showSaveVideoDialog(Context context, String url) {
        // Shows no dialog; it hands the URL to EpetRouter to download the video to the gallery.
        EpetRouter.downloadVideo2Gallery(context,url);
   }
    public static void showCirclePermissionDialog(Context context, String typeName, boolean isZH,OnDialogButtonClickListener sureListener) {
        // sureText starts as the restore label; the branches below overwrite it.
        String title = "", message = "", sureText = "确认恢复";
        // typeName "TA" words the dialog as hiding or restoring their posts in my feed, and "ME"
        // as hiding or restoring mine in theirs; isZH true picks the hide wording, false the
        // restore wording. For example, "ME" with isZH false gives the restore title and the label
        // 确认恢复.
        if ("TA".equals(typeName)) {
            title = isZH ? "不再看TA的宠圈？" : "恢复查看TA的宠圈？";
            message = isZH ? "系统将不再推荐TA的动态到你的宠圈。" : "系统将重新推荐TA的动态到你的宠圈。";
            sureText = isZH ? "不再看TA" : "确认恢复";
        } else if ("ME".equals(typeName)) {
            title = isZH ? "不再让TA看我的宠圈？" : "恢复让TA看我的宠圈？";
            message = isZH ? "系统将不再推荐你的动态到TA的宠圈。" : "系统将重新推荐你的动态到TA的宠圈。";
            sureText = isZH ? "不让TA看" : "确认恢复";
        } else {
            // Any other typeName leaves the title and message empty and clears the confirm label
            // as well.
            sureText = "";
        }
        // The text goes in as the sub message with an empty main message; the cancel button has a
        // null listener, so only a confirm click reaches sureListener.
        showConfirmDialog(context, title, "", message, "取消", sureText, null, sureListener);
    }

    public static void showChatMoreDialog(Context context, ChatMoreBean data) {
        // The chat data is bound with setData before show.
        AccusationDialog dialog = new AccusationDialog(context);
        dialog.setData(data);
        dialog.show();
    }
}
