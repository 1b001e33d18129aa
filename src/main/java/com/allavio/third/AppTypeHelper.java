package com.allavio.third;

/**
 * 记录当前拉起的第三方应用类型，PaymentActivity据此区分银联支付与微信回调
 */
public class AppTypeHelper {

    public enum AppType {
        WECHAT,
        UNIONPAY,
        UNIONSEPAY
    }

    private static final AppTypeHelper instance = new AppTypeHelper();

    private AppType appType;

    public static AppTypeHelper getInstance() {
        return instance;
    }

    /**
     * 未拉起过银联支付时为null，PaymentActivity按微信回调处理
     */
    public AppType getAppType() {
        return appType;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }
}
