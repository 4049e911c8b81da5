// Stand-in for the adjust attribution module, which is not part of this build: calls are logged
// with their arguments, and there is no ad id unless a test's own call sets adid.
package com.bravalia.app_adjust;

import android.content.Context;
import android.util.Log;

public class GameAdjustManager {

    private static final String TAG = "GameAdjustManager";

    public static String adid = "";

    public static void attachBaseContext(Context context, String value) {
        Log.d(TAG, "attachBaseContext " + value);
    }

    public static String getAdid() {
        Log.d(TAG, "getAdid " + adid);
        return adid;
    }
}
