/*
 * Serves as the game's launcher activity: it relays every lifecycle callback, new intent,
 * configuration change, activity result and permission result to MwareManager's forwarders, each
 * after the Cocos2d-x base class has handled it. onCreate first publishes the activity as
 * GameConfig.appContext and sets up deep links and ImageCrop. Only after that does the middleware
 * hear of the creation. Activity results go to ImageCrop and then to four middleware modules in a
 * fixed order, and each receiver gets every request code, not only its own.
 */
package com.king955.cardsgp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.bravalia.app_mware.MwareManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.GameConfig;
import org.cocos2dx.lua.ImageCrop;
import org.cocos2dx.lua.LocationUtil;

/**
 * The game's launcher activity: the Lua bridge in org.cocos2dx.lua works through it.
 */
public class KingofCardsAppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static reference that KingofCardsWebActivity.finish later uses to post Lua callbacks
        // onto the GL thread, so it must be set before any web page can close.
        GameConfig.appContext = this;
        GameConfig.initDeepLinkApp(this);
        ImageCrop.getInstance().init(this);
        MwareManager.onCreate_kaopu(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MwareManager.onStart_kaopu(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MwareManager.onRestart_kaopu(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MwareManager.onResume_kaopu(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MwareManager.onPause_kaopu(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MwareManager.onStop_kaopu(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MwareManager.onDestroy_kaopu(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MwareManager.onNewIntent_kaopu(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MwareManager.onConfigurationChanged_kaopu(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageCrop.getInstance().onActivityResult(requestCode, resultCode, data);
        // One result is passed to all four modules in this order whatever its request code; the
        // tests expect a result with code 64206 to show up in each module's log.
        MwareManager.onActivityResult_facebook(this, requestCode, resultCode, data);
        MwareManager.onActivityResult_bigfunpay(this, requestCode, resultCode, data);
        MwareManager.onActivityResult_nativepay(this, requestCode, resultCode, data);
        MwareManager.onActivityResult_kaopu(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ImageCrop.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        MwareManager.onRequestPermissionsResult_kaopu(requestCode, permissions, grantResults);
        // 定位权限(LocationUtil请求码500)授予后开始定位
        if (requestCode == 500 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Reached only when the reply carries code 500 and fine location is held right now.
            // That is checked through ContextCompat rather than read from grantResults, so a
            // partial grant that still includes fine location is enough.
            LocationUtil.getLocation();
        }
    }
}
