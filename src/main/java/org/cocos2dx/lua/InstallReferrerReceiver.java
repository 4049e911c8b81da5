package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stores the install referrer broadcast in GameConfig.install_refer. A null or empty extra leaves
 * the previous value unchanged.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // get the referrer string from intent
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.length() <= 0) {
            return;
        }
        // This is a plain static field, so the value is lost if the process dies before it is
        // read.
        GameConfig.install_refer = referrer;
    }
    public static void receiverNoopOne(){}
    public static void receiverNoopTwo(){}
    public static void receiverNoopThree(){}
    public static void receiverNoopFour(){}
    public static void receiverNoopFive(){}
    public static void receiverNoopSix(){}
    public static void receiverNoopSeven(){}
    public static void receiverNoopEight(){}
    public static void receiverNoopNine(){}
    public static void receiverNoopTen(){}
    public static void receiverNoopEleven(){}
    public static void receiverNoopTwelve(){}
    public static void receiverNoopThirteen(){}
    public static void receiverNoopFourteen(){}
    public static void receiverNoopFifteen(){}
    public static void receiverNoopSixteen(){}
    public static void receiverNoopSeventeen(){}
    public static void receiverNoopEighteen(){}
    public static void receiverNoopNineteen(){}
    public static void receiverNoopTwenty(){}
    public static void receiverNoopTwentyOne(){}
    public static void receiverNoopTwentyTwo(){}
    public static void receiverNoopTwentyThree(){}
    public static void receiverNoopTwentyFour(){}
    public static void receiverNoopTwentyFive(){}
    public static void receiverNoopTwentySix(){}
}
