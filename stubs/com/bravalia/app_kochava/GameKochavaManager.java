// Stand-in for the kochava attribution module, which is not part of this build: each call is only
// logged with its arguments.
package com.bravalia.app_kochava;

import android.content.Context;
import android.util.Log;

public class GameKochavaManager {

    private static final String TAG = "GameKochavaManager";

    public static void attachBaseContext(Context context, String value) {
        Log.d(TAG, "attachBaseContext " + value);
    }
}
