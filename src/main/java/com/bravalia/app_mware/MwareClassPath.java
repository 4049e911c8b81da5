package com.bravalia.app_mware;

/**
 * 中间件包信息
 */
public class MwareClassPath {

    //调用kochava
    public static final String kochava_class = "com.bravalia.app_kochava.GameKochavaManager";

    //调用appsflyer
    public static final String appsflyer_class = "com.bravalia.app_appsflyer.GameAppsFlyerManager";

    //调用adjust
    public static final String adjust_class = "com.bravalia.app_adjust.GameAdjustManager";

    //调用facebook登录
    public static final String facebook_class = "com.bravalia_app_facebook.FacebookLoginManager";

    //调用原生支付
    public static final String nativepay_class = "com.bravalia.app_nativepay.GameThirdPayManager";

    //调用bigfun
    public static final String bigfun_class = "com.bravalia.app_bigfunpay.GameBigFunManager";

    //调用vungo
    public static final String vungo_class = "com.bravalia.app_nativepay.GameVungoManager";

    //调用DcActionData
    public static final String dcactiondata_class = "com.bravalia.app_dcactiondata.GameDcActionDataManager";

    //调用kaopu
    public static final String kaopu_class = "com.bravalia.app_kaopu.GameKaopuManager";
}
