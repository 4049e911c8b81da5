// Stand-in for the bigfun pay (billing) module, which is not part of this build: calls are logged
// with their arguments; nothing is charged and no payment succeeds.
package com.bravalia.app_bigfunpay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class GameBigFunManager {

    private static final String TAG = "GameBigFunManager";
    private static final GameBigFunManager instance = new GameBigFunManager();

    public static GameBigFunManager getInstance(Activity activity) {
        return instance;
    }

    public void initSdk(Activity activity, String value) {
        Log.d(TAG, "initSdk " + value);
    }

    public void startPay(String value) {
        Log.d(TAG, "startPay " + value);
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
