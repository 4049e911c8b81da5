// Stand-in for the appsflyer attribution module, which is not part of this build: calls are logged
// with their arguments, and there is no ad id unless a test's own call sets adid.
package com.bravalia.app_appsflyer;

import android.content.Context;
import android.util.Log;

public class GameAppsFlyerManager {

    private static final String TAG = "GameAppsFlyerManager";

    public static String adid = "";

    public static void attachBaseContext(Context context, String value) {
        Log.d(TAG, "attachBaseContext " + value);
    }

    public static String getAdid(Context context) {
        Log.d(TAG, "getAdid " + adid);
        return adid;
    }
}
