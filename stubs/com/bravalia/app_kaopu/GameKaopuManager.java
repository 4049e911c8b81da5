// Stand-in for the kaopu platform module (sign-in, billing, reports), which is not part of this
// build: calls are logged with their arguments. doLogin and doAuth fail unless a test's own call
// has set signedInUser; startPay charges nothing; logout answers the registered logout callback;
// exitGame answers onFail, so the player stays in the game.
package com.bravalia.app_kaopu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.bravalia.app_comm.ApiCallback;

import java.util.Arrays;

/**
 * getInstance returns one shared instance for any activity. logout answers only the callback
 * registered last, and does nothing before one is registered. signedInUser is static and keeps its
 * value across tests until a test resets it.
 */
public class GameKaopuManager {

    private static final String TAG = "GameKaopuManager";
    private static final GameKaopuManager instance = new GameKaopuManager();

    public static String signedInUser = null;
    private ApiCallback logoutCallback;

    public static GameKaopuManager getInstance(Activity activity) {
        return instance;
    }

    public static void onApplicationCreate() {
        Log.d(TAG, "onApplicationCreate");
    }

    public static void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public static void onConfigurationChanged(Configuration configuration) {
        Log.d(TAG, "onConfigurationChanged " + configuration);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }

    public static void onProxyAttachBaseContext(Context context) {
        Log.d(TAG, "onProxyAttachBaseContext");
    }

    public static void onProxyConfigurationChanged(Configuration configuration) {
        Log.d(TAG, "onProxyConfigurationChanged " + configuration);
    }

    public void onCreate() {
        Log.d(TAG, "onCreate");
    }

    public void onStart() {
        Log.d(TAG, "onStart");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onResume() {
        Log.d(TAG, "onResume");
    }

    public void onPause() {
        Log.d(TAG, "onPause");
    }

    public void onStop() {
        Log.d(TAG, "onStop");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void registerLogoutCallback(ApiCallback callback) {
        Log.d(TAG, "registerLogoutCallback");
        logoutCallback = callback;
    }

    public void queryGoods(String value) {
        Log.d(TAG, "queryGoods " + value);
    }

    public void doLogin(ApiCallback callback) {
        Log.d(TAG, "doLogin");
        answerSignedIn(callback);
    }

    public void doAuth(ApiCallback callback) {
        Log.d(TAG, "doAuth");
        answerSignedIn(callback);
    }

    public void exitGame(ApiCallback callback) {
        Log.d(TAG, "exitGame");
        callback.onFail("exit cancelled");
    }

    public void logout() {
        Log.d(TAG, "logout");
        if (logoutCallback != null) {
            logoutCallback.onSuccess("logout");
        }
    }

    public void startPay(String data) {
        Log.d(TAG, "startPay " + data);
    }

    public void reportData(String data) {
        Log.d(TAG, "reportData " + data);
    }

    private void answerSignedIn(ApiCallback callback) {
        if (signedInUser == null) {
            callback.onFail("not signed in");
        } else {
            callback.onSuccess(signedInUser);
        }
    }
}
