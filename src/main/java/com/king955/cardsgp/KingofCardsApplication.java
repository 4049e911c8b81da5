/*
 * Relays attachBaseContext, onCreate and configuration changes to MwareManager's kaopu forwarders,
 * each after the framework's own handling. The tests expect these two startup calls to be the
 * first events the kaopu module logs, before any activity callback.
 */
package com.king955.cardsgp;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.bravalia.app_mware.MwareManager;

/**
 * The game's Application: hands the application-level events on to the middleware.
 */
public class KingofCardsApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MwareManager.onProxyAttachBaseContext_kaopu(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MwareManager.onApplicationCreate_kaopu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MwareManager.onProxyConfigurationChanged_kaopu(newConfig);
    }
}
