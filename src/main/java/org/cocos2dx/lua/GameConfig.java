/*
 * Holds process-wide static settings: fixed game, channel and payment identifiers, feature flags,
 * and fields that are filled at runtime. ImageCrop and LocationUtil use appContext, which starts
 * null here, to run Lua callbacks on the GL thread, and InstallReferrerReceiver stores the install
 * referrer in install_refer.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bravalia.app_comm.GameTypeCode;
import com.bravalia.app_comm.PayModelCode;
import com.king955.cardsgp.KingofCardsAppActivity;

public class GameConfig {
    public static int gameId = GameTypeCode.Game_3100104;
    public static String channelId = "1888900";
    public static int payModel = PayModelCode.Pay_Dokypay;
    public static KingofCardsAppActivity appContext = null;
    public static boolean Has_Kyc = true;
    public static boolean Has_Third_Login = false;
    public static boolean Has_Third_Logout = false;
    public static int keyInputType = 0;
    public static int third_gameMode = 0;
    public static int cashModel = 1;
    public static String thirdClientInfo = "";
    public static int channelType = 3;
    public static String google_ad_id = "";
    public static int has_adjust_sdk = 0;
    public static String sub_channel = "gp";
    public static String install_refer = "";
    public static int has_kaopu_sdk = 0;
    public static int has_dcactiondata_sdk = 0;

    public static String getChannelId(){
        return channelId;
    }
    /**
     * Casts the context to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public static void initDeepLinkApp(Context context){
        Intent intent=((Activity)context).getIntent();
        String action=intent.getAction();
    }
}
