// Stand-in for the DcActionData analytics module, which is not part of this build: each call is
// only logged with its arguments.
package com.bravalia.app_dcactiondata;

import android.app.Application;
import android.util.Log;

public class GameDcActionDataManager {

    private static final String TAG = "GameDcActionDataManager";

    public static void setVersion(String value) {
        Log.d(TAG, "setVersion " + value);
    }

    public static void attachBaseContext(Application application, String activity, String flavor) {
        Log.d(TAG, "attachBaseContext " + activity + " " + flavor);
    }

    public static void regist(String value) {
        Log.d(TAG, "regist " + value);
    }

    public static void login(String value) {
        Log.d(TAG, "login " + value);
    }

    public static void payOrder(String value) {
        Log.d(TAG, "payOrder " + value);
    }

    public static void startPay(String value) {
        Log.d(TAG, "startPay " + value);
    }
}
