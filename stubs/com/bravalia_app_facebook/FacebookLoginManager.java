// Stand-in for the facebook sign-in module, which is not part of this build: calls are logged with
// their arguments, and doLogin fails unless a test's own call has set signedInUser.
package com.bravalia_app_facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.bravalia.app_comm.ApiCallback;

public class FacebookLoginManager {

    private static final String TAG = "FacebookLoginManager";
    private static final FacebookLoginManager instance = new FacebookLoginManager();

    public static String signedInUser = null;

    public static FacebookLoginManager getInstance(Activity activity) {
        return instance;
    }

    public void initSdk() {
        Log.d(TAG, "initSdk");
    }

    public void doLogin(ApiCallback callback, String type) {
        Log.d(TAG, "doLogin " + type);
        if (signedInUser == null) {
            callback.onFail("not signed in");
        } else {
            callback.onSuccess(signedInUser);
        }
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
