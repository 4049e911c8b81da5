// Stand-in for the vungo user and report module, which is not part of this build: calls are logged
// with their arguments; getUserMsg and getCheckResult answer onFail.
package com.bravalia.app_nativepay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bravalia.app_comm.ApiCallback;

public class GameVungoManager {

    private static final String TAG = "GameVungoManager";
    private static final GameVungoManager instance = new GameVungoManager();

    public static void attachBaseContext(Context context, String value) {
        Log.d(TAG, "attachBaseContext " + value);
    }

    public static GameVungoManager getInstance(Activity activity) {
        return instance;
    }

    public void getUserMsg(ApiCallback callback) {
        Log.d(TAG, "getUserMsg");
        callback.onFail("no user");
    }

    public void getCheckResult(ApiCallback callback) {
        Log.d(TAG, "getCheckResult");
        callback.onFail("no result");
    }

    public void reportData(String eventName, String eventData) {
        Log.d(TAG, "reportData " + eventName + " " + eventData);
    }
}
