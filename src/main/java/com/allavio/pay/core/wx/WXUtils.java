/*
 * Wraps one WeChat open SDK API object in a single shared instance, built once from the
 * application context and registered with the app id. The pay, auth and share calls check that
 * WeChat is installed, store the caller's listener in a field and send a request. If WeChat is
 * missing, they report failure to the listener at once; the plain open calls show a toast instead.
 * The handle*OnResp methods must be called with the response WeChat sends back, and they pass it
 * to whichever listener is stored at that moment. Each kind keeps only its latest listener, so a
 * second request sent before the first answer replaces the first caller's listener.
 */
package com.allavio.pay.core.wx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.allavio.pay.bean.PayBeanWx;
import com.allavio.pay.bean.ShareBean;
import com.allavio.pay.bean.ShareMiniProgramBean;
import com.allavio.pay.interfase.AppType;
import com.allavio.pay.interfase.OnAuthListener;
import com.allavio.pay.interfase.OnMiniListener;
import com.allavio.pay.interfase.OnPayListener;
import com.allavio.pay.interfase.OnShareListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信封装类
 * 1、支持微信登陆授权
 * 2、支持微信支付功能
 * 3、支持微信分享功能
 */
public class WXUtils {

    /**
     * 分享到会话
     */
    public static final int WX_SCENE_SESSION = 0;
    /**
     * 分享到朋友圈
     */
    public static final int WX_SCENE_TIMELINE = 1;
    /**
     * 分享到收藏
     */
    public static final int WX_SCENE_FAVORITE = 2;

    /**
     * Set lazily by getInstance and never reset, so the api and listeners live for the whole
     * process.
     */
    private static WXUtils instance;
    private IWXAPI api;
    private OnAuthListener onAuthListener;
    private OnPayListener onPayListener;
    private OnShareListener onShareListener;
    private OnMiniListener onMiniListener;

    /**
     * Only the first call's context is used, and only its application context, so no Activity is
     * kept alive. Later calls ignore their argument.
     */
    public static synchronized WXUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (WXUtils.class) {
                if (instance == null) {
                    instance = new WXUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private WXUtils(Context context) {
        // The third argument asks the SDK to check signatures. registerApp then registers the same
        // id with WeChat before any sendReq can run.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * 是否安装微信
     */
    public boolean isInstallWX() {
        return api.isWXAppInstalled();
    }

    /**
     * 微信支付
     */
    public void pay(PayBeanWx payBeanWx, OnPayListener listener) {
        // The missing-WeChat path reports code "-1" synchronously and does not store the listener,
        // so onPayListener keeps whatever an earlier call left there.
        if (!isInstallWX()) {
            listener.onPayFail(AppType.WECHAT, "-1", "请先安装微信！");
            return;
        }
        // Stored before sendReq because the result comes back later and only through
        // handlePayOnResp.
        this.onPayListener = listener;
        // Each field is copied verbatim from the bean; nothing is computed or checked here.
        PayReq request = new PayReq();
        request.appId = payBeanWx.appId;
        request.partnerId = payBeanWx.partnerId;
        request.prepayId = payBeanWx.prepayId;
        request.packageValue = payBeanWx.packageValue;
        request.nonceStr = payBeanWx.nonceStr;
        request.timeStamp = payBeanWx.timeStamp;
        request.sign = payBeanWx.sign;
        api.sendReq(request);
    }

    /**
     * 微信登陆
     */
    public void auth(String scope, OnAuthListener listener) {
        if (!isInstallWX()) {
            listener.onAuthFail(AppType.WECHAT, "-1", "请先安装微信！");
            return;
        }
        this.onAuthListener = listener;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        // State is the same constant on every request, and handleAuthOnResp does not compare it.
        req.state = "24";
        api.sendReq(req);
    }

    /**
     * 打开微信
     */
    public void open(Context context) {
        // The explicit component starts WeChat's launcher screen. FLAG_ACTIVITY_NEW_TASK is needed
        // because the context may not be an Activity, and Android refuses startActivity from such
        // a context without it.
        if (isInstallWX()) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "请先安装最新版的微信客户端", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 打开微信小程序
     */
    public void openMiniProgram(Context context, String userName, String path, int type) {
        // This overload clears onMiniListener, so a listener set by an earlier call does not
        // receive this launch's response.
        this.onMiniListener = null;
        if (isInstallWX()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path; // 拉起小程序页面的可带参路径
            req.miniprogramType = type; // 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开微信小程序
     *
     * @param userName             : 小程序原始id
     * @param path                 ：页面带的参数
     * @param type                 ：类型
     * @param onMiniProgramListener：回调
     */
    public void openMiniProgram(Context context, String userName, String path, int type, OnMiniListener onMiniProgramListener) {
        // Unlike pay, auth and share, the listener is stored even when WeChat is missing; that
        // case only shows a toast and never calls the listener.
        this.onMiniListener = onMiniProgramListener;
        if (isInstallWX()) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path; // 拉起小程序页面的可带参路径
            req.miniprogramType = type; // 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } else {
            Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 微信分享
     *
     * @param activity：上下文
     * @param scene:           ：分享场景（会话/朋友圈/收藏）
     * @param shareBean：      分享实体
     * @param shareListener：   分享回调
     */
    public void share(Activity activity, int scene, ShareBean shareBean, OnShareListener shareListener) {
        if (!isInstallWX()) {
            shareListener.onShareFail(AppType.WECHAT, "-1", "分享失败，请先安装最新版微信客户端！");
            return;
        }
        this.onShareListener = shareListener;
        // The application context is passed so that icon loading and the fallback logo do not
        // depend on the Activity.
        WxShareUtils.sendObjectToWX(activity.getApplicationContext(), getApi(), scene, shareBean);
    }

    /**
     * 分享微信小程序
     */
    public void shareMiniProgram(Context context, int scene, ShareMiniProgramBean miniProgramBean, OnShareListener shareListener) {
        if (!isInstallWX()) {
            shareListener.onShareFail(AppType.WECHAT, "-1", "分享失败，请先安装最新版微信客户端！");
            return;
        }
        // The shareListener is stored here, so handleShareOnResp reports to this caller.
        this.onShareListener = shareListener;
        WxShareUtils.shareMiniProgramToWX(context, getApi(), scene, miniProgramBean);
    }

    /**
     * 支付回调
     */
    public void handlePayOnResp(BaseResp resp) {
        // With no stored listener the response is dropped. ERR_OK maps to success and
        // ERR_USER_CANCEL to cancel; any other code goes to onPayFail as a string, so errCode -1
        // arrives as "-1". The listener is not cleared afterwards and stays until replaced or
        // destroyed.
        if (onPayListener != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    //支付成功
                    onPayListener.onPaySuccess(AppType.WECHAT);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //支付取消
                    onPayListener.onPayCancel(AppType.WECHAT);
                    break;
                default:
                    //支付失败
                    onPayListener.onPayFail(AppType.WECHAT, String.valueOf(resp.errCode), resp.errStr);
                    break;
            }
        }
    }

    /**
     * 授权回调
     */
    public void handleAuthOnResp(final SendAuth.Resp resp) {
        if (onAuthListener != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success the SendAuth response is converted by Utils.parseAuthResult
                    // before it reaches the listener; cancel and failure pass no payload.
                    onAuthListener.onAuthSuccess(AppType.WECHAT, Utils.parseAuthResult(resp));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    onAuthListener.onAuthCancel(AppType.WECHAT);
                    break;
                default:
                    onAuthListener.onAuthFail(AppType.WECHAT, String.valueOf(resp.errCode), resp.errStr);
                    break;
            }
        }
    }

    /**
     * 分享回调
     */
    public void handleShareOnResp(final BaseResp resp) {
        // Shared by share and shareMiniProgram, which both write onShareListener, so a response
        // goes to whichever of them ran last.
        if (onShareListener != null) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    onShareListener.onShareSuccess(AppType.WECHAT);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    onShareListener.onShareCancel(AppType.WECHAT);
                    break;
                default:
                    onShareListener.onShareFail(AppType.WECHAT, String.valueOf(resp.errCode), resp.errStr);
                    break;
            }
        }
    }

    /**
     * 打开小程序回调
     */
    public void handleMiniOnResp(WXLaunchMiniProgram.Resp resp) {
        // No errCode mapping here; the raw response goes to the listener, which must read errCode
        // and extMsg itself.
        if (onMiniListener != null) {
            onMiniListener.onMiniCallBack(resp);
        }
    }

    /**
     * 失效监听
     */
    public void destroy() {
        // Clears the four listeners so responses arriving later are dropped. The api object and
        // the singleton stay in place, so new requests can still be sent afterwards.
        if (onAuthListener != null) {
            onAuthListener = null;
        }
        if (onPayListener != null) {
            onPayListener = null;
        }
        if (onShareListener != null) {
            onShareListener = null;
        }
        if (onMiniListener != null) {
            onMiniListener = null;
        }
    }
}
