// Stand-in for the native pay (billing) module, which is not part of this build: calls are logged
// with their arguments; nothing is charged and no payment succeeds.
package com.bravalia.app_nativepay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GameThirdPayManager {

    private static final String TAG = "GameThirdPayManager";
    private static final GameThirdPayManager instance = new GameThirdPayManager();

    public static GameThirdPayManager getInstance(Activity activity) {
        return instance;
    }

    public void startPay(String value) {
        Log.d(TAG, "startPay " + value);
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
