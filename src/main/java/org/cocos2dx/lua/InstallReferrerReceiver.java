/*
 * Stores the non-empty "referrer" extra of the received broadcast in GameConfig.install_refer,
 * overwriting any earlier value; a null or empty extra leaves it unchanged.
 */
package org.cocos2dx.lua;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // get the referrer string from intent
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.length() <= 0) {
            return;
        }
        GameConfig.install_refer = referrer;
    }
}
